// Small replacement for the pattern lock view, which is not served here: a 3 x 3 grid of dots.
// A touch that goes down on the grid starts a pattern, each dot the finger passes joins it once,
// and lifting the finger reports it, with SimplePattern naming the dots 1 to 9 in order.
package com.amnix.materiallockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialLockView extends View {

    public static class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public static class OnPatternListener {
        public void onPatternStart() {
        }

        public void onPatternDetected(List<Cell> pattern, String SimplePattern) {
        }
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final StringBuilder simplePattern = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private boolean drawing;

    public MaterialLockView(Context context) {
        super(context);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern.clear();
        simplePattern.setLength(0);
        invalidate();
    }

    private boolean isSelected(int number) {
        return simplePattern.indexOf(String.valueOf(number)) >= 0;
    }

    /** Adds the dot under (x, y), if there is one that is not in the pattern yet. */
    private void addCellAt(float x, float y) {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        int column = (int) (x / cellWidth), row = (int) (y / cellHeight);
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return;
        }
        float dx = x - (column + 0.5f) * cellWidth, dy = y - (row + 0.5f) * cellHeight;
        float radius = Math.min(cellWidth, cellHeight) * 0.35f;
        int number = row * 3 + column + 1;
        if (dx * dx + dy * dy <= radius * radius && !isSelected(number)) {
            pattern.add(new Cell(row, column));
            simplePattern.append(number);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addCellAt(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    addCellAt(event.getX(), event.getY());
                    if (listener != null && !pattern.isEmpty()) {
                        listener.onPatternDetected(new ArrayList<>(pattern), simplePattern.toString());
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                clearPattern();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Only the nine dots are drawn here, with chosen ones larger and green and no line joining
     * them, unlike the library's view, which also draws the path between the chosen dots.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        float radius = Math.min(cellWidth, cellHeight) * 0.12f;
        for (int number = 1; number <= 9; number++) {
            boolean selected = isSelected(number);
            paint.setColor(selected ? Color.rgb(0x4C, 0xAF, 0x50) : Color.WHITE);
            float x = ((number - 1) % 3 + 0.5f) * cellWidth, y = ((number - 1) / 3 + 0.5f) * cellHeight;
            canvas.drawCircle(x, y, selected ? radius * 1.5f : radius, paint);
        }
    }
}
