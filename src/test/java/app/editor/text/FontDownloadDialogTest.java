/*
 * Tests the picker's download tab against an HttpServer on a free loopback port. setUp points the
 * "fontDownloadUrl" preference at that server, selects the download radio, mounts external
 * storage, clears the cached download list and waits until a FontPickerDialog is showing. The
 * tests drive the UI through tap, which clicks a list row by file name, and download, which also
 * presses the font dialog's Download button. The server thread and the test thread share one
 * counter and two latches. They show how often the font was served, when the trickle began, and
 * when the client dropped the connection.
 */
package app.editor.text;

import static app.editor.text.FontPickerDialogTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.postermaker2020.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

// The picker's download tab against a local server: OhisamaFont.ttf is served, Cinecaption.ttf
// trickles until the client goes away, other names are 404.
@RunWith(RobolectricTestRunner.class)
public class FontDownloadDialogTest {
    Context context = RuntimeEnvironment.getApplication();
    HttpServer server;
    /**
     * Counts full OhisamaFont.ttf responses; downloadedFontTappedAgainIsSelected expects 1, which
     * proves a second tap on a downloaded font fetches nothing.
     */
    AtomicInteger served = new AtomicInteger();
    /**
     * Released once the trickle's headers are sent, so a cancel test presses Cancel only while a
     * transfer is under way.
     */
    CountDownLatch trickling = new CountDownLatch(1);
    /**
     * Released only when a write or sleep throws, which happens when the client has closed the
     * connection; a trickle that simply runs its 10 s never releases it.
     */
    CountDownLatch dropped = new CountDownLatch(1);
    FontPickerDialog picker;
    /**
     * Set by the picker's selectListener, so a test can check which item a tap chose.
     */
    FontItem selected;

