// Stand-in for Google Play Billing Library (com.android.billingclient:billing) AcknowledgePurchaseResponseListener.
// The real client needs the Play Store app / Google Play services, so a local copy is used.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
