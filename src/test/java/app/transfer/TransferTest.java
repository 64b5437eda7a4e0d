/*
 * Drives the data page of MainActivity end to end against a local HTTP sync server that is started
 * once for the whole class. A profile's progress, histories and reminders are exported, cleared
 * and then imported back with the key the export dialog shows. The server's port is picked by the
 * system and published in the sync.url system property, which is cleared after the last test.
 * Server replies come back on a background thread and are posted to Robolectric's paused main
 * looper, so waitFor idles that looper until its condition holds. Dialogs are reached through
 * ShadowDialog.getLatestDialog, and their buttons by position.
 */
package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import app.model.ActivityType;
import app.model.Profile;
import app.profiles.ProfileStore;
import app.reminders.ReminderScheduler;
import app.run.config.PrefsStore;
import com.sun.net.httpserver.HttpServer;

/** Data page: export to the stand-in sync server, clear, import with the shown key. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * One server instance is shared by both tests for the lifetime of the class and stopped in
     * stopServer.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and the port it chose is read back from
        // getAddress to build the URL.
        server = sync.SyncServer.start(0);
        // The second test also reads this property, to post straight to the server without going
        // through the app.
        System.setProperty("sync.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/sync.php");
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
        System.clearProperty("sync.url");
    }

    @Test
    public void exportClearImport() {
        // setup() takes the activity through create, start and resume, so mainLayout and its views
        // exist before the test uses them.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Id 1001 matches the suffix of the raw history keys written below, so the import can be
        // checked through those keys.
        Profile mine = new Profile(1001, "Mine", 2400, "", false);
        ArrayList<Profile> list = new ArrayList<>();
        list.add(mine);
        ProfileStore.saveProfiles(a, ActivityType.RUN, list);
        a.applyProfile(mine);
        // Every kind of per-profile value the export has to carry is set here (week 3, day 2, last
        // test 1200, both histories and a Monday reminder at 07:30), and each one is checked again
        // after the import.
        PrefsStore.saveCurrentWeek(a, mine, 3);
        PrefsStore.saveCurrentDay(a, mine, 2);
        PrefsStore.saveLastTest(a, mine, 1200);
        PrefsStore.putString(a, "test_history_1001", "900;1200;");
        PrefsStore.putString(a, "workout_history_1001", "600;");
        PrefsStore.saveReminderEnabled(a, ReminderScheduler.MONDAY, mine, true);
        PrefsStore.saveReminderTime(a, ReminderScheduler.MONDAY, mine, "07:30");
        // The tab's children are used by index: child 1 opens the import, child 2 the export and
        // child 3 the clear.
        ViewGroup tab = a.mainLayout.profile.pager.goalTab;

        // Export: the reply shows the key, "Copy & close" puts it on the clipboard.
        tab.getChildAt(2).performClick();
        // The export result only arrives after a server round-trip, so the test waits for the
        // dialog to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SyncDialog);
        SyncDialog shown = (SyncDialog) ShadowDialog.getLatestDialog();
        String key = shown.currentKey;
        assertEquals(7, key.length());
        // Here the dialog's first button is Copy & close, which puts the key on the clipboard.
        confirm(shown);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Clear, after the confirm dialog.
        tab.getChildAt(3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that the clear's positive button posted to the main looper, before the
        // stored values are read.
        shadowOf(Looper.getMainLooper()).idle();
        // After the clear, the week falls back to 1 and the last test to 0.
        assertEquals(1, PrefsStore.getCurrentWeek(a, mine));
        assertEquals(0, PrefsStore.getLastTest(a, mine));
        TextView weekDay = a.mainLayout.profile.header.dayText;
        // The header is only checked for the digit, so any header format passes as long as it
        // shows the week number.
        assertTrue(weekDay.getText().toString().contains("1"));

        // Import: no key, then an unknown key, change nothing.
        SyncDialog imp = openImport(a, tab);
        // With an empty input the toast appears at once and no request is sent, so no waitFor is
        // needed.
        confirm(imp);
        assertEquals(a.getString(R.string.msg_nokey), ShadowToast.getTextOfLatestToast());
        imp.input.setText("zzzzzzz");
        confirm(imp);
        // An unknown key does need a server round-trip, so the error toast is awaited; the week
        // still being 1 shows that a failed import writes nothing.
        waitFor(() -> a.getString(R.string.msg_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, PrefsStore.getCurrentWeek(a, mine));

        // Import with the shown key brings the progress back.
        imp = openImport(a, tab);
        imp.input.setText(key);
        confirm(imp);
        // Week 3 coming back shows the import's posted work has run; the assertions that follow
        // read the other restored values.
        waitFor(() -> PrefsStore.getCurrentWeek(a, mine) == 3);
        assertEquals(2, PrefsStore.getCurrentDay(a, mine));
        assertEquals(1200, PrefsStore.getLastTest(a, mine));
        assertEquals("900;1200;", PrefsStore.getString2(a, "test_history_1001", ""));
        assertEquals("600;", PrefsStore.getString2(a, "workout_history_1001", ""));
        assertTrue(PrefsStore.isReminderEnabled(a, ReminderScheduler.MONDAY, mine));
        assertEquals("07:30", PrefsStore.getReminderTime(a, ReminderScheduler.MONDAY, mine));
        assertTrue(weekDay.getText().toString().contains("3"));

        // A device without that profile gets it back.
        a.applyProfile(ProfileStore.loadProfile(a, ActivityType.RUN, 1));
        ProfileStore.saveProfiles(a, ActivityType.RUN, new ArrayList<>());
        imp = openImport(a, tab);
        imp.input.setText(key);
        confirm(imp);
        // The import recreates profile 1001 with its name, even though the list no longer holds
        // it.
        waitFor(() -> ProfileStore.loadProfile(a, ActivityType.RUN, 1001) != null);
        assertEquals("Mine", ProfileStore.loadProfile(a, ActivityType.RUN, 1001).name);
    }

    /** A stored text cut inside its record fails the import, and the reminders are set again. */
    @Test
    public void aCutImportKeepsTheReminders() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Profile first = ProfileStore.loadProfile(a, ActivityType.RUN, 1);
        a.applyProfile(first);
        // Indexes ReminderScheduler.values() by tomorrow's DayOfWeek ordinal, where Monday is 0.
        ReminderScheduler day = ReminderScheduler.values()[LocalDate.now().plusDays(1).getDayOfWeek().ordinal()];
        PrefsStore.saveReminderEnabled(a, day, first, true);
        PrefsStore.saveReminderTime(a, day, first, "07:30");
        // Exactly one alarm is scheduled before the import, and the last assertion expects exactly
        // one afterwards.
        ReminderScheduler.scheduleReminders(a, ActivityType.RUN, first);
        // The payload is Base64 of markup that breaks off after an opened record.
        String cut = Base64.getEncoder().encodeToString("<a><1>1</1><b>2</b><c>".getBytes(StandardCharsets.UTF_8));
        // Stores the cut payload under the key cut0001 by posting the form fields act, app, key
        // and data directly, without the app's export.
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("sync.url")).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("act=export&app=RUN&key=cut0001&data=" + URLEncoder.encode(cut, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and blocks until the server answers, so the key is
        // stored before the import starts.
        assertEquals(200, post.getResponseCode());

        SyncDialog imp = openImport(a, a.mainLayout.profile.pager.goalTab);
        imp.input.setText("cut0001");
        confirm(imp);
        waitFor(() -> a.getString(R.string.msg_error).equals(ShadowToast.getTextOfLatestToast()));
        // After the failed import one alarm is scheduled again, so the reminders set before the
        // import are still in place.
        assertEquals(1, shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    /**
     * Child 1 of the tab opens the import dialog synchronously, so the latest dialog can be
     * returned without waiting.
     */
    private static SyncDialog openImport(MainActivity a, ViewGroup tab) {
        tab.getChildAt(1).performClick();
        return (SyncDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks the dialog's first button: OK, or Copy & close. */
    private static void confirm(SyncDialog d) {
        // Relies on the layout: the last child of the input's parent is a ViewGroup of buttons,
        // and its first child is the confirming button.
        ViewGroup layout = (ViewGroup) d.input.getParent();
        ((ViewGroup) layout.getChildAt(layout.getChildCount() - 1)).getChildAt(0).performClick();
    }

    /** The answer comes from a background thread and is posted to the paused main looper. */
    private static void waitFor(BooleanSupplier done) {
        // The condition is checked before every idle; once 10000 ms have passed, the test fails
        // with "timed out".
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs whatever the background thread has posted so far, then sleeps 20 ms
            // to give it time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is wrapped in an unchecked exception, so the callers need no
                // throws clause.
                throw new RuntimeException(e);
            }
        }
    }
}
