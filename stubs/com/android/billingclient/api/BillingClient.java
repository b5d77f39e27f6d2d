// Stand-in for Google Play Billing Library (com.android.billingclient:billing) BillingClient.
// The real client talks to the Play Store app / Google Play services, which a build or test
// machine does not have, so the project compiles and runs against this local client instead.
//
// It answers as for a user who has paid nothing: the connection succeeds, product details come
// back with a fixed price (FORMATTED_PRICE) so the UI can show it, no purchases are owned, and
// the purchase flow ends as if the user cancelled. Only a test can record a purchase, through
// recordPurchaseForTest; after that the purchase is owned (PURCHASED, unacknowledged until
// acknowledgePurchase), and launchBillingFlow for it reports it to the PurchasesUpdatedListener.
// Results are delivered on the main thread, as the real client does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {

    /** The price every product of type INAPP is shown with. */
    public static final String FORMATTED_PRICE = "$0.99";

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** One owned product, shared by every client like the user's Play account. */
    private static final class OwnedProduct {
        final String token;
        boolean acknowledged;

        OwnedProduct(String token) {
            this.token = token;
        }
    }

    private static final Map<String, OwnedProduct> OWNED = new LinkedHashMap<>();
    private static int tokenCounter;

    /**
     * Test hook: makes the in-app product owned (state PURCHASED, not acknowledged), as if the
     * user had bought it.
     */
    public static void recordPurchaseForTest(String productId) {
        synchronized (OWNED) {
            tokenCounter++;
            OWNED.put(productId, new OwnedProduct("local-token-" + tokenCounter + "-" + productId));
        }
    }

    /** Test hook: forgets every recorded purchase. */
    public static void clearPurchasesForTest() {
        synchronized (OWNED) {
            OWNED.clear();
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here. The Play Billing Library's client keeps it to reach the Play
     * Store.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup here always succeeds. The library's client can also report an error such as
     * BILLING_UNAVAILABLE.
     */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        // Every requested id gets details here, with INAPP ones priced FORMATTED_PRICE. The
        // library returns only products set up in the Play Console, with their real prices.
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            ProductDetails.OneTimePurchaseOfferDetails offer = ProductType.INAPP.equals(product.getProductType())
                    ? new ProductDetails.OneTimePurchaseOfferDetails(FORMATTED_PRICE)
                    : null;
            details.add(new ProductDetails(product.getProductId(), product.getProductType(), offer));
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        if (ProductType.INAPP.equals(params.getProductType())) {
            synchronized (OWNED) {
                for (Map.Entry<String, OwnedProduct> entry : OWNED.entrySet()) {
                    purchases.add(snapshot(entry.getKey(), entry.getValue()));
                }
            }
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        boolean found = false;
        synchronized (OWNED) {
            for (OwnedProduct owned : OWNED.values()) {
                if (owned.token.equals(params.getPurchaseToken())) {
                    owned.acknowledged = true;
                    found = true;
                }
            }
        }
        BillingResult result = found
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token.");
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /**
     * Starts the "purchase flow": a product recorded by recordPurchaseForTest is reported as
     * bought (OK with the purchase); anything else ends as if the user cancelled.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        // No purchase screen is shown here. The library's client opens the Play purchase flow
        // instead.
        List<Purchase> bought = new ArrayList<>();
        synchronized (OWNED) {
            for (BillingFlowParams.ProductDetailsParams p : params.getProductDetailsParamsList()) {
                String productId = p.getProductDetails().getProductId();
                OwnedProduct owned = OWNED.get(productId);
                if (owned != null) {
                    bought.add(snapshot(productId, owned));
                }
            }
        }
        if (bought.isEmpty()) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "User canceled."), null));
        } else {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), bought));
        }
        return result(BillingResponseCode.OK, "");
    }

    private static Purchase snapshot(String productId, OwnedProduct owned) {
        return new Purchase(productId, Purchase.PurchaseState.PURCHASED, owned.token, owned.acknowledged);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
