/*
 * Shows a dialog with three DateUnitPicker wheels for a day, month and year, arranged in the order
 * that fits a country's date format. newInstance stores the starting values and country in the
 * fragment arguments, and onCreate copies them into argsPutValue. onCreateDialog then inflates the
 * layout, gives each wheel its unit and starting value, and attaches change listeners. Changing
 * the month, or the year while February is shown, resets the day wheel's maximum through
 * daysOfMonth. Pressing OK reports the year, month and day to the listener passed to setListener;
 * if no listener is set, OK only closes the dialog.
 */
package com.fenbevik.diary.views.calendar

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenbevik.diary.R
import com.fenbevik.diary.common.DateFormatType
import com.fenbevik.diary.common.Utils
import com.fenbevik.diary.common.isDarkMode
import com.fenbevik.diary.model.ThemeColorModel
import java.util.Locale

class MonthYearPickerDialog : DialogFragment() {
    companion object {
        const val MONTH_KEY = "monthValue"
        const val DAY_KEY = "dayValue"
        const val YEAR_KEY = "yearValue"
        const val COUNTRY_KEY = "countryValue"

        /**
         * A null country is stored as is; when the dialog is built it falls back to the country of
         * Locale.US.
         */
        fun newInstance(monthIndex: Int, daysIndex: Int, yearIndex: Int, country: String? = null): MonthYearPickerDialog {
            return MonthYearPickerDialog().apply {
                arguments = Bundle().apply {
                    putInt(MONTH_KEY, monthIndex)
                    putInt(DAY_KEY, daysIndex)
                    putInt(YEAR_KEY, yearIndex)
                    putString(COUNTRY_KEY, country)
                }
            }
        }
    }

    /**
     * Copy of the arguments taken in onCreate, which the fragment lifecycle runs before
     * onCreateDialog reads it; a missing value is read as -1.
     */
    private var argsPutValue: Bundle? = null
    private var mListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Wheels in display order, left to right. Which unit each wheel holds depends on the country,
     * so other code finds a wheel by its unit through pickerForUnit.
     */
    private var mFirstPicker: DateUnitPicker? = null
    private var mSecondPicker: DateUnitPicker? = null
    private var mThirdPicker: DateUnitPicker? = null

    fun setListener(listener: DatePickerDialog.OnDateSetListener) {
        mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        argsPutValue = arguments
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AlertDialog.Builder(requireContext()).let { builder ->
            val inflater = activity?.layoutInflater
            inflater?.inflate(R.layout.month_year_picker, null)?.let { view ->
                val country = argsPutValue?.getString(COUNTRY_KEY, Locale.US.country) ?: Locale.US.country

                mFirstPicker = view.findViewById(R.id.npFirst)
                // For example, a US date format gives this first wheel the Month unit with the
                // month value from the arguments.
                val (firstPickerUnit, firstPickerValue) = defaultUnitAndValueForIndex(
                    PickerIndex.First, country
                )
                mFirstPicker?.unit = firstPickerUnit
                mFirstPicker?.value = firstPickerValue
                setListenerForPicker(mFirstPicker)

                val (secondPickerUnit, secondPickerValue) = defaultUnitAndValueForIndex(
                    PickerIndex.Second, country
                )
                mSecondPicker = view.findViewById(R.id.npSecond)
                mSecondPicker?.unit = secondPickerUnit
                mSecondPicker?.value = secondPickerValue
                setListenerForPicker(mSecondPicker)

                val (thirdPickerUnit, thirdPickerValue) = defaultUnitAndValueForIndex(
                    PickerIndex.Third, country
                )
                mThirdPicker = view.findViewById(R.id.npThird)
                mThirdPicker?.unit = thirdPickerUnit
                mThirdPicker?.value = thirdPickerValue
                setListenerForPicker(mThirdPicker)

                // Runs only after all three units are assigned, so the day limit uses the real
                // year wheel and not the MIN_YEAR fallback.
                updateMaxValueDayPicker(pickerForUnit(DateUnit.Month)?.value ?: 1)

                val currentTheme = ThemeColorModel.getCurrentTheme(requireContext())
                // Dark mode uses white button text; otherwise the text takes the current theme's
                // calendar colour.
                val textColor = if (requireContext().isDarkMode()) {
                    "FFFFFF"
                }else {
                    currentTheme.calendarHome.calendarHasDataNormalBackgroundColor.hexString
                }
                builder.setView(view)
                    // Add action buttons
                    .setPositiveButton(Utils.getSpannedColorString(textColor, requireContext().getString(R.string.ok))) { _, _ ->
                        mListener?.let { listener ->
                            val year = this.pickerForUnit(DateUnit.Year)?.value ?: DateUnitPicker.MIN_YEAR
                            val month = this.pickerForUnit(DateUnit.Month)?.value ?: 1
                            val day = this.pickerForUnit(DateUnit.Day)?.value ?: 1
                            // The view argument is null because no DatePicker widget exists here;
                            // each value is read directly from its wheel.
                            listener.onDateSet(null, year, month, day)
                        }
                    }
                    .setNegativeButton(Utils.getSpannedColorString(textColor, requireContext().getString(R.string.cancel))
                    ) { dialog, _ -> dialog.cancel()}
            }
            // The dialog is built even if the inflater or the layout is null; in that case it has
            // no content and no buttons.
            val dialog = builder.create()
            // On newer Android versions the dialog background is set to match the theme
            dialog.setOnShowListener { dialogInterface ->
                if (Utils.isBiggerAndroid11()) {
                    if (requireContext().isDarkMode()) {
                        (dialogInterface as AlertDialog).window?.setBackgroundDrawableResource(R.color.blackgray464646)
                    } else {
                        (dialogInterface as AlertDialog).window?.setBackgroundDrawableResource(R.color.white)
                    }
                }
            }
            return dialog
        }
    }

