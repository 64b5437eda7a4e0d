/*
 * Serves two unrelated callbacks whose Object fields change type with the use. For a purchase
 * query, flow is a RestorePurchasesTask and skus is a String array of SKUs to reset. For a server
 * reply, flow is a ProgressDialog and skus is a HistoryCodec. The purchase path marks owned SKUs
 * and counts finished queries on the task, and the task's wait ends only after two replies.
 */
package app.billing;

import android.app.ProgressDialog;

import network.ServerRequest;
import app.run.config.PrefsStore;
import app.store.PurchaseListCallback;
import app.transfer.HistoryCodec;
import app.transfer.SyncDialog;
import app.common.ToastHelper;
import com.android.billingclient.api.Purchase;
import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import java.util.List;

public final class PurchaseQueryCallback implements PurchaseListCallback, ServerRequest.ResponseListener {
  public final Object skus;
  public final String productType;
  public final MainActivity activity;
  public final Object flow;

  public PurchaseQueryCallback(Object flow, Object skus, MainActivity activity, String productType) {
    this.flow = flow;
    this.skus = skus;
    this.activity = activity;
    this.productType = productType;
  }

  @Override
  public void onQueryPurchases(com.android.billingclient.api.BillingResult result, List list) {
    RestorePurchasesTask task = (RestorePurchasesTask) flow;
    String[] record = (String[]) skus;
    MainActivity activity = this.activity;
    String productType = this.productType;

    // Each reply clears its own SKUs before re-marking the owned ones, and any accepted SKU sets
    // restored.
    if (result.getResponseCode() == 0) {
      for (String sku : record) {
        PrefsStore.saveIabSku(activity, sku, false);
      }
      for (Purchase purchase : (List<Purchase>) list) {
        if (purchase.json.optInt("purchaseState", 1) == 4) {
          continue;
        }
        for (Object product : purchase.getProducts()) {
          String sku = (String) product;
          if ("inapp".equals(productType) || ProductIds.isValidPurchase(sku, purchase.json.optLong("purchaseTime"))) {
            {
              PrefsStore.saveIabSku(activity, sku, true);
              task.restored = true;
            }
          }
        }
      }
    } else {
      // A failed query still counts toward completion below, so the wait ends even on failure.
      task.connectionFailed = true;
    }

    // Trace: the first reply sets firstQueryDone and leaves setupDone false; the second sets
    // secondQueryDone, which makes setupDone true.
    if (task.firstQueryDone) {
      task.secondQueryDone = true;
    } else {
      task.firstQueryDone = true;
    }
    task.setupDone = task.firstQueryDone && task.secondQueryDone;
  }


  @Override
  public void onServerResponse(String response) {
    ProgressDialog progress = (ProgressDialog) flow;
    HistoryCodec codec = (HistoryCodec) skus;
    // The progress dialog is closed before either outcome is shown.
    progress.cancel();
    // Success needs both the <response> tag and OK somewhere in the reply text; any other reply
    // shows the generic error toast.
    if (response.contains("<response>") && response.contains("OK")) {
      {
        SyncDialog dialog = new SyncDialog(activity, codec, false, productType);
        dialog.show();

      }
    } else {
      ToastHelper.ToastType errorType = ToastHelper.ToastType.TOAST_ERROR;
      String msg = activity.getString(R.string.msg_error);
      ToastHelper.show(activity, msg, errorType);
    }

  }
}
