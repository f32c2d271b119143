package app.ui;

import android.content.Context;

import com.app.postermaker2020.R;
import com.app.postermaker2020.SplashActivity;

/**
 * Lazily created process-wide holder of the interstitial handler, its request and a pending
 * SplashActivity callback.
 */
public class AdManager {
    public static AdManager instance = null;
    public d.f.b.a.d.c_2 adRequest;
    public d.f.b.a.d.h adHandler;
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
        this.adHandler = new d.f.b.a.d.h(ctx);
        // The ad unit id is set before the first request is made.
        this.adHandler.a(ctx.getString(R.string.interstial_ad_unit_id));
        this.adRequest = new d.f.b.a.d.c_2.a_2().a();
        this.adHandler.a(this.adRequest);
        this.adHandler.a(new d.f.b.a.d.a_2() { 
            @Override
            public void e() {
            }

            @Override
            public void a(int error) {
            }

            @Override
            public void a() {
                // This handler runs the pending callback at most once, then requests a new ad with
                // the same request.
                if (AdManager.this.callback != null) {
                    ((SplashActivity.ShowAdAction.ShowAdTask.AdClosedCallback) AdManager.this.callback).onAdClosed();
                    AdManager.this.callback = null;
                }
                AdManager.this.adHandler.a(AdManager.this.adRequest);
            }

            @Override
            public void d() {
            }
        });
    }
}
