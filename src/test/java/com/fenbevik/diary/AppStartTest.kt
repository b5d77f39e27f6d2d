/*
 * Runs the app under Robolectric with native graphics on a fixed phone-sized screen. follow builds
 * the activity for an intent, runs queued main-looper work, and keeps following while each
 * activity finishes after starting another. Then it reports, renders and saves the activity left
 * on screen. The first test goes from the manifest launcher to the tutorial, then to the main
 * screen, and checks the splash route on a second launch. The second test checks the fragment each
 * bottom tab shows.
 */
package com.fenbevik.diary

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import com.fenbevik.diary.views.activities.MainActivity
import com.fenbevik.diary.views.activities.SplashActivity
import com.fenbevik.diary.views.activities.TT01TutorialActivity
import com.fenbevik.diary.views.calendar.CalendarFragment
import com.fenbevik.diary.views.fragment.DL0DiariesListFragment
import com.fenbevik.diary.views.fragment.DS01SettingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Also the app's start command (README): starts the manifest's launcher on a fresh install, follows the
 * activities it starts, prints which one shows and saves a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStartTest {

    /**
     * Recursion happens only when the activity both started another and is finishing. An activity
     * that starts another but stays open is the one reported. The intent needs an explicit
     * component.
     */
    private fun follow(intent: Intent): Activity {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(activity).nextStartedActivity
        if (next != null && activity.isFinishing) return follow(next)
        println("Showing: ${activity.javaClass.simpleName}")
        val view = activity.window.decorView
        // Relies on setup() having laid out the decor view, because createBitmap rejects a zero
        // width or height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the test's working directory, and each run overwrites the PNG
        // that has the same class name.
        File("target/screens").mkdirs()
        File("target/screens/${activity.javaClass.simpleName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return activity
    }

    @Before
    fun startProviders() {
        // Registers the androidx startup provider under the app's authority, so its initializers
        // run before each test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fenbevik.diary.androidx-startup")
    }

    @Test
    fun freshInstallStartsAtTheTutorialAndItsButtonOpensTheMainScreen() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test unless exactly one activity handles the launcher intent.
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        // Gives the intent the explicit component that follow needs.
        launcher.setClassName(info.packageName, info.name)
        val tutorial = follow(launcher)
        assertTrue(tutorial is TT01TutorialActivity)

        tutorial.findViewById<android.view.View>(R.id.btnSettingTutorial).performClick()
        // Idling lets the click's work finish, so the started activity is recorded.
        ShadowLooper.idleMainLooper()
        assertTrue(follow(shadowOf(tutorial).nextStartedActivity) is MainActivity)

        // The tutorial is recorded as done, so the launcher now goes to the main screen.
        val again = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        // Only the class of the next started activity is checked; that activity is not built.
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun mainScreenSwitchesItsThreeTabs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Returns null when no fragment, or more than one, is visible, which fails the checks
        // below.
        fun shown(): Fragment? = main.supportFragmentManager.fragments.singleOrNull { it.isVisible }

        // Setting selectedItemId goes through the same listener as a tap, and idling applies the
        // fragment transaction.
        nav.selectedItemId = R.id.navigation_calendar
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is CalendarFragment)
        nav.selectedItemId = R.id.navigation_setting
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is DS01SettingFragment)
        nav.selectedItemId = R.id.navigation_diary
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is DL0DiariesListFragment)
    }
}
