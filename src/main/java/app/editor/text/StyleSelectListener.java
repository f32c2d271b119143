/*
 * Rebuilds the style editor's controls each time a page is picked in the spinner. It sizes the
 * preview box, refreshes the preview text for that page, detaches and clears the old slider
 * panels, then creates the page's panels seeded from the preview's current values and adds them.
 * Last, it adds the theme button or removes it. The bitmap and offsets it holds are only passed on
 * to the theme dialog that the button opens.
 */
package app.editor.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.app.postermaker2020.R;

import java.util.Iterator;

public class StyleSelectListener implements AdapterView.OnItemSelectedListener {
    /**
     * Background image and offsets, kept so that ThemeDialogOpener can hand them to the palette
     * view.
     */
    public final Bitmap bitmap;
    public final TextStyleView owner;
    public final Context context;
    public final int offsetX;
    public final int offsetY;

    public StyleSelectListener(TextStyleView owner, Context context, Bitmap bitmap, int offsetX, int offsetY) {
        this.owner = owner;
        this.context = context;
        this.bitmap = bitmap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The box's layout params are changed in place: pages 0 to 3 let the box wrap its content,
        // and pages 4 and 5 fix its height at 160 dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) owner.backgroundBox.getLayoutParams();
        if (position == 0 || position == 1 || position == 2 || position == 3) {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            // Density is read again here and stored on the owner, so both the box height and the
            // theme button margins below use it. At density 2.0 the box is 320 px tall.
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            owner.density = metrics.density;
            layoutParams.height = (int) (160.0f * owner.density);
        }
        // The text is derived again for the newly selected page, so the spacing page shows two
        // short lines and the curving page shows a longer single line.
        owner.previewText.setText(TextStyleView.describeText(owner));
        owner.previewText.requestLayout();
        // Old panels are removed from the view before the list is cleared. Clearing first would
        // lose the references and leave the panels on screen.
        Iterator it = owner.sliders.iterator();
        while (it.hasNext()) {
            owner.removeView((SizeSliderPanel) it.next());
        }
        owner.sliders.clear();
        // Each case adds its panels in a fixed order, and the matching seek listeners and the
        // swatch handler read them by that index.
        switch (position) {
            case 0:
                owner.themePicker.setVisibility(View.VISIBLE);
                int color = owner.previewText.getTextColor();
                // The order is red, green, blue, then alpha. Colour 0 marks the alpha panel, so it
                // gets the alpha label and an untinted bar.
                owner.sliders.add(TextStyleView.createAlphaSlider(owner, context, Color.RED, Color.red(color)));
                owner.sliders.add(TextStyleView.createAlphaSlider(owner, context, Color.GREEN, Color.green(color)));
                owner.sliders.add(TextStyleView.createAlphaSlider(owner, context, Color.BLUE, Color.blue(color)));
                owner.sliders.add(TextStyleView.createAlphaSlider(owner, context, 0, Color.alpha(color)));
                break;
            case 1:
                owner.themePicker.setVisibility(View.VISIBLE);
                owner.sliders.add(TextStyleView.createSteppedSlider(owner, context, R.string.alpha, Color.alpha(owner.previewText.shadowColor), 255, 10));
                // Stored shadow values are scaled back into slider units, the inverse of
                // ShadowSeekListener: a radius of 2.5 starts at progress 20, and a dx of 1.0
                // starts at 56.
                owner.sliders.add(TextStyleView.createSteppedSlider(owner, context, R.string.radius, (int) (owner.previewText.shadowRadius * 8.0f), 100, 10));
                owner.sliders.add(TextStyleView.createSteppedSlider(owner, context, R.string.x, ((int) (owner.previewText.shadowDx * 6.0f)) + 50, 100, 1));
                owner.sliders.add(TextStyleView.createSteppedSlider(owner, context, R.string.y, ((int) (owner.previewText.shadowDy * 6.0f)) + 50, 100, 1));
                break;
            case 2:
                owner.themePicker.setVisibility(View.VISIBLE);
                owner.sliders.add(TextStyleView.createStrokeSlider(owner, context, R.string.alpha, Color.alpha(owner.previewText.getStrokeColor()), 255));
                owner.sliders.add(TextStyleView.createStrokeSlider(owner, context, R.string.width, owner.previewText.getStrokeWidthScale(), 8));
                break;
            case 3:
                owner.themePicker.setVisibility(View.VISIBLE);
                owner.sliders.add(TextStyleView.createPlainSlider(owner, context, R.string.alpha, Color.alpha(owner.previewText.getBackgroundColor()), 255));
                // Background offsets and corner radius are held as fractions and edited in
                // hundredths: an x offset of 0.5 starts the width slider at 50, which has a
                // maximum of 300.
                owner.sliders.add(TextStyleView.createPlainSlider(owner, context, R.string.width, (int) (owner.previewText.getBackgroundOffsetX() * 100.0f), 300));
                owner.sliders.add(TextStyleView.createPlainSlider(owner, context, R.string.height, (int) (owner.previewText.getBackgroundOffsetY() * 100.0f), 100));
                owner.sliders.add(TextStyleView.createPlainSlider(owner, context, R.string.corner, (int) (owner.previewText.getBackgroundCornerRadius() * 100.0f), 50));
                break;
            case 4:
                owner.themePicker.setVisibility(View.GONE);
                // The letter slider only exists when lettersSeparable is true. When it exists it sits first,
                // ahead of the line slider.
                if (TextImageView.lettersSeparable) {
                    // Kerning is scaled by 6 and shifted by 50: a kerning of 2.0 starts at 62 out
                    // of 200.
                    owner.sliders.add(TextStyleView.createOffsetSlider(owner, context, R.string.letter, ((int) (owner.previewText.getKerning() * 6.0f)) + 50, 200));
                }
                owner.sliders.add(TextStyleView.createOffsetSlider(owner, context, R.string.line, ((int) (owner.previewText.getLineSpacing() * 6.0f)) + 50, 100));
                break;
            case 5:
                owner.themePicker.setVisibility(View.GONE);
                // Angle is stored shifted by 360 so the slider covers -360..360
                SizeSliderPanel angleSlider = owner.newSlider(context, R.string.angle, 0, owner.previewText.getCurvingAngle() + 360, 720);
                // The label shows the real angle and not the shifted progress: an angle of -30 is
                // shown as "-30" while the progress is 330.
                angleSlider.valueText.setText(String.format("%03d", owner.previewText.getCurvingAngle()));
                angleSlider.setStep(1);
                // This listener is passed in so that AngleSeekListener can reach the owner through
                // it.
                angleSlider.seekBar.setOnSeekBarChangeListener(new AngleSeekListener(this, angleSlider));
                owner.sliders.add(angleSlider);
                break;
        }
        // The new panels are appended after the owner's existing children.
        it = owner.sliders.iterator();
        while (it.hasNext()) {
            owner.addView((SizeSliderPanel) it.next());
        }
        // The theme button only exists on page 0 with lettersSeparable set. Every other page removes it.
        if (position != 0) {
            // The null check lets a page without a button follow another page without a button
            // without failing.
            if (owner.themeButton != null) {
                owner.removeView(owner.themeButton);
                owner.themeButton = null;
            }
        } else if (TextImageView.lettersSeparable) {
            // The button spans the full width and has a 6 dp margin above and below it.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int vmargin = (int) (6.0f * owner.density);
            buttonParams.setMargins(0, vmargin, 0, vmargin);
            // The button is an inner class of the owner, so it must be created through the owner
            // instance.
            owner.themeButton = owner.new ThemeSwatchButton(context);
            owner.themeButton.setLayoutParams(buttonParams);
            owner.themeButton.setOnClickListener(new ThemeDialogOpener(this));
            // Only an enabled theme that has colors is shown on the button. A clone is passed
            // because setThemeColor overwrites spread and orientation on the object it receives,
            // which leaves the preview's own theme unchanged.
            if (owner.previewText.getThemeTextColor().enabled && owner.previewText.getThemeTextColor().colors.size() > 0) {
                owner.themeButton.setThemeColor(owner.previewText.getThemeTextColor().clone());
            }
            owner.addView(owner.themeButton);
        }
    }

    /**
     * Nothing is rebuilt when nothing is selected, so the current panels stay.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
