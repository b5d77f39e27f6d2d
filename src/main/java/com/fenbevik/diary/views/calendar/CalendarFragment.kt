/*
 * Runs the calendar screen: a weekday header, a seven-column grid of days for the selected month,
 * and a list of that month's diaries with sticky date headers. The state lives in
 * CalendarViewModel (selected month, selected date, grid position, theme). LiveData observers
 * react to its changes by refreshing the adapters, and any change of month runs requestData and
 * then setUpRvMonthContent. onViewCreated must build the view models and adapters before the
 * observers and listeners use them. checkScrollableForContent moves rltContainer into or out of
 * the nested scroll view, and scrollToItem checks that parent before it scrolls the list.
 */
package com.fenbevik.diary.views.calendar

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbevik.diary.R
import com.fenbevik.diary.common.DAYS_TO_RELOAD_JSON_JAPAN_HOLIDAY
import com.fenbevik.diary.common.clearTime
import com.fenbevik.diary.common.formatDateTimeWithCurrentLanguage
import com.fenbevik.diary.common.getCurrentLanguageSetting
import com.fenbevik.diary.common.getFormatMonthYear
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.common.getNumberDisPlayLine
import com.fenbevik.diary.common.getStringDateTimeForCalendar
import com.fenbevik.diary.common.isOverDays
import com.fenbevik.diary.common.onClick
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.common.showConfirmDialogCustom
import com.fenbevik.diary.common.smoothScrollToPositionWithOffset
import com.fenbevik.diary.common.touchToChangeColorFilter
import com.fenbevik.diary.common.Languages
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.RemovedAdsState
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.databinding.FragmentCalendarBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.viewmodels.DataBaseViewModel
import com.fenbevik.diary.views.activities.MainActivity
import com.fenbevik.diary.views.adapters.DiaryAdapter
import com.fenbevik.diary.views.adapters.StickHeaderItemDecoration
import com.fenbevik.diary.views.fragment.BaseFragment
import com.fenbevik.diary.views.widgets.SwipeRecyclerView
import java.util.Calendar
import kotlin.math.abs
import org.threeten.bp.YearMonth

/**
 * Acts as the gesture listener of the day grid, so swipes and taps on rvDaysInMonth arrive in the
 * onSwipe and onItem methods below.
 */
class CalendarFragment : BaseFragment(), SwipeRecyclerView.GestureListener {
    companion object {
        /**
         * Offset used by scrollToItem: after a jump of 20 or more rows it snaps to 10 rows from
         * the target, so the smooth scroll covers only those last rows.
         */
        private const val DISTANCE_MAX_SMOOTH = 10
        fun getInstance(): CalendarFragment {
            return CalendarFragment()
        }
    }

