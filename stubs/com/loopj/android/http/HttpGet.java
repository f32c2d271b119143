// Stand-in for android-async-http's GET request HttpGet (com.loopj.android.http): only its URL.
package com.loopj.android.http;

public class HttpGet {
    final String url;

    public HttpGet(String url) {
        this.url = url;
    }
}
