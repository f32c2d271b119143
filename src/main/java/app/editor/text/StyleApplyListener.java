/*
 * Applies the style of the style dialog's preview text to the editor's selected text when the
 * positive button is pressed. Only styling is copied: text colors, shadow, stroke, background box,
 * line spacing, kerning and curve. Text, font, size and angle stay as they were. Afterwards the
 * target saves its state and is measured and drawn again.
 */
package app.editor.text;

import android.content.DialogInterface;

public class StyleApplyListener implements DialogInterface.OnClickListener {

    public final TextEditLayout editor;
    public final TextStyleView preview;

    public StyleApplyListener(TextEditLayout layout, TextStyleView styleView) {
        this.editor = layout;
        this.preview = styleView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextImageView source = this.preview.previewText;
        TextImageView target = this.editor.selectedText;
        // Does nothing if the selection is gone by the time the button is pressed, or if the
        // preview holds no text view.
        if (target != null && source != null) {
            target.setTextColor(source.getTextColor());
            target.setThemeTextColor(source.getThemeTextColor());
            target.shadowRadius = source.shadowRadius;
            target.shadowDx = source.shadowDx;
            target.shadowDy = source.shadowDy;
            target.shadowColor = source.shadowColor;
            target.setStrokeWidthScale(source.getStrokeWidthScale());
            target.setStrokeColor(source.getStrokeColor());
            target.setBackgroundColor(source.getBackgroundColor());
            target.setBackgroundOffsetX(source.getBackgroundOffsetX());
            target.setBackgroundOffsetY(source.getBackgroundOffsetY());
            target.setBackgroundCornerRadius(source.getBackgroundCornerRadius());
            target.setLineSpacing(source.getLineSpacing());
            target.setKerning(source.getKerning());
            target.setCurvingAngle(source.getCurvingAngle());
            target.saveState(this.editor.getContext());
            target.requestLayout();
            target.invalidate();
        }
    }
}
