// Stand-in for the image loader's com.bumptech.glide.RequestManager (returned by Glide.with).
package com.bumptech.glide;

public class RequestManager {
    // A request for that drawable resource.
    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(resourceId);
    }
}
