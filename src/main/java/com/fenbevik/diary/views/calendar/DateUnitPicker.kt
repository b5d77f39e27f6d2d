/*
 * Extends NumberPicker so one widget can pick a year, a month or a day of the month. Assigning
 * unit sets the range and labels: years 1900 to 2079, months 1 to 12, days 1 to 31. The
 * constructor does not call setupPicker, so the widget has no range until unit is first assigned.
 * Setting the value NOT_SHOW hides the widget, and daysOfMonth gives the true length of a month in
 * a given year.
 */
package com.fenbevik.diary.views.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.NumberPicker
import java.util.Calendar

class DateUnitPicker : NumberPicker {

    private var mUnit: DateUnit = DateUnit.Year

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var unit: DateUnit
        set(unit) {
            mUnit = unit;
            setupPicker(mUnit);
        }
        get() {
            return mUnit;
        }

    /**
     * Any value other than NOT_SHOW makes the picker visible again, so visibility follows the last
     * value set.
     */
    override fun setValue(value: Int) {
        super.setValue(value);

        visibility = if (value == NOT_SHOW) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun setupPicker(unit: DateUnit) {
        mUnit = unit
        when (mUnit) {
            DateUnit.Year -> {
                val arr = Array(MAX_YEAR - MIN_YEAR + 2) { "" }
                for (i in 0 until MAX_YEAR + 2 - MIN_YEAR) {
                    arr[i] = (MIN_YEAR + i).toString()
                }

                minValue = MIN_YEAR
                maxValue = MAX_YEAR
                displayedValues = arr
            }

            DateUnit.Month -> {
                minValue = 1
                maxValue = MAX_MONTH
                displayedValues = (1..MAX_MONTH).map { it.toString() }.toTypedArray()
            }

            else -> {
                // Days get no displayedValues, so the picker shows the plain numbers 1 to 31.
                minValue = 1
                maxValue = DaysOfMonth31
            }
        }
    }

    companion object {
        const val NOT_SHOW = -1
        const val DaysOfMonth31 = 31
        const val MAX_MONTH = 12
        const val MIN_YEAR = 1900
        const val MAX_YEAR = 2079

        fun daysOfMonth(month: Int, year: Int): Int {
            val calendar = Calendar.getInstance()

            calendar.set(Calendar.YEAR, year);
            // Day 1 first, so that today's 30th or 31st cannot roll a short month into the next.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Calendar months are zero-based, so month 2 becomes 1; daysOfMonth(2, 2024) returns
            // 29.
            calendar.set(Calendar.MONTH, month - 1);

            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
    }
}
