/*
 * Robolectric tests for GradientSettings. The first test checks that parcelling, clone and Java
 * serialization each keep the colours, spread, orientation and enabled flag, and that a clone's
 * colour list is independent. The second test renders shaders into bitmaps and samples their
 * pixels.
 */
package app.colorpicker.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GradientSettingsTest {
    @Test
    public void parcelSerializeAndCloneKeepEveryField() throws Exception {
        GradientSettings g = new GradientSettings(Color.RED);
        g.colors.add(Color.BLUE);
        g.spread = 2;
        g.orientation = 1;
        g.enabled = false;
        Parcel parcel = Parcel.obtain();
        g.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the data just written.
        parcel.setDataPosition(0);
        GradientSettings copy = GradientSettings.CREATOR.createFromParcel(parcel);
        GradientSettings clone = g.clone();
        // Adding to the clone must leave g untouched, which the assertion on g's list below
        // checks.
        clone.colors.add(Color.GREEN);
        // After a draw, the shader's bounds and paint are set.
        g.createShader(new RectF(0, 0, 10, 10), 0, 0);
        // Paint is not Serializable, so the write below passes only if GradientSettings does not
        // serialize this field as it is.
        g.paint = new Paint();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(g);
        GradientSettings read = (GradientSettings) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(g.colors, read.colors);
        for (GradientSettings c : new GradientSettings[]{copy, clone, read}) {
            assertEquals(2, c.spread);
            assertEquals(1, c.orientation);
            assertFalse(c.enabled);
        }
        assertEquals(Arrays.asList(Color.RED, Color.BLUE), copy.colors);
        assertEquals(Arrays.asList(Color.RED, Color.BLUE), g.colors);
        assertEquals(Arrays.asList(Color.RED, Color.BLUE, Color.GREEN), clone.colors);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shaderRunsFromFirstToLastColour() {
        GradientSettings g = new GradientSettings(Color.RED);
        g.colors.add(Color.GREEN);
        g.colors.add(Color.BLUE);
        // Padded by 10 on each side: the padding takes the edge colours.
        Bitmap across = draw(g, 100, 10, new RectF(10, 0, 90, 10), 10);
        // Pixel 0 lies in the left padding, pixel 50 at the centre of the 10 to 90 span and pixel
        // 99 in the right padding.
        near(Color.RED, across.getPixel(0, 5));
        near(Color.GREEN, across.getPixel(50, 5));
        near(Color.BLUE, across.getPixel(99, 5));
        // Orientation 1 turns the gradient vertical, so the same stops now run from top to bottom.
        g.orientation = 1;
        Bitmap down = draw(g, 10, 100, new RectF(0, 0, 10, 100), 0);
        near(Color.RED, down.getPixel(5, 0));
        near(Color.BLUE, down.getPixel(5, 99));
        // One colour without padding fills the whole area.
        near(Color.RED, draw(new GradientSettings(Color.RED), 10, 10, new RectF(0, 0, 10, 10), 0).getPixel(5, 5));
    }

    static Bitmap draw(GradientSettings g, int width, int height, RectF rect, float pad) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(g.createShader(rect, pad, pad));
        new Canvas(bitmap).drawPaint(paint);
        return bitmap;
    }

    static void near(int expected, int actual) {
        // Sums the red, green and blue differences and ignores alpha: actual 0xFFF00000 against
        // RED is off by 15 and passes, while 0xFFEF0000 is off by 16 and fails. The failure
        // message is the actual colour in hex.
        int off = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual)) + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual), off < 16);
    }
}
