package com.fenbevik.diary.views.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.fenbevik.diary.R
import com.fenbevik.diary.common.BillingUtils
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.RemovedAdsState
import com.fenbevik.diary.common.SharedPreferenceStringLiveData
import com.fenbevik.diary.common.getWidthFollowScreenType
import com.fenbevik.diary.common.setEnableWithAlpha
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.databinding.ActivityPremiumSettingsBinding
import com.fenbevik.diary.model.ThemeColorModel

/**
 * Premium screen: lists what the one-time "remove ads" purchase unlocks, shows its price and buys
 * it through Play Billing.
 */
class PremiumSettingsActivity : BaseActivity() {
    private val binding by lazy { ActivityPremiumSettingsBinding.inflate(layoutInflater) }

    /**
     * Records the purchase in the key every screen reads (ads, themes, backup). Billing may call
     * back off the main thread, so the screen is updated on the UI thread.
     */
    private val mBillingCallback = object : BillingUtils.BillingCallback {
        override fun onRestoreSuccess() {}
        override fun onRestoreFail() {}
        override fun onPurchaseState(state: RemovedAdsState?) {
            runOnUiThread {
                // A null state is not stored, but the button is still refreshed from the saved
                // value.
                state?.let {
                    PrefUtils.getInstance(this@PremiumSettingsActivity).putValue("KEY_REMOVED_ADS_STATE", it.value)
                }
                updatePurchaseState()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        initObserve()
        binding.btnPurchase.setOnClickListener(this)
        // Any connection fetches and caches the price when none is stored yet; this action changes
        // nothing else (it only acknowledges an existing purchase).
        if (PrefUtils.getInstance(this).getValue("KEY_PRICE_ADS", "").isBlank()) {
            // No callback here, so this connection's purchase state is not recorded by this
            // screen, only the price.
            BillingUtils(this, null).connect(BillingUtils.ACTION_CHECK_ACKNOWLEDGE_PURCHASE)
        }
    }

    private fun initViews() {
        binding.iclTitlePremium.tvTitleCommon.text = getString(R.string.premiumSettingsTitle)
        // Width follows the screen type, and is set again on rotation or resize below.
        binding.btnPurchase.updateLayoutParams<ViewGroup.LayoutParams> { width = getWidthFollowScreenType() }
        // The button starts from the saved state, before any billing result arrives.
        updatePurchaseState()
    }

    /**
     * The price is written to preferences asynchronously by BillingUtils, so it is observed.
     */
    private fun initObserve() {
        // Bound to this activity's lifecycle, so a price written after the screen closes updates
        // nothing.
        SharedPreferenceStringLiveData(
            getSharedPreferences(PrefUtils.PREF_NAME, Context.MODE_PRIVATE), "KEY_PRICE_ADS", ""
        ).observe(this) { price ->
            if (price.isNotBlank()) {
                // A blank price means not fetched yet. The layout's own text stays until then.
                binding.layoutHeaderDiaryPrice.tvDiaryPrice.text = price
                binding.layoutFooterDiaryPrice.tvDiaryPrice.text = price
            }
        }
    }

    // Once bought there is nothing left to buy.
    private fun updatePurchaseState() {
        val isPurchased = PrefUtils.getInstance(this).getValue(
            "KEY_REMOVED_ADS_STATE", RemovedAdsState.NOT_CHECK.value
        ) == RemovedAdsState.CHECKED_PURCHASED.value
        // Disabled and dimmed once bought. The purchase flow cannot start again from here.
        binding.btnPurchase.setEnableWithAlpha(!isPurchased)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            // Reports CHECKED_PURCHASED at once if the item is already owned, otherwise starts
            // the Play purchase flow. A new instance, so it is built once the price is cached and
            // its product query goes to the purchase, not to the price.
            binding.btnPurchase -> BillingUtils(this, mBillingCallback).connect(BillingUtils.ACTION_PURCHASE)
        }
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.rootViewPremium.setBackgroundColor(themeColorModel.getBackGroundColorForThemeNightBlackGray(this))
        listOf(
            binding.layoutHeaderDiaryPrice.tvHaveGood, binding.layoutHeaderDiaryPrice.tvDiaryPrice,
            binding.layoutFooterDiaryPrice.tvHaveGood, binding.layoutFooterDiaryPrice.tvDiaryPrice,
            binding.iclNoAD.tvTitleNoAd, binding.iclNoAD.tvContentNoAd,
            binding.iclNoAD.tvTitleUnlock, binding.iclNoAD.tvContentUnlock,
            binding.iclNoAD.tvTitleBackUp, binding.iclNoAD.tvContentBackUp,
            binding.tvContentPurchase
        ).forEach { it.setTextColorWithOpacity(themeColorModel) }
        // The button follows the gray rule shared with the main screen's add button.
        binding.btnPurchase.setCardBackgroundColor(themeColorModel.getColorButtonOfThemeSimpleGray(this))
        // Same label colour rule as the theme screen's button.
        binding.tvSubmitPurchase.setTextColor(
            if (themeColorModel.name == R.string.Theme8) {
                themeColorModel.calendarHome.calendarNormalTextColor.color
            } else {
                themeColorModel.calendarHome.calendarHasDataNormalTextColor.color
            }
        )
    }

    override fun onChangeOrientationOrSizeScreen() {
        super.onChangeOrientationOrSizeScreen()
        // The screen type can change with the new size, so the width is recomputed.
        binding.btnPurchase.updateLayoutParams<ViewGroup.LayoutParams> { width = getWidthFollowScreenType() }
    }
}
