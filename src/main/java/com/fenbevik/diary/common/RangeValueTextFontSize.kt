/*
 * Bounds for text font size, held as dimension resource ids rather than sizes.
 */
package com.fenbevik.diary.common

import com.fenbevik.diary.R

enum class RangeValueTextFontSize (val value: Int) {
    Min (R.dimen.dp8),
    Max (R.dimen.dp30)
}
