package com.fenbevik.diary.model

/**
 * All five colours are mutable and take part in equals and hashCode.
 */
data class TabBar (
    var barBackgroundColor: UIColor,
    var barIconColor: UIColor,
    var barIconSelectedColor: UIColor,
    var barSelectedDateBackgoundColor: UIColor,
    var barSelectedDateTextColor: UIColor
)
