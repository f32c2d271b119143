package app.editor.text;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.EventListener;

//--------------------------------------------------------------------------
public class FontDownloader {
    //--------------------------------------------------------------------------
    public d.g.a.a.m requestHandle;
    /**
     * Kept so the progress callback can be reached while the download runs.
     */
    public d.g.a.a.g responseHandler;

    //--------------------------------------------------------------------------
    public static final File downloadMarker = new File(Environment.getExternalStorageDirectory(),
            "Phonto" + File.separator + "fonts" + File.separator + ".downloaded");

    //--------------------------------------------------------------------------
    public interface DownloadProgressListener extends EventListener {
    }

    //--------------------------------------------------------------------------
    public FontDownloader() {
    }

    //--------------------------------------------------------------------------
    public void download(Context context, String fileName, final DownloadProgressListener listener) {
        d.g.a.a.d_2 client = new d.g.a.a.d_2();

        responseHandler = new d.g.a.a.g(context) {
            @Override
            public void a(long totalWritten, long total) {
                if (null == listener) {
                    return;
                }

                // The listener must be a FontDownloadDialog. Updates stop once its progress dialog
                // is gone.
                FontDownloadDialog dlg = (FontDownloadDialog)listener;
                if (dlg.progressDialog == null) {
                    return;
                }

                String loadedText;
                String totalText;

                // Sizes are floored to one decimal. Examples: 2621440 bytes gives "2.5 MB" and
                // 1536 gives "1.5 KB". Exactly 1048576 is not above the limit, so it shows as
                // "1024.0 KB".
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
                // Integer percent, for example 512000 of 2048000 bytes gives 25.
                dlg.progressDialog.setProgress((int)(totalWritten * 100 / total));
            }
        };


        String url = "https://s3-us-west-1.amazonaws.com/sample-typefaces/" + fileName;
        d.g.a.a.g handler = responseHandler;
        e.a.a.a.o0.h.j httpClient = client.a;
        e.a.a.a.s0.e_2 httpContext = client.b;
        boolean urlEncodingEnabled = client.i;

        // re-encode the url when the client has url encoding enabled
        if (null != url && urlEncodingEnabled) {
            try {
                String decodedUrl = URLDecoder.decode(url, "UTF-8");
                URL parsedUrl = new URL(decodedUrl);
                url = new URI(parsedUrl.getProtocol(), parsedUrl.getUserInfo(), parsedUrl.getHost(), parsedUrl.getPort(),
                        parsedUrl.getPath(), parsedUrl.getQuery(), parsedUrl.getRef()).toASCIIString();
            } catch (Exception ex) {
                ((d.g.a.a.i) d.g.a.a.d_2.j).a(6, "AsyncHttpClient", "getUrlWithQueryString encoding URL", ex);
            }
        }
        // The handle is kept so the dialog's Cancel button can reach the running request.
        requestHandle = client.a(httpClient, httpContext, new d.g.a.a.h(url), null, handler, null);
    }
}
