/*
 * Updates the preview's stroke from the two-slider stroke page whenever either slider moves. Panel
 * 0 replaces only the alpha of the current stroke color, panel 1 sets the stroke width scale
 * directly, and then the preview is redrawn.
 */
package app.editor.text;

import android.graphics.Color;
import android.widget.SeekBar;

public class StrokeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextStyleView owner;
    public final SizeSliderPanel slider;

    public StrokeSeekListener(TextStyleView owner, SizeSliderPanel slider) {
        this.owner = owner;
        this.slider = slider;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The two-panel guard makes sure indexes 0 and 1 exist before they are read.
        if (owner.sliders.size() == 2) {
            slider.valueText.setText(String.format("%03d", progress));
            // The current color is read first so that its red, green and blue survive the alpha
            // change.
            int color = owner.previewText.getStrokeColor();
            owner.previewText.setStrokeColor(Color.argb(owner.sliders.get(0).seekBar.getProgress(), Color.red(color), Color.green(color), Color.blue(color)));
            owner.previewText.setStrokeWidthScale(owner.sliders.get(1).seekBar.getProgress());
            owner.previewText.invalidate();
        }
    }
}
