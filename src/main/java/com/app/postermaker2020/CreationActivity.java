/*
 * Shows the files saved in a folder named after the app on external storage as a two-column grid,
 * with a banner ad and a native ad started on launch. onCreate makes sure the folder exists,
 * copies its entry names into creations, then either shows the empty-state text or passes the
 * names and folder path to the adapter. The back button, the back key and the empty-state text
 * each just finish the activity.
 */
package com.app.postermaker2020;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;

import app.ui.CreationNativeAdListener;
import app.ui.CreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreationActivity extends AppCompatActivity {
    public ImageView backButton;
    public RecyclerView recyclerView;
    /**
     * Filled only in onCreate and handed to the adapter as is, so items keep the order File.list
     * returns, which is not guaranteed to be sorted.
     */
    public final ArrayList<String> creations = new ArrayList<>();
    public TextView noCreationsText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_creation);
        this.recyclerView = findViewById(R.id.recycler);
        this.backButton = findViewById(R.id.btn_back);
        this.noCreationsText = findViewById(R.id.noimage);
        RelativeLayout rlbanner = findViewById(R.id.rlAdview);
        AdView adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        rlbanner.addView(adView);
        adView.loadAd();

        NativeAd nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.loadAd();
        nativeAd.setAdListener(new CreationNativeAdListener(this, nativeAd));

        // mkdir creates only this last folder level, and its false result when the folder already
        // exists is ignored.
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name));
        Log.e("vid1", "==" + file);
        file.mkdir();
        List arrayList = new ArrayList<>();

        String[] listFiles = file.list();

        // list gives null when the path is not a readable directory. An existing empty folder
        // gives an empty array instead, so no toast appears, but both cases reach the empty-state
        // branch below.
        if (listFiles == null) {
            Toast.makeText(this, "No Creation are found", Toast.LENGTH_SHORT).show();
        } else {
            for (String name : listFiles) {
                this.creations.add(name);
            }
        }
        for (int i = 0; i < 20; i++) {
            arrayList.add(i);
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreationActivity.this.finish();
            }
        });
        // With no creations, tapping the empty-state text closes the screen.
        if (this.creations.size() == 0) {
            this.noCreationsText.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.noCreationsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreationActivity.this.finish();
                }
            });
            // Returning here skips the adapter and layout manager setup, so the hidden grid is
            // left unconfigured.
            return;
        }
        this.noCreationsText.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        // The entries are bare names relative to the folder, so the adapter also receives the
        // folder's absolute path.
        CreationAdapter adapter = new CreationAdapter(this, this.creations, file.getAbsolutePath());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
