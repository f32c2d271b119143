/*
 * Click listener that saves the current pattern by calling addCurrentPattern on the palette held
 * by the given ThemeDialogShowListener.
 */
package app.editor.text;

import android.view.View;

public class PatternSaveListener implements View.OnClickListener {
    public final ThemeDialogShowListener showListener;

    public PatternSaveListener(ThemeDialogShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Stores the current pattern while leaving the dialog open.
     */
    public void onClick(View v) {
        this.showListener.palette.addCurrentPattern();
    }
}
