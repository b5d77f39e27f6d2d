/*
 * Bounds for text opacity as an alpha fraction, from 0.2 to 1.0.
 */
package com.fenbevik.diary.common

enum class RangeValueTextOpacity (val value: Float) {
    Min (0.2f),
    Max (1.0f)
}
