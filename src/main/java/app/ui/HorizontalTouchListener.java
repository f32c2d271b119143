/*
 * Forwards every touch on the view to the list's gestureDetector. It reports the event as handled
 * exactly when the detector consumed it.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.app.postermaker2020.HorizontalListView;

public class HorizontalTouchListener implements View.OnTouchListener {
    public final HorizontalListView listView;

    public HorizontalTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override 
    public boolean onTouch(View v, MotionEvent event) {
        return this.listView.gestureDetector.onTouchEvent(event);
    }
}
