/*
 * Builds an editor for a text gradient: a preview of text styled like a given TextImageView, a
 * spinner for the gradient mode, a row of five draggable color swatches with a pattern button, a
 * color grid and four ARGB sliders. The sliders and the grid write into the selected swatch and
 * into the preview's GradientSettings colors list at the same time. updateThemeColors rebuilds
 * that list from the active swatches and packs them to the left. It runs after a drag reorders the
 * row and after a color is removed. The pattern button swaps the grid and sliders for a list of
 * default patterns or patterns saved in the "COLOR" shared preferences. Callers read the result
 * through getThemeColor.
 */
package app.colorpicker.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.app.postermaker2020.R;

import app.colorpicker.model.GradientSettings;
import app.editor.text.PannableLayout;
import app.editor.text.SizeSliderPanel;
import app.editor.text.TextImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Implements OnClickListener so that it can act as the click handler passed to every swatch;
 * onClick selects the tapped swatch and loads its color into the sliders.
 */
public class ColorPaletteView extends LinearLayout implements View.OnClickListener {
    /**
     * Non-null only while the pattern panel is shown; togglePatternPanel and closePatternPanel use
     * this field as the open/closed flag.
     */
    public LinearLayout patternPanel;
    /**
     * Gradient order matches list order; sortSwatches reorders the list after a drag, and
     * updateThemeColors maps list positions onto the preview's colors.
     */
    public ArrayList<ColorSwatch> swatches;
    /**
     * The swatch that slider and grid changes are written to.
     */
    public ColorSwatch selectedSwatch;
    public ImageButton patternButton;
    public SwatchLayout swatchLayout;
    public TextImageView previewText;
    public ColorGridPanel palettePanel;
    public SizeSliderPanel redSlider;
    public SizeSliderPanel greenSlider;
    public SizeSliderPanel blueSlider;
    public SizeSliderPanel alphaSlider;
    /**
     * Lazily filled cache of the stored patterns; getSavedColors parses the preferences only while
     * this is null.
     */
    public ArrayList<int[]> savedColors;

    /**
     * One gradient stop. An active swatch holds a color and draws it as a rounded square; an
     * inactive one draws a plus sign and contributes nothing to the gradient.
     */
    public class ColorSwatch extends View {
        public boolean active = false;
        public final ColorPaletteView owner;
        public int dragOriginLeft;
        public Paint fillPaint;
        public boolean dragging = false;
        public int lastTouchX;
        public RectF rect;
        public Paint strokePaint;
        public int touchDownX;

