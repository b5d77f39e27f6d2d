/*
 * Drives the calendar tab of MainActivity under Robolectric on a phone-sized screen and checks the
 * month grid, the entry list under it, month changes, Japanese holidays and the display settings
 * chosen in the settings tab. Each test first seeds the Room database or the preferences, then
 * calls openCalendar, which builds a new MainActivity and selects the calendar tab. The getters
 * calendar, grid and cells look up the live fragment and adapter on every access, so they always
 * read the most recently built activity. Room queries and the holiday fetch finish on other
 * threads, so assertions that depend on them come after waitFor, which alternates main-looper time
 * with real sleeps.
 */
package com.fenbevik.diary

import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.aigestudio.wheelpicker.WheelPicker
import com.fenbevik.diary.common.EXTRAS_INPUT_ENTRY_TIME
import com.fenbevik.diary.common.Languages
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.data.AppDatabase
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.network.JapanHolidayEntity
import com.fenbevik.diary.views.activities.DI01InputActivity
import com.fenbevik.diary.views.activities.MainActivity
import com.fenbevik.diary.views.calendar.CalendarFragment
import com.fenbevik.diary.views.calendar.DiaryDay
import com.fenbevik.diary.views.calendar.DiaryDayAdapter
import com.fenbevik.diary.views.widgets.CustomItemSelect
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.net.Socket
import java.net.URI
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneOffset

