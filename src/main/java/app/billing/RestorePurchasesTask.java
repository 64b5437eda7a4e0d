/*
 * Restores items bought earlier. connectBilling builds a store client with a
 * ReadOnlyPurchaseListener and connects with a RestoreConnectionListener. It then blocks until
 * setupDone is set, which PurchaseQueryCallback does once two purchase queries have replied.
 * onComplete turns the shared flags into one of three messages.
 */
package app.billing;

import android.app.ProgressDialog;

import app.pending.PendingPurchasesConfig;
import app.store.StoreClient;
import app.store.StoreClientSetup;
import app.util.BillingTask;
import app.common.ToastHelper;
import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

public final class RestorePurchasesTask extends BillingTask {
  public static final int INITIAL_STATE = 0;
  public final MainActivity activity;
  public ProgressDialog progressDialog;
  public volatile boolean setupDone = false;
  public volatile boolean restored = false;
  /**
   * Each is set by one PurchaseQueryCallback reply, and setupDone requires both.
   */
  public volatile boolean firstQueryDone;
  public volatile boolean secondQueryDone;
  public volatile boolean connectionFailed = false;
  public StoreClient billingClient;

  public RestorePurchasesTask(MainActivity activity) {
    super(activity);
    this.activity = activity;
  }

  @Override
  public final void connectBilling() {
    try {
      PendingPurchasesConfig pendingPurchasesParams = new PendingPurchasesConfig();

      MainActivity activity = this.activity;
      StoreClientSetup.Builder newBuilder = new StoreClientSetup.Builder(activity);
      newBuilder.listener = new ReadOnlyPurchaseListener();
      newBuilder.pendingConfig = pendingPurchasesParams;
      billingClient = newBuilder.build();
      billingClient.connect(new RestoreConnectionListener(this));
    } catch (Exception e) {
      // A failure while building or connecting ends the wait immediately and leads to the error
      // message.
      connectionFailed = true;
      setupDone = true;
    }

    // Polls every 100 ms; interrupts are ignored, so only setupDone ends the loop.
    while (!setupDone) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        // Ignore
      }
    }
  }

  @Override
  public final void onComplete() {
    MainActivity activity = this.activity;
    ToastHelper.ToastType errorType = ToastHelper.ToastType.TOAST_ERROR;
    progressDialog.cancel();

    // Failure takes precedence. Otherwise any restored SKU gives the recovered message, and none
    // gives the no-items message.
    if (connectionFailed) {
      ToastHelper.show(activity, R.string.msg_error, errorType);
    } else if (restored) {
      ToastHelper.show(activity, R.string.purchase_msg_recovered, ToastHelper.ToastType.TOAST_SUCCESS);
      activity.resetTimerView();
    } else {
      ToastHelper.show(activity, R.string.purchase_msg_no_items, errorType);
    }
  }

  @Override
  public final void showProgress() {
    this.progressDialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.msg_loading), true);
    progressDialog.show();
  }
}
