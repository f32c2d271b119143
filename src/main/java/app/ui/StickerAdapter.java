package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.postermaker2020.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Adapter over drawable resource ids; each cell shows one sticker image.
 */
public class StickerAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Integer> list;
    public ImageView view;

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // Ids are positions, so they match items only while the list order stays the same.
        return (long) i;
    }

    public StickerAdapter(Context context2, ArrayList<Integer> list2) {
        this.context = context2;
        this.list = list2;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.list.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view2, ViewGroup viewGroup) {
        View view3 = view2;
        if (view2 == null) {
            view3 = this.inflater.inflate(R.layout.sticker_item, (ViewGroup) null);
        }
        // view is overwritten on each bind and only holds the last sticker shown.
        this.view = (ImageView) view3.findViewById(R.id.img_editing1);
        Glide.with(this.context).load(this.list.get(i)).into(this.view);
        // Requests a garbage collection on every bind; the runtime is free to ignore it.
        System.gc();
        return view3;
    }
}
