/*
 * Drives the palette dialog through the real editor. open builds EditActivity once, adds a text,
 * seeds its gradient, opens the style dialog and then the palette. Each test then works the
 * palette's swatches, sliders, type spinner and pattern lists, and reads the result through
 * getThemeColor and the shared preferences. Later calls to open reuse the saved style view, so a
 * test may open the palette twice from one style dialog.
 */
package app.colorpicker.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import app.colorpicker.model.GradientSettings;
import app.editor.text.FontItem;
import app.editor.text.TextImageView;
import app.editor.text.TextStyleView;
import com.app.postermaker2020.EditActivity;
import com.app.postermaker2020.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The gradient dialog as the editor opens it: text, Style, then the theme button on page 0. */
@RunWith(RobolectricTestRunner.class)
public class ColorPaletteViewTest {
    /**
     * A and B are the two stops the palette shows for a text whose gradient has no colours.
     */
    static final int A = -43776, B = -393131, RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;
    TextStyleView style;
    AlertDialog dialog;

    /** Opens the palette dialog from the theme button; the first call adds a text whose gradient has these stops, spread 0, orientation 1. */
    ColorPaletteView open(int... colors) {
        if (style == null) {
            EditActivity activity = Robolectric.buildActivity(EditActivity.class, new Intent()).setup().visible().get();
            activity.editLayout.addText("Hello", FontItem.getSavedFont(activity), Paint.Align.CENTER);
            // The given stops are appended to the text's own gradient object, which starts empty.
            GradientSettings theme = activity.editLayout.selectedText.getThemeTextColor();
            for (int c : colors) {
                theme.colors.add(c);
            }
            theme.orientation = 1;
            activity.editLayout.toolbar.styleButton.performClick();
            // Runs the tasks posted to the main looper so the style dialog is showing before it is
            // looked up.
            idle();
            style = ShadowDialog.getLatestDialog().findViewById(R.id.text_style_layout);
        }
        style.themeButton.performClick();
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return (ColorPaletteView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, int x) {
        // Every event is built with time 0 and y 1; only the action and x change.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1, 0));
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void opensWithTwoStopsCharacterByCharacter() {
        ColorPaletteView p = open();
        assertEquals("Hello", p.previewText.getText());
        // The palette has five swatches; with two stops, swatch 1 is active and swatch 2 is not.
        assertEquals(5, p.swatches.size());
        assertEquals(Arrays.asList(A, B), p.getThemeColor().colors);
        assertTrue(p.swatches.get(1).isActive());
        assertFalse(p.swatches.get(2).isActive());
        // An empty gradient opens as the default with spread 2, so the type spinner sits at
        // position 2 despite the orientation 1 set in open.
        assertEquals(2, ((Spinner) p.getChildAt(1)).getSelectedItemPosition());
        // The four sliders show stop 0 on opening, so their channels rebuild A.
        assertEquals(A, Color.argb(p.alphaSlider.seekBar.getProgress(), p.redSlider.seekBar.getProgress(), p.greenSlider.seekBar.getProgress(), p.blueSlider.seekBar.getProgress()));
    }

    @Test
    public void slidersAndGridColourTheSelectedStop() {
        ColorPaletteView p = open();
        ((ViewGroup) p.palettePanel.getChildAt(0)).getChildAt(6).performClick();
        assertEquals(-49345, (int) p.getThemeColor().colors.get(0));
        p.swatches.get(1).performClick();
        p.blueSlider.seekBar.setProgress(0x80);
        // Only the blue channel of stop 1 changes, giving B with blue set to 0x80.
        assertEquals(0xFFFA0080, (int) p.getThemeColor().colors.get(1));
        p.swatches.get(2).performClick();
        SeekBar red = p.redSlider.seekBar;
        // Moving red to the far right on the empty third swatch turns it into a stop, and the
        // final list shows that it ends as RED.
        touch(red, MotionEvent.ACTION_DOWN, red.getWidth());
        touch(red, MotionEvent.ACTION_UP, red.getWidth());
        assertTrue(p.swatches.get(2).isActive());
        assertEquals(Arrays.asList(-49345, 0xFFFA0080, RED), p.getThemeColor().colors);
    }

    @Test
    public void removingAStopPacksTheRest() {
        ColorPaletteView p = open(RED, GREEN, BLUE);
        p.swatches.get(1).performLongClick();
        confirm();
        assertEquals(Arrays.asList(RED, BLUE), p.getThemeColor().colors);
        assertEquals(BLUE, p.swatches.get(1).getColor());
        // Removal shifts BLUE down to swatch 1 and leaves swatch 2 empty again.
        assertFalse(p.swatches.get(2).isActive());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone screen: the default one leaves the swatch row no height
    public void draggingPastANeighbourReorders() {
        ColorPaletteView p = open(RED, GREEN, BLUE);
        View first = p.swatches.get(0);
        // Drags from the first swatch's left edge to 5px past the second swatch's left edge, which
        // swaps the two stops.
        int x = first.getLeft(), to = p.swatches.get(1).getLeft() + 5;
        touch(first, MotionEvent.ACTION_DOWN, x);
        touch(first, MotionEvent.ACTION_MOVE, to);
        touch(first, MotionEvent.ACTION_UP, to);
        assertEquals(Arrays.asList(GREEN, RED, BLUE), p.getThemeColor().colors);
    }

    @Test
    public void typeSpinnerSetsSpreadAndOrientation() {
        ColorPaletteView p = open(RED, GREEN);
        Spinner type = (Spinner) p.getChildAt(1);
        // Spread 0 with orientation 1, as seeded in open, shows as position 1.
        assertEquals(1, type.getSelectedItemPosition());
        assertEquals(GREEN, p.swatches.get(1).getColor());
        assertTrue(p.swatches.get(1).isActive());
        assertFalse(p.swatches.get(2).isActive());
        int[][] expected = {{0, 0}, {0, 1}, {2, 0}};
        // This order makes each setSelection move to a new position, starting from 1, so every
        // call changes the spread and orientation.
        for (int i : new int[]{2, 0, 1}) {
            type.setSelection(i);
            idle();
            assertEquals(expected[i][0], p.getThemeColor().spread);
            assertEquals(expected[i][1], p.getThemeColor().orientation);
        }
    }

    @Test
    public void patternsPickSaveAndRemove() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("COLOR", Context.MODE_PRIVATE);
        // One saved pattern holding two colours, written as comma-separated ints.
        prefs.edit().putString("PREF_COLOR_PATTERN", "-1,-2").commit();
        ColorPaletteView p = open();
        p.patternButton.performClick();
        idle();
        ListView list = (ListView) p.patternPanel.getChildAt(0);
        Spinner lists = (Spinner) p.patternPanel.getChildAt(1);
        // The first list holds 42 built-in patterns, and picking item 36 loads four stops.
        assertEquals(42, list.getAdapter().getCount());
        list.performItemClick(null, 36, 0);
        assertEquals(Arrays.asList(RED, Color.YELLOW, Color.CYAN, GREEN), p.getThemeColor().colors);
        // The neutral button saves and leaves the dialog open; the new pattern is stored in front
        // of the older one, separated from it by a colon.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals("-65536,-256,-16711681,-16711936:-1,-2", prefs.getString("PREF_COLOR_PATTERN", null));
        lists.setSelection(1);
        idle();
        assertEquals(2, list.getAdapter().getCount());
        // In the saved list a long press asks for confirmation, and confirming deletes the pattern
        // from the preferences as well as from the list.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        confirm();
        assertEquals("-1,-2", prefs.getString("PREF_COLOR_PATTERN", null));
        assertEquals(1, list.getAdapter().getCount());
        lists.setSelection(0);
        idle();
        Dialog last = ShadowDialog.getLatestDialog();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // A long press on a built-in pattern opens no dialog and removes nothing.
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(42, list.getAdapter().getCount());
    }

    @Test
    public void doneAppliesTheGradientAndCancelKeepsTheOld() {
        open();
        TextImageView preview = style.previewText;
        GradientSettings before = preview.getThemeTextColor();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel keeps the very same gradient object on the preview and leaves the theme button
        // without a theme.
        assertSame(before, preview.getThemeTextColor());
        assertTrue(before.colors.isEmpty());
        assertNull(style.themeButton.theme);
        ColorPaletteView p = open();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Done hands the palette's own object to the preview but gives the theme button a separate
        // object with the same colours.
        assertSame(p.getThemeColor(), preview.getThemeTextColor());
        assertEquals(2, preview.getThemeTextColor().spread);
        assertEquals(Arrays.asList(A, B), style.themeButton.theme.colors);
        assertNotSame(p.getThemeColor(), style.themeButton.theme);
    }
}
