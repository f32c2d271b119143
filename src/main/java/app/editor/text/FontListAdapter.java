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

    public FontListAdapter(Context context, int i, List<FontItem> list) {
        super(context, i, list);
        this.items = list;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        RelativeLayout relativeLayout = (RelativeLayout) view;
        if (relativeLayout == null) {
            relativeLayout = (RelativeLayout) this.inflater.inflate(R.layout.font_list, (ViewGroup) null);
        }
        TextView textView = (TextView) relativeLayout.findViewById(R.id.font_text);
        ImageView imageView2 = (ImageView) relativeLayout.findViewById(R.id.font_image);
        FontItem item = this.items.get(i);
        if (item != null) {
            if (item.source != null) {
                textView.setVisibility(8);
                imageView2.setVisibility(0);
                imageView2.setImageResource(item.source.size);
                if (item.typeface != null) {
                    imageView2.setAlpha(255);
                } else {
                    imageView2.setAlpha(110);
                }
            } else {
                textView.setVisibility(0);
                if (item.name.equals("FontAwesome")) {
                    textView.setText("");
                } else {
                    textView.setText(item.name);
                }
                textView.setTypeface(item.typeface);
                imageView2.setVisibility(8);
            }
        }
        return relativeLayout;
    }
}
