// Stand-in for com.facebook.ads.NativeAd: an ad with empty texts. loadAd posts onAdLoaded to the
// main looper, so it reaches the listener set right after loadAd.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void loadAd() {
        // Loading never fails, so onError never comes, and onMediaDownloaded is never called,
        // unlike the real ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (NativeAd.this.listener != null) {
                    NativeAd.this.listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    // The stand-in keeps no views, so there is nothing to forget.
    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    // The stand-in shows nothing, so no view takes clicks.
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }
}
