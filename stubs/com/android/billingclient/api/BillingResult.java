// Stand-in for Play Billing's BillingResult: the response code of one billing call.
package com.android.billingclient.api;

public class BillingResult {
    /**
     * Holds only the code; Play Billing's also carries a debug message.
     */
    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int responseCode;

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            return result;
        }
    }
}
