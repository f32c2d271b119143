/*
 * Keeps one shared interstitial ad. load builds it with the ad unit id from string resources and
 * starts the first request. When the ad closes, a pending callback runs once and is cleared, and
 * the same request is loaded again so an ad is ready for the next show. getInstance is the way to
 * reach the shared object, and load must run before adHandler is used.
 */
package app.ui;

import android.content.Context;

import com.app.postermaker2020.R;
import com.app.postermaker2020.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    public static AdManager instance = null;
    public AdRequest adRequest;
    public InterstitialAd adHandler;
    public AdCallback callback = null;

    public interface AdCallback {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void load(Context ctx) {
        this.adHandler = new InterstitialAd(ctx);
        this.adHandler.setAdUnitId(ctx.getString(R.string.interstial_ad_unit_id));
        this.adRequest = new AdRequest.Builder().build();
        this.adHandler.loadAd(this.adRequest);
        this.adHandler.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int error) {
            }

            @Override
            public void onAdClosed() {
                // The stored callback is cast to the splash screen's close callback, so only that
                // type may be assigned to callback. Clearing it afterwards stops a later close
                // from firing it a second time.
                if (AdManager.this.callback != null) {
                    ((SplashActivity.ShowAdAction.ShowAdTask.AdClosedCallback) AdManager.this.callback).onAdClosed();
                    AdManager.this.callback = null;
                }
                // The reload reuses adRequest, so that field must stay set after load.
                AdManager.this.adHandler.loadAd(AdManager.this.adRequest);
            }

            @Override
            public void onAdOpened() {
            }
        });
    }
}
