/*
 * On a long press, offers to delete a palette from the panel's saved list, but only when the
 * spinner is not on its first entry. On confirmation it removes the palette, saves the saved list
 * and rebuilds the adapter's rows from it.
 */
package app.colorpicker.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.app.postermaker2020.R;

import java.util.ArrayList;
import java.util.Iterator;

public class PatternLongClickListener
        implements AdapterView.OnItemLongClickListener {
    public final PatternAdapter adapter;
    public final Context context;
    public final ColorPaletteView palettePanel;
    public final Spinner spinner;

    public PatternLongClickListener(ColorPaletteView colorPaletteView, Spinner spinner, Context context, PatternAdapter patternAdapter) {
        this.palettePanel = colorPaletteView;
        this.spinner = spinner;
        this.context = context;
        this.adapter = patternAdapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Spinner entry 0 shows the default palettes, so no dialog opens for them.
        if (this.spinner.getSelectedItemPosition() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setPositiveButton(R.string.remove, new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ArrayList<int[]> list = ColorPaletteView.savedColorsOf(PatternLongClickListener.this.palettePanel);
                    // Skips the removal if the list has shrunk so that position is no longer a
                    // valid index when the dialog is confirmed.
                    if (list.size() - 1 >= position) {
                        // The row position is used as the saved-list index, which holds while the
                        // adapter is filled from that list in the same order.
                        list.remove(position);
                        PatternLongClickListener.this.palettePanel.saveColorPatterns();
                        // The adapter's rows are rebuilt from the whole list rather than removing
                        // one row.
                        PatternLongClickListener.this.adapter.palettes.clear();
                        Iterator<int[]> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            PatternLongClickListener.this.adapter.palettes.add(iterator.next());
                        }
                        PatternLongClickListener.this.adapter.notifyDataSetChanged();
                    }
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            builder.setTitle(R.string.remove);
            builder.setMessage(R.string.confirm_remove_color);
            builder.create().show();
        }
        // The long press counts as handled even when no dialog is shown.
        return true;
    }
}
