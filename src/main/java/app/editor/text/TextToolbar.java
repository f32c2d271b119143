/*
 * Horizontal bar of seven text buttons. Each button is kept in a field so another class can attach
 * listeners, and setButtonSelected marks them selected one at a time.
 */
package app.editor.text;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.postermaker2020.R;

/**
 * The row of buttons shown under the selected text. TextEditLayout sets each button's listener.
 */
public class TextToolbar extends LinearLayout {
    public Button deleteButton;
    public Button editButton;
    public Button fontButton;
    public Button sizeButton;
    public Button tiltButton;
    public Button styleButton;
    public Button moveButton;

    public TextToolbar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(-2013265920);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The buttons are appended left to right in this order, so child index 0 is delete and
        // index 6 is move.
        this.deleteButton = addButton(context, R.string.delete);
        this.editButton = addButton(context, R.string.edit);
        this.fontButton = addButton(context, R.string.font);
        this.sizeButton = addButton(context, R.string.size);
        this.tiltButton = addButton(context, R.string.tilt);
        this.styleButton = addButton(context, R.string.style);
        this.moveButton = addButton(context, R.string.move);
    }

    public final Button addButton(Context context, int name) {
        Button button = new Button(context);
        button.setText(name);
        button.setAllCaps(false);
        // Seven buttons fit a 360 dp phone only without Button's minimum width and with 8 dp
        // padding, of which the background's inset takes half.
        int pad = (int) (8.0f * context.getResources().getDisplayMetrics().density);
        button.setMinWidth(0);
        // TextView's minimum width and View's minimum width are separate values; both must be zero
        // for the button to shrink to its text.
        button.setMinimumWidth(0);
        button.setPadding(pad, 0, pad, 0);
        addView(button);
        return button;
    }

    public void hide() {
        // GONE removes the bar from layout, so it takes no space until its visibility is set back.
        setVisibility(View.GONE);
    }

    // Only the given button shows as selected.
    public void setButtonSelected(View button) {
        for (int i = 0; i < getChildCount(); i++) {
            // Buttons are compared by identity, so null or a view outside this bar deselects every
            // button.
            getChildAt(i).setSelected(getChildAt(i) == button);
        }
    }
}
