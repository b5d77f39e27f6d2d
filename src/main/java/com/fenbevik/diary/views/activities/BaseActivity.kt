/*
 * Base activity that applies the saved language and color theme, wires the shared back button and
 * gates navigation behind the pass code setting. The locale is fixed in attachBaseContext before
 * any resources load, and reapplied as the JVM default after configuration changes. onCreate
 * records the screen size, orientation and current theme. onPostCreate, which runs once the
 * subclass has set its layout, attaches the click listener and paints the common header. onResume
 * repaints only if the theme changed, and each repaint ends in the subclass's applyThemeColor.
 */
package com.fenbevik.diary.views.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fenbevik.diary.R
import com.fenbevik.diary.common.Languages
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.canScheduleExactAlarms
import com.fenbevik.diary.common.openAlarmsAndRemindersSettings
import com.fenbevik.diary.common.openAppSetting
import com.fenbevik.diary.common.showConfirmDialogCustom
import com.fenbevik.diary.common.showDialogConfirm
import com.fenbevik.diary.model.ThemeColorModel
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Size and orientation seen at the last check, compared in onConfigurationChanged to detect
     * changes.
     */
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0
    private var orientation: Int = 0
    /**
     * Theme last applied to this screen, compared against the stored theme in onResume.
     */
    private var mCurrentThemeBase: ThemeColorModel? = null

    companion object {
        /**
         * Shared by every activity instance; while true, startActivity launches even when a pass
         * code is stored.
         */
        var mOpenActivity: Boolean = false
    }

    override fun attachBaseContext(newBase: Context) {
        // The stored setting is an index into Languages.values(), so it must be a valid ordinal;
        // with nothing stored, 0 selects the first entry.
        val id = PrefUtils.getInstance(newBase).getValue("KEY_LANGUAGE_SETTING", 0)
        val language = Languages.values()[id]
        val locale =  Locale(language.language, language.country)
        Locale.setDefault(locale)

        // A fresh Configuration carries only the locale and layout direction, and
        // createConfigurationContext layers it over the base context's own configuration.
        val configuration = Configuration()
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)

        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orientation = resources.configuration.orientation
        screenHeight = resources.displayMetrics.heightPixels
        screenWidth = resources.displayMetrics.widthPixels
        mCurrentThemeBase = ThemeColorModel.getCurrentTheme(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // This runs here rather than in onCreate because subclasses call setContentView in their
        // own onCreate, after super returns, so the header views only exist now.
        initListener()
        mCurrentThemeBase?.let {
            initThemeColorModel(it)
        }
    }

    abstract fun applyThemeColor(themeColorModel: ThemeColorModel)

    /**
     * Hook for subclasses, called before onChangeOrientationOrSizeScreen when only the width has
     * changed.
     */
    open fun onChangeWidthScreen() {

    }

    open fun onChangeOrientationOrSizeScreen() {

    }

    private fun initListener() {
        // Layouts without the common header return null here, and the safe call then skips the
        // listener.
        val ivBack = findViewById<ImageView>(R.id.btnBackCommon)
        ivBack?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnBackCommon -> {
                onBackPressed()
            }
        }
    }

    /**
     * Colors whichever common header views exist in the current layout, since every lookup is
     * null-safe. It then sets the status bar and hands the model to applyThemeColor.
     */
    open fun initThemeColorModel(themeColorModel: ThemeColorModel) {
        findViewById<ConstraintLayout?>(R.id.llCommonContainer)?.setBackgroundColor(themeColorModel.tabbar.barBackgroundColor.color)
        findViewById<ImageView?>(R.id.btnBackCommon)?.setBackgroundColor(themeColorModel.tabbar.barBackgroundColor.color)

        // The MonotoneBlack theme forces white for the title, action texts and icons. Every other
        // theme uses its tab bar icon color.
        val overrideIconColorNightModeOff = if (themeColorModel.name == ThemeColorEnum.MonotoneBlack.themeColorModel.name) {
            ContextCompat.getColor(this, R.color.white)
        } else {
            themeColorModel.tabbar.barIconColor.color
        }

        findViewById<TextView?>(R.id.tvTitleCommon)?.setTextColor(overrideIconColorNightModeOff)
        findViewById<ImageView?>(R.id.btnBackCommon)?.setColorFilter(overrideIconColorNightModeOff)
        findViewById<TextView?>(R.id.rightAction)?.setTextColor(overrideIconColorNightModeOff)
        findViewById<TextView?>(R.id.leftAction)?.setTextColor(overrideIconColorNightModeOff)
        findViewById<ImageView?>(R.id.rightImage)?.setColorFilter(overrideIconColorNightModeOff)
        findViewById<ImageView?>(R.id.rightImageSecond)?.setColorFilter(overrideIconColorNightModeOff)

        findViewById<View?>(R.id.vBottomDivider)?.setBackgroundColor(themeColorModel.getColorLineCheckNightBlack(this))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            if (!themeColorModel.common.isDarkTheme) {
                // Assigning the flag replaces all other system UI flags. A light theme gets dark
                // status bar icons, and a dark theme clears the flag to keep them light.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility = 0
            }
            window.statusBarColor = themeColorModel.tabbar.barBackgroundColor.color
        }

        applyThemeColor(themeColorModel)
    }

    override fun onResume() {
        // The theme is compared by equality, so the header is repainted only when a different
        // theme has been stored since the last application.
        if (this.mCurrentThemeBase != ThemeColorModel.getCurrentTheme(this)) {
            this.mCurrentThemeBase = ThemeColorModel.getCurrentTheme(this)
            this.mCurrentThemeBase?.let {
                initThemeColorModel(it)
            }
        }
        super.onResume()
    }

    override fun startActivity(intent: Intent?) {
        // Launches are allowed when navigation is flagged as open, when no pass code is stored, or
        // from the pass code settings screen. Otherwise the intent is dropped without any notice.
        val pass = PrefUtils.getInstance(this).getValue("KEY_SETTING_PASS_CODE", "")

        if (mOpenActivity || pass.isEmpty() || this is DS07SettingPassCodeActivity) {
            super.startActivity(intent)
        }
    }

    /**
     * View state is restored; with no pass code saved the app then restarts from the splash screen
     * and every activity in the task is finished.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val pass = PrefUtils.getInstance(this).getValue("KEY_SETTING_PASS_CODE", "")
        if (pass.isEmpty()) {
            this.startActivity(Intent(application, SplashActivity::class.java))
            finishAffinity()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setDefaultLocale()
        val currentScreenHeight = resources.displayMetrics.heightPixels
        val currentScreenWidth = resources.displayMetrics.widthPixels
        // Worked example: rotating a 1080x2340 portrait screen to landscape gives 2340x1080. The
        // width differs, so onChangeWidthScreen runs first, then the stored values update and
        // onChangeOrientationOrSizeScreen runs.
        if (currentScreenHeight != screenHeight || currentScreenWidth != screenWidth
            || orientation != newConfig.orientation) {
            if (currentScreenWidth != screenWidth) {
                this.onChangeWidthScreen()
            }
            orientation = newConfig.orientation
            screenHeight = currentScreenHeight
            screenWidth = currentScreenWidth
            onChangeOrientationOrSizeScreen()
        }
    }

    private fun setDefaultLocale() {
        // Only the JVM default locale is reset here; the activity's resources keep the
        // configuration from attachBaseContext.
        val id = PrefUtils.getInstance(this).getValue("KEY_LANGUAGE_SETTING", 0)
        val language = Languages.values()[id]
        Locale.setDefault(Locale(language.language, language.country))
    }

    @SuppressLint("InlinedApi")
    internal fun checkNotificationPermission(onDisableSwitch:() -> Unit, callback:() -> Unit) {
        if (!canScheduleExactAlarms()) {
            this.showDialogConfirm(getString(R.string.dialog_message_request_permission_alarm_reminder),
                getString(R.string.ok), getString(R.string.cancel),
                {
                    openAlarmsAndRemindersSettings()
                    onDisableSwitch.invoke()
                },
                {
                    onDisableSwitch.invoke()
                })
            return
        }

        // check notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                // The rationale branch is reached only after a previous denial. The final branch
                // asks the system directly, and neither callback runs there because the answer
                // arrives later.
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED -> {
                    callback.invoke()
                }
                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                    showConfirmDialogCustom(message = getString(R.string.notification_permission_alert),
                        positiveBtnStr = getString(R.string.ok),
                        negativeBtnStr = getString(R.string.cancel),
                        callbackPositive = {
                            this@BaseActivity.openAppSetting()
                            onDisableSwitch.invoke()
                        },
                        callbackNegative = {
                            onDisableSwitch.invoke()
                        })
                }
                else -> {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 545)
                }
            }
        } else {
            // Below Android 13 there is no runtime notification permission, so exact alarm access
            // is enough.
            callback.invoke()
        }
    }
}
