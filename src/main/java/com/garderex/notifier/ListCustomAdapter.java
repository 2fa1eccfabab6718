/*
 * Binds the notes to list rows that show title and note text, each with an edit button and a
 * delete button tinted to the saved theme. The four parallel lists are the same objects the caller
 * passed in and are indexed together by row position, so they must keep equal lengths, and any
 * change made here is visible to the caller. Edit copies the row's values into the
 * "ListChildIdentifier" preferences and opens the edit screen. Delete removes the note from the
 * database by id, removes it from all four lists, then asks the list to redraw.
 */
package com.garderex.notifier;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ListCustomAdapter extends BaseAdapter {
    private String spname = "ListChildIdentifier";
    private SharedPreferences sharedprefrence;
    private SharedPreferences.Editor speditor;
    public NotesDBManager nmanager;
    private Context context;
    List<Integer> ids_list = new ArrayList<>();
    List<String> titles_list = new ArrayList<>();
    List<String> notes_list = new ArrayList<>();
    List<String> remark_list = new ArrayList<>();
    LayoutInflater inflater;

    /**
     * Stores references to the given lists in place of the empty lists from the field
     * initializers. One editor is created here and reused by every edit click.
     */
    ListCustomAdapter(Context context, List<Integer> ids_list, List<String> titles_list, List<String> notes_list, List<String> remark_list){
        this.context = context;
        this.ids_list = ids_list;
        this.titles_list = titles_list;
        this.notes_list = notes_list;
        this.remark_list = remark_list;

        sharedprefrence = context.getSharedPreferences(spname, Context.MODE_PRIVATE);
        speditor = sharedprefrence.edit();

    }

    @Override
    public int getCount() {
        return ids_list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Row ids are the database _id values, not row positions.
     */
    @Override
    public long getItemId(int position) {
        return ids_list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row, so the listeners below always capture the position at
        // which this row is drawn.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.list_item_layout, null);

        final TextView titletext = view.findViewById(R.id.list_title_textview);
        final TextView notetext = view.findViewById(R.id.list_note_textview);

        titletext.setText(titles_list.get(position));
        notetext.setText(notes_list.get(position));

        Button edit = view.findViewById(R.id.edit);
        final Button delete = view.findViewById(R.id.delete);
        // At most one of the three colors can match. If the theme lookup throws, the buttons keep
        // their layout colors.
        try {
            if (Theme.getThemeColor().equals("green")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    edit.setBackgroundColor(context.getColor(R.color.greenDark));
                    delete.setBackgroundColor(context.getColor(R.color.greenDark));

                } else {
                    delete.setBackgroundColor(context.getResources().getColor(R.color.greenDark));
                    edit.setBackgroundColor(context.getResources().getColor(R.color.greenDark));

                }

            }
            if (Theme.getThemeColor().equals("cyan")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    edit.setBackgroundColor(context.getColor(R.color.cyanDark));
                    delete.setBackgroundColor(context.getColor(R.color.cyanDark));
                } else {
                    delete.setBackgroundColor(context.getResources().getColor(R.color.cyanDark));
                    edit.setBackgroundColor(context.getResources().getColor(R.color.cyanDark));

                }

            }
            if (Theme.getThemeColor().equals("red")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    edit.setBackgroundColor(context.getColor(R.color.redDark));
                    delete.setBackgroundColor(context.getColor(R.color.redDark));

                } else {
                    delete.setBackgroundColor(context.getResources().getColor(R.color.redDark));
                    edit.setBackgroundColor(context.getResources().getColor(R.color.redDark));

                }
            }
        } catch (Exception e) {

        }

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the values are stored before the edit screen
                // starts. TempRemark can be null for notes inserted without a remark.
                speditor.putInt("TempID", ids_list.get(position));
                speditor.putString("TempTitle", titles_list.get(position));
                speditor.putString("TempNote", notes_list.get(position));
                speditor.putString("TempRemark", remark_list.get(position));
                speditor.commit();

                Intent editActivity = new Intent(context, EditNotesActivity.class);

                context.startActivity(editActivity);

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new database handle is opened on each delete.
                nmanager = new NotesDBManager(context);

                nmanager.DeleteNote(ids_list.get(position));

                // The database row goes first, then the same index from each list, so the lists
                // stay aligned. For example, deleting position 1 from ids [9,7,4] leaves [9,4],
                // and the note with id 4 moves to position 1. notifyDataSetChanged makes the list
                // call getView again, so the rebuilt rows capture their new positions.
                ids_list.remove(position);
                titles_list.remove(position);
                notes_list.remove(position);
                remark_list.remove(position);

                notifyDataSetChanged();
            }
        });

        return view;
    }
}
