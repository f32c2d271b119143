/*
 * Robolectric tests of the creations screen. open writes PNG files into the folder the screen
 * lists and then starts it. The tests cover the empty state, the ads, the two-column grid and its
 * scrolling, the preview and share dialog, and delete with both answers. delete drives a cell's
 * delete button and the confirmation dialog, and depends on the dir and activity set up by open.
 */
package com.app.postermaker2020;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.CreationAdapter;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationActivityTest {
    File dir;

    CreationActivity open(String... names) throws Exception {
        // External storage under the app's name is the folder the screen reads and the folder the
        // tests check after a delete.
        this.dir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        this.dir.mkdirs();
        for (String name : names) {
            // The editor's saved size.
            try (FileOutputStream out = new FileOutputStream(new File(this.dir, name))) {
                Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The activity starts after the files exist, so its list already holds them.
        return Robolectric.buildActivity(CreationActivity.class).setup().get();
    }

    void delete(CreationActivity activity, int position, int button) {
        activity.recyclerView.getChildAt(position).findViewById(R.id.deletecreation).performClick();
        // The newest alert dialog is taken to be the delete confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Removal from the list runs through the main looper, so the counts are read after idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // No files: the empty text shows and a tap on it or on back closes; the ads fill their places.
    @Test
    public void emptyTextClosesAndAdsShow() throws Exception {
        CreationActivity activity = open();
        assertEquals(View.VISIBLE, activity.noCreationsText.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        // The banner view is in place right after setup; the native ad container fills only after
        // the looper runs.
        assertTrue(((ViewGroup) activity.findViewById(R.id.rlAdview)).getChildAt(0) instanceof AdView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
        activity.noCreationsText.performClick();
        assertTrue(activity.isFinishing());
        // A new activity is needed because the first is already finishing.
        CreationActivity second = open();
        second.backButton.performClick();
        assertTrue(second.isFinishing());
    }

    int bottomInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Top in the window plus height gives the bottom edge, so views inside a scrolled parent
        // compare in one frame.
        return location[1] + view.getHeight();
    }

    // With files, on a phone: a two-column grid within the screen that scrolls to its last row; a
    // tap previews and shares, delete asks, back closes.
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void gridPreviewShareDeleteAndBack() throws Exception {
        // Seven files make four rows in two columns, with one cell alone in the last row.
        CreationActivity activity = open("a.png", "b.png", "c.png", "d.png", "e.png", "f.png", "g.png");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.recyclerView;
        assertEquals(2, grid.getColumnCount());
        assertEquals(7, grid.getChildCount());
        for (int position = 0; position < 2; position++) {
            View cell = grid.getChildAt(position);
            // Both cells of the first row share a top and lie inside the grid's width.
            assertEquals(grid.getChildAt(0).getTop(), cell.getTop());
            assertTrue(cell.getLeft() >= 0 && cell.getRight() <= grid.getWidth());
        }
        View scroller = (View) grid.getParent();
        View last = grid.getChildAt(6);
        // The last cell starts below the bottom of the scrolling parent, so it can only be seen
        // after scrolling.
        assertTrue(bottomInWindow(last) > bottomInWindow(scroller));
        long now = SystemClock.uptimeMillis();
        int x = scroller.getWidth() / 2;
        // A drag from the bottom edge to the top in 50 px steps, all sharing one down time,
        // scrolls the parent by its own height.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, scroller.getHeight() - 1, 0));
        for (int y = scroller.getHeight() - 1; y >= 0; y -= 50) {
            scroller.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, x, 0, 0));
        // After the drag the last cell's bottom is within the scroller, and the cell still has
        // height.
        assertTrue(bottomInWindow(last) <= bottomInWindow(scroller) && last.getHeight() > 0);
        activity.recyclerView.getChildAt(0).findViewById(R.id.creationimage).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing() && ((ImageView) preview.findViewById(R.id.creation_preview_item)).getDrawable() != null);
        preview.findViewById(R.id.sharecreation).performClick();
        // Share must start a chooser wrapping an ACTION_SEND of a PNG with a stream and a
        // non-empty text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM) && send.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
        // A holder bound again after another was created shows its own image.
        CreationAdapter adapter = new CreationAdapter(activity, activity.creations, this.dir.getPath());
        // A second holder is created before the first is bound, so binding must write into the
        // holder it is given.
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(grid, 0);
        adapter.onCreateViewHolder(grid, 0);
        adapter.onBindViewHolder(first, 1);
        assertNotNull(((ImageView) first.itemView.findViewById(R.id.creationimage)).getDrawable());
        // The name is read before the delete, since the list shifts afterward.
        String name = activity.creations.get(1);
        // Answering no keeps both the cell and the file.
        delete(activity, 1, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(7, activity.recyclerView.getChildCount());
        assertTrue(new File(this.dir, name).exists());
        // Answering yes removes the cell and the file and shows a toast.
        delete(activity, 1, AlertDialog.BUTTON_POSITIVE);
        assertEquals(6, activity.recyclerView.getChildCount());
        assertFalse(new File(this.dir, name).exists());
        assertEquals("Your Creation Deleted Successfully...", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
