/*
 * Shows each int[] palette as a row of up to five colour blocks from the color_pattern_list
 * layout. palettes is the same list handed to ArrayAdapter, so the listeners that clear and refill
 * it change what the adapter shows. They then call notifyDataSetChanged so the rows are redrawn.
 */
package app.colorpicker.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.app.postermaker2020.R;

import java.util.ArrayList;

public class PatternAdapter
        extends ArrayAdapter<int[]> {
    public LayoutInflater inflater;
    public ArrayList<int[]> palettes;

    public PatternAdapter(Context context, int resource, ArrayList<int[]> array) {
        super(context, resource, array);
        this.palettes = array;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is. A new one is inflated only when none is passed, without
        // a parent, so the layout's root parameters are not applied.
        LinearLayout linearLayout = (LinearLayout)view;
        if (view == null) {
            linearLayout = (LinearLayout)this.inflater.inflate(R.layout.color_pattern_list, null);
        }
        // Each row is matched to the palette at the same index in palettes.
        int[] colors = this.palettes.get(position);
        int count = colors.length;
        View view1 = linearLayout.findViewById(R.id.view1);
        View view2 = linearLayout.findViewById(R.id.view2);
        View view3 = linearLayout.findViewById(R.id.view3);
        View view4 = linearLayout.findViewById(R.id.view4);
        View view5 = linearLayout.findViewById(R.id.view5);
        // Each of the five blocks is shown when the palette has a colour for it and removed
        // otherwise. An empty palette gives a row with all blocks gone, and colours past the
        // fifth are never drawn.
        if (count > 0) {
            view1.setBackgroundColor(colors[0]);
            view1.setVisibility(View.VISIBLE);
        } else {
            view1.setVisibility(View.GONE);
        }
        if (count > 1) {
            view2.setBackgroundColor(colors[1]);
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.GONE);
        }
        if (count > 2) {
            view3.setBackgroundColor(colors[2]);
            view3.setVisibility(View.VISIBLE);
        } else {
            view3.setVisibility(View.GONE);
        }
        if (count > 3) {
            view4.setBackgroundColor(colors[3]);
            view4.setVisibility(View.VISIBLE);
        } else {
            view4.setVisibility(View.GONE);
        }
        if (count > 4) {
            view5.setBackgroundColor(colors[4]);
            view5.setVisibility(View.VISIBLE);
            return linearLayout;
        }
        view5.setVisibility(View.GONE);
        return linearLayout;
    }
}
