/*
 * Lower and upper bounds, 5 and 25, for text line spacing.
 */
package com.fenbevik.diary.common

enum class RangeValueTextLineSpacing (val value: Int) {
    Min (5),
    Max (25)
}