    @Before
    public void setUp() throws Exception {
        // The served bytes are this system font, so a test can compare the saved file's length
        // with the file's own length; the path must exist on the machine running the tests.
        byte[] font = Files.readAllBytes(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath());
        // Port 0 lets the system pick a free port, and a backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String name = ex.getRequestURI().getPath();
            if (name.equals("/OhisamaFont.ttf")) {
                served.incrementAndGet();
                // A real Content-Length gives the client its total, so the finished progress
                // message shows the same size on both sides.
                ex.sendResponseHeaders(200, font.length);
                ex.getResponseBody().write(font);
            } else if (name.equals("/Cinecaption.ttf")) {
                // A length of 0 makes HttpServer send a chunked body of unknown length.
                ex.sendResponseHeaders(200, 0);
                trickling.countDown();
                try (OutputStream out = ex.getResponseBody()) {
                    // Writes 1 KB every 5 ms for up to 10 s, so the font must be at least 1024
                    // bytes; once the client goes away, write or flush throws IOException.
                    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(5)) {
                        out.write(font, 0, 1024);
                        out.flush();
                    }
                } catch (IOException | InterruptedException e) {
                    dropped.countDown();
                }
            } else {
                // -1 sends no body; the error dialog's message is later checked for this 404.
                ex.sendResponseHeaders(404, -1);
            }
            ex.close();
        });
        server.start();
        // commit writes synchronously, so the picker built below reads this URL and radio. The
        // handler matches root paths such as /OhisamaFont.ttf, so the base URL ends at "/".
        context.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE).edit()
                .putString("fontDownloadUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .putInt("fontRadioId", R.id.radio_google).commit();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Removes a file left by an earlier test, so the font starts as not downloaded, which its
        // row shows at alpha 110.
        new File(FontDownloader.downloadFolder, "OhisamaFont.ttf").delete();
        // Clears the static download list, so the picker loads it again under this test's
        // settings.
        FontItem.downloadFonts = null;
        picker = new FontPickerDialog(context, "");
        picker.selectListener = item -> selected = item;
        picker.showDialog();
        // showDialog may finish through posted work, so waitFor idles the main looper until the
        // dialog is up.
        waitFor(() -> picker.dialog.isShowing());
    }

    @After
    public void tearDown() {
        // Stops at once and frees the port; a trickle handler still running ends when its writes
        // fail or its 10 s pass.
        server.stop(0);
    }

    /**
     * Scans the adapter for the first item whose source has this file name and clicks its row in
     * the ListView, which is root's second child. Items without a source are skipped, and a name
     * that is absent ends in IndexOutOfBoundsException from get.
     */
    FontItem tap(String fileName) {
        for (int i = 0; ; i++) {
            FontItem item = picker.fontAdapter.items.get(i);
            if (item.source != null && item.source.name.equals(fileName)) {
                ((ListView) picker.root.getChildAt(1)).performItemClick(null, i, 0);
                return item;
            }
        }
    }

    // Taps a font and its dialog's Download button; returns the latest dialog.
    Dialog download(String fileName) {
        tap(fileName);
        // The positive button starts the download; idling runs the posted UI, so the progress
        // dialog is the latest dialog when it is returned.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Builds a fresh row view for the item and reads the alpha of its image: 110 before the font
     * is downloaded, 255 after.
     */
    int alpha(FontItem item) {
        return ((ImageView) picker.fontAdapter.getView(picker.fontAdapter.items.indexOf(item), null, null)
                .findViewById(R.id.font_image)).getImageAlpha();
    }

    @Test
    public void downloadTabFetchesFontOrShowsError() throws Exception {
        // The radio saved in setUp's preferences is the one checked on open.
        assertEquals(R.id.radio_google, picker.typeGroup.getCheckedRadioButtonId());
        FontItem item = picker.fontAdapter.items.get(0);
        assertEquals("OhisamaFont.ttf", item.source.name);
        assertEquals(110, alpha(item));

        ProgressDialog progress = (ProgressDialog) download("OhisamaFont.ttf");
        // The item's typeface is set only once the download has finished and loaded.
        waitFor(() -> item.typeface != null);
        // The backreference \1 requires the same "N.N KB" text on both sides, so done equals total
        // at the end.
        assertTrue(shadowOf(progress).getMessage().toString().matches("(\\d+\\.\\d KB) / \\1"));
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        assertEquals(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").length(), new File(item.path).length());
        assertEquals(255, alpha(item));

        // The server answers 404 for this name, so the download ends in an "Error" dialog that
        // quotes the status.
        download("TanukiMagic.ttf");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Error".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("404"));
    }

    @Test
    public void cancelStopsDownload() throws Exception {
        ProgressDialog progress = (ProgressDialog) download("Cinecaption.ttf");
        // Waits for the server to start trickling, so Cancel interrupts a live transfer, not one
        // that has not started.
        assertTrue(trickling.await(10, TimeUnit.SECONDS));
        progress.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        // The server's failed write shows that cancelling closed the connection, not just the
        // dialog.
        assertTrue(dropped.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // No error or other dialog follows a cancel.
        assertSame(progress, ShadowDialog.getLatestDialog());
        // A cancelled download leaves no partial file behind.
        assertFalse(new File(FontDownloader.downloadFolder, "Cinecaption.ttf").exists());
    }

    @Test
    public void licenceNoteAndText() {
        // Tapping this font shows its info dialog: child 0 is the licence note and child 1 opens
        // the full licence text.
        tap("07YasashisaAntique.otf");
        LinearLayout view = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertTrue(((TextView) view.getChildAt(0)).getText().toString()
                .endsWith("This font is distributed under the IPA Font License."));
        view.getChildAt(1).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("IPA Font License Agreement v1.0\n"));
    }

    @Test
    public void sizeTextAndPercent() throws Exception {
        // The trickling download keeps the progress dialog open until it is cancelled.
        FontDownloadDialog dlg = new FontDownloadDialog(context, picker.fontAdapter.items.get(2), null);
        dlg.dialog.show();
        dlg.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each row is {bytes done, total bytes, expected percent}. 512 of 1000 is 51.2%, shown as
        // 51, so the percent is truncated. 1536 of 2621440 is under 0.1%, shown as 0.
        long[][] cases = {{512, 1000, 51}, {1536, 2621440, 0}, {512000, 2048000, 25}, {1048576, 1048576, 100}};
        // Sizes under 1024 stay in bytes. 1536 B is 1.5 KB, and 2048000 B is 1.953 MB but shows as
        // "1.9 MB", so the decimal is cut, not rounded. 1048576 B still shows as 1024.0 KB, so MB
        // begins only above that.
        String[] texts = {"512 B / 1000 B", "1.5 KB / 2.5 MB", "500.0 KB / 1.9 MB", "1024.0 KB / 1024.0 KB"};
        for (int i = 0; i < cases.length; i++) {
            dlg.downloader.responseHandler.onProgress(cases[i][0], cases[i][1]);
            assertEquals(texts[i], shadowOf(dlg.progressDialog).getMessage().toString());
            assertEquals(cases[i][2], dlg.progressDialog.getProgress());
        }
        // Cancels the trickle; waiting for dropped makes the server's loop end inside this test.
        dlg.progressDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dropped.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void downloadedFontTappedAgainIsSelected() throws Exception {
        download("OhisamaFont.ttf");
        FontItem item = picker.fontAdapter.items.get(0);
        waitFor(() -> item.typeface != null);
        // Remembers the latest alert, so the second tap can be shown to open no new dialog.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // A downloaded font is selected at once: the picker closes, nothing more is fetched, and
        // its path is saved as "fontFilePath".
        tap("OhisamaFont.ttf");
        assertSame(item, selected);
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(picker.dialog.isShowing());
        assertEquals(1, served.get());
        assertEquals(item.path, context.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE).getString("fontFilePath", null));
    }
}
