/*
 * Feeds a grid with pictures stored in the app's assets: each list entry is an asset path, and
 * getView decodes that file into the row's image view.
 */
package app.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.postermaker2020.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AssetGridAdapter extends BaseAdapter {
    public Context ctx;
    public ArrayList<String> list;

    public AssetGridAdapter(ArrayList<String> list, Context ctx) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override 
    public int getCount() {
        return this.list.size();
    }

    @Override 
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override 
    public long getItemId(int i) {
        return 0;
    }

    @Override 
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused when the grid passes one in, so the layout is inflated only
        // when there is none to reuse. The bitmap is still decoded again on every call.
        if (view == null) {
            view = LayoutInflater.from(this.ctx).inflate(R.layout.grid_layout, null);
        }
        // try-with-resources closes the asset stream after decoding. If the path does not exist,
        // open throws IOException, the trace is printed, and the row keeps the image it showed
        // before.
        try (InputStream is = this.ctx.getAssets().open(this.list.get(i))) {
            ((ImageView) view.findViewById(R.id.profile_image)).setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }
}
