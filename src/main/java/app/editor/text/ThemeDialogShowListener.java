/*
 * Once the theme dialog is on screen, gives its neutral button a PatternSaveListener built around
 * this listener, which holds the palette view. The constructor's opener argument is not stored.
 */
package app.editor.text;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.colorpicker.view.ColorPaletteView;

public class ThemeDialogShowListener implements DialogInterface.OnShowListener {
    public final ColorPaletteView palette;

    public ThemeDialogShowListener(ThemeDialogOpener themeDialogOpener, ColorPaletteView palette) {
        this.palette = palette;
    }

    /**
     * AlertDialog.getButton returns the button only after the dialog is shown, which is why this
     * is done in onShow.
     */
    public void onShow(final DialogInterface dialog) {
        // Replaces the neutral button's handler so the dialog stays open on click
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new PatternSaveListener(this));
    }
}
