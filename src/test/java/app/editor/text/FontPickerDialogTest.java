/*
 * Tests the picker's system and user tabs, and a switch to the download tab. setUp clears the
 * three static font lists, so each test lists fonts afresh. waitFor is also used by
 * FontDownloadDialogTest to let background loads finish. It polls a condition and runs posted
 * main-thread work between polls.
 */
package app.editor.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.postermaker2020.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// The picker's system and user tabs.
@RunWith(RobolectricTestRunner.class)
public class FontPickerDialogTest {
    Context context = RuntimeEnvironment.getApplication();
    FontPickerDialog picker;

    @Before
    public void setUp() {
        // These lists are static and would keep an earlier test's contents.
        FontItem.builtinFonts = null;
        FontItem.phontoFonts = null;
        FontItem.downloadFonts = null;
    }

    /**
     * Checks the deadline before each idle, so a condition still false after 10 s fails with
     * "timed out". Each 5 ms sleep gives background threads time to post results, which idle then
     * runs on the main looper.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Display names of the adapter's items, in list order.
     */
    List<String> names() {
        List<String> names = new ArrayList<>();
        for (FontItem f : picker.fontAdapter.items) {
            names.add(f.name);
        }
        return names;
    }

    @Test
    public void systemTabSelectsFontForTextAndNewTexts() throws Exception {
        // The editor needs a background bitmap and a selected text before its font button opens a
        // picker.
        TextEditLayout editor = new TextEditLayout(context);
        editor.setBackgroundBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        editor.addText("a", FontItem.getSavedFont(context), Paint.Align.CENTER);
        editor.toolbar.fontButton.performClick();
        picker = editor.fontPicker;
        waitFor(() -> picker.dialog.isShowing());

        List<String> expected = new ArrayList<>();
        // Each name is the file name without its 4-character extension, so "DejaVuSans-Bold.ttf"
        // becomes "DejaVuSans-Bold". The list is expected in case-insensitive order.
        for (String f : new File("/system/fonts").list()) {
            expected.add(f.substring(0, f.length() - 4));
        }
        expected.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(expected, names());
        assertEquals(R.id.radio_system, picker.typeGroup.getCheckedRadioButtonId());

        int i = expected.indexOf("DejaVuSans-Bold");
        FontItem tapped = picker.fontAdapter.items.get(i);
        ((ListView) picker.root.getChildAt(1)).performItemClick(null, i, 0);
        assertEquals(tapped, editor.selectedText.getFont());
        assertFalse(picker.dialog.isShowing());
        assertEquals(R.id.radio_system, context.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE).getInt("fontRadioId", 0));

        // The saved font is read back as a system font (type 0) with a loaded typeface, and a new
        // TextImageView starts with it.
        FontItem saved = FontItem.getSavedFont(context);
        assertEquals("DejaVuSans-Bold", saved.name);
        assertEquals("/system/fonts/DejaVuSans-Bold.ttf", saved.path);
        assertEquals(0, saved.type);
        assertNotNull(saved.typeface);
        assertEquals("DejaVuSans-Bold", new TextImageView(context, "b").getFont().name);
    }

    @Test
    public void userTabListsReloadsDeletesAndHasBar() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "Phonto/fonts");
        // A "fonts" that can't be listed gives no fonts.
        dir.getParentFile().mkdirs();
        // A plain file at the fonts path cannot be listed, which must give an empty list, not an
        // error.
        dir.createNewFile();
        assertTrue(FontItem.getUserFonts().isEmpty());
        dir.delete();
        // Clearing the cache makes the next listing see the real directory made below.
        FontItem.phontoFonts = null;
        dir.mkdirs();
        File sans = new File("/system/fonts/DejaVuSans.ttf");
        Files.copy(sans.toPath(), new File(dir, "beta.ttf").toPath());
        // With "Gamma" added later, plain ordering would give Alpha, Gamma, beta. The delete at
        // position 1 removing beta proves the order is Alpha, beta, Gamma, that is,
        // case-insensitive.
        Files.copy(sans.toPath(), new File(dir, "Alpha.ttf").toPath());
        picker = new FontPickerDialog(context, "");
        picker.showDialog();
        waitFor(() -> picker.dialog.isShowing());
        picker.typeGroup.findViewById(R.id.radio_phonto).performClick();
        waitFor(() -> names().equals(List.of("Alpha", "beta")));
        ViewGroup bar = (ViewGroup) picker.root.getChildAt(2);
        // The user tab adds a bar as root's third child: child 0 opens a web page and child 1
        // reloads the list.
        assertEquals(3, picker.root.getChildCount());

        Files.copy(sans.toPath(), new File(dir, "Gamma.ttf").toPath());
        // Reload picks up Gamma.ttf, which was copied after the list first loaded.
        bar.getChildAt(1).performClick();
        waitFor(() -> names().size() == 3);

        ListView list = (ListView) picker.root.getChildAt(1);
        // Position 1 is "beta"; confirming the dialog deletes both the row and the file.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> names().equals(List.of("Alpha", "Gamma")));
        assertFalse(new File(dir, "beta.ttf").exists());

        bar.getChildAt(0).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page is started from the application context, and starting an activity from a
        // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        picker.typeGroup.findViewById(R.id.radio_system).performClick();
        // Leaving the user tab removes the bar, so root goes back to two children.
        waitFor(() -> picker.root.getChildCount() == 2);
        assertTrue(names().contains("DejaVuSans"));

        // The download list is not loaded yet, so it loads in the background while the list hides.
        picker.typeGroup.findViewById(R.id.radio_google).performClick();
        assertEquals(View.INVISIBLE, list.getVisibility());
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // "Potted" is one of the names in the download list.
        assertTrue(names().contains("Potted"));
    }
}
