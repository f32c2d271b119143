/*
 * Tests TextEditLayout as EditActivity builds it. editor() starts the activity, taps the empty
 * area at (5, 300) and answers the text dialog with "Hello", which leaves that text selected. Each
 * helper idles the main looper after acting, so posted layout passes and dialogs settle before the
 * asserts run. The tests cover tap selection, dragging, editing and deleting, the size and tilt
 * sliders, the move overlay, and placing the toolbar 12 px from the text or from the slider panel.
 */
package app.editor.text;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.app.postermaker2020.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The editor as EditActivity builds it: a text added through the activity's own text dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditLayoutTest {
    TextEditLayout layout;
    TextImageView text;

    // The editor with "Hello" added by a tap on its empty area, as EditActivity does it.
    static TextEditLayout editor() {
        // visible() attaches and lays out the window, so views have real positions and sizes.
        TextEditLayout layout = Robolectric.buildActivity(EditActivity.class, new Intent()).setup().visible().get().editLayout;
        touch(layout, MotionEvent.ACTION_DOWN, 5, 300);
        touch(layout, MotionEvent.ACTION_UP, 5, 300);
        answer("Hello", AlertDialog.BUTTON_POSITIVE);
        return layout;
    }

    void setUp() {
        layout = editor();
        text = layout.selectedText;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x, float y) {
        // Coordinates are relative to v. The event is recycled after dispatch, and idle then runs
        // whatever the touch posted.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    // Types into the shown text dialog, presses the given button and returns the text it showed.
    static String answer(String s, int button) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds the EditText as its first child.
        EditText field = (EditText) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0);
        // The text before typing is returned, so edit tests can check that the dialog opened with
        // the current text.
        String shown = field.getText().toString();
        field.setText(s);
        d.getButton(button).performClick();
        idle();
        return shown;
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    void assertToolbarBelowText() {
        assertSame(layout, layout.toolbar.getParent());
        // The toolbar must be the layout's child and sit 12 px below the text's bottom.
        assertEquals(text.getBottom() + 12, layout.toolbar.getTop());
    }

    // On a 360 dp phone every toolbar button shows whole, on one line.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addTextShowsItSelectedWithToolbarBelow() {
        setUp();
        assertEquals("Hello", text.getText());
        assertSame(layout, text.getParent());
        assertTrue(text.getWidth() > 0 && text.getHeight() > 0);
        assertNotNull(text.getBackground());
        assertToolbarBelowText();
        for (int i = 0; i < layout.toolbar.getChildCount(); i++) {
            Button button = (Button) layout.toolbar.getChildAt(i);
            // Each button must have width and lie wholly inside the layout; its position is the
            // toolbar's left plus the button's own bounds.
            assertTrue(button.getWidth() > 0 && layout.toolbar.getLeft() + button.getLeft() >= 0 && layout.toolbar.getLeft() + button.getRight() <= layout.getWidth());
            assertEquals(1, button.getLineCount());
        }
    }

    @Test
    public void tapTogglesSelectionAndDragMovesTextAndToolbar() {
        setUp();
        // A tap on the selected text deselects it, which removes the toolbar (null) and the text's
        // background; a second tap selects it again.
        touch(text, MotionEvent.ACTION_DOWN, 10, 10);
        touch(text, MotionEvent.ACTION_UP, 10, 10);
        assertNull(layout.selectedText);
        assertNull(layout.toolbar);
        assertNull(text.getBackground());
        assertFalse(text.selected);
        touch(text, MotionEvent.ACTION_DOWN, 10, 10);
        touch(text, MotionEvent.ACTION_UP, 10, 10);
        assertSame(text, layout.selectedText);
        assertNotNull(text.getBackground());
        assertToolbarBelowText();
        touch(text, MotionEvent.ACTION_DOWN, 10, 10);
        // The drag's delta is (30, 40) and the text ends at left 30, top 40, with the toolbar
        // following it.
        touch(text, MotionEvent.ACTION_MOVE, 40, 50);
        assertEquals(30, text.getLeft());
        assertEquals(40, text.getTop());
        assertToolbarBelowText();
        // A fresh layout pass keeps the dragged position, so the move is stored and not undone by
        // layout.
        layout.requestLayout();
        idle();
        assertEquals(40, text.getTop());
    }

    @Test
    public void deleteAndEdit() {
        setUp();
        click(layout.toolbar.editButton);
        // The toolbar is hidden while the edit dialog is open.
        assertEquals(View.GONE, layout.toolbar.getVisibility());
        // Cancel returns the prefilled "Hello" and leaves the text unchanged.
        assertEquals("Hello", answer("World", AlertDialog.BUTTON_NEGATIVE));
        assertEquals("Hello", text.getText());
        click(layout.toolbar.editButton);
        answer("World", AlertDialog.BUTTON_POSITIVE);
        assertEquals("World", text.getText());
        click(layout.toolbar.editButton);
        // Confirming an empty text removes the view from the layout and from textViews.
        answer("", AlertDialog.BUTTON_POSITIVE);
        assertNull(text.getParent());
        assertTrue(layout.textViews.isEmpty());
        // Tapping the empty area again adds a new text, which the delete button then removes,
        // along with the selection and toolbar.
        touch(layout, MotionEvent.ACTION_DOWN, 5, 300);
        touch(layout, MotionEvent.ACTION_UP, 5, 300);
        answer("Again", AlertDialog.BUTTON_POSITIVE);
        text = layout.selectedText;
        click(layout.toolbar.deleteButton);
        assertNull(text.getParent());
        assertNull(layout.selectedText);
        assertNull(layout.toolbar);
        assertTrue(layout.textViews.isEmpty());
    }

    @Test
    public void sizeAndTiltSliders() {
        setUp();
        click(layout.toolbar.sizeButton);
        // Progress 75 gives a size scale of 1.5, shown as the zero-padded "075".
        layout.sliderPanel.seekBar.setProgress(75);
        assertEquals(1.5f, text.getCurrentTextSizeScale(), 1e-4f);
        assertEquals("075", layout.sliderPanel.valueText.getText().toString());
        // A second press of the same button closes the slider panel.
        click(layout.toolbar.sizeButton);
        assertNull(layout.sliderPanel);
        click(layout.toolbar.tiltButton);
        // Tilt progress 225 gives an angle of 45°, shown with a sign and three digits as "+045°".
        layout.sliderPanel.seekBar.setProgress(225);
        assertEquals(45f, text.getAngle(), 0f);
        assertEquals("+045°", layout.sliderPanel.valueText.getText().toString());
    }

    @Test
    public void moveOverlay() {
        setUp();
        // viewLeft and viewTop hold the text's position directly. The overlay replaces the
        // toolbar.
        text.viewLeft = 50;
        text.viewTop = 60;
        click(layout.toolbar.moveButton);
        TextMoveLayout move = (TextMoveLayout) layout.moveOverlay;
        assertSame(layout, move.getParent());
        assertNull(layout.toolbar);
        // Each handle click moves the text 2 px: left takes 50 to 48 and top takes 60 to 58.
        click(move.leftHandle);
        click(move.topHandle);
        assertEquals(48, text.getLeft());
        assertEquals(58, text.getTop());
        // Two right clicks take 48 to 52 and one bottom click takes 58 to 60.
        click(move.rightHandle);
        click(move.rightHandle);
        click(move.bottomHandle);
        assertEquals(52, text.getLeft());
        assertEquals(60, text.getTop());
        // The center row's two buttons center the text horizontally and vertically, using integer
        // halves of the free space.
        click(move.centerRow.getChildAt(0));
        click(move.centerRow.getChildAt(1));
        assertEquals((layout.getWidth() - text.getWidth()) / 2, text.getLeft());
        assertEquals((layout.getHeight() - text.getHeight()) / 2, text.getTop());
    }

    @Test
    public void toolbarStaysInsideAtBottomAndRightEdges() {
        setUp();
        // Places the text 20 px from the right edge and flush with the bottom, so the toolbar fits
        // neither beside nor below it.
        text.viewLeft = layout.getWidth() - 20;
        text.viewTop = layout.getHeight() - text.getHeight();
        layout.requestLayout();
        idle();
        TextToolbar bar = layout.toolbar;
        // The toolbar is clamped to the right edge and moves 12 px above the text.
        assertEquals(layout.getWidth(), bar.getRight());
        assertEquals(text.getTop() - 12, bar.getBottom());
        click(bar.sizeButton);
        // With the slider open, the panel takes the place 12 px above the text and the toolbar
        // moves 12 px above the panel.
        assertEquals(text.getTop() - 12, layout.sliderPanel.getBottom());
        assertEquals(layout.sliderPanel.getTop() - 12, bar.getBottom());
    }
}
