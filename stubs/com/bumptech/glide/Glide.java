// Stand-in for the image loader com.bumptech.glide.Glide that StickerAdapter calls:
// Glide.with(context).load(resourceId).into(imageView) puts that drawable resource into the
// ImageView.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        // The context is ignored, even when null, unlike Glide, which rejects a null context.
        return new RequestManager();
    }
}
