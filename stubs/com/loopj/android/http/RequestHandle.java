// Stand-in for android-async-http's RequestHandle (com.loopj.android.http).
package com.loopj.android.http;

import java.lang.ref.WeakReference;

public class RequestHandle {
    // The running request.
    public final WeakReference<AsyncHttpRequest> request;

    public RequestHandle(AsyncHttpRequest request) {
        this.request = new WeakReference<>(request);
    }
}
