/*
 * Builds a horizontal row for adjusting one integer value. It holds an optional caption, a value
 * label, a seek bar that takes most of the width, and a stepper whose minus and plus buttons move
 * the bar by one. The panel only builds these widgets and the stepping. Owners set the bar's
 * range, progress and listener, and keep the label text in step themselves.
 */
package app.editor.text;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.editor.widget.StepperView;

public class SizeSliderPanel extends LinearLayout {
    public SeekBar seekBar;
    public TextView valueText;

    public SizeSliderPanel(Context context, int textId, LinearLayout.LayoutParams layoutParams) {
        super(context);
        setPadding(6, 4, 0, 4);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // A resource id of zero means the row has no caption.
        if (textId != 0) {
            TextView textView = new TextView(context);
            textView.setPadding(0, 0, 6, 0);
            textView.setText(textId);
            addView(textView);
        }
        // With wrap-content widths, the weights 1, 10 and 1 split the leftover width between
        // label, bar and stepper in that ratio.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        this.valueText = new TextView(context);
        this.valueText.setLayoutParams(lp);
        this.valueText.setTextColor(Color.WHITE);
        this.valueText.setShadowLayer(2.0f, 0.0f, 1.0f, Color.BLACK);
        addView(this.valueText);
        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 10.0f);
        this.seekBar = new SeekBar(context);
        this.seekBar.setLayoutParams(lp);
        addView(this.seekBar);
        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
        StepperView stepperView = new StepperView(context);
        stepperView.setLayoutParams(lp);
        stepperView.getMinusButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps stop at 0 and at the bar's max; a step past either end is dropped, not
                // clamped. setProgress notifies the bar's change listener just as a drag would,
                // with fromUser false.
                int progress = SizeSliderPanel.this.seekBar.getProgress() - 1;
                if (progress >= 0) {
                    SizeSliderPanel.this.seekBar.setProgress(progress);
                }
            }
        });
        stepperView.getPlusButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int progress = SizeSliderPanel.this.seekBar.getProgress() + 1;
                if (progress <= SizeSliderPanel.this.seekBar.getMax()) {
                    SizeSliderPanel.this.seekBar.setProgress(progress);
                }
            }
        });
        addView(stepperView);
    }

    public void setStep(int step) {
    }
}
