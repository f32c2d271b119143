/*
 * Builds an AlertDialog holding a multi-line EditText but does not show it. The caller sets
 * listener and calls dialog.show(), and pressing Done then reads the field's current text.
 */
package app.editor.text;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.widget.EditText;

import com.app.postermaker2020.R;

/**
 * Asks for a text. Done hands the typed text to the listener with the font and alignment the
 * dialog was opened with; Cancel reports nothing.
 */
public class TextEditDialog {
    public AlertDialog dialog;
    public EditText editText;
    /**
     * This may stay null, in which case Done just closes the dialog; it is read at click time, so
     * it can be set at any point before the tap.
     */
    public OnTextEditedListener listener;

    public interface OnTextEditedListener {
        void onTextEdited(TextEditDialog dialog, String text, FontItem font, Paint.Align textAlign);
    }

    public TextEditDialog(Context context, String text, final FontItem font, final Paint.Align align) {
        this.editText = new EditText(context);
        this.editText.setSingleLine(false);
        this.editText.setMinLines(3);
        this.editText.setText(text);
        this.dialog = new AlertDialog.Builder(context).setView(this.editText).setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (TextEditDialog.this.listener != null) {
                    // font and align are captured by the anonymous class, so they are fixed at
                    // construction; the text is passed unchecked and may be empty.
                    TextEditDialog.this.listener.onTextEdited(TextEditDialog.this, TextEditDialog.this.editText.getText().toString(), font, align);
                }
            }
        }).setNegativeButton(R.string.cancel, null).create();
    }
}
