package com.fenbevik.diary.application

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import com.jakewharton.threetenabp.AndroidThreeTen
import com.fenbevik.diary.common.EXTRA_TO_SCREEN_NAME
import com.fenbevik.diary.common.getIndexOfDefaultLanguage
import com.fenbevik.diary.common.getSystemLocale
import com.fenbevik.diary.common.isDarkMode
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.views.activities.DS07SettingPassCodeActivity
import java.util.Calendar

class DiaryApplication : Application() {
    /** Value for detect application is on foreground
     * Don't check pass screen each time open any sub screen */
    var isAppOnForeground = false
        set(value) {
            // The field is assigned before the check, so checkPassCode sees the new state.
            field = value
            if (isAppOnForeground) { // App on foreground
                // Runs on every move to foreground, because the process lifecycle observer flips
                // this flag on each ON_START.
                checkPassCode()
            }
        }

    /** Only show Enter PassCode screen when focus action after open one screen */
    var isShowEnterPassCode = true

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(applicationContext)
        initSettings()
        setAppLifeCycleObserver()
    }

    /** Setup Default Data when first open app */
    private fun initSettings() {
        // A missing key reads as true, so defaults are written once and never overwrite later user
        // choices.
        val isFirstInstall = PrefUtils.getInstance(this).getValue("KEY_IS_FIRST_INSTALL", true)
        if (isFirstInstall) {
            initDefaultSettings()
            PrefUtils.getInstance(this).putValue("KEY_IS_FIRST_INSTALL", false)
        }

        val installAppTime = PrefUtils.getInstance(this).getValue("KEY_INSTALL_APP_TIME_TS", 0L)
        // Zero means not yet stored, so the first launch's time in milliseconds is kept from then
        // on.
        if (installAppTime == 0L) { // First time get value
            PrefUtils.getInstance(this).putValue("KEY_INSTALL_APP_TIME_TS", Calendar.getInstance().timeInMillis)
        }
    }

    /** Setup Default Data */
    private fun initDefaultSettings() {
        // Theme Color
        if (isDarkMode()) {
            PrefUtils.getInstance(this).putValue("KEY_THEME_COLOR_INDEX", ThemeColorEnum.MonotoneBlack.ordinal)
        } else {
            PrefUtils.getInstance(this).putValue("KEY_THEME_COLOR_INDEX", ThemeColorEnum.SimpleBlue.ordinal)
        }

        // The stored value is an index into the supported language list, taken from the system
        // locale at first install.
        val languageIndex = getIndexOfDefaultLanguage(getSystemLocale())
        PrefUtils.getInstance(this).putValue("KEY_LANGUAGE_SETTING", languageIndex)
    }

    /** Listen event open App and Close app from RunTime  */
    private fun setAppLifeCycleObserver() {
        val observer = AppLifecycleObserver(this)
        // The observer must be registered here, in onCreate, so the very first ON_START is seen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    /** Called when app comes to foreground
     * -> check if User had set PassCode
     *    & must enter that PassCode -> navigate to Enter PassCode screen */
    private fun checkPassCode() {
        val passCode = PrefUtils.getInstance(this).getValue("KEY_SETTING_PASS_CODE", "")
        // An empty stored pass code means none was set, so no prompt is shown.
        if (passCode.isNotEmpty() && isShowEnterPassCode) {
            val intent = Intent(this, DS07SettingPassCodeActivity::class.java)
            intent.putExtra(EXTRA_TO_SCREEN_NAME, "EnterPassWhenOpenApp")
            // Starting an activity from the Application context needs NEW_TASK, since there is no
            // activity task to join.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }
}