    /**
     * Compares the unit with each wheel in order and returns the first match; a unit that no wheel
     * holds returns the first wheel.
     */
    private fun pickerForUnit(unit: DateUnit): DateUnitPicker? {
        return when (unit) {
            mFirstPicker?.unit -> mFirstPicker
            mSecondPicker?.unit -> mSecondPicker
            mThirdPicker?.unit -> mThirdPicker
            else -> mFirstPicker
        }
    }

    private fun defaultUnitAndValueForIndex(index: PickerIndex, country: String): Pair<DateUnit, Int> {
        val dayField = argsPutValue?.getInt(DAY_KEY, -1) ?: -1
        val monthField = argsPutValue?.getInt(MONTH_KEY, -1) ?: -1
        val yearField = argsPutValue?.getInt(YEAR_KEY, -1) ?: -1

        val dateFormatType = DateFormatType.getDateFormatType(country)

        // JCK gives year, month, day; US gives month, day, year; every other format gives day,
        // month, year.
        return when (dateFormatType) {
            DateFormatType.US -> when (index) {
                PickerIndex.First -> DateUnit.Month to monthField
                PickerIndex.Second -> DateUnit.Day to dayField
                else -> DateUnit.Year to yearField
            }

            DateFormatType.JCK -> {
                when (index) {
                    PickerIndex.First -> DateUnit.Year to yearField
                    PickerIndex.Second -> DateUnit.Month to monthField
                    else -> DateUnit.Day to dayField
                }
            }

            else -> {
                when (index) {
                    PickerIndex.First -> DateUnit.Day to dayField
                    PickerIndex.Second -> DateUnit.Month to monthField
                    else -> DateUnit.Year to yearField
                }
            }
        }
    }

    /**
     * Day changes are ignored. A year change resets the day limit only while February is selected;
     * a month change always resets it.
     */
    private fun setListenerForPicker(picker: DateUnitPicker?) {
        picker?.setOnValueChangedListener { _, _, newValue ->
            when (picker.unit) {
                DateUnit.Year -> {
                    val currentMonthIfLeapMonth = pickerForUnit(DateUnit.Month)?.value ?: 1
                    if (currentMonthIfLeapMonth == 2) {
                        pickerForUnit(DateUnit.Day)?.maxValue = DateUnitPicker.daysOfMonth(currentMonthIfLeapMonth, newValue)
                    }
                }

                DateUnit.Month -> {
                    updateMaxValueDayPicker(newValue)
                }

                else -> {}
            }
        }
    }

    /**
     * With no year wheel, the year falls back to DateUnitPicker.MIN_YEAR.
     */
    private fun updateMaxValueDayPicker(month: Int) {
        val year = this.pickerForUnit(DateUnit.Year)?.value ?: DateUnitPicker.MIN_YEAR
        pickerForUnit(DateUnit.Day)?.maxValue = DateUnitPicker.daysOfMonth(month, year)
    }
}
