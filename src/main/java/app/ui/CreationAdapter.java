/*
 * Lists saved creation images from one folder in a RecyclerView, each with a preview tap and a
 * delete button. onBindViewHolder decodes the file at folderPath plus the entry's name, shows it,
 * and attaches a PreviewClickListener and a DeleteClickListener for that position. The delete
 * listener calls deleteItem back after the user confirms. lastBitmap is static, so it holds the
 * bitmap decoded by the most recent bind across all instances.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.postermaker2020.R;

import java.io.File;
import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter {
    public static Bitmap lastBitmap;
    public ImageView deleteButton;
    public Activity activity;
    public ArrayList<String> creations;
    public ImageView creationImage;
    public String folderPath;
    public LayoutInflater layoutInflater;

    public CreationAdapter(Activity activity, ArrayList<String> creations, String folderPath) {
        this.activity = activity;
        this.creations = creations;
        this.folderPath = folderPath;
        this.layoutInflater = LayoutInflater.from(this.activity);
    }

    @Override 
    public int getItemCount() {
        return this.creations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CreationViewHolder creationViewHolder = (CreationViewHolder) holder;
        // decodeFile returns null when the file is missing or cannot be decoded, and the image
        // view is then left empty.
        lastBitmap = BitmapFactory.decodeFile(this.folderPath + "/" + this.creations.get(position));
        // creationImage and deleteButton are pointed at the bound holder's views first.
        this.creationImage = holder.itemView.findViewById(R.id.creationimage);
        this.deleteButton = holder.itemView.findViewById(R.id.deletecreation);
        this.creationImage.setImageBitmap(lastBitmap);
        // Both listeners capture the position at bind time. They stay correct only because
        // deleteItem asks the RecyclerView to rebind the rows after a removal.
        this.creationImage.setOnClickListener(new PreviewClickListener(this, position));
        this.deleteButton.setOnClickListener(new DeleteClickListener(this, creationViewHolder, position));
    }

    public void deleteItem(int position) {
        // The file is looked up in external storage under a folder named by the app_name string.
        // The list entry is removed whether or not that file existed.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + this.activity.getString(R.string.app_name) + "/" + this.creations.get(position));
        if (file.exists()) {
            file.delete();
        }
        this.creations.remove(position);
        notifyItemRemoved(position);
        // Rows from position onward are rebound so their listeners get the shifted positions. For
        // example, removing index 2 of 5 moves the old items 3 and 4 to indices 2 and 3.
        notifyItemRangeChanged(position, this.creations.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CreationViewHolder(this.layoutInflater.inflate(R.layout.creation_item, viewGroup, false));
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public CreationViewHolder(View itemView) {
            super(itemView);
            CreationAdapter.this.creationImage = itemView.findViewById(R.id.creationimage);
            CreationAdapter.this.deleteButton = itemView.findViewById(R.id.deletecreation);
        }
    }
}
