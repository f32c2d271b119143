/*
 * ImageButton subclass that adds only a constructor taking a Context.
 */
package d.c.a.w;

import android.content.Context;
import android.widget.ImageButton;

/**
 * An arrow handle of the move overlay.
 */
public class FontHandleButton extends ImageButton {
    public FontHandleButton(Context context) {
        super(context);
    }
}
