/*
 * Dismisses the progress dialog, then shows the backup/restore chooser again. The chooser's
 * delete-backup button is enabled only when isLatestBackupSuccess is non-null.
 */
package com.fenbevik.diary.views.fragment

import com.fenbevik.diary.common.showWithSetDeleteBackupButtonEnable

internal class BackupDialogUpdate(
    private val fragment: DS01SettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.mProgressDialog?.dismiss()
        fragment.mDialogSelectBackupRestore?.let {
            it.showWithSetDeleteBackupButtonEnable(
                fragment.mDriveViewModel?.isLatestBackupSuccess != null
            )
        }
    }
}
