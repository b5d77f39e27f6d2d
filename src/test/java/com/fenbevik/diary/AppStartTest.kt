package com.fenbevik.diary

import android.content.Intent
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
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fenbevik.diary.androidx-startup")
    }

    @Test
    fun freshInstallStartsAtTheTutorialAndItsButtonOpensTheMainScreen() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.fenbevik.diary", SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(TT01TutorialActivity::class.java.name, next.component?.className)

        val tutorial = Robolectric.buildActivity(TT01TutorialActivity::class.java, next).setup().get()
        tutorial.findViewById<android.view.View>(R.id.btnSettingTutorial).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(MainActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component?.className)

        // The tutorial is recorded as done, so the launcher now goes to the main screen.
        val again = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun mainScreenSwitchesItsThreeTabs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        fun shown(): Fragment? = main.supportFragmentManager.fragments.singleOrNull { it.isVisible }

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
