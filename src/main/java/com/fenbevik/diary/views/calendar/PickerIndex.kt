/*
 * Order of the three date wheels, with zero-based indices.
 */
package com.fenbevik.diary.views.calendar

enum class PickerIndex(val value: Int) {
    First(0),
    Second(1),
    Third(2)
}
