// Stand-in for com.facebook.ads.AdView: an empty banner view of the ad size's height. It shows
// nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight(Math.round(adSize.height * context.getResources().getDisplayMetrics().density));
    }

    // Nothing is loaded: the banner stays empty.
    public void loadAd() {
    }
}
