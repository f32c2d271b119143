/*
 * Fills a native ad into the creation screen once it has loaded. onAdLoaded detaches the ad from
 * any views registered earlier and inflates the ad layout into the activity's native_ad_container.
 * It then adds the ad choices view and copies the advertiser name, body, social context,
 * call-to-action text and sponsored label into their views. Finally it registers the layout so the
 * ad can track interaction. The error, click, impression and media callbacks are empty, so a
 * failed load leaves the container untouched.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.postermaker2020.CreationActivity;
import com.app.postermaker2020.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class CreationNativeAdListener implements NativeAdListener {
    public final CreationActivity activity;
    public final NativeAd nativeAd;

    public CreationNativeAdListener(CreationActivity activity, NativeAd nativeAd) {
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Unregistering first lets the same NativeAd be bound to the new layout without staying
        // tied to views from an earlier registration.
        this.nativeAd.unregisterView();
        LinearLayout ad_container = (LinearLayout) this.activity.findViewById(R.id.native_ad_container);
        LinearLayout ad_view = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.custom_native_ad_layout, ad_container, false);
        // Each call appends one more ad layout to the container.
        ad_container.addView(ad_view);
        ((LinearLayout) ad_view.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(this.activity, this.nativeAd, true), 0);
        AdIconView nativeAdIcon = (AdIconView) ad_view.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) ad_view.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) ad_view.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) ad_view.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) ad_view.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) ad_view.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) ad_view.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(this.nativeAd.getAdvertiserName());
        nativeAdBody.setText(this.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(this.nativeAd.getAdSocialContext());
        // A hidden button still keeps its space in the layout.
        nativeAdCallToAction.setVisibility(this.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(this.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(this.nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registration comes last, after every view has its content. Only the title and the
        // call-to-action button are listed as clickable, while the media and icon views are handed
        // over separately for the ad to fill.
        this.nativeAd.registerViewForInteraction(ad_view, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
