/*
 * Names the three date fields a picker can show, each with an integer code.
 */
package com.fenbevik.diary.views.calendar

enum class DateUnit(val value: Int) {
    Year(0),
    Month(1),
    Day(2)
}
