/*
 * Each pass resets the AdManager singleton, builds the activity and runs one queued main-looper
 * task. It then checks whether the splash is waiting on an ad callback, drains the looper and
 * checks which screen was started.
 */
package com.app.postermaker2020;

import android.content.Intent;
import android.os.Looper;

import app.ui.AdManager;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    // After the wait the interstitial shows and the colour screen opens when it closes; with
    // no ad loaded it opens at once. The splash finishes either way.
    @Test
    public void opensColourScreenWithOrWithoutAd() {
        for (boolean loaded : new boolean[]{true, false}) {
            // Clearing the static instance keeps one pass's ad state out of the next.
            AdManager.instance = null;
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            if (!loaded) {
                // An InterstitialAd whose loadAd was never called reports isLoaded false.
                AdManager.getInstance().adHandler = new InterstitialAd(splash);
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals(loaded, AdManager.getInstance().callback != null);
            assertEquals(loaded, shadowOf(splash).peekNextStartedActivity() == null);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(SelectColorActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            // The callback is cleared again once the next screen has started.
            assertEquals(null, AdManager.getInstance().callback);
        }
    }
}
