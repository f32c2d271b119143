/*
 * Holds one shared interstitial ad from com.facebook.ads and shows it when the edit screen asks.
 * load creates the ad and starts loading it. show stores a close callback and then either displays
 * a ready ad or, when there is no ad or it has not loaded yet, runs the callback at once so the
 * caller does not wait. When a displayed ad is dismissed, the callback runs once, is cleared, and
 * another ad is loaded for next time.
 */
package app.ui;

import android.content.Context;

import com.app.postermaker2020.EditActivity;
import com.app.postermaker2020.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdManager {
    public static InterstitialAdManager instance = null;
    public InterstitialAd interstitialAd;
    public InterstitialCallback callback = null;

    public interface InterstitialCallback {
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void load(Context ctx) {
        // Each load builds a new ad object, replacing any earlier one and its listener. The
        // process-wide ad holds the application context, so it keeps no activity alive.
        this.interstitialAd = new InterstitialAd(ctx.getApplicationContext(), ctx.getResources().getString(R.string.fb_interstial_ad));
        this.interstitialAd.loadAd();
        this.interstitialAd.setAdListener(new InterstitialAdListener() { 
            @Override 
            public void onInterstitialDismissed(Ad ad) {
                if (InterstitialAdManager.this.callback != null) {
                    ((EditActivity.ShowAdAction.ShowAdTask.AdClosedCallback) InterstitialAdManager.this.callback).onAdClosed();
                    InterstitialAdManager.this.callback = null;
                }
                // The same ad object is reloaded, so isAdLoaded turns true again before the next
                // show.
                InterstitialAdManager.this.interstitialAd.loadAd();
            }

            @Override // com.facebook.ads.AdListener
            public void onError(Ad ad, AdError adError) {
            }

            @Override // com.facebook.ads.AdListener
            public void onAdLoaded(Ad ad) {
            }

            @Override // com.facebook.ads.AdListener
            public void onAdClicked(Ad ad) {
            }

            @Override // com.facebook.ads.AdListener
            public void onLoggingImpression(Ad ad) {
            }

            @Override // com.facebook.ads.InterstitialAdListener
            public void onInterstitialDisplayed(Ad ad) {
            }
        });
    }

    /**
     * For example, calling show while the ad is still loading starts another load and continues at
     * once. Calling show after the ad has loaded displays it, and the callback waits for the
     * dismissal.
     */
    public void show(InterstitialCallback cb) {
        this.callback = cb;
        // Before the first load there is no ad object, so the callback runs straight away.
        if (this.interstitialAd == null) {
            if (this.callback != null) {
                ((EditActivity.ShowAdAction.ShowAdTask.AdClosedCallback) this.callback).onAdClosed();
                this.callback = null;
            }
        } else if (this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
        } else if (!this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.loadAd();
            if (this.callback != null) {
                ((EditActivity.ShowAdAction.ShowAdTask.AdClosedCallback) this.callback).onAdClosed();
                this.callback = null;
            }
        } else {
            if (this.callback != null) {
                ((EditActivity.ShowAdAction.ShowAdTask.AdClosedCallback) this.callback).onAdClosed();
                this.callback = null;
            }
        }
    }
}
