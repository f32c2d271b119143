package app.editor.text;

import android.view.View;

public class ThemeResetListener implements View.OnClickListener {
    public final ThemeDialogShowListener showListener;

    public ThemeResetListener(ThemeDialogShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Stores the current pattern while leaving the dialog open.
     */
    public void onClick(View v) {
        this.showListener.palette.addCurrentPattern();
    }
}
