/*
 * Manages a one-time in-app purchase that removes ads, using the Play Billing client. A caller
 * passes an action code to connect, which opens the client if needed. checkPurchase then looks
 * through the client's cached purchases for the product id and, depending on the action, either
 * reports a RemovedAdsState to the callback or queries SKU details. The SKU response either caches
 * the price under KEY_PRICE_ADS or launches the purchase flow, depending on mIsGetPrice. Completed
 * purchases come back through onPurchasesUpdated, which acknowledges them.
 */
package com.veldevex.calendar.common

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.fenbevik.diary.R
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.RemovedAdsState
import com.fenbevik.diary.views.activities.BaseActivity

class BillingUtils(
    val context: BaseActivity,
    val callback: BillingCallback?
) : PurchasesUpdatedListener, SkuDetailsResponseListener {
    /**
     * Action codes passed to connect and handled in checkPurchase; any other value only triggers
     * the pending price fetch, if there is one.
     */
    companion object {
        const val ACTION_RESTORE = 1
        const val ACTION_CHECK_RESTORE = 2
        const val ACTION_PURCHASE = 3
        const val ACTION_CHECK_ACKNOWLEDGE_PURCHASE = 4
    }

    // True while no price has been cached yet, so the next SKU details response stores it
    var mIsGetPrice = PrefUtils.getInstance(context).getValue("KEY_PRICE_ADS", "")
        .isBlank()
    /**
     * The client is built with this object as its purchase listener, so purchases finished in the
     * billing flow arrive in onPurchasesUpdated.
     */
    private val mBillingClient: BillingClient =
        BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build()

    fun connect(action: Int) {
        if (mBillingClient.isReady) {
            checkPurchase(action)
        } else {
            // The action runs only after a successful setup; a failed setup or a disconnect leaves
            // the callback uncalled.
            mBillingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        checkPurchase(action)
                    }
                }

                override fun onBillingServiceDisconnected() {}
            })
        }
    }

    fun endConnection() {
        mBillingClient.endConnection()
    }

    /**
     * Queries details for the single ad-removal product; onSkuDetailsResponse decides whether the
     * result is used for the price or for the purchase flow.
     */
    private fun requestPurchase() {
        val skuList: MutableList<String> = ArrayList()
        skuList.add(context.getString(R.string.product_id_removed_ads))
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        mBillingClient.querySkuDetailsAsync(params.build(), this)
    }

    private fun checkPurchase(action: Int) {
        // Reads purchases synchronously from the client's local cache, so the result is known
        // before the action branch below.
        val queryPurchases = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP)
        if (queryPurchases.responseCode == BillingClient.BillingResponseCode.OK) {
            var isBought = false
            queryPurchases.purchasesList?.forEach { purchase ->
                if (purchase.sku == context.getString(R.string.product_id_removed_ads) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (action == ACTION_CHECK_ACKNOWLEDGE_PURCHASE) {
                        handlePurchase(purchase, true)
                        // Returns on the first owned matching purchase, with no price fetch and no
                        // callback, and handlePurchase closes the connection. If nothing matches,
                        // this action has no when branch and only the price fetch may run.
                        return
                    } else {
                        isBought = true
                    }
                }
            }
            // With no cached price, ACTION_PURCHASE on an unbought item sends two SKU queries. The
            // first response to arrive caches the price and clears the flag, and the next one
            // launches the billing flow.
            if (mIsGetPrice) {
                requestPurchase()
            }
            when (action) {
                ACTION_RESTORE -> {
                    if (isBought) {
                        callback?.onPurchaseState(RemovedAdsState.CHECKED_PURCHASED)
                    } else {
                        callback?.onPurchaseState(RemovedAdsState.CHECKED_NOT_PURCHASED)
                    }
                }
                // Same check as restore, but an owned item is reported as restorable rather than
                // as purchased.
                ACTION_CHECK_RESTORE -> {
                    if (isBought) {
                        callback?.onPurchaseState(RemovedAdsState.CHECKED_CAN_RESTORED)
                    } else {
                        callback?.onPurchaseState(RemovedAdsState.CHECKED_NOT_PURCHASED)
                    }
                }
                ACTION_PURCHASE -> {
                    if (isBought) {
                        callback?.onPurchaseState(RemovedAdsState.CHECKED_PURCHASED)
                    } else {
                        requestPurchase()
                    }
                }
            }
        }
    }

    override fun onPurchasesUpdated(p0: BillingResult?, purchase: MutableList<Purchase>?) {
        if (p0?.responseCode == BillingClient.BillingResponseCode.OK) {
            // Pending purchases are skipped; each matching purchased item is acknowledged with the
            // connection left open, then reported as purchased.
            purchase?.forEach { it ->
                if (it.sku == context.getString(R.string.product_id_removed_ads) && it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    handlePurchase(it)
                    callback?.onPurchaseState(RemovedAdsState.CHECKED_PURCHASED)
                }
            }
        }
    }

    /**
     * Acknowledges an unacknowledged purchase. With isCheck set, the connection closes after the
     * acknowledge reply, whatever its result, or at once if the purchase was already acknowledged.
     */
    private fun handlePurchase(purchase: Purchase, isCheck: Boolean = false) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams.build(),
                    object : AcknowledgePurchaseResponseListener {
                        override fun onAcknowledgePurchaseResponse(result: BillingResult) {
                            if (isCheck) {
                                endConnection()
                            }
                        }
                    })
            } else {
                if (isCheck) {
                    endConnection()
                }
            }
        }
    }

    override fun onSkuDetailsResponse(p0: BillingResult?, p1: MutableList<SkuDetails>?) {
        if (p0?.responseCode == BillingClient.BillingResponseCode.OK) {
            p1?.let {
                // Only the first returned detail is examined, and only when it is the ad-removal
                // product.
                if (it.isNotEmpty() && it.first().sku == context.getString(R.string.product_id_removed_ads)) {
                    if (mIsGetPrice) {
                        PrefUtils.getInstance(context).putValue("KEY_PRICE_ADS", it.first().price)
                        this.mIsGetPrice = false
                    } else {
                        val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(it.first())
                            .build()
                        mBillingClient.launchBillingFlow(context, flowParams)
                    }
                }
            }
        }
    }

    /**
     * Receives the outcome of each check or purchase.
     */
    interface BillingCallback {
        fun onPurchaseState(state: RemovedAdsState)
    }
}
