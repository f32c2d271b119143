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
    public int downLeft;
    public int downTop;
    public transient MoveEventListener moveListener;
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
        int i = (int) (displayMetrics.density * 58.0f + 0.5f);
        setLayoutParams(new RelativeLayout.LayoutParams((int) (i * 4.0f), (int) (i * 3.5f)));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i, i);
        this.leftHandle = createHandle(context, R.drawable.move_left, layoutParams);
        this.topHandle = createHandle(context, R.drawable.move_top, layoutParams);
        this.rightHandle = createHandle(context, R.drawable.move_right, layoutParams);
        this.bottomHandle = createHandle(context, R.drawable.move_bottom, layoutParams);
        addView(this.leftHandle);
        addView(this.topHandle);
        addView(this.rightHandle);
        addView(this.bottomHandle);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
        this.centerRow = new LinearLayout(context);
        this.centerRow.setLayoutParams(layoutParams2);
        this.centerRow.setOrientation(0);
        this.centerRow.setBackgroundColor(-1157627904);
        int i2 = (int) (i * 0.18f);
        ImageButton createCenterButton = createCenterButton(context, R.drawable.move_center_horizontal, i2, layoutParams);
        createCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (TextMoveLayout.this.moveListener != null) {
                    OverlayDragListener overlayDragListener = (OverlayDragListener) TextMoveLayout.this.moveListener;
                    if (overlayDragListener.buttonListener.owner.selectedText != null) {
                        overlayDragListener.buttonListener.owner.selectedText.viewLeft = (int) ((overlayDragListener.buttonListener.owner.getWidth() - overlayDragListener.buttonListener.owner.selectedText.getWidth()) * 0.5f);
                        overlayDragListener.applyPosition();
                    }
                }
            }
        });
        this.centerRow.addView(createCenterButton);
        ImageButton createCenterButton2 = createCenterButton(context, R.drawable.move_center_vertical, i2, layoutParams);
        createCenterButton2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (TextMoveLayout.this.moveListener != null) {
                    OverlayDragListener overlayDragListener = (OverlayDragListener) TextMoveLayout.this.moveListener;
                    if (overlayDragListener.buttonListener.owner.selectedText != null) {
                        overlayDragListener.buttonListener.owner.selectedText.viewTop = (int) ((overlayDragListener.buttonListener.owner.getHeight() - overlayDragListener.buttonListener.owner.selectedText.getHeight()) * 0.5f);
                        overlayDragListener.applyPosition();
                    }
                }
            }
        });
        this.centerRow.addView(createCenterButton2);
        addView(this.centerRow);
    }

    public final FontHandleButton createHandle(Context context, int i, RelativeLayout.LayoutParams layoutParams) {
        FontHandleButton fontHandleButton = new FontHandleButton(context);
        fontHandleButton.setBackgroundResource(0);
        fontHandleButton.setImageResource(i);
        fontHandleButton.setLayoutParams(layoutParams);
        fontHandleButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (TextMoveLayout.this.moveListener != null) {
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

    @Override // android.widget.RelativeLayout, android.view.ViewGroup
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int measuredWidth = this.leftHandle.getMeasuredWidth();
        int measuredHeight = this.leftHandle.getMeasuredHeight();
        int i6 = (int) (measuredWidth * 0.1f);
        int width = (int) ((getWidth() - measuredWidth) * 0.5f);
        int i7 = 0 + i6;
        this.topHandle.layout(width, i7, measuredWidth + width, i7 + measuredHeight);
        ImageButton imageButton = this.bottomHandle;
        int height = ((getHeight() - (measuredHeight * 2)) - i6) + measuredHeight;
        imageButton.layout(width, height - measuredHeight, measuredWidth + width, height);
        int height2 = (int) ((getHeight() - (measuredHeight * 2)) * 0.5f);
        int i8 = i6 + 0;
        this.leftHandle.layout(i8, height2, i8 + measuredWidth, height2 + measuredHeight);
        int width2 = getWidth() - measuredWidth;
        this.rightHandle.layout(width2 - i6, height2, getWidth() - i6, height2 + measuredHeight);
        int width3 = getWidth();
        int width4 = (int) ((getWidth() - width3) * 0.5f);
        int height3 = getHeight() - measuredHeight;
        this.centerRow.layout(width4, height3, width3 + width4, height3 + measuredHeight);
    }

    // Dragging moves the whole panel along with the finger.
    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        switch (motionEvent.getAction() & 255) {
            case 0:
                this.downLeft = getLeft();
                this.downTop = getTop();
                this.lastRawX = rawX;
                this.lastRawY = rawY;
                break;
            case 2:
                int i = this.lastRawY - rawY;
                this.downLeft -= this.lastRawX - rawX;
                this.downTop -= i;
                int i2 = this.downLeft;
                int i3 = this.downTop;
                layout(i2, i3, getWidth() + i2, getHeight() + i3);
                this.lastRawX = rawX;
                this.lastRawY = rawY;
                break;
        }
        return true;
    }

    public void setMoveEventListener(MoveEventListener moveEventListener) {
        this.moveListener = moveEventListener;
    }

    public final ImageButton createCenterButton(Context context, int i, int i2, RelativeLayout.LayoutParams layoutParams) {
        ImageButton imageButton = new ImageButton(context);
        imageButton.setBackgroundResource(0);
        imageButton.setLayoutParams(layoutParams);
        imageButton.setImageResource(i);
        imageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageButton.setAdjustViewBounds(true);
        imageButton.setPadding(i2, i2, i2, i2);
        return imageButton;
    }
}
