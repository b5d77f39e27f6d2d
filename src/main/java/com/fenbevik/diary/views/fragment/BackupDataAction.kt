/*
 * Starts a data backup through the fragment's drive view model, and does nothing while that model
 * is null.
 */
package com.fenbevik.diary.views.fragment

internal class BackupDataAction(
    private val fragment: DS01SettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.mDriveViewModel?.backupData()
    }
}
