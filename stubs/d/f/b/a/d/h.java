// Stand-in for the interstitial ad d.f.b.a.d.h that AdManager and SplashActivity use: shows
// nothing. Loading posts the loaded callback to the main looper (loaded from then); showing posts
// opened, then closed, and the ad is no longer loaded.
package d.f.b.a.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    String adUnitId;
    a_2 listener;
    boolean loaded;

    public h(Context context) {
    }

    // Sets the ad unit id.
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Loads an ad for the request.
    public void a(c_2 request) {
        if (this.adUnitId == null) {
            throw new IllegalStateException("ad unit id not set");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                h.this.loaded = true;
                if (h.this.listener != null) {
                    h.this.listener.e();
                }
            }
        });
    }

    // Sets the listener.
    public void a(a_2 listener) {
        this.listener = listener;
    }

    // Is loaded.
    public boolean b() {
        return this.loaded;
    }

    // Shows the ad; does nothing unless loaded.
    public void c() {
        if (!this.loaded) {
            return;
        }
        this.loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (h.this.listener != null) {
                    h.this.listener.d();
                    h.this.listener.a();
                }
            }
        });
    }
}
