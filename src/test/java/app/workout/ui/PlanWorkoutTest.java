/*
 * Checks profile 1's week view once a plan has been built for a 200-second test: the text of day
 * 1's tile, a tap on it that starts WorkoutTimerService, the workout driven to its result dialog,
 * and Repeat undoing the day. The service's own timer is cancelled, and time advances only through
 * second(), which calls WorkoutTimerService.tick and then moves the main looper on by one second.
 * Other tests check that the free-week limit turns the tap into an offer, and that stored
 * state_workout_* preferences bring a running workout back on launch. The fields are set by
 * weekOfProfileOne, or directly in the relaunch test.
 */
package app.workout.ui;

import static app.workout.ui.TimedTestTest.find;
import static app.workout.ui.TimedTestTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.belritor.run.main.MainActivity;
import com.belritor.run.services.WorkoutTimerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.billing.FreeWeeksDialog;
import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Profile;
import app.profiles.ProfileStore;
import app.run.config.PrefsStore;

/** The week plan of profile 1 after a 200 s test, and a workout of day 1 through its service. */
@RunWith(RobolectricTestRunner.class)
public class PlanWorkoutTest {
    private MainActivity a;
    private Profile p;
    private WorkoutState tab;

    /** Profile 1 with the plan for a 200 s test: day 1 runs 100 80 60 60 40 with 60 s rests. */
    private void weekOfProfileOne() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        p = ProfileStore.loadProfile(a, ActivityType.RUN, 1);
        // With 200, day 1's runs are 50, 40, 30, 30 and 20 percent of the test: for example 200 ×
        // 50 / 100 = 100 s.
        a.buildLevelPlans(p, 200);
        // The test result is stored before applyProfile, so the profile is applied with its result
        // already present.
        PrefsStore.saveLastTest(a, p, 200);
        a.applyProfile(p);
        tab = a.mainLayout.profile.pager.weekView;
    }

    /** A finger down and up on day 1's tile, through the window. */
    private void tapDayOne() {
        // Goes through the window rather than performClick, so the tile is hit at its laid-out
        // position.
        tap(a.getWindow().getDecorView(), tab.planView.dayTileOne);
    }

    /** One second of the service: its tick, then the main thread's posts. */
    private void second(WorkoutTimerService service) {
        WorkoutTimerService.tick(service);
        // idleFor runs the main-thread posts that fall due within the second the tick stands for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void dayOneRunsToTheResultAndRepeatPutsItBack() throws Exception {
        weekOfProfileOne();
        assertEquals(View.VISIBLE, tab.planView.getVisibility());
        // The tile lists the five runs as mm:ss, three to a line and each followed by three
        // spaces: 100 s shows as 01:40, 80 s as 01:20.
        assertEquals("01:40   01:20   01:00\n01:00   00:40   ", tab.planView.dayTileOne.detailView.getText().toString());
        tapDayOne();
        assertEquals(WorkoutTimerService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertEquals(WorkoutState.WorkoutMode.WORKOUT, tab.getCurrentState());
        assertEquals(View.VISIBLE, tab.workoutView.getVisibility());

        // Robolectric builds and creates the service directly; its timer is then cancelled, so
        // only the manual ticks advance the workout.
        ServiceController<WorkoutTimerService> controller = Robolectric.buildService(WorkoutTimerService.class).create();
        WorkoutTimerService service = controller.get();
        service.timer.cancel();
        Thread.sleep(100);
        while (PrefsStore.isServiceRest(a)) second(service);
        assertEquals("Total run", tab.workoutView.titleView.getText().toString());
        for (int i = 0; i < 10; i++) second(service);
        // Pause holds the time; Done then ends the first run after 10 s.
        tab.workoutView.pauseButton.performClick();
        second(service);
        // After 10 ticks of the 100 s run, 90 s are left (01:30), and the tick taken while paused
        // did not count.
        assertEquals("01:30", tab.workoutView.timerView.timeText.getText().toString());
        tab.workoutView.pauseButton.performClick();
        // Done ends the first run after 10 s; the loop then ticks the remaining runs, giving up
        // after 1000 seconds if the result dialog never appears.
        tab.workoutView.primaryButton.performClick();
        for (int i = 0; i < 1000 && !(ShadowDialog.getLatestDialog() instanceof WorkoutCompleteDialog); i++) second(service);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(WorkoutTimerService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
        controller.destroy();

        WorkoutCompleteDialog result = (WorkoutCompleteDialog) ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing() && result.isRepeatable);
        assertTrue(PrefsStore.isWorkoutDayDone(a, p, 1));
        // The first run is recorded as the 10 s actually run instead of its planned 100 s.
        assertEquals("10 80 60 60 40", PrefsStore.getWorkoutDayActual(a, p, 1));
        assertEquals(2, PrefsStore.getCurrentDay(a, p));
        // The history entry is the day's total: 10 + 80 + 60 + 60 + 40 = 250.
        assertEquals(new ArrayList<>(Arrays.asList(250)), PrefsStore.getWorkoutHistory(a, p));
        assertEquals(WorkoutState.WorkoutMode.WEEK, tab.getCurrentState());

        View root = result.getWindow().getDecorView();
        Button repeat = find(root, Button.class, "Repeat"), next = find(root, Button.class, "Continue");
        // The tap also lays out the dialog's window, which the size and position checks below
        // depend on.
        tap(root, repeat);
        // Stacked, each a button's full height and over half the screen wide.
        assertTrue(repeat.getWidth() > UiUtils.screenWidth / 2 && next.getTop() >= repeat.getBottom());
        assertEquals(UiUtils.buttonHeight, next.getHeight());
        assertFalse(result.isShowing());
        // Repeat undoes day 1: its done flag is cleared, the current day goes back to 1 and the
        // history entry is removed.
        assertFalse(PrefsStore.isWorkoutDayDone(a, p, 1));
        assertEquals(1, PrefsStore.getCurrentDay(a, p));
        assertTrue(PrefsStore.getWorkoutHistory(a, p).isEmpty());
    }

    @Test
    public void pastTheFreeWeeksTheTapOpensTheOffer() {
        weekOfProfileOne();
        // With the week set to 3 and only 2 free weeks, the tap opens FreeWeeksDialog; no service
        // starts and no workout is marked as started.
        PrefsStore.saveCurrentWeek(a, p, 3);
        PrefsStore.putInt(2, a, "FREE_WEEKS");
        tapDayOne();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FreeWeeksDialog);
        assertNull(shadowOf(a).getNextStartedService());
        assertEquals(0, PrefsStore.getInt2(0, a, "state_workout_started"));
    }

    @Test
    public void relaunchMidWorkoutRestoresTheWorkout() {
        // These values are written before the activity is built, as if a workout had been running
        // when the app was closed.
        Context c = RuntimeEnvironment.getApplication();
        PrefsStore.putInt(1, c, "state_selected_profile");
        PrefsStore.putInt(1, c, "state_workout_started");
        PrefsStore.putInt(1, c, "state_workout_day");
        PrefsStore.putInt(30, c, "state_workout_value");
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = a.mainLayout.profile.pager.weekView;
        assertEquals(WorkoutState.WorkoutMode.WORKOUT, tab.getCurrentState());
        // The stored value of 30 shows as 00:30.
        assertEquals("00:30", tab.workoutView.timerView.timeText.getText().toString());
        assertEquals(WorkoutTimerService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
    }
}
