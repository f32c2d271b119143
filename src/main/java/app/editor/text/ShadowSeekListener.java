/*
 * Recomputes all four shadow settings of the preview from the shadow page's sliders whenever any
 * one of them moves, then redraws. Panel 0 gives the shadow alpha while the color's red, green and
 * blue are kept, panel 1 gives the blur radius, and panels 2 and 3 give the x and y offsets.
 */
package app.editor.text;

import android.graphics.Color;
import android.widget.SeekBar;

public class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextStyleView owner;
    public final SizeSliderPanel slider;

    public ShadowSeekListener(TextStyleView owner, SizeSliderPanel slider) {
        this.owner = owner;
        this.slider = slider;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The four-panel guard makes sure indexes 0 to 3 exist before they are read.
        if (owner.sliders.size() == 4) {
            slider.valueText.setText(String.format("%03d", progress));
            owner.previewText.shadowColor = Color.argb(owner.sliders.get(0).seekBar.getProgress(), Color.red(owner.previewText.shadowColor), Color.green(owner.previewText.shadowColor), Color.blue(owner.previewText.shadowColor));
            // Progress is divided by 8, the inverse of the x8 used when the slider is built:
            // progress 40 gives a radius of 5.0.
            owner.previewText.shadowRadius = (((float) owner.sliders.get(1).seekBar.getProgress()) * 1.0f) / 8.0f;
            // Offsets are centred on 50 and divided by 6: progress 62 gives 2.0, and progress 50
            // gives no offset.
            owner.previewText.shadowDx = (((float) (owner.sliders.get(2).seekBar.getProgress() - 50)) * 1.0f) / 6.0f;
            owner.previewText.shadowDy = (((float) (owner.sliders.get(3).seekBar.getProgress() - 50)) * 1.0f) / 6.0f;
            owner.previewText.invalidate();
        }
    }
}
