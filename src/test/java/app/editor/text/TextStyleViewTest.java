/*
 * Robolectric tests for the style dialog of a text added in the editor. Each test builds an editor
 * with one text through TextEditLayoutTest.editor() and opens the dialog from that text's toolbar.
 * It then drives the sliders of each spinner page and the theme picker, and checks the preview
 * and, after Done or Cancel, the text itself. The helpers share the dialog and style fields, so
 * open must run before page or pickSwatch.
 */
package app.editor.text;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.ViewGroup;

import com.app.postermaker2020.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static app.editor.text.TextEditLayoutTest.click;
import static app.editor.text.TextEditLayoutTest.idle;
import static org.junit.Assert.*;

/** The style dialog opened from the toolbar of a text added in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStyleViewTest {
    /**
     * The colour that picking the swatch gives to the text and to the stroke, used as the expected
     * value throughout.
     */
    static final int SWATCH = -49345;
    AlertDialog dialog;
    TextStyleView style;

    void open(TextEditLayout layout) {
        click(layout.toolbar.styleButton);
        // The newest dialog is taken to be the one the style button opened, so no other dialog may
        // appear between the click and this line.
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        style = dialog.findViewById(R.id.text_style_layout);
        // Runs the work posted while the dialog showed, so its views are ready before a page is
        // chosen.
        idle();
    }

    // Selects a page and sets its sliders' progress in order (null keeps one as it is).
    void page(int position, Integer... progress) {
        style.styleSpinner.setSelection(position);
        // The spinner reports a selection through the looper, so idling makes sliders belong to
        // the new page before any progress is set.
        idle();
        // Value i goes to slider i; passing fewer values than the page has sliders leaves the rest
        // untouched.
        for (int i = 0; i < progress.length; i++) {
            if (progress[i] != null) {
                style.sliders.get(i).seekBar.setProgress(progress[i]);
            }
        }
    }

    void pickSwatch() {
        // The seventh cell of the picker's first child group is the one swatch every page uses.
        click(((ViewGroup) style.themePicker.getChildAt(0)).getChildAt(6));
    }

    @Test
    public void pagesChangePreviewAndDoneCopiesStyle() {
        TextEditLayout layout = TextEditLayoutTest.editor();
        TextImageView text = layout.selectedText;
        open(layout);
        TextImageView p = style.previewText;
        // On the text page the first slider drives the red channel of the text colour: progress 10
        // gives red 10.
        page(0, 10);
        assertEquals(10, Color.red(p.getTextColor()));
        pickSwatch();
        assertEquals(SWATCH, p.getTextColor());
        // The first shadow slider is left alone, and the next three at 20, 80 and 20 must give
        // radius 2.5, dx 5 and dy -5. The two sliders set to 20 give different results, so each
        // slider has its own scale.
        page(1, null, 20, 80, 20);
        assertEquals(2.5f, p.shadowRadius, 1e-4f);
        assertEquals(5f, p.shadowDx, 1e-4f);
        assertEquals(-5f, p.shadowDy, 1e-4f);
        // On the shadow page the swatch colours the shadow rather than the text, and the expected
        // shadow alpha is 200.
        pickSwatch();
        assertEquals(Color.argb(200, 255, 63, 63), p.shadowColor);
        // Progress 4 on the second stroke slider gives a width scale of 4.
        page(2, null, 4);
        assertEquals(4, p.getStrokeWidthScale());
        pickSwatch();
        assertEquals(SWATCH, p.getStrokeColor());
        // Progress 128 on the first background slider ends up as alpha 0x80 of the background
        // colour. Progress 150, 50 and 20 on the others give 1.5, 0.5 and 0.2, one hundredth of
        // each.
        page(3, 128, 150, 50, 20);
        assertEquals(0x80141414, p.getBackgroundColor());
        assertEquals(1.5f, p.getBackgroundOffsetX(), 1e-4f);
        assertEquals(0.5f, p.getBackgroundOffsetY(), 1e-4f);
        assertEquals(0.2f, p.getBackgroundCornerRadius(), 1e-4f);
        // The swatch changes the background colour but keeps the alpha of 128 set above.
        pickSwatch();
        assertEquals(Color.argb(128, 255, 63, 63), p.getBackgroundColor());
        // Progress 62 and 38 give kerning 2 and line spacing -2.
        page(4, 62, 38);
        assertEquals(2f, p.getKerning(), 1e-4f);
        assertEquals(-2f, p.getLineSpacing(), 1e-4f);
        // The second slider's label shows -12 while the spacing itself is -2, so the label uses
        // its own scale.
        assertEquals("-12", style.sliders.get(1).valueText.getText().toString());
        // Progress 400 gives a curving angle of 40, one tenth.
        page(5, 400);
        assertEquals(40, p.getCurvingAngle());
        // Done copies the preview's style onto the text; until then only the preview changed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(SWATCH, text.getTextColor());
        assertEquals(2.5f, text.shadowRadius, 1e-4f);
        assertEquals(4, text.getStrokeWidthScale());
        assertEquals(SWATCH, text.getStrokeColor());
        assertEquals(1.5f, text.getBackgroundOffsetX(), 1e-4f);
        assertEquals(2f, text.getKerning(), 1e-4f);
        assertEquals(40, text.getCurvingAngle());
        // A text made after Done also starts in the swatch colour, so the chosen text colour
        // outlasts this dialog.
        assertEquals(SWATCH, new TextImageView(RuntimeEnvironment.getApplication(), "x").getTextColor());
    }

    @Test
    public void cancelLeavesText() {
        TextEditLayout layout = TextEditLayoutTest.editor();
        TextImageView text = layout.selectedText;
        int color = text.getTextColor();
        open(layout);
        page(0, 10);
        // Sets the background alpha and x offset on the preview only.
        page(3, 255, 150);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(color, text.getTextColor());
        // The slider change to the preview's text colour must not turn off the text's theme colour
        // when the dialog is cancelled.
        assertTrue(text.getThemeTextColor().enabled);
        assertEquals(0f, text.getBackgroundOffsetX(), 0f);
    }
}
