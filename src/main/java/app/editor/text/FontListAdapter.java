/*
 * Supplies list rows for font entries, drawing downloadable fonts as a preview image and other
 * fonts as their name set in their own typeface. Rows are recycled, so getView sets the visibility
 * of both the text and the image every time.
 */
package app.editor.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.postermaker2020.R;

import java.util.List;

public class FontListAdapter extends ArrayAdapter<FontItem> {
    public List<FontItem> items;
    public LayoutInflater inflater;

    public FontListAdapter(Context context, int resource, List<FontItem> list) {
        super(context, resource, list);
        // The same list object is held here and by the superclass, so changes to it show through
        // both.
        this.items = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout relativeLayout = (RelativeLayout) convertView;
        if (relativeLayout == null) {
            relativeLayout = (RelativeLayout) this.inflater.inflate(R.layout.font_list, null);
        }
        TextView textView = (TextView) relativeLayout.findViewById(R.id.font_text);
        ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.font_image);
        FontItem item = this.items.get(position);
        if (item != null) {
            if (item.source != null) {
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // Previews are fully opaque once the typeface has loaded and drawn at 110 of 255
                // while it is null, so fonts not yet downloaded look dimmed.
                imageView.setImageResource(item.source.imageRes);
                if (item.typeface != null) {
                    imageView.setAlpha(255);
                } else {
                    imageView.setAlpha(110);
                }
            } else {
                textView.setVisibility(View.VISIBLE);
                // A font named exactly FontAwesome gets empty text, though its typeface is still
                // applied.
                if (item.name.equals("FontAwesome")) {
                    textView.setText("");
                } else {
                    textView.setText(item.name);
                }
                textView.setTypeface(item.typeface);
                imageView.setVisibility(View.GONE);
            }
        }
        return relativeLayout;
    }
}
