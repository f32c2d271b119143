// Stand-in for com.facebook.ads.InterstitialAd: shows nothing. loadAd posts onAdLoaded to the main
// looper (loaded from then); show posts onInterstitialDisplayed, then onInterstitialDismissed, and
// the ad is no longer loaded.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    InterstitialAdListener listener;
    boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        // Loading never fails here, so onError never comes, unlike the real ad, whose load can
        // fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialAd.this.loaded = true;
                if (InterstitialAd.this.listener != null) {
                    InterstitialAd.this.listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    // Does nothing unless loaded.
    public void show() {
        if (!this.loaded) {
            return;
        }
        this.loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (InterstitialAd.this.listener != null) {
                    InterstitialAd.this.listener.onInterstitialDisplayed(InterstitialAd.this);
                    // Dismissed comes right after displayed, not when a user closes the ad.
                    InterstitialAd.this.listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
    }
}
