/*
 * Moves the editor's selected text by each drag delta from the move overlay. The item's stored
 * left and top offsets are shifted, then the view is laid out again at its current width and
 * height.
 */
package app.editor.text;

public class OverlayDragListener implements TextMoveLayout.MoveEventListener {

    public final MoveButtonListener buttonListener;

    public OverlayDragListener(MoveButtonListener listener) {
        this.buttonListener = listener;
    }

    @Override
    public void onDrag(int dx, int dy) {
        // Drags that arrive while no text is selected are ignored.
        if (this.buttonListener.owner.selectedText != null) {
            TextImageView text = this.buttonListener.owner.selectedText;
            text.viewLeft += dx;
            text = this.buttonListener.owner.selectedText;
            text.viewTop += dy;
            applyPosition();
        }
    }

    public final void applyPosition() {
        TextImageView text = this.buttonListener.owner.selectedText;
        int left = text.viewLeft;
        int top = this.buttonListener.owner.selectedText.viewTop;
        int width = text.viewLeft + this.buttonListener.owner.selectedText.getWidth();
        text = this.buttonListener.owner.selectedText;
        // Laying out here moves the text at once; TextEditLayout.onLayout later places it from the
        // same stored offsets, so the move survives relayout.
        text.layout(left, top, width, text.viewTop + this.buttonListener.owner.selectedText.getHeight());
    }
}
