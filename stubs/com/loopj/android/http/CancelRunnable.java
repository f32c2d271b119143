// Stand-in for the Runnable with which android-async-http's RequestHandle (com.loopj.android.http)
// cancels its request on another thread.
package com.loopj.android.http;

public class CancelRunnable implements Runnable {
    final AsyncHttpRequest request;

    // The handle and mayInterruptIfRunning are not needed: cancelling closes the connection,
    // which ends a blocked read.
    public CancelRunnable(RequestHandle handle, AsyncHttpRequest request, boolean mayInterruptIfRunning) {
        this.request = request;
    }

    @Override
    public void run() {
        this.request.cancel();
    }
}
