/*
 * Binds a RecyclerView of color swatches taken from the static SelectColorActivity.colors array.
 * onCreateViewHolder inflates the swatch layout, and onBindViewHolder finds the swatch image and
 * paints it. Position 0 gets a clear drawable and every other position gets a solid color. The
 * item count is read from the colors array on each call, so changing that array changes the list.
 */
package app.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;

import com.app.postermaker2020.R;
import com.app.postermaker2020.SelectColorActivity;

public class ColorAdapter extends RecyclerView.Adapter {
    public ImageView bgimg;

    @Override
    public int getItemCount() {
        return SelectColorActivity.colors.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // bgimg is pointed at the bound holder's view first.
        this.bgimg = holder.itemView.findViewById(R.id.bg_item);
        if (position == 0) {
            this.bgimg.setBackgroundResource(R.drawable.clear);
        } else {
            // Each entry is a hex string without the leading '#', so an entry such as ff0000
            // becomes #ff0000. parseColor throws IllegalArgumentException for any entry that is
            // not a valid color.
            this.bgimg.setBackgroundColor(Color.parseColor(Helpers.newBuilderFrom("#").append(SelectColorActivity.colors[position]).toString()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
        return new BgViewHolder(v);
    }

    public class BgViewHolder extends RecyclerView.ViewHolder {
        public BgViewHolder(View itemView) {
            super(itemView);
            // bgimg is shared by the whole adapter; onBindViewHolder points it at the bound
            // holder's view.
            ColorAdapter.this.bgimg = (ImageView) itemView.findViewById(R.id.bg_item);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so a recycled holder is handed back only to the
        // same position.
        return position;
    }
}
