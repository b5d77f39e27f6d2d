/*
 * Mutable data class holding text display settings and the selected theme index.
 */
package com.fenbevik.diary.model

data class SettingTextModel (
    var isFirstLineTitle: Boolean,
    var fontSizeValue: Int,
    var lineSpaceValue: Int,
    var textOpacityValue: Int,
    var currentThemeIndex: Int
)
