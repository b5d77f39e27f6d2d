/*
 * Connects the settings screen to stored preferences, a reminder view model, a Drive view model
 * and the screens it starts. onCreate builds the PrefUtils and both view models, then registers
 * the Drive observers once with the fragment as lifecycle owner. onViewCreated fills the rows from
 * stored values before attaching listeners. A row tap either starts a screen, opens a bottom sheet
 * whose pick is applied through updateStartDayOfWeekSettingValue or updateDisplayLine, or starts a
 * screen for a result that onActivityResult handles. The Drive flow runs through LiveData
 * emissions that share mProgressDialog and mDialogSelectBackupRestore.
 */
package com.fenbevik.diary.views.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.fenbevik.diary.R
import com.fenbevik.diary.common.BillingUtils
import com.fenbevik.diary.common.INDEX_DEFAULT_NUMBER_LINE
import com.fenbevik.diary.common.PACKAGE_NAME_MONEY_NOTE_AD
import com.fenbevik.diary.common.PACKAGE_NAME_QR_CODE_READER_AD
import com.fenbevik.diary.common.PACKAGE_NAME_SHOPPING_LIST_AD
import com.fenbevik.diary.common.PACKAGE_NAME_SIMPLE_CALENDAR_AD
import com.fenbevik.diary.common.PACKAGE_NAME_SIMPLE_NOTEPAD_AD
import com.fenbevik.diary.common.PACKAGE_NAME_SIMPLE_TODO_1_LIST_AD
import com.fenbevik.diary.common.PACKAGE_NAME_SMART_DIET_AD
import com.fenbevik.diary.common.PACKAGE_NAME_TODO_LIST_AD
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.TimeUtils
import com.fenbevik.diary.common.Utils
import com.fenbevik.diary.common.createProgress
import com.fenbevik.diary.common.getCurrentLanguageSetting
import com.fenbevik.diary.common.mapToDayOfWeek
import com.fenbevik.diary.common.setLayoutDialogCustom
import com.fenbevik.diary.common.showAlert
import com.fenbevik.diary.common.showConfirmDialogCustom
import com.fenbevik.diary.common.showDialogSelectBackUpFile
import com.fenbevik.diary.common.updateDeleteBackupButtonEnable
import com.fenbevik.diary.databinding.Ds01SettingFragmentBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.viewmodels.DriveViewModel
import com.fenbevik.diary.viewmodels.SettingReminderViewModel
import com.fenbevik.diary.views.activities.applyThemeColor
import com.fenbevik.diary.views.activities.BaseActivity
import com.fenbevik.diary.views.activities.BottomSheetDialog
import com.fenbevik.diary.views.activities.DS01AppInformationSettingActivity
import com.fenbevik.diary.views.activities.DS01CommonWebViewActivity
import com.fenbevik.diary.views.activities.DS02ThemeSettingActivity
import com.fenbevik.diary.views.activities.DS03LanguagesSettingActivity
import com.fenbevik.diary.views.activities.DS07SettingPassCodeActivity
import com.fenbevik.diary.views.activities.DS11DeleteSomeDataActivity
import com.fenbevik.diary.views.activities.TextSettingActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.threeten.bp.format.TextStyle

/**
 * Settings tab of the main screen: every row opens the screen or runs the helper that serves it;
 * it also owns the Google Drive backup dialogs and the results of the screens it starts.
 */
