/*
 * Opens a dialog around a new palette view each time the theme button is clicked. The palette view
 * is seeded with the preview text and the selector's background bitmap and offsets. Done applies
 * the theme through ThemeApplyListener and cancel just closes the dialog, while the save button
 * gets its real handler only once the dialog is shown.
 */
package app.editor.text;

import android.app.AlertDialog;
import android.view.View;

import app.colorpicker.view.ColorPaletteView;

import com.app.postermaker2020.R;

public class ThemeDialogOpener implements View.OnClickListener {
    public final StyleSelectListener selector;

    public ThemeDialogOpener(StyleSelectListener selector) {
        this.selector = selector;
    }

    public void onClick(View v) {
        final ColorPaletteView palette = new ColorPaletteView(selector.context, selector.owner.previewText, selector.bitmap, selector.offsetX, selector.offsetY);
        AlertDialog.Builder builder = new AlertDialog.Builder(selector.context);
        builder.setPositiveButton(R.string.done, new ThemeApplyListener(this, palette));
        builder.setNeutralButton(R.string.save, null);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setView(palette);
        AlertDialog dialog = builder.create();
        // The show listener is attached before show() so that it runs once the dialog's buttons
        // exist.
        dialog.setOnShowListener(new ThemeDialogShowListener(this, palette));
        dialog.show();
    }
}
