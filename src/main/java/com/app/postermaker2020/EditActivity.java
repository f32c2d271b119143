/*
 * Creates a square bitmap filled with the colour passed in the intent and shows it in a
 * TextEditLayout under a Save button; a tap on the image adds a text through TextEditDialog. Save
 * renders the background and every text onto a new bitmap of the same size and writes it as a PNG.
 * It then shows an interstitial, and closing that ad opens CreationActivity. The interstitial is
 * requested in onCreate, well before the Save tap that shows it.
 */
package com.app.postermaker2020;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.text.FontItem;
import app.editor.text.TextEditDialog;
import app.editor.text.TextEditLayout;
import app.editor.text.TextImageView;
import app.ui.InterstitialAdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditActivity extends AppCompatActivity {
    public TextEditLayout editLayout;
    /**
     * The 1080 × 1080 background; its size sets both the saved PNG's size and the editor's height.
     */
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        InterstitialAdManager.getInstance().load(this);
        this.bitmap = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
        // Without the extra, the background stays fully transparent.
        this.bitmap.eraseColor(getIntent().getIntExtra("color", Color.TRANSPARENT));
        this.editLayout = new TextEditLayout(this);
        this.editLayout.setBackgroundBitmap(this.bitmap);
        this.editLayout.setOnTouchImageListener(new EditorCallback());
        Button saveButton = new Button(this);
        saveButton.setText(R.string.save);
        saveButton.setOnClickListener(new ShowAdAction());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(saveButton);
        // The editor takes the bitmap's shape at the screen's width, so the image fills it.
        root.addView(this.editLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels * this.bitmap.getHeight() / this.bitmap.getWidth()));
        setContentView(root);
    }

    public class EditorCallback implements TextEditLayout.TouchImageListener {
        public void onTouchImage(final TextEditLayout editor) {
            // Each tap opens a new dialog with empty text, the saved font and centred alignment.
            TextEditDialog dialog = new TextEditDialog(EditActivity.this, "", FontItem.getSavedFont(EditActivity.this), Paint.Align.CENTER);
            dialog.listener = new TextEditDialog.OnTextEditedListener() {
                @Override
                public void onTextEdited(TextEditDialog dialog, String text, FontItem font, Paint.Align textAlign) {
                    // Pressing Done with an empty field adds nothing.
                    if (text != null && text.length() > 0) {
                        editor.addText(text, font, textAlign);
                    }
                }
            };
            dialog.dialog.show();
        }
    }

    public class ShowAdAction implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The task runs directly on the click's thread, so rendering and file writing finish
            // before onClick returns.
            new ShowAdTask().run();
        }

        public class ShowAdTask implements Runnable {
            @Override
            public void run() {
                TextEditLayout editor = EditActivity.this.editLayout;
                Bitmap poster = Bitmap.createBitmap(editor.backgroundBitmap.getWidth(), editor.backgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(poster);
                canvas.drawBitmap(editor.backgroundBitmap, 0.0f, 0.0f, null);
                // Texts are placed in view pixels; scale maps them onto the bitmap's pixels.
                float scale = ((float) poster.getWidth()) / ((float) editor.imageView.getWidth());
                for (TextImageView text : editor.textViews) {
                    // Each text's position is measured from the image view's top-left corner by
                    // subtracting the image view's own offset from the text's.
                    text.drawText(canvas, scale, text.getLeft() - editor.imageView.getLeft(), text.getTop() - editor.imageView.getTop());
                }
                File dir = new File(Environment.getExternalStorageDirectory().toString() + "/" + EditActivity.this.getString(R.string.app_name));
                // The result of mkdirs is ignored; if the folder cannot be made, opening the file
                // throws and the failure is only logged.
                dir.mkdirs();
                try {
                    // Naming the file by the current time in milliseconds gives each save its own
                    // file.
                    FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".png"));
                    poster.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (IOException e) {
                    Log.e("save", "==" + e);
                }
                // This line is reached whether or not the write succeeded; CreationActivity opens
                // only from the ad's close callback.
                InterstitialAdManager.getInstance().show(new AdClosedCallback());
            }

            public class AdClosedCallback implements InterstitialAdManager.InterstitialCallback {
                public void onAdClosed() {
                    EditActivity.this.startActivity(new Intent(EditActivity.this, CreationActivity.class));
                }
            }
        }
    }
}
