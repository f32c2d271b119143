/*
 * Turns raw touches on a RecyclerView into click and long-click calls on a SelectColorActivity
 * listener. onInterceptTouchEvent finds the child under each event and feeds the event to a
 * GestureDetector. A completed single tap fires onItemClick with that child's adapter position,
 * and a long press fires onItemLongClick from inside the detector. Interception always returns
 * false, so the RecyclerView still scrolls and delivers touches as usual.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker2020.SelectColorActivity;

public class ItemTouchListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public ItemClickListener listener;

    @Override 
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override 
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    public ItemTouchListener(Context context, RecyclerView recyclerView, ItemClickListener clickListener) {
        this.listener = clickListener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() { 
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report a single tap; onInterceptTouchEvent
                // fires onItemClick on that.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The long press is resolved against the RecyclerView given to the constructor, at
                // the point where the press began.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    ((SelectColorActivity.ColorItemListener) clickListener).onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override 
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Touches outside every child are skipped before the detector sees them, so the detector
        // only tracks events that land on items.
        if (child != null && this.listener != null && this.gestureDetector.onTouchEvent(e)) {
            ((SelectColorActivity.ColorItemListener) this.listener).onItemClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    public interface ItemClickListener {
    }
}
