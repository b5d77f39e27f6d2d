/*
 * Groups ten colors for a calendar screen: separator, cell border, and the background and text
 * colors for days of the shown month versus other months, each with and without data. The
 * companion factory builds an instance from ten differently named colors.
 */
package com.fenbevik.diary.model

/**
 * Every property is a var, so equals and hashCode use the current colors; changing one changes how
 * a stored instance compares.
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
) {
    /**
     * Calling CalendarHome with these parameter names as named arguments reaches this factory. It
     * passes each color, unchecked, into exactly one field.
     */
    companion object {
        /** Builds it from the field names that model/Theme.kt writes, joined by meaning. */
        operator fun invoke(
            Weekend_even_Color: UIColor, Weekend_single_Color: UIColor, TwoDimensionArea: UIColor,
            AddDate_BackGround_Color: UIColor, Select_Color: UIColor, Point_Color: UIColor,
            Separate_Color: UIColor, ShadowColor_inTimeSelect: UIColor, Shadow_Color: UIColor,
            ActionBtn_Shadow: UIColor
        ) = CalendarHome(
            calendarSeparatorColor = Weekend_even_Color, calendarCellBorderColor = Weekend_single_Color,
            calendarNormalBackgroundColor = TwoDimensionArea,
            calendarOtherMonthBackgroundColor = AddDate_BackGround_Color,
            calendarHasDataNormalBackgroundColor = Select_Color,
            calendarHasDataOtherMonthBackgroundColor = Point_Color,
            calendarNormalTextColor = Separate_Color, calendarOtherMonthTextColor = ShadowColor_inTimeSelect,
            calendarHasDataNormalTextColor = Shadow_Color, calendarHasDataOtherMonthTextColor = ActionBtn_Shadow
        )
    }
}
