/*
 * Builds a horizontally scrolling row of 54 square buttons, each filled with a fixed colour, and
 * sends every tap to the one click listener passed in. The constructor works out the padding and
 * button size in pixels from the display density. It then calls createSwatch once per colour and
 * adds each button to a single horizontal LinearLayout, which becomes the scroll view's only
 * child. Nothing is kept in fields, so after construction the buttons can be reached only as
 * children of that row, in the order they were added.
 */
package app.colorpicker.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontally scrolling strip of fixed colour buttons. Each button reports taps to the single
 * listener given to the constructor.
 */
public class ColorGridPanel
        extends HorizontalScrollView {
    /**
     * The listener is not stored in a field; each button holds its own reference to it.
     */
    public ColorGridPanel(Context context, View.OnClickListener onClickListener) {
        super(context);
        // This only hides the scroll bar; the strip still scrolls by dragging.
        this.setHorizontalScrollBarEnabled(false);
        // The display density converts dp sizes to pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        // The height wraps the content, so the row is one button plus twice the padding tall: at
        // density 1.5 that is 60 + 2 × 30 = 120px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The vertical padding is 20dp, truncated toward zero. At density 1.5 this gives 30px.
        int padding = (int)(20.0f * density);
        // The padding is set on the row, not on the buttons, so the space sits above and below the
        // strip and there is none between swatches.
        linearLayout.setPadding(0, padding, 0, padding);
        // Each button is 40dp square, rounded to the nearest pixel. At density 2.0 this gives
        // 80px; at 1.33 it gives 53px.
        int size = (int)(density * 40.0f + 0.5f);
        // This object is built once and shared, so every button gets the same size; giving one
        // button a different size needs its own params object.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        // Each value is an ARGB int passed straight to setBackgroundColor. Buttons appear left to
        // right in this order, so a listener that tells buttons apart by their place in the row
        // depends on it.
        linearLayout.addView(this.createSwatch(context, layoutParams, -1, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -4210753, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -8421505, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -12632257, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -16777216, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -32897, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -49345, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -2091498, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -6750208, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -11141120, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -13076, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -34115, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -49255, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -65409, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -3669944, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -64, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -119, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -175, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -6382080, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -12434944, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -8009, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -22188, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -33024, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -48640, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -7784448, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -12115968, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -1922561, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -3780123, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -8121161, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -10484363, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -7738625, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -13053457, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -15756366, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -16756363, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -16764084, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -8978433, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -13045777, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -15745089, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -16740722, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -16760254, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -6029344, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -11409983, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -16731501, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -16747183, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -16761560, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -5636183, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -12393150, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -15093223, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -16756480, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -16767488, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -1704055, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -6360536, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -11297265, onClickListener));
        linearLayout.addView(this.createSwatch(context, layoutParams, -13809920, onClickListener));
        // HorizontalScrollView accepts only one direct child, which is why the buttons go into the
        // LinearLayout and only the layout is added here.
        this.addView(linearLayout);
    }

    /**
     * Builds one square button filled with the given colour. The same layout params object is
     * passed to every button.
     */
    public final Button createSwatch(Context context, FrameLayout.LayoutParams layoutParams, int color, View.OnClickListener onClickListener) {
        // The button gets no text, so its look comes entirely from the colour background set
        // below.
        Button button = new Button(context);
        button.setLayoutParams(layoutParams);
        // setBackgroundColor replaces Button's default background drawable with a plain colour
        // fill, so the square shows only this colour.
        button.setBackgroundColor(color);
        // Every button gets the same listener object, so the View passed to onClick is the only
        // way the listener can tell which colour was tapped.
        button.setOnClickListener(onClickListener);
        return button;
    }
}
