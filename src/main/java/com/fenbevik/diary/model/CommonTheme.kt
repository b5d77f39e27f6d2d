package com.fenbevik.diary.model

/**
 * Equality covers all ten mutable fields, so changing one alters equals and hashCode.
 */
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
)
