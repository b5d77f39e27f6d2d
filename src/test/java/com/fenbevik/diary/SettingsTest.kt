/*
 * Robolectric tests that walk the settings tab of MainActivity and the screens it opens. Each step
 * taps a row, takes the Intent that row started from the shadow application, and builds the next
 * Activity from that Intent. The tests then check what reached PrefUtils, the views or the
 * outgoing Intents. Screens exchange state only through stored preferences and started Intents, so
 * each screen must be built from the Intent of the step before it.
 */
package com.fenbevik.diary

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.fenbevik.diary.common.EXTRAS_LANGUAGE_CHANGE
import com.fenbevik.diary.common.Languages
import com.fenbevik.diary.common.PACKAGE_NAME_SMART_DIET_AD
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.getFormatMonthYear
import com.fenbevik.diary.common.getTextSettingModel
import com.fenbevik.diary.common.getTextSizeSetting
import com.fenbevik.diary.views.activities.DI01InputActivity
import com.fenbevik.diary.views.activities.DS01AnalyticsImprovementActivity
import com.fenbevik.diary.views.activities.DS01AppInformationSettingActivity
import com.fenbevik.diary.views.activities.DS01CommonWebViewActivity
import com.fenbevik.diary.views.activities.DS02ThemeSettingActivity
import com.fenbevik.diary.views.activities.DS03LanguagesSettingActivity
import com.fenbevik.diary.views.activities.DS06ReminderSettingActivity
import com.fenbevik.diary.views.activities.MainActivity
import com.fenbevik.diary.views.activities.TT01TutorialActivity
import com.fenbevik.diary.views.activities.TextSettingActivity
import com.fenbevik.diary.views.fragment.DS01SettingFragment
import com.fenbevik.diary.views.widgets.CustomItemSelect
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.YearMonth

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter, not a stored value, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val pref get() = PrefUtils.getInstance(app)

    @Before
    fun startProviders() {
        // Starts the androidx-startup InitializationProvider under this authority before each
        // test, so the initializers it runs are done before any Activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fenbevik.diary.androidx-startup")
    }

    /**
     * Builds MainActivity through its full setup, switches the bottom bar to the settings tab and
     * returns the controller as well, so a test can drive the lifecycle afterwards (pause/resume
     * in the theme test). A null intent gives a plain launch.
     */
    private fun openSettings(intent: Intent? = null): Pair<ActivityController<MainActivity>, DS01SettingFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        main.get().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_setting
        // Without idling, the tab switch's fragment work may still be queued; the lookup by tag
        // then gives null and the cast throws.
        ShadowLooper.idleMainLooper()
        return main to main.get().supportFragmentManager.findFragmentByTag("DS01SettingFragment") as DS01SettingFragment
    }

    private fun CustomItemSelect.tap() = binding.llContainer.performClick()
    /**
     * Pops the oldest start not yet read, so calls must follow the order in which starts happened;
     * with none left, the non-null return type makes the call throw.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity
    /**
     * Robolectric's WebView fetches nothing; its shadow only records the last URL passed to it,
     * which is what this returns.
     */
    private fun loadedUrl(intent: Intent) = shadowOf(Robolectric.buildActivity(DS01CommonWebViewActivity::class.java, intent)
        .setup().get().findViewById<WebView>(R.id.commonWebView)).lastLoadedUrl

    @Test
    fun themeRowAppliesAFreeThemeToTheOpenScreensAndOffersPremiumForALockedOne() {
        val (main, settings) = openSettings()
        settings.binding.ctThemeColorSetting.tap()
        val themes = Robolectric.buildActivity(DS02ThemeSettingActivity::class.java, next()).setup().get()
        fun tap(id: Int) = themes.findViewById<View>(id).performClick()
        tap(R.id.img_arrowBack) // the last theme, FreshGreen, needs the purchase
        tap(R.id.btnChangeTheme)
        // The dialog with tvOneTime is the purchase offer; the stored index must still be
        // SimpleBlue, so a locked theme is never saved. The default of -1 makes a missing key
        // fail.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOneTime))
        assertEquals(ThemeColorEnum.SimpleBlue.ordinal, pref.getValue("KEY_THEME_COLOR_INDEX", -1))
        ShadowDialog.getLatestDialog().dismiss()
        // Two steps forward from FreshGreen reach SimpleRed, which is free, so applying it stores
        // its ordinal and closes the screen.
        tap(R.id.img_arrowForward)
        tap(R.id.img_arrowForward)
        tap(R.id.btnChangeTheme)
        assertTrue(themes.isFinishing)
        assertEquals(ThemeColorEnum.SimpleRed.ordinal, pref.getValue("KEY_THEME_COLOR_INDEX", -1))

        // The main screen and the fragment pick up the stored theme only on resume, so the colours
        // are compared after a pause and resume.
        main.pause().resume()
        val red = ThemeColorEnum.SimpleRed.themeColorModel.tabbar.barBackgroundColor.color
        assertEquals(red, (main.get().findViewById<View>(R.id.bottomNavigation).background as ColorDrawable).color)
        assertEquals(red, (settings.binding.iclTitleSetting.llCommonContainer.background as ColorDrawable).color)
    }

    @Test
    fun textSettingIsStoredOnLeavingAndTheEditorUsesIt() {
        val (_, settings) = openSettings()
        settings.binding.ctTextSetting.tap()
        val screen = Robolectric.buildActivity(TextSettingActivity::class.java, next()).setup()
        // Progress 11 is stored as font size 12, so the stored value is progress plus one.
        screen.get().findViewById<View>(R.id.cvFontSize).findViewById<SeekBar>(R.id.sbItemViewSetting).progress = 11
        // One toggle turns isFirstLineTitle to false, so it starts out true.
        screen.get().findViewById<View>(R.id.cvFirstLineTitle).findViewById<View>(R.id.swItemViewSetting).performClick()
        // The values are written on leaving the screen, not on each change, so they are read only
        // after pause and stop.
        screen.pause().stop()
        assertEquals(12, app.getTextSettingModel().fontSizeValue)
        assertFalse(app.getTextSettingModel().isFirstLineTitle)

        // The editor is started with no extras, so its text size can come only from the stored
        // setting. The size is compared in pixels against getTextSizeSetting(12).
        val editor = Robolectric.buildActivity(DI01InputActivity::class.java).setup().get()
        assertEquals(app.getTextSizeSetting(12), editor.findViewById<EditText>(R.id.inputEdit).textSize, 0.01f)
    }

    @Test
    fun languageRowRestartsIntoTheSettingsTabShowingThatLanguagesFormats() {
        // The reminder is stored as 24-hour "21:00" and shown in the English default locale as
        // "09:00 PM".
        pref.putValue("KEY_VALUE_SETTING_REMINDERS", "21:00")
        val (_, settings) = openSettings()
        assertEquals("09:00 PM", settings.binding.ctReminderSetting.binding.tvValue.text.toString())
        settings.binding.ctLanguageSetting.tap()
        val languages = Robolectric.buildActivity(DS03LanguagesSettingActivity::class.java, next()).setup().get()
        // Uses the enum ordinal as the adapter position, so the list order must match Languages.
        // The row must also be laid out, or the holder is null and !! throws.
        languages.findViewById<RecyclerView>(R.id.rvLanguage).findViewHolderForAdapterPosition(Languages.KO.ordinal)!!
            .itemView.performClick()
        languages.findViewById<View>(R.id.rightAction).performClick()
        val restart = next()
        assertTrue(restart.getBooleanExtra(EXTRAS_LANGUAGE_CHANGE, false))

        // MainActivity built from the restart Intent opens straight on the settings tab, and its
        // text now uses Korean formats.
        val korean = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        val tab = korean.supportFragmentManager.findFragmentByTag("DS01SettingFragment") as DS01SettingFragment
        assertTrue(tab.isVisible)
        assertEquals("09:00 오후", tab.binding.ctReminderSetting.binding.tvValue.text.toString())
        assertEquals("2024년3월", korean.getFormatMonthYear(YearMonth.of(2024, 3)))
    }

    @Test
    fun tutorialTextRowAndReminderSwitchWorkAndItsButtonStoresTheReminder() {
        // Exact alarms are allowed and notifications granted, so neither check stops the reminder
        // from being scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val tutorial = Robolectric.buildActivity(TT01TutorialActivity::class.java).setup().get()
        tutorial.findViewById<CustomItemSelect>(R.id.ctChangeTextSize).tap()
        assertEquals(TextSettingActivity::class.java.name, next().component?.className)
        tutorial.findViewById<CustomItemSelect>(R.id.ctReminderTutorial).binding.swEnabled.performClick()
        // The switch starts the reminder picker for a result. Clearing the application's queue
        // afterwards means the final next() sees only starts made after this point.
        val request = shadowOf(tutorial).nextStartedActivityForResult
        shadowOf(app).clearNextStartedActivities()
        val picker = Robolectric.buildActivity(DS06ReminderSettingActivity::class.java, request.intent).setup().get()
        picker.findViewById<View>(R.id.btnSettingReminder).performClick()
        // Hands the picker's result back to the tutorial, as the system does when the picker
        // finishes.
        shadowOf(tutorial).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        tutorial.findViewById<View>(R.id.btnSettingTutorial).performClick()
        // The picker was left at its first time, which this expects to be 21:00. The button stores
        // it, schedules an alarm, marks the tutorial done and moves on to MainActivity.
        assertEquals("21:00", pref.getValue("KEY_VALUE_SETTING_REMINDERS", ""))
        assertNotNull(shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
        assertTrue(pref.getValue("KEY_TUTORIAL_DONE", false))
        assertEquals(MainActivity::class.java.name, next().component?.className)
    }

    @Test
    fun informationRowsOpenTheCodesPagesAndIntents() {
        val (_, settings) = openSettings()
        // Must match the version name the build gives the app.
        assertEquals("2.0.1", settings.binding.appVersion.text)
        settings.binding.ctSmartDiet.tap()
        assertEquals("http://play.google.com/store/apps/details?id=$PACKAGE_NAME_SMART_DIET_AD", next().dataString)

        settings.binding.ctHelpFAQ.tap()
        val help = Robolectric.buildActivity(DS01CommonWebViewActivity::class.java, next()).setup().get()
        assertEquals("https://help-desk.example/hc/en-us",
            shadowOf(help.findViewById<WebView>(R.id.commonWebView)).lastLoadedUrl)
        // The right action asks first. Only the dialog's positive button starts the mail Intent,
        // and that start is posted, hence the idle.
        help.findViewById<View>(R.id.rightAction).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val mail = next()
        assertEquals(Intent.ACTION_SEND, mail.action)
        // Exactly one recipient is expected; single() throws on zero or several.
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single().startsWith("support@"))

        settings.binding.ctAppInformation.tap()
        val info = Robolectric.buildActivity(DS01AppInformationSettingActivity::class.java, next()).setup().get()
        fun row(id: Int) = info.findViewById<CustomItemSelect>(id).tap()
        row(R.id.ctTermsOfUse)
        assertEquals("https://apps-host.example/simpleapps/diary/android/en/tos.html", loadedUrl(next()))
        row(R.id.ctPrivacyPolicy) // no browser here, so the app's own WebView
        assertEquals("https://studio-site.example/policyredirect.html", loadedUrl(next()))
        row(R.id.ctReviewApp)
        assertEquals("http://play.google.com/store/apps/details?id=com.fenbevik.diary", next().dataString)
        row(R.id.ctShareForApp)
        // The share row starts a chooser; the actual send Intent travels inside it under
        // EXTRA_INTENT.
        val shared = next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.fenbevik.diary"))

        row(R.id.ctAnalyticsImprove)
        val analytics = Robolectric.buildActivity(DS01AnalyticsImprovementActivity::class.java, next()).setup().get()
        analytics.findViewById<CustomItemSelect>(R.id.ctShareAnalytics).binding.swEnabled.performClick()
        // Turning the switch off must both store false and stop Firebase collection.
        assertFalse(pref.getValue("KEY_SHARE_ANALYTICS", true))
        assertFalse(FirebaseAnalytics.getInstance(app).isAnalyticsCollectionEnabled)
    }
}
