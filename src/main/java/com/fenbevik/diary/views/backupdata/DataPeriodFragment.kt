/*
 * Lets the user choose whether backed-up data covers all time or a chosen start-to-end date range,
 * keeping that choice and both dates in the hosting activity's view model. onViewCreated first
 * looks up the host activity, then shows the stored period option, applies theme colors, starts
 * observing the two date LiveData values and finally wires the click handlers. Tapping a date row
 * opens a month-year picker. Its result is clamped against the other bound and written back to the
 * view model, and the observers then redraw the date text.
 */
package com.fenbevik.diary.views.backupdata

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fenbevik.diary.R
import com.fenbevik.diary.common.ALL_TIME
import com.fenbevik.diary.common.DISABLE_ALPHA
import com.fenbevik.diary.common.ENABLE_ALPHA
import com.fenbevik.diary.common.ONE_DAY_MS_MINUS_ONE_MILLISECOND
import com.fenbevik.diary.common.SELECTED_PERIOD
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.clearTime
import com.fenbevik.diary.common.disable
import com.fenbevik.diary.common.enableLayoutWithCellBackgroundColor
import com.fenbevik.diary.common.formatDateWithCurrentLanguage
import com.fenbevik.diary.common.getCurrentLanguageSetting
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.databinding.FragmentDataPeriodBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.views.calendar.MonthYearPickerDialog
import com.fenbevik.diary.views.fragment.BaseFragment
import java.util.Calendar

