/*
 * Slider listener for the four background sliders of the text style view: any change re-reads all
 * four and applies alpha, width, height and corner radius to the preview text's background.
 */
package app.editor.text;

import android.graphics.Color;
import android.widget.SeekBar;

public class PlainSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextStyleView owner;
    public final SizeSliderPanel slider;

    public PlainSeekListener(TextStyleView owner, SizeSliderPanel slider) {
        this.owner = owner;
        this.slider = slider;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Only acts with the four background sliders present. Alpha comes from slider 0 with the RGB
     * kept; width, height and corner are the inverse of the page setup, e.g. progress 150 gives 1.5.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With any other slider count nothing happens, not even the update of the value text.
        if (owner.sliders.size() == 4) {
            slider.valueText.setText(String.format("%03d", progress));
            // All four values are read from the sliders rather than from progress, so moving one
            // slider re-applies the other three as well.
            int color = owner.previewText.getBackgroundColor();
            // For example, slider 0 at 128 over an opaque background keeps its red, green and blue
            // and sets alpha to 128.
            owner.previewText.setBackgroundColor(Color.argb(owner.sliders.get(0).seekBar.getProgress(), Color.red(color), Color.green(color), Color.blue(color)));
            owner.previewText.setBackgroundOffsetX(owner.sliders.get(1).seekBar.getProgress() / 100.0f);
            owner.previewText.setBackgroundOffsetY(owner.sliders.get(2).seekBar.getProgress() / 100.0f);
            owner.previewText.setBackgroundCornerRadius(owner.sliders.get(3).seekBar.getProgress() / 100.0f);
            owner.previewText.requestLayout();
            owner.previewText.invalidate();
        }
    }
}
