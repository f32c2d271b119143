/*
 * Robolectric test of the shared InterstitialAdManager with the edit screen's nested close
 * callback. When no ad is loaded, or no ad object exists, show must run the callback at once, and
 * the callback opens the creations screen.
 */
package app.ui;

import com.app.postermaker2020.CreationActivity;
import com.app.postermaker2020.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    EditActivity activity;
    ShadowActivity shadow;

    void show() {
        // Clears the singleton so each call starts from a fresh manager.
        InterstitialAdManager.instance = null;
        // The activity is only created, not resumed; that is enough to give the callback an
        // activity to start from.
        this.activity = Robolectric.buildActivity(EditActivity.class).create().get();
        this.shadow = shadowOf(this.activity);
        InterstitialAdManager.getInstance().show(this.activity.new ShowAdAction().new ShowAdTask().new AdClosedCallback());
    }

    String started() {
        // getNextStartedActivity removes what it returns, so each call sees the next start. With
        // none left, this throws a NullPointerException.
        return this.shadow.getNextStartedActivity().getComponent().getClassName();
    }

    // Without a loaded ad, or without any ad object, the callback runs at once.
    @Test
    public void noAdRunsCallbackAtOnce() {
        show();
        assertEquals(CreationActivity.class.getName(), started());
        assertNull(InterstitialAdManager.getInstance().callback);
        // Removing the ad object covers the second no-ad branch.
        InterstitialAdManager.getInstance().interstitialAd = null;
        InterstitialAdManager.getInstance().show(this.activity.new ShowAdAction().new ShowAdTask().new AdClosedCallback());
        assertEquals(CreationActivity.class.getName(), started());
        // Each show started exactly one activity.
        assertNull(this.shadow.getNextStartedActivity());
    }
}