// A phone-sized screen, so the month list sits below the grid and scrolls on its own.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class CalendarTest {
    /**
     * Read on each access rather than stored, so every test uses the application Robolectric
     * created for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Asks AppDatabase.getDatabase on every access and does not cache the DAO in a field.
     */
    private val dao get() = AppDatabase.getDatabase(app).diaryDao()
    /**
     * Set by openCalendar. Any getter below that touches main throws until openCalendar has run.
     */
    private lateinit var main: MainActivity
    /**
     * The cast throws if the calendar tab has not been shown, because findFragmentByTag then
     * returns null.
     */
    private val calendar get() = main.supportFragmentManager.findFragmentByTag("CalendarFragment") as CalendarFragment
    private val grid get() = main.findViewById<RecyclerView>(R.id.rvDaysInMonth)
    /**
     * Rebuilds the list from the adapter on every access, so a polling lambda sees fresh data each
     * time. The !! assumes the adapter holds no null items.
     */
    private val cells: List<DiaryDay> get() = (grid.adapter as DiaryDayAdapter).run { (0 until itemCount).map { getItem(it)!! } }

    @Before
    fun start() {
        // Starts the androidx.startup provider under the app's authority so its initializers run
        // before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fenbevik.diary.androidx-startup")
        // clearAllTables runs on a separate thread because Room rejects it on the main thread.
        // join blocks until the tables are empty, before the test seeds data.
        kotlin.concurrent.thread { AppDatabase.getDatabase(app).clearAllTables() }.join()
    }

    // The app keeps dates as wall-clock time read as UTC.
    private fun utc(day: LocalDate, hour: Int = 0) = day.atTime(hour, 0).toInstant(ZoneOffset.UTC).toEpochMilli()
    /**
     * Matches a cell by its start timestamp, which is midnight of that day in UTC. Returns -1 when
     * the day is not in the grid, and cellView then fails.
     */
    private fun cell(day: LocalDate) = cells.indexOfFirst { it.startTS == utc(day) }
    /**
     * findViewHolderForAdapterPosition returns null for a cell that has not been laid out, and the
     * !! turns that into an immediate failure.
     */
    private fun cellView(day: LocalDate) = grid.findViewHolderForAdapterPosition(cell(day))!!.itemView

    /**
     * A second call in the same test replaces main with a fresh activity, and every getter follows
     * the new one.
     */
    private fun openCalendar() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tab(R.id.navigation_calendar)
    }

    private fun tab(id: Int) {
        // Setting selectedItemId goes through the navigation listener as a tap would. The idle
        // that follows lets the fragment transaction commit.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = id
        ShadowLooper.idleMainLooper()
    }

    // Room and the holiday call answer on other threads.
    private fun waitFor(done: () -> Boolean) {
        // Up to 400 rounds of 20 ms of looper time plus 30 ms of real sleep, so the wait gives up
        // after roughly 12 s of sleeping.
        repeat(400) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) // and draw
            // Once the condition holds, another 100 ms of looper time lets pending posts run
            // before the caller asserts.
            if (done()) return ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
        // Reached only when done() stayed false for every round.
        throw AssertionError("timed out")
    }

    /**
     * The event goes to the grid, the cell's parent, so the cell's left and top are added to turn
     * cell coordinates into grid coordinates. metaState is 0.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float, downTime: Long) =
        grid.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, view.left + x, view.top + y, 0))

    /**
     * Both events hit the cell's centre and share one downTime, so the grid sees a single quick
     * tap.
     */
    private fun tap(view: View) {
        val down = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, down)
        touch(view, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, down)
    }

    private fun fling(from: View, dx: Float) {
        // This is real time, so it separates the gesture from any earlier tap.
        Thread.sleep(250) // not a double tap
        val down = SystemClock.uptimeMillis()
        // The finger stays on one row, so only horizontal movement is reported. A negative dx
        // drags leftwards, and the tests use that to move to the next month.
        val y = from.height / 2f
        touch(from, MotionEvent.ACTION_DOWN, from.width / 2f, y, down)
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        // The move goes halfway and the up goes the full dx, with 20 ms of looper time between
        // steps, so the gesture has a measurable velocity.
        touch(from, MotionEvent.ACTION_MOVE, from.width / 2f + dx / 2, y, down)
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        touch(from, MotionEvent.ACTION_UP, from.width / 2f + dx, y, down)
        ShadowLooper.idleMainLooper()
    }

    /**
     * yearFirst picks the wheel order. When true, npFirst is the year and npSecond the month. When
     * false, npFirst is the month and npThird the year. Example: YearMonth.of(2030, 2) with
     * yearFirst false sets npFirst to 2 and npThird to 2030.
     */
    private fun pickMonth(month: YearMonth, yearFirst: Boolean) {
        main.findViewById<View>(R.id.tvCurrentDate).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<NumberPicker>(R.id.npFirst)!!.value = if (yearFirst) month.year else month.monthValue
        dialog.findViewById<NumberPicker>(if (yearFirst) R.id.npSecond else R.id.npThird)!!.value =
            if (yearFirst) month.monthValue else month.year
        // The positive button applies the chosen month to the calendar.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The label reads month/year without padding, for example "2/2030".
     */
    private fun shownMonth() = main.findViewById<TextView>(R.id.tvCurrentDate).text.toString()

    /**
     * Seeds three entries on the 3rd and three on the 17th of the current month, at hours 10, 11
     * and 12.
     */
    @Test
    fun monthGridMarksTodayAndEntryDaysListsThemAndOpensANewEntryForADay() {
        val month = YearMonth.now()
        val today = LocalDate.now()
        runBlocking {
            for (n in 1..3) dao.insertNewDiary(DiaryEntity("First day entry $n", utc(month.atDay(3), 9 + n)))
            for (n in 1..3) dao.insertNewDiary(DiaryEntity("Second day entry $n", utc(month.atDay(17), 9 + n)))
        }
        openCalendar()
        // The count covers every cell, including other-month cells, so this waits for both seeded
        // days to be marked.
        waitFor { cells.count { it.isContainContent } == 2 }

        // The default first day of the week is Sunday, in the header and the grid.
        val header = main.findViewById<RecyclerView>(R.id.rvWeekDays).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Sun", header.findViewById<TextView>(R.id.tvDayTitle).text)
        // The first grid cell carries dayType 7. After Monday is chosen in the settings test, it
        // carries 1.
        assertEquals(7, cells[0].dayType)
        // Only cells of this month with content are kept, giving days 3 and 17 in grid order.
        assertEquals(listOf(3, 17), cells.filter { it.isContainContent && it.onThisMonth }.map { it.dayNumber })
        // A day with entries gets a drawable behind its number.
        assertTrue(cellView(month.atDay(3)).findViewById<ImageView>(R.id.ivBgDayTitle).drawable != null)
        // When the calendar opens, today is the selected cell.
        assertTrue(cells[cell(today)].isSelected)
        assertEquals(Typeface.DEFAULT_BOLD, cellView(today).findViewById<TextView>(R.id.tvDayTitle).typeface)

        // The month's entries are listed under the grid: a header and three rows for each day.
        val list = main.findViewById<RecyclerView>(R.id.rvMonthContent)
        // Two day headers plus six entry rows make eight items.
        assertEquals(8, list.adapter!!.itemCount)
        val layout = list.layoutManager as LinearLayoutManager
        // Before any tap, the list shows its first item.
        assertEquals(0, layout.findFirstVisibleItemPosition())

        // Newest first: tapping the 3rd scrolls the list to that day's header.
        tap(cellView(month.atDay(3)))
        // Sixty steps of 50 ms give the smooth scroll three seconds of looper time.
        repeat(60) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) } // frame by frame
        assertEquals(4, layout.findFirstVisibleItemPosition())

        // A long press opens a new entry dated that day.
        val down = SystemClock.uptimeMillis()
        val day = cellView(month.atDay(17))
        touch(day, MotionEvent.ACTION_DOWN, day.width / 2f, day.height / 2f, down)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The long press starts DI01InputActivity, which Robolectric records instead of launching.
        val input = shadowOf(main).nextStartedActivity
        assertEquals(DI01InputActivity::class.java.name, input.component?.className)
        // The extra is read in the default time zone. Calendar.MONTH counts from 0, hence the + 1
        // in the comparison.
        val date = Calendar.getInstance().apply { timeInMillis = input.getLongExtra(EXTRAS_INPUT_ENTRY_TIME, 0) }
        assertEquals(listOf(month.year, month.monthValue, 17), listOf(date[Calendar.YEAR], date[Calendar.MONTH] + 1, date[Calendar.DAY_OF_MONTH]))
    }

    /**
     * Covers swiping between months, picking a month in the dialog, and the Today button.
     */
    @Test
    fun monthChangesBySwipeAndByThePickerAndTodayReturns() {
        val now = YearMonth.now()
        openCalendar()
        // Before any change, the label shows the current month.
        assertEquals("${now.monthValue}/${now.year}", shownMonth())

        // A 250 px leftward fling from day 15 of the current month moves to the next month. Day 15
        // is always inside the grid.
        fling(cellView(now.atDay(15)), -250f)
        assertEquals(now.plusMonths(1), calendar.mViewModel.selectedMonth)
        // After the swipe, the grid holds the new month, whose first own cell is day 1.
        assertEquals(1, cells.first { it.onThisMonth }.dayNumber)
        // The first rightward fling returns to the current month. The second moves one month
        // further back.
        fling(cellView(now.plusMonths(1).atDay(15)), 250f)
        fling(cellView(now.atDay(15)), 250f)
        assertEquals(now.minusMonths(1), calendar.mViewModel.selectedMonth)

        // Uses the month, day, year order that the label format implies.
        pickMonth(YearMonth.of(2030, 2), yearFirst = false)
        assertEquals("2/2030", shownMonth())
        // February 2030 starts on a Friday: five days of January come first.
        assertEquals(listOf(27, 28, 29, 30, 31, 1), cells.take(6).map { it.dayNumber })
        // February 2030 is not in a leap year, so 28 cells belong to the month.
        assertEquals(28, cells.count { it.onThisMonth })
        // Entries on 31 January and 1 February: each circle keeps its own month's colour.
        val (january, february) = LocalDate.of(2030, 1, 31) to LocalDate.of(2030, 2, 1)
        // Both entries are at noon. 31 January shows in February's grid as a leading cell of the
        // previous month.
        runBlocking { listOf(january, february).forEach { dao.insertNewDiary(DiaryEntity("x", utc(it, 12))) } }
        // Counts content in all cells, so the leading January cell must be marked too.
        waitFor { cells.count { it.isContainContent } == 2 }
        // Reads the default colour of the circle's GradientDrawable. The cast fails if the
        // background is another drawable type.
        fun circle(day: LocalDate) = (cellView(day).findViewById<ImageView>(R.id.ivBgDayTitle).drawable as GradientDrawable).color!!.defaultColor
        val colours = ThemeColorModel.getCurrentTheme(app).calendarHome
        assertEquals(colours.calendarHasDataOtherMonthBackgroundColor.color, circle(january))
        assertEquals(colours.calendarHasDataNormalBackgroundColor.color, circle(february))

        // Today jumps back to the current month and selects today's cell.
        main.findViewById<View>(R.id.tvToday).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("${now.monthValue}/${now.year}", shownMonth())
        assertTrue(cells[cell(LocalDate.now())].isSelected)
    }

    /**
     * Serves holidays from a local Java process and checks that the calendar marks them when the
     * language is Japanese.
     */
    @Test
    fun japaneseCalendarMarksTheHolidaysOfTheHolidayApi() {
        // The port comes from the app's own base URL resource, so the app's requests reach the
        // process started below.
        val port = URI(app.getString(R.string.holiday_api_base_url)).port
        // Runs the single-file Java source with the current JDK's java launcher, passing the port
        // and the holiday data file. Relative paths resolve against the test's working directory,
        // and the process output is discarded.
        val server = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path,
            "stubs/holiday-api/HolidayApiServer.java", "$port", "stubs/holiday-api/holidays.txt")
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        // The finally block stops the process even when an assertion fails.
        try {
            // Tries to connect up to 240 times, 500 ms apart, so the wait is about two minutes at
            // most.
            repeat(240) {
                // Once a connection succeeds or the process has exited, the remaining iterations
                // skip the sleep.
                if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess || !server.isAlive) return@repeat
                Thread.sleep(500)
            }
            assertTrue("holiday API stand-in did not start", server.isAlive)
            // The language must be stored before the calendar opens, since the holiday fetch is
            // checked right after the activity is built.
            PrefUtils(app).putValue("KEY_LANGUAGE_SETTING", Languages.JP.ordinal)
            openCalendar()
            // The DAO is polled until the expected number of holidays has been stored.
            waitFor { runBlocking { dao.getDataJapanHoliday() }.size == 54 }

            // The Japanese picker shows the year first.
            pickMonth(YearMonth.of(2026, 5), yearFirst = true)
            waitFor { cells.any { it.isJapaneseHoliday } }
            // In May 2026, days 3 to 6 are marked as holidays.
            assertEquals(listOf(3, 4, 5, 6), cells.filter { it.isJapaneseHoliday && it.onThisMonth }.map { it.dayNumber })
            // Monday 4 May is red like a Sunday.
            assertEquals(app.getColor(R.color.redSunday),
                cellView(LocalDate.of(2026, 5, 4)).findViewById<TextView>(R.id.tvDayTitle).currentTextColor)
            // A successful fetch records a positive fetch time in the preferences.
            assertTrue(PrefUtils(app).getValue("KEY_GET_JAPAN_HOLIDAY_JSON_DATE", 0L) > 0)
        } finally {
            // destroy followed by waitFor lets the process exit before the next test starts.
            server.destroy()
            server.waitFor()
        }
    }

    /**
     * Checks that a failed fetch keeps both the stored holidays and the old fetch date, and that a
     * recent date skips fetching.
     */
    @Test
    fun storedHolidaysOutliveAFailedFetchAndAreShownWhileRecent() {
        // Stored below at midnight UTC, which matches the cell timestamps that cell() compares.
        val childrensDay = LocalDate.of(2026, 5, 5)
        // Seeds a single stored holiday for 5 May 2026 with a Japanese name.
        runBlocking { dao.insertJsonJapanHoliday(arrayListOf(JapanHolidayEntity(utc(childrensDay), "こどもの日"))) }
        // The stale date is 100 days earlier, written as 100 × 24 × 3600 × 1000 ms.
        val stale = System.currentTimeMillis() - 100L * 24 * 3600 * 1000
        PrefUtils(app).putValue("KEY_LANGUAGE_SETTING", Languages.JP.ordinal)
        PrefUtils(app).putValue("KEY_GET_JAPAN_HOLIDAY_JSON_DATE", stale)

        // Over 90 days old, so the calendar fetches again; nothing listens on the port.
        openCalendar()
        // There is no state change to wait for, so the test allows about one second of real time
        // plus idling for the fetch to fail.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        // The failed fetch leaves the old date in place, so another fetch is still due.
        assertEquals(stale, PrefUtils(app).getValue("KEY_GET_JAPAN_HOLIDAY_JSON_DATE", 0L))
        // The stored holiday survives the failure, so the table is not cleared before the fetch.
        assertTrue(runBlocking { dao.getDataJapanHoliday() }.any { it.date == utc(childrensDay) })

        // A recent fetch date: the stored holidays are shown without a fetch.
        PrefUtils(app).putValue("KEY_GET_JAPAN_HOLIDAY_JSON_DATE", System.currentTimeMillis())
        // Builds a second activity, which now reads the recent fetch date.
        openCalendar()
        pickMonth(YearMonth.of(2026, 5), yearFirst = true)
        waitFor { cells.any { it.isJapaneseHoliday } }
        // The holiday read from the database marks its cell.
        assertTrue(cells[cell(childrensDay)].isJapaneseHoliday)
    }

    /**
     * Changes the first day of the week and the preview lines in the settings tab, then checks the
     * calendar grid, its header and both entry lists.
     */
    @Test
    fun displaySettingsChosenInTheSettingsTabApplyToTheCalendarAndTheList() {
        val month = YearMonth.now()
        // A four-line entry on the 10th lets the preview line limit be seen.
        runBlocking { dao.insertNewDiary(DiaryEntity("Line one\nLine two\nLine three\nLine four", utc(month.atDay(10), 12))) }
        openCalendar()
        // findViewById returns the first matching view, so this reads the maxLines of the first
        // entry row in the fragment.
        fun lines(tag: String) = main.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
            .findViewById<TextView>(R.id.tvContentDiaryItem).maxLines
        // Waits until the entry list under the grid has a row.
        waitFor { calendar.requireView().findViewById<TextView>(R.id.tvContentDiaryItem) != null }
        // By default, rows preview three lines.
        assertEquals(3, lines("CalendarFragment"))

        tab(R.id.navigation_setting)
        // Opens the row's bottom sheet, turns its wheel to position and presses OK.
        fun choose(row: Int, position: Int) {
            main.findViewById<CustomItemSelect>(row).binding.llContainer.performClick()
            ShadowLooper.idleMainLooper()
            val sheet = main.supportFragmentManager.findFragmentByTag("BottomSheetDialog")!!.requireView()
            sheet.findViewById<WheelPicker>(R.id.wheelPickerDay).setSelectedItemPosition(position)
            sheet.findViewById<View>(R.id.tvOk).performClick()
            ShadowLooper.idleMainLooper()
        }
        // Start-day position 1 is Monday and line position 0 is one line, as the assertions below
        // confirm.
        choose(R.id.ctStartDayOfWeekSetting, 1)
        choose(R.id.ctDisplayLineSetting, 0)
        assertEquals("Monday", main.findViewById<CustomItemSelect>(R.id.ctStartDayOfWeekSetting).binding.tvValue.text)
        // The chosen start day is stored as 1.
        assertEquals(1, PrefUtils(app).getValue("KEY_SETTING_START_DAY_OF_WEEK", 0))

        tab(R.id.navigation_calendar)
        // The grid is rebuilt when the tab is shown again, so the test waits for the first cell to
        // change.
        waitFor { cells[0].dayType == 1 }
        val header = main.findViewById<RecyclerView>(R.id.rvWeekDays).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Mon", header.findViewById<TextView>(R.id.tvDayTitle).text)
        // dayOfWeek.value runs from Monday 1 to Sunday 7, and (value + 6) % 7 gives the column
        // with Monday first. A month starting on a Sunday gives (7 + 6) % 7 = 6, the last column.
        assertEquals((month.atDay(1).dayOfWeek.value + 6) % 7, cell(month.atDay(1)))
        assertEquals(1, lines("CalendarFragment"))
        tab(R.id.navigation_diary)
        // The diary list tab uses the same line setting.
        assertEquals(1, lines("DL0DiariesListFragment"))
    }
}
