/*
 * Passes a selected position straight to the fragment's display-line update.
 */
package com.fenbevik.diary.views.fragment

// display line
internal class BottomDisplayLineCallback(
    private val fragment: DS01SettingFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.updateDisplayLine(position)
    }
}
