/*
 * Shows a list of sticker drawable resource ids as image rows, loading each one into its row with
 * Glide. Row views are reused when the adapter view passes one in. The view field points at the
 * image view of the row bound last.
 */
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

public class StickerAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Integer> list;
    public ImageView view;

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The id is just the position, so it identifies a row only while the list stays unchanged.
        return i;
    }

    public StickerAdapter(Context context, ArrayList<Integer> list) {
        this.context = context;
        this.list = list;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.sticker_item, null);
        }
        this.view = convertView.findViewById(R.id.img_editing1);
        // Glide loads asynchronously, and a new request into a reused image view replaces the
        // earlier one, so a recycled row does not keep an old sticker.
        Glide.with(this.context).load(this.list.get(i)).into(this.view);
        // This asks for a garbage collection on every row bind, and the runtime may ignore the
        // request.
        System.gc();
        return convertView;
    }
}
