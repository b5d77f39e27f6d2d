/*
 * Holds a theme's two mode flags, its colors and a default text opacity as a mutable data class.
 * The companion invoke lets callers build the same class from a second, differently named
 * parameter list, so either set of names gives an equal CommonTheme.
 */
package com.fenbevik.diary.model

data class CommonTheme (
    var isSimpleTheme: Boolean,
    var isDarkTheme: Boolean,
    var toneColor: UIColor,
    var textColor: UIColor,
    var defaultTextOpacity: Float,
    var backgroundColor: UIColor,
    var textViewBackgroundColor: UIColor,
    var headerTextColor: UIColor,
    var headerViewBackgroundColor: UIColor,
    var themeNameLabelColor: UIColor
) {
    /**
     * Both flags are inverted on the way in, and each other value is assigned one-to-one. For
     * example, isLightMode = true with isGradation = false yields isDarkTheme = false and
     * isSimpleTheme = true. statusBarAlpha passes unchanged into defaultTextOpacity.
     */
    companion object {
        /** Builds it from the field names that model/Theme.kt writes, joined by meaning. */
        operator fun invoke(
            isLightMode: Boolean, isGradation: Boolean, tintColor: UIColor, statusBarColor: UIColor,
            statusBarAlpha: Float, NaviBar_Background_Color: UIColor, NaviBar_Title_Color: UIColor,
            NaviBar_Item_Color: UIColor, Separate_inTable_Color: UIColor, Separate_Concat_Color: UIColor
        ) = CommonTheme(
            isSimpleTheme = !isGradation, isDarkTheme = !isLightMode, toneColor = tintColor,
            textColor = statusBarColor, defaultTextOpacity = statusBarAlpha,
            backgroundColor = NaviBar_Background_Color, textViewBackgroundColor = NaviBar_Title_Color,
            headerTextColor = NaviBar_Item_Color, headerViewBackgroundColor = Separate_inTable_Color,
            themeNameLabelColor = Separate_Concat_Color
        )
    }
}
