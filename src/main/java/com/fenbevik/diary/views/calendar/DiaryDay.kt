/*
 * Holds one calendar cell's state: its day number, weekday code, time bounds and display flags.
 */
package com.fenbevik.diary.views.calendar

data class DiaryDay(
    val dayNumber: Int,
    val dayType: Int = 0,
    val startTS: Long = 0,
    val endTS: Long = 0,
    val isContainContent: Boolean = false,
    val isSelected: Boolean = false,
    val onThisMonth: Boolean = true,
    val isJapaneseHoliday: Boolean = false
)
