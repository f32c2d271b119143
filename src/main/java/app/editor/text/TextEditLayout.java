/*
 * Hosts the text layer of the image editor. A background image is fitted and centered, text items
 * sit at their stored offsets, and at most one selected item has a toolbar, an optional slider
 * panel and an optional move pad around it. Selection flows from addText and onRelease into
 * showToolbar, which builds a new toolbar and wires its buttons to edit, font, size, tilt, style,
 * move and delete actions. Touching the layout itself clears the selection on down and reports to
 * the touch listener on up. textViews keeps items in the order they were added or brought forward,
 * and the last one draws on top.
 */
package app.editor.text;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.editor.widget.FitSize;
import com.app.postermaker2020.EditActivity;
import com.app.postermaker2020.R;

import java.util.ArrayList;
import java.util.EventListener;

public class TextEditLayout extends RelativeLayout implements TextImageView.TextImageViewEventListener {

    /**
     * Background view; onLayout sizes it to the bitmap's fitted rectangle, not to the whole
     * layout.
     */
    public ImageView imageView;
    public Bitmap backgroundBitmap;
    /**
     * Item the toolbar actions work on, or null. deselectText does not clear it, so callers set it
     * to null themselves.
     */
    public TextImageView selectedText;
    /**
     * The same items as the layout's text children, in stacking order; a reselected item moves to
     * the end.
     */
    public ArrayList<TextImageView> textViews = new ArrayList<>();
    public TouchImageListener touchListener;
    /**
     * Null whenever no toolbar is attached; layoutToolbar and the size and tilt handlers read it.
     */
    public TextToolbar toolbar;
    public SizeSliderPanel sliderPanel;
    public FontPickerDialog fontPicker;
    /**
     * Drag pad added by MoveButtonListener; onLayout keeps it centered on the bottom edge.
     */
    public View moveOverlay;


