/*
 * Shows a screen where the user picks either all time or a custom start and end date for data
 * export, and hands the choice back when Back is pressed. onCreate runs initData, which fills the
 * two shared Calendar fields from the incoming extras and ticks one option, and then setViews,
 * which wires the rows and shows the dates. Each date row opens a day/month/year picker whose
 * listener writes into those same fields and keeps the start no later than the end. Which tick is
 * visible is the only record of the chosen option, and onBackPressed reads it.
 */
package com.fenbevik.diary.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fenbevik.diary.R
import com.fenbevik.diary.common.clearTime
import com.fenbevik.diary.common.formatDateWithCurrentLanguage
import com.fenbevik.diary.common.getCurrentLanguageSetting
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.common.setAllDividerColor
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.databinding.ActivityDataPeriodBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.views.calendar.MonthYearPickerDialog
import java.util.Calendar

/**
 * Lets the user choose the period used for data export.
 */
class DataPeriodActivity : BaseActivity() {

    /**
     * Start of the custom period; initData replaces or overwrites both fields before any view
     * reads them.
     */
    private var mStartDate = Calendar.getInstance().clearTime().getInstantCalendarUTC()

    private var mEndDate = Calendar.getInstance().clearTime().getInstantCalendarUTC()

    private val binding by lazy {
        ActivityDataPeriodBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initData()
        setViews()
    }

    private fun initData() {
        // These keys match the extras that onBackPressed sends back, so the previous result can be
        // passed in again.
        val startDate = intent.getSerializableExtra("EXTRAS_SELECT_PERIOD_START_DATE") as? Calendar
        val endDate = intent.getSerializableExtra("EXTRAS_SELECT_PERIOD_END_DATE") as? Calendar
        // Only the start extra is checked; the else branch requires the end extra whenever the
        // start is present, since it dereferences it with !!.
        if (startDate == null) {
            // No period given: default to the whole current year
            mStartDate =
                Calendar.getInstance().clearTime().getInstantCalendarUTC()
            // Calendar months are zero-based, so MONTH 0 with day 1 is January 1, and MONTH 11
            // with day 31 below is December 31.
            mStartDate.apply {
                set(Calendar.MONTH, 0)
                set(Calendar.DAY_OF_MONTH, 1)
            }

            mEndDate =
                Calendar.getInstance().clearTime().getInstantCalendarUTC()
            mEndDate.apply {
                set(Calendar.MONTH, 11)
                set(Calendar.DAY_OF_MONTH, 31)
            }
        } else {
            // Keeps the field objects and only takes the instants from the passed calendars.
            mStartDate.timeInMillis = startDate.timeInMillis
            mEndDate.timeInMillis = endDate!!.timeInMillis
        }
        // A passed start date marks an earlier custom choice, so the period tick is shown;
        // otherwise all time is ticked while the rows still show the current year.
        selectPeriod(startDate != null)
    }

    private fun setViews() {
        binding.icToolbar.tvTitleCommon.text =
            getString(R.string.kmo01DataExportTimeTitle)
        binding.run {
            startDate.binding.dividerItem.visibility = View.GONE
            // The activity is the listener, and onClick tells these two rows apart.
            periodAllTime.setOnClickListener(this@DataPeriodActivity)
            selectedPeriod.setOnClickListener(this@DataPeriodActivity)

            startDate.apply {
                setVisibilityTextViewValue(true)
                setTextAppearance(0)
                setOnItemClick {
                    // Passes the live field, so the picker opens on the date currently chosen.
                    showDatePickerDialog(
                        mStartDate,
                        false
                    )
                }
            }
            endDate.apply {
                setVisibilityTextViewValue(true)
                setTextAppearance(0)
                setOnItemClick {
                    showDatePickerDialog(
                        mEndDate,
                        true
                    )
                }
            }
        }
        // Must run after initData so the rows show the computed or passed dates.
        updateTimeSelected()
    }

