/*
 * Builds a vertical style editor for a TextImageView. It holds a pannable box containing a
 * display-only preview copy of the text, a spinner with six style pages, a color swatch grid, and
 * the slider panels that each page adds. The preview copies every style property from the source
 * at construction, and all later edits go to the preview, while the source is only read for its
 * text and lines. StyleSelectListener swaps the slider list on each page change. The seek
 * listeners and the swatch handler read the sliders by index, so they depend on the order in which
 * that listener adds them.
 */
package app.editor.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.app.postermaker2020.R;

import java.util.ArrayList;

import app.colorpicker.model.GradientSettings;
import app.colorpicker.view.ColorGridPanel;

public class TextStyleView extends LinearLayout {
    /**
     * The button is present only while page 0 is shown with lettersSeparable set;
     * StyleSelectListener creates it and removes it.
     */
    public ThemeSwatchButton themeButton;
    public PannableLayout backgroundBox;
    /**
     * Display density used to turn dp values into pixels; it is set here and refreshed by
     * StyleSelectListener.
     */
    public float density;
    /**
     * One shared params object is handed to every slider panel, so each panel takes an equal
     * weight of 1.
     */
    public LayoutParams sliderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
    public TextImageView sourceText;
    /**
     * Panels of the current page, in the order their listeners index them. The list is emptied and
     * refilled on every page change.
     */
    public ArrayList<SizeSliderPanel> sliders = new ArrayList<>();
    public TextImageView previewText;
    public ColorGridPanel themePicker;
    public Spinner styleSpinner;

