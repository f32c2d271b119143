/*
 * Robolectric test that both card adapters count their drawables and show each one in order in a
 * laid-out GridView.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.postermaker2020.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardAdapterTest {
    @Test
    public void cellsShowTheirDrawable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Any two drawable resources do; only their order matters.
        int[] cards = {R.drawable.clear, R.drawable.reload};
        for (BaseAdapter adapter : new BaseAdapter[] {new CardAdapter(activity, cards), new CardListAdapter(activity, cards)}) {
            GridView grid = AssetAdapterTest.show(activity, adapter);
            assertEquals(2, adapter.getCount());
            assertEquals(2, grid.getChildCount());
            for (int i = 0; i < 2; i++) {
                BitmapDrawable shown = (BitmapDrawable) ((ImageView) grid.getChildAt(i)).getDrawable();
                // sameAs compares size, configuration and pixels, so the check does not depend on
                // the two bitmaps being one object.
                assertTrue(shown.getBitmap().sameAs(((BitmapDrawable) activity.getDrawable(cards[i])).getBitmap()));
            }
        }
    }
}
