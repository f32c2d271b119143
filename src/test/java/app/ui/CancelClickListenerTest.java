/*
 * Checks that CancelClickListener on a dialog button cancels the dialog, which fires its cancel
 * listener and dismisses it.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CancelClickListenerTest {
    @Test
    public void buttonCancelsTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda record the call.
        boolean[] cancelled = {false};
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("m")
                .setNegativeButton("Cancel", new CancelClickListener())
                .setOnCancelListener(d -> cancelled[0] = true).show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The cancel listener is delivered through the main looper, so it runs only after idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
    }
}
