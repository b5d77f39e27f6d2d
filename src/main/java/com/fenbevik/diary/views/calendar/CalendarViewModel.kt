/*
 * Builds the day cells for a month calendar grid and marks which cells have diary content or a
 * Japanese holiday. generateDays fills three lists: the trailing days of the previous month, the
 * days of the selected month, and the leading days of the next month. Their lengths depend on
 * currentStartDayOfWeek, and each cell carries UTC-midnight start and end timestamps. requestData
 * reads diaries over the span of those cells, and bindData matches each diary's timestamp against
 * the cells before posting the result to mDiaryDayList. Holiday dates come from the database or
 * from a network JSON map. They are stored as UTC-midnight timestamps in holidayList, which
 * bindData compares with each cell's startTS. The cell lists are lateinit, so
 * generateDaysDataForThisMonth must run before requestData, bindData, filterCurrentMonthData or
 * getCurrentSelectedItemPosition.
 */
package com.fenbevik.diary.views.calendar

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenbevik.diary.common.INDEX_DEFAULT_NUMBER_LINE
import com.fenbevik.diary.common.ONE_DAY_MS_MINUS_ONE_MILLISECOND
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenbevik.diary.R
import com.fenbevik.diary.common.Languages
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.SharedPreferenceLiveData
import com.fenbevik.diary.common.clearTime
import com.fenbevik.diary.common.getCurrentLanguageSetting
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.common.intLiveData
import com.fenbevik.diary.common.mapToDayOfWeek
import com.fenbevik.diary.data.AppDatabase
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.data.Repository
import com.fenbevik.diary.network.ApiBuilder
import com.fenbevik.diary.network.ApiCallback
import com.fenbevik.diary.network.ApiInterface
import com.fenbevik.diary.network.JapanHolidayEntity
import com.fenbevik.diary.network.onFail
import com.fenbevik.diary.network.onSuccess
import com.fenbevik.diary.network.pushApiTask
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CalendarViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Built from the DAO of the shared database instance. Every read and write in this class, for
     * diaries and for holidays alike, goes through this repository.
     */
    val mRepository: Repository = AppDatabase.getDatabase(application).diaryDao().run { Repository(this) }
    /**
     * Starts at the current month. goPreviousMonth and goNextMonth keep it between January 1900
     * and December 2079, and setMonthYear assigns it directly.
     */
    var selectedMonth: YearMonth = YearMonth.from(LocalDate.now())
    val today: LocalDate = LocalDate.now()
    var currentPos = 0
    /**
     * Compared for exact equality with each cell's startTS, so it only matches a cell when it
     * holds a UTC-midnight timestamp produced the same way as the cells.
     */
    var currentSelectedDate = 0L
    val monthAndYearChanged = MutableLiveData<YearMonth>()
    private val mContext = application.applicationContext
    private val mPrefUtils = PrefUtils.getInstance(mContext)
    val mDiaryDayList = MutableLiveData<List<DiaryDay>>()
    val mWeekDaysOrder = MutableLiveData<List<DayOfWeek>>()
    /**
     * The stored preference is an ordinal, converted with mapToDayOfWeek. The default is 0, Sunday,
     * as for startDayOfWeek below.
     */
    var currentStartDayOfWeek: DayOfWeek = (mPrefUtils.getValue("KEY_SETTING_START_DAY_OF_WEEK", 0)).mapToDayOfWeek()
    /**
     * Emits only when saveCurrentDate receives a value different from currentSelectedDate.
     */
    val selectedDate = MutableLiveData<Long>()
    /**
     * UTC-midnight timestamps, one per holiday. bindData reads it only when the language setting
     * is JP.
     */
    val holidayList = MutableLiveData<List<Long>>()
    /**
     * Assigned only in generateDays. Reading any of these three lists before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lastMonth: List<DiaryDay>
    private lateinit var thisMonth: List<DiaryDay>
    private lateinit var nextMonth: List<DiaryDay>

    /** We need to declare variable which contains data that stored in sharedPreferences */
    lateinit var currentTheme: SharedPreferenceLiveData<Int>
    lateinit var mCurrentDisPlayNumberLine: SharedPreferenceLiveData<Int>
    lateinit var startDayOfWeek: SharedPreferenceLiveData<Int>

    init {
        initValues()
        initValueDisPlayLineNumber()
    }

    private fun initValueDisPlayLineNumber() {
        // Define about display number line on one row of week bar
        mCurrentDisPlayNumberLine = mContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).intLiveData(
            "KEY_SETTING_NUMBER_DISPLAY_LINE", INDEX_DEFAULT_NUMBER_LINE)
    }

    /**
     * Reads diaries from the first displayed cell's start to the last displayed cell's end. The
     * callback runs inside viewModelScope, and a null repository result reaches it as an empty
     * list.
     */
    fun requestData(cb: (List<DiaryEntity>) -> Unit) {

        viewModelScope.launch {
            // When the month starts exactly on the start day, there is no leading padding, so the
            // span begins at day 1 of thisMonth. Example: March 2024 starts on a Friday; with a
            // Sunday start the first cell is 25 February.
            val startDay = (if (lastMonth.isNotEmpty()) lastMonth else thisMonth).first().startTS
            val endDay = (if (nextMonth.isNotEmpty()) nextMonth else thisMonth).last().endTS
            val result = mRepository.getDiariesDataInPeriod(startDay, endDay)
            cb(result.orEmpty())
        }
    }

    private fun initValues() {

        currentTheme = (mContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE)).intLiveData("KEY_THEME_COLOR_INDEX", 0)
        startDayOfWeek = (mContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE)).intLiveData("KEY_SETTING_START_DAY_OF_WEEK", 0)
    }

    fun updateData() {
        requestData { listData ->
            bindData(listData)
        }
    }

    /**
     * Both bounds are strict, so the valid range is January 1900 through December 2079.
     */
    private fun isValidYearMonth(): Boolean {
        return selectedMonth.isBefore(YearMonth.of(2080, 1)) && selectedMonth.isAfter(YearMonth.of(1899, 12))
    }


    /**
     * All three lists are rebuilt from selectedMonth and currentStartDayOfWeek. Any cached
     * isSelected flags are recomputed here from currentSelectedDate.
     */
    private fun generateDays() {
        val dayOfMonth = 1
        val firstDayOfThisMonth = selectedMonth.atDay(dayOfMonth).dayOfWeek
        val lastDayOfThisMonth = selectedMonth.atEndOfMonth().dayOfWeek

        thisMonth = getListDaysInCurrentMonth(selectedMonth)
        lastMonth = getListDaysBeforeStartDay(firstDayOfThisMonth)
        nextMonth = getListDaysAfterEndDay(lastDayOfThisMonth)
    }

    /**
     * The padding makes the combined list fill whole weeks, so its size is always a multiple of
     * seven.
     */
    fun generateDaysDataForThisMonth(): List<DiaryDay> {
        generateDays()
        return lastMonth + thisMonth + nextMonth
    }

    /**
     * The month is moved first and then checked. If it falls outside the range, the step is undone
     * and monthAndYearChanged does not emit.
     */
    fun goPreviousMonth() {
        selectedMonth = selectedMonth.minusMonths(1)
        if (isValidYearMonth()) {
            monthAndYearChanged.value = selectedMonth
        } else {
            selectedMonth = selectedMonth.plusMonths(1)
        }
    }

    fun goNextMonth() {
        selectedMonth = selectedMonth.plusMonths(1)
        if (isValidYearMonth()) {
            monthAndYearChanged.value = selectedMonth
        } else {
            selectedMonth = selectedMonth.minusMonths(1)
        }
    }


    /**
     * @param monthYear, YearMonth
     * @see    setMonthYear is used to set the current month.
     */
    fun setMonthYear(monthYear: YearMonth) {
        // Set new month and year only if it is different to current
        if (selectedMonth != monthYear) {
            selectedMonth = monthYear
            monthAndYearChanged.value = selectedMonth
        }
    }

    /**
     * currentStartDayOfWeek must be assigned before the grid is regenerated, because the padding
     * counts read it. updateData then re-marks content asynchronously, so the first posted grid
     * carries no content flags.
     */
    fun setStartDayOfWeek(dayOfWeekValue: Int) {
        val newDayOfWeek = dayOfWeekValue.mapToDayOfWeek()
        if (newDayOfWeek != currentStartDayOfWeek) {        // Only update if the saved value is different to old one
            mWeekDaysOrder.value = getListOfWeekDays(newDayOfWeek)
            currentStartDayOfWeek = newDayOfWeek
            mDiaryDayList.value = generateDaysDataForThisMonth()        // New calendar content will reflect the new setting
            updateData()
        }
    }

    /**
     * Only records and publishes the date. The cells' isSelected flags stay as they are until the
     * grid is generated again.
     */
    fun saveCurrentDate(date: Long) {
        if (currentSelectedDate != date) {
            currentSelectedDate = date
            selectedDate.value = date
        }
    }

    fun deleteDiaryById(idDiary: Long) = viewModelScope.launch { mRepository.deleteDiaryById(idDiary) }

    /**
     * Loads holidays from the database only for the JP language and only when none are loaded yet.
     * A null result leaves holidayList unchanged.
     */
    fun getListJapanHoliday() {
        if (mContext.getCurrentLanguageSetting() == Languages.JP) {
            if (holidayList.value.isNullOrEmpty()) {
                viewModelScope.launch {
                    val listHoliday = mRepository.getDataJapanHoliday()
                    if (listHoliday != null) {
                        holidayList.value = listHoliday.map { it.date }
                    }
                }
            }
        }
    }

    /**
     * Every cell is first reset to no content. A cell is then marked when any diary's
     * lastModifiedDairyTime lies within its inclusive start and end range and that diary has text
     * or a non-empty image map. The work is one pass over all diaries for each cell.
     */
    fun bindData(listData: List<DiaryEntity>?) {
        val displayDays = (lastMonth + thisMonth + nextMonth).toMutableList()
        if (listData.isNullOrEmpty()) {
            for (i in displayDays.indices)
                displayDays[i] = displayDays[i].copy(isContainContent = false)
        } else {
            for (i in displayDays.indices) {
                displayDays[i] = displayDays[i].copy(isContainContent = false)

                for (diary in listData) {
                    if (!(displayDays[i].startTS > diary.lastModifiedDairyTime ||
                                displayDays[i].endTS < diary.lastModifiedDairyTime)
                    ) {
                        if ((diary.diaryContent.isNotEmpty()) || (diary.indexAndImageUri?.isNotEmpty() == true)) {
                            displayDays[i] = displayDays[i].copy(isContainContent = true)
                        }
                    }
                }
            }
        }

        if (mContext.getCurrentLanguageSetting() == Languages.JP && !holidayList.value.isNullOrEmpty()) {
            for (date in displayDays.indices) {
                for (dateLong in holidayList.value!!) {
                    // Exact equality works because holiday timestamps and cell starts are both UTC
                    // midnight. A holiday stored with any other time of day would never match.
                    if (displayDays[date].startTS == dateLong) {
                        displayDays[date] = displayDays[date].copy(isJapaneseHoliday = true)
                    }
                }
            }
        }
        mDiaryDayList.value = displayDays
    }

    /**
     * dayType is the DayOfWeek value, from 1 for Monday to 7 for Sunday. DayOfWeek.plus wraps
     * around, so day 3 of March 2024 is Friday plus 2, which is Sunday, giving 7.
     */
    private fun getListDaysInCurrentMonth(selectedMonth: YearMonth): List<DiaryDay> {
        val listDay = mutableListOf<DiaryDay>()

        val currentDayOfWeek = selectedMonth.atDay(1).dayOfWeek
        val lastDayOfMonth = selectedMonth.lengthOfMonth()

        for (i in 0 until lastDayOfMonth) {
            val day = selectedMonth.atDay(i + 1)

            /** In UTC to get timestamp for startDay and endDay */
            val timestampUTC = Calendar.getInstance().getInstantCalendarUTC()

            // Calendar months start at 0 while LocalDate months start at 1, hence the minus one.
            timestampUTC.set(day.year, day.monthValue - 1, day.dayOfMonth)
            timestampUTC.clearTime()

            val startDayOfDay = timestampUTC.timeInMillis
            // One day in ms minus 1, so endTS is the last millisecond of the same UTC day.
            // Adjacent cells never overlap.
            val endDayOfDay = startDayOfDay + ONE_DAY_MS_MINUS_ONE_MILLISECOND

            val isSelected = (startDayOfDay == currentSelectedDate)
            listDay.add(DiaryDay(dayNumber = i + 1, dayType = currentDayOfWeek.plus(i.toLong()).value, startTS = startDayOfDay, endTS = endDayOfDay, isSelected = isSelected, onThisMonth = true))
        }
        return listDay
    }


    /***
     * @return List<DiaryDay>
     * @USE is got current month , but days is display out lined.
     */

    private fun getListDaysBeforeStartDay(firstDayOfThisMonth: DayOfWeek): List<DiaryDay> {
        // Walks backwards from the previous month's last day and inserts each cell at index 0, so
        // the list ends up in ascending order. Example: for March 2024, i = 0 gives 29 February
        // with dayType Friday minus 1, which is Thursday (4).
        val listDayBefore = mutableListOf<DiaryDay>()
        val daysBefore = numberOfDaysBeforeStartDay()
        if (daysBefore == 0) return listDayBefore


        val lastMonth = selectedMonth.minusMonths(1)
        for (i in 0 until daysBefore) {
            val previousMonthLastDay = lastMonth.lengthOfMonth()
            val previousMonthDay = lastMonth.atDay(previousMonthLastDay - i)

            /** In UTC to get timestamp for startDay and endDay */
            val timestampUTC = Calendar.getInstance().getInstantCalendarUTC()

            timestampUTC.set(previousMonthDay.year, previousMonthDay.monthValue - 1, previousMonthDay.dayOfMonth)
            timestampUTC.clearTime()

            val startDayOfDay = timestampUTC.timeInMillis
            val endDayOfDay = startDayOfDay + ONE_DAY_MS_MINUS_ONE_MILLISECOND

            val isSelected = (startDayOfDay == currentSelectedDate)
            listDayBefore.add(0, DiaryDay(dayNumber = previousMonthLastDay - i, dayType = firstDayOfThisMonth.minus((i + 1).toLong()).value, startTS = startDayOfDay, endTS = endDayOfDay, isSelected = isSelected, onThisMonth = false))
        }
        return listDayBefore
    }

    /**
     * Takes days 1 to daysAfter of the following month. Each dayType counts forward from the
     * weekday of this month's last day, so that day's weekday plus one is the first.
     */
    private fun getListDaysAfterEndDay(lastDayOfThisMonth: DayOfWeek): List<DiaryDay> {
        val listDaysAfter = mutableListOf<DiaryDay>()
        val daysAfter = numberOfDaysAfterEndDay()
        if (daysAfter == 0) return listDaysAfter


        val nextMonth = selectedMonth.plusMonths(1)
        for (i in 0 until daysAfter) {
            val nextMonthDay = nextMonth.atDay(i + 1)

            /** In UTC to get timestamp for startDay and endDay */
            val timestampUTC = Calendar.getInstance().getInstantCalendarUTC()

            timestampUTC.set(nextMonthDay.year, nextMonthDay.monthValue - 1, nextMonthDay.dayOfMonth)
            timestampUTC.clearTime()

            val startDayOfDay = timestampUTC.timeInMillis
            val endDayOfDay = startDayOfDay + ONE_DAY_MS_MINUS_ONE_MILLISECOND

            val isSelected = (currentSelectedDate == startDayOfDay)
            listDaysAfter.add(DiaryDay(dayNumber = i + 1, dayType = lastDayOfThisMonth.plus((i + 1).toLong()).value, startTS = startDayOfDay, endTS = endDayOfDay, isSelected = isSelected, onThisMonth = false))
        }
        return listDaysAfter
    }


    /***
     * @return int
     * @USE is the number of day will display in first row
     * USE method, get the first day of this month. after that minus to [currentStartDayOfWeek]
     */
    private fun numberOfDaysBeforeStartDay(): Int {
        // The ISO difference between the month's first weekday and the start day. A negative
        // difference wraps by adding 7, and zero means no padding. Example: Friday (5) with a
        // Sunday start (7) gives -2, then 5. With a Monday start (1) it gives 4.
        var daysBefore = selectedMonth.atDay(1).dayOfWeek.value - currentStartDayOfWeek.value
        if (daysBefore <= 0) {
            if (daysBefore < 0) {
                daysBefore += 7
            } else daysBefore = 0
        }
        return daysBefore
    }


    /***
     * @return int
     * @USE is the number of day will display in last row
     * USE method, get the last day of this month. after that minus to
     *      [currentStartDayOfWeek]
     */
    private fun numberOfDaysAfterEndDay(): Int {
        // The number of cells after the month's last day is how far that day sits from the end of
        // the weekday order. Example: March 2024 ends on a Sunday; with a Sunday start that is
        // index 0, so 6 April days follow, giving 5 + 31 + 6 = 42 cells.
        val order = getListOfWeekDays(currentStartDayOfWeek)
        var daysBehind = 0
        for (i in order.indices) {

            /** There is find the last day of week that in the same
             *  calendar row with last day of current month  **/
            if (selectedMonth.atEndOfMonth().dayOfWeek == order[i]) {
                daysBehind = order.lastIndex - i
                break
            }
        }
        return daysBehind
    }

    /** Move [DayOfWeek.SUNDAY] into the beginning of the list */
    fun getListOfWeekDays(startDay: DayOfWeek): List<DayOfWeek> {
        // DayOfWeek.values() runs from Monday to Sunday. Once Sunday is moved to the front,
        // rotating left by the start value lines the list up.
        val start = startDay.value
        val daysOfWeek = DayOfWeek.values().toMutableList()

        // Remove the extra element from list
        val lastDayOfWeek = daysOfWeek.removeAt(daysOfWeek.lastIndex)

        // Add the extra element to beginning of the list
        daysOfWeek.add(0, lastDayOfWeek)

        // The range 0..moveDays runs start times. Example: Wednesday (3) rotates Sunday, Monday
        // and Tuesday to the end, giving Wednesday to Tuesday. Monday (1) rotates once, giving
        // Monday to Sunday.
        if (start != DayOfWeek.SUNDAY.value) {

            // Dynamically adjust to place the starting day first
            val moveDays = start - 1
            for (i in 0..moveDays) {
                val temp = daysOfWeek.removeAt(0)
                daysOfWeek.add(temp)
            }
        }
        return daysOfWeek
    }

    /**
     * Keeps only diaries whose timestamp lies within the selected month itself, bounds included,
     * and excludes the padding days. A null list gives an empty list.
     */
    fun filterCurrentMonthData(listData: List<DiaryEntity>?): List<DiaryEntity> {
        return listData?.filter {
            it.lastModifiedDairyTime in thisMonth.first().startTS..thisMonth.last().endTS
        } ?: emptyList()
    }

    fun getCurrentSelectedItemPosition(): Int {
        val displayDays = lastMonth + thisMonth + nextMonth
        // Returns -1 when no displayed cell starts at currentSelectedDate.
        return displayDays.indexOfFirst { it.startTS == currentSelectedDate }
    }

    /**
     * The response is a map from date string to holiday name. On success the holidays are stored
     * and the device's current time is saved under the fetch-date key. On failure nothing happens.
     */
    fun loadJapanHolidayJson() {
        getJapanHolidayJson {
            onSuccess {
                it?.run {
                    val listData = arrayListOf<JapanHolidayEntity>()
                    for (item in entries) {
                        val date = convertDateStringToTimeTS(item.key) ?: 0L
                        listData.add(JapanHolidayEntity(date, item.value))
                    }
                    insertJapanHolidayDataInDb(listData)
                    PrefUtils(mContext).putValue("KEY_GET_JAPAN_HOLIDAY_JSON_DATE", Calendar.getInstance().timeInMillis)
                }
            }
            onFail { _, _ ->
            }
        }
    }

    /**
     * Parses a yyyy-MM-dd string, such as 2024-03-20, into the UTC-midnight timestamp of that
     * date. This is the same form the cells use for startTS.
     */
    private fun convertDateStringToTimeTS(dateString: String): Long? {
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val date: LocalDate = LocalDate.parse(dateString, formatter)
        /** In UTC to get timestamp for startDay and endDay */
        val timestampUTC = Calendar.getInstance().getInstantCalendarUTC()

        timestampUTC.set(date.year, date.monthValue - 1, date.dayOfMonth)
        timestampUTC.clearTime()
        return timestampUTC.timeInMillis
    }

    /**
     * Creates a new OkHttp client and Retrofit instance on every call, with 5-second connect and
     * read timeouts and full body logging. The base URL comes from a string resource.
     */
    private fun getJapanHolidayJson(action: ApiCallback<Map<String, String>?>.() -> Unit) {
        // Prepare the deserializer for making Gson
        val deserializer = ApiBuilder.Deserializer()

        // Make custom Gson for decoding network values
        val gson = GsonBuilder()
                .registerTypeAdapter(JsonObject::class.java, deserializer)
                .create()

        val client = OkHttpClient.Builder()
                .followRedirects(true)
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .build()

        // Set the base server url
        val retrofit = Retrofit.Builder()
                .baseUrl(mContext.getString(R.string.holiday_api_base_url))
                .callbackExecutor(Executors.newCachedThreadPool())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()

        // API status can be broadcasted via API Callback
        val callback = ApiCallback<Map<String, String>?>(object : TypeToken<Map<String, String>?>() {})
        // The caller's onSuccess and onFail handlers are registered on the callback here, before
        // the request is enqueued.
        callback.action()
        val builder = ApiBuilder(retrofit.create(ApiInterface::class.java), callback)
        pushApiTask(builder.api.getJapanHolidayJson()).enqueue(builder.callback)
    }

    /**
     * Runs in viewModelScope, so holidayList is set on the main thread after the insert finishes,
     * whichever thread delivered the network result.
     */
    private fun insertJapanHolidayDataInDb(listData: ArrayList<JapanHolidayEntity>) = viewModelScope.launch {
        mRepository.insertJsonJapanHoliday(listData)
        holidayList.value = listData.map { it.date }
    }
}
