/*
 * Reads the persisted backup process state. If the state was left at BACKING_UP, it records that
 * state through the drive view model and then resets the preference to NORMAL.
 */
package com.fenbevik.diary.views.fragment

import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.StateProcess

internal class StateProcessRecovery(
    private val fragment: DS01SettingFragment
) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        val pref = PrefUtils(context)
        // Any other stored value, including the NORMAL default for a missing key, leaves
        // everything untouched.
        when (
            pref.getValue(
                "KEY_STATE_PROCESS_BACKUP",
                StateProcess.NORMAL.value
            )
        ) {
            StateProcess.BACKING_UP.value -> {
                fragment.mDriveViewModel?.createFileStateProcessBackup(StateProcess.BACKING_UP)
                // The reset happens even when mDriveViewModel is null and nothing was recorded.
                pref.putValue("KEY_STATE_PROCESS_BACKUP", StateProcess.NORMAL.value)
            }
        }
    }
}
