// Stand-in for android-async-http's AsyncHttpClient (com.loopj.android.http) that FontDownloader
// calls: sendRequest runs a request on a background thread (see AsyncHttpRequest) and returns its
// handle.
package com.loopj.android.http;

import android.content.Context;

import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class AsyncHttpClient {
    public static LogHandler log = new LogHandler();

    public DefaultHttpClient httpClient = new DefaultHttpClient();
    public HttpContext httpContext = new BasicHttpContext();
    public boolean isUrlEncodingEnabled = true;

    // Runs the request on a background thread. client, httpContext, contentType and context are
    // not needed by this stand-in.
    public RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpGet uriRequest, String contentType, FileAsyncHttpResponseHandler responseHandler, Context context) {
        AsyncHttpRequest request = new AsyncHttpRequest(uriRequest, responseHandler);
        // Each call gets a fresh thread, unlike the library's thread pool, and a null request or
        // handler is not rejected with IllegalArgumentException as the library does.
        new Thread(request).start();
        return new RequestHandle(request);
    }
}
