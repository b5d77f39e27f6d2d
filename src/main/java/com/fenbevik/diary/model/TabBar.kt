/*
 * Holds the tab bar's five colors, and its companion invoke also builds it from a second,
 * differently named set of five colors.
 */
package com.fenbevik.diary.model

data class TabBar (
    var barBackgroundColor: UIColor,
    var barIconColor: UIColor,
    var barIconSelectedColor: UIColor,
    var barSelectedDateBackgoundColor: UIColor,
    var barSelectedDateTextColor: UIColor
) {
    /**
     * Values are matched by position, so Separate_Color becomes barSelectedDateBackgoundColor and
     * Shadow_Color becomes barSelectedDateTextColor.
     */
    companion object {
        /** Builds it from the field names that model/Theme.kt writes, joined by meaning. */
        operator fun invoke(
            BackGround_Color: UIColor, Item_nonSelect_Color: UIColor, Item_Select_Color: UIColor,
            Separate_Color: UIColor, Shadow_Color: UIColor
        ) = TabBar(
            barBackgroundColor = BackGround_Color, barIconColor = Item_nonSelect_Color,
            barIconSelectedColor = Item_Select_Color, barSelectedDateBackgoundColor = Separate_Color,
            barSelectedDateTextColor = Shadow_Color
        )
    }
}