class DataPeriodFragment : BaseFragment() {
    /**
     * Set in onCreateView; any binding access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentDataPeriodBinding
    private val binding get() = _binding
    /**
     * Assigned in onViewCreated, so the host must be a BackUpDataActivity or the cast there throws
     * ClassCastException.
     */
    private lateinit var backUpDataActivity: BackUpDataActivity
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDataPeriodBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backUpDataActivity = (activity as BackUpDataActivity)
        // The order matters: initViews reads the stored option before the listeners can change it,
        // and the date observers attach after the theme colors are set.
        initViews()
        applyAppTheme()
        bindDataStartAndEndDate()
        initListeners()
    }

    private fun initViews() {
        // Any option other than ALL_TIME, including a null value, shows the selected-period state.
        configViewsVisibility(backUpDataActivity.mViewModel.dataPeriodOption.value == ALL_TIME)
        binding.iclTitleChangeLanguage.tvTitleCommon.text =
            getString(R.string.kmo01DataExportTimeTitle)
    }

    private fun bindDataStartAndEndDate() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A LiveData that
        // already holds a value delivers it at once, filling the text on first display.
        backUpDataActivity.mViewModel.startDate.observe(viewLifecycleOwner) { date ->
            binding.tvStartDate.text = requireContext().formatDateWithCurrentLanguage(date.time)
        }

        backUpDataActivity.mViewModel.endDate.observe(viewLifecycleOwner) { date ->
            binding.tvEndDate.text = requireContext().formatDateWithCurrentLanguage(date.time)
        }
    }

    private fun initListeners() {
        // Both option rows store the choice and update the ticks directly, without waiting on an
        // observer.
        binding.allTimeLayoutContainer.setOnClickListener {
            backUpDataActivity.mViewModel.setDataPeriodOption(ALL_TIME)
            configViewsVisibility(true)
        }
        binding.selectedPeriodLayoutContainer.setOnClickListener {
            backUpDataActivity.mViewModel.setDataPeriodOption(SELECTED_PERIOD)
            configViewsVisibility(false)
        }
        binding.startDateLayoutContainer.setOnClickListener {
            showDatePickerDialog(true)
        }
        binding.endDateLayoutContainer.setOnClickListener {
            showDatePickerDialog(false)
        }
        binding.iclTitleChangeLanguage.btnBackCommon.setOnClickListener {
            backUpDataActivity.onBackPressed()
        }
    }

    /**
     * The ticks use INVISIBLE rather than GONE, so both rows keep their layout size whichever
     * option is shown.
     */
    private fun configViewsVisibility(isAllTime: Boolean) {
        if (isAllTime) {
            binding.ivTickSelectedPeriod.visibility = View.INVISIBLE
            binding.ivTickAllTime.visibility = View.VISIBLE

            // In all-time mode both date rows go through disable() and view4 is dimmed with
            // DISABLE_ALPHA. The else branch reverses both.
            binding.startDateLayoutContainer.disable()
            binding.endDateLayoutContainer.disable()
            binding.view4.alpha = DISABLE_ALPHA
        } else {
            binding.ivTickSelectedPeriod.visibility = View.VISIBLE
            binding.ivTickAllTime.visibility = View.INVISIBLE

            binding.startDateLayoutContainer.enableLayoutWithCellBackgroundColor()
            binding.endDateLayoutContainer.enableLayoutWithCellBackgroundColor()
            binding.view4.alpha = ENABLE_ALPHA

        }
    }

    /**
     * isStartDate selects which bound the picker edits and which bound the result is clamped
     * against.
     */
    private fun showDatePickerDialog(isStartDate: Boolean) {
        // The !! throws NullPointerException if either date LiveData has no value. Both bounds are
        // read when the dialog opens, so the clamp compares against those values.
        val startCalendar: Calendar = backUpDataActivity.mViewModel.startDate.value!!
        val endCalendar: Calendar = backUpDataActivity.mViewModel.endDate.value!!

        // The picker reports a 1-based month; the chosen range is clamped so start never passes end
        val datePickerListener = DatePickerDialog.OnDateSetListener { _, year: Int, month: Int, dayOfMonth: Int ->
            val calendar = Calendar.getInstance()
            calendar.getInstantCalendarUTC().clearTime()
            // Only year, month and day are set here, and the month is shifted back to Calendar's
            // 0-based form; the time of day stays cleared to the day's start.
            calendar[year, month - 1] = dayOfMonth
            // Example: with the end on the 15th, picking the 20th as the start sets the start to
            // the 15th. Calendar.set(year, month, day) changes only those three fields, so the
            // start keeps its cleared time of day rather than the end's 23:59:59.999.
            if (isStartDate) {
                if (calendar.after(endCalendar)) {
                    calendar[endCalendar[Calendar.YEAR], endCalendar[Calendar.MONTH]] =
                        endCalendar[Calendar.DAY_OF_MONTH]
                }
                backUpDataActivity.mViewModel.startDate.value = calendar
            } else {
                // Example: with the start on the 10th, picking the 5th as the end moves the end to
                // the 10th. The end-of-day offset below is then added.
                if (calendar.before(startCalendar)) {
                    calendar[startCalendar[Calendar.YEAR], startCalendar[Calendar.MONTH]] =
                        startCalendar[Calendar.DAY_OF_MONTH]
                }
                // One day minus 1 ms, so the end lands at 23:59:59.999 of its day and the whole
                // day stays in range.
                calendar.timeInMillis += ONE_DAY_MS_MINUS_ONE_MILLISECOND
                backUpDataActivity.mViewModel.endDate.value = calendar
            }
        }
        // The dialog takes a 1-based month, so Calendar.MONTH 0 (January) is passed as 1. The
        // listener above subtracts the 1 again.
        val monthToShow: Int = if (isStartDate) startCalendar[Calendar.MONTH] + 1 else endCalendar[Calendar.MONTH] + 1
        val dayToShow: Int =
            if (isStartDate) startCalendar[Calendar.DAY_OF_MONTH] else endCalendar[Calendar.DAY_OF_MONTH]
        val yearToShow = if (isStartDate) startCalendar[Calendar.YEAR] else endCalendar[Calendar.YEAR]
        // The country of the current language setting is passed to the dialog along with the day,
        // month and year of the bound being edited.
        val dialog = MonthYearPickerDialog.newInstance(
            monthToShow,
            dayToShow,
            yearToShow,
            requireActivity().getCurrentLanguageSetting().country
        )
        dialog.setListener(datePickerListener)
        dialog.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Reads the current theme once when the view is created; a theme change while the screen is
     * showing is not applied until the view is rebuilt.
     */
    private fun applyAppTheme() {
        val currentTheme = ThemeColorModel.getCurrentTheme(requireContext())
        val calendarSeparatorColor = currentTheme.calendarHome.calendarSeparatorColor.color
        binding.view1.setBackgroundColor(calendarSeparatorColor)
        binding.view2.setBackgroundColor(calendarSeparatorColor)
        binding.view3.setBackgroundColor(calendarSeparatorColor)
        // Themes are compared by name. MonotoneBlack gets white for the title text and back icon;
        // every other theme uses the tab bar's icon color.
        val barItemColor =
            if (currentTheme.name == ThemeColorEnum.MonotoneBlack.themeColorModel.name) ContextCompat.getColor(
                requireContext(),
                R.color.white
            ) else currentTheme.tabbar.barIconColor.color
        val backgroundTabs = currentTheme.backgroundTabs
        binding.parentContainerFragmentDataPeriod.setBackgroundColor(
            currentTheme.getBackGroundColorForThemeNightBlackGray(requireContext())
        )

        binding.iclTitleChangeLanguage.llCommonContainer.setBackgroundColor(currentTheme.tabbar.barBackgroundColor.color)
        binding.iclTitleChangeLanguage.btnBackCommon.setBackgroundColor(currentTheme.tabbar.barBackgroundColor.color)
        binding.iclTitleChangeLanguage.tvTitleCommon.setTextColor(barItemColor)
        binding.iclTitleChangeLanguage.vBottomDivider.setBackgroundColor(
            currentTheme.getColorLineCheckNightBlack(requireContext())
        )
        binding.iclTitleChangeLanguage.btnBackCommon.setColorFilter(barItemColor)

        // Both ticks share one tint, so the selected option is shown only by which tick is
        // visible.
        binding.ivTickAllTime.setColorFilter(
            currentTheme.getColorButtonOfThemeSimpleGray(
                requireContext()
            )
        )
        binding.ivTickSelectedPeriod.setColorFilter(
            currentTheme.getColorButtonOfThemeSimpleGray(
                requireContext()
            )
        )

        binding.allTimeLayoutContainer.setBackgroundColor(backgroundTabs)
        binding.selectedPeriodLayoutContainer.setBackgroundColor(backgroundTabs)
        binding.tvAllTime.setTextColorWithOpacity(currentTheme)
        binding.tvSelectedPeriod.setTextColorWithOpacity(currentTheme)
        binding.tvStartDate.setTextColorWithOpacity(currentTheme)
        binding.tvEndDate.setTextColorWithOpacity(currentTheme)
        binding.tvEndDateTitle.setTextColorWithOpacity(currentTheme)
        binding.tvStartDateTitle.setTextColorWithOpacity(currentTheme)
        // setBackgroundColor leaves view alpha unchanged, so the dimming applied earlier by
        // initViews still holds.
        binding.view4.setBackgroundColor(calendarSeparatorColor)
        binding.view5.setBackgroundColor(calendarSeparatorColor)
        binding.view6.setBackgroundColor(calendarSeparatorColor)

        binding.tvSelectedPeriodHeader.setTextColorWithOpacity(currentTheme)
    }

}
