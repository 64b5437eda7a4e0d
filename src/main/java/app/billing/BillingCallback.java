/*
 * Routes three kinds of callbacks to the object it was built with, casting the shared target field
 * to the type each callback needs. A loaded consent form expects a MainActivity, returned owned
 * purchases expect a PurchaseFlow, and an error expects an ErrorCallback. The purchase path
 * rewrites the saved ownership flag for every known SKU of the flow's product type. It then either
 * ends the flow's wait at once or asks the store for that product's details.
 */
package app.billing;

import app.details.ProductDetailsHandler;
import app.errors.ErrorCallback;
import app.run.config.PrefsStore;
import app.start.ConsentController;
import app.store.ProductQuery;
import app.store.PurchaseListCallback;
import app.tasks.FailureListener;
import com.android.billingclient.api.Purchase;
import com.belritor.run.main.MainActivity;
import consent.ConsentFormLoader;
import consent.FormCallbacks;

import java.util.ArrayList;
import java.util.List;

public final class BillingCallback implements PurchaseListCallback, ConsentFormLoader.FormLoadedListener, FailureListener {
  /**
   * The runtime type must match the callback being invoked; a mismatch throws ClassCastException
   * at the cast.
   */
  public final Object target;

  public BillingCallback(Object target) {
    this.target = target;
  }

  @Override
  public void onLoaded(FormCallbacks form) {
    MainActivity activity = (MainActivity) target;
    ConsentController callback = new ConsentController(activity);
    ((com.google.android.gms.internal.consent_sdk.n_2) form).a(activity, callback);
  }

  @Override
  public void onQueryPurchases(com.android.billingclient.api.BillingResult result, List list) {
    PurchaseFlow task = (PurchaseFlow) target;
    // Any non-zero code marks failure and sets setupDone, which ends the polling loop in
    // PurchaseFlow.connectBilling.
    if (result.getResponseCode() != 0) {
      task.connectionFailed = true;
      task.setupDone = true;
      return;
    }

    // Getting SKUs based on product type
    String[] skus = null;
    if ("inapp".equals(task.productType)) {
      skus = ProductIds.INAPP;
    } else {
      skus = ProductIds.SUBS;
    }

    // Every SKU of this type is cleared first, so a SKU the store no longer returns ends up saved
    // as not owned.
    for (String sku : skus) {
      PrefsStore.saveIabSku(task.activity, sku, false);
    }

    for (Purchase purchase : (List<Purchase>) list) {
      // Purchases whose purchaseState is 4 are skipped, so their SKUs stay cleared.
      if (purchase.json.optInt("purchaseState", 1) == 4) {
        continue;
      }
      for (Object product : purchase.getProducts()) {
        String sku = (String) product;
        // One-time products count whenever they are present; subscriptions must also pass
        // ProductIds.isValidPurchase with their purchase time.
        if ("inapp".equals(task.productType) || ProductIds.isValidPurchase(sku, purchase.json.optLong("purchaseTime"))) {
          PrefsStore.saveIabSku(task.activity, sku, true);
          if (sku.equals(task.productId)) {
            task.alreadyOwned = true;
          }
        }
      }
    }

    // An owned product needs no details query, so the wait ends here with success flags.
    if (task.alreadyOwned) {
      task.connectionFailed = false;
      task.setupDone = true;
      return;
    }

    ProductQuery.Product.Builder productBuilder = new ProductQuery.Product.Builder();
    productBuilder.productId = task.productId;
    productBuilder.productType = task.productType;
    ProductQuery.Product queryProduct = productBuilder.build();
    ArrayList productList = new ArrayList();
    productList.add(queryProduct);
    ProductQuery.Builder queryBuilder = new ProductQuery.Builder();
    queryBuilder.setProductList(productList);
    if (queryBuilder.productList == null) {
      throw new IllegalArgumentException("Product list must be set to a non empty list.");
    }
    ProductQuery params = new ProductQuery(queryBuilder);
    // The details request carries only the flow's own product, and its handler is given the
    // PurchaseFlow itself.
    task.billingClient.queryProducts(params, new ProductDetailsHandler(task));
  }

  @Override
  public void onError(Exception e) {
    ((ErrorCallback) target).onFailure();
  }
}
