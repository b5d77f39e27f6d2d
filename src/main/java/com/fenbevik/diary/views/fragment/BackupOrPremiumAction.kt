/*
 * Decides where the backup entry leads. If the stored ads state is CHECKED_PURCHASED, it opens
 * BackUpDataActivity. Otherwise it shows the premium-service dialog.
 */
package com.fenbevik.diary.views.fragment

import android.content.Context
import android.content.Intent

import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.RemovedAdsState
import com.fenbevik.diary.common.showDialogPremiumService
import com.fenbevik.diary.views.backupdata.BackUpDataActivity

internal class BackupOrPremiumAction(
    private val context: Context,
    private val fragment: DS01SettingFragment
) : () -> Unit {
    override fun invoke() {
        // A missing preference defaults to NOT_CHECK, so a purchase that has not been checked
        // falls into the premium branch.
        val state = PrefUtils(context).getValue(
            "KEY_REMOVED_ADS_STATE",
            RemovedAdsState.NOT_CHECK.value
        )
        if (state == RemovedAdsState.CHECKED_PURCHASED.value) {
            val intent = Intent(fragment.requireContext(), BackUpDataActivity::class.java)
            fragment.startActivity(intent)
        } else {
            // The returned dialog is kept on the fragment, and the dialog's action is a launcher
            // for PremiumSettingsActivity.
            fragment.dialogPremium = context.showDialogPremiumService(
                PremiumSettingsLauncher(context)
            )
        }
    }
}
