// Stand-in for the HTTP client's file response handler d.g.a.a.g: the body goes to a temp file in
// the context's cache folder. The callbacks run on the main looper: a(long, long) as bytes arrive,
// then a(int, File) on success or a(int, Throwable, File) on failure (a status outside 2xx is a
// failure).
package d.g.a.a;

import android.content.Context;

import java.io.File;

public class g {
    final Context context;

    public g(Context context) {
        this.context = context;
    }

    // Progress: bytes written so far and the total size (-1 when unknown).
    public void a(long bytesWritten, long totalSize) {
    }

    // Success: the status and the downloaded file.
    public void a(int status, File file) {
    }

    // Failure: the status (0 without a response), the error and the file (null if not created).
    public void a(int status, Throwable error, File file) {
    }
}
