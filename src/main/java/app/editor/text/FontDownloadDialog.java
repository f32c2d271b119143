/*
 * Asks the user to confirm a font download and then runs it. The download button opens a
 * horizontal progress dialog and starts a FontDownloader with this object as its listener. The
 * downloader writes sizes and a percentage into progressDialog. On success it dismisses that
 * dialog and passes font to callback, and on failure it calls showError. The progress dialog's
 * Cancel button reaches the live request through downloader.requestHandle. When the font has a
 * group, the message gains a license note and a button that shows the license text from the app's
 * assets; the dialog is built here but shown by the caller.
 */
package app.editor.text;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.postermaker2020.R;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.CancelRunnable;
import com.loopj.android.http.RequestHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.EventListener;

//------------------------------------------------------------------------
public class FontDownloadDialog implements FontDownloader.DownloadProgressListener {
    //--------------------------------------------------------------------------
    public AlertDialog dialog = null;
    /**
     * Null until the download button is pressed; FontDownloader checks it before writing progress
     * and dismisses it on success.
     */
    public ProgressDialog progressDialog = null;
    public FontItem font;
    /**
     * FontDownloader's success handler reads font and callback through this listener, so both must
     * be set before a download starts.
     */
    public FontDownloadCallback callback;
    /**
     * Set only when the font has a source; the Cancel handler reads its requestHandle and copes
     * with it being null.
     */
    public FontDownloader downloader;

    // Download callback
    public interface FontDownloadCallback extends EventListener {
        /**
         * Receives the same FontItem given to the constructor, after the file has been copied into
         * the download folder.
         */
        public void onFontDownloaded(FontItem item);
    }

    //---------------------------------------------------------------------
    public FontDownloadDialog(final Context context, final FontItem item, FontDownloadCallback callback) {

        this.font = item;
        this.callback = callback;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(item.name);
        builder.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // download
                FontDownloadDialog.this.progressDialog = new ProgressDialog(context);
                FontDownloadDialog.this.progressDialog.setTitle(item.name);
                FontDownloadDialog.this.progressDialog.setMessage("Processing...");
                FontDownloadDialog.this.progressDialog.setIndeterminate(false);
                // A maximum of 100 matches the percentage computed in FontDownloader's onProgress.
                FontDownloadDialog.this.progressDialog.setMax(100);
                FontDownloadDialog.this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Back and outside touches are ignored, so the Cancel button, which also stops the
                // request, is the only way to close this dialog by hand.
                FontDownloadDialog.this.progressDialog.setCancelable(false);
                FontDownloadDialog.this.progressDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // stop downloading
                        FontDownloader loader = FontDownloadDialog.this.downloader;
                        if (null != loader) {
                            RequestHandle handle = loader.requestHandle;
                            if (null != handle) {
                                // The request may no longer be available; in that case only the
                                // dialog is closed.
                                AsyncHttpRequest request = handle.request.get();
                                if (null != request) {
                                    // cancelling off the main thread
                                    if (Looper.myLooper() == Looper.getMainLooper()) {
                                        // On the UI thread the cancel is handed to a new thread
                                        // running CancelRunnable; on any other thread the request
                                        // is cancelled directly.
                                        new Thread(new CancelRunnable(handle, request, true)).start();
                                    }
                                    else {
                                        request.cancel();
                                    }
                                }
                            }
                        }

                        // Runs whether or not a request was found, so Cancel always closes the
                        // progress dialog.
                        dialogInterface.cancel();
                    }
                });
                // Shown before the download starts, so the first progress callback finds a
                // non-null progressDialog.
                FontDownloadDialog.this.progressDialog.show();

                if (null != item.source) {
                    FontDownloadDialog.this.downloader = new FontDownloader();
                    // item.source.name serves both as the name appended to the download base URL
                    // and as the saved file name.
                    FontDownloadDialog.this.downloader.download(context, item.source.name, FontDownloadDialog.this);   // start downloading
                }
                else {
                    // With no downloader started, the progress dialog stays open until the user
                    // presses Cancel.
                    Log.w("FontDownloadDialog", "!!! DOWNLOAD COMPONENT IS MISSING !!!");
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        // Back and outside touches are ignored; only the two buttons close the dialog.
        builder.setCancelable(false);

        //------------------------------------------------------------------------------------------
        dialog = builder.create();

        String msg = context.getString(R.string.to_download_fonts);
        // The license note appears only for fonts with a group; licenseType 1 selects the IPA
        // license name.
        if (null != item.group) {
            // The result is the download prompt, a blank line, then the license sentence with the
            // license name filled in.
            msg = String.format("%s\n\n%s", msg,
                    String.format(context.getString(R.string.font_distributed_under),
                            context.getString(item.group.licenseType == 1 ? R.string.font_license_ipa : 0)));
        }

        // create layout
        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER_HORIZONTAL);

        // create message
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        // Padding values are in pixels.
        textView.setPadding(8, 8, 8, 8);
        ll.addView(textView);

        // add button for reading license
        if (null != item.group) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            layoutParams.setMargins(0, 8, 0, 8);

            Button btnShowLicense = new Button(context);
            // The button label is the license name, chosen from licenseType the same way as in the
            // message.
            btnShowLicense.setText(item.group.licenseType == 1 ? R.string.font_license_ipa : 0);
            btnShowLicense.setLayoutParams(layoutParams);
            btnShowLicense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alert_confirm = new AlertDialog.Builder(FontDownloadDialog.this.dialog.getContext());
                    String fileName = null;
                    // Only licenseType 1 maps to an asset file; otherwise text stays null and the
                    // alert opens with no message.
                    if (item.group.licenseType == 1) {
                        fileName = "font_licenses/IPA_Font_License_Agreement_v1_0.txt";
                    }

                    String text = null;
                    if (null != fileName) {
                        // try-with-resources closes the asset stream; a read error prints its
                        // stack trace and leaves text null.
                        try (InputStream is = context.getResources().getAssets().open(fileName)) {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                            StringBuffer file_text = new StringBuffer(); // 파일 내용을 읽어서 여기에 넣는다.
                            // readLine drops line endings, so each line gets "\n" back to keep the
                            // layout of the license text.
                            for (String line; (line = reader.readLine()) != null; ) {
                                file_text.append(line).append("\n");
                            }
                            text = file_text.toString();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    alert_confirm.setMessage(text);
                    alert_confirm.setNegativeButton("OK", null);

                    alert_confirm.setCancelable(true);
                    alert_confirm.create().show();
                }
            });

            ll.addView(btnShowLicense);
        }

        // The view is attached after create; FontPickerDialog then calls dialog.show.
        dialog.setView(ll);
    }

    //---------------------------------------------------------------------
    public void showError(String msg) {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }

        AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this.dialog.getContext());
        alert_confirm.setTitle(R.string.error);
        alert_confirm.setMessage(msg);
        alert_confirm.setNegativeButton("OK", null);

        alert_confirm.setCancelable(true);
        alert_confirm.create().show();
    }
}