    public TextStyleView(Context context, TextImageView textView, Bitmap back, int backW, int backH) {
        super(context);

        this.sourceText = textView;
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        this.density = metrics.density;
        // Weight 10 gives this editor the larger share of a weighted parent layout.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 10.0f));
        setOrientation(LinearLayout.VERTICAL);
        // Side padding of 6 dp: at density 3.0 this is 18 px.
        int pad = (int) (6.0f * density);
        setPadding(pad, 0, pad, 0);
        LayoutParams vglayoutparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        int vmargin = (int) (10.0f * density);
        vglayoutparams.setMargins(0, vmargin, 0, vmargin);
        backgroundBox = new PannableLayout(context);
        backgroundBox.setLayoutParams(vglayoutparams);
        int vpad = (int) (10.0f * density);
        backgroundBox.setPadding(0, vpad, 0, vpad);


        // The background bitmap is optional; when it is null the box gets neither an image nor an
        // offset.
        if (back != null) {
            backgroundBox.setBackgroundBitmap(back);
            backgroundBox.setOffset(backW, backH);
        }
        // getDesiredText runs before styleSpinner exists, so here it takes the fallback path and
        // returns the first six characters of the source text.
        previewText = new TextImageView(context, getDesiredText());
        // The preview is drawn at a text size scale of 1.0 and not at the source's size; every
        // other property is copied below.
        previewText.setTextSizeScale(1.0f);
        previewText.setTextAlign(textView.getTextAlign());
        previewText.setTextColor(textView.getTextColor());
        // The preview takes a clone of the source's theme and not the source's own object.
        previewText.setThemeTextColor(textView.getThemeTextColor().clone());
        previewText.setFont(textView.getFont());
        previewText.setStrokeWidthScale(textView.getStrokeWidthScale());
        previewText.setStrokeColor(textView.getStrokeColor());
        previewText.shadowRadius = textView.shadowRadius;
        previewText.shadowDx = textView.shadowDx;
        previewText.shadowDy = textView.shadowDy;
        previewText.shadowColor = textView.shadowColor;
        previewText.setBackgroundColor(textView.getBackgroundColor());
        previewText.setBackgroundOffsetX(textView.getBackgroundOffsetX());
        previewText.setBackgroundOffsetY(textView.getBackgroundOffsetY());
        previewText.setBackgroundCornerRadius(textView.getBackgroundCornerRadius());
        previewText.setLineSpacing(textView.getLineSpacing());
        previewText.setKerning(textView.getKerning());
        previewText.setCurvingAngle(textView.getCurvingAngle());
        previewText.setClickable(false);
        previewText.setEnabled(false);
        previewText.setFocusable(false);
        previewText.setFocusableInTouchMode(false);
        backgroundBox.addView(previewText);
        addView(backgroundBox);


        LayoutParams lpView = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        styleSpinner = new Spinner(context);
        styleSpinner.setLayoutParams(lpView);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.add(context.getString(R.string.text_color));
        adapter.add(context.getString(R.string.shadow));
        adapter.add(context.getString(R.string.stroke));
        adapter.add(context.getString(R.string.background));
        adapter.add(context.getString(R.string.spacing));
        adapter.add(context.getString(R.string.curving));
        styleSpinner.setAdapter(adapter);
        // The listener receives the same bitmap and offsets so that the theme dialog can show the
        // background.
        styleSpinner.setOnItemSelectedListener(new StyleSelectListener(this, context, back, backW, backH));
        styleSpinner.setSelection(0);
        addView(styleSpinner);

        themePicker = new ColorGridPanel(context, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The color comes from the clicked view's ColorDrawable background, so each swatch
                // must be backed by one or the cast throws.
                int color = ((ColorDrawable) v.getBackground()).getColor();
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);

                // Applies the picked swatch to the property chosen in the spinner
                switch (styleSpinner.getSelectedItemPosition()) {
                    case 0:
                        // On the text-color page alpha is panel 3. A zero alpha is raised to 255
                        // so that the picked color is visible.
                        SeekBar alpha = sliders.get(3).seekBar;
                        int a = alpha.getProgress();
                        if (a == 0) {
                            alpha.setProgress(255);
                            a = 255;
                        }
                        // Moving these bars triggers TextColorSeekListener for any value that
                        // changes, and that listener also disables the theme color. The argb call
                        // below then sets the final color directly.
                        sliders.get(0).seekBar.setProgress(red);
                        sliders.get(1).seekBar.setProgress(green);
                        sliders.get(2).seekBar.setProgress(blue);
                        previewText.setTextColor(Color.argb(a, red, green, blue));
                        break;
                    case 1:
                        // On the shadow page only the alpha panel 0 is read. A zero alpha is
                        // raised to 200 rather than 255.
                        SeekBar shadowColor = sliders.get(0).seekBar;
                        int shadowAlpha = shadowColor.getProgress();
                        if (shadowAlpha == 0) {
                            shadowColor.setProgress(200);
                            shadowAlpha = 200;
                        }
                        previewText.shadowColor = Color.argb(shadowAlpha, red, green, blue);
                        break;
                    case 2:
                        SeekBar strokeColor = sliders.get(0).seekBar;
                        int strokeAlpha = strokeColor.getProgress();
                        if (strokeAlpha == 0) {
                            strokeColor.setProgress(255);
                            strokeAlpha = 255;
                        }
                        // A zero stroke width is raised to 3 so that the picked stroke color can
                        // be seen.
                        if (sliders.get(1).seekBar.getProgress() == 0) {
                            sliders.get(1).seekBar.setProgress(3);
                        }
                        previewText.setStrokeColor(Color.argb(strokeAlpha, red, green, blue));
                        break;
                    case 3:
                        SeekBar backgroundAlphaBar = sliders.get(0).seekBar;
                        int backgroundAlpha = backgroundAlphaBar.getProgress();
                        if (backgroundAlpha == 0) {
                            backgroundAlphaBar.setProgress(255);
                            backgroundAlpha = 255;
                        }
                        previewText.setBackgroundColor(Color.argb(backgroundAlpha, red, green, blue));
                        break;
                }
                // A redraw happens in every case. Pages 4 and 5 change nothing here, because the
                // grid is hidden on those pages.
                previewText.invalidate();
            }
        });
        addView(themePicker);
    }

    // Lets the spinner listener read the preview text that fits the selected page.
    public static String describeText(TextStyleView textStyleView) {
        return textStyleView.getDesiredText();
    }

    /**
     * Page 4 gives up to two short lines, each followed by a newline. Page 5 gives the whole text
     * with newlines turned into spaces, cut to 20 characters. Any other page, a null spinner or an
     * empty result falls back to the first six characters of the source text.
     */
    private String getDesiredText() {
        String text = "";
        if (styleSpinner != null) {
            switch (styleSpinner.getSelectedItemPosition()) {
                case 4:
                    if (sourceText.lines.length > 0) {
                        ArrayList<String> lines = new ArrayList<>();
                        lines.add(sourceText.lines[0]);
                        if (sourceText.lines.length > 1) {
                            lines.add(sourceText.lines[1]);
                        } else {
                            lines.add("Sample Text");
                        }
                        // Each line is cut to six characters and ends with a newline: lines
                        // "Summer Sale" and "Today" give "Summer\nToday\n". With only one line,
                        // "Sample Text" is added and cut to "Sample".
                        int res = 6;
                        for (String line : lines) {
                            if (line.length() > res) {
                                text = text + line.substring(0, res);
                            } else {
                                text = text + line;
                            }
                            text = text + "\n";
                        }
                        break;
                    }
                    break;
                case 5:
                    if (sourceText.lines.length > 0) {
                        text = sourceText.getText().replace("\n", " ");
                        if (text.length() > 20) {
                            text = text.substring(0, 20);
                            break;
                        }
                    }
                    break;
            }
        }
        if (text.length() != 0) {
            return text;
        }
        // The text is cut before newlines are replaced, so "Hi\nthere" becomes "Hi the".
        text = sourceText.getText();
        if (text.length() > 6) {
            text = text.substring(0, 6);
        }
        text = text.replaceAll("\n", " ");
        return text;
    }

    /**
     * Colour 0 marks the alpha panel, which gets the alpha label and an untinted bar. The red,
     * green and blue panels get no label, and their bars are tinted in their own color. Every
     * panel moves in steps of 5 up to 255.
     */
    public static SizeSliderPanel createAlphaSlider(TextStyleView textStyleView, Context context, int color, int value) {
        SizeSliderPanel panel = textStyleView.newSlider(context, color == 0 ? R.string.alpha : 0, color, value, 255);
        panel.setStep(5);
        panel.seekBar.setOnSeekBarChangeListener(new TextColorSeekListener(textStyleView, panel));
        return panel;
    }

    /**
     * Shadow page factory: the max and the step vary from slider to slider.
     */
    public static SizeSliderPanel createSteppedSlider(TextStyleView textStyleView, Context context, int name, int value, int max, int step) {
        SizeSliderPanel panel = textStyleView.newSlider(context, name, 0, value, max);
        panel.setStep(step);
        panel.seekBar.setOnSeekBarChangeListener(new ShadowSeekListener(textStyleView, panel));
        return panel;
    }

    public static SizeSliderPanel createStrokeSlider(TextStyleView textStyleView, Context context, int name, int value, int max) {
        SizeSliderPanel panel = textStyleView.newSlider(context, name, 0, value, max);
        panel.setStep(1);
        panel.seekBar.setOnSeekBarChangeListener(new StrokeSeekListener(textStyleView, panel));
        return panel;
    }

    public static SizeSliderPanel createPlainSlider(TextStyleView textStyleView, Context context, int name, int value, int max) {
        SizeSliderPanel panel = textStyleView.newSlider(context, name, 0, value, max);
        panel.setStep(1);
        panel.seekBar.setOnSeekBarChangeListener(new PlainSeekListener(textStyleView, panel));
        return panel;
    }

    public static SizeSliderPanel createOffsetSlider(TextStyleView textStyleView, Context context, int name, int value, int max) {
        SizeSliderPanel panel = textStyleView.newSlider(context, name, 0, value, max);
        // The label shows the value minus 50, so it reads as a signed offset: a value of 62 shows
        // "012".
        panel.valueText.setText(String.format("%03d", value - 50));
        panel.setStep(1);
        panel.seekBar.setOnSeekBarChangeListener(new OffsetSeekListener(textStyleView, panel, name));
        return panel;
    }

    /**
     * The max is set before the progress because SeekBar clamps progress to its current max. The
     * label starts as the raw value padded to three digits, so 7 shows as "007".
     */
    public final SizeSliderPanel newSlider(Context context, int name, int color, int value, int max) {
        SizeSliderPanel slider = new SizeSliderPanel(context, name, sliderParams);
        slider.setPadding(0, 0, 0, 0);
        // Colour 0 is transparent, which leaves the bar untinted.
        slider.seekBar.setBackgroundColor(color);
        slider.seekBar.setMax(max);
        slider.seekBar.setProgress(value);
        slider.valueText.setText(String.format("%03d", value));
        return slider;
    }

    /**
     * A button that paints the current theme behind its label. It paints nothing when there is no
     * theme, a flat fill for one color, equal bands when spread is 1, and otherwise the theme's
     * shader.
     */
    public class ThemeSwatchButton extends Button {
        public RectF bounds = new RectF();
        public GradientSettings theme;

        public ThemeSwatchButton(Context context) {
            super(context);
            setText(R.string.create_color_pattern);
            setTextColor(Color.WHITE);
            setShadowLayer(4.0f, 1.0f, 1.0f, -15724528);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The theme is painted first, and super.onDraw then draws the label on top of it.
            if (theme != null) {
                bounds.left = 0.0f;
                bounds.left = 0.0f;
                bounds.right = (float) getWidth();
                bounds.bottom = (float) getHeight();
                if (theme.colors.size() != 0) {
                    // The paint is created lazily once and kept on the theme for later draws.
                    if (theme.paint == null) {
                        theme.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    }
                    if (theme.colors.size() == 1) {
                        theme.paint.setShader(null);
                        theme.paint.setColor(theme.colors.get(0));
                        canvas.drawRect(bounds, theme.paint);
                    } else if (theme.spread == 1) {
                        // One solid band of equal size per color
                        theme.paint.setShader(null);
                        // The width is split equally among the colors: three colors on a 300 px
                        // button give 100 px bands, and the band moves 100 px to the right after
                        // each fill.
                        float bandSize = bounds.width() / theme.colors.size();
                        RectF band;
                        if (theme.orientation == 0) {
                            band = new RectF(0.0f, 0.0f, bandSize, bounds.height());
                        } else {
                            band = new RectF(0.0f, 0.0f, bounds.width(), bandSize);
                        }
                        for (int color : theme.colors) {
                            theme.paint.setColor(color);
                            canvas.drawRect(band, theme.paint);
                            if (theme.orientation == 0) {
                                band.left += bandSize;
                                band.right += bandSize;
                                continue;
                            }
                            band.top += bandSize;
                            band.bottom += bandSize;
                        }
                    } else {
                        theme.paint.setShader(theme.createShader(bounds, 0.0f, 0.0f));
                        canvas.drawRect(theme.bounds, theme.paint);
                    }
                }
            }
            super.onDraw(canvas);
        }

        /**
         * Spread and orientation are forced to 0 on the given object, so a theme with two or more
         * colors is drawn through the shader branch.
         */
        public void setThemeColor(GradientSettings theme) {
            this.theme = theme;
            theme.spread = 0;
            theme.orientation = 0;
        }
    }
}
