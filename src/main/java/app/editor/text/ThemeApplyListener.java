/*
 * Handles the theme dialog's positive button. It reads the theme from the palette view, installs
 * that theme on the preview, hands a clone to the theme button, and redraws both. It reaches the
 * editor through the opener and the opener's selector.
 */
package app.editor.text;

import android.content.DialogInterface;

import app.colorpicker.model.GradientSettings;
import app.colorpicker.view.ColorPaletteView;

public class ThemeApplyListener implements DialogInterface.OnClickListener {
    public final ColorPaletteView palette;
    public final ThemeDialogOpener opener;

    public ThemeApplyListener(ThemeDialogOpener opener, ColorPaletteView palette) {
        this.opener = opener;
        this.palette = palette;
    }

    public void onClick(DialogInterface dialog, int which) {
        GradientSettings theme = this.palette.getThemeColor();
        this.opener.selector.owner.previewText.setThemeTextColor(theme);
        this.opener.selector.owner.previewText.invalidate();
        // A clone is passed because setThemeColor resets spread and orientation on the object it
        // receives.
        this.opener.selector.owner.themeButton.setThemeColor(theme.clone());
        this.opener.selector.owner.themeButton.invalidate();
    }
}
