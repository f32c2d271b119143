// Stand-in for android-async-http's AsyncHttpRequest (com.loopj.android.http), the running
// request: a Runnable that downloads the request's URL with an HttpURLConnection into a temp file
// of its handler and posts the handler's callbacks to the main looper. cancel() cancels it: the
// connection closes and neither success nor failure follows.
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncHttpRequest implements Runnable {
    final HttpGet request;
    final FileAsyncHttpResponseHandler responseHandler;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    volatile boolean cancelled;
    volatile HttpURLConnection connection;

    AsyncHttpRequest(HttpGet request, FileAsyncHttpResponseHandler responseHandler) {
        this.request = request;
        this.responseHandler = responseHandler;
    }

    // Cancels the request.
    public void cancel() {
        // No cancel callback follows, unlike the library, which calls the handler's onCancel.
        this.cancelled = true;
        HttpURLConnection c = this.connection;
        if (c != null) {
            c.disconnect();
        }
    }

    @Override
    public void run() {
        int status = 0;
        File file = null;
        // Failures are not retried here, unlike the library, which retries some network errors
        // before reporting failure.
        try {
            file = File.createTempFile("temp_", "_handled", this.responseHandler.context.getCacheDir());
            HttpURLConnection c = (HttpURLConnection) new URL(this.request.url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            this.connection = c;
            if (this.cancelled) {
                return;
            }
            status = c.getResponseCode();
            if (status < 200 || status >= 300) {
                // For a status outside 2xx, the body is never saved and the failure gets an empty
                // temp file, unlike the library, which writes the error body into the file.
                throw new IOException("HTTP " + status + " " + c.getResponseMessage());
            }
            final long total = c.getContentLengthLong();
            long written = 0;
            byte[] buffer = new byte[4096];
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; !this.cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    written += n;
                    final long soFar = written;
                    this.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!AsyncHttpRequest.this.cancelled) {
                                AsyncHttpRequest.this.responseHandler.onProgress(soFar, total);
                            }
                        }
                    });
                }
            }
            final int okStatus = status;
            final File okFile = file;
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!AsyncHttpRequest.this.cancelled) {
                        AsyncHttpRequest.this.responseHandler.onSuccess(okStatus, okFile);
                    }
                }
            });
        } catch (final Throwable error) {
            final int failStatus = status;
            final File failFile = file;
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!AsyncHttpRequest.this.cancelled) {
                        AsyncHttpRequest.this.responseHandler.onFailure(failStatus, error, failFile);
                    }
                }
            });
        } finally {
            HttpURLConnection c = this.connection;
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
