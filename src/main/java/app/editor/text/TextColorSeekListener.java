/*
 * Rebuilds the preview's text color from the four text-color sliders whenever one of them moves.
 * Red, green and blue come from panels 0 to 2, and alpha comes from panel 3. Any slider change
 * switches off theme coloring so that the plain color takes effect.
 */
package app.editor.text;

import android.graphics.Color;
import android.widget.SeekBar;

public class TextColorSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextStyleView owner;
    public final SizeSliderPanel slider;

    public TextColorSeekListener(TextStyleView owner, SizeSliderPanel slider) {
        this.owner = owner;
        this.slider = slider;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (owner.sliders.size() == 4) {
            owner.previewText.getThemeTextColor().enabled = false;
            slider.valueText.setText(String.format("%03d", progress));
            // Color.argb takes alpha first, which is why panel 3 leads the argument list.
            owner.previewText.setTextColor(Color.argb(owner.sliders.get(3).seekBar.getProgress(), owner.sliders.get(0).seekBar.getProgress(), owner.sliders.get(1).seekBar.getProgress(), owner.sliders.get(2).seekBar.getProgress()));
            owner.previewText.invalidate();
        }
    }
}
