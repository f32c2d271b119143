/*
 * Cancels the dialog whose button was clicked, whatever button id is passed.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override 
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
