// Stand-in for Play Billing's BillingResult (minified name); a is the response code.
package com.android.billingclient.api;

public class a_2 {
    public int a;
}
