package com.fenbevik.diary.views.fragment

import android.content.Intent

import com.fenbevik.diary.views.activities.DS06ReminderSettingActivity

internal class ReminderSettingLauncher(private val fragment: DS01SettingFragment) : () -> Unit {
    /**
     * Request code 1 lets the fragment's result handler recognise this screen.
     */
    override fun invoke() {
        val intent = Intent(
            fragment.requireContext(),
            DS06ReminderSettingActivity::class.java
        )
        fragment.startActivityForResult(intent, 1)
    }
}
