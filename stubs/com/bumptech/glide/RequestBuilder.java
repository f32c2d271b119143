// Stand-in for the image loader's com.bumptech.glide.RequestBuilder (returned by
// RequestManager.load) for one drawable resource.
package com.bumptech.glide;

import android.widget.ImageView;

public class RequestBuilder {
    final Integer resourceId;

    RequestBuilder(Integer resourceId) {
        this.resourceId = resourceId;
    }

    // Puts the drawable resource into the view.
    public void into(ImageView view) {
        // The image is set at once on the calling thread, unlike Glide, which decodes in the
        // background and sets the image later.
        view.setImageResource(this.resourceId);
    }
}
