// Stand-in for com.google.android.gms.ads.InterstitialAd, the interstitial ad that AdManager and
// SplashActivity use: shows nothing. Loading posts the loaded callback to the main looper (loaded
// from then); showing posts opened, then closed, and the ad is no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    String adUnitId;
    AdListener listener;
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (this.adUnitId == null) {
            throw new IllegalStateException("ad unit id not set");
        }
        // Loads never fail here, so onAdFailedToLoad never comes, unlike the real ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialAd.this.loaded = true;
                if (InterstitialAd.this.listener != null) {
                    InterstitialAd.this.listener.onAdLoaded();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return this.loaded;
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
                    InterstitialAd.this.listener.onAdOpened();
                    // Closed follows opened in the same task, without a user closing the ad.
                    InterstitialAd.this.listener.onAdClosed();
                }
            }
        });
    }
}
