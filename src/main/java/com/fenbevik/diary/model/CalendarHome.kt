package com.fenbevik.diary.model

/**
 * Ten calendar colors: separator, cell border, and background and text per cell state (current or
 * other month, with or without data).
 */
data class CalendarHome(
    var calendarSeparatorColor: UIColor,
    var calendarCellBorderColor: UIColor,
    var calendarNormalBackgroundColor: UIColor,
    var calendarOtherMonthBackgroundColor: UIColor,
    var calendarHasDataNormalBackgroundColor: UIColor,
    var calendarHasDataOtherMonthBackgroundColor: UIColor,
    var calendarNormalTextColor: UIColor,
    var calendarOtherMonthTextColor: UIColor,
    var calendarHasDataNormalTextColor: UIColor,
    var calendarHasDataOtherMonthTextColor: UIColor
)
