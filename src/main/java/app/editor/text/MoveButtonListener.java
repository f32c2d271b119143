/*
 * Starts move mode for the selected text: clears the editor's overlays and adds a drag pad whose
 * drags go to OverlayDragListener. The pad is stored as the editor's move overlay and replaces the
 * toolbar.
 */
package app.editor.text;

import android.view.View;

public class MoveButtonListener implements View.OnClickListener {

    public final TextEditLayout owner;

    public MoveButtonListener(TextEditLayout layout) {
        this.owner = layout;
    }

    @Override
    public void onClick(View v) {
        TextEditLayout.dismissOverlays(this.owner);
        TextMoveLayout layout = new TextMoveLayout(this.owner.getContext());
        layout.setMoveEventListener(new OverlayDragListener(this));
        this.owner.addView(layout);
        this.owner.moveOverlay = layout;
        if (this.owner.toolbar != null) {
            this.owner.removeView(this.owner.toolbar);
            this.owner.toolbar = null;
        }
    }
}
