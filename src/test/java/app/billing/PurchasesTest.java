/*
 * Drives the purchase dialogs of a Robolectric MainActivity against StoreClient. One test checks
 * that a week past the free ones blocks the test until a product is owned and restored. The other
 * buys from the profile panel before any profile exists and expects no purchase and no toast. tap
 * clicks a dialog button by its text and waits for the progress dialog that follows to close.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.ActivityType;
import app.model.Profile;
import app.profiles.ProfileStore;
import app.run.config.PrefsStore;
import app.store.StoreClient;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {
    private MainActivity activity;

    /**
     * Resets the store's owned products after each test, so none carries into the next one.
     */
    @After
    public void ownNothing() {
        StoreClient.resetForTest();
    }

    @Test
    public void weeksPastTheFreeOnesWaitForAPurchase() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Profile profile = ProfileStore.loadProfile(activity, ActivityType.RUN, 1);
        activity.applyProfile(profile);
        // Two free weeks with the current week set to 3 puts the profile past them, so starting a
        // test shows FreeWeeksDialog instead.
        PrefsStore.putInt(2, activity, "FREE_WEEKS");
        PrefsStore.saveCurrentWeek(activity, profile, 3);

        activity.startTest(false);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FreeWeeksDialog);
        assertFalse(PrefsStore.isTestStarted(activity));
        tap(R.string.btn_buy_full); // the stand-in store makes no purchase
        assertFalse(PrefsStore.hasAnyIabPurchase(activity));

        // Restore with nothing owned reports no items, and the test stays unstarted.
        activity.startTest(false);
        tap(R.string.btn_restore);
        assertEquals(activity.getString(R.string.purchase_msg_no_items), ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsStore.isTestStarted(activity));

        // Once the store owns the first in-app product, restore recovers it and saves it as
        // purchased, and the next start goes through.
        StoreClient.ownedForTest(ProductIds.INAPP[0], "inapp");
        activity.startTest(false);
        tap(R.string.btn_restore);
        assertEquals(activity.getString(R.string.purchase_msg_recovered), ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsStore.isIabSkuPurchased(activity, ProductIds.INAPP[0]));
        activity.startTest(false);
        assertTrue(PrefsStore.isTestStarted(activity));
    }

    /** The offer from the profile list, before any profile is chosen: nothing is bought, a subscription neither. */
    @Test
    public void anOfferBeforeAnyProfileBuysNothing() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mainLayout.profile.pager.weekView.profilePanel.purchaseButton.performClick();
        tap(R.string.btn_buy_full);
        assertFalse(PrefsStore.hasAnyIabPurchase(activity));
        activity.mainLayout.profile.pager.weekView.profilePanel.purchaseButton.performClick();
        tap(R.string.btn_buy_month); // through the purchase flow to its cancel, with no error
        assertFalse(PrefsStore.hasAnyIabPurchase(activity));
        // No toast at all, so cancelling the month flow produced no error message.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** Taps the offer's button with this label and waits until the billing task is done. */
    private void tap(int label) throws InterruptedException {
        Dialog offer = ShadowDialog.getLatestDialog();
        find(offer.getWindow().getDecorView(), activity.getString(label)).performClick();
        // The latest dialog after the click is taken to be the billing task's progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Polls at most 500 times at 10 ms, about 5 s in all, idling the main looper each round so
        // that callbacks posted to it can run.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Searches the view tree depth-first; the first TextView with exactly this text wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
