/*
 * Runs a first-launch tutorial screen that shows a non-cancelable info dialog and offers a
 * reminder switch and a link to text settings. Turning the switch on goes through
 * checkNotificationPermission, then starts DS06ReminderSettingActivity for a result. The chosen
 * time comes back in onActivityResult and is held in mTimeReminderValue. The finish button writes
 * that value and a tutorial-done flag to PrefUtils, schedules the reminder only when the value is
 * non-empty, and replaces the whole task with MainActivity.
 */
package com.fenbevik.diary.views.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.fenbevik.diary.R
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.TimeUtils
import com.fenbevik.diary.common.getWidthFollowScreenType
import com.fenbevik.diary.common.isDarkMode
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.databinding.ActivityTT01TutorialBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.viewmodels.SettingReminderViewModel

class TT01TutorialActivity : BaseActivity() {
    /**
     * Inflated lazily on first access, which is setContentView in onCreate, so the layout is built
     * only once the activity can supply its layoutInflater.
     */
    private val binding: ActivityTT01TutorialBinding by lazy {
        ActivityTT01TutorialBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Assigned in initViews, which onCreate runs before any click or result callback can read it.
     */
    private lateinit var mSettingReminder: SettingReminderViewModel
    /**
     * Null means the user never changed the reminder, an empty string means it was switched off,
     * and any other value is the time string returned by the reminder screen.
     */
    private var mTimeReminderValue: String? = null

    companion object {
        /**
         * Links the reminder-screen launches here and in onRequestPermissionsResult to the branch
         * in onActivityResult.
         */
        const val REQUEST_CODE_TIME_REMINDER = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initViews runs first so mSettingReminder exists before handleClickItems registers the
        // callbacks that use it.
        initViews()
        initEvents()
        handleClickItems()
        showDialogTutorial()
    }

    /**
     * handle click on items
     */
    private fun handleClickItems() {
        binding.ctReminderTutorial.setSwipeCallBack {
            // The callback receives true when the switch is turned on.
            if (it) {
                // Of the two callbacks, the first puts the switch back off and the second opens
                // the reminder screen for a result.
                checkNotificationPermission({
                    binding.ctReminderTutorial.setSwitchStatus(false)
                }, {
                    val intent = Intent(this, DS06ReminderSettingActivity::class.java)
                    startActivityForResult(intent, REQUEST_CODE_TIME_REMINDER)
                })
            } else {
                // An empty string rather than null, so initRequestReminder still overwrites the
                // saved reminder value while skipping setTimeReminder.
                mTimeReminderValue = ""
                binding.ctReminderTutorial.setVisibilityTextViewValue(false)
                mSettingReminder.cancelReminderSetting()
            }
        }
        binding.ctChangeTextSize.setOnItemClick {
            startActivity(
                Intent(
                    this,
                    TextSettingActivity::class.java
                )
            )
        }
    }

    /**
     * listen event click on view
     */
    private fun initEvents() {
        binding.btnSettingTutorial.setOnClickListener {
            initRequestReminder()
            // The flag is written after the reminder value is stored, just before leaving the
            // tutorial.
            PrefUtils.getInstance(this).putValue("KEY_TUTORIAL_DONE", true)
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from MainActivity
            // cannot return to the tutorial.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    /**
     * init  request reminder
     */
    private fun initRequestReminder() {
        // When the value is null the saved preference is left as it was and nothing is scheduled.
        mTimeReminderValue?.let { time ->
            PrefUtils.getInstance(this).putValue("KEY_VALUE_SETTING_REMINDERS", time)
            if (time.isNotEmpty()) {
                mSettingReminder.setTimeReminder()
            }
        }
    }

    /**
     * init views
     */
    private fun initViews() {
        mSettingReminder = SettingReminderViewModel(application)
        binding.iclTitleTutorial.btnBackCommon.visibility = View.GONE
        binding.iclTitleTutorial.tvTitleCommon.text = getString(R.string.DT01Title)
        // The width is reset here and again in onChangeOrientationOrSizeScreen, so it follows the
        // current screen type.
        binding.btnSettingTutorial.layoutParams = binding.btnSettingTutorial.layoutParams.apply {
            width = this@TT01TutorialActivity.getWidthFollowScreenType()
        }
    }

    /**
     * apply theme color
     */
    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.vLine1.setBackgroundColor(themeColorModel.calendarHome.calendarSeparatorColor.color)
        binding.vLine2.setBackgroundColor(themeColorModel.calendarHome.calendarSeparatorColor.color)
        binding.ctReminderTutorial.applyTheme(themeColorModel)
        binding.ctChangeTextSize.applyTheme(themeColorModel)
        binding.tvDescriptionReminder.setTextColorWithOpacity(themeColorModel)
        binding.ctContainerTutorial.setBackgroundColor(themeColorModel.getBackGroundColorForThemeNightBlackGray(this))
        binding.btnSettingTutorial.setCardBackgroundColor(themeColorModel.getColorButtonOfThemeSimpleGray(this))
    }

    /**
     * handle response value
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_TIME_REMINDER) {
            // Any result other than RESULT_OK turns the switch back off, and mTimeReminderValue
            // keeps its earlier value.
            if (resultCode == Activity.RESULT_OK) {
                val timeReminder = data?.getStringExtra("EXTRA_VALUE_TIME_REMINDER")
                binding.ctReminderTutorial.setVisibilityTextViewValue(true)
                timeReminder?.let { time ->
                    mTimeReminderValue = time
                    binding.ctReminderTutorial.setSwitchStatus(true)
                    // The view model is given the time first, and only then is its formatter's
                    // time formatted for display in the row.
                    mSettingReminder.convertStringToCalendar(time)
                    binding.ctReminderTutorial.setValue(
                        TimeUtils.formatDateTimeLocale(
                            mSettingReminder.setFormatterTimeLanguage().time, this
                        )
                    )
                }
            } else {
                binding.ctReminderTutorial.setSwitchStatus(false)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * show dialog tutorial
     */
    private fun showDialogTutorial() {
        val builder = AlertDialog.Builder(this)
        val dialogView = View.inflate(this, R.layout.dialog_first_tutorial, null)
        builder.setView(dialogView)
        builder.setPositiveButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        // The colors are changed in the show listener because the dialog's buttons and inflated
        // views exist only once it is shown.
        dialog.setOnShowListener { _ ->
            if (isDarkMode()) {
                val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                val messageTextView: TextView? = dialog.findViewById<TextView>(R.id.tvMessage)
                messageTextView?.setTextColor(Color.WHITE)
                positiveButton.setTextColor(Color.WHITE)
            }
        }
        // The OK button is then the only way to dismiss the dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * handle request permission result
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (545 == requestCode) {
            // A single granted entry is enough to continue, and an empty result array counts as
            // denied.
            val isPermissionGranted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
            if (isPermissionGranted) {
                val intent = Intent(this, DS06ReminderSettingActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE_TIME_REMINDER)
            } else {
                binding.ctReminderTutorial.setSwitchStatus(false)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * handle event change orientation
     */
    override fun onChangeOrientationOrSizeScreen() {
        super.onChangeOrientationOrSizeScreen()
        // This recomputes the button width for the new orientation or size, the same way initViews
        // does.
        binding.btnSettingTutorial.layoutParams = binding.btnSettingTutorial.layoutParams.apply {
            width = this@TT01TutorialActivity.getWidthFollowScreenType()
        }
    }
}
