/*
 * Billing callback for the settings fragment. It writes each reported purchase state to
 * preferences and shows a notice alert when a restore succeeds or fails.
 */
package com.fenbevik.diary.views.fragment

import com.fenbevik.diary.R
import com.fenbevik.diary.common.BillingUtils
import com.fenbevik.diary.common.RemovedAdsState
import com.fenbevik.diary.common.showAlert

class BillingStateCallback(
    private val fragment: DS01SettingFragment
) : BillingUtils.BillingCallback {

    override fun onPurchaseState(state: RemovedAdsState?) {
        // A null state is ignored, so the stored value stays unchanged; a null pref also skips the
        // write.
        state?.let { fragment.pref?.putValue("KEY_REMOVED_ADS_STATE", it.value) }
    }

    override fun onRestoreSuccess() {
        // The alert is skipped when the fragment has no context, for example when it is not
        // attached.
        fragment.context?.let {
            it.showAlert(
                fragment.getString(R.string.NoticeTitle),
                fragment.getString(R.string.restoreIAPDone)
            )
        }
    }

    override fun onRestoreFail() {
        fragment.context?.let {
            it.showAlert(
                fragment.getString(R.string.NoticeTitle),
                fragment.getString(R.string.restoreIAPFail)
            )
        }
    }
}
