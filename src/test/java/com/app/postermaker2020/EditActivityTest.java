/*
 * Robolectric tests of the poster editor. It opens on a solid background colour passed in the
 * intent. A tap on the background opens a text dialog, and the test types into it. Save then
 * writes a PNG of the poster, shows the interstitial ad and opens the creations screen. The save
 * test checks the file pixel by pixel against where the text lies on screen.
 */
package com.app.postermaker2020;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import app.editor.text.TextImageView;
import app.ui.InterstitialAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * The background colour sent to the editor and expected in every uncovered pixel of the saved
     * poster.
     */
    static final int RED = 0xFFF44336;

    EditActivity open() {
        // Clears the ad singleton so the save flow starts from a fresh manager.
        InterstitialAdManager.instance = null;
        return Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("color", RED)).setup().get();
    }

    void typeAfterTap(EditActivity activity, String text) {
        View layout = activity.editLayout;
        long now = SystemClock.uptimeMillis();
        // The tap lands 5 px inside the bottom-right corner, on the background rather than on a
        // text.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, layout.getWidth() - 5, layout.getHeight() - 5, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, layout.getWidth() - 5, layout.getHeight() - 5, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A tap on the background opens the text dialog; Done adds the typed text, or nothing
    // when it is empty.
    @Test
    public void tapAddsTypedText() {
        EditActivity activity = open();
        typeAfterTap(activity, "Hello\nWorld");
        assertEquals(1, activity.editLayout.textViews.size());
        // The newline splits the text into two lines.
        assertEquals(2, activity.editLayout.textViews.get(0).lines.length);
        typeAfterTap(activity, "");
        assertEquals(1, activity.editLayout.textViews.size());
    }

    // On a phone, a text added by tap and Done lies on the poster; Save writes the poster
    // as a PNG at the bitmap's size with the text where it shows, then the ad shows and closes and
    // the creations screen lists the file.
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void saveWritesPosterAndOpensCreations() {
        EditActivity activity = open();
        typeAfterTap(activity, "HHHH");
        TextImageView text = activity.editLayout.textViews.get(0);
        ImageView image = activity.editLayout.imageView;
        assertTrue(text.getLeft() >= image.getLeft() && text.getTop() >= image.getTop() && text.getRight() <= image.getRight() && text.getBottom() <= image.getBottom());
        ((ViewGroup) activity.editLayout.getParent()).getChildAt(0).performClick();
        File[] files = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).listFiles();
        // Exactly one file must exist after one save.
        assertEquals(1, files.length);
        Bitmap poster = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(1080, poster.getWidth());
        assertEquals(1080, poster.getHeight());
        // The bottom-right corner holds no text, so it keeps the background colour.
        assertEquals(RED, poster.getPixel(1079, 1079));
        int[] pixels = new int[1080 * 1080];
        poster.getPixels(pixels, 0, 1080, 0, 0, 1080, 1080);
        // Maps screen pixels to poster pixels. For example, an image 540 px wide gives a scale of
        // 2, and a text 100 px from the image's left maps to x 200.
        float scale = 1080f / image.getWidth();
        // floor on the near edge and ceil on the far edge widen the box to whole pixels, so
        // anti-aliased edges count as inside.
        double left = Math.floor((text.getLeft() - image.getLeft()) * scale), right = Math.ceil((text.getRight() - image.getLeft()) * scale);
        double top = Math.floor((text.getTop() - image.getTop()) * scale), bottom = Math.ceil((text.getBottom() - image.getTop()) * scale);
        int inside = 0, outside = 0;
        for (int i = 0; i < pixels.length; i++) {
            // Index i is row i / 1080 and column i % 1080 of the poster.
            boolean in = i % 1080 >= left && i % 1080 < right && i / 1080 >= top && i / 1080 < bottom;
            inside += in && pixels[i] != RED ? 1 : 0;
            outside += !in && pixels[i] != RED ? 1 : 0;
        }
        // More than 1000 changed pixels inside the box show the text was drawn there. None outside
        // shows it was drawn where it appears on screen.
        assertTrue(inside > 1000);
        assertEquals(0, outside);
        // Nothing has started yet: the ad step has to run on the looper before the creations
        // screen opens.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The creations screen is built from the intent the editor started, and its first entry is
        // the saved file.
        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class, next).setup().get();
        assertEquals(files[0].getName(), creations.creations.get(0));
    }
}
