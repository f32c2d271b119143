/*
 * On a tap on a palette row, resets every swatch of the panel to colour 0 and inactive. It then
 * copies the palette's colours into the swatches in order, activating each one filled. Only after
 * all swatches are set does it tell the panel to update its theme colours.
 */
package app.colorpicker.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;

public class PatternClickListener
        implements AdapterView.OnItemClickListener {
    public final PatternAdapter adapter;
    public final ColorPaletteView panel;

    public PatternClickListener(ColorPaletteView colorPaletteView, PatternAdapter patternAdapter) {
        this.panel = colorPaletteView;
        this.adapter = patternAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Iterator<ColorPaletteView.ColorSwatch> iterator = this.panel.swatches.iterator();
        while (iterator.hasNext()) {
            ColorPaletteView.ColorSwatch swatch = iterator.next();
            swatch.setColor(0);
            swatch.setActive(false);
        }
        int[] colors = this.adapter.palettes.get(position);
        int i = 0;
        while (i < colors.length) {
            // Colours past the last swatch are ignored; swatches past the last colour stay
            // cleared.
            if (i <= this.panel.swatches.size() - 1) {
                this.panel.swatches.get(i).setColor(colors[i]);
                this.panel.swatches.get(i).setActive(true);
            }
            ++i;
        }
        this.panel.updateThemeColors();
    }
}
