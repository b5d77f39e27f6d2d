// Stand-in for Google Play Billing Library (com.android.billingclient:billing) PurchasesResponseListener.
// The real client needs the Play Store app / Google Play services, so a local copy is used.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
