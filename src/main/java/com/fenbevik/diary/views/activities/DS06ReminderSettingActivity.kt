/*
 * Lets the user pick a reminder time with an hour and a minute NumberPicker, starting from the
 * hour and minute saved in PrefUtils. Each picker value is split into two single-digit TextViews.
 * Both pickers report changes to this activity's onValueChange, which sends them to the hour or
 * minute splitter by view id. On save, the time is rebuilt from those four TextViews, not from the
 * pickers, and returned as a result extra. Theme colors for the digits are set directly on API 29
 * and later; on older versions they go through the view model.
 */
package com.fenbevik.diary.views.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import com.fenbevik.diary.R
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.VALUE_DEFAULT_HOUR_TIME_PICKER
import com.fenbevik.diary.common.VALUE_DEFAULT_MINUTES_TIME_PICKER
import com.fenbevik.diary.common.VALUE_MAX_HOUR_TIME_PICKER
import com.fenbevik.diary.common.VALUE_MAX_MINUTES_TIME_PICKER
import com.fenbevik.diary.common.VALUE_MIN_HOUR_TIME_PICKER
import com.fenbevik.diary.common.VALUE_MIN_MINUTES_TIME_PICKER
import com.fenbevik.diary.common.getWidthFollowScreenType
import com.fenbevik.diary.common.isDarkMode
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.databinding.ActivityDS06ReminderSettingBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.viewmodels.SettingReminderViewModel

/**
 * Implements OnValueChangeListener so one instance serves both pickers; the save button's click
 * reaches the onClick override below through BaseActivity.
 */
class DS06ReminderSettingActivity : BaseActivity(), NumberPicker.OnValueChangeListener {

    /**
     * Created in initViews and only used to color picker text below API 29; the safe calls in
     * applyThemeColor skip it while it is still null.
     */
    private var mSettingReminder: SettingReminderViewModel? = null

    private val binding: ActivityDS06ReminderSettingBinding by lazy {
        ActivityDS06ReminderSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        initEvents()
        // Runs last. The pickers load the stored time and write its digits into the TextViews, so
        // saving without touching a picker still returns the stored time.
        initNumberPicker()
    }

    private fun initNumberPicker() {
        setValueNumberPickerHours()
        setValueNumberPickerMinutes()
    }

    private fun setValueNumberPickerMinutes() {
        binding.npMinutes.apply {
            // NumberPicker keeps its value inside the range, so the range is set before the stored
            // value is assigned.
            minValue = VALUE_MIN_MINUTES_TIME_PICKER
            maxValue = VALUE_MAX_MINUTES_TIME_PICKER
            value = PrefUtils.getInstance(this@DS06ReminderSettingActivity).getValue("KEY_VALUE_REMINDER_MINUTES", VALUE_DEFAULT_MINUTES_TIME_PICKER)
            // Only changes the labels shown on the wheel (5 is shown as "05"); value stays an Int.
            setFormatter {
                String.format("%02d", it)
            }
        }
        // setValueMinutesToTextView always reads two characters, so the minute is padded first.
        val initValueMinutes = String.format("%02d", binding.npMinutes.value)
        setValueMinutesToTextView(initValueMinutes)
        binding.npMinutes.setOnValueChangedListener(this)
    }

    /**
     * Hour starts at the stored reminder hour (21 when none is stored); a one-digit hour is padded
     * by setValueHoursToTextView.
     */
    private fun setValueNumberPickerHours() {
        binding.npHour.apply {
            maxValue = VALUE_MAX_HOUR_TIME_PICKER
            minValue = VALUE_MIN_HOUR_TIME_PICKER
            value = PrefUtils.getInstance(this@DS06ReminderSettingActivity).getValue("KEY_VALUE_REMINDER_HOUR", VALUE_DEFAULT_HOUR_TIME_PICKER)
        }
        setValueHoursToTextView(binding.npHour.value.toString())
        binding.npHour.setOnValueChangedListener(this)
    }

    private fun initEvents() {
        // Passes the activity itself as the click listener, which routes the click to onClick.
        binding.btnSettingReminder.setOnClickListener(this)
    }

