// Stand-in for the image loader entry point d.e.a.c_2 that StickerAdapter calls:
// c_2.c(context).a(resourceId).a(imageView) puts that drawable resource into the ImageView.
package d.e.a;

import android.content.Context;

public class c_2 {
    // The request manager for the context.
    public static j c(Context context) {
        return new j();
    }
}
