/*
 * Slider listener that shows the slider's offset from its midpoint and applies that offset,
 * divided by 6, to the preview text as either kerning or line spacing.
 */
package app.editor.text;

import android.widget.SeekBar;

import com.app.postermaker2020.R;

public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextStyleView owner;
    public final SizeSliderPanel slider;
    /**
     * A string resource id; only R.string.letter selects kerning, and any other value selects line
     * spacing.
     */
    public final int name;

    public OffsetSeekListener(TextStyleView owner, SizeSliderPanel slider, int name) {
        this.owner = owner;
        this.slider = slider;
        this.name = name;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The inverse of the spacing page setup: progress 62 gives 2.0. The letter slider sets the
     * kerning, the line slider the line spacing.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // %03d counts the minus sign in its width: progress 50 shows 000, 62 shows 012 and 40
        // shows -10.
        slider.valueText.setText(String.format("%03d", progress - 50));
        if (name == R.string.letter) {
            owner.previewText.setKerning((progress - 50) / 6.0f);
        } else {
            owner.previewText.setLineSpacing((progress - 50) / 6.0f);
        }
        owner.previewText.requestLayout();
        owner.previewText.invalidate();
    }
}
