/*
 * Keeps the curving preview in step with the angle slider: on each progress change it writes the
 * signed angle into the panel's label, sets the preview's curving angle and requests a new layout.
 * Progress 0..720 maps to -360..360, so progress 400 gives an angle of 40.
 */
package app.editor.text;

import android.widget.SeekBar;

public class AngleSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StyleSelectListener selector;
    public final SizeSliderPanel slider;

    public AngleSeekListener(StyleSelectListener selector, SizeSliderPanel slider) {
        this.selector = selector;
        this.slider = slider;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates happen only while the slider list holds exactly one panel, and the angle is read
        // from that first panel rather than from the progress argument.
        if (selector.owner.sliders.size() == 1) {
            slider.valueText.setText(String.format("%03d", (progress - 360)));
            selector.owner.previewText.setCurvingAngle(selector.owner.sliders.get(0).seekBar.getProgress() - 360);
            selector.owner.previewText.requestLayout();
        }
    }
}