        public ColorSwatch(ColorPaletteView colorPaletteView, Context context, int initialColor, LinearLayout.LayoutParams params, View.OnClickListener listener) {
            super(context);
            this.owner = colorPaletteView;
            setLayoutParams(params);
            this.fillPaint = new Paint();
            setColor(initialColor);
            // Every swatch built in this file is created with color 0, so each starts inactive
            // until the constructor's loop activates it.
            this.active = Color.alpha(initialColor) > 0;
            this.strokePaint = new Paint();
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.rect = new RectF();
            setOnClickListener(listener);
            setOnLongClickListener(new OnLongClickListener() {
                public boolean onLongClick(View view) {
                    // The dragging check keeps a long press that turned into a drag from opening
                    // the remove dialog.
                    if (ColorSwatch.this.isActive() && !ColorSwatch.this.dragging) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Clearing the color and then calling updateThemeColors drops this
                                // stop from the gradient and shifts the remaining active swatches
                                // left to close the gap.
                                ColorSwatch.this.setColor(0);
                                ColorSwatch.this.active = false;
                                ColorSwatch.this.owner.updateThemeColors();
                                if (ColorSwatch.this.owner.swatches.size() > 0) {
                                    // Clicking the first swatch moves the selection there and
                                    // reloads the sliders, because the removed swatch is now
                                    // empty.
                                    ColorSwatch.this.owner.swatches.get(0).performClick();
                                }
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.setTitle(R.string.remove);
                        builder.setMessage(R.string.confirm_remove_color);
                        builder.create().show();
                    }
                    // Returns true even when no dialog is shown, so a long press never also fires
                    // a click.
                    return true;
                }
            });
            // Swatches can be dragged horizontally to reorder the gradient colors
            setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Raw screen X is used because the view moves during the drag, and
                    // view-relative coordinates would shift along with it.
                    int rawX = (int) motionEvent.getRawX();
                    switch (motionEvent.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            ColorSwatch.this.dragging = false;
                            ColorSwatch.this.dragOriginLeft = ColorSwatch.this.getLeft();
                            ColorSwatch.this.lastTouchX = rawX;
                            ColorSwatch.this.touchDownX = rawX;
                            break;
                        case MotionEvent.ACTION_UP:
                            if (ColorSwatch.this.dragging) {
                                ColorSwatch.this.owner.sortSwatches();
                                // Consuming the up event after a drag keeps the release from
                                // counting as a click on the swatch.
                                return true;
                            }
                            ColorSwatch.this.dragging = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The drag starts only after the finger moves more than 16 raw pixels
                            // from the down point. Once it has started, every move continues it,
                            // even if the finger comes back within 16 pixels.
                            if (ColorSwatch.this.dragging || Math.abs(ColorSwatch.this.touchDownX - rawX) > 16) {
                                ColorSwatch.this.dragging = true;
                                // Shifts the left edge by the finger's movement since the last
                                // event; for example, lastTouchX 300 and rawX 310 add 10.
                                ColorSwatch.this.dragOriginLeft -= ColorSwatch.this.lastTouchX - rawX;
                                // Positions the swatch directly, bypassing the parent's layout.
                                // The new position is what sortSwatches compares with getLeft.
                                ColorSwatch.this.layout(ColorSwatch.this.dragOriginLeft, ColorSwatch.this.getTop(), ColorSwatch.this.getWidth() + ColorSwatch.this.dragOriginLeft, ColorSwatch.this.getBottom());
                                ColorSwatch.this.lastTouchX = rawX;
                                return true;
                            }
                            break;
                    }
                    return false;
                }
            });
        }

        public boolean isActive() {
            return this.active;
        }

        public int getColor() {
            return this.fillPaint.getColor();
        }

        public void onDraw(Canvas canvas) {
            // Active fill is inset 10% from each edge, with a corner radius of 8% of the shorter
            // side.
            float width = (float) (((double) getWidth()) * 0.1d);
            float height = (float) (((double) getHeight()) * 0.1d);
            float min = (float) (((double) Math.min(getWidth(), getHeight())) * 0.08d);
            if (isActive()) {
                this.rect.left = width;
                this.rect.top = height;
                this.rect.right = ((float) getWidth()) - width;
                this.rect.bottom = ((float) getHeight()) - height;
                canvas.drawRoundRect(this.rect, min, min, this.fillPaint);
            } else {
                // Inactive swatch shows a plus sign
                if (isSelected()) {
                    // Drawing an inactive swatch overwrites fillPaint's color, so getColor on an
                    // inactive swatch returns one of these two plus-sign colors rather than 0.
                    this.fillPaint.setColor(-328966);
                } else {
                    this.fillPaint.setColor(-11119018);
                }
                // Plus-sign geometry for a 100x100 view: bar thickness 8; the vertical bar spans x
                // 46–54 and y 36–64; the horizontal bar reuses the 28 px height as its length, so
                // it spans x 36–64 and y 46–54.
                width = 0.08f * ((float) getHeight());
                this.rect.left = (((float) getWidth()) - width) * 0.5f;
                this.rect.top = ((float) getHeight()) * 0.36f;
                this.rect.right = this.rect.left + width;
                this.rect.bottom = ((float) getHeight()) - this.rect.top;
                canvas.drawRect(this.rect, this.fillPaint);
                this.rect.left = (((float) getWidth()) - this.rect.height()) * 0.5f;
                this.rect.top = (((float) getHeight()) - width) * 0.5f;
                this.rect.right = ((float) getWidth()) - this.rect.left;
                this.rect.bottom = this.rect.top + width;
                canvas.drawRect(this.rect, this.fillPaint);
            }
            // Border thickness is 20% of the 8% radius, truncated to int; a 100 px view gives
            // radius 8 and a 1 px stroke.
            this.strokePaint.setStrokeWidth((int) (((double) min) * 0.2d));
            if (isSelected()) {
                this.strokePaint.setColor(-328966);
            } else {
                this.strokePaint.setColor(-11119018);
            }
            // Border is inset 4% and uses a larger 12% corner radius than the fill.
            float borderX = (float) (((double) getWidth()) * 0.04d);
            float borderY = (float) (((double) getHeight()) * 0.04d);
            this.rect.left = borderX;
            this.rect.top = borderY;
            this.rect.right = ((float) getWidth()) - borderX;
            this.rect.bottom = ((float) getHeight()) - borderY;
            min = (float) (((double) Math.min(getWidth(), getHeight())) * 0.12d);
            canvas.drawRoundRect(this.rect, min, min, this.strokePaint);
        }

        public void setActive(boolean activeState) {
            this.active = activeState;
        }

        public void setColor(int newColor) {
            this.fillPaint.setColor(newColor);
        }
    }

    /**
     * Overrides the LinearLayout placement after super.onLayout so that the pattern button and all
     * swatches sit as equal squares, centered, with 2 px gaps.
     */
    public class SwatchLayout extends LinearLayout {
        public SwatchLayout(Context context) {
            super(context);
        }

        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Splits the width into swatches.size()+1 slots (the swatches plus the pattern
            // button), after taking out 2 px for each gap. A width of 620 with 5 swatches gives
            // (620−10)/6 = 101. The result is capped at the first swatch's height, so get(0) needs
            // a non-empty list.
            int swatchSize = (int) (((float) (getWidth() - (swatches.size() * 2))) * 1.0f / ((float) (swatches.size() + 1)));
            if (swatchSize > ((ColorSwatch) swatches.get(0)).getHeight()) {
                swatchSize = ((ColorSwatch) swatches.get(0)).getHeight();
            }
            // Centers the whole row horizontally; for example, width 620, slot 90: (620 − (10 +
            // 540)) / 2 = 35.
            int startX = (int) (((float) (getWidth() - ((swatches.size() * 2) + ((swatches.size() + 1) * swatchSize)))) * 0.5f);
            // The parameter right is reused here as the top offset that centers the button
            // vertically.
            right = (int) (((float) (getHeight() - patternButton.getHeight())) * 0.5f);
            patternButton.layout(startX, right, startX + swatchSize, patternButton.getHeight() + right);
            // The button's width was just set to the slot size by the layout call above, so the
            // first swatch starts one slot plus a 2 px gap to the right.
            left = (patternButton.getWidth() + 2) + startX;
            Iterator it = swatches.iterator();
            while (it.hasNext()) {
                ColorSwatch colorSwatch = (ColorSwatch) it.next();
                // Same vertical centering for each swatch, again held in right.
                right = (int) (((float) (getHeight() - colorSwatch.getHeight())) * 0.5f);
                colorSwatch.layout(left, right, left + swatchSize, colorSwatch.getHeight() + right);
                // Advances by the width just assigned, which equals swatchSize, plus the 2 px gap.
                left += colorSwatch.getWidth() + 2;
            }
        }
    }

    /**
     * Static accessors that expose the private default and saved pattern lists outside this class.
     */
    public static ArrayList<int[]> defaultColorsOf(ColorPaletteView colorPaletteView) {
        return colorPaletteView.getDefaultColors();
    }

    public static ArrayList<int[]> savedColorsOf(ColorPaletteView colorPaletteView) {
        return colorPaletteView.getSavedColors();
    }

    /**
     * bitmap and the two offsets set the background behind the preview. The TextImageView supplies
     * the text, style and starting gradient, and is only read here.
     */
    public ColorPaletteView(Context context, TextImageView textImageView, Bitmap bitmap, int xOffset, int yOffset) {
        super(context);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 10.0f));
        setOrientation(LinearLayout.VERTICAL);
        // 6 dp side padding for the whole editor; density converts dp to pixels.
        int padding = (int) (density * 6.0f);
        setPadding(padding, 0, padding, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        int spacing = (int) (10.0f * density);
        layoutParams.setMargins(0, spacing, 0, spacing);
        PannableLayout pannableLayout = new PannableLayout(context);
        pannableLayout.setLayoutParams(layoutParams);
        pannableLayout.setPadding(0, spacing, 0, spacing);
        if (bitmap != null) {
            pannableLayout.setBackgroundBitmap(bitmap);
            pannableLayout.setOffset(xOffset, yOffset);
        }
        // The preview copies the source's text, font, stroke, shadow, background and spacing, and
        // it ignores touch. It edits the cloned gradient so the source's settings are left as they
        // are.
        this.previewText = new TextImageView(context, textImageView.getText());
        this.previewText.setTextSizeScale(1.0f);
        this.previewText.setTextAlign(textImageView.getTextAlign());
        GradientSettings clone = textImageView.getThemeTextColor().clone();
        clone.enabled = true;
        // With no colors to start from, the preview gets a character-by-character (spread 2)
        // gradient of two preset colors.
        if (clone.colors.size() == 0) {
            clone.spread = 2;
            clone.orientation = 0;
            clone.colors.add(Integer.valueOf(-43776));
            clone.colors.add(Integer.valueOf(-393131));
        }
        this.previewText.setThemeTextColor(clone);
        this.previewText.setFont(textImageView.getFont());
        this.previewText.setStrokeWidthScale(textImageView.getStrokeWidthScale());
        this.previewText.setStrokeColor(textImageView.getStrokeColor());
        this.previewText.shadowRadius = textImageView.shadowRadius;
        this.previewText.shadowDx = textImageView.shadowDx;
        this.previewText.shadowDy = textImageView.shadowDy;
        this.previewText.shadowColor = textImageView.shadowColor;
        this.previewText.setBackgroundColor(textImageView.getBackgroundColor());
        this.previewText.setBackgroundOffsetX(textImageView.getBackgroundOffsetX());
        this.previewText.setBackgroundOffsetY(textImageView.getBackgroundOffsetY());
        this.previewText.setBackgroundCornerRadius(textImageView.getBackgroundCornerRadius());
        this.previewText.setLineSpacing(textImageView.getLineSpacing());
        this.previewText.setKerning(textImageView.getKerning());
        this.previewText.setClickable(false);
        this.previewText.setEnabled(false);
        this.previewText.setFocusable(false);
        this.previewText.setFocusableInTouchMode(false);
        pannableLayout.addView(this.previewText);
        addView(pannableLayout);
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        padding = (int) (density * 2.0f);
        spacing = (int) (12.0f * density);
        spinnerParams.setMargins(0, padding, 0, spacing);
        Spinner spinner = new Spinner(context);
        spinner.setLayoutParams(spinnerParams);
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arrayAdapter.add(context.getString(R.string.grad_horizontal));
        arrayAdapter.add(context.getString(R.string.grad_vertical));
        arrayAdapter.add(context.getString(R.string.character_by_character));
        spinner.setAdapter(arrayAdapter);
        // The spinner positions map to settings: 0 is spread 0 with orientation 0 (horizontal), 1
        // is spread 0 with orientation 1 (vertical), and 2 is spread 2 (character by character).
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        previewText.getThemeTextColor().spread = 0;
                        previewText.getThemeTextColor().orientation = 0;
                        break;
                    case 1:
                        previewText.getThemeTextColor().spread = 0;
                        previewText.getThemeTextColor().orientation = 1;
                        break;
                    case 2:
                        previewText.getThemeTextColor().spread = 2;
                        previewText.getThemeTextColor().orientation = 0;
                        break;
                }
                previewText.invalidate();
            }
        });
        // Reverse mapping from the starting settings to a spinner position. A spread-0 gradient
        // with an orientation other than 0 or 1 leaves the spinner on its default item.
        switch (clone.spread) {
            case 0:
                switch (clone.orientation) {
                    case 0:
                        spinner.setSelection(0);
                        break;
                    case 1:
                        spinner.setSelection(1);
                        break;
                }
                break;
            case 1:
                spinner.setSelection(3);
                break;
            case 2:
                spinner.setSelection(2);
                break;
            default:
                spinner.setSelection(0);
        }
        addView(spinner);
        // 52 dp tall row holding the pattern button and swatches; SwatchLayout then places them
        // itself.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (52.0f * density), 10.0f);
        this.swatchLayout = new SwatchLayout(context);
        this.swatchLayout.setLayoutParams(layoutParams);
        this.swatchLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.swatchLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        layoutParams = new LinearLayout.LayoutParams((int) (42.0f * density), (int) (42.0f * density), 1.0f);
        this.patternButton = new ImageButton(context);
        this.patternButton.setBackgroundColor(0);
        this.patternButton.setImageResource(R.drawable.button_others);
        this.patternButton.setLayoutParams(layoutParams);
        // 12 dp inner padding (spacing was reassigned above) shrinks the button icon inside its
        // square.
        this.patternButton.setPadding(spacing, spacing, spacing, spacing);
        this.patternButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.patternButton.setAdjustViewBounds(true);
        this.patternButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                ColorPaletteView.togglePatternPanel(ColorPaletteView.this);
            }
        });
        this.swatchLayout.addView(this.patternButton);
        // All five swatches share this LayoutParams object, so their sizes and margins are the
        // same.
        layoutParams = new LinearLayout.LayoutParams((int) (42.0f * density), LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams.setMargins(padding, 0, padding, 0);
        this.swatches = new ArrayList();
        this.swatches.add(new ColorSwatch(this, context, 0, layoutParams, this));
        this.swatches.add(new ColorSwatch(this, context, 0, layoutParams, this));
        this.swatches.add(new ColorSwatch(this, context, 0, layoutParams, this));
        this.swatches.add(new ColorSwatch(this, context, 0, layoutParams, this));
        this.swatches.add(new ColorSwatch(this, context, 0, layoutParams, this));
        // Loads the starting colors into the first swatches in order and marks them active; any
        // swatches left over stay inactive.
        int i = 0;
        while (i < clone.colors.size()) {
            this.swatches.get(i).setColor(clone.colors.get(i));
            this.swatches.get(i).setActive(true);
            i++;
        }
        // The first swatch starts selected, and its color seeds the sliders below.
        this.selectedSwatch = this.swatches.get(0);
        this.selectedSwatch.setSelected(true);
        Iterator<ColorSwatch> it = this.swatches.iterator();
        while (it.hasNext()) {
            this.swatchLayout.addView(it.next());
        }
        addView(this.swatchLayout);
        // Picking a grid cell reads its ColorDrawable background. The swatch is activated first
        // because onProgressChanged only writes into an active swatch.
        this.palettePanel = new ColorGridPanel(context, new OnClickListener() {
            public void onClick(View view) {
                if (ColorPaletteView.this.selectedSwatch != null) {
                    ColorPaletteView.this.selectedSwatch.setActive(true);
                }
                int color = ((ColorDrawable) view.getBackground()).getColor();
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                // Alpha is raised before the color channels are set, so a fully transparent swatch
                // becomes opaque instead of staying invisible.
                if (ColorPaletteView.this.alphaSlider.seekBar.getProgress() == 0) {
                    ColorPaletteView.this.alphaSlider.seekBar.setProgress(255);
                }
                // Each setProgress that changes a value fires onProgressChanged, which composes
                // the new ARGB and stores it in the swatch and the gradient.
                ColorPaletteView.this.redSlider.seekBar.setProgress(red);
                ColorPaletteView.this.greenSlider.seekBar.setProgress(green);
                ColorPaletteView.this.blueSlider.seekBar.setProgress(blue);
                ColorPaletteView.this.previewText.invalidate();
            }
        });
        addView(this.palettePanel);
        // Each slider sets its progress before its change listener is attached, so building them
        // here fires no callbacks while later sliders are still null.
        int color = this.selectedSwatch.getColor();
        this.redSlider = createSlider(context, Color.RED, Color.red(color));
        this.greenSlider = createSlider(context, Color.GREEN, Color.green(color));
        this.blueSlider = createSlider(context, Color.BLUE, Color.blue(color));
        // A track color of 0 marks the alpha slider; createSlider and onProgressChanged both test
        // for it.
        this.alphaSlider = createSlider(context, 0, Color.alpha(color));
        addView(this.redSlider);
        addView(this.greenSlider);
        addView(this.blueSlider);
        addView(this.alphaSlider);
    }

    /**
     * Returns a new list on every call: 42 presets, each with two to four ARGB colors given in
     * gradient order.
     */
    private ArrayList<int[]> getDefaultColors() {
        ArrayList<int[]> arrayList = new ArrayList(42);
        arrayList.add(new int[]{-2350300, -1553075, -757648});
        arrayList.add(new int[]{-16762251, -15766095, -15288083});
        arrayList.add(new int[]{-16751567, -16727199, -16711808});
        arrayList.add(new int[]{-269312, -198564, -132167});
        arrayList.add(new int[]{-48128, -3201536, -7659008});
        arrayList.add(new int[]{-65444, -33536});
        arrayList.add(new int[]{-16768101, -16726815});
        arrayList.add(new int[]{-11342650, -10827782});
        arrayList.add(new int[]{-1159754, -3849221});
        arrayList.add(new int[]{-3707425, -1853457});
        arrayList.add(new int[]{-10824921, -6035579});
        arrayList.add(new int[]{-27648, -41415});
        arrayList.add(new int[]{-2765117, -1843767});
        arrayList.add(new int[]{-2157013, -1329628});
        arrayList.add(new int[]{-65409, -129});
        arrayList.add(new int[]{-16711809, -16744705});
        arrayList.add(new int[]{-65345, -13893544});
        arrayList.add(new int[]{-13911553, -16491101});
        arrayList.add(new int[]{-3684409, -14342875});
        arrayList.add(new int[]{-7763575, -14342875});
        arrayList.add(new int[]{-7424, -6422528});
        arrayList.add(new int[]{-1114339, -16734209});
        arrayList.add(new int[]{-2194019, -14087402});
        arrayList.add(new int[]{-47, -3735553});
        arrayList.add(new int[]{-73, -3735645});
        arrayList.add(new int[]{-14637, -55});
        arrayList.add(new int[]{-2031617, -16711681});
        arrayList.add(new int[]{-129, -5046455, -16711785});
        arrayList.add(new int[]{-6953579, -16718592, -16762835});
        arrayList.add(new int[]{-56484, -34816, -12288});
        arrayList.add(new int[]{-57046, -2046, -16724254});
        arrayList.add(new int[]{-28993, -65409, -65452});
        arrayList.add(new int[]{-2383701, -9301469, -13954538});
        arrayList.add(new int[]{-33251, -40129, -4259840});
        arrayList.add(new int[]{-4266023, -461354, -270400});
        arrayList.add(new int[]{-15987700, -12829636, -10921639});
        arrayList.add(new int[]{-65536, -256, -16711681, -16711936});
        arrayList.add(new int[]{-51900, -4252, -9961473, -12910713});
        arrayList.add(new int[]{-4063169, -927230, -9969184, -16742329});
        arrayList.add(new int[]{-65421, -213, -16717057, -16711901});
        arrayList.add(new int[]{-4785664, -3328, -25581, -16732432});
        arrayList.add(new int[]{-2537472, -3619072, -7420672, -16737895});
        return arrayList;
    }

    // Saved patterns are stored as "c1,c2,...:c1,c2,..." in shared preferences
    private ArrayList<int[]> getSavedColors() {
        // Parses only on the first call; later calls return the same list, so additions stay in
        // memory until saveColorPatterns writes them.
        if (this.savedColors == null) {
            this.savedColors = new ArrayList();
            String string = getContext().getSharedPreferences("COLOR", Context.MODE_PRIVATE).getString("PREF_COLOR_PATTERN", null);
            if (!(string == null || string.length() == 0)) {
                // An entry that fails to parse is logged and skipped, so "1,2:x,3" loads as a
                // single pattern {1,2}.
                for (String entry : string.split(":")) {
                    try {
                        String[] parts = entry.split(",");
                        int[] colors = new int[parts.length];
                        for (int i = 0; i < parts.length; i++) {
                            colors[i] = Integer.parseInt(parts[i]);
                        }
                        this.savedColors.add(colors);
                    } catch (Exception e) {
                        Log.e("Color", e.getMessage());
                    }
                }
            }
        }
        return this.savedColors;
    }

    /**
     * Writes the cached list back in the colon and comma form that getSavedColors reads; for
     * example {{1,2},{3}} becomes "1,2:3". An empty list is stored as "".
     */
    public final void saveColorPatterns() {
        ArrayList<int[]> patterns = getSavedColors();
        if (patterns == null || patterns.size() <= 0) {
            SharedPreferences.Editor edit = getContext().getSharedPreferences("COLOR", Context.MODE_PRIVATE).edit();
            edit.putString("PREF_COLOR_PATTERN", "");
            // commit writes the preferences synchronously before returning.
            edit.commit();
            return;
        }
        int i;
        StringBuffer stringBuffer = new StringBuffer();
        for (i = 0; i < patterns.size(); i++) {
            if (i != 0) {
                stringBuffer.append(":");
            }
            int[] colors = patterns.get(i);
            for (int j = 0; j < colors.length; j++) {
                if (j != 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(Integer.toString(colors[j]));
            }
        }
        String pattern = stringBuffer.toString();
        if (pattern != null) {
            SharedPreferences.Editor edit = getContext().getSharedPreferences("COLOR", Context.MODE_PRIVATE).edit();
            edit.putString("PREF_COLOR_PATTERN", pattern);
            edit.commit();
        }
    }

    /**
     * Flashes the pattern button, fading its background from a preset color to 0 (fully
     * transparent), then stores the preview's current colors as the newest saved pattern.
     */
    public void addCurrentPattern() {
        Object startColor = -336640;
        Object endColor = 0;
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ColorPaletteView.this.patternButton.setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });
        animator.start();
        // Copies the colors into an int array, so later edits to the gradient don't change the
        // saved pattern.
        ArrayList<Integer> colors = this.previewText.getThemeTextColor().colors;
        int[] pattern = new int[colors.size()];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = colors.get(i);
        }
        // Inserting at index 0 puts the newest pattern first; saving right away keeps the stored
        // list in step with the cache.
        getSavedColors().add(0, pattern);
        saveColorPatterns();
    }

    /**
     * Runs after a drag ends. It orders the swatches by their current left edge, which includes
     * the dragged swatch's manual offset, and then rebuilds the row in that order.
     */
    public void sortSwatches() {
        Collections.sort(this.swatches, new Comparator<ColorSwatch>() {
            public int compare(ColorSwatch first, ColorSwatch second) {
                return Integer.compare(first.getLeft(), second.getLeft());
            }
        });
        // Removing and re-adding the swatches puts them in sorted order after the pattern button,
        // which stays first because it is never removed. The relayout then snaps the dragged
        // swatch into a slot.
        Iterator<ColorSwatch> it = this.swatches.iterator();
        while (it.hasNext()) {
            this.swatchLayout.removeView(it.next());
        }
        it = this.swatches.iterator();
        while (it.hasNext()) {
            this.swatchLayout.addView(it.next());
        }
        // Rebuilds the gradient so its color order follows the new swatch order.
        updateThemeColors();
    }

    /**
     * Collects the colors of active swatches in list order, then rewrites the swatches so those
     * colors fill the first positions and the rest are cleared. For example, [red, empty, blue,
     * empty, empty] becomes [red, blue, empty, empty, empty], with colors [red, blue].
     */
    public void updateThemeColors() {
        this.previewText.getThemeTextColor().colors.clear();
        for (ColorSwatch colorSwatch : this.swatches) {
            if (colorSwatch.isActive()) {
                this.previewText.getThemeTextColor().colors.add(Integer.valueOf(colorSwatch.getColor()));
            }
            // Every swatch is marked inactive during collection; the second loop decides which
            // ones become active again.
            colorSwatch.setActive(false);
        }
        ArrayList<Integer> colors = this.previewText.getThemeTextColor().colors;
        for (int i = 0; i < this.swatches.size(); i++) {
            if (i <= colors.size() - 1) {
                this.swatches.get(i).setColor(colors.get(i));
                this.swatches.get(i).setActive(true);
            } else {
                this.swatches.get(i).setColor(0);
                this.swatches.get(i).setActive(false);
            }
            this.swatches.get(i).invalidate();
        }
        this.previewText.invalidate();
    }

    /**
     * The live GradientSettings of the preview, including the edits made in this view.
     */
    public GradientSettings getThemeColor() {
        return this.previewText.getThemeTextColor();
    }

    /**
     * Selects the clicked swatch. An inactive one loads 0 into all four sliders, alpha included.
     */
    public void onClick(View view) {
        int color;
        this.selectedSwatch = (ColorSwatch) view;
        if (this.selectedSwatch.isActive()) {
            color = this.selectedSwatch.getColor();
        } else {
            color = 0;
        }
        // selectedSwatch already points at the new swatch, so each of these calls that changes a
        // value writes a color made from partly updated sliders into it, until all four channels
        // are set.
        this.redSlider.seekBar.setProgress(Color.red(color));
        this.greenSlider.seekBar.setProgress(Color.green(color));
        this.blueSlider.seekBar.setProgress(Color.blue(color));
        this.alphaSlider.seekBar.setProgress(Color.alpha(color));
        for (View swatch : this.swatches) {
            swatch.setSelected(false);
        }
        this.selectedSwatch.setSelected(true);
        this.previewText.invalidate();
        // Choosing a swatch also returns from the pattern list to the grid and sliders.
        closePatternPanel();
    }

    /**
     * Does nothing when the panel is not open. Otherwise it restores the grid and sliders.
     */
    public final void closePatternPanel() {
        LinearLayout panel = this.patternPanel;
        if (panel != null) {
            removeView(panel);
            // Clearing the field is what togglePatternPanel checks to decide whether to open or
            // close.
            this.patternPanel = null;
            this.palettePanel.setVisibility(View.VISIBLE);
            this.redSlider.setVisibility(View.VISIBLE);
            this.greenSlider.setVisibility(View.VISIBLE);
            this.blueSlider.setVisibility(View.VISIBLE);
            this.alphaSlider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one 0–255 channel slider. trackColor tints the track and also identifies the channel:
     * 0 means alpha, which gets the alpha label, and any other value gets no label.
     */
    public final SizeSliderPanel createSlider(Context context, final int trackColor, int progress) {
        int labelRes;
        if (trackColor == 0) {
            labelRes = R.string.alpha;
        } else {
            labelRes = 0;
        }
        final SizeSliderPanel slider = new SizeSliderPanel(context, labelRes, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        slider.setPadding(0, 0, 0, 0);
        slider.seekBar.setBackgroundColor(trackColor);
        slider.seekBar.setMax(255);
        slider.seekBar.setProgress(progress);
        // The value label is zero-padded to three digits, so 7 shows as "007".
        slider.valueText.setText(String.format("%03d", progress));
        slider.setStep(5);
        // Touching a slider activates the selected swatch before any progress change arrives, so
        // dragging a slider on an empty swatch gives it a color. Returning false lets the SeekBar
        // handle the touch as usual.
        slider.seekBar.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (ColorPaletteView.this.selectedSwatch == null) {
                    return false;
                }
                ColorPaletteView.this.selectedSwatch.setActive(true);
                return false;
            }
        });
        slider.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                slider.valueText.setText(String.format("%03d", value));
                int alpha = ColorPaletteView.this.alphaSlider.seekBar.getProgress();
                // Moving a color channel while fully transparent makes the color opaque
                if (alpha == 0 && trackColor != 0) {
                    ColorPaletteView.this.alphaSlider.seekBar.setProgress(255);
                    alpha = 255;
                }
                // Builds the color from all four sliders, not just this one, so each callback
                // writes the full current ARGB.
                int argb = Color.argb(alpha, ColorPaletteView.this.redSlider.seekBar.getProgress(), ColorPaletteView.this.greenSlider.seekBar.getProgress(), ColorPaletteView.this.blueSlider.seekBar.getProgress());
                // Only an active swatch takes the new color; for an inactive one the change
                // reaches only the slider label and a redraw.
                if (ColorPaletteView.this.selectedSwatch != null && ColorPaletteView.this.selectedSwatch.isActive()) {
                    ColorPaletteView.this.selectedSwatch.setColor(argb);
                    ColorPaletteView.this.selectedSwatch.invalidate();
                    // index counts the swatches before the selected one, so it is the selected
                    // swatch's position. For the third swatch it is 2, which replaces colors[2],
                    // or is appended if the list is shorter.
                    int index = 0;
                    for (ColorSwatch colorSwatch : ColorPaletteView.this.swatches) {
                        if (colorSwatch.equals(ColorPaletteView.this.selectedSwatch)) {
                            ArrayList<Integer> colors = ColorPaletteView.this.previewText.getThemeTextColor().colors;
                            if (index <= colors.size() - 1) {
                                colors.set(index, argb);
                            } else {
                                colors.add(argb);
                            }
                        } else {
                            index++;
                        }
                    }
                }
                ColorPaletteView.this.previewText.invalidate();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return slider;
    }

    /**
     * Opens the panel if it is closed, otherwise closes it. Opening hides the grid and sliders. The
     * list starts on the default patterns, and the spinner switches between lists.
     * Sizes 420, 20 and 12 are raw pixels.
     */
    public static void togglePatternPanel(ColorPaletteView paletteView) {
        // A second tap on the pattern button closes the open panel.
        if (paletteView.patternPanel != null) {
            paletteView.closePatternPanel();
            return;
        }
        // Hides the grid and sliders so the pattern panel takes their place below the swatch row.
        paletteView.palettePanel.setVisibility(View.GONE);
        paletteView.redSlider.setVisibility(View.GONE);
        paletteView.greenSlider.setVisibility(View.GONE);
        paletteView.blueSlider.setVisibility(View.GONE);
        paletteView.alphaSlider.setVisibility(View.GONE);
        Context context = paletteView.getContext();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 10.0f);
        paletteView.patternPanel = new LinearLayout(context);
        paletteView.patternPanel.setLayoutParams(layoutParams);
        paletteView.patternPanel.setOrientation(LinearLayout.VERTICAL);
        // The list starts on a fresh copy of the default patterns; the adapter is shared with the
        // listeners below so they can switch or change its content.
        PatternAdapter patternAdapter = new PatternAdapter(context, R.layout.color_pattern_list, paletteView.getDefaultColors());
        // List height and the margins are raw pixels, not scaled by density.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 420, 1.0f);
        layoutParams.setMargins(0, 20, 0, 20);
        ListView listView = new ListView(context);
        listView.setLayoutParams(layoutParams);
        listView.setAdapter(patternAdapter);
        listView.setOnItemClickListener(new PatternClickListener(paletteView, patternAdapter));
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 10.0f);
        layoutParams.setMargins(0, 0, 0, 12);
        Spinner spinner = new Spinner(context);
        spinner.setLayoutParams(layoutParams);
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arrayAdapter.add(context.getString(R.string.default_color_pattern));
        arrayAdapter.add(context.getString(R.string.my_color_pattern));
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new PatternSelectListener(paletteView, patternAdapter));
        // The long-press listener also receives the spinner, so it can tell which list is showing.
        listView.setOnItemLongClickListener(new PatternLongClickListener(paletteView, spinner, context, patternAdapter));
        paletteView.patternPanel.addView(listView);
        paletteView.patternPanel.addView(spinner);
        // Added as the last child, so the panel appears below the swatch row.
        paletteView.addView(paletteView.patternPanel);
    }
}
