/*
 * Drives the settings tab's Drive backup dialog end to end under Robolectric. Each test puts
 * entries with zero-filled photos into the Room DAO, taps the backup, restore, delete and logout
 * options, and checks the outcome twice: in the app's dialogs, and by listing the appDataFolder
 * through a Drive client pointed at the local server. The server process is shared by all tests
 * through the companion object. start() rebuilds everything else each time: Drive files, purchase,
 * free space, database, and a MainActivity on the settings tab. Asynchronous results are awaited
 * with waitFor, which keeps idling the main looper so posted callbacks and LiveData updates run
 * while Drive calls finish elsewhere.
 */
package com.fenbevik.diary

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.android.billingclient.api.BillingClient
import com.fenbevik.diary.data.AppDatabase
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.views.activities.MainActivity
import com.fenbevik.diary.views.fragment.DS01SettingFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.gson.Gson
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowStatFs

/**
 * Google Drive backup from the settings tab's backup row, against the Drive API stand-in
 * (stubs/drive-api), started once on the port of the mcc001 drive_root_url and emptied before each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mcc001")
class DriveBackupTest {
    companion object {
        /**
         * Kept in the companion object so one server process serves every test in the JVM. Null
         * means start() must launch one; the unreachable-Drive test sets it back to null after
         * killing the process.
         */
        private var server: Process? = null
    }

    private val app: Context by lazy { RuntimeEnvironment.getApplication() }
    private val dao by lazy { AppDatabase.getDatabase(app).diaryDao() }
    /**
     * Root of every test photo: each entry keeps its photo at photos/<folder>/photo.png. The
     * restore tests delete this whole tree so the photos can only come back from Drive.
     */
    private val photos by lazy { File(app.getExternalFilesDir(null), "FOLDER_DIARY_ENTRIES/1700000000000") }
    private lateinit var main: MainActivity
    private lateinit var settings: DS01SettingFragment

    @Before
    fun start() {
        if (server == null) {
            // Only the port is taken from drive_root_url, so the server listens where both the app
            // and drive() send requests. Uri.port is -1 when the URL names no port.
            val port = Uri.parse(app.getString(R.string.drive_root_url)).port.toString()
            // Runs the server's Java source file with the test JVM's own java launcher. Its stderr
            // goes to the test output; its stdout is kept for the readiness check below.
            server = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path,
                "stubs/drive-api/DriveApiServer.java", port).redirectError(ProcessBuilder.Redirect.INHERIT).start()
            Runtime.getRuntime().addShutdownHook(Thread { server?.destroy() })
            // Blocks until the server prints its first line, and fails unless that line says it is
            // listening, so no request is sent before the port is open.
            assertTrue(server!!.inputStream.bufferedReader().readLine().orEmpty().contains("listening"))
        }
        // Empties the appDataFolder so each test sees only the files its own backups upload.
        driveFiles().forEach { drive().files().delete(it.id).execute() }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fenbevik.diary.androidx-startup")
        // Records a purchase of the remove-ads product for this test; signOut clears it again.
        BillingClient.recordPurchaseForTest(app.getString(R.string.product_id_removed_ads))
        // Registers a large free-space figure for the external files volume. The failure tests
        // later register 1, 1, 1 to leave almost none.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1_000_000, 1_000_000, 1_000_000)
        // Cleared before MainActivity starts, so the activity loads no entries left from an
        // earlier test.
        runBlocking { dao.deleteAll() }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_setting
        // Idling lets the tab switch commit the fragment; single() below fails if there is none,
        // or more than one.
        ShadowLooper.idleMainLooper()
        settings = main.supportFragmentManager.fragments.filterIsInstance<DS01SettingFragment>().single()
    }

    @After
    fun signOut() {
        BillingClient.clearPurchasesForTest()
        // Signing out after each test means every test signs in afresh through tap().
        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
    }

    /** An entry whose one photo, of photoSize bytes (zeros), is in its own folder. */
    private fun entry(content: String, folder: String, photoSize: Long = 100): DiaryEntity {
        // mkdirs creates photos/<folder> for this entry alone, so no two entries share a photo
        // folder unless a test reuses the folder name.
        val photo = File(photos, "$folder/photo.png").apply { parentFile!!.mkdirs() }
        // setLength grows the new file to photoSize bytes; for example, 52428800 is 50 × 1024 ×
        // 1024.
        RandomAccessFile(photo, "rw").use { it.setLength(photoSize) }
        // The time value is the base time plus the folder's last three digits: folder
        // 1700000000002 gives 1700000000000 + 2. The JSON maps index 0 to the photo path, the path
        // restore must rewrite when it moves a photo.
        val entity = DiaryEntity(content, 1700000000000 + folder.toLong() % 1000, Gson().toJson(mapOf(0 to photo.path)), folder)
        runBlocking { dao.insertNewDiary(entity) }
        return entity
    }

    /**
     * Runs the DAO query on the IO dispatcher and blocks the test thread until the list comes
     * back.
     */
    private fun entries() = runBlocking(Dispatchers.IO) { dao.getListDiariesData() }

    /**
     * Polls check every 20 ms for up to 120 seconds. Each round first idles the main looper so
     * results posted by background work reach the views and dialogs. A passed deadline fails the
     * test with "timed out".
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Taps the backup row; the backup dialog shows. */
    private fun openDialog(): Dialog {
        // The backup row is a compound view, so the click is sent to its inner llContainer view.
        main.findViewById<View>(R.id.ctBackUpSetting).findViewById<View>(R.id.llContainer).performClick()
        ShadowLooper.idleMainLooper()
        // Returns the dialog field that the click fills in; !! fails the test if no dialog was
        // created.
        return settings.mDialogSelectBackupRestore!!
    }

    /** Taps an option of the backup dialog; signs in through the stand-in's sign-in screen when asked. */
    private fun tap(option: Int) {
        // The dialog is reopened through the row before every tap, so callers never hold a dialog
        // across steps.
        openDialog().findViewById<View>(option).performClick()
        ShadowLooper.idleMainLooper()
        // When the option started an activity for result, it is answered with RESULT_OK and an
        // empty Intent. nextStartedActivityForResult removes that request, so a later tap cannot
        // answer it again.
        shadowOf(main).nextStartedActivityForResult?.let {
            shadowOf(main).receiveResult(it.intent, Activity.RESULT_OK, Intent())
        }
        // Idles again so the work the result handler posts runs before the caller checks anything.
        ShadowLooper.idleMainLooper()
    }

    /** Taps the backup dialog's delete option once the known backup has enabled it. */
    private fun tapDeleteOnceEnabled() {
        val delete = openDialog().findViewById<View>(R.id.llDeleteBackUp)
        // The option turns enabled only after the dialog has learned of the backup, which happens
        // asynchronously, so its state is polled before the tap.
        waitFor { delete.isEnabled }
        tap(R.id.llDeleteBackUp)
    }

    /**
     * Null when no dialog has been shown or the newest one is not an AlertDialog, which keeps the
     * waits below polling.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as? AlertDialog

    private fun confirm() {
        waitFor { latestDialog()?.isShowing == true }
        // The positive button is clicked only after the dialog shows, so a confirmation that
        // appears late is not missed.
        latestDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun waitForMessage(message: Int) = waitFor {
        // Compares the dialog's message text with the resource string, so the check passes only
        // once that exact message is on screen.
        latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == app.getString(message)
    }

    private fun backUp() {
        tap(R.id.llBackUp)
        // backUp waits only for the completion message. Tests that need the uploaded files poll
        // driveFiles themselves.
        waitForMessage(R.string.DS01BackupCompleteMessage)
    }

    private fun restore(message: Int) {
        tap(R.id.llRestore)
        // Restore asks for confirmation before it runs, so confirm() comes between the tap and the
        // wait for the result message.
        confirm()
        waitForMessage(message)
    }

    /**
     * Builds a new Drive client on every call against drive_root_url. The request initializer sets
     * a fixed bearer header instead of signing in.
     */
    private fun drive() = Drive.Builder(NetHttpTransport(), GsonFactory()) {
        it.headers.authorization = "Bearer local-user@example.com"
    }.setRootUrl(app.getString(R.string.drive_root_url)).build()

    /**
     * Lists only the appDataFolder and asks only for id, name and size, the fields the tests
     * delete by and compare.
     */
    private fun driveFiles() = drive().files().list().setSpaces("appDataFolder").setFields("files(id, name, size)").execute().files

    @Test
    fun backupUploadsTheCsvEveryPartAndTheChecksumThenTheDialogShowsDateAndSize() {
        // With one 50 MiB photo and one 100-byte photo, the upload is expected to hold two zip
        // parts next to the CSV and the checksum.
        entry("big", "1700000000001", 52428800)
        entry("small", "1700000000002")
        backUp()
        // Polls until the names match exactly, so a missing file or an extra one keeps the wait
        // going.
        waitFor { driveFiles().map { it.name }.toSet() == setOf("checksum.txt", "diary_backup.csv", "(0)backup.zip", "(1)backup.zip") }

        // The dialog is reopened so it reads the backup just made; its date text fills in
        // asynchronously.
        val date = openDialog().findViewById<TextView>(R.id.tvDateBackUp)
        waitFor { date.text.isNotEmpty() }
        val size = driveFiles().sumOf { it.getSize() }
        // The text must end with the total size of all Drive files in KB to two decimals. For
        // example, 2048 bytes in all gives " (2.00 KB)".
        assertTrue(date.text.toString(), date.text.endsWith(" (%.2f KB)".format(size / 1024f)))
    }

    @Test
    fun restoreIntoAnEmptyAppBringsBackEveryEntryAndPhoto() {
        val saved = listOf(entry("big", "1700000000001", 52428800), entry("small", "1700000000002"))
        backUp()
        // Both the rows and the photo tree are wiped, so everything the assertions find must come
        // from Drive.
        runBlocking { dao.deleteAll() }
        photos.deleteRecursively()

        restore(R.string.Dialog_message_of_Complete)
        waitFor { entries().size == 2 }
        // Compared as sets of content and folder pairs, so neither order nor ids matter.
        assertEquals(saved.map { it.diaryContent to it.folderImage }.toSet(), entries().map { it.diaryContent to it.folderImage }.toSet())
        // The big photo must come back at its full 52428800 bytes.
        assertEquals(52428800, File(photos, "1700000000001/photo.png").length())
        assertTrue(File(photos, "1700000000002/photo.png").exists())
    }

    @Test
    fun restoreSkipsEntriesTheAppHoldsAndMovesClashingPhotosToANewFolder() {
        entry("kept", "1700000000001")
        entry("moved", "1700000000002", 200)
        backUp()
        // The moved entry is dropped, and a new entry with a 300-byte photo takes over its folder.
        // The backed-up 200-byte photo now clashes with a folder in use, while kept is still in
        // the database.
        runBlocking { dao.deleteDiaryById(entries().single { it.diaryContent == "moved" }.id) }
        File(photos, "1700000000002").deleteRecursively()
        entry("other", "1700000000002", 300)

        restore(R.string.Dialog_message_of_Complete)
        // Three rows, not four: the kept entry already in the database is not inserted again.
        waitFor { entries().size == 3 }
        assertEquals(listOf("kept", "moved", "other"), entries().map { it.diaryContent }.sorted())
        val moved = entries().single { it.diaryContent == "moved" }
        // The restored entry gets a new folder that holds its own 200-byte photo, and its index
        // JSON points there. The other entry's 300-byte photo stays in the old folder.
        assertNotEquals("1700000000002", moved.folderImage)
        assertEquals(200, File(photos, "${moved.folderImage}/photo.png").length())
        assertTrue(moved.indexAndImageUri!!.contains("${moved.folderImage}/photo.png"))
        assertEquals(300, File(photos, "1700000000002/photo.png").length())
    }

    @Test
    fun restoreRefusesWithoutTwiceTheBackupSizeFreeAndWhenAPartsChecksumDoesNotMatch() {
        entry("x".repeat(3000), "1700000000001")
        backUp()
        runBlocking { dao.deleteAll() }
        // Almost no free space on the volume, so restore must stop with the storage error.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1, 1, 1)
        restore(R.string.google_drive_restoring_failed_error_storage)

        // Part (0) is replaced by ten zero bytes under the same name and parent, so the part is
        // found but cannot match the uploaded checksum.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1_000_000, 1_000_000, 1_000_000)
        val part = driveFiles().single { it.name == "(0)backup.zip" }
        drive().files().delete(part.id).execute()
        drive().files().create(com.google.api.services.drive.model.File().setName(part.name).setParents(listOf("appDataFolder")),
            ByteArrayContent("application/zip", ByteArray(10))).execute()

        restore(R.string.google_drive_restoring_failed_error_corrupted)
        // Neither failed restore inserted any rows.
        assertTrue(entries().isEmpty())
    }

    @Test
    fun aBackupThatCannotZipThePhotosOrFindAPartStopsAndKeepsTheOldBackup() {
        entry("one", "1700000000001", 5000)
        backUp()
        val saved = driveFiles().map { it.name }.toSet()
        // With almost no free space the photos cannot be compressed. This backup shows a dialog
        // that must be confirmed before it runs.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1, 1, 1)
        tap(R.id.llBackUp)
        confirm()
        waitForMessage(R.string.unable_to_compress_data_to_upload)
        // The failed backup left every earlier file name on Drive.
        assertEquals(saved, driveFiles().map { it.name }.toSet())

        // Continuing a backup whose process file names a part that is no longer on the device
        File(app.getExternalFilesDir(null), "process_backup.txt").writeText("(5)backup.zip\n")
        // The view model is called directly instead of through the dialog, so the continuation
        // reads the process file written just above.
        settings.mDriveViewModel!!.backupContinueGoogleDrive()
        waitForMessage(R.string.can_not_backup_file)
    }

    @Test
    fun deleteBackupEmptiesTheAppFolder() {
        entry("one", "1700000000001")
        backUp()
        // The delete option is enabled only after the backup exists, then its confirmation
        // follows.
        tapDeleteOnceEnabled()
        confirm()
        waitForMessage(R.string.dialog_message_of_deleted)
        // Every file, including checksum and CSV, is gone from the appDataFolder.
        assertTrue(driveFiles().isEmpty())
    }

    @Test
    fun deleteBackupSaysItFailedWhenDriveCannotBeReached() {
        entry("one", "1700000000001")
        backUp()
        tapDeleteOnceEnabled()
        // The server is killed after delete has been enabled and before the confirmation, so only
        // the delete request itself fails. Setting it to null makes the next test's start() launch
        // a new process.
        server!!.destroy()
        server!!.waitFor()
        server = null
        confirm()
        // Only the start of the message is checked.
        waitFor { latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.startsWith("Fail to delete") == true }
    }

    @Test
    fun logoutSignsOutAndHidesTheAccountRows() {
        // With an empty Drive, restore reports NoBackupData. The sign-in this tap answers is what
        // the logout then undoes.
        tap(R.id.llRestore)
        confirm()
        waitForMessage(R.string.NoBackupData)
        tap(R.id.llLogout)
        // The dialog field is read without reopening it, so the visibility checked is the one the
        // logout changed.
        val logout = settings.mDialogSelectBackupRestore!!.findViewById<View>(R.id.llLogout)
        waitFor { logout.visibility == View.GONE }
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
    }

    @Test
    fun withoutNetworkDeleteBackupSaysSoAndRestoreStaysQuiet() {
        entry("one", "1700000000001")
        backUp()
        // No active network is reported from here on.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tapDeleteOnceEnabled()
        waitForMessage(R.string.no_internet_connection)
        // The restore message LiveData stays null, so no restore message was posted.
        assertNull(settings.mDriveViewModel!!.messageRestore.value)
        // The three files of the one-entry backup (CSV, checksum and one part) are still on Drive.
        assertEquals(3, driveFiles().size)
    }
}
