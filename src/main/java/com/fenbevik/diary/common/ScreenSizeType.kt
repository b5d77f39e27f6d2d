package com.fenbevik.diary.common

/**
 * Size classes ordered from smallest to largest screen.
 */
enum class ScreenSizeType{
    COMPACT,  // 小型画面 (スマートフォン縦持ち
    MEDIUM,   // 中型画面 (タブレット縦、または小型 PC
    EXPANDED  // 大型画面 (タブレット横、または PC
}
