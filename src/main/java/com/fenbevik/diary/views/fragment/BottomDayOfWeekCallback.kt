/*
 * Forwards a selected position, unchanged, to the fragment's start-day-of-week update.
 */
package com.fenbevik.diary.views.fragment

// start day of week
internal class BottomDayOfWeekCallback(
    private val fragment: DS01SettingFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.updateStartDayOfWeekSettingValue(position)
    }
}
