/*
 * Chooses which palette list the adapter shows when a spinner entry is picked. Entry 0 loads the
 * panel's default palettes and entry 1 its saved ones.
 */
package app.colorpicker.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Iterator;

public class PatternSelectListener
        implements AdapterView.OnItemSelectedListener {
    public final PatternAdapter adapter;
    public final ColorPaletteView panel;

    public PatternSelectListener(ColorPaletteView colorPaletteView, PatternAdapter patternAdapter) {
        this.panel = colorPaletteView;
        this.adapter = patternAdapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Cleared first, so any other entry leaves the list null and the adapter empty, without a
        // notifyDataSetChanged call.
        this.adapter.palettes.clear();
        ArrayList<int[]> list = null;
        switch (position) {
            case 1: {
                list = ColorPaletteView.savedColorsOf(this.panel);
                break;
            }
            case 0: {
                list = ColorPaletteView.defaultColorsOf(this.panel);
            }
        }
        if (list != null) {
            Iterator<int[]> iterator = list.iterator();
            while (iterator.hasNext()) {
                this.adapter.palettes.add(iterator.next());
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
