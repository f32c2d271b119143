/*
 * Fetches one font file over HTTP with an async client and stores it under downloadFolder.
 * download builds the URL from a base held in the "phonto_pref" preferences plus the file name,
 * re-encodes it when the client has URL encoding on, and keeps the RequestHandle so the dialog can
 * cancel it. The response handler writes the body to a temporary file, reports progress into the
 * listener's progress dialog, then copies the file into downloadFolder and calls the dialog's
 * callback. The listener is always cast to FontDownloadDialog, so only that class works as a
 * listener.
 */
package app.editor.text;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.HttpGet;
import com.loopj.android.http.RequestHandle;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.EventListener;

//--------------------------------------------------------------------------
public class FontDownloader {
    //--------------------------------------------------------------------------
    public RequestHandle requestHandle;
    /**
     * Kept so the handler for the latest download stays reachable; each call to download replaces
     * it.
     */
    public FileAsyncHttpResponseHandler responseHandler;

    //--------------------------------------------------------------------------
    public static final File downloadFolder = new File(Environment.getExternalStorageDirectory(),
            "Phonto" + File.separator + "fonts" + File.separator + ".downloaded");

    //--------------------------------------------------------------------------
    public interface DownloadProgressListener extends EventListener {
    }

    //--------------------------------------------------------------------------
    public FontDownloader() {
    }

    //--------------------------------------------------------------------------
    public void download(Context context, String fileName, final DownloadProgressListener listener) {
        // Each download uses its own client; sendRequest below takes that client's HTTP client and
        // context.
        AsyncHttpClient client = new AsyncHttpClient();

        responseHandler = new FileAsyncHttpResponseHandler(context) {
            @Override
            public void onProgress(long totalWritten, long total) {
                // With no listener, progress is dropped; otherwise the listener is cast, and
                // progress is skipped until its progress dialog exists.
                if (null == listener) {
                    return;
                }

                FontDownloadDialog dlg = (FontDownloadDialog)listener;
                if (dlg.progressDialog == null) {
                    return;
                }

                String loadedText;
                String totalText;

                // Sizes over 1 MiB are floored to one decimal in MB, and sizes over 1 KiB in KB:
                // 2621440 gives "2.5 MB", 1536 gives "1.5 KB", and exactly 1024 stays "1024 B"
                // because the tests are strict.
                if (total > 1048576) {
                    double mb = Math.floor(total * 1.0f / 1048576.0f * 10.0f) / 10.0;
                    totalText = String.valueOf(mb) + " MB";
                }
                else if (total > 1024) {
                    double kb = Math.floor(total * 1.0f / 1024.0f * 10.0f) / 10.0;
                    totalText = String.valueOf(kb) + " KB";
                }
                else {
                    totalText = String.valueOf(total) + " B";
                }

                if (totalWritten > 1048576) {
                    double mb = Math.floor(totalWritten * 1.0f / 1048576.0f * 10.0f) / 10.0;
                    loadedText = String.valueOf(mb) + " MB";
                }
                else if (totalWritten > 1024) {
                    double kb = Math.floor(totalWritten * 1.0f / 1024.0f * 10.0f) / 10.0;
                    loadedText = String.valueOf(kb) + " KB";
                }
                else {
                    loadedText = String.valueOf(totalWritten) + " B";
                }

                dlg.progressDialog.setMessage(loadedText + " / " + totalText);
                // The multiply happens in long before the divide, so 512000 of 2048000 gives
                // 51200000 / 2048000 = 25.
                dlg.progressDialog.setProgress((int)(totalWritten * 100 / total));
            }

            @Override
            public void onSuccess(int status, File file) {
                FontDownloadDialog dlg = (FontDownloadDialog)listener;
                // The temp file is copied, as the cache and the fonts folder may lie on different
                // file systems.
                File dest = new File(FontDownloader.downloadFolder, fileName);
                // Creates the whole folder chain if missing; the result is ignored, and a folder
                // that cannot be made shows up as an IOException when dest is opened.
                FontDownloader.downloadFolder.mkdirs();
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[4096];
                    // The file is copied in 4 KiB chunks until read returns -1.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // A copy failure is routed through onFailure, so the user sees the error
                    // dialog and the temp file is left in place.
                    this.onFailure(status, e, file);
                    return;
                }
                // The temp file is deleted only after a full copy, and the callback runs only
                // after the progress dialog is gone.
                file.delete();
                dlg.progressDialog.dismiss();
                dlg.callback.onFontDownloaded(dlg.font);
            }

            // Shows the throwable's message in an error alert; it is also reached from onSuccess
            // when the copy fails.
            @Override
            public void onFailure(int status, Throwable error, File file) {
                ((FontDownloadDialog)listener).showError(error.getMessage());
            }
        };


        // fileName is appended directly to the saved base URL, so that base must end with "/".
        String url = context.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE).getString("fontDownloadUrl", "https://s3-us-west-1.amazonaws.com/sample-typefaces/") + fileName;
        FileAsyncHttpResponseHandler handler = responseHandler;
        DefaultHttpClient httpClient = client.httpClient;
        HttpContext httpContext = client.httpContext;
        // The client's own HTTP client, context and URL-encoding flag are passed to sendRequest
        // below.
        boolean urlEncodingEnabled = client.isUrlEncodingEnabled;

        // re-encode the url when the client has url encoding enabled
        if (null != url && urlEncodingEnabled) {
            try {
                // The URL is decoded first and then rebuilt through URI, which quotes illegal
                // characters. "My Font.ttf" becomes "My%20Font.ttf", and an input already holding
                // "%20" is decoded to a space first, so it is not encoded twice.
                String decodedUrl = URLDecoder.decode(url, "UTF-8");
                URL parsedUrl = new URL(decodedUrl);
                url = new URI(parsedUrl.getProtocol(), parsedUrl.getUserInfo(), parsedUrl.getHost(), parsedUrl.getPort(),
                        parsedUrl.getPath(), parsedUrl.getQuery(), parsedUrl.getRef()).toASCIIString();
            } catch (Exception ex) {
                // On any parse or encoding error the URL is sent unchanged and the error is
                // logged.
                AsyncHttpClient.log.logWithThrowable(Log.ERROR, "AsyncHttpClient", "getUrlWithQueryString encoding URL", ex);
            }
        }
        // The handle is stored so FontDownloadDialog's Cancel button can reach the running
        // request.
        requestHandle = client.sendRequest(httpClient, httpContext, new HttpGet(url), null, handler, null);
    }
}
