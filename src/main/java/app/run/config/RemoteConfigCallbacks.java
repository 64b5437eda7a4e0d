/*
 * One class serves four callback interfaces, each of which casts the single untyped target to the
 * type it expects: MainActivity, ItemStore, PowerApp or PurchaseFlow. An instance therefore works
 * only for the callback that matches its target, and any other callback throws ClassCastException.
 */
package app.run.config;

import android.content.Context;

import app.billing.PurchaseFlow;
import app.store.AcknowledgeListener;

import com.google.android.gms.internal.consent_sdk.n_2;
import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import consent.ConsentFormLoader;
import consent.FormCallbacks;

import items.ItemStore;

import listeners.FormDismissListener;

import remote.RemoteConfig;

import source.ItemSource;

import java.util.Random;

public final class RemoteConfigCallbacks implements RemoteConfig.Listener, ItemSource.Provider,
    ConsentFormLoader.FormLoadedListener, AcknowledgeListener {
  public final Object target;

  public RemoteConfigCallbacks(Object target) {
    this.target = target;
  }

  /**
   * Hands the form callbacks the activity and a new FormDismissListener.
   */
  @Override public void onLoaded(FormCallbacks formCallbacks) {
    MainActivity activity = (MainActivity) target;
    FormDismissListener callback = new FormDismissListener();
    ((n_2) formCallbacks).a(activity, callback);
  }

  @Override public Object getItems() {
    return ((ItemStore) target).loadItems();
  }

  /**
   * Reads two integers, each found between a start marker and an end marker. For example,
   * "FREE_WEEKS_RUN_START 4 FREE_WEEKS_RUN_END FREE_WEEKS_AB_PERCENT_START 30
   * FREE_WEEKS_AB_PERCENT_END" gives freeWeeks 4 and abPercent 30. Both values are parsed before
   * anything is written, so a parse failure caught below leaves the stored preferences as they
   * were.
   */
  @Override public void applyFreeWeeksConfig(String config) {
    Context context = (PowerApp) target;
    int mode = PowerApp.appType;
    if (!config.contains("FREE_WEEKS_RUN_START") || !config.contains("FREE_WEEKS_RUN_END")) {
      return;
    }
    try {
      String runSearch =
          config.substring(config.indexOf("FREE_WEEKS_RUN_START") + "FREE_WEEKS_RUN_START".length());
      int runSearchStop = runSearch.indexOf("FREE_WEEKS_RUN_END");
      String freeWeeksStr = runSearch.substring(0, runSearchStop).trim();
      int freeWeeks = Integer.parseInt(freeWeeksStr);

      String abStart = "FREE_WEEKS_AB_PERCENT_START";
      String abStop = "FREE_WEEKS_AB_PERCENT_END";
      String abSearch = config.substring(config.indexOf(abStart) + abStart.length());
      int abSearchStop = abSearch.indexOf(abStop);
      String abStr = abSearch.substring(0, abSearchStop).trim();
      int abPercent = Integer.parseInt(abStr);

      // This must be read before the next line overwrites it. The old percent, which is -1 on
      // first run, is what detects a change.
      int oneb = context.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE)
                     .getInt("AB_TEST_PERCENT", -1);
      PrefsStore.putInt(abPercent, context, "AB_TEST_PERCENT");
      int two = context.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE)
                    .getInt("FREE_WEEKS_AB_STATUS", -1);
      if (two == -1 || oneb != abPercent) {
        // user not assigned yet or AB percent changed => reassign
        int rnd = (new Random().nextInt(101)); // 0..100
        if (abPercent > 0 && rnd <= abPercent) {
          two = 1;
        } else {
          two = 0;
        }
        PrefsStore.putInt(two, context, "FREE_WEEKS_AB_STATUS");
      }

      // Group 1 gets the configured number of weeks only when it is at least 1. Every other case
      // stores 99999.
      if (two == 1 && freeWeeks >= 1) {
        PrefsStore.putInt(freeWeeks, context, "FREE_WEEKS");
      } else {
        // Apply Always Free
        PrefsStore.putInt(99999, context, "FREE_WEEKS");
      }
    } catch (Exception e) {
      // Ignore errors
    }
  }

  public void onPurchaseUpdated(com.android.billingclient.api.BillingResult result) {
    PurchaseFlow manager = ((PurchaseFlow) target);
    int responseCode = result.getResponseCode();
  }
}
