/*
 * Shows a bottom-sheet picker for date and time built from wheel pickers, starting from a Calendar
 * passed in the arguments and returning the choice to the host activity. mKeysOfDate links each
 * child position in layoutPickers to a Calendar field or to a 12h/24h marker. initViews must run
 * before anything else reads that list; it also fills each wheel and selects its starting item.
 * Changing the year, month or day wheel clamps the day to the month's length. OK maps each visible
 * wheel's position back into a Calendar field.
 */
package com.fenbevik.diary.views.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.aigestudio.wheelpicker.WheelPicker
import com.fenbevik.diary.R
import com.fenbevik.diary.common.Languages
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.clearTime
import com.fenbevik.diary.common.getCurrentLanguageSetting
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.databinding.BottomSheetDialogBinding
import com.fenbevik.diary.model.ThemeColorModel
import java.util.Calendar
import org.threeten.bp.Month
import org.threeten.bp.format.TextStyle

/**
 * Acts as the click listener for Cancel and OK, and as the selection listener for the year, month
 * and day wheels.
 */
class DateTimeBottomSheetDialog : BaseBottomSheetDialog(), View.OnClickListener,
    WheelPicker.OnItemSelectedListener {

    private lateinit var binding: BottomSheetDialogBinding

    private var dateTime: Calendar? = null
    private var onDatePicked: IDateTimeBottomSheetDialog? = null

    /**
     * Entry i is the key for the i-th child of layoutPickers, and the last entry is TYPE_12H or
     * TYPE_24H, so this list must match the layout's child order.
     */
    private var mKeysOfDate = arrayListOf<Int>()

    /**
     * A wheel whose tag equals this value is read as the AM/PM selector when OK is pressed.
     */
    private val tagAM = "wheelPickerAM"

    companion object {
        private const val ARG_DATE_TIME = "ARG_DATE_TIME"

        /**
         * These values differ from every Calendar field constant, so they can share mKeysOfDate
         * and the when branches with Calendar fields without being mistaken for one.
         */
        const val TYPE_12H = 12345
        const val TYPE_24H = 12346

        /**
         * The year wheel lists 1900..2079 (180 items), so a year's position is year minus
         * MIN_YEAR.
         */
        const val MIN_YEAR = 1900
        const val MAX_YEAR = 2079

        @JvmStatic
        fun newInstance(dateTime: Calendar) =
            DateTimeBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    // The Calendar goes into the fragment arguments so it is still there when the
                    // dialog is recreated.
                    putSerializable(ARG_DATE_TIME, dateTime)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dateTime = it.getSerializable(ARG_DATE_TIME) as? Calendar
        }
        // If the host activity does not implement the interface, this stays null and OK only
        // dismisses.
        onDatePicked = activity as? IDateTimeBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initEvent()

        applyThemeColor(ThemeColorModel.getCurrentTheme(requireContext()))
    }

    private fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.rltTitle.setBackgroundColor(themeColorModel.common.headerViewBackgroundColor.color)
        binding.layoutPickers.setBackgroundColor(
            themeColorModel.tableCell.tableCellBackgroundColor.color
        )

        binding.tvCancel.setTextColor(themeColorModel.common.headerTextColor.color)
        binding.tvOk.setTextColor(themeColorModel.common.headerTextColor.color)

        binding.wheelPickerDay.setBackgroundColor(
            themeColorModel.tableCell.tableCellBackgroundColor.color
        )

        val colorOfItemPicker = if (themeColorModel.name == ThemeColorEnum.SimpleGray.themeColorModel.name) {
            ContextCompat.getColor(requireContext(), R.color.blackgray464646)
        } else {
            themeColorModel.calendarHome.calendarHasDataNormalBackgroundColor.color
        }
        binding.layoutPickers.children.forEach { picker ->
            if (picker is WheelPicker) {
                picker.selectedItemTextColor = colorOfItemPicker
                picker.itemTextColor = colorOfItemPicker
            }
        }
    }

    private fun initEvent() {
        binding.tvCancel.setOnClickListener(this)
        binding.tvOk.setOnClickListener(this)
    }

    private fun initViews() {
        binding.wheelPickerYear.isVisible = true
        binding.wheelPickerMonth.isVisible = true
        binding.wheelPickerDay.isVisible = true
        binding.wheelPickerHour.isVisible = true
        binding.wheelPickerMinute.isVisible = true

        // Sets the wheel order and clock style: AU is day-month-year in 12h, US is month-day-year
        // in 12h, JP is year-month-day in 24h, KO and Chinese are year-month-day in 12h, and every
        // other language is day-month-year in 24h.
        mKeysOfDate = when (requireContext().getCurrentLanguageSetting()) {
            Languages.AU -> arrayListOf(Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR, Calendar.HOUR, Calendar.MINUTE, TYPE_12H)
            Languages.US -> arrayListOf(Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.YEAR, Calendar.HOUR, Calendar.MINUTE, TYPE_12H)
            Languages.JP -> arrayListOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR, Calendar.MINUTE, TYPE_24H)
            Languages.KO, Languages.ZH_CN, Languages.ZH_TW -> arrayListOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR, Calendar.MINUTE, TYPE_12H)
            else -> arrayListOf(Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR, Calendar.HOUR, Calendar.MINUTE, TYPE_24H)
        }

        // Data goes to children by position, not by binding name. The TYPE_24H key yields no data,
        // so that trailing child is hidden.
        binding.layoutPickers.children.forEachIndexed { index, child ->
            if (child is WheelPicker) {
                val key = mKeysOfDate[index]
                val data = genData(key)
                if (data == null) {
                    child.isVisible = false
                } else {
                    child.isVisible = true
                    child.data = data.map { it.toString() }
                    // The `false` argument selects the starting item without animating the wheel.
                    child.setSelectedItemPosition(getIndexOfData(index), false)
                }
            }
        }
        // Only these three wheels trigger validateDate. Hour, minute and AM/PM changes are read
        // only when OK is pressed.
        binding.wheelPickerYear.setOnItemSelectedListener(this)
        binding.wheelPickerMonth.setOnItemSelectedListener(this)
        binding.wheelPickerDay.setOnItemSelectedListener(this)
    }

    private fun genData(key: Int): List<Any>? {
        val data: List<Any>?
        when (key) {
            Calendar.DAY_OF_MONTH -> data = (1..31).toList()
            // Position 0 is January, which equals Calendar.MONTH's zero-based value, so no offset
            // is needed either way.
            Calendar.MONTH -> data = (1..12).map {
                val month = Month.of(it)
                month.getDisplayName(
                    TextStyle.SHORT_STANDALONE,
                    requireContext().getCurrentLanguageSetting().locale
                )
            }
            Calendar.YEAR -> data = (MIN_YEAR..MAX_YEAR).toList()
            // In 12h mode the hour items run "1".."12"; getValueWheelPicker and getIndexOfData
            // translate between these positions and Calendar.HOUR.
            Calendar.HOUR -> data = if (isShow12h()) (1..12).toList() else (0..23).toList()
            Calendar.MINUTE -> data = (0..59).toList()
            TYPE_12H -> data = listOf("AM", "PM")
            else -> data = null
        }
        return data
    }

    private fun isShow12h(): Boolean {
        // Relies on initViews having set mKeysOfDate; the list's last key decides the clock style.
        return mKeysOfDate.last() == TYPE_12H
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCancel -> {
                dismiss()
            }
            R.id.tvOk -> {
                dismiss()
                val pickedCalendar = Calendar.getInstance().getInstantCalendarUTC().clearTime()

                // Hidden wheels are skipped. The only wheel hidden is the last, so index i still
                // matches mKeysOfDate[i].
                binding.layoutPickers.children
                    .filter{ it.isVisible }
                    .forEachIndexed { i, view ->
                        // In 24h mode the hour picker holds the hour of day
                        val calType = if (mKeysOfDate[i] == Calendar.HOUR && !isShow12h()) Calendar.HOUR_OF_DAY else mKeysOfDate[i]
                    if (view is WheelPicker) {
                        val value = view.getCurrentItemPosition()
                        // Position 1 is "PM" and position 0 is "AM", following the list built by
                        // genData.
                        if (view.tag == tagAM) {
                            val valueSet = if (view.getCurrentItemPosition() == 1) Calendar.PM else Calendar.AM
                            pickedCalendar.set(Calendar.AM_PM, valueSet)
                        } else pickedCalendar.set(calType, getValueWheelPicker(value, mKeysOfDate[i]))
                    }
                }
                // The picked Calendar is built on the one returned by getInstantCalendarUTC with
                // clearTime applied, so any field without a visible wheel keeps that value.
                onDatePicked?.onDatePicked(pickedCalendar)
            }
        }
    }

    /**
     * Maps a wheel position to the Calendar value. Day position 4 gives 5, and year position 124
     * gives 2024. In 12h mode, hour position 11 (the "12" item) gives 0, and position 2 gives 3.
     * In 24h mode the hour position is the hour itself. Month and minute positions are already
     * Calendar values.
     */
    private fun getValueWheelPicker(index: Int, type: Int): Int {
        when (type) {
            Calendar.DAY_OF_MONTH -> return index + 1
            Calendar.YEAR -> return index + MIN_YEAR
            Calendar.HOUR ->   return if (!isShow12h()) index else if (index == 11) 0 else index + 1
            else -> return index
        }
    }

    /**
     * Works as the inverse of getValueWheelPicker for the starting selection, with index being the
     * wheel's position in mKeysOfDate. For 15:30 in 12h mode, Calendar.HOUR is 3, so the hour
     * position is 2, and AM/PM is 1 because HOUR_OF_DAY 15 is above 11.
     */
    private fun getIndexOfData(index: Int): Int {
        val calType = if (mKeysOfDate[index] == Calendar.HOUR && !isShow12h()) Calendar.HOUR_OF_DAY else mKeysOfDate[index]
        // The last key (AM/PM or 24H) and a missing dateTime both read as 0. For AM/PM this
        // selects AM, and for a 12h hour it selects the "12" item.
        val value = if (index >= mKeysOfDate.size - 1 || dateTime == null) 0 else dateTime!!.get(calType)
        when (mKeysOfDate[index]) {
            Calendar.DAY_OF_MONTH -> return value - 1
            Calendar.YEAR -> return value - MIN_YEAR
            Calendar.HOUR -> return if (!isShow12h()) value else if (value == 0) 11 else value - 1
            TYPE_12H -> return if (dateTime?.get(Calendar.HOUR_OF_DAY) == 24 || (dateTime?.get(Calendar.HOUR_OF_DAY) ?: 0) <= 11) 0 else 1 // PM time >= 12
            else -> return value
        }
    }

    override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
        validateDate()
    }

    /**
     * indexOf returns -1 for a missing key, and getChildAt then returns null, so callers fall back
     * to position 0.
     */
    private fun getWheelPickerByKey(key: Int): WheelPicker? {
        val index = mKeysOfDate.indexOf(key)
        val view = binding.layoutPickers.getChildAt(index)
        return if (view is WheelPicker) view else null
    }

    /**
     * Builds the first day of the selected year and month, then moves the day wheel down if it is
     * past that month's last day. For example, 31 with February 2023 (28 days) moves the wheel,
     * with animation, to position 27.
     */
    private fun validateDate() {
        val dayPicker = getWheelPickerByKey(Calendar.DAY_OF_MONTH)

        val monthCalendar = Calendar.getInstance()
        monthCalendar.set(getValueWheelPicker(getWheelPickerByKey(Calendar.YEAR)?.currentItemPosition ?: 0, Calendar.YEAR),
            getValueWheelPicker(getWheelPickerByKey(Calendar.MONTH)?.currentItemPosition ?: 0, Calendar.MONTH)
            , 1)

        val dateInMonth = getValueWheelPicker(dayPicker?.currentItemPosition ?: 0, Calendar.DAY_OF_MONTH)
        if (dateInMonth > monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            getWheelPickerByKey(Calendar.DAY_OF_MONTH)?.setSelectedItemPosition(monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1, true)
        }
    }

    interface IDateTimeBottomSheetDialog {
        fun onDatePicked(calendar: Calendar)
    }
}
