/*
 * Horizontal scroll view that builds one child view per adapter item into a single LinearLayout.
 * It maps single taps to the item under the finger through a GestureDetector.
 */
package com.app.postermaker2020;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import app.ui.HorizontalTouchListener;

/**
 * A horizontally scrolling row holding one view per adapter item; a tap reports the item under it.
 */
public class HorizontalListView extends HorizontalScrollView {
    public LinearLayout row;
    public ListAdapter adapter;
    public AdapterView.OnItemClickListener onItemClickListener;
    public GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.row = new LinearLayout(context);
        addView(this.row);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts the touch to row coordinates: a tap at x 30 with the view scrolled by
                // 200 and the row at left 0 gives 230, which hits a child spanning 200 to 300.
                int x = ((int) e.getX()) + HorizontalListView.this.getScrollX() - HorizontalListView.this.row.getLeft();
                for (int i = 0; i < HorizontalListView.this.row.getChildCount(); i++) {
                    View child = HorizontalListView.this.row.getChildAt(i);
                    // With no listener set, no item matches and the tap is reported as not
                    // handled.
                    if (x >= child.getLeft() && x < child.getRight() && HorizontalListView.this.onItemClickListener != null) {
                        HorizontalListView.this.onItemClickListener.onItemClick(null, child, i, HorizontalListView.this.adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
        setOnTouchListener(new HorizontalTouchListener(this));
    }

    /**
     * Every item view is built at once with no recycling, and no observer is kept on the adapter,
     * so later data changes show only after another setAdapter call; a null adapter fails at
     * getCount.
     */
    public void setAdapter(ListAdapter listAdapter) {
        this.adapter = listAdapter;
        this.row.removeAllViews();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            this.row.addView(listAdapter.getView(i, null, this.row));
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
