/*
 * Runs one purchase of one product as a BillingTask. connectBilling builds the store client and
 * blocks until a callback sets setupDone. onComplete then reports the outcome or launches the
 * store's purchase screen, and onPurchasesUpdated handles what that screen returns. The volatile
 * flags and the billingClient and productDetails fields are shared with callback objects that
 * receive this flow, such as BillingCallback, which writes the flags. The product type, fixed at
 * construction, decides how owned SKUs are judged and which offer token the purchase uses.
 */
package app.billing;

import android.app.ProgressDialog;
import android.text.TextUtils;

import app.pending.PendingPurchasesConfig;
import app.run.config.PrefsStore;
import app.run.config.RemoteConfigCallbacks;
import app.store.FlowParams;
import app.store.ProductInfo;
import app.store.PurchaseUpdateCallback;
import app.store.StoreClient;
import app.store.StoreClientSetup;
import app.util.BillingTask;
import app.common.ToastHelper;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.y_2;
import com.belritor.run.R;
import com.belritor.run.main.MainActivity;
import consent.AcknowledgeRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class PurchaseFlow extends BillingTask implements PurchaseUpdateCallback {
  public final MainActivity activity;
  public ProgressDialog progressDialog;
  public final String productId;
  public ProductInfo productDetails;
  public StoreClient billingClient;
  /**
   * Volatile because callbacks write these flags while the polling loop in connectBilling, and
   * later onComplete, read them.
   */
  public volatile boolean setupDone = false;
  public volatile boolean alreadyOwned = false;
  public volatile boolean connectionFailed = false;
  public final String productType;

  public PurchaseFlow(MainActivity activity, String productId) {
    super(activity);
    this.activity = activity;
    this.productId = productId;
    // Any ID listed in ProductIds.SUBS is a subscription; every other ID, including an unknown
    // one, is treated as a one-time product.
    if (Arrays.asList(ProductIds.SUBS).contains(productId)) {
      this.productType = "subs";
    } else {
      this.productType = "inapp";
    }
  }

  @Override
  public final void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List<Purchase> purchases) {
    MainActivity activity = this.activity;
    ToastHelper.ToastType errorType = ToastHelper.ToastType.TOAST_ERROR;

    if (result.getResponseCode() == 0 && purchases != null) {
      // The thanks message depends only on the list being non-empty, even if every purchase in it
      // is later skipped.
      boolean isPurchased = purchases.size() > 0;

      for (Purchase purchase : purchases) {
        JSONObject json = purchase.json;
        if (json.optInt("purchaseState", 1) == 4) {
          continue;
        }
        String token = json.optString("token", json.optString("purchaseToken"));
        // A missing acknowledged field defaults to true, so only an explicit false sends an
        // acknowledgement. The token comes from token, or from purchaseToken when token is absent.
        if (!json.optBoolean("acknowledged", true)) {
          if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
          }
          AcknowledgeRequest acknowledgePurchaseParams = new AcknowledgeRequest();
          acknowledgePurchaseParams.purchaseToken = token;
          billingClient.acknowledge(acknowledgePurchaseParams, new RemoteConfigCallbacks(this));
        }

        for (Object product : purchase.getProducts()) {
          String sku = (String) product;
          // Same ownership test as BillingCallback: one-time products always count, and
          // subscriptions must pass ProductIds.isValidPurchase.
          if ("inapp".equals(productType) || ProductIds.isValidPurchase(sku, json.optLong("purchaseTime"))) {
            PrefsStore.saveIabSku(activity, sku, true);
            if (sku.equals(productId)) {

            }
          }
        }
      }
      if (isPurchased) {
        ToastHelper.show(activity, R.string.purchase_msg_thanks, ToastHelper.ToastType.TOAST_SUCCESS);
      } else {
        ToastHelper.show(activity, R.string.msg_error, errorType);
      }
    } else if (result.getResponseCode() == 1) {

    } else {
      // Reached for code 0 with a null list and for any code other than 0 and 1; code 1 shows no
      // message at all.
      ToastHelper.show(activity, R.string.msg_error, errorType);
    }
    // Runs on every outcome, including errors and code 1.
    activity.resetTimerView();
  }

  @Override
  public final void connectBilling() {
    try {
      PendingPurchasesConfig pendingPurchasesParams = new PendingPurchasesConfig();

      MainActivity activity = this.activity;
      StoreClientSetup.Builder newBuilder = new StoreClientSetup.Builder(activity);
      newBuilder.listener = this;
      newBuilder.pendingConfig = pendingPurchasesParams;
      billingClient = newBuilder.build();
      // Connection progress is reported to the listener object. If building or connecting throws,
      // both flags are set so the wait below ends at once.
      billingClient.connect(new com.google.android.gms.internal.consent_sdk.e_2(7, this));
    } catch (Exception e) {
      connectionFailed = true;
      setupDone = true;
    }

    // Blocks the calling thread, checking every 100 ms, until setupDone is set; interrupts are
    // swallowed and do not end the wait.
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
    // progressDialog must already have been created by showProgress, since it is cancelled without
    // a null check.
    progressDialog.cancel();

    // connectionFailed takes precedence over alreadyOwned; either one skips the launch block
    // below.
    if (connectionFailed) {
      ToastHelper.show(activity, R.string.msg_error, errorType);
    } else if (alreadyOwned) {
      ToastHelper.show(activity, R.string.purchase_msg_recovered, ToastHelper.ToastType.TOAST_SUCCESS);
      activity.resetTimerView();
    }

    // productDetails is dereferenced without a null check, so this branch relies on it having been
    // filled in before setupDone was set.
    if (setupDone && !connectionFailed && !alreadyOwned) {
      ArrayList productDetailsParamsList = new ArrayList();

      if ("inapp".equals(productType)) {
        FlowParams.ProductParams.Builder params = new FlowParams.ProductParams.Builder();
        params.productInfo = productDetails;
        // A one-time offer token is attached only when the product has such an offer and its token
        // is non-null.
        if (productDetails.oneTimeOffer() != null) {
          String oneTimeToken = productDetails.oneTimeOffer().offerToken;
          if (oneTimeToken != null) {
            params.offerToken = oneTimeToken;
          }
        }
        if (params.productInfo == null) {
          throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        productDetailsParamsList.add(new FlowParams.ProductParams(params));
      } else {
        List offerDetails = productDetails.subscriptionOffers;
        // A subscription with no offers cannot be bought, so the error is shown and nothing is
        // launched.
        if (offerDetails == null || offerDetails.isEmpty()) {
          ToastHelper.show(activity, R.string.msg_error, errorType);
          return;
        }

        String offerToken = ((ProductInfo.SubscriptionOffer) offerDetails.get(0)).offerToken;

        FlowParams.ProductParams.Builder params = new FlowParams.ProductParams.Builder();
        params.productInfo = productDetails;
        if (productDetails.oneTimeOffer() != null) {
          String oneTimeToken = productDetails.oneTimeOffer().offerToken;
          if (oneTimeToken != null) {
            params.offerToken = oneTimeToken;
          }
        }
        if (TextUtils.isEmpty(offerToken)) {
          throw new IllegalArgumentException("offerToken can not be empty");
        }
        // This is assigned after any one-time token, so for subscriptions the first offer's token
        // always wins.
        params.offerToken = offerToken;
        if (params.productInfo == null) {
          throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        productDetailsParamsList.add(new FlowParams.ProductParams(params));
      }

      ArrayList copiedParams = new ArrayList(productDetailsParamsList);
      boolean empty = copiedParams.isEmpty();
      if (empty) {
        throw new IllegalArgumentException("Details of the products must be provided.");
      }
      for (Object params : copiedParams) {
        if (params == null) {
          throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
      }

      FlowParams billingFlowParams = new FlowParams();
      // True when the first product's JSON has a non-empty packageName.
      billingFlowParams.hasPackageName = !empty && !((FlowParams.ProductParams) copiedParams.get(0)).productInfo.json.optString("packageName").isEmpty();
      boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
      boolean noExternalTransaction = TextUtils.isEmpty(null);
      if (hasOldPurchase && !noExternalTransaction) {
        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
      }
      billingFlowParams.updateParams = new FlowParams.UpdateParams();
      billingFlowParams.extras = new ArrayList<>();
      billingFlowParams.productParamsList = y_2.q(copiedParams);
      // The result of the purchase screen arrives in onPurchasesUpdated, because this flow was set
      // as the client's listener.
      billingClient.launchFlow(activity, billingFlowParams);
    }
  }

  @Override
  public final void showProgress() {
    // Creates an indeterminate dialog with an empty title and keeps it in progressDialog for
    // onComplete to cancel.
    this.progressDialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.msg_loading), true);
    progressDialog.show();
  }
}
