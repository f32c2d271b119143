/*
 * Opens a dialog with a large preview of one creation and lets the user share it. onClick decodes
 * the file at the captured position from the adapter's folder, shows it, and wires the share
 * button. Sharing writes the bitmap as a PNG into the external cache directory and wraps that file
 * in a FileProvider URI. It then sends the URI with a text message through the system chooser.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.app.postermaker2020.R;

import java.io.File;
import java.io.FileOutputStream;

public class PreviewClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public PreviewClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override 
    public void onClick(View v) {
        final Dialog dialog = new Dialog(this.adapter.activity);
        View view = this.adapter.activity.getLayoutInflater().inflate(R.layout.creation_preview_dialog, null, false);
        dialog.setContentView(view);
        ImageView imageView = view.findViewById(R.id.creation_preview_item);
        ImageView shareButton = view.findViewById(R.id.sharecreation);
        // The file is decoded again here instead of using lastBitmap, so the preview matches this
        // position. If the file is gone, the bitmap is null, compressing it on share throws, and
        // the catch shows the failure toast.
        final Bitmap previewBitmap = BitmapFactory.decodeFile(this.adapter.folderPath + "/" + this.adapter.creations.get(this.position));
        imageView.setImageBitmap(previewBitmap);
        dialog.show();
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                CreationAdapter adapter = PreviewClickListener.this.adapter;
                // The share text is the app name followed by a store page address built from this
                // package name.
                String message = adapter.activity.getString(R.string.app_name) + " developed by https://play.google.com/store/apps/details?id=" + adapter.activity.getPackageName();
                try {
                    // The file name is fixed, so each share overwrites the image written by the
                    // previous one.
                    File file = new File(adapter.activity.getExternalCacheDir(), "share_img.png");
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    }
                    file.setReadable(true, false);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    // getUriForFile throws IllegalArgumentException unless this authority and the
                    // cache directory are configured for the provider. The catch below then
                    // prints the error and tells the user.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.activity, "com.app.postermaker2020.provider", file));
                    intent.setType("image/png");
                    adapter.activity.startActivity(Intent.createChooser(intent, "Share image via"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(adapter.activity, "Could not share the image", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
