/*
 * Robolectric test of the colour picker screen. A tap is traced through the editor it starts by
 * reading the editor's background pixel. A re-bound holder and the long-press toast are checked
 * too. touch and tappedColor share the activity field, which the test sets first.
 */
package com.app.postermaker2020;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ColorAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectColorActivityTest {
    SelectColorActivity activity;

    void touch(int position, int action) {
        View cell = this.activity.recyclerView.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // One event 5 px inside the cell's top-left corner, sent to the list so it routes the
        // event as for a real finger.
        this.activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, cell.getLeft() + 5, cell.getTop() + 5, 0));
    }

    int tappedColor(int position) {
        touch(position, MotionEvent.ACTION_DOWN);
        touch(position, MotionEvent.ACTION_UP);
        // The tapped cell starts the editor; the editor is built from that intent so the colour
        // travels as the real extras.
        Intent intent = shadowOf(this.activity).getNextStartedActivity();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // A solid background has the chosen colour at every pixel, so pixel 0,0 stands for all of
        // them.
        return editor.editLayout.backgroundBitmap.getPixel(0, 0);
    }

    // A tap opens the editor on that colour (position 0: transparent); a long press toasts
    // the colour's code.
    @Test
    public void tapOpensEditorAndLongPressShowsCode() {
        this.activity = Robolectric.buildActivity(SelectColorActivity.class).setup().get();
        assertEquals(SelectColorActivity.colors.length, this.activity.recyclerView.getChildCount());
        // Position 4 opens the editor on this colour.
        assertEquals(Color.parseColor("#F44336"), tappedColor(4));
        assertEquals(Color.TRANSPARENT, tappedColor(0));
        // A holder bound again after another was created shows its own colour.
        ColorAdapter adapter = new ColorAdapter();
        // A second holder is created before the first is bound, so binding must write into the
        // holder it is given.
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(this.activity.recyclerView, 0);
        adapter.onCreateViewHolder(this.activity.recyclerView, 0);
        adapter.onBindViewHolder(first, 4);
        assertEquals(Color.parseColor("#F44336"), ((ColorDrawable) first.itemView.findViewById(R.id.bg_item).getBackground()).getColor());
        // Only a down, with no up.
        touch(9, MotionEvent.ACTION_DOWN);
        // Idling for one second passes the long-press timeout, so the press counts as long and the
        // toast shows the code of position 9.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("#2196F3", ShadowToast.getTextOfLatestToast());
    }
}
