/*
 * Supplies an adapter view with images from the app's assets: getView opens the asset named by the
 * list entry at a position and shows the decoded bitmap in the row's image view.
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

public class AssetImageAdapter extends BaseAdapter {
    public Context ctx;
    public ArrayList<String> list;

    public AssetImageAdapter(ArrayList<String> list, Context ctx) {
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
        // Reuses the row view it is given and inflates the grid layout only when that view is
        // null. Decoding still happens on every bind.
        if (view == null) {
            view = LayoutInflater.from(this.ctx).inflate(R.layout.grid_layout, null);
        }
        // The stream is closed when the block ends. A missing or unreadable asset raises
        // IOException, which is printed, and the row keeps its earlier picture.
        try (InputStream is = this.ctx.getAssets().open(this.list.get(i))) {
            ((ImageView) view.findViewById(R.id.profile_image)).setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }
}