    private lateinit var binding: FragmentCalendarBinding
    /**
     * Set in onViewCreated; reading it or any other lateinit field before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mViewModel: CalendarViewModel
    private lateinit var mDBViewModel: DataBaseViewModel
    /**
     * Set by the Today button and read in the monthAndYearChanged observer, which scrolls to today
     * once the new month's data arrives and then clears it, so later month changes do not scroll.
     */
    internal var isClickToday = false
    private lateinit var mWeekDaysAdapter: WeekDaysAdapter
    private lateinit var mDiaryDayAdapter: DiaryDayAdapter
    private lateinit var mDiaryInMonthAdapter: DiaryAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are built directly from the application, so each view creation gets
        // fresh instances.
        this.mViewModel = CalendarViewModel(requireActivity().application)
        this.mDBViewModel = DataBaseViewModel(requireActivity().application)
        // initViews must come first because the observers and listeners use the adapters it
        // creates.
        initViews()
        initObservers()
        initListeners()
        setUpTheme()
        // Holidays are loaded only when the language setting's country matches the Japanese entry.
        if (activity?.let { it.getCurrentLanguageSetting() }?.country == Languages.JP.country)
            loadJapanHoliday()
    }

    private fun initViews() {
        setSizeForSelectMonth()
        //week days adapter
        mWeekDaysAdapter = WeekDaysAdapter(
            mViewModel.getListOfWeekDays(mViewModel.currentStartDayOfWeek).toMutableList(),
            requireContext()
        )
        binding.rvWeekDays.adapter = mWeekDaysAdapter
        // Seven columns, one for each weekday.
        binding.rvWeekDays.layoutManager = GridLayoutManager(requireContext(), 7)

        //days in month adapter
        mDiaryDayAdapter = DiaryDayAdapter(ArrayList<DiaryDay>().apply {
            // Seeds the grid; later month and data changes replace it through refresh.
            this.addAll(mViewModel.generateDaysDataForThisMonth())
        }, requireContext())
        binding.rvDaysInMonth.adapter = mDiaryDayAdapter
        binding.rvDaysInMonth.layoutManager = GridLayoutManager(
            context,
            7,
            GridLayoutManager.VERTICAL,
            false
        )

        //current date with out time
        val cal = Calendar.getInstance()
        // Today in UTC with the time cleared, kept as the selected date so the grid and list start
        // on today.
        val currentClearDate = cal.getInstantCalendarUTC().clearTime().timeInMillis
        mViewModel.saveCurrentDate(currentClearDate)

        //content in month
        mDiaryInMonthAdapter = DiaryAdapter(context)
        binding.rvMonthContent.adapter = mDiaryInMonthAdapter
        // add sticky item
        binding.rvMonthContent.addItemDecoration(StickHeaderItemDecoration(mDiaryInMonthAdapter))
        val linearLayoutManager = LinearLayoutManager(requireContext())
        // setup layout manager
        mLayoutManager = linearLayoutManager
        mDiaryInMonthAdapter.setRecyclerView(binding.rvMonthContent, mLayoutManager)
        binding.rvMonthContent.layoutManager = linearLayoutManager

        // The list is built from the same diaries passed to bindData for the grid.
        mViewModel.requestData() { listDiaries ->
            mViewModel.bindData(listDiaries)
            setUpRvMonthContent(listDiaries)
        }
        binding.tvCurrentDate.text = context?.let {
            it.getFormatMonthYear(
                mViewModel.selectedMonth
            )
        }

        //check have scrollable
        binding.rvDaysInMonth.postDelayed({
            checkScrollableForContent()
        }, 200)
    }

    private fun initObservers() {
        context?.let { context ->
            mViewModel.mCurrentDisPlayNumberLine.observe(viewLifecycleOwner) { item ->
                mDiaryInMonthAdapter.setLineNumberDisplay(
                    requireContext().getNumberDisPlayLine(
                        item
                    )
                )
            }
        }
        // A month change regenerates the grid, then reloads the diaries and rebuilds the list,
        // which holds the header positions that scrollToItem looks up.
        mViewModel.monthAndYearChanged.observe(viewLifecycleOwner) { currentMonth ->
            binding.tvCurrentDate.text = context?.let { it.getFormatMonthYear(currentMonth) }
            val listDay = mViewModel.generateDaysDataForThisMonth()
            mDiaryDayAdapter.refresh(listDay)

            mViewModel.requestData() { listDiaries ->
                setUpRvMonthContent(listDiaries)
                mViewModel.bindData(listDiaries)
                if (isClickToday) {
                    // Scrolls only after setUpRvMonthContent, so the header for today already
                    // exists in the new list.
                    scrollToItem(Calendar.getInstance().getInstantCalendarUTC().clearTime().timeInMillis)
                    isClickToday = false
                }
            }
        }
        // A new holiday list only triggers updateData; the holiday values are not read here.
        mViewModel.holidayList.observe(viewLifecycleOwner) { holidayList ->
            mViewModel.updateData()
        }
        // Runs when the repository's diary list changes, for example after deleteDiaryById. The
        // month is fetched again through requestData, so the emitted list is not used directly.
        mViewModel.mRepository.mListDiariesLiveData.observe(viewLifecycleOwner) { listDiaries ->
            mViewModel.requestData() { listDiaries ->
                setUpRvMonthContent(listDiaries)
            }
            mViewModel.updateData()
        }
        // After each refresh the selection is set again from the view model's position.
        mViewModel.mDiaryDayList.observe(viewLifecycleOwner) { list ->
            mDiaryDayAdapter.refresh(list)
            mDiaryDayAdapter.selectItem(mViewModel.getCurrentSelectedItemPosition())
        }
        mViewModel.mWeekDaysOrder.observe(viewLifecycleOwner) { weekDaysList ->
            mWeekDaysAdapter.updateData(weekDaysList.toMutableList())
        }
        mViewModel.selectedDate.observe(viewLifecycleOwner) {
            mDiaryDayAdapter.selectItem(mViewModel.getCurrentSelectedItemPosition())
        }
        mViewModel.startDayOfWeek.observe(viewLifecycleOwner) { startDayOfWeek ->
            mViewModel.setStartDayOfWeek(startDayOfWeek)
        }
        mViewModel.currentTheme.observe(viewLifecycleOwner) {
            mWeekDaysAdapter.notifyDataSetChanged()
            mDiaryDayAdapter.notifyDataSetChanged()
            mDiaryInMonthAdapter.applyTheme(ThemeColorModel.getCurrentTheme(requireContext()))
            setUpTheme()
        }
    }

    /**
     * Finds the adapter position of the header for the date timeTS. Long jumps snap close first
     * and then scroll smoothly. For example, with the first visible row at 50 and the target at 5
     * it snaps to 15; with the first visible row at 5 and the target at 50 it snaps to 40.
     */
    internal fun scrollToItem(timeTS: Long) {
        //scroll to the header of the given date
        val position = mDiaryInMonthAdapter.getPositionOfHeaderByDate(
            timeTS = timeTS,
            formatHeaderTime = requireContext().getStringDateTimeForCalendar()
        )
        val layoutManager = binding.rvMonthContent.layoutManager as? LinearLayoutManager
        val myFirstPosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        // -1 means there is no LinearLayoutManager or no visible row, so the method returns
        // without scrolling.
        if (myFirstPosition == -1) return
        // Jumps shorter than 20 rows skip the snap and use only the smooth scroll.
        if (abs(myFirstPosition - position) >= 20) {
            if (myFirstPosition > position) {
                binding.rvMonthContent.scrollToPosition(position + DISTANCE_MAX_SMOOTH)
            } else binding.rvMonthContent.scrollToPosition(position - DISTANCE_MAX_SMOOTH)
        }

        // The smooth scroll waits 100 ms so the snap above can lay out first. It is skipped when
        // rltContainer sits inside the NestedScrollView nsvContainer, because then the outer view
        // scrolls and not the list.
        Handler(Looper.getMainLooper()).postDelayed({
            if (binding.rltContainer.parent !is NestedScrollView) {
                binding.rvMonthContent.smoothScrollToPositionWithOffset(position)
            }
        }, 100)
        // Closes any opened item in the list, with an empty completion callback.
        mDiaryInMonthAdapter.closeOpeningItem { }

    }

    private fun initListeners() {
        binding.rvDaysInMonth.setGestureListener(this)
        binding.ivPreviousMonth.onClick {
            mViewModel.goPreviousMonth()
        }

        binding.ivNextMonth.onClick {
            mViewModel.goNextMonth()
        }

        // Opens the month/year picker on the current selection. A picked month goes through
        // setMonthYear, which the monthAndYearChanged observer then handles.
        binding.tvCurrentDate.setOnClickListener {
            val monthNow = mViewModel.selectedMonth.monthValue
            val yearNow = mViewModel.selectedMonth.year
            val pickerDialog = MonthYearPickerDialog.newInstance(
                monthNow,
                -1,
                yearNow,
                requireContext().getCurrentLanguageSetting().country
            )
            pickerDialog.show(requireActivity().supportFragmentManager, "")
            pickerDialog.setListener { _, year, monthOfYear, _ ->
                val selectYearMonth =
                    YearMonth.of(year, monthOfYear)
                mViewModel.setMonthYear(selectYearMonth)
            }
        }
        // Scrolls now within the list already shown. The flag makes the month observer scroll
        // again once the month's data has been reloaded.
        binding.tvToday.setOnClickListener {
            isClickToday = true
            val yearToday = mViewModel.today.year
            val monthToday = mViewModel.today.monthValue
            val currentMonth = YearMonth.of(yearToday, monthToday)
            mViewModel.setMonthYear(currentMonth)

            // set current date to init calendar
            val cal = Calendar.getInstance()
            val currentClearDate = cal.getInstantCalendarUTC().clearTime().timeInMillis
            mViewModel.saveCurrentDate(currentClearDate)
            //scroll to current date
            scrollToItem(currentClearDate)
        }
        // On delete the diary is removed only after the confirm dialog's positive button. Any
        // other action opens the editor for that id.
        mDiaryInMonthAdapter.setCallBack { id, _, isDelete ->
            if (isDelete) {
                val context = requireActivity()
                val msg = getString(R.string.DL01DeleteConfirmMessage)
                val okText = getString(R.string.delete)
                val cancelText = getString(R.string.cancel)
                context.showConfirmDialogCustom(
                    msg, okText, cancelText,
                    callbackPositive = {
                        mViewModel.deleteDiaryById(id)
                    })
            } else {
                (activity as? MainActivity)?.openInput(
                    id
                )
            }
        }
    }

    /**
     * Keeps only the selected month's diaries. With none, the list is hidden and the fixed header
     * shows the first day of the month, formatted with the calendar's date pattern.
     */
    internal fun setUpRvMonthContent(listDiary: List<DiaryEntity>) {
        context?.let {
            val date = it.getStringDateTimeForCalendar()
            val data = mViewModel.filterCurrentMonthData(listDiary)
            if (data.isNullOrEmpty()) {
                binding.rvMonthContent.visibility = View.GONE
                val cal: Calendar = Calendar.getInstance()
                val day = mViewModel.selectedMonth.atDay(1).dayOfMonth
                // java.util.Calendar months start at 0, so a YearMonth with monthValue 3 becomes
                // month 2.
                val month = mViewModel.selectedMonth.monthValue - 1
                val year = mViewModel.selectedMonth.year
                cal.set(year, month, day)
                binding.icTimeHeader.tvTimeHeaderItem.text =
                    it.formatDateTimeWithCurrentLanguage(cal.time, date)
                binding.noDataLayoutContainer.visibility = View.VISIBLE
            } else {
                binding.rvMonthContent.visibility = View.VISIBLE
                binding.noDataLayoutContainer.visibility = View.GONE
                mDiaryInMonthAdapter.setListDiaries(data, date)
            }
        }

    }

    /**
     * The stored value is the time of the last JSON load; 0 means no load yet. The JSON is loaded
     * again when there is no load yet or the last one is older than
     * DAYS_TO_RELOAD_JSON_JAPAN_HOLIDAY days; otherwise the view model's getListJapanHoliday is
     * used.
     */
    private fun loadJapanHoliday() {
        val sharedPref = PrefUtils(requireContext())
        val keyGetJapanHolidayJson = "KEY_GET_JAPAN_HOLIDAY_JSON_DATE"
        val getJapanHolidayJsonDate: Long =
            sharedPref.getValue(keyGetJapanHolidayJson, 0L)
        if (getJapanHolidayJsonDate == 0L || getJapanHolidayJsonDate.isOverDays(DAYS_TO_RELOAD_JSON_JAPAN_HOLIDAY)) {
            mViewModel.loadJapanHolidayJson()
        } else {
            mViewModel.getListJapanHoliday()
        }
    }

    /**
     * Colors the toolbar, the month picker and the list from the current theme. The MonotoneBlack
     * theme uses white for the icons and the Today text; every other theme uses its tab bar icon
     * color.
     */
    private fun setUpTheme() {
        val themeColors = ThemeColorModel.getCurrentTheme(requireContext())
        val navigationTabBarIconColor = if (ThemeColorModel.getCurrentOrdinalTheme(requireContext())
            == ThemeColorEnum.MonotoneBlack.ordinal
        ) {
            Color.WHITE
        } else {
            themeColors.tabbar.barIconColor.color
        }
        binding.toolBarContainer.setBackgroundColor(themeColors.tabbar.barBackgroundColor.color)
        binding.tvToday.setBackgroundColor(themeColors.tabbar.barBackgroundColor.color)
        binding.tvToday.setTextColor(navigationTabBarIconColor)
        val drawableBackground = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.custom_background_date_picker_fragment_calendar
        ) as GradientDrawable
        // Changes the color of the date picker background drawable before it is set on
        // tvCurrentDate.
        drawableBackground.setColor(themeColors.tabbar.barSelectedDateBackgoundColor.color)
        binding.monthPickerContainer.setBackgroundColor(themeColors.tabbar.barBackgroundColor.color)
        binding.tvCurrentDate.background = drawableBackground
        binding.tvCurrentDate.setTextColor(themeColors.tabbar.barSelectedDateTextColor.color)
        setUpColorIvNextAndPreviousMonth(
            navigationTabBarIconColor,
            themeColors.tabbar.barIconSelectedColor.color
        )

        // diary and no data layout
        binding.rvMonthContent.setBackgroundColor(themeColors.common.backgroundColor.color)
        binding.icTimeHeader.tvTimeHeaderItem.setTextColor(themeColors.common.headerTextColor.color)
        binding.icTimeHeader.tvTimeHeaderItem.setBackgroundColor(themeColors.common.headerViewBackgroundColor.color)
        binding.noDataLayoutContainer.setBackgroundColor(themeColors.common.backgroundColor.color)
        binding.tvNoData.setTextColorWithOpacity(themeColors)

    }

    /**
     * Both arrows get the normal color now, and touchToChangeColorFilter receives the normal and
     * selected colors.
     */
    private fun setUpColorIvNextAndPreviousMonth(
        navigationTabBarIconColor: Int,
        barSelectedColor: Int
    ) {
        binding.ivNextMonth.setColorFilter(navigationTabBarIconColor)
        binding.ivPreviousMonth.setColorFilter(navigationTabBarIconColor)
        binding.ivNextMonth.touchToChangeColorFilter(
            navigationTabBarIconColor,
            barSelectedColor
        )
        binding.ivPreviousMonth.touchToChangeColorFilter(
            navigationTabBarIconColor,
            barSelectedColor
        )
    }

    /**
     * Reads the year, month and day of the stored UTC-midnight date in UTC, then sets them on a
     * default-time-zone Calendar. Calendar.set(year, month, day) leaves the hour, minute and
     * second unchanged, so the result is that calendar day in local time at the current time of
     * day.
     */
    fun getCurrentSelectedDate(): Long {
        val currentCal = Calendar.getInstance().getInstantCalendarUTC()
        currentCal.timeInMillis = mViewModel.currentSelectedDate
        val day = currentCal.get(Calendar.DAY_OF_MONTH)
        val month = currentCal.get(Calendar.MONTH)
        val year = currentCal.get(Calendar.YEAR)
        val cal = Calendar.getInstance()
        cal.set(year, month, day)
        return cal.timeInMillis
    }

    /**
     * Estimates the screen's content height. The grid height is three rows of width/7 when the
     * width is above dp480, and six rows otherwise. For example, with width 1080 and dp480 at 1440
     * px the grid gets 154 * 6 = 924 px. The 90 dp ad space is added unless the stored ad state is
     * CHECKED_PURCHASED.
     */
    private fun checkScrollableForContent() {
        val displayMetrics = resources.displayMetrics
        val marginBottomDp60 = resources.getDimension(R.dimen.dp60)
        val marginBottomDp16 = resources.getDimension(R.dimen.dp16)
        val heightCellDp = resources.getDimension(R.dimen.dp48)
        val heightAdsDp90 =
            if (PrefUtils(requireContext()).getValue(
                    "KEY_REMOVED_ADS_STATE",
                    RemovedAdsState.NOT_CHECK.value
                ) != RemovedAdsState.CHECKED_PURCHASED.value
            ) resources.getDimension(R.dimen.dp90).toInt() else 0
        val heightRvDayInMonth: Int = if (displayMetrics.widthPixels
            > resources.getDimension(R.dimen.dp480)
        ) {
            (displayMetrics.widthPixels / 7) * 3
        } else (displayMetrics.widthPixels / 7) * 6
        val dp100 = resources.getDimension(R.dimen.dp100)

        // estimated height of the calendar content
        val estimateTotalHeightView = heightCellDp + marginBottomDp16 + marginBottomDp60 +
                heightAdsDp90 + heightRvDayInMonth + dp100
        // When the estimate is taller than the display, rltContainer goes into nsvContainer so the
        // whole page scrolls.
        val isScrollable = (estimateTotalHeightView > displayMetrics.heightPixels)
        // remove rltContainer from parent
        (binding.rltContainer.parent as? ViewGroup)?.removeView(binding.rltContainer)
        if (isScrollable) {
            binding.nsvContainer.visibility = View.VISIBLE
            binding.nsvContainer.addView(binding.rltContainer)
            binding.nsvContainer.scrollTo(0, 0)
        } else {
            // add into root view
            binding.nsvContainer.visibility = View.GONE
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            // In the root layout the container is placed below the separator and fills the rest of
            // the screen.
            params.addRule(RelativeLayout.BELOW, binding.separator.id)
            binding.rltContainer.layoutParams = params
            binding.rootViewCalendarFragment.addView(binding.rltContainer)
        }
    }

    /**
     * After a rotation or size change the picker is resized, and after 200 ms the scroll layout is
     * decided again. The list adapter is set again so the list is laid out anew.
     */
    override fun onChangeOrientationOrSizeScreen() {
        super.onChangeOrientationOrSizeScreen()
        setSizeForSelectMonth()
        binding.rvMonthContent.postDelayed({
            checkScrollableForContent()
            //set data for mRecyclerView's adapter
            mDiaryDayAdapter.notifyDataSetChanged()
            binding.rvMonthContent.adapter = mDiaryInMonthAdapter
        }, 200)
    }

    /**
     * A left swipe goes to the previous month and a right swipe goes to the next one.
     */
    override fun onSwipeLeft() {
        mViewModel.goPreviousMonth()
    }

    override fun onSwipeRight() {
        mViewModel.goNextMonth()
    }

    /**
     * Opens the editor for a new entry on the selected date; position is not used.
     */
    override fun onItemDoubleClick(position: Int) {
        (activity as MainActivity).openInput(null, getCurrentSelectedDate())
    }

    /**
     * Selects the long-pressed day, saves it and scrolls to it, then opens a new entry for that
     * date.
     */
    override fun onItemLongClick(position: Int) {
        val item = mDiaryDayAdapter.getItem(position) ?: return
        mViewModel.currentPos = position
        mViewModel.saveCurrentDate(item.startTS)
        //scroll to current date
        scrollToItem(item.startTS)
        mDiaryDayAdapter.selectItem(position)
        (activity as MainActivity).openInput(null, getCurrentSelectedDate())
    }

    /**
     * Selects the tapped day's date and scrolls the list to it; the grid highlight follows through
     * the selectedDate observer.
     */
    override fun onItemOnClick(position: Int) {
        val item = mDiaryDayAdapter.getItem(position) ?: return
        mViewModel.saveCurrentDate(item.startTS)
        //scroll to current date
        scrollToItem(item.startTS)
        mViewModel.currentPos = position
    }

    /**
     * Uses integer division, so a 1080 px wide screen gives 3240 / 7 = 462 px.
     */
    private fun setSizeForSelectMonth() {
        binding.monthPickerContainer.layoutParams.width =
            3 * resources.displayMetrics.widthPixels / 7
    }
}
