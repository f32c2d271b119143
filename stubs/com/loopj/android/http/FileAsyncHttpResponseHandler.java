// Stand-in for android-async-http's FileAsyncHttpResponseHandler (com.loopj.android.http): the
// body goes to a temp file in the context's cache folder. The callbacks run on the main looper:
// onProgress as bytes arrive, then onSuccess or onFailure (a status outside 2xx is a failure).
// Unlike the library's, they take no response headers.
package com.loopj.android.http;

import android.content.Context;

import java.io.File;

/**
 * Its callbacks are empty, so a subclass may leave any of them out; in the library, onSuccess and
 * onFailure are abstract.
 */
public class FileAsyncHttpResponseHandler {
    final Context context;

    public FileAsyncHttpResponseHandler(Context context) {
        this.context = context;
    }

    // Progress: bytes written so far and the total size (-1 when unknown).
    public void onProgress(long bytesWritten, long totalSize) {
    }

    // Success: the status and the downloaded file.
    public void onSuccess(int statusCode, File file) {
    }

    // Failure: the status (0 without a response), the error and the file (null if not created).
    public void onFailure(int statusCode, Throwable throwable, File file) {
    }
}
