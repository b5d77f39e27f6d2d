/*
 * Checks and sells the one in-app product whose id is the removed-ads string resource, and reports
 * results through BillingCallback. connect(action) makes sure the client is connected, then
 * checkPurchase queries owned purchases and picks a branch by the ACTION_ constant.
 * requestPurchase queries product details, and onProductDetailsResponse either saves the formatted
 * price or opens the billing flow, depending on mIsGetPrice. Purchases finished in that flow come
 * back to onPurchasesUpdated, which acknowledges them through handlePurchase. The instance is both
 * the purchases listener and the product details listener, so every result for its client arrives
 * here.
 */
package com.fenbevik.diary.common

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.fenbevik.diary.R
import com.fenbevik.diary.views.activities.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BillingUtils(val context: BaseActivity, val callback: BillingCallback?) : PurchasesUpdatedListener,
        ProductDetailsResponseListener {
    /**
     * True only while the saved price is blank, e.g. on first run when the preference falls back
     * to "". An empty formatted price saved later leaves it true for the next instance.
     */
    private var mIsGetPrice = PrefUtils.getInstance(context).getValue("KEY_PRICE_ADS", "").isBlank()
    /**
     * Pending purchases are enabled, and updates from launchBillingFlow return to
     * onPurchasesUpdated on this object.
     */
    private val mBillingClient: BillingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases().setListener(this).build()

    /**
     * ACTION_CHECK_ACKNOWLEDGE_PURCHASE only acknowledges an owned item and then ends the
     * connection. It triggers no callback.
     */
    companion object {
        const val ACTION_RESTORE = 1
        const val ACTION_CHECK_RESTORE = 2
        const val ACTION_PURCHASE = 3 // for case purchase item
        const val ACTION_CHECK_ACKNOWLEDGE_PURCHASE = 4 // for case check purchase if not yet acknowledge
    }

    interface BillingCallback {
        fun onRestoreSuccess()
        fun onRestoreFail()
        fun onPurchaseState(state: RemovedAdsState?)
    }

    /** If billing client is ready, check purchase
     * Otherwise try start connection */
    fun connect(action: Int) {
        if (mBillingClient.isReady) { // Ready
            checkPurchase(action)
        } else { // Not yet connect
            mBillingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // A failed setup is dropped silently: checkPurchase is not called and the
                    // callback hears nothing. The disconnect handler below also does nothing, so
                    // the next connect call starts a new connection.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        checkPurchase(action)
                    }
                }

                override fun onBillingServiceDisconnected() {}
            })
        }
    }

    private fun endConnection() {
        mBillingClient.endConnection()
    }

    /** Call ProductDetailsResponseListener to request purchase */
    private fun requestPurchase() {
        val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(context.getString(R.string.product_id_removed_ads))
                        .setProductType(BillingClient.ProductType.INAPP).build()
        )
        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(productList)

        mBillingClient.queryProductDetailsAsync(params.build(), this)
    }

    /**
     * if action = ACTION_PURCHASE, show message "already purchase" or "purchase item"
     * if action = ACTION_RESTORE, show message "restore success" or "restore fail"
     * if action = ACTION_CHECK_RESTORE, set state check */
    private fun checkPurchase(action: Int) {
        val queryPurchaseParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
        mBillingClient.queryPurchasesAsync(queryPurchaseParams.build())
        { billingResult, purchaseList ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                // Any query error ends here with no callback and no price fetch.
                return@queryPurchasesAsync
            }
            var removedAdsPurchasedResult = false
            for (purchase in purchaseList) {
                // Only the first product of each purchase is compared with the removed-ads id, and
                // pending purchases don't count as owned.
                if (purchase.products.firstOrNull() == context.getString(R.string.product_id_removed_ads)) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        removedAdsPurchasedResult = true
                        if (action == ACTION_CHECK_ACKNOWLEDGE_PURCHASE) {
                            handlePurchase(purchase, true)
                            // Returns before the price fetch and the action branch, so this action
                            // never calls back.
                            return@queryPurchasesAsync
                        } else {
                            break // Break loop to check handle
                        }
                    }
                }
            }

            // Fetch price of Removed Ads if not yet saved
            if (mIsGetPrice) {
                // Runs for every action that gets this far, whatever the ownership result.
                requestPurchase()
            }

            when (action) {
                ACTION_RESTORE -> {
                    // Only the restore branch is posted to the main thread. The other branches
                    // call back on the thread that delivered the query result.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (removedAdsPurchasedResult) {
                            callback?.onPurchaseState(RemovedAdsState.CHECKED_PURCHASED)
                            callback?.onRestoreSuccess()
                        } else {
                            callback?.onPurchaseState(RemovedAdsState.CHECKED_NOT_PURCHASED)
                            callback?.onRestoreFail()
                        }
                    }
                }
                ACTION_CHECK_RESTORE -> {
                    if (removedAdsPurchasedResult) {
                        callback?.onPurchaseState(RemovedAdsState.CHECKED_CAN_RESTORED)
                    } else {
                        callback?.onPurchaseState(RemovedAdsState.CHECKED_NOT_PURCHASED)
                    }
                }
                ACTION_PURCHASE -> {
                    if (removedAdsPurchasedResult) {
                        callback?.onPurchaseState(RemovedAdsState.CHECKED_PURCHASED)
                    } else {
                        // While the price is still unsaved, this is a second product query. The
                        // first response to be handled saves the price and clears mIsGetPrice, so
                        // the second one opens the billing flow.
                        requestPurchase()
                    }
                }
            }
        }
    }

    /** Listener to action purchase and return result */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Canceled or failed flows and empty lists are ignored.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && ((purchases != null) && purchases.isNotEmpty())) {
            for (purchase in purchases) {
                // Remove Ads Item Purchased
                if (purchase.products.firstOrNull() == context.getString(R.string.product_id_removed_ads)) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // Acknowledged without isCheck, so the connection stays open.
                        handlePurchase(purchase)
                        callback?.onPurchaseState(RemovedAdsState.CHECKED_PURCHASED)
                    }
                }
            }
        }
    }

    private fun handlePurchase(purchase: Purchase, isCheck: Boolean = false) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                // For a check run, the connection ends in the acknowledge callback whatever its
                // result.
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams.build()
                ) { if (isCheck) endConnection() }
            } else {
                if (isCheck) {
                    endConnection()
                }
            }
        }
    }

    // Purchase Mode
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetails: (MutableList<ProductDetails>)) {
        // Requires an OK result whose first detail matches the removed-ads id; anything else is
        // dropped.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && ((productDetails.isNotEmpty())
                        && productDetails.first().productId == context.getString(R.string.product_id_removed_ads))) {
            // If isn't get price, request purchase item
            if (mIsGetPrice) { // Get Price
                // Items without one-time offer details store an empty price, which keeps the price
                // unsaved for the next instance.
                val price = productDetails.first().oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                PrefUtils.getInstance(context).putValue("KEY_PRICE_ADS", price)
                mIsGetPrice = false
            } else { // Request Purchase
                val productDetailsParamsList = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails.first()).build()
                )
                val billingFlowParams =
                        BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()
                mBillingClient.launchBillingFlow(context, billingFlowParams)
            }
        }
    }

}
