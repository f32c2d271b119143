/*
 * Tests TextImageView's size rules and its drawing, with native graphics so that text has real
 * glyph extents. measured makes the view measure again after each setter. The measure test adds
 * stroke, a background offset and rotation one after another, and compares each result with the
 * plain text size. The drawing tests render into a bitmap and read the bounds of the pixels that
 * are not transparent.
 */
package app.editor.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

/** The size rules the editor's layout and the saved poster rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextImageViewTest {
    static TextImageView measured(TextImageView v) {
        v.requestLayout();
        // MeasureSpec.UNSPECIFIED has value 0, so both specs mean unspecified mode with size 0,
        // and the view reports its own natural size.
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return v;
    }

    @Test
    public void measuredSizeGrowsWithStrokeAndBackgroundOffsetAndRotates() {
        TextImageView v = measured(new TextImageView(RuntimeEnvironment.getApplication(), "Hello"));
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        float size = v.getTextSize();
        v.setStrokeWidthScale(5);
        measured(v);
        // A stroke scale of 5 adds size * 5 / 20 on each side; for a text size of 40 that is 10
        // px, adding 20 to both width and height.
        int stroke = (int) (size * 5 / 20);
        assertEquals(w + 2 * stroke, v.getMeasuredWidth(), 1);
        assertEquals(h + 2 * stroke, v.getMeasuredHeight(), 1);
        v.setStrokeWidthScale(0);
        v.setBackgroundColor(Color.BLACK);
        v.setBackgroundOffsetX(0.5f);
        v.setBackgroundOffsetY(0.25f);
        measured(v);
        // Each offset is a fraction of the text size and is added on both sides: 0.5 adds one full
        // size to the width, and 0.25 adds half a size to the height.
        assertEquals(w + size, v.getMeasuredWidth(), 1);
        assertEquals(h + size / 2, v.getMeasuredHeight(), 1);
        int cw = v.getMeasuredWidth();
        int ch = v.getMeasuredHeight();
        v.setAngle(-90);
        measured(v);
        // At -90° the measured width and height swap.
        assertEquals(ch, v.getMeasuredWidth(), 1);
        assertEquals(cw, v.getMeasuredHeight(), 1);
        v.setAngle(135);
        measured(v);
        // At 135° both |cos| and |sin| are √0.5, so the rotated bounding width is (cw + ch) ·
        // √0.5; contentWidth keeps the unrotated width.
        assertEquals((cw + ch) * Math.sqrt(0.5), v.getMeasuredWidth(), 1);
        assertEquals(cw, v.contentWidth);
    }

    // Bounds of the drawn (non-transparent) pixels: {width, height}.
    static int[] drawnSize(TextImageView v, float scale) {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Draws into a 400 × 300 transparent bitmap at offset (10, 10), at the given scale.
        v.drawText(new Canvas(b), scale, 10, 10);
        int minX = 400, minY = 300, maxX = -1, maxY = -1;
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 400; x++) {
                if (Color.alpha(b.getPixel(x, y)) > 0) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        // Bounds are inclusive, hence the + 1. If nothing is drawn, the width comes out as -400,
        // which the callers' > 10 checks reject.
        return new int[]{maxX - minX + 1, maxY - minY + 1};
    }

    @Test
    public void drawTextAtScaleTwoIsTwiceAsLarge() {
        TextImageView v = measured(new TextImageView(RuntimeEnvironment.getApplication(), "Hello"));
        // layout gives the view its measured size before drawing.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        int[] one = drawnSize(v, 1f);
        int[] two = drawnSize(v, 2f);
        assertTrue(one[0] > 10 && one[1] > 10);
        // At scale 2 the drawn bounds must be about twice as large in each direction, within 0.1
        // of the ratio.
        assertEquals(2.0, two[0] / (double) one[0], 0.1);
        assertEquals(2.0, two[1] / (double) one[1], 0.1);
    }

    // A small curve downward, as a small one upward, draws the text.
    @Test
    public void curvedTextDrawsInBothDirections() {
        // A curve of 6° in each direction must still draw text larger than 10 px each way.
        for (int degree : new int[]{6, -6}) {
            TextImageView v = new TextImageView(RuntimeEnvironment.getApplication(), "Hello");
            v.setCurvingAngle(degree);
            measured(v).layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            int[] size = drawnSize(v, 1f);
            assertTrue(degree + ": " + size[0], size[0] > 10 && size[1] > 10);
        }
    }
}
