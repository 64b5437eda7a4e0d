/*
 * Decides what follows when the level dialog closes: either the app service starts, or a promo
 * dialog is shown. Users with any purchase, or with promo time remaining, go straight to the
 * service. Otherwise the promo is offered when its start flag is not set and the time since the
 * stored app start exceeds a fixed threshold. Offering it records the flag and the current time.
 */
package app.workout.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.billing.PromoTimer;
import app.billing.OptionClickListener;
import app.home.DialogHelper;
import app.run.config.PrefsStore;
import app.control.ServiceStarter;

/*
 *   When the level up dialog is closed, shows the promo dialog once if it is due,
 *   otherwise hands over to the service starter
 */

public final class LevelUpDismissListener implements DialogInterface.OnDismissListener {
	
	public final LevelUpDialog dialog;

	public LevelUpDismissListener(final LevelUpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		final MainActivity activity = this.dialog.activity;
		if (PrefsStore.hasAnyIabPurchase(activity) || PromoTimer.remainingPromoMillis(activity) > 0) {
			ServiceStarter.start(activity);
			return;
		}
		
		// When no "app_start" value is stored, the default 0 makes runTime the whole current epoch
		// time, so the threshold check passes.
		final long runTime = System.currentTimeMillis() - activity.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE).getLong("app_start", 0);
		final SharedPreferences sharedPreferences = activity.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE);
		// The flag is stored as a long, and only the exact value 1 counts as started.
		final boolean promoStarted = sharedPreferences.getLong("PROMO_2_STARTED", 0) == 1;
		if (!promoStarted && runTime > 1036800000L) {
			PrefsStore.putLong(activity, "PROMO_2_STARTED", 1);
			PrefsStore.putLong(activity, "KEY_PROMO_TIME", System.currentTimeMillis());
			// On this branch the dialog replaces the service start, and ServiceStarter is not
			// called here.
			DialogHelper.show(activity, R.string.promo_congrats_title,
					R.string.promo_congrats_message, R.string.btn_ok, -1,
					new OptionClickListener(activity, 0));
		} else {
			ServiceStarter.start(activity);
		}
	}
}
