/*
 * Robolectric test of HorizontalListView with a StickerAdapter. It measures and lays out the list
 * by hand, checks that every sticker is in the row, and checks that a tap reports the right
 * position before and after scrolling.
 */
package com.app.postermaker2020;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.ui.StickerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {
    /**
     * Stays -1 until the click listener reports a position.
     */
    int tapped = -1;

    void tap(HorizontalListView list, int x) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        // A down and an up 50 ms apart at one point count as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    // Each sticker shows in the row; a tap, also after scrolling, reports its position.
    @Test
    public void showsStickersAndReportsTappedPosition() {
        HorizontalListView list = new HorizontalListView(RuntimeEnvironment.getApplication(), null);
        list.setAdapter(new StickerAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(R.drawable.clear, R.drawable.delete, R.drawable.back, R.drawable.clear))));
        list.setOnItemClickListener((parent, view, position, id) -> this.tapped = position);
        // The list is not attached to a window, so it is measured and laid out by hand at 40 by 64
        // px.
        list.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 40, 64);
        // The row holds all four stickers, even those beyond the 40 px width.
        assertEquals(4, list.row.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(((ImageView) list.row.getChildAt(i)).getDrawable() != null);
        }
        // One pixel inside the second cell, so the tap reports position 1.
        tap(list, list.row.getChildAt(1).getLeft() + 1);
        assertEquals(1, this.tapped);
        // Scrolls until the third cell's left edge is at x 0.
        list.scrollTo(list.row.getChildAt(2).getLeft(), 0);
        // A tap at x 1 must account for the scroll offset and report position 2.
        tap(list, 1);
        assertEquals(2, this.tapped);
    }
}
