/*
 * Holds a role code and a target object. b() returns the target; when used as a billing connection
 * listener, the target must be a PurchaseFlow.
 */
package com.google.android.gms.internal.consent_sdk;

import app.billing.BillingCallback;
import app.billing.PurchaseFlow;
import app.store.ConnectionListener;
import com.android.billingclient.api.BillingResult;

/**
 * Several small classes that R8 merged into one; code picks the role and target is what that role
 * works on. As the consent form provider that ads.b1_2 builds, b() gives the form it holds. As
 * PurchaseFlow's billing connection listener (code 7), it asks for the owned products of the
 * flow's type.
 */
public final class e_2 implements ConnectionListener {
    public final int code;
    public final Object target;

    public e_2(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    public Object b() {
        return target;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        PurchaseFlow flow = (PurchaseFlow) target;
        // Response code 0 is the billing library's OK. Only then are owned purchases of the flow's
        // product type queried, with the results going to a BillingCallback for the same flow.
        if (result.getResponseCode() == 0) {
            flow.billingClient.queryPurchases(flow.productType, new BillingCallback(flow));
        } else {
            // On failure setupDone is set here together with connectionFailed; on success this
            // method leaves setupDone unset.
            flow.connectionFailed = true;
            flow.setupDone = true;
        }
    }
}
