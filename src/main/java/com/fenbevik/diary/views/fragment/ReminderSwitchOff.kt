/*
 * Turns off the switch on the fragment's reminder setting row.
 */
package com.fenbevik.diary.views.fragment

internal class ReminderSwitchOff(
    private val fragment: DS01SettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.ctReminderSetting.setSwitchStatus(false)
    }
}
