/*
 * Tests the profile panel of the week view. The first test creates a profile with a checked name
 * and goal, renames it, continues with it and deletes it, and finds that a default profile can't
 * be renamed. The second test, run without a purchase, finds the other rows locked. openPanel
 * switches the week view to PROFILE mode and keeps the panel. fill writes both inputs of the
 * latest ProfileDialog and taps OK, and returns the dialog so callers can see whether it stayed
 * open.
 */
package app.workout.ui;

import static app.workout.ui.TimedTestTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;

import com.belritor.run.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.billing.ProductIds;
import app.model.ActivityType;
import app.run.config.PrefsStore;

/** The profile panel: new, refused input, rename, continue, delete; the lock without a purchase. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    private MainActivity a;
    private ProfilePanel panel;

    private void openPanel() {
        a.mainLayout.profile.showProfile(false);
        panel = a.mainLayout.profile.pager.weekView.profilePanel;
        assertEquals(WorkoutState.WorkoutMode.PROFILE, a.mainLayout.profile.pager.weekView.getCurrentState());
    }

    /** Fills the latest profile dialog and taps OK. */
    private ProfileDialog fill(String name, String minutes) {
        ProfileDialog dialog = (ProfileDialog) ShadowDialog.getLatestDialog();
        dialog.nameInput.setText(name);
        dialog.goalInput.setText(minutes);
        find(dialog.getWindow().getDecorView(), Button.class, "OK").performClick();
        return dialog;
    }

    @Test
    public void newRenameContinueDelete() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Marks the first in-app product as bought, unlike the second test, which runs without a
        // purchase.
        PrefsStore.saveIabSku(a, ProductIds.INAPP[0], true);
        openPanel();
        // Three profiles are there from the start.
        assertEquals(3, panel.profiles.size());

        panel.newProfileButton.performClick();
        // An empty name keeps the dialog open and raises a toast.
        assertTrue(fill("", "45").isShowing());
        assertEquals("Enter a name.", ShadowToast.getTextOfLatestToast());
        assertTrue(fill("Mine", "29").isShowing());
        // A goal of 29 is refused; 30 is the lowest accepted.
        assertEquals("The goal must be at least 30", ShadowToast.getTextOfLatestToast());
        assertFalse(fill("Mine", "45").isShowing());
        assertEquals(4, panel.profiles.size());
        assertEquals("Mine", panel.profiles.get(3).name);
        // A 45-minute goal is stored in seconds: 45 × 60 = 2700.
        assertEquals(2700, panel.profiles.get(3).maxValue);
        assertEquals(3, panel.selectedIndex);

        // Rename shows the goal in minutes; the new goal sets the next level's goal (level 2 of 60:00).
        panel.renameButton.performClick();
        // The goal is shown back in minutes: 2700 / 60 = 45.
        assertEquals("45", ((ProfileDialog) ShadowDialog.getLatestDialog()).goalInput.getText().toString());
        fill("Mine too", "60");
        assertEquals("Mine too", panel.profiles.get(3).name);
        // The key suffix shows that the new profile has id 1000.
        assertEquals(360, PrefsStore.getInt2(0, a, "current_goal_1000"));

        panel.centerButton.performClick();
        // Continue stores id 1000 as the selected profile and brings the week view back to WEEK
        // mode.
        assertEquals(1000, PrefsStore.getInt2(0, a, "state_selected_profile"));
        assertEquals(WorkoutState.WorkoutMode.WEEK, a.mainLayout.profile.pager.weekView.getCurrentState());

        openPanel();
        assertEquals(3, panel.selectedIndex);
        panel.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the delete posted by the confirm button before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, panel.profiles.size());
        // After deleting the last row, the selection moves to the row before it.
        assertEquals(2, panel.selectedIndex);

        panel.renameButton.performClick();
        // Row 2 holds a default profile, so the rename is refused with a toast.
        assertEquals("A default profile can't be renamed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPurchaseOtherRowsAreLocked() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        openPanel();
        // Clicks list position 1 with no item view.
        panel.profileList.performItemClick(null, 1, 1);
        Dialog locked = ShadowDialog.getLatestDialog();
        assertTrue(locked instanceof LockedProfileDialog);
        // The selection and the stored row both stay at 0 while the lock dialog is shown.
        assertEquals(0, panel.selectedIndex);
        assertEquals(0, PrefsStore.getInt2(0, a, "state_profile_row"));
        find(locked.getWindow().getDecorView(), Button.class, "Demo").performClick();
        assertFalse(locked.isShowing());

        panel.continueButton.performClick();
        // Continuing with row 0 selects profile id 1.
        assertEquals(1, PrefsStore.getInt2(0, a, "state_selected_profile"));
    }
}