class DS01SettingFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; initViews, initListeners and onResume all read it afterwards.
     */
    lateinit var binding: Ds01SettingFragmentBinding
    /**
     * Created in onCreate; each reader falls back when it is null, so the day and line pickers
     * show their defaults.
     */
    var pref: PrefUtils? = null
    /**
     * Built with this fragment, and its LiveData is observed with this fragment as owner, not the
     * view's lifecycle.
     */
    var mDriveViewModel: DriveViewModel? = null
    /**
     * Shared by the Drive observers: a new progress replaces it, showDriveConfirm hides it and
     * shows it again, and results or a cancelled sign-in dismiss it. Dismissing keeps the
     * reference, so the same dialog can be shown again.
     */
    var mProgressDialog: Dialog? = null
    /**
     * Created on the first isShowDiaLogSelect emission and reused after that; the info and
     * isShowLogout observers change views inside it only while it exists.
     */
    var mDialogSelectBackupRestore: Dialog? = null
    /**
     * Laid out again in onChangeOrientationOrSizeScreen when it is not null.
     */
    var dialogPremium: AlertDialog? = null
    /**
     * Holds the parsed reminder time; showReminderTime loads it, setTimeReminder schedules it and
     * cancelReminderSetting clears it.
     */
    private var mSettingReminder: SettingReminderViewModel? = null

    companion object {
        /**
         * onActivityResult matches these codes and the DriveViewModel actions in one when, so a
         * repeated value would go to whichever branch comes first.
         */
        internal const val REQUEST_CODE_REMINDER = 1
        private const val REQUEST_CODE_PASS_CODE = 2
    }

    /**
     * Observers are registered here, not in onViewCreated, so recreating the view does not add
     * duplicate observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = PrefUtils(requireContext())
        mSettingReminder = SettingReminderViewModel(requireActivity().application)
        mDriveViewModel = DriveViewModel(this)
        // Must follow the creation of mDriveViewModel; otherwise initDriveObservers returns
        // without observing anything.
        initDriveObservers()
        // A backup that was cut off is marked on Drive so it is not restored as complete.
        StateProcessRecovery(this)()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        binding = Ds01SettingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The switches get their saved state before their callbacks are set, so restoring them does
        // not start the reminder or pass code flow.
        initViews()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Picks up a theme chosen on the theme screen.
        applyThemeColor(ThemeColorModel.getCurrentTheme(requireContext()))
    }

    /**
     * If pref is null, nothing is filled in and the rows keep their layout defaults.
     */
    private fun initViews() {
        val pref = pref ?: return
        binding.iclTitleSetting.tvTitleCommon.text = getString(R.string.DS01NavigationTitle)
        binding.iclTitleSetting.btnBackCommon.isGone = true
        // A null versionName is shown as an empty text.
        binding.appVersion.text = requireContext().packageManager
            .getPackageInfo(requireContext().packageName, 0).versionName ?: ""

        // The reminder is stored as a string, and an empty string means it is off. Any other value
        // turns the switch on and shows its formatted time.
        val reminder = pref.getValue("KEY_VALUE_SETTING_REMINDERS", "")
        binding.ctReminderSetting.setSwitchStatus(reminder.isNotEmpty())
        if (reminder.isNotEmpty()) showReminderTime(reminder)
        // The switch only reflects whether a pass code string is stored; the code itself is never
        // shown.
        binding.ctPassCodeSetting.setSwitchStatus(pref.getValue("KEY_SETTING_PASS_CODE", "").isNotEmpty())

        // Both values are drawn before their text views are made visible, so they never appear
        // empty after layout.
        showStartDayOfWeek(getStartDayOfWeekIndex())
        showDisplayLine(getDisplayLineIndex())
        binding.ctStartDayOfWeekSetting.setVisibilityTextViewValue(true)
        binding.ctDisplayLineSetting.setVisibilityTextViewValue(true)
    }

    private fun initListeners() {
        binding.ctTextSetting.setOnItemClick { openScreen(TextSettingActivity::class.java) }
        binding.ctThemeColorSetting.setOnItemClick { openScreen(DS02ThemeSettingActivity::class.java) }
        binding.ctLanguageSetting.setOnItemClick { openScreen(DS03LanguagesSettingActivity::class.java) }
        // The sheet opens at the stored index, so the current day is preselected. The names are
        // rebuilt on each tap in the current app language.
        binding.ctStartDayOfWeekSetting.setOnItemClick {
            showBottomSheet(getDayOfWeekNames(), getStartDayOfWeekIndex(), BottomDayOfWeekCallback(this))
        }
        binding.ctDisplayLineSetting.setOnItemClick {
            showBottomSheet(
                resources.getStringArray(R.array.full_array_number_display_line).toList(),
                getDisplayLineIndex(),
                BottomDisplayLineCallback(this)
            )
        }
        // Turning the switch on hands control to the activity's notification permission check,
        // together with two objects built with this fragment.
        binding.ctReminderSetting.setSwipeCallBack { isOn ->
            if (isOn) {
                (requireActivity() as BaseActivity).checkNotificationPermission(
                    ReminderSwitchOff(this), ReminderSettingLauncher(this)
                )
            } else {
                // Writes the empty-string off marker that initViews reads on the next start.
                pref?.putValue("KEY_VALUE_SETTING_REMINDERS", "")
                binding.ctReminderSetting.setVisibilityTextViewValue(false)
                mSettingReminder?.cancelReminderSetting()
            }
        }
        // When turned on, the switch stays on until onActivityResult; a non-OK result switches it
        // back off. Turning it off clears the stored code at once, without asking.
        binding.ctPassCodeSetting.setSwipeCallBack { isOn ->
            if (isOn) {
                // The pass code is saved by the confirm step, which returns RESULT_OK.
                val intent = Intent(requireContext(), DS07SettingPassCodeActivity::class.java)
                intent.putExtra("EXTRA_TO_SCREEN_NAME", "CreatePassCodeFromSetting")
                // The result returns to onActivityResult under REQUEST_CODE_PASS_CODE.
                startActivityForResult(intent, REQUEST_CODE_PASS_CODE)
            } else {
                pref?.putValue("KEY_SETTING_PASS_CODE", "")
            }
        }
        // Starts the Drive flow; every later step arrives through the observers set in
        // initDriveObservers.
        binding.ctBackUpSetting.setOnItemClick { mDriveViewModel?.backUpAndRestore() }
        // The action object is built with the context and fragment and invoked immediately.
        binding.ctBackUpAllData.setOnItemClick { BackupOrPremiumAction(requireContext(), this)() }
        binding.ctDeleteSomData.setOnItemClick { openScreen(DS11DeleteSomeDataActivity::class.java) }
        binding.ctClearAllData.setOnItemClick {
            // Nothing is deleted here; deletion only happens in the positive action, after
            // confirmation.
            requireContext().showConfirmDialogCustom(
                getString(R.string.DS01DeleteAllData),
                getString(R.string.DS01DeleteButtonTitle),
                getString(R.string.DS01CancelButtonTitle),
                DeleteAllDataConfirmation(this)
            )
        }
        binding.ctPremium.setOnItemClick { PremiumSettingsLauncher(requireContext())() }
        binding.ctRestorePremium.setOnItemClick {
            // A new BillingUtils is made on each tap and connects with the restore action; its
            // state is reported to a callback built with this fragment.
            BillingUtils(requireActivity() as BaseActivity, BillingStateCallback(this))
                .connect(BillingUtils.ACTION_RESTORE)
        }
        binding.ctHelpFAQ.setOnItemClick {
            val intent = Intent(requireContext(), DS01CommonWebViewActivity::class.java)
            intent.putExtra("EXTRA_TO_SCREEN_NAME", "HelpFAQ")
            startActivity(intent)
        }
        binding.ctAppInformation.setOnItemClick { openScreen(DS01AppInformationSettingActivity::class.java) }

        // Store pages of the other apps of the series.
        mapOf(
            binding.ctCalendar to PACKAGE_NAME_SIMPLE_CALENDAR_AD,
            binding.ctMoneyNote to PACKAGE_NAME_MONEY_NOTE_AD,
            binding.ctQRCode to PACKAGE_NAME_QR_CODE_READER_AD,
            binding.ctShoppingList to PACKAGE_NAME_SHOPPING_LIST_AD,
            binding.ctSimpleMemo to PACKAGE_NAME_SIMPLE_NOTEPAD_AD,
            binding.ctSimpleMultiTodo to PACKAGE_NAME_TODO_LIST_AD,
            binding.ctSimpleTodo to PACKAGE_NAME_SIMPLE_TODO_1_LIST_AD,
            binding.ctSmartDiet to PACKAGE_NAME_SMART_DIET_AD,
        ).forEach { (row, packageName) ->
            row.setOnItemClick { Utils.openAppPlayStore(requireActivity(), packageName) }
        }
    }

    /**
     * Starts the screen with no extras and expects no result.
     */
    private fun openScreen(screen: Class<out Activity>) {
        startActivity(Intent(requireContext(), screen))
    }

    /**
     * callback receives the position chosen in the sheet. The tag used by the lookup must match
     * the tag passed to show, or the duplicate guard never fires.
     */
    private fun showBottomSheet(data: List<String>, currentPosition: Int, callback: (Int) -> Unit) {
        // The tag check keeps a quick second tap from stacking a second sheet.
        val fragmentManager = requireActivity().supportFragmentManager
        if (fragmentManager.findFragmentByTag("BottomSheetDialog") != null) return
        BottomSheetDialog(data, currentPosition, callback).show(fragmentManager, "BottomSheetDialog")
    }

    /**
     * Position 0 is Sunday and 1..6 are Monday..Saturday, which is the value mapToDayOfWeek reads
     * back from KEY_SETTING_START_DAY_OF_WEEK.
     */
    private fun getDayOfWeekNames(): List<String> {
        // Uses the app language setting rather than the device locale, so the names match the week
        // header.
        val locale = requireContext().getCurrentLanguageSetting().locale
        return (0..6).map { it.mapToDayOfWeek().getDisplayName(TextStyle.FULL, locale) }
    }

    // A stored 7 (DayOfWeek value of Sunday) is shown as Sunday, position 0.
    private fun getStartDayOfWeekIndex(): Int =
        (pref?.getValue("KEY_SETTING_START_DAY_OF_WEEK", 0) ?: 0) % 7

    /**
     * Falls back to INDEX_DEFAULT_NUMBER_LINE when nothing is stored or pref is null. No range
     * check happens here; showDisplayLine's getOrNull leaves the row unchanged for an index that
     * is out of range.
     */
    private fun getDisplayLineIndex(): Int =
        pref?.getValue("KEY_SETTING_NUMBER_DISPLAY_LINE", INDEX_DEFAULT_NUMBER_LINE) ?: INDEX_DEFAULT_NUMBER_LINE

    /**
     * The calendar observes the key and rebuilds its grid from the new first day.
     */
    fun updateStartDayOfWeekSettingValue(position: Int) {
        // A position outside 0..6, such as -1 or 7, is ignored: nothing is saved or redrawn.
        if (position !in 0..6) return
        // Saves the sheet position, not the DayOfWeek value, so Sunday is stored as 0.
        pref?.putValue("KEY_SETTING_START_DAY_OF_WEEK", position)
        showStartDayOfWeek(position)
    }

    private fun showStartDayOfWeek(position: Int) {
        // getOrNull leaves the row text unchanged when the position is outside 0..6.
        getDayOfWeekNames().getOrNull(position)?.let { binding.ctStartDayOfWeekSetting.setValue(it) }
    }

    /**
     * The stored value is the index into full_array_number_display_line; the lists observe the key
     * and redraw themselves.
     */
    fun updateDisplayLine(position: Int) {
        // The valid range comes from the resource array's size, read again on each call.
        if (position !in resources.getStringArray(R.array.full_array_number_display_line).indices) return
        pref?.putValue("KEY_SETTING_NUMBER_DISPLAY_LINE", position)
        showDisplayLine(position)
    }

    private fun showDisplayLine(position: Int) {
        resources.getStringArray(R.array.full_array_number_display_line).getOrNull(position)
            ?.let { binding.ctDisplayLineSetting.setValue(it) }
    }

    /**
     * The text shown comes from the view model's state after convertStringToCalendar, not from the
     * time string itself, so the conversion has to run first. If the view model is null, the value
     * stays hidden.
     */
    private fun showReminderTime(time: String) {
        val settingReminder = mSettingReminder ?: return
        settingReminder.convertStringToCalendar(time)
        binding.ctReminderSetting.setValue(
            TimeUtils.formatDateTimeLocale(settingReminder.setFormatterTimeLanguage().time, requireContext())
        )
        binding.ctReminderSetting.setVisibilityTextViewValue(true)
    }

    /**
     * Dispatches by request code: reminder time, pass code creation, or a Drive sign-in for a
     * given action.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_REMINDER -> {
                val time = data?.getStringExtra("EXTRA_VALUE_TIME_REMINDER")
                // Both an OK result and a time extra are required. A cancelled screen, or one that
                // returns no time, turns the reminder back off.
                if (resultCode == Activity.RESULT_OK && time != null) {
                    pref?.putValue("KEY_VALUE_SETTING_REMINDERS", time)
                    showReminderTime(time)
                    // Runs after showReminderTime has just passed the new time to the view model.
                    mSettingReminder?.setTimeReminder()
                } else {
                    ReminderSwitchOff(this)()
                }
            }

            REQUEST_CODE_PASS_CODE -> {
                // Only a failure is handled here; on RESULT_OK the switch stays on, because the
                // confirm step has already saved the code.
                if (resultCode != Activity.RESULT_OK) {
                    binding.ctPassCodeSetting.setSwitchStatus(false)
                }
            }

            // The request code also serves as the Drive action, so handleSignInResult knows which
            // operation to continue after sign-in.
            DriveViewModel.ACTION_BACKUP, DriveViewModel.ACTION_RESTORE, DriveViewModel.ACTION_DELETE_BACKUP -> {
                if (resultCode == Activity.RESULT_OK) {
                    mDriveViewModel?.handleSignInResult(data, requestCode)
                } else {
                    // Sign-in was cancelled: nothing will follow the progress shown by the click.
                    mProgressDialog?.dismiss()
                }
            }
        }
    }

    // Google Drive backup / restore / delete backup
    private fun initDriveObservers() {
        val driveViewModel = mDriveViewModel ?: return
        // The dialog is built only on the first emission, so isShowInfoFile reflects the sign-in
        // state at that moment; later changes reach it through isShowLogout. BackupDialogUpdate
        // runs on every emission.
        driveViewModel.isShowDiaLogSelect.observe(this, FunctionObserver {
            if (mDialogSelectBackupRestore == null) {
                mDialogSelectBackupRestore = requireContext().showDialogSelectBackUpFile(
                    optionOneCallback = { driveViewModel.onClickBackUp() },
                    optionTwoCallback = { driveViewModel.onClickRestore() },
                    optionThreeCallback = { driveViewModel.onClickDeleteBackup() },
                    optionLogoutCallback = { driveViewModel.logoutAccount() },
                    isShowInfoFile = GoogleSignIn.getLastSignedInAccount(requireContext()) != null
                )
            }
            BackupDialogUpdate(this)()
        })
        // The latest backup time arrives after the dialog is shown; null means there is none.
        driveViewModel.info.observe(this, FunctionObserver {
            // A value that is not a String, including null, shows as empty. The delete-backup
            // button is enabled only when isLatestBackupSuccess is not null.
            mDialogSelectBackupRestore?.let { dialog ->
                dialog.findViewById<TextView>(R.id.tvDateBackUp)?.text = (it as? String) ?: ""
                updateDeleteBackupButtonEnable(requireContext(), dialog, driveViewModel.isLatestBackupSuccess != null)
            }
        })
        // Only an exact true shows the backup date and logout rows; false or null hides both.
        driveViewModel.isShowLogout.observe(this, FunctionObserver {
            mDialogSelectBackupRestore?.let { dialog ->
                val isSignedIn = it == true
                dialog.findViewById<View>(R.id.llDateBackUp)?.isVisible = isSignedIn
                dialog.findViewById<View>(R.id.llLogout)?.isVisible = isSignedIn
            }
        })
        // Each emission dismisses the previous progress before creating a new one, so this
        // observer keeps at most one progress on screen. A message that is not a String shows as
        // empty.
        driveViewModel.isShowProgress.observe(this, FunctionObserver {
            mProgressDialog?.dismiss()
            mProgressDialog = requireContext().createProgress((it as? String) ?: "").also { progress ->
                progress.show()
            }
        })
        // Signed in already: first check whether a backup exists, which decides the question.
        driveViewModel.isShowDiaLogBackUpConfirm.observe(this, FunctionObserver {
            // The answer comes back through isRewriteBackup.
            driveViewModel.checkExistFileCSV()
        })
        // When a backup already exists, the user is asked before overwriting it, and cancelling
        // does nothing. Otherwise the backup starts with no question.
        driveViewModel.isRewriteBackup.observe(this, FunctionObserver {
            if (it == true) {
                showDriveConfirm(
                    getString(R.string.DS01BackupOverwriteConfirmMessage),
                    BackupDataAction(this)
                ) {}
            } else {
                BackupDataAction(this)()
            }
        })
        // Cancelling leaves the progress hidden, since showDriveConfirm dismissed it and nothing
        // follows.
        driveViewModel.isShowDiaLogRestoreConfirm.observe(this, FunctionObserver {
            showDriveConfirm(
                getString(R.string.DS01RestoreConfirmMessage),
                RestoreDataAction(this),
                NoOpRestoreConfirm
            )
        })
        driveViewModel.isShowDiaLogDeleteBackupConfirm.observe(this, FunctionObserver {
            showDriveConfirm(
                getString(R.string.DS01DeleteBackupConfirmMessage),
                DeleteBackupAction(this),
                NoOpDeleteBackupConfirm
            )
        })
        // An empty backup message means the backup succeeded.
        driveViewModel.messageSuccessBackup.observe(this, FunctionObserver {
            // A null or non-String value also becomes empty, so it shows the completion message.
            val message = (it as? String).orEmpty()
            showDriveResult(message.ifEmpty { getString(R.string.DS01BackupCompleteMessage) })
        })
        // A value that is not a String shows an alert with an empty message.
        driveViewModel.messageRestore.observe(this, FunctionObserver {
            showDriveResult((it as? String).orEmpty())
        })
        driveViewModel.messageSuccessDeleteBackup.observe(this, FunctionObserver {
            showDriveResult((it as? String).orEmpty())
        })
    }

    /**
     * The progress started by the dialog option is hidden while the question is open and shown
     * again when the user goes on.
     */
    private fun showDriveConfirm(message: String, positive: () -> Unit, negative: () -> Unit) {
        // Hidden, not cleared, so the positive branch can show the same progress again.
        mProgressDialog?.dismiss()
        requireContext().showConfirmDialogCustom(
            message,
            getString(R.string.ok),
            getString(R.string.cancel),
            {
                mProgressDialog?.show()
                positive()
            },
            negative
        )
    }

    /**
     * Closes the Drive flow: the progress goes away and the message appears in an alert with no
     * title.
     */
    private fun showDriveResult(message: String) {
        mProgressDialog?.dismiss()
        requireContext().showAlert(null, message)
    }

    private fun applyThemeColor(themeColorModel: ThemeColorModel) {
        // Themes are matched by name. MonotoneBlack gets white title text; every other theme uses
        // its tab bar icon color.
        val iconColor = if (themeColorModel.name == ThemeColorEnum.MonotoneBlack.themeColorModel.name) {
            ContextCompat.getColor(requireContext(), R.color.white)
        } else {
            themeColorModel.tabbar.barIconColor.color
        }
        binding.iclTitleSetting.llCommonContainer.setBackgroundColor(themeColorModel.tabbar.barBackgroundColor.color)
        binding.iclTitleSetting.tvTitleCommon.setTextColor(iconColor)
        binding.iclTitleSetting.vBottomDivider.setBackgroundColor(
            themeColorModel.getColorLineCheckNightBlack(requireContext())
        )
        binding.root.setBackgroundColor(themeColorModel.getBackGroundColorForThemeNightBlackGray(requireContext()))
        // These six separators are colored here; the rows inside the container are colored by the
        // call below.
        listOf(binding.vLine1, binding.vLine2, binding.vLine3, binding.vLine4, binding.vLine5, binding.vLine6)
            .forEach { it.setBackgroundColor(themeColorModel.calendarHome.calendarSeparatorColor.color) }
        // Two arguments select the imported top-level applyThemeColor, not this one-argument
        // private method.
        applyThemeColor(binding.layoutContainItemSetting, themeColorModel)
    }

    /**
     * Each dialog that exists is laid out again for the new size; a null dialog is skipped.
     */
    override fun onChangeOrientationOrSizeScreen() {
        super.onChangeOrientationOrSizeScreen()
        dialogPremium?.setLayoutDialogCustom()
        mDialogSelectBackupRestore?.setLayoutDialogCustom()
    }
}