    private fun initViews() {
        binding.iclTitleReminder.tvTitleCommon.text =
            getString(R.string.DS06Title) // Set Title For Toolbar
        mSettingReminder = SettingReminderViewModel(application)

        // Handle Size Of Button
        val layoutParam = binding.btnSettingReminder.layoutParams
        // Width depends on screen type; onChangeOrientationOrSizeScreen repeats this on rotation
        // or resize.
        layoutParam.width = getWidthFollowScreenType()
        binding.btnSettingReminder.layoutParams = layoutParam
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        var textColor = themeColorModel.calendarHome.calendarHasDataNormalTextColor.color
        // Forest green is the one theme where the save text uses the normal calendar text color
        // instead of the has-data text color.
        if (ThemeColorModel.getCurrentOrdinalTheme(this) == ThemeColorEnum.ForestGreen.ordinal) {
            textColor = themeColorModel.calendarHome.calendarNormalTextColor.color
        }

        // Set Button Save
        binding.btnSettingReminder.setCardBackgroundColor(themeColorModel.calendarHome.calendarHasDataNormalBackgroundColor.color)
        binding.tvSettingReminder.setTextColor(textColor)

        // Content Reminder
        binding.ctContentReminder.setBackgroundColor(themeColorModel.tableCell.tableCellBackgroundColor.color)
        binding.llContentSetTimeReminder.setBackgroundColor(themeColorModel.tableCell.tableCellBackgroundColor.color)
        binding.tvTimeReminder.setTextColorWithOpacity(themeColorModel)

        val colorWhite = ContextCompat.getColor(this, R.color.white)

        // Handle text color for number pickers
        if (themeColorModel.isDarkNightBlack()) {
            binding.tvColonDots.setTextColor(themeColorModel.common.textColor.color)
            // NumberPicker.setTextColor is only available from API 29
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.npMinutes.textColor = colorWhite
                binding.npHour.textColor = colorWhite
            } else {
                // The view model colors the pickers on older API levels; if it has not been
                // created yet, nothing happens.
                mSettingReminder?.setNumberPickerTextColor(binding.npMinutes, colorWhite)
                mSettingReminder?.setNumberPickerTextColor(binding.npHour, colorWhite)
            }
        } else if (isDarkMode()) {
            val colorBlack =
                ContextCompat.getColor(this, R.color.black)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.npMinutes.textColor = colorBlack
                binding.npHour.textColor = colorBlack
            } else {
                mSettingReminder?.setNumberPickerTextColor(binding.npMinutes, colorBlack)
                mSettingReminder?.setNumberPickerTextColor(binding.npHour, colorBlack)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            binding.btnSettingReminder.id -> {
                // Resets the stored KEY_END_TIME_CREATE_DIARY to 0L before the new reminder time
                // is returned.
                PrefUtils.getInstance(this).putValue("KEY_END_TIME_CREATE_DIARY", 0L)
                // Built from the digit TextViews, e.g. hour 7 and minute 5 give "07:05".
                val valueSelected =
                    (binding.tvHourFirst.text.toString() + binding.tvHourSecond.text.toString()
                            + ":" + binding.tvMinutesFirst.text.toString() + binding.tvMinutesSecond.text.toString())
                val intent = Intent()
                intent.putExtra(EXTRA_VALUE_TIME_REMINDER, valueSelected)
                // The caller reads the time from EXTRA_VALUE_TIME_REMINDER in the RESULT_OK
                // intent.
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Splits the hour into two digits: "7" becomes "0" and "7", and "21" becomes "2" and "1". An
     * empty string leaves both views unchanged. A longer string keeps only its first two
     * characters.
     */
    private fun setValueHoursToTextView(time: String) {
        if (time.length == 1) {
            binding.tvHourFirst.text = "0"
            binding.tvHourSecond.text = time
        }
        if (time.length > 1) {
            binding.tvHourFirst.text = time.substring(0, 1)
            binding.tvHourSecond.text = time.substring(1, 2)
        }
    }

    /**
     * Needs at least two characters, so callers pad with %02d first.
     */
    private fun setValueMinutesToTextView(time: String) {
        binding.tvMinutesFirst.text = time.substring(0, 1)
        binding.tvMinutesSecond.text = time.substring(1, 2)
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        when (picker?.id) {
            binding.npHour.id -> {
                setValueHoursToTextView(newVal.toString())
            }
            binding.npMinutes.id -> {
                // Pads the minute, e.g. 5 becomes "05", before splitting it.
                val minutes = String.format("%02d", newVal)
                setValueMinutesToTextView(minutes)
            }
        }
    }

    override fun onChangeOrientationOrSizeScreen() {
        super.onChangeOrientationOrSizeScreen()

        // Handle Size Of Button
        val layoutParam = binding.btnSettingReminder.layoutParams
        layoutParam.width = getWidthFollowScreenType()
        binding.btnSettingReminder.layoutParams = layoutParam
    }

    companion object {
        /**
         * Key the caller uses to read the chosen "HH:mm" time from the result.
         */
        const val EXTRA_VALUE_TIME_REMINDER = "EXTRA_VALUE_TIME_REMINDER"
    }
}
