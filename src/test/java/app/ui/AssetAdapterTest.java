/*
 * Robolectric test that runs both asset image adapters in a real GridView. It checks that each
 * cell shows its asset, that a path with no asset gives an empty cell, and that a reused view
 * comes back as it was. show is shared with CardAdapterTest.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetAdapterTest {
    /** Shows the adapter in a GridView of a plain Activity and returns the laid-out grid. */
    static GridView show(Activity activity, BaseAdapter adapter) {
        // Building the grid inside a live activity and idling the looper makes it lay out and ask
        // the adapter for every view.
        GridView grid = new GridView(activity);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    @Test
    public void cellsShowTheirAssetAndSkipMissingOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first asset has a red pixel at 0,0. The second has no asset, so its cell must stay
        // empty instead of throwing.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("placeholder.png", "missing.png"));
        // Both adapters take the same arguments and must behave alike.
        for (BaseAdapter adapter : new BaseAdapter[] {new AssetGridAdapter(paths, activity), new AssetImageAdapter(paths, activity)}) {
            GridView grid = show(activity, adapter);
            assertEquals(2, grid.getChildCount());
            ImageView shown = (ImageView) grid.getChildAt(0);
            assertEquals(Color.RED, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));
            assertNull(((ImageView) grid.getChildAt(1)).getDrawable());
            BitmapDrawable before = (BitmapDrawable) shown.getDrawable();
            // Passing cell 0 as the convert view for position 1 must return that same view. Since
            // position 1 loads nothing, the old drawable stays in place.
            assertSame(shown, adapter.getView(1, shown, grid));
            assertSame(before, shown.getDrawable());
        }
    }
}