    public TextEditLayout(Context context) {
        super(context);
        RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.imageView = new ImageView(context);
        this.imageView.setLayoutParams(layoutParams);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        this.addView(this.imageView);
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        TextEditLayout.this.deselectText();
                        // deselectText leaves selectedText set, so a touch on the layout clears it
                        // here.
                        TextEditLayout.this.selectedText = null;
                        break;
                    // The cast needs touchListener to be an EditActivity.EditorCallback, set
                    // through setOnTouchImageListener before the first touch ends.
                    case MotionEvent.ACTION_UP:
                        ((EditActivity.EditorCallback) TextEditLayout.this.touchListener).onTouchImage(TextEditLayout.this);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Static entry point for the button listeners; it does the same as removeOverlays.
     */
    public static void dismissOverlays(TextEditLayout editor) {
        editor.removeOverlays();
    }

    // The slider sits above the selected text, the toolbar below it (or above when it doesn't fit).
    public void layoutToolbar() {
        if (this.toolbar != null && this.selectedText != null) {
            int y;
            int x;
            if (this.sliderPanel != null) {
                // Example: text top 200 and panel height 60 put the panel at 128. A 12-pixel gap
                // separates text, panel and toolbar throughout.
                y = (this.selectedText.getTop() - this.sliderPanel.getHeight()) - 12;
                if (y < 0) {
                    y = 0;
                }
                this.sliderPanel.layout(0, y, this.sliderPanel.getWidth(), this.sliderPanel.getHeight() + y);
            }
            x = this.selectedText.getLeft();
            int belowText = this.selectedText.getBottom() + 12;
            // Horizontally the toolbar starts at the text's left edge, clamped so it stays inside
            // the layout's width.
            if (x < 0) {
                x = 0;
            } else if (this.toolbar.getWidth() + x > getWidth()) {
                x = getWidth() - this.toolbar.getWidth();
            }
            y = belowText;
            // Example: layout 800 tall, text bottom 700 and toolbar 120 tall give 712+120 > 800.
            // With no panel and text top 500, the toolbar moves up to 368.
            if (this.toolbar.getHeight() + y > getHeight()) {
                if (this.sliderPanel != null) {
                    y = (this.sliderPanel.getTop() - this.toolbar.getHeight()) - 12;
                } else {
                    y = (this.selectedText.getTop() - this.toolbar.getHeight()) - 12;
                }
                // If it would still start above the top, it goes just below the panel's height, or
                // to 0 when there is no panel.
                if (y < 0) {
                    if (this.sliderPanel != null) {
                        y = this.sliderPanel.getHeight();
                    } else {
                        y = 0;
                    }
                }
            }
            this.toolbar.layout(x, y, x + this.toolbar.getWidth(), y + this.toolbar.getHeight());
        }
    }

    /**
     * Removes the selected look and every overlay, including the toolbar view. The selected item
     * itself stays in selectedText.
     */
    public void deselectText() {
        if (this.selectedText != null) {
            this.selectedText.selected = false;
            this.selectedText.setBackgroundResource(0);
        }
        // The toolbar is removed and forgotten here because removeOverlays only calls hide() on
        // it.
        if (this.toolbar != null) {
            removeView(this.toolbar);
            this.toolbar = null;
        }
        removeOverlays();
    }

    /**
     * Removes and forgets the slider panel and move pad. The toolbar stays attached, so this can
     * run before a button action without losing the toolbar.
     */
    public final void removeOverlays() {
        if (this.toolbar != null) {
            this.toolbar.hide();
        }
        if (this.sliderPanel != null) {
            removeView(this.sliderPanel);
            this.sliderPanel = null;
        }
        if (this.moveOverlay != null) {
            removeView(this.moveOverlay);
            this.moveOverlay = null;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (this.backgroundBitmap != null) {
            float containerWidth = (float) getWidth();
            float containerHeight = (float) getHeight();
            float aspectRatio = ((float) this.backgroundBitmap.getWidth()) / ((float) this.backgroundBitmap.getHeight());
            FitSize imageSize;
            int left;
            int top;
            // Fit-center: if the container is relatively wider than the bitmap, the image takes
            // the full height. Example: a 1000x500 container and an 800x800 bitmap give 2 ≥ 1, so
            // the image is 500x500 at left 250, top 0.
            if (containerWidth / containerHeight >= aspectRatio) {
                imageSize = new FitSize(aspectRatio * containerHeight, containerHeight);
            } else {
                imageSize = new FitSize(containerWidth, containerWidth / aspectRatio);
            }
            left = 0 + ((int) (((double) (getWidth() - imageSize.width)) * 0.5d));
            top = 0 + ((int) (((double) (getHeight() - imageSize.height)) * 0.5d));
            this.imageView.layout(left, top, (int) (imageSize.width + left), (int) (imageSize.height + top));
        } else {
            // Without a bitmap the image view is only centered at its current size.
            int x = 0 + ((int) (((double) (getWidth() - this.imageView.getWidth())) * 0.5d));
            int y = 0 + ((int) (((double) (getHeight() - this.imageView.getHeight())) * 0.5d));
            this.imageView.layout(x, y, this.imageView.getWidth() + x, this.imageView.getHeight() + y);
        }
        if (this.textViews != null) {
            // Each item is placed from its stored offsets rather than its current frame, so drags
            // and earlier positions survive relayout.
            for (TextImageView text : this.textViews) {
                int x = text.viewLeft;
                int y = text.viewTop;
                text.layout(x, y, text.getWidth() + x, text.getHeight() + y);
            }
        }
        if (this.moveOverlay != null) {
            // Example: a 1000-wide layout and a 200-wide pad put the pad's left edge at 400, its
            // bottom on the layout's bottom.
            int left = (int) ((getWidth() - this.moveOverlay.getWidth()) * 0.5F);
            int top = getHeight() - this.moveOverlay.getHeight();
            this.moveOverlay.layout(left, top, this.moveOverlay.getWidth() + left, this.moveOverlay.getHeight() + top);
        }
        // Runs last, so the toolbar and panel are placed against the text's final bounds.
        layoutToolbar();
    }

    public void setOnTouchImageListener(TouchImageListener listener) {
        this.touchListener = listener;
    }

    /**
     * Replacing the image removes every text item and the selection before the new bitmap is
     * shown.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        if (this.backgroundBitmap != null) {
            this.imageView.setImageBitmap(null);
            this.backgroundBitmap = null;
        }
        this.backgroundBitmap = bitmap;
        if (this.textViews != null) {
            for (int i = 0; i < this.textViews.size(); i++) {
                removeView(this.textViews.get(i));
            }
            this.textViews.clear();
            this.selectedText = null;
        }
        deselectText();
        this.imageView.setImageBitmap(this.backgroundBitmap);
        getWidth();
        getHeight();
    }

    /**
     * Does nothing until a background bitmap is set. The new item is added on top and becomes the
     * selection with a new toolbar. Earlier items lose their selected look.
     */
    public void addText(String text, FontItem font, Paint.Align textAlign) {
        if (this.backgroundBitmap != null) {
            if (this.textViews == null) {
                this.textViews = new ArrayList<>();
            } else {
                for (TextImageView view : this.textViews) {
                    view.setBackgroundResource(0);
                    view.selected = false;
                }
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextImageView textView = new TextImageView(getContext(), text);
            textView.setLayoutParams(params);
            textView.setTextImageViewEventListener(this);
            textView.setFont(font);
            textView.setTextAlign(textAlign);
            addView(textView);
            this.textViews.add(textView);
            this.selectedText = textView;
            showToolbar();
        }
    }

    /**
     * Tapping the selected item again deselects it. Tapping another item selects it and brings it
     * to the front of both the child list and textViews, then shows the toolbar.
     */
    @Override
    public void onRelease(TextImageView view) {
        deselectText();
        if (this.selectedText == view) {
            this.selectedText = null;
            return;
        }
        this.selectedText = view;
        if (this.textViews.size() > 0) {
            // Removing and re-adding puts the view last among the children, so it draws above the
            // other items.
            removeView(view);
            addView(view);
            this.textViews.remove(view);
            this.textViews.add(view);
        }
        showToolbar();
    }

    /**
     * Keeps the toolbar and slider panel following the text while it is dragged.
     */
    @Override
    public void onMove(TextImageView view) {
        layoutToolbar();
    }

    /**
     * Starts from a clean state: deselectText removes any previous toolbar and overlays but keeps
     * selectedText, which this then marks and decorates.
     */
    public void showToolbar() {
        deselectText();
        if (this.selectedText != null) {
            this.selectedText.selected = true;
            this.selectedText.setBackgroundResource(R.drawable.grey_border);
            this.toolbar = new TextToolbar(getContext());
            this.toolbar.deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete takes the item out of both the view tree and textViews, so onLayout
                    // no longer places it.
                    TextEditLayout.this.deselectText();
                    TextEditLayout.this.removeView(TextEditLayout.this.selectedText);
                    TextEditLayout.this.textViews.remove(TextEditLayout.this.selectedText);
                    TextEditLayout.this.selectedText = null;
                }
            });
            this.toolbar.editButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the text dialog filled from the selected item. Returning empty text
                    // deletes the item; other text replaces text, font and alignment and triggers
                    // a new measure.
                    TextEditLayout.dismissOverlays(TextEditLayout.this);
                    TextEditDialog dialog = new TextEditDialog(TextEditLayout.this.getContext(), TextEditLayout.this.selectedText.getText(), TextEditLayout.this.selectedText.getFont(), TextEditLayout.this.selectedText.getTextAlign());
                    dialog.listener = new TextEditDialog.OnTextEditedListener() {
                        @Override
                        public void onTextEdited(TextEditDialog dialog, String text, FontItem font, Paint.Align textAlign) {
                            if (text != null && TextEditLayout.this.selectedText != null) {
                                if (text.length() == 0) {
                                    TextEditLayout.this.deselectText();
                                    TextEditLayout.this.removeView(TextEditLayout.this.selectedText);
                                    TextEditLayout.this.textViews.remove(TextEditLayout.this.selectedText);
                                    TextEditLayout.this.selectedText = null;
                                    return;
                                }
                                TextEditLayout.this.selectedText.setText(text);
                                TextEditLayout.this.selectedText.setFont(font);
                                TextEditLayout.this.selectedText.setTextAlign(textAlign);
                                TextEditLayout.this.selectedText.requestLayout();
                            }
                        }
                    };
                    dialog.dialog.show();
                }
            });
            this.toolbar.fontButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextEditLayout.dismissOverlays(TextEditLayout.this);
                    // The picker is built once and reused, so its starting font name comes from
                    // the first item that opened it. Its listener applies each choice to whatever
                    // item is selected at that moment.
                    if (TextEditLayout.this.fontPicker == null) {
                        TextEditLayout.this.fontPicker = new FontPickerDialog(TextEditLayout.this.getContext(), TextEditLayout.this.selectedText.getFont().name);
                        TextEditLayout.this.fontPicker.selectListener = new FontPickerDialog.FontSelectListener() {
                            @Override
                            public void onFontSelected(FontItem font) {
                                if (TextEditLayout.this.selectedText != null) {
                                    TextEditLayout.this.selectedText.setFont(font);
                                    TextEditLayout.this.selectedText.requestLayout();
                                }
                            }
                        };
                    }
                    TextEditLayout.this.fontPicker.showDialog();
                }
            });
            this.toolbar.sizeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Size and tilt work as toggles. Any panel is removed first, and pressing the
                    // already selected button only unselects it.
                    if (TextEditLayout.this.sliderPanel != null) {
                        TextEditLayout.this.removeView(TextEditLayout.this.sliderPanel);
                        TextEditLayout.this.sliderPanel = null;
                    }
                    if (TextEditLayout.this.toolbar.sizeButton.isSelected()) {
                        TextEditLayout.this.toolbar.sizeButton.setSelected(false);
                        return;
                    }
                    TextEditLayout.this.toolbar.setButtonSelected(TextEditLayout.this.toolbar.sizeButton);
                    TextEditLayout.this.sliderPanel = new SizeSliderPanel(TextEditLayout.this.getContext(), R.string.size, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    TextEditLayout.this.sliderPanel.setBackgroundColor(-2013265920);
                    TextEditLayout.this.sliderPanel.setStep(10);
                    // The slider counts in fiftieths of the text size scale, so a scale of 1.0
                    // gives 50.
                    int base = (int) (TextEditLayout.this.selectedText.getCurrentTextSizeScale() * 50.0f);
                    // Let the text grow until it reaches 1.2 times the image's larger side
                    int max = (int) (((float) Math.max(TextEditLayout.this.imageView.getWidth(), TextEditLayout.this.imageView.getHeight())) * 1.2f) * base
                            / Math.max(TextEditLayout.this.selectedText.getWidth(), TextEditLayout.this.selectedText.getHeight());
                    // Example: a 600x800 image, base 50 and a 200x100 text give max = 960*50/200 =
                    // 240. If the text already exceeds that bound, the current value becomes the
                    // max so it stays on the bar.
                    if (base > max) {
                        TextEditLayout.this.sliderPanel.seekBar.setMax(base);
                    } else {
                        TextEditLayout.this.sliderPanel.seekBar.setMax(max);
                    }
                    TextEditLayout.this.sliderPanel.seekBar.setProgress(base);
                    // Shown as three digits, for example 050.
                    TextEditLayout.this.sliderPanel.valueText.setText(String.format("%03d", base));
                    TextEditLayout.this.sliderPanel.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (TextEditLayout.this.selectedText != null && TextEditLayout.this.sliderPanel != null) {
                                // Example: progress 75 sets a scale of 1.5.
                                TextEditLayout.this.selectedText.setTextSizeScale((float) ((((double) seekBar.getProgress()) * 1.0d) / 50.0d));
                                TextEditLayout.this.sliderPanel.valueText.setText(String.format("%03d", seekBar.getProgress()));
                            }
                        }
                    });
                    // The panel is placed by layoutToolbar on the next layout pass, above the
                    // text.
                    TextEditLayout.this.addView(TextEditLayout.this.sliderPanel);
                }
            });
            this.toolbar.tiltButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextEditLayout.this.sliderPanel != null) {
                        TextEditLayout.this.removeView(TextEditLayout.this.sliderPanel);
                        TextEditLayout.this.sliderPanel = null;
                    }
                    if (TextEditLayout.this.toolbar.tiltButton.isSelected()) {
                        TextEditLayout.this.toolbar.tiltButton.setSelected(false);
                        return;
                    }
                    TextEditLayout.this.toolbar.setButtonSelected(TextEditLayout.this.toolbar.tiltButton);
                    TextEditLayout.this.sliderPanel = new SizeSliderPanel(TextEditLayout.this.getContext(), R.string.tilt, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    TextEditLayout.this.sliderPanel.setBackgroundColor(-2013265920);
                    TextEditLayout.this.sliderPanel.seekBar.setMax(360);
                    TextEditLayout.this.sliderPanel.setStep(10);
                    // The slider runs 0..360 for angles -180..180
                    TextEditLayout.this.sliderPanel.seekBar.setProgress((int) (TextEditLayout.this.selectedText.getAngle() + 180.0f));
                    float angle = TextEditLayout.this.selectedText.getAngle();
                    // The label shows the sign and the whole degrees, for example -45.7 becomes
                    // -045°.
                    int value = (int) Math.abs(angle);
                    if (angle >= 0.0f) {
                        TextEditLayout.this.sliderPanel.valueText.setText(String.format("+%03d°", value));
                    } else {
                        TextEditLayout.this.sliderPanel.valueText.setText(String.format("-%03d°", value));
                    }
                    TextEditLayout.this.sliderPanel.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (seekBar != null) {
                                // Example: progress 225 sets an angle of 45, progress 0 sets -180.
                                TextEditLayout.this.selectedText.setAngle(seekBar.getProgress() - 180);
                                TextEditLayout.this.selectedText.requestLayout();
                                float angle = TextEditLayout.this.selectedText.getAngle();
                                int value = (int) Math.abs(angle);
                                if (angle >= 0.0f) {
                                    TextEditLayout.this.sliderPanel.valueText.setText(String.format("+%03d°", value));
                                } else {
                                    TextEditLayout.this.sliderPanel.valueText.setText(String.format("-%03d°", value));
                                }
                            }
                        }
                    });
                    TextEditLayout.this.addView(TextEditLayout.this.sliderPanel);
                }
            });
            this.toolbar.styleButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextEditLayout.dismissOverlays(TextEditLayout.this);
                    if (TextEditLayout.this.selectedText != null) {
                        Context context = TextEditLayout.this.getContext();
                        // The style view receives the selected item, the background and the item's
                        // offset within the image view. For example, text left 300 with image left
                        // 250 gives 50.
                        TextStyleView textStyleView = new TextStyleView(context, TextEditLayout.this.selectedText, TextEditLayout.this.backgroundBitmap, TextEditLayout.this.selectedText.getLeft() - TextEditLayout.this.imageView.getLeft(), TextEditLayout.this.selectedText.getTop() - TextEditLayout.this.imageView.getTop());
                        textStyleView.setId(R.id.text_style_layout);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setView(textStyleView);
                        // Done copies the preview's style back through StyleApplyListener; Cancel
                        // leaves the item unchanged.
                        builder.setPositiveButton(R.string.done, new StyleApplyListener(TextEditLayout.this, textStyleView));
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.create().show();
                    }
                }
            });
            // Pressing move swaps this toolbar for the drag pad and removes the toolbar.
            this.toolbar.moveButton.setOnClickListener(new MoveButtonListener(this));
            // Added after the text items, so it draws above them; layoutToolbar positions it once
            // layout runs.
            addView(this.toolbar);
        }
    }

    /**
     * Has no methods of its own; the touch handler casts the stored listener to
     * EditActivity.EditorCallback to call onTouchImage.
     */
    public interface TouchImageListener extends EventListener {
    }
}
