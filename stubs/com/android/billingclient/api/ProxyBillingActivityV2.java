// Stand-in for Play Billing's ProxyBillingActivityV2; Q is the external-link result receiver.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver Q;
}
