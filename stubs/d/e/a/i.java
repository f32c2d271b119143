// Stand-in for the image loader's request d.e.a.i (returned by d.e.a.j.a) for one drawable
// resource.
package d.e.a;

import android.widget.ImageView;

public class i {
    final Integer resourceId;

    i(Integer resourceId) {
        this.resourceId = resourceId;
    }

    // Puts the drawable resource into the view.
    public void a(ImageView view) {
        view.setImageResource(this.resourceId);
    }
}