    private fun updateTimeSelected() {
        binding.startDate.setValue(formatDateWithCurrentLanguage(mStartDate.time))
        binding.endDate.setValue(formatDateWithCurrentLanguage(mEndDate.time))
    }

    private fun showDatePickerDialog(calendar: Calendar, isEndTime: Boolean) {
        // The picker takes a 1-based month, so Calendar MONTH 2 (March) is sent as 3; the listener
        // subtracts 1 again.
        val dialog = MonthYearPickerDialog.newInstance(
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH],
            calendar[Calendar.YEAR],
            getCurrentLanguageSetting().country
        )

        dialog.setListener { _, year, month, dayOfMonth ->
            if (isEndTime) {
                mEndDate.set(year, month - 1, dayOfMonth)
                // An end before the start snaps to the start; with a start of March 10, picking
                // March 5 gives March 10 to March 10.
                if (!isCanUpdate()) {
                    mEndDate.timeInMillis = mStartDate.timeInMillis
                }
            } else {
                mStartDate.set(year, month - 1, dayOfMonth)
                // Likewise a start after the end snaps to the end.
                if (!isCanUpdate()) {
                    mStartDate.timeInMillis = mEndDate.timeInMillis
                }
            }
            updateTimeSelected()
        }

        dialog.show(supportFragmentManager, "")
    }

    private fun isCanUpdate(): Boolean {
        // Equal instants pass, so a one-day period is allowed.
        return mEndDate.timeInMillis >= mStartDate.timeInMillis
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.apply {
            rootView.setBackgroundColor(themeColorModel.getBackGroundColorForThemeNightBlackGray(this@DataPeriodActivity))
            rootView.setAllDividerColor(themeColorModel.calendarHome.calendarSeparatorColor.color)
            layoutDateSelect.setBackgroundColor(themeColorModel.backgroundTabs)
            layoutSelectTypePeriod.setBackgroundColor(themeColorModel.backgroundTabs)
            startDate.applyTheme(themeColorModel)
            endDate.applyTheme(themeColorModel)
            allTime.setTextColorWithOpacity(themeColorModel)
            selectedPeriod.setTextColorWithOpacity(themeColorModel)
            tvTitleSelectPeriod.setTextColorWithOpacity(themeColorModel)
            tickAllTime.setColorFilter(themeColorModel.getColorButtonOfThemeSimpleGray(this@DataPeriodActivity))
            tickPeriod.setColorFilter(themeColorModel.getColorButtonOfThemeSimpleGray(this@DataPeriodActivity))
        }
    }

    override fun onClick(v: View?) {
        // The base class handles its own clicks first.
        super.onClick(v)
        when (v) {
            binding.periodAllTime -> { selectPeriod(false) }
            binding.selectedPeriod -> { selectPeriod(true) }
        }
    }

    /**
     * The two ticks are exclusive; the date rows are only disabled, not cleared, so switching back
     * restores the same dates.
     */
    private fun selectPeriod(isSelectPeriod: Boolean) {
        when(isSelectPeriod) {
            false -> {
                binding.tickAllTime.visibility = View.VISIBLE
                binding.tickPeriod.visibility = View.GONE
            }
            true -> {
                binding.tickAllTime.visibility = View.GONE
                binding.tickPeriod.visibility = View.VISIBLE
            }
        }
        binding.startDate.setEnable(isSelectPeriod)
        binding.endDate.setEnable(isSelectPeriod)
    }

    override fun onBackPressed() {
        val intent = Intent()
        // With all time ticked, the result carries no extras, which initData treats as no period.
        if (binding.tickPeriod.visibility == View.VISIBLE) {
            intent.putExtra("EXTRAS_SELECT_PERIOD_START_DATE", mStartDate)
            intent.putExtra("EXTRAS_SELECT_PERIOD_END_DATE", mEndDate)
        }
        // RESULT_OK is set in both cases, so the caller tells them apart only by the extras.
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }
}
