/*
 * Displays each drawable resource id in the given array as one card image, with the item count
 * equal to the array length.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.postermaker2020.R;

public class CardListAdapter extends BaseAdapter {
    /**
     * These are drawable resource ids passed to setImageResource, one per position.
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

    public CardListAdapter(Context ctx, int[] adapter_items) {
        this.cards = adapter_items;
        this.li = LayoutInflater.from(ctx);
    }

    @Override 
    public int getCount() {
        return this.cards.length;
    }

    @Override 
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new item on each call and does not reuse the passed-in view.
        View convertView = this.li.inflate(R.layout.ready_card_adapter_item, null);
        ImageView imageView = convertView.findViewById(R.id.card);
        // After each bind, iv refers to the image of the most recently bound position.
        this.iv = imageView;
        imageView.setImageResource(this.cards[i]);
        return convertView;
    }
}
