/*
 * Each test builds a fresh MainActivity with Robolectric's setup(), which brings it to the
 * resumed, visible state. It then works the activity through its public layout fields,
 * onBackPressed, dispatchKeyEvent and Robolectric's shadows. Where the activity posts work to the
 * main looper, the test idles that looper before any check that depends on it. names() reduces
 * profile lists to their names, so two lists compare by name and order whatever Profile's equals
 * does.
 */
package com.belritor.run.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;

import com.google.android.gms.internal.consent_sdk.a_2;
import com.google.android.gms.internal.consent_sdk.f;
import com.google.android.gms.internal.consent_sdk.g0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Queue;

import app.home.MainPager;
import app.model.ActivityType;
import app.profiles.ProfileStore;
import app.run.config.PrefsStore;
import app.workout.ui.WorkoutState;
import app.home.MoreAppsView;

/** Start-up to the profile panel and up to the consent form, the back key's steps down to the rate dialog, the more-apps page, the exercise grid. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @Test
    public void startsOnTheProfilePanel() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, a.mainLayout.pager.getCurrentItem());
        assertTrue(a.mainLayout.profile.header.isShown());
        WorkoutState page = a.mainLayout.profile.pager.weekView;
        assertEquals(WorkoutState.WorkoutMode.PROFILE, page.getCurrentState());
        assertTrue(page.profilePanel.isShown());
        // Comparing names keeps order and duplicates, so the panel must list exactly the run
        // profiles ProfileStore loads, in the same order.
        assertEquals(names(ProfileStore.loadProfiles(a, ActivityType.RUN)), names(page.profilePanel.profiles));
    }

    private static java.util.List<String> names(java.util.List<app.model.Profile> profiles) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (app.model.Profile p : profiles) names.add(p.name);
        return names;
    }

    @Test
    public void backStepsDownToTheRateDialog() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Applying profile 1 gives the back key something to undo; the second press later expects
        // that selection cleared.
        a.applyProfile(ProfileStore.loadProfile(a, ActivityType.RUN, 1));
        MainPager pager = a.mainLayout.profile.pager;
        a.mainLayout.profile.header.rowLayouts.get(2).performClick();
        assertEquals(2, pager.getCurrentItem());

        // The first press goes straight to page 0, not one page back to page 1.
        a.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        // Already on page 0, the next press clears the selected profile and returns the week view
        // to PROFILE mode.
        a.onBackPressed();
        assertNull(PrefsStore.loadSelectedProfile(a, ActivityType.RUN));
        assertEquals(WorkoutState.WorkoutMode.PROFILE, pager.weekView.getCurrentState());
        // With nothing left to undo, the third press shows the rate dialog instead of finishing.
        a.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // AlertDialog delivers button clicks through a posted message, so the looper must idle
        // before the click's effects are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PrefsStore.getInt2(0, a, "app_rated"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void moreAppsRowOpensItsStorePage() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoreAppsView list = a.mainLayout.profile.pager.settingsTab.appList;
        // AdapterView passes the null view straight to the row's click listener; position and id
        // are both 1.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.belritor.plank", intent.getDataString());
    }

    /** A keyboard's End key on the home page's exercise grid lays out its last row first. */
    @Test
    public void exerciseGridGoesToItsEnd() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.mainLayout.pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) a.mainLayout.content.getChildAt(1);
        // Leaves touch mode if needed and focuses the grid, so the dispatched End keys reach it.
        grid.requestFocusFromTouch();
        for (int press = 0; press < 2; press++) {
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MOVE_END));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MOVE_END));
        }
        assertEquals(7, grid.getLastVisiblePosition());
    }

    /** Without a Play Store, then with one that is not Google-signed: either way the form is loaded. */
    @Test
    public void startUpReachesTheConsentForm() {
        // Casts through the consent SDK's internal objects to the queue the test counts as form
        // loads; only its growth is checked, so earlier loads do not matter.
        Queue<?> loads = (Queue<?>) ((g0_2) ((f) a_2.a(RuntimeEnvironment.getApplication())).i.b()).g.get();
        int before = loads.size();
        Robolectric.buildActivity(MainActivity.class).setup();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Each start-up must add exactly one load: a skipped or repeated load changes the total.
        assertEquals(before + 2, loads.size());
    }
}
