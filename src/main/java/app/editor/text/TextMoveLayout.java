/*
 * Provides a draggable panel for positioning the selected text: four arrow buttons nudge it by two
 * pixels, and a bottom row holds two buttons that center it horizontally or vertically in its
 * container. Every button forwards to the listener set through setMoveEventListener, cast to
 * OverlayDragListener, and does nothing while that listener is null. Dragging the panel background
 * moves the panel itself, and onLayout places all children by hand from the first handle's
 * measured size.
 */
package app.editor.text;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.postermaker2020.R;
import d.c.a.w.FontHandleButton;

import java.util.EventListener;

public class TextMoveLayout extends RelativeLayout {
    public LinearLayout centerRow;
    /**
     * Panel position during a drag, seeded on touch down and shifted on each move.
     */
    public int downLeft;
    public int downTop;
    public transient MoveEventListener moveListener;
    /**
     * Last raw screen coordinates of the finger, used to get per-move deltas.
     */
    public int lastRawX;
    public int lastRawY;
    public FontHandleButton leftHandle, topHandle, rightHandle, bottomHandle;

    public interface MoveEventListener extends EventListener {
        void onDrag(int dx, int dy);
    }

    public TextMoveLayout(Context context) {
        super(context);
        setBackgroundColor(855638016);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // 58 density-independent pixels converted to pixels and rounded; at density 2.0 this is
        // 116.5, cut to 116, giving a 464 by 406 panel.
        int buttonSize = (int) (displayMetrics.density * 58.0f + 0.5f);
        setLayoutParams(new RelativeLayout.LayoutParams((int) (buttonSize * 4.0f), (int) (buttonSize * 3.5f)));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        this.leftHandle = createHandle(context, R.drawable.move_left, layoutParams);
        this.topHandle = createHandle(context, R.drawable.move_top, layoutParams);
        this.rightHandle = createHandle(context, R.drawable.move_right, layoutParams);
        this.bottomHandle = createHandle(context, R.drawable.move_bottom, layoutParams);
        addView(this.leftHandle);
        addView(this.topHandle);
        addView(this.rightHandle);
        addView(this.bottomHandle);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.centerRow = new LinearLayout(context);
        this.centerRow.setLayoutParams(rowParams);
        this.centerRow.setOrientation(LinearLayout.HORIZONTAL);
        this.centerRow.setBackgroundColor(-1157627904);
        // 18 percent of the button size, 20 pixels for a 116-pixel button, insets the center
        // icons.
        int padding = (int) (buttonSize * 0.18f);
        ImageButton centerHorizontalButton = createCenterButton(context, R.drawable.move_center_horizontal, padding, layoutParams);
        centerHorizontalButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (TextMoveLayout.this.moveListener != null) {
                    OverlayDragListener overlayDragListener = (OverlayDragListener) TextMoveLayout.this.moveListener;
                    if (overlayDragListener.buttonListener.owner.selectedText != null) {
                        // Centers the text in its container: a 1080-wide container and 400-wide
                        // text give a left of 340, then applyPosition moves the view there.
                        overlayDragListener.buttonListener.owner.selectedText.viewLeft = (int) ((overlayDragListener.buttonListener.owner.getWidth() - overlayDragListener.buttonListener.owner.selectedText.getWidth()) * 0.5f);
                        overlayDragListener.applyPosition();
                    }
                }
            }
        });
        this.centerRow.addView(centerHorizontalButton);
        ImageButton centerVerticalButton = createCenterButton(context, R.drawable.move_center_vertical, padding, layoutParams);
        centerVerticalButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (TextMoveLayout.this.moveListener != null) {
                    OverlayDragListener overlayDragListener = (OverlayDragListener) TextMoveLayout.this.moveListener;
                    if (overlayDragListener.buttonListener.owner.selectedText != null) {
                        // Same centering on the vertical axis, using heights and viewTop.
                        overlayDragListener.buttonListener.owner.selectedText.viewTop = (int) ((overlayDragListener.buttonListener.owner.getHeight() - overlayDragListener.buttonListener.owner.selectedText.getHeight()) * 0.5f);
                        overlayDragListener.applyPosition();
                    }
                }
            }
        });
        this.centerRow.addView(centerVerticalButton);
        addView(this.centerRow);
    }

    public final FontHandleButton createHandle(Context context, int imageRes, RelativeLayout.LayoutParams layoutParams) {
        FontHandleButton fontHandleButton = new FontHandleButton(context);
        fontHandleButton.setBackgroundResource(0);
        fontHandleButton.setImageResource(imageRes);
        fontHandleButton.setLayoutParams(layoutParams);
        fontHandleButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (TextMoveLayout.this.moveListener != null) {
                    // Handles are matched by identity against the fields; those are assigned after
                    // createHandle returns, which works because clicks only arrive once the
                    // constructor has finished.
                    if (view.equals(TextMoveLayout.this.leftHandle)) {
                        ((OverlayDragListener) TextMoveLayout.this.moveListener).onDrag(-2, 0);
                    } else if (view.equals(TextMoveLayout.this.topHandle)) {
                        ((OverlayDragListener) TextMoveLayout.this.moveListener).onDrag(0, -2);
                    } else if (view.equals(TextMoveLayout.this.rightHandle)) {
                        ((OverlayDragListener) TextMoveLayout.this.moveListener).onDrag(2, 0);
                    } else if (view.equals(TextMoveLayout.this.bottomHandle)) {
                        ((OverlayDragListener) TextMoveLayout.this.moveListener).onDrag(0, 2);
                    }
                }
            }
        });
        return fontHandleButton;
    }

    /**
     * Ignores RelativeLayout's own rules and places each child from leftHandle's measured size, so
     * every handle is taken to share that size. With a 464 by 406 panel and 116-pixel handles the
     * margin is 11: the top arrow spans 11 to 127, the bottom arrow 163 to 279, the side arrows 87
     * to 203, and the center row fills the last 116 pixels, 290 to 406.
     */
    @Override // android.widget.RelativeLayout, android.view.ViewGroup
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int measuredWidth = this.leftHandle.getMeasuredWidth();
        int measuredHeight = this.leftHandle.getMeasuredHeight();
        int margin = (int) (measuredWidth * 0.1f);
        int centerLeft = (int) ((getWidth() - measuredWidth) * 0.5f);
        int top = margin;
        this.topHandle.layout(centerLeft, top, measuredWidth + centerLeft, top + measuredHeight);
        int bottom = ((getHeight() - (measuredHeight * 2)) - margin) + measuredHeight;
        this.bottomHandle.layout(centerLeft, bottom - measuredHeight, measuredWidth + centerLeft, bottom);
        int middleTop = (int) ((getHeight() - (measuredHeight * 2)) * 0.5f);
        int left = margin;
        this.leftHandle.layout(left, middleTop, left + measuredWidth, middleTop + measuredHeight);
        int rightEdgeLeft = getWidth() - measuredWidth;
        this.rightHandle.layout(rightEdgeLeft - margin, middleTop, getWidth() - margin, middleTop + measuredHeight);
        int rowWidth = getWidth();
        // The row always spans the full width, so rowLeft works out to 0.
        int rowLeft = (int) ((getWidth() - rowWidth) * 0.5f);
        int rowTop = getHeight() - measuredHeight;
        this.centerRow.layout(rowLeft, rowTop, rowWidth + rowLeft, rowTop + measuredHeight);
    }

    // Dragging moves the whole panel along with the finger.
    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Raw screen coordinates are used because the panel itself moves, which would shift
        // coordinates taken relative to the view.
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downLeft = getLeft();
                this.downTop = getTop();
                this.lastRawX = rawX;
                this.lastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds the finger's change since the last event: going from raw x 500 to
                // 510 raises downLeft by 10.
                int dy = this.lastRawY - rawY;
                this.downLeft -= this.lastRawX - rawX;
                this.downTop -= dy;
                layout(this.downLeft, this.downTop, getWidth() + this.downLeft, getHeight() + this.downTop);
                this.lastRawX = rawX;
                this.lastRawY = rawY;
                break;
        }
        // Returning true claims the gesture on touch down, so the later move events are delivered
        // here.
        return true;
    }

    /**
     * Must be an OverlayDragListener, since every button casts it to that type.
     */
    public void setMoveEventListener(MoveEventListener moveEventListener) {
        this.moveListener = moveEventListener;
    }

    /**
     * Builds a center button with no background and a padded, cropped icon; the caller attaches
     * its click handler.
     */
    public final ImageButton createCenterButton(Context context, int imageRes, int padding, RelativeLayout.LayoutParams layoutParams) {
        ImageButton imageButton = new ImageButton(context);
        imageButton.setBackgroundResource(0);
        imageButton.setLayoutParams(layoutParams);
        imageButton.setImageResource(imageRes);
        imageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageButton.setAdjustViewBounds(true);
        imageButton.setPadding(padding, padding, padding, padding);
        return imageButton;
    }
}
