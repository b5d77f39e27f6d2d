/*
 * Shows a custom confirm dialog with the delete-all prompt and the delete and cancel labels.
 * DeleteAllDataAction is passed as the action, so it wipes database records and images.
 */
package com.fenbevik.diary.views.fragment

import com.fenbevik.diary.R
import com.fenbevik.diary.common.showConfirmDialogCustom

internal class DeleteAllDataConfirmation(
    private val fragment: DS01SettingFragment
) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is not attached.
        fragment.requireContext().showConfirmDialogCustom(
            fragment.getString(R.string.DS01DeleteAllDataAgain),
            fragment.getString(R.string.DS01DeleteButtonTitle),
            fragment.getString(R.string.DS01CancelButtonTitle),
            DeleteAllDataAction(fragment)
        )
    }
}
