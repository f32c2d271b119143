/*
 * Shows the app name for two seconds while the ad manager loads. It then shows the interstitial if
 * one is ready and moves to SelectColorActivity when the ad closes, or at once if none is ready.
 */
package com.app.postermaker2020;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AdManager;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created with the activity on the main thread, so posted actions run on the main looper.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView appName = new TextView(this);
        appName.setText(R.string.app_name);
        appName.setGravity(Gravity.CENTER);
        setContentView(appName);
        AdManager.getInstance().load(this);
        this.handler.postDelayed(new ShowAdAction(), 2000);
    }

    public class ShowAdAction implements Runnable {
        @Override
        public void run() {
            new ShowAdTask().run();
        }

        public class ShowAdTask implements Runnable {
            @Override
            public void run() {
                AdManager adManager = AdManager.getInstance();
                // Without a loaded interstitial the next screen opens at once.
                if (adManager.adHandler.isLoaded()) {
                    // The callback is set before show so that closing the ad reaches it.
                    adManager.callback = new AdClosedCallback();
                    adManager.adHandler.show();
                } else {
                    new AdClosedCallback().onAdClosed();
                }
            }

            public class AdClosedCallback implements AdManager.AdCallback {
                public void onAdClosed() {
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, SelectColorActivity.class));
                    // Finishing removes the splash from the back stack, so Back from the colour
                    // screen does not return here.
                    SplashActivity.this.finish();
                }
            }
        }
    }
}
