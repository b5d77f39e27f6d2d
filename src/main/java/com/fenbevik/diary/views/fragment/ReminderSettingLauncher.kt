/*
 * Opens the reminder settings screen for a result. The launch is tagged with
 * REQUEST_CODE_REMINDER, so the fragment can recognise that result when it comes back.
 */
package com.fenbevik.diary.views.fragment

import android.content.Intent

import com.fenbevik.diary.views.activities.DS06ReminderSettingActivity

internal class ReminderSettingLauncher(private val fragment: DS01SettingFragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(
            fragment.requireContext(),
            DS06ReminderSettingActivity::class.java
        )
        fragment.startActivityForResult(intent, DS01SettingFragment.REQUEST_CODE_REMINDER)
    }
}
