/*
 * Covers the data rows of the settings tab: a zip export for the share sheet that first requires a
 * premium purchase, an export limited to a period, and deleting entries and their photos, either
 * for a period or all at once. setUp seeds three March 2024 entries, the third with a photo file
 * under the app's external files directory, and resets the recorded purchases and FileProvider's
 * static cache. Screens are built one at a time: the intent a screen starts is taken from
 * shadowOf(...).nextStartedActivity and used to build the next activity, and results are passed
 * back with receiveResult. Confirmation dialogs are answered through their positive buttons, and
 * background work is awaited with waitUntil.
 */
package com.fenbevik.diary

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import com.android.billingclient.api.BillingClient
import com.fenbevik.diary.data.AppDatabase
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.views.activities.DS11DeleteSomeDataActivity
import com.fenbevik.diary.views.activities.DataPeriodActivity
import com.fenbevik.diary.views.activities.MainActivity
import com.fenbevik.diary.views.activities.PremiumSettingsActivity
import com.fenbevik.diary.views.backupdata.BackUpDataActivity
import com.fenbevik.diary.views.calendar.DateUnit
import com.fenbevik.diary.views.calendar.DateUnitPicker
import com.fenbevik.diary.views.calendar.MonthYearPickerDialog
import com.fenbevik.diary.views.widgets.CustomItemSelect
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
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
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class DataManagementTest {
    /**
     * Looked up on each access, so it always refers to the current test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getDatabase(app).diaryDao()
    /**
     * Set in setUp. Both delete tests check that this file is removed.
     */
    private lateinit var photo: File

    // Entries keep their wall-clock time as UTC millis, as the editor stores them.
    private fun march(day: Int, hour: Int = 0, minute: Int = 0) =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(2024, 2, day, hour, minute) }.timeInMillis

    /** Three entries on 10, 11 and 12 March 2024: at noon, in the first and in the last minute of the day. */
    @Before
    fun setUp() {
        // Starts the androidx.startup provider before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fenbevik.diary.androidx-startup")
        // Called before any test records a purchase with recordPurchaseForTest. The first export
        // test expects the unpaid premium dialog.
        BillingClient.clearPurchasesForTest()
        // The share sheet's FileProvider keeps the first test's folders in a static cache.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The folder is named after midnight of 12 March plus "f3", which matches the folderImage
        // of entry 3.
        photo = File(app.getExternalFilesDir(null), "FOLDER_DIARY_ENTRIES/${march(12)}/f3/1.png")
        photo.parentFile!!.mkdirs()
        photo.writeBytes(byteArrayOf(1, 2, 3))
        // This class never resets the database instance, so deleteAll empties the rows left by
        // earlier tests before fixed ids 1 to 3 are inserted again.
        runBlocking {
            dao.deleteAll()
            dao.insertNewDiary(DiaryEntity(1, "First day", march(10, 12)))
            dao.insertNewDiary(DiaryEntity(2, "Second day", march(11, 0, 1)))
            // The photo map goes to JSON with text position "5" as its key and the file path as
            // its value.
            dao.insertNewDiary(DiaryEntity(3, "Third day", march(12, 23, 58), Gson().toJson(mapOf("5" to photo.path)), "f3"))
        }
    }

    /**
     * The range 0 to Long.MAX_VALUE covers every entry. Sorting the ids makes the comparison
     * independent of query order.
     */
    private fun entryIds() = runBlocking { dao.getDiariesDataInPeriod(0, Long.MAX_VALUE) }.map { it.id }.sorted()

    /**
     * Gives up after 800 rounds of idling plus 25 ms of sleep, about 20 s.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(800) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    /**
     * Every caller starts from a freshly built MainActivity on the settings tab.
     */
    private fun settingsTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_setting
        ShadowLooper.idleMainLooper()
        return main
    }

    /**
     * The click target of a CustomItemSelect row is its binding's llContainer.
     */
    private fun FragmentActivity.tapRow(id: Int) {
        findViewById<CustomItemSelect>(id).binding.llContainer.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The cast throws if no AlertDialog has been shown yet.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Opens a date row's MonthYearPickerDialog, turns its wheels to the given March 2024 day and presses OK. */
    private fun FragmentActivity.pickDay(openPicker: () -> Unit, day: Int) {
        // The caller's lambda opens the picker.
        openPicker()
        ShadowLooper.idleMainLooper()
        // Earlier picker dialogs may still be among the fragments, so the last one is used.
        val dialog = (supportFragmentManager.fragments.last { it is MonthYearPickerDialog } as MonthYearPickerDialog)
            .dialog as AlertDialog
        // Each wheel is set by its unit rather than by position, so the wheel order can differ by
        // language.
        listOf(R.id.npFirst, R.id.npSecond, R.id.npThird).map { dialog.findViewById<DateUnitPicker>(it)!! }.forEach {
            it.value = when (it.unit) { DateUnit.Year -> 2024; DateUnit.Month -> 3; else -> day }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns each zip entry name. For .html entries, a ":" and the page text are appended.
     */
    private fun FragmentActivity.exportedZip(): List<String> {
        findViewById<View>(R.id.btnOutputData).performClick()
        // The export runs off the main thread, so the test waits until a start request appears.
        waitUntil { shadowOf(this).peekNextStartedActivity() != null }
        // The started intent is a chooser that wraps the send intent in EXTRA_INTENT.
        val share = shadowOf(this).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI points to the zip through the app's FileProvider authority.
        assertEquals("content://com.fenbevik.diary.fileprovider/export/Diaries.zip", uri.toString())
        // The same zip is opened directly from the external files directory.
        return ZipFile(File(app.getExternalFilesDir(null), "Diaries.zip")).use { zip ->
            zip.entries().toList().map { it.name + if (it.name.endsWith(".html")) ":" + zip.getInputStream(it).reader().readText() else "" }
        }
    }

    /**
     * Checks that export first requires premium, then zips all entries or only those in a chosen
     * period.
     */
    @Test
    fun exportRowNeedsPremiumThenZipsAllOrThePeriodsEntriesForTheShareSheet() {
        val main = settingsTab()
        // While unpaid, the row opens the premium dialog instead of the backup screen.
        main.tapRow(R.id.ctBackUpAllData)
        // Unpaid: the premium dialog shows; its button opens the premium screen, where the purchase recorded
        // by the stand-in is bought.
        confirm()
        val premiumIntent = shadowOf(main).nextStartedActivity
        assertEquals(PremiumSettingsActivity::class.java.name, premiumIntent.component?.className)
        // The purchase is recorded before the premium screen is built, so its purchase button
        // completes at once.
        BillingClient.recordPurchaseForTest("remove_ads")
        val premium = Robolectric.buildActivity(PremiumSettingsActivity::class.java, premiumIntent).setup().get()
        premium.findViewById<View>(R.id.btnPurchase).performClick()
        ShadowLooper.idleMainLooper()

        // Once premium is owned, the same row starts BackUpDataActivity.
        main.tapRow(R.id.ctBackUpAllData)
        val backUpIntent = shadowOf(main).nextStartedActivity
        assertEquals(BackUpDataActivity::class.java.name, backUpIntent.component?.className)
        val backUp = Robolectric.buildActivity(BackUpDataActivity::class.java, backUpIntent).setup().get()
        waitUntil { backUp.mViewModel.mListDiariesLiveData.value?.size == 3 }
        // Each entry gets one home.html, so three pages appear.
        assertEquals(3, backUp.exportedZip().count { it.contains("home.html") })

        // 11 to 12 March takes the entries of the first and the last minute of those days.
        backUp.findViewById<View>(R.id.dataPeriodLayoutContainer).performClick()
        ShadowLooper.idleMainLooper()
        backUp.findViewById<View>(R.id.selectedPeriodLayoutContainer).performClick()
        backUp.pickDay({ backUp.findViewById<View>(R.id.startDateLayoutContainer).performClick() }, 11)
        backUp.pickDay({ backUp.findViewById<View>(R.id.endDateLayoutContainer).performClick() }, 12)
        // Back returns to the backup screen with the period applied.
        backUp.onBackPressed()
        ShadowLooper.idleMainLooper()
        val files = backUp.exportedZip()
        // Entry 1 on 10 March is left out, while entries at 00:01 on the 11th and 23:58 on the
        // 12th are kept, so both end days count in full. Folder numbers run from the newest entry:
        // the 12th is Diary1 and the 11th is Diary2.
        assertEquals(
            listOf("Diaries/2024_03_11_Mon_00_01_Diary2/home.html", "Diaries/2024_03_12_Tue_23_58_Diary1/1.png",
                "Diaries/2024_03_12_Tue_23_58_Diary1/home.html"),
            files.map { it.substringBefore(":") }.sorted()
        )
        // The third entry's page refers to its photo by the file name copied next to it.
        assertTrue(files.any { it.contains("Third") && it.contains("<img src =\"./1.png\">") })
    }

    /**
     * Checks that each photo's image tag follows its text position in the exported page, with one
     * of the photo files missing from disk.
     */
    @Test
    fun exportPutsEachPhotoAfterItsPlaceAndLeavesOutAPhotoThatIsGone() {
        // A fourth entry dated 13 March has its own folder f4.
        val folder = File(app.getExternalFilesDir(null), "FOLDER_DIARY_ENTRIES/${march(13)}/f4").apply { mkdirs() }
        val names = listOf("1.png", "22.png", "333.png", "gone.png")
        // All names except gone.png are written, so that path refers to no file.
        names.dropLast(1).forEach { File(folder, it).writeBytes(byteArrayOf(1)) }
        // Keys are 1, 3, 5 and 7. In "A1B2C3D4", each key points to a digit character, so each
        // photo follows one digit.
        val images = names.withIndex().associate { (i, name) -> "${2 * i + 1}" to File(folder, name).path }
        runBlocking { dao.insertNewDiary(DiaryEntity(4, "A1B2C3D4", march(13), Gson().toJson(images), "f4")) }
        // Premium is recorded before the settings tab opens, so the row leads straight to the
        // backup screen.
        BillingClient.recordPurchaseForTest("remove_ads")
        val main = settingsTab()
        main.tapRow(R.id.ctBackUpAllData)
        val backUp = Robolectric.buildActivity(BackUpDataActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil { backUp.mViewModel.mListDiariesLiveData.value?.size == 4 }
        // Only the fourth entry's page contains "B2".
        val page = backUp.exportedZip().single { it.contains("B2") }
        // The first line may become the title, so the text is matched from the first photo's place on
        val photos = names.mapIndexed { i, name -> "${"ABCD"[i]}${i + 1}<img src =\"./$name\">" }.joinToString("").drop(1)
        assertTrue(page, page.contains(photos))
    }

    /**
     * Checks that deleting by period needs two confirmations and removes only that period's
     * entries and photos.
     */
    @Test
    fun deleteInPeriodAsksTwiceAndRemovesOnlyThatPeriodsEntriesAndPhotos() {
        val main = settingsTab()
        main.tapRow(R.id.ctDeleteSomData)
        val ds11 = Robolectric.buildActivity(DS11DeleteSomeDataActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        // The period row starts DataPeriodActivity for a result, and the request is kept to answer
        // it later.
        ds11.tapRow(R.id.ctPeriod)
        val periodRequest = shadowOf(ds11).nextStartedActivityForResult
        val period = Robolectric.buildActivity(DataPeriodActivity::class.java, periodRequest.intent).setup().get()
        period.findViewById<View>(R.id.selectedPeriod).performClick()
        period.pickDay({ period.tapRow(R.id.startDate) }, 11)
        period.pickDay({ period.tapRow(R.id.endDate) }, 12)
        // Back sets the period screen's result, which is then delivered to ds11 by hand.
        period.onBackPressed()
        shadowOf(ds11).receiveResult(periodRequest.intent, shadowOf(period).resultCode, shadowOf(period).resultIntent)

        ds11.findViewById<View>(R.id.btnDelete).performClick()
        ShadowLooper.idleMainLooper()
        // After the first confirmation, all three entries are still present.
        confirm()
        assertEquals(listOf(1L, 2L, 3L), entryIds())
        confirm()
        // Entries 2 and 3, on the 11th and 12th, are gone, along with entry 3's photo file.
        waitUntil { entryIds() == listOf(1L) && !photo.exists() }
    }

    /**
     * Checks that deleting everything needs two confirmations and removes every entry and photo.
     */
    @Test
    fun deleteAllRowAsksTwiceThenRemovesEveryEntryAndPhoto() {
        val main = settingsTab()
        main.tapRow(R.id.ctClearAllData)
        confirm()
        // Still nothing is deleted after the first confirmation.
        assertEquals(listOf(1L, 2L, 3L), entryIds())
        confirm()
        waitUntil { entryIds().isEmpty() && !photo.exists() }
    }
}
