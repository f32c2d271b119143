// Stand-in for androidx.recyclerview.widget.RecyclerView (obfuscated nested names f adapter,
// g adapter observable, c0 view holder, r item touch listener): a GridLayout, without scrolling,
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
    f adapter;
    GridLayoutManager layoutManager;
    final ArrayList<r> touchListeners = new ArrayList<>();
    // The listener that took the current gesture.
    r touchTaker;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(f adapter) {
        if (this.adapter != null) {
            this.adapter.a.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a.views.add(this);
        }
        rebuild();
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    public void addOnItemTouchListener(r listener) {
        this.touchListeners.add(listener);
    }

    // The child under (x, y), or null.
    public View a(float x, float y) {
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
    public int f(View child) {
        return indexOfChild(child);
    }

    // A short description of this view and its adapter.
    public String l() {
        return " " + super.toString() + ", adapter:" + this.adapter;
    }

    // Creates and binds one holder per position, each bound before the next is created.
    void rebuild() {
        removeAllViews();
        setColumnCount(this.layoutManager == null ? 1 : this.layoutManager.spanCount);
        if (this.adapter == null) {
            return;
        }
        int count = this.adapter.a();
        for (int position = 0; position < count; position++) {
            c0 holder = this.adapter.b(this, this.adapter.b(position));
            this.adapter.b(holder, position);
            // As GridLayoutManager's spans: an item that matches its parent's width fills its
            // column, any other keeps its own width.
            LayoutParams params = (LayoutParams) holder.a.getLayoutParams();
            boolean fill = params.width == LayoutParams.MATCH_PARENT;
            params.columnSpec = spec(UNDEFINED, fill ? FILL : START, 1f);
            if (fill) {
                params.width = 0;
            }
            addView(holder.a, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return offerToListeners(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (this.touchTaker != null) {
            this.touchTaker.b(this, e);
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
        for (r listener : this.touchListeners) {
            if (listener.a(this, e)) {
                this.touchTaker = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (r listener : this.touchListeners) {
            listener.a(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    // The adapter.
    public static abstract class f {
        // Its observable: changes make the attached RecyclerViews rebuild their children.
        public final g a = new g();

        // Item count.
        public abstract int a();

        // Binds the holder to position.
        public abstract void b(c0 holder, int position);

        // Creates a holder for viewType.
        public abstract c0 b(ViewGroup parent, int viewType);

        // Item id.
        public long a(int position) {
            return -1;
        }

        // View type.
        public int b(int position) {
            return 0;
        }
    }

    // The adapter's observable.
    public static class g {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        // Items changed.
        public void a(int positionStart, int itemCount) {
            rebuildViews();
        }

        // Items removed.
        public void b(int positionStart, int itemCount) {
            rebuildViews();
        }

        void rebuildViews() {
            for (RecyclerView view : new ArrayList<>(this.views)) {
                view.rebuild();
            }
        }
    }

    // The view holder.
    public static abstract class c0 {
        // The item view.
        public final View a;

        public c0(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.a = itemView;
        }
    }

    // The item touch listener.
    public interface r {
        // True takes the gesture.
        boolean a(RecyclerView rv, MotionEvent e);

        // The events of a gesture this listener took.
        void b(RecyclerView rv, MotionEvent e);

        void a(boolean disallowIntercept);
    }
}
