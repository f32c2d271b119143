/*
 * Draws a background bitmap that can be panned by an offset, behind a single child that is kept
 * centered. addView records the last view added as the child, and onLayout centers it at its
 * current size on every pass. setOffset and setBackgroundBitmap only store values. The next onDraw
 * reads them.
 */
package app.editor.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

public class PannableLayout extends LinearLayout {

    /**
     * Only addView(View) updates this; the other addView overloads of the base class do not.
     */
    public View child;
    public Bitmap backgroundImage;
    public int offsetX;
    public int offsetY;

    public PannableLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    @Override
    public void addView(View child) {
        this.child = child;
        super.addView(child);
    }

    // Centers the bitmap when it is smaller than the view, otherwise shifts it by the clamped offset.
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int bitmapX = 0;
        int bitmapY = 0;
        // Example: a 400-wide view with a 300-wide bitmap gives bitmapX 50. A 1000-wide bitmap
        // with offsetX 700 overflows (700+400 > 1000), so the shift is clamped to 600 and the
        // bitmap is drawn at -600. A negative offset leaves it at 0.
        if (this.backgroundImage.getWidth() - getWidth() < 0) {
            bitmapX = (int) (((double) (getWidth() - this.backgroundImage.getWidth())) * 0.5d);
        } else if (this.offsetX >= 0) {
            bitmapX = (this.offsetX + getWidth() > this.backgroundImage.getWidth() ? this.backgroundImage.getWidth() - getWidth() : this.offsetX) * -1;
        }
        if (this.backgroundImage.getHeight() - getHeight() < 0) {
            bitmapY = (int) (((double) (getHeight() - this.backgroundImage.getHeight())) * 0.5d);
        } else if (this.offsetY >= 0) {
            bitmapY = (this.offsetY + getHeight() > this.backgroundImage.getHeight() ? this.backgroundImage.getHeight() - getHeight() : this.offsetY) * -1;
        }
        canvas.drawBitmap(this.backgroundImage, (float) bitmapX, (float) bitmapY, null);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (this.child != null) {
            // Example: a 400-wide layout and a 100-wide child put the child's left edge at 150.
            int w = 0 + ((int) (((double) (getWidth() - this.child.getWidth())) * 0.5d));
            int h = 0 + ((int) (((double) (getHeight() - this.child.getHeight())) * 0.5d));
            this.child.layout(w, h, this.child.getWidth() + w, this.child.getHeight() + h);
        }
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        this.backgroundImage = bitmap;
    }
}
