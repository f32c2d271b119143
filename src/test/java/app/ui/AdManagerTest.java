/*
 * Robolectric test of the shared AdManager together with the splash screen's nested close
 * callback. It shows the ad, lets the main looper deliver the close, and reads which activity the
 * splash started.
 */
package app.ui;

import android.os.Looper;

import com.app.postermaker2020.SelectColorActivity;
import com.app.postermaker2020.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    // Closing runs the pending callback once, clears it and loads the next ad.
    @Test
    public void closeRunsCallbackOnceAndReloads() {
        // Clears the singleton so getInstance builds a fresh manager, free of state left by
        // another test.
        AdManager.instance = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        AdManager manager = AdManager.getInstance();
        manager.callback = splash.new ShowAdAction().new ShowAdTask().new AdClosedCallback();
        manager.adHandler.show();
        // Showing uses up the loaded ad.
        assertTrue(!manager.adHandler.isLoaded());
        // The close and the reload arrive only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelectColorActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(manager.callback);
        assertTrue(manager.adHandler.isLoaded());
        // A second close with no callback left must start no activity.
        manager.adHandler.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadow.getNextStartedActivity());
    }
}
