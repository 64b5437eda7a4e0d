/*
 * Checks how stored test and workout histories reach the figures page, the chart and the chart's
 * detail dialog. Data goes in through PrefsStore as semicolon-separated strings, and applyProfile
 * or a timer refresh pushes it to the pages. The helpers read back text, count the coloured pixels
 * of a drawn chart and collect the dialog's rows; the second test also lays the window out to
 * check that texts fit.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.common.UiUtils;
import app.home.MainPager;
import app.model.ActivityType;
import app.model.Profile;
import app.profiles.ProfileStore;
import app.run.config.PrefsStore;

/** Pages 1 and 2 and the stats dialog, with two tests and two workouts stored, then with none. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatsTest {
    @Test
    public void pagesAndDialogShowTheStoredResults() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each value is followed by a semicolon. The values are seconds, so 600 and 900 read as
        // 10:00 and 15:00.
        PrefsStore.putString(a, "test_history", "600;900;");
        PrefsStore.putString(a, "workout_history", "1200;1500;");
        PrefsStore.saveLastTest(a, ProfileStore.loadProfile(a, ActivityType.RUN, 1), 900);
        a.applyProfile(ProfileStore.loadProfile(a, ActivityType.RUN, 1));
        MainPager pager = a.mainLayout.profile.pager;
        pager.setCurrentItem(1);
        // Two tests, best and last both 900 s shown as 15:00, and two workouts totalling 1200 +
        // 1500 = 2700 s, shown as 45:00.
        assertEquals("2\n15:00\n15:00\n2\n45:00", pager.statsTab.valueView.getText().toString());
        assertTrue(testLinePixels(pager.planTab) > 0);
        // The dialog lists the first test, both workout days, then the second test.
        assertEquals("Test 10:00|Day 1 20:00|Day 2 25:00|Test 15:00|", dialogRows(pager.planTab));

        // With both histories emptied and the last test set to 0, every figure is zero, the chart
        // draws no test-line pixel and the dialog has no rows.
        PrefsStore.putString(a, "test_history", "");
        PrefsStore.putString(a, "workout_history", "");
        PrefsStore.saveLastTest(a, ProfileStore.loadProfile(a, ActivityType.RUN, 1), 0);
        a.applyProfile(ProfileStore.loadProfile(a, ActivityType.RUN, 1));
        assertEquals("0\n00:00\n00:00\n0\n00:00", pager.statsTab.valueView.getText().toString());
        assertEquals(0, testLinePixels(pager.planTab));
        assertEquals("", dialogRows(pager.planTab));
    }

    /**
     * A workout day that ends shows on page 1 at once; the chart's legend keeps each word on one line
     * and the dialog's list shows whole rows (five of 49 px in its 250 px).
     */
    @Test
    public void aWorkoutShowsAsItEndsAndTheTextsFit() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Profile p = ProfileStore.loadProfile(a, ActivityType.RUN, 1);
        a.buildLevelPlans(p, 200);
        PrefsStore.saveLastTest(a, p, 200);
        PrefsStore.putString(a, "test_history", "200;");
        // Five workouts of 300 s make 1500 s before the new day.
        PrefsStore.putString(a, "workout_history", "300;300;300;300;300;");
        a.applyProfile(p);
        // What the workout service leaves when day 1 ends, read by the screen's next refresh.
        PrefsStore.putInt(1, a, "state_workout_started");
        PrefsStore.putInt(1, a, "state_workout_day");
        PrefsStore.putString(a, "state_workout_actual_work", "100 80 60 60 40");
        PrefsStore.putInt(1, a, "service_workout_complete");
        MainActivity.workoutTimerView.refresh();
        MainPager pager = a.mainLayout.profile.pager;
        // Worked through: 100 + 80 + 60 + 60 + 40 = 340 s is added, so workouts go from 5 to 6 and
        // the total from 1500 to 1840 s, shown as 30:40. The single test of 200 s shows as 03:20
        // in both test lines.
        assertEquals("1\n03:20\n03:20\n6\n30:40", pager.statsTab.valueView.getText().toString());

        // Closes the dialog that is open at this point, so later lookups find only the chart's
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();
        pager.setCurrentItem(2);
        layOut(a.getWindow().getDecorView());
        // The legend's children 1 and 3 are the text labels that must each stay on one line.
        ViewGroup legend = (ViewGroup) pager.planTab.getChildAt(1);
        assertEquals(1, ((TextView) legend.getChildAt(1)).getLineCount());
        assertEquals(1, ((TextView) legend.getChildAt(3)).getLineCount());

        pager.planTab.chart.performClick();
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        layOut(list.getRootView());
        // At least five rows must be laid out, and the fifth must end inside the list.
        assertTrue(list.getChildCount() >= 5 && list.getChildAt(4).getBottom() <= list.getHeight());
    }

    private static void layOut(View root) {
        // AT_MOST with the screen size lets content take its natural size up to the screen, so
        // text wrapping is worked out as it would be on a device.
        root.measure(View.MeasureSpec.makeMeasureSpec(UiUtils.screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(UiUtils.screenHeight, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Pixels of the test line's colour once the chart is drawn. */
    private static int testLinePixels(StatsChartView view) {
        View chart = view.chart;
        // The chart's layout params must hold exact pixel sizes; MATCH_PARENT and WRAP_CONTENT are
        // negative and would make createBitmap fail.
        int w = chart.getLayoutParams().width, h = chart.getLayoutParams().height;
        chart.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int count = 0;
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                if (bitmap.getPixel(x, y) == ActivityType.RUN.color()) count++;
        return count;
    }

    /** Taps the chart and reads the dialog's rows as "label value|". */
    private static String dialogRows(StatsChartView view) {
        view.chart.performClick();
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time.
            View row = list.getAdapter().getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.statsLabel)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.statsValue)).getText()).append('|');
        }
        // Closing the dialog lets the next call find the new dialog rather than this one.
        ShadowDialog.getLatestDialog().dismiss();
        return rows.toString();
    }

    private static ListView find(View view) {
        // Searches depth-first; the first ListView found wins.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
