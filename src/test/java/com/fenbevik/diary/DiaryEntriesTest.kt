/*
 * Tests the diary entry flows end to end under Robolectric: creating an entry with a date and
 * photos, leaving the editor, paging through entries and editing or deleting them, opening and
 * sharing a photo, the year-grouped list with swipe delete, and search with highlighting. Before
 * each test, start clears the database singleton and FileProvider's cache and chooses English US.
 * Most tests then seed entries through DataBaseViewModel with seed, build the activity under test,
 * and poll with waitUntil because database work finishes on background threads. The rows helper
 * reads the stored entries on a separate thread, which is how tests confirm what was written.
 */
package com.fenbevik.diary

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager.widget.ViewPager
import com.aigestudio.wheelpicker.WheelPicker
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.data.AppDatabase
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.viewmodels.DataBaseViewModel
import com.fenbevik.diary.views.activities.DF01SearchDiary
import com.fenbevik.diary.views.activities.DI01InputActivity
import com.fenbevik.diary.views.activities.DateTimeBottomSheetDialog
import com.fenbevik.diary.views.activities.MainActivity
import com.fenbevik.diary.views.activities.PhotoViewActivity
import com.fenbevik.diary.views.adapters.DetailPagerAdapter
import com.google.gson.Gson
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DiaryEntriesTest {
    /**
     * Looked up on each access, so it follows the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Starts the androidx.startup provider before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fenbevik.diary.androidx-startup")
        // One database per test: the app keeps its instance in a static field.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        PrefUtils.getInstance(app).putValue("KEY_LANGUAGE_SETTING", 0) // English US: month, day, year, 12h
    }

    /**
     * Advances the main looper by ms of its clock and runs what becomes due.
     */
    private fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /**
     * Up to 1000 rounds of 10 ms sleep plus 10 ms of looper time. The closing assertTrue reports a
     * timeout if the condition never held.
     */
    private fun waitUntil(what: () -> Boolean) {
        repeat(1000) { if (what()) return; Thread.sleep(10); idle(10) }
        assertTrue("timed out", what())
    }

    private fun rows(): List<DiaryEntity> {
        var r = listOf<DiaryEntity>()
        // The DAO is called on a separate thread and joined, and join makes r's new value visible
        // here.
        thread { r = AppDatabase.getDatabase(app).diaryDao().getListDiariesData() }.join()
        return r
    }

    /**
     * The month counts from 0, so utc(2023, 1, 28, 19, 30) is 28 February 2023 at 19:30 UTC.
     */
    private fun utc(y: Int, m: Int, d: Int, h: Int = 0, min: Int = 0) =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(y, m, d, h, min) }.timeInMillis

    private fun png(file: File): File {
        file.parentFile!!.mkdirs()
        // A real 40 × 30 PNG, so image decoding can read the file.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * DOWN then UP at (5, 5) with time 0, dispatched to the view itself.
     */
    private fun tap(v: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0))
    }

    /**
     * The return type is inferred at the call site, as in view<EditText>(...).
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    @Test
    fun newEntryWithDateAndTwoPhotosIsStored() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The input button starts DI01InputActivity, which is built from the recorded intent.
        main.view<View>(R.id.ivInput).performClick()
        val input = Robolectric.buildActivity(DI01InputActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle(200)
        val edit = input.view<EditText>(R.id.inputEdit)
        edit.setText("Tea cake day")

        // Title -> date/time sheet (US order: month, day, year, hour 1..12, minute, AM/PM)
        input.view<View>(R.id.tvTitleCommon).performClick()
        idle()
        val sheet = input.supportFragmentManager.fragments.filterIsInstance<DateTimeBottomSheetDialog>().single()
        val wheels = sheet.requireView().findViewById<ViewGroup>(R.id.layoutPickers)
        // Wheel positions in US order: February (index 1), the 31st (index 30), year position 2023
        // − 1900, hour 7 (index 6 of 1 to 12), minute 30 and PM (index 1), which together mean
        // 19:30.
        listOf(1, 30, 2023 - 1900, 6, 30, 1).forEachIndexed { i, p -> (wheels.getChildAt(i) as WheelPicker).setSelectedItemPosition(p, false) }
        tap(wheels.getChildAt(0)) // the month wheel comes to rest on February: day 31 is clamped to 28
        idle(400)
        // Index 27 is the 28th, the last day of February 2023.
        assertEquals(27, (wheels.getChildAt(1) as WheelPicker).currentItemPosition)
        sheet.requireView().findViewById<View>(R.id.tvOk).performClick()
        idle()

        // Photo button -> the picker answers with two images (read through the content resolver)
        val picked = (1..2).map { n ->
            val file = png(File(app.filesDir, "pick$n.png"))
            // Each file gets a content URI, and the shadow resolver is told to open it from the
            // file.
            FileProvider.getUriForFile(app, "com.fenbevik.diary.fileprovider", file)
                .also { shadowOf(app.contentResolver).registerInputStreamSupplier(it) { file.inputStream() } }
        }
        // With the cursor at the end, the photos are inserted after the text.
        edit.setSelection(edit.length())
        // Waits 510 ms of real time before the photo button is clicked, and the same pause comes
        // before other button clicks in this class.
        Thread.sleep(510)
        input.view<View>(R.id.rightImage).performClick()
        // The picker request is only peeked, so it stays available for receiveResult.
        val request = shadowOf(input).peekNextStartedActivityForResult().intent
        // Both picked URIs go into one ClipData, as a multiple-selection result.
        val data = Intent().apply { clipData = ClipData.newRawUri("", picked[0]).apply { addItem(ClipData.Item(picked[1])) } }
        shadowOf(input).receiveResult(request, Activity.RESULT_OK, data)
        waitUntil { edit.text.getSpans(0, edit.length(), ImageSpan::class.java).size == 2 }
        idle(600)

        // The save button writes the entry.
        input.view<View>(R.id.rightAction).performClick()
        waitUntil { rows().isNotEmpty() }
        val row = rows().single()
        // Each photo adds "\n \n" after the 12-character text. That puts spaces at indices 13 and
        // 16, which are the photo keys checked below.
        assertEquals("Tea cake day\n \n\n \n", row.diaryContent)
        // The stored time is the chosen wall-clock time as UTC: 28 February 2023, 19:30.
        assertEquals(utc(2023, 1, 28, 19, 30), row.lastModifiedDairyTime)
        // The entity stores the photos as JSON mapping a text position to a file path.
        val photos = Gson().fromJson(row.indexAndImageUri, HashMap<String, String>().javaClass)
        assertEquals(setOf("13", "16"), photos.keys)
        val root = File(app.getExternalFilesDir(null), "FOLDER_DIARY_ENTRIES").path
        // Both distinct paths must be existing files under the entries root, inside the folder
        // named in the entity.
        assertEquals(2, photos.values.distinct().count { File(it).isFile && it.startsWith(root) && it.contains(row.folderImage!!) })
        assertTrue(PrefUtils.getInstance(app).getValue("KEY_END_TIME_CREATE_DIARY", 0L) > 0)
    }

    /**
     * Checks that two entries inserted before any list loads are both kept.
     */
    @Test
    fun twoNewEntriesSavedBeforeTheListLoadsBothStay() {
        val vm = DataBaseViewModel(app)
        // Id 0 lets each insert get a new id, and insertNewDiary returns 1 and 2 in order.
        assertEquals(listOf(1L, 2L), listOf("one", "two").map { vm.insertNewDiary(DiaryEntity(0, it, utc(2024, 0, 1))) })
        waitUntil { rows().size == 2 }
    }

    /**
     * Read once per test instance, so the seeded dates follow the current year.
     */
    private val year = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * The f2 folder under the 1 January 2025 timestamp holds entry 2's photos.
     */
    private val photoFolder get() = File(app.getExternalFilesDir(null), "FOLDER_DIARY_ENTRIES/${utc(2025, 0, 1)}/f2")

    /** Three entries: two this year (the newer one with two photos at text positions 13 and 15), one last year. */
    private fun seed(): List<String> {
        val photos = (1..2).map { png(File(photoFolder, "$it.png")).path }
        val vm = DataBaseViewModel(app)
        // Month indices 0, 2 and 11 give 5 January, 7 March and 24 December of last year.
        vm.insertNewDiary(DiaryEntity(1, "Tea at noon\nwith friends", utc(year, 0, 5, 9, 0)))
        // In "Cake and tea\n \n \n", indices 13 and 15 are the two spaces, where the photos sit.
        vm.insertNewDiary(DiaryEntity(2, "Cake and tea\n \n \n", utc(year, 2, 7, 18, 0), Gson().toJson(mapOf(13 to photos[0], 15 to photos[1])), "f2"))
        vm.insertNewDiary(DiaryEntity(3, "Old cake", utc(year - 1, 11, 24, 8, 0)))
        waitUntil { rows().size == 3 }
        return photos
    }

    /**
     * The cast throws if the latest dialog is not an AlertDialog.
     */
    private fun confirm(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    private fun listRows(main: MainActivity): RecyclerView {
        val rv = main.view<RecyclerView>(R.id.rvDiariesList)
        // Waits until the list has laid out at least one row.
        waitUntil { rv.childCount > 0 }
        return rv
    }

    /**
     * Returns the content text of entry rows, or the header text of header rows, for the children
     * currently attached.
     */
    private fun RecyclerView.texts() = children.map {
        (it.findViewById<TextView>(R.id.tvContentDiaryItem) ?: it.findViewById(R.id.tvTimeHeaderItem)).text.toString()
    }.toList()

    private fun page(input: DI01InputActivity): TextView? {
        val pager = input.view<ViewPager>(R.id.pager)
        // Returns null when the pager has no DetailPagerAdapter or the current page's view is not
        // created yet.
        return (pager.adapter as? DetailPagerAdapter)?.getItem(pager.currentItem)?.view?.findViewById(R.id.etInput)
    }

    /**
     * Checks that leaving a new entry prompts only when text was typed.
     */
    @Test
    fun backFromANewEntryAsksOnlyWhenTextWasTyped() {
        // Built without extras, so the activity opens as a new, empty entry.
        val empty = Robolectric.buildActivity(DI01InputActivity::class.java).setup().get()
        idle(200)
        empty.view<View>(R.id.btnBackCommon).performClick()
        assertTrue(empty.isFinishing)

        val typed = Robolectric.buildActivity(DI01InputActivity::class.java).setup().get()
        idle(200)
        typed.view<EditText>(R.id.inputEdit).setText("draft")
        typed.view<View>(R.id.btnBackCommon).performClick()
        assertFalse(typed.isFinishing)
        // The negative button discards the draft and closes the editor.
        confirm(AlertDialog.BUTTON_NEGATIVE) // discard
        assertTrue(typed.isFinishing)
    }

    /**
     * Checks that a list row opens its entry in the pager, and that the pager swipes, saves edits
     * and deletes an entry with its photos.
     */
    @Test
    fun rowOpensTheEntryInThePagerWhichSwipesEditsAndDeletes() {
        seed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rv = listRows(main)
        // Only entry 1 starts with "Tea". Entry 2 starts with "Cake".
        tap(rv.children.first { it.findViewById<TextView>(R.id.tvContentDiaryItem)?.text?.startsWith("Tea") == true }.findViewById(R.id.cvItemDiary))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(1L, opened.getLongExtra("EXTRAS_INPUT_ENTRY_ID", -1))
        val input = Robolectric.buildActivity(DI01InputActivity::class.java, opened).setup().get()
        waitUntil { page(input)?.text.toString() == "Tea at noon\nwith friends" }

        // Pages run oldest to newest: the neighbours are last year's entry and the newer one.
        val pager = input.view<ViewPager>(R.id.pager)
        // Page 0 is last year's "Old cake", page 1 the January entry and page 2 the March entry.
        pager.currentItem = 0
        idle()
        assertEquals("Old cake", page(input)?.text.toString())
        pager.currentItem = 1
        idle()

        Thread.sleep(510)
        // The pen switches the current page into the editor.
        input.view<View>(R.id.rightImage).performClick() // pen
        val edit = input.view<EditText>(R.id.inputEdit)
        edit.append(" and cake")
        idle(600)
        input.view<View>(R.id.rightAction).performClick()
        // The edit saves into the same row, id 1, and does not add a row.
        waitUntil { rows().any { it.id == 1L && it.diaryContent == "Tea at noon\nwith friends and cake" } }
        assertEquals(3, rows().size)

        // Page 2 is entry 2, the one with photos.
        pager.currentItem = 2
        idle()
        input.view<View>(R.id.rightImageSecond).performClick() // bin
        confirm(AlertDialog.BUTTON_POSITIVE)
        waitUntil { rows().none { it.id == 2L } }
        // Deleting the entry also removes its photo folder.
        assertFalse(photoFolder.exists())
        assertTrue(input.isFinishing)
    }

    /**
     * Checks that the editor stops its loading state when one of the entry's photos no longer
     * exists.
     */
    @Test
    fun aPhotoThatIsGoneEndsItsLoadingInTheEditor() {
        // Deletes the photo at position 13, leaving only the one at 15.
        File(seed()[0]).delete()
        val input = Robolectric.buildActivity(DI01InputActivity::class.java,
            Intent(app, DI01InputActivity::class.java).putExtra("EXTRAS_INPUT_ENTRY_ID", 2L)).setup().get()
        // One image span is shown for the remaining photo.
        waitUntil { input.view<EditText>(R.id.inputEdit).text.getSpans(0, 99, ImageSpan::class.java).size == 1 }
        // The progress flag must end as false even though one photo failed to load.
        waitUntil { input.mInputViewModel.mIsShowProgress.value == false }
    }

    /**
     * Checks that tapping a photo opens the full-screen viewer on that photo and that sharing
     * sends the same bytes.
     */
    @Test
    fun tappedPhotoOpensFullScreenOnItsPageAndShares() {
        val photos = seed()
        val input = Robolectric.buildActivity(DI01InputActivity::class.java,
            Intent(app, DI01InputActivity::class.java).putExtra("EXTRAS_INPUT_ENTRY_ID", 2L)).setup().get()
        // Both photos become clickable spans on the page.
        waitUntil { (page(input)?.text as? Spanned)?.getSpans(0, 99, ClickableSpan::class.java)?.size == 2 }
        val text = page(input)!!.text as Spanned
        // The span starting at index 15 belongs to the second photo.
        text.getSpans(0, 99, ClickableSpan::class.java).single { text.getSpanStart(it) == 15 }.onClick(page(input)!!)

        val viewer = Robolectric.buildActivity(PhotoViewActivity::class.java, shadowOf(input).nextStartedActivity).setup().get()
        val pager = viewer.view<ViewPager>(R.id.photoViewPager)
        // The viewer opens on the second photo, index 1.
        assertEquals(1, pager.currentItem)
        waitUntil { pager.children.any { it.findViewById<ImageView>(R.id.image).drawable != null } } // Loupe attaches
        viewer.view<View>(R.id.btnSharePhotoView).performClick()
        val send = shadowOf(viewer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared URI is read back through the content resolver and compared byte for byte with
        // the file.
        assertArrayEquals(File(photos[1]).readBytes(), app.contentResolver.openInputStream(uri)!!.readBytes())
    }

    /**
     * Checks the year list grouped by month, the preview line setting, the year filter and swipe
     * to delete.
     */
    @Test
    fun listShowsYearByMonthWithPreviewLinesFilterAndSwipeDelete() {
        seed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rv = listRows(main)
        val texts = rv.texts()
        // This year has two entries in different months, so the list has two headers and two rows.
        assertEquals(4, texts.size)
        // Newest first: March's "Cake and tea" comes before January's "Tea at noon".
        assertEquals(listOf("Cake and tea", "Tea at noon"), listOf(texts[1], texts[3]).map { it.lines()[0] })
        assertTrue(texts[0] != texts[2])
        rv.draw(Canvas(Bitmap.createBitmap(rv.width, rv.height, Bitmap.Config.ARGB_8888))) // sticky header
        // Setting 0 is written straight to the preferences, and the list then shows one preview
        // line.
        PrefUtils.getInstance(app).putValue("KEY_SETTING_NUMBER_DISPLAY_LINE", 0)
        idle()
        assertEquals(1, rv.getChildAt(1).findViewById<TextView>(R.id.tvContentDiaryItem).maxLines)

        main.view<View>(R.id.ivCalendar).performClick() // year sheet: this year, last year
        idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("BottomSheetDialog")!!.requireView()
        // Position 1 on the year wheel is last year.
        sheet.findViewById<WheelPicker>(R.id.wheelPickerDay).setSelectedItemPosition(1, false)
        sheet.findViewById<View>(R.id.tvOk).performClick()
        idle(100)
        // Last year has only "Old cake", listed under its month header.
        waitUntil { rv.texts().getOrNull(1) == "Old cake" }

        val swipe = rv.getChildAt(1).findViewById<SwipeRevealLayout>(R.id.swipeLayout)
        val y = swipe.height / 2f
        // Drags from x 250 to x 20 across event times 0 to 400 ms, a leftward swipe that reveals
        // the row's delete button.
        listOf(MotionEvent.ACTION_DOWN to 250f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 100f,
            MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_UP to 20f).forEachIndexed { i, (a, x) ->
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, i * 100L, a, x, y, 0))
        }
        idle(500)
        assertTrue(swipe.isOpened)
        Thread.sleep(510)
        // The delete button behind the swiped row, confirmed below.
        swipe.findViewById<View>(R.id.btnDeleteItemDiary).performClick()
        confirm(AlertDialog.BUTTON_POSITIVE)
        waitUntil { rows().none { it.id == 3L } }
    }

    /**
     * Checks that search needs every word, highlights each match, and opens the matching entry.
     */
    @Test
    fun searchMatchesAllWordsHighlightsThemAndOpensTheHit() {
        seed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.view<View>(R.id.ivSearch).performClick()
        val search = Robolectric.buildActivity(DF01SearchDiary::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // A query of only spaces.
        search.view<EditText>(R.id.edtSearch).setText("   ")
        // The list changes while only spaces are typed: no search runs, and nothing fails
        val crashes = mutableListOf<Throwable>()
        val before = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // Inserting an entry two years back changes the data that the search screen observes.
        DataBaseViewModel(app).insertNewDiary(DiaryEntity(4, "Bread", utc(year - 2, 0, 1)))
        waitUntil { rows().size == 4 }
        idle(300)
        // The earlier handler is restored before asserting, so later failures are reported as
        // usual.
        Thread.currentThread().uncaughtExceptionHandler = before
        assertEquals(listOf<Throwable>(), crashes)
        // Two words separated by two spaces, in mixed case.
        search.view<EditText>(R.id.edtSearch).setText("cake  TEA")
        idle(300)
        val rv = search.view<RecyclerView>(R.id.rvDiariesList)
        waitUntil { rv.childCount > 0 }
        // Only "Cake and tea" contains both words. "Tea at noon" has no "cake" and "Old cake" has
        // no "tea".
        assertEquals(2, rv.childCount) // one month header, one hit
        val hit = rv.getChildAt(1)
        val text = hit.findViewById<TextView>(R.id.tvContentDiaryItem).text as Spanned
        // The highlighted text keeps the entry's own case: "Cake" and "tea".
        assertEquals(listOf("Cake", "tea"), text.getSpans(0, text.length, BackgroundColorSpan::class.java)
            .map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }.sorted())
        tap(hit.findViewById(R.id.cvItemDiary))
        // The hit opens entry 2 in the editor.
        assertEquals(2L, shadowOf(search).nextStartedActivity.getLongExtra("EXTRAS_INPUT_ENTRY_ID", -1))
    }
}
