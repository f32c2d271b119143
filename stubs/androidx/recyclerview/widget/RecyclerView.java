// Stand-in for androidx.recyclerview.widget.RecyclerView: a GridLayout, without scrolling,
// that shows every item of its adapter as a child, in as many columns as its GridLayoutManager's
// span count (1 without one), each column an equal share of its width.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;

public class RecyclerView extends GridLayout {
    Adapter adapter;
    GridLayoutManager layoutManager;
    final ArrayList<OnItemTouchListener> touchListeners = new ArrayList<>();
    // The listener that took the current gesture.
    OnItemTouchListener touchTaker;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.views.add(this);
        }
        rebuild();
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        this.touchListeners.add(listener);
    }

    // The child under (x, y), or null.
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    // The adapter position of the child (children are laid out in adapter order), -1 for none.
    public int getChildAdapterPosition(View child) {
        // The library reads the position from the child's holder; here the child index serves,
        // because every item is a child in adapter order.
        return indexOfChild(child);
    }

    // A short description of this view and its adapter.
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + this.adapter;
    }

    // Creates and binds one holder per position, each bound before the next is created.
    void rebuild() {
        // Every rebuild drops all children and creates a new holder for each item, whether on
        // screen or not; the library recycles holders and lays out only what fits.
        removeAllViews();
        setColumnCount(this.layoutManager == null ? 1 : this.layoutManager.spanCount);
        if (this.adapter == null) {
            return;
        }
        int count = this.adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            ViewHolder holder = this.adapter.onCreateViewHolder(this, this.adapter.getItemViewType(position));
            this.adapter.onBindViewHolder(holder, position);
            // As GridLayoutManager's spans: an item that matches its parent's width fills its
            // column, any other keeps its own width.
            LayoutParams params = (LayoutParams) holder.itemView.getLayoutParams();
            boolean fill = params.width == LayoutParams.MATCH_PARENT;
            params.columnSpec = spec(UNDEFINED, fill ? FILL : START, 1f);
            if (fill) {
                params.width = 0;
            }
            addView(holder.itemView, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return offerToListeners(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (this.touchTaker != null) {
            this.touchTaker.onTouchEvent(this, e);
        } else {
            // No child took the gesture, so the later events come here without passing
            // onInterceptTouchEvent: the listeners still see them.
            offerToListeners(e);
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.touchTaker = null;
        }
        return true;
    }

    boolean offerToListeners(MotionEvent e) {
        for (OnItemTouchListener listener : this.touchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                this.touchTaker = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : this.touchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public static abstract class Adapter {
        // The attached RecyclerViews: a change makes them rebuild their children.
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public long getItemId(int position) {
            return -1;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Any change rebuilds every item at once, unlike the library, which updates only the
         * affected positions and animates them.
         */
        public final void notifyItemRemoved(int position) {
            rebuildViews();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            rebuildViews();
        }

        void rebuildViews() {
            for (RecyclerView view : new ArrayList<>(this.views)) {
                view.rebuild();
            }
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public interface OnItemTouchListener {
        // True takes the gesture.
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        // The events of a gesture this listener took.
        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
