/*
 * Shows an array of drawable resource ids as a list of card images, one item per id.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.postermaker2020.R;

public class CardAdapter extends BaseAdapter {
    /**
     * The array holds resource ids, not bitmaps, and getCount is its length.
     */
    public int[] cards;
    public ImageView iv;
    public LayoutInflater li;

    @Override 
    public Object getItem(int i) {
        return null;
    }

    @Override 
    public long getItemId(int i) {
        return 0;
    }

    public CardAdapter(Context ctx, int[] adapter_items) {
        this.cards = adapter_items;
        this.li = LayoutInflater.from(ctx);
    }

    @Override 
    public int getCount() {
        return this.cards.length;
    }

    @Override 
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh item view is inflated on every call, and the recycled view argument is not used.
        View convertView = this.li.inflate(R.layout.ready_card_adapter_item, null);
        ImageView imageView = convertView.findViewById(R.id.card);
        // iv ends up holding the image view of whichever position was bound last.
        this.iv = imageView;
        imageView.setImageResource(this.cards[i]);
        return convertView;
    }
}
