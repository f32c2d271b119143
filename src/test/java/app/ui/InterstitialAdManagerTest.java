package app.ui;

import android.os.Looper;

import com.app.postermaker2020.CreationActivity;
import com.app.postermaker2020.EditActivity;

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
public class InterstitialAdManagerTest {
    EditActivity activity;
    ShadowActivity shadow;

    void show(boolean idleFirst) {
        InterstitialAdManager.instance = null;
        this.activity = Robolectric.buildActivity(EditActivity.class).create().get();
        this.shadow = shadowOf(this.activity);
        if (idleFirst) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        InterstitialAdManager.getInstance().show(this.activity.new ShowAdAction().new ShowAdTask().new AdClosedCallback());
    }

    String started() {
        return this.shadow.getNextStartedActivity().getComponent().getClassName();
    }

    // Job 6: with a loaded ad the callback waits for dismissal, runs once, and the next ad loads.
    @Test
    public void loadedAdRunsCallbackAtDismissal() {
        show(true);
        assertNull(this.shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CreationActivity.class.getName(), started());
        assertNull(InterstitialAdManager.getInstance().callback);
        assertTrue(InterstitialAdManager.getInstance().interstitialAd.isAdLoaded());
        InterstitialAdManager.getInstance().interstitialAd.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(this.shadow.getNextStartedActivity());
    }

    // Without a loaded ad, or without any ad object, the callback runs at once.
    @Test
    public void noAdRunsCallbackAtOnce() {
        show(false);
        assertEquals(CreationActivity.class.getName(), started());
        assertNull(InterstitialAdManager.getInstance().callback);
        InterstitialAdManager.getInstance().interstitialAd = null;
        InterstitialAdManager.getInstance().show(this.activity.new ShowAdAction().new ShowAdTask().new AdClosedCallback());
        assertEquals(CreationActivity.class.getName(), started());
        assertNull(this.shadow.getNextStartedActivity());
    }
}
