// Stand-in for the HTTP client's running request d.g.a.a.e_2: a Runnable that downloads the
// request's URL with an HttpURLConnection into a temp file of its handler and posts the handler's
// callbacks to the main looper. a() cancels it: the connection closes and neither success nor
// failure follows.
package d.g.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class e_2 implements Runnable {
    final h request;
    final g handler;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    volatile boolean cancelled;
    volatile HttpURLConnection connection;

    e_2(h request, g handler) {
        this.request = request;
        this.handler = handler;
    }

    // Cancels the request.
    public void a() {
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
        try {
            file = File.createTempFile("temp_", "_handled", this.handler.context.getCacheDir());
            HttpURLConnection c = (HttpURLConnection) new URL(this.request.url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            this.connection = c;
            if (this.cancelled) {
                return;
            }
            status = c.getResponseCode();
            if (status < 200 || status >= 300) {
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
                            if (!e_2.this.cancelled) {
                                e_2.this.handler.a(soFar, total);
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
                    if (!e_2.this.cancelled) {
                        e_2.this.handler.a(okStatus, okFile);
                    }
                }
            });
        } catch (final Throwable error) {
            final int failStatus = status;
            final File failFile = file;
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!e_2.this.cancelled) {
                        e_2.this.handler.a(failStatus, error, failFile);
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
