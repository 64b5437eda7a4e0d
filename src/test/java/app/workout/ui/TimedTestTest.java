/*
 * Runs profile 1's timed test through MainActivity: the start screen to TEST mode,
 * TestTimerService counting, Done and Save in the total dialog, and what saving stores (the last
 * test, its history, the level, the next goal and the three-day plan). It also checks the result,
 * level-up and congratulations dialogs. The count is seeded through the state_test_value
 * preference, so no test waits for a full run. The static find and tap helpers are imported by the
 * other UI tests to locate views by type and text and to deliver touches through a window.
 */
package app.workout.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belritor.run.main.MainActivity;
import com.belritor.run.services.TestTimerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.common.UiUtils;
import app.model.ActivityType;
import app.model.Profile;
import app.profiles.ProfileStore;
import app.run.config.PrefsStore;

/** The timed test run of profile 1 (goal 30:00): start, count, Done, Save, the result dialogs. */
@RunWith(RobolectricTestRunner.class)
public class TimedTestTest {
    private MainActivity a;
    private Profile p;
    private WorkoutState tab;

    /** Selects profile 1, starts the test from the start screen and taps Start. */
    private void startRun() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        p = ProfileStore.loadProfile(a, ActivityType.RUN, 1);
        a.applyProfile(p);
        tab = a.mainLayout.profile.pager.weekView;
        assertEquals(View.VISIBLE, tab.startView.getVisibility());
        // Null text matches the first Button of any text under the start view.
        find(tab.startView, Button.class, null).performClick();
        assertEquals(WorkoutState.WorkoutMode.TEST, tab.getCurrentState());
        assertEquals(View.VISIBLE, tab.testView.getVisibility());
        tab.testView.actionButton.performClick();
        // The action button starts the service, and the shadow's queue of started services shows
        // which one.
        assertEquals(TestTimerService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
    }

    /** Done, then Save in the total dialog. */
    private void doneAndSave(int total) {
        tab.testView.actionButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is "Total run " followed by formatTime(total), so the caller must pass
        // exactly the count shown.
        assertEquals("Total run " + UiUtils.formatTime(total), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that Save posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countedRunSetsLevelGoalAndPlan() throws Exception {
        startRun();
        // Seeds the count at 1000 s, so the service carries on from there.
        PrefsStore.putInt(1000, a, "state_test_value");
        ServiceController<TestTimerService> service = Robolectric.buildService(TestTimerService.class).create();
        // A real 2.5 s lets the service's own timer count past 1000 and post its notification.
        Thread.sleep(2500);
        assertNotNull(shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(34001));
        shadowOf(Looper.getMainLooper()).idle();
        int t = PrefsStore.getTestValue(a);
        // A value above 1000 shows the service kept counting from the seed.
        assertTrue(t > 1000);
        assertEquals(UiUtils.formatTime(t), tab.testView.timeDisplay.timeText.getText().toString());
        doneAndSave(t);
        // Moves the main looper on, so the posted stop of the service runs before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(TestTimerService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
        service.destroy();

        assertEquals(t, PrefsStore.getLastTest(a, p));
        assertEquals(t + ";", PrefsStore.getString2(a, "test_history", ""));
        // The level is t / 90, rounded down, and the next goal is 90 × (level + 1); for t = 1002,
        // the level is 11 and the goal 1080.
        assertEquals(t / 90, PrefsStore.getLevel(a, p));
        assertEquals(90 * (t / 90 + 1), PrefsStore.getInt2(0, a, "current_goal"));
        // Day 1 runs 50, 40, 30, 30 and 20 percent of t, day 2 runs 60, 50, 40 and 30, and day 3
        // runs 80, 60 and 50, each rounded down by s().
        assertEquals(s(t, 50) + " " + s(t, 40) + " " + s(t, 30) + " " + s(t, 30) + " " + s(t, 20), PrefsStore.getWorkoutDayWork(a, p, 1));
        assertEquals(s(t, 60) + " " + s(t, 50) + " " + s(t, 40) + " " + s(t, 30), PrefsStore.getWorkoutDayWork(a, p, 2));
        assertEquals(s(t, 80) + " " + s(t, 60) + " " + s(t, 50), PrefsStore.getWorkoutDayWork(a, p, 3));
        // For t = 1002, day 3's rest is 1002 / 180 × 30 + 90 = 5 × 30 + 90 = 240.
        assertEquals(t / 180 * 30 + 90, PrefsStore.getInt2(0, a, "workout_day_rest_3"));
        assertEquals(1, PrefsStore.getCurrentWeek(a, p));
        assertEquals(View.VISIBLE, tab.planView.getVisibility());

        // The result dialog, then a tap on it: the level went up from 1.
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof TestCompleteDialog);
        ((ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LevelUpDialog);
        // find fails if no TextView reads "Level N - ", with N the new level.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "Level " + t / 90 + " - ");
    }

    @Test
    public void runAtTheGoalShowsTheCongratulations() {
        startRun();
        // 1800 s is profile 1's 30:00 goal, which leads to COMPLETE mode and level 1800 / 90 = 20.
        PrefsStore.putInt(1800, a, "state_test_value");
        doneAndSave(1800);
        assertEquals(WorkoutState.WorkoutMode.COMPLETE, tab.getCurrentState());
        assertEquals(View.VISIBLE, tab.congratsView.getVisibility());
        assertEquals(20, PrefsStore.getLevel(a, p));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CongratsDialog);
    }

    @Test
    public void relaunchMidTestRestoresTheTestAndItsService() {
        Context c = org.robolectric.RuntimeEnvironment.getApplication();
        PrefsStore.putInt(1, c, "state_selected_profile");
        PrefsStore.putInt(1, c, "state_test_started");
        PrefsStore.putInt(42, c, "state_test_value");
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = a.mainLayout.profile.pager.weekView;
        assertEquals(WorkoutState.WorkoutMode.TEST, tab.getCurrentState());
        // The stored value of 42 shows as 00:42.
        assertEquals("00:42", tab.testView.timeDisplay.timeText.getText().toString());
        Intent started = shadowOf(a).getNextStartedService();
        assertEquals(TestTimerService.class.getName(), started.getComponent().getClassName());
    }

    private static int s(int score, int pct) {
        // Integer division rounds down: s(1002, 30) = 30060 / 100 = 300.
        return score * pct / 100;
    }

    /** The first view of the type under root whose text holds text (any text if null). */
    static <T extends View> T find(View root, Class<T> type, String text) {
        // Fails with an AssertionError that names the type and the text, rather than returning
        // null.
        T found = search(root, type, text);
        if (found == null) throw new AssertionError("no " + type.getSimpleName() + " " + text);
        return found;
    }

    /** A finger down and up on the middle of target, through the window of root as laid out on the screen. */
    static void tap(View root, View target) {
        // Measures with AT_MOST at the screen size and then lays the view out; without this, sizes
        // and window positions would all be 0 and the touch would miss.
        root.measure(View.MeasureSpec.makeMeasureSpec(UiUtils.screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(UiUtils.screenHeight, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // The centre of the target in window coordinates.
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the same down time, and the up comes 100 ms later; the idle then runs
        // the click that the up posted.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T search(View root, Class<T> type, String text) {
        // Depth-first and pre-order, so a matching parent is returned before any of its children;
        // a non-null text is read through a TextView cast.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().contains(text))) {
            return type.cast(root);
        }
        // The loop condition is false for a view that isn't a ViewGroup, so a leaf falls through
        // to return null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = search(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}
