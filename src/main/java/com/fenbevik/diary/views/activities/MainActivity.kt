package com.fenbevik.diary.views.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.fenbevik.diary.R
import com.fenbevik.diary.common.BillingUtils
import com.fenbevik.diary.common.DAYS_SHOW_ADS
import com.fenbevik.diary.common.EXTRAS_INPUT_ENTRY_ID
import com.fenbevik.diary.common.EXTRAS_INPUT_ENTRY_TIME
import com.fenbevik.diary.common.EXTRAS_LANGUAGE_CHANGE
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.RemovedAdsState
import com.fenbevik.diary.common.Utils
import com.fenbevik.diary.common.getAdView
import com.fenbevik.diary.common.isOverDays
import com.fenbevik.diary.common.showReviewDialogStep1
import com.fenbevik.diary.common.showReviewDialogStep2
import com.fenbevik.diary.databinding.ActivityMainBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.viewmodels.DataBaseViewModel
import com.fenbevik.diary.viewmodels.MainViewModel
import com.fenbevik.diary.views.calendar.CalendarFragment
import com.fenbevik.diary.views.fragment.BaseFragment
import com.fenbevik.diary.views.fragment.DL0DiariesListFragment
import com.fenbevik.diary.views.fragment.DS01SettingFragment
import com.fenbevik.diary.views.fragment.ReminderSettingLauncher
import com.fenbevik.diary.views.fragment.ReminderSwitchOff

/**
 * Main screen: hosts the diary list, calendar and settings tabs, the "new entry" button and, for
 * users who have not bought the removal, the ad banner with its remove-ads button.
 */
class MainActivity : BaseActivity() {
    /**
     * Lazy, so the binding exists on first use in onCreate, before setContentView.
     */
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    var mDBViewModel: DataBaseViewModel? = null
    private lateinit var mMainViewModel: MainViewModel

    /**
     * Whether the banner is currently built; null until the ads state is first read, so the ad is
     * loaded once and rebuilt only when the state changes.
     */
    private var mIsShowAds: Boolean? = null

    /**
     * Stores the purchase state found at start-up, the key every screen reads to gate ads, themes
     * and backup.
     */
    private val mBillingCallback = object : BillingUtils.BillingCallback {
        override fun onRestoreSuccess() {}
        override fun onRestoreFail() {}
        override fun onPurchaseState(state: RemovedAdsState?) {
            // A null state leaves the stored value as it was.
            state?.let {
                PrefUtils.getInstance(this@MainActivity).putValue("KEY_REMOVED_ADS_STATE", it.value)
            }
        }
    }

    companion object {
        private const val TAG_DIARIES_LIST = "DL0DiariesListFragment"
        private const val TAG_CALENDAR = "CalendarFragment"
        private const val TAG_SETTING = "DS01SettingFragment"
        private const val REQUEST_CODE_NOTIFICATION_PERMISSION = 545
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Built directly, so each activity creation, a rotation included, gets fresh view models.
        mDBViewModel = DataBaseViewModel(application)
        mMainViewModel = MainViewModel(application)
        // A restart from the language screen returns to the settings tab, where the user was, and
        // skips the start-up prompts.
        val isLanguageChange = intent.getBooleanExtra(EXTRAS_LANGUAGE_CHANGE, false)
        // The listener is set before the start tab is selected. Selecting it then goes through
        // showTab and adds that tab's fragment.
        initListener()
        binding.bottomNavigation.selectedItemId =
            if (isLanguageChange) R.id.navigation_setting else R.id.navigation_diary
        initObserve()
        // Runs on every creation, so a purchase made or refunded elsewhere is picked up on the
        // next start.
        checkPurchaseState()
        if (!isLanguageChange) {
            mMainViewModel.checkShowReviewDialog()
        }
    }

    private fun initListener() {
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        binding.ivInput.setOnClickListener(this)
        binding.btnRemoveAds.setOnClickListener(this)
    }

    private fun initObserve() {
        // Any change re-reads the stored state. initAdsView returns early when the result has not
        // changed.
        mDBViewModel?.mAdsStateLiveData?.observe(this) {
            initAdsView()
        }
        mMainViewModel.mShowDialogWithCaseLiveData.observe(this) { case ->
            // Case 1: the user has not chosen the review path yet, so ask first; case 0: they
            // already did, so go straight to the store question.
            when (case) {
                1 -> showReviewDialogStep1(
                    yesCallback = {
                        mMainViewModel.clickButton1DialogReviewStep1()
                        showReviewStoreDialog()
                    },
                    confuseCallback = {
                        mMainViewModel.clickButton2DialogReviewStep1()
                    }
                )
                0 -> showReviewStoreDialog()
            }
        }
    }

    private fun showReviewStoreDialog() {
        showReviewDialogStep2(button1TextCallback = {
            Utils.openAppPlayStore(this, packageName)
        })
    }

    /**
     * A recorded purchase only needs its acknowledgement checked; otherwise the store is asked
     * whether the item is owned (restorable) or not. Either call also caches the price.
     */
    private fun checkPurchaseState() {
        // With nothing stored yet (NOT_CHECK), the restore check runs.
        val state = PrefUtils.getInstance(this)
            .getValue("KEY_REMOVED_ADS_STATE", RemovedAdsState.NOT_CHECK.value)
        val action = if (state == RemovedAdsState.CHECKED_PURCHASED.value) {
            BillingUtils.ACTION_CHECK_ACKNOWLEDGE_PURCHASE
        } else {
            BillingUtils.ACTION_CHECK_RESTORE
        }
        BillingUtils(this, mBillingCallback).connect(action)
    }

    /**
     * Puts the tab's fragment in the container, creating it on first use. The other tabs are only
     * detached, so the fragment objects (and the settings tab's dialogs, view models and pending
     * sign-in results) survive tab switches; their views are rebuilt when they come back.
     */
    private fun showTab(itemId: Int) {
        val selectedTag = when (itemId) {
            R.id.navigation_calendar -> TAG_CALENDAR
            R.id.navigation_setting -> TAG_SETTING
            else -> TAG_DIARIES_LIST
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Every tab is visited, so after the commit only the selected fragment is attached.
        listOf(TAG_DIARIES_LIST, TAG_CALENDAR, TAG_SETTING).forEach { tag ->
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            if (tag == selectedTag) {
                // The first visit adds the fragment. Later visits re-attach the kept instance.
                if (fragment == null) {
                    transaction.add(R.id.frameLayoutContainer, createFragment(tag), tag)
                } else if (fragment.isDetached) {
                    transaction.attach(fragment)
                }
            } else if (fragment != null && !fragment.isDetached) {
                transaction.detach(fragment)
            }
        }
        // commitNow rather than commit, so findFragmentByTag in onClick and applyThemeColor
        // already sees the attached tab.
        transaction.commitNow()
        // The settings tab has nothing to add.
        binding.floatingActionButton.isVisible = itemId != R.id.navigation_setting
    }

    private fun createFragment(tag: String): Fragment {
        return when (tag) {
            TAG_CALENDAR -> CalendarFragment.getInstance()
            TAG_SETTING -> DS01SettingFragment()
            else -> DL0DiariesListFragment()
        }
    }

    /**
     * Opens the editor: with an id it shows that entry, without one it starts a new entry, dated
     * entryTime when given (otherwise now).
     */
    fun openInput(entryId: Long? = null, entryTime: Long? = null) {
        val intent = Intent(this, DI01InputActivity::class.java).apply {
            // Extras are left out when null, so the editor sees no extra rather than a placeholder
            // value.
            entryId?.let { putExtra(EXTRAS_INPUT_ENTRY_ID, it) }
            entryTime?.let { putExtra(EXTRAS_INPUT_ENTRY_TIME, it) }
        }
        startActivity(intent)
    }

    /**
     * The banner is shown once the install is older than DAYS_SHOW_ADS days, unless the removal
     * was bought; the remove-ads button goes with it.
     */
    private fun initAdsView(isRebuild: Boolean = false) {
        val isShowAds = PrefUtils.getInstance(this).getValue(
            "KEY_REMOVED_ADS_STATE",
            RemovedAdsState.NOT_CHECK.value
        ) != RemovedAdsState.CHECKED_PURCHASED.value
                && PrefUtils.getInstance(this).getValue("KEY_INSTALL_APP_TIME_TS", 0L)
            .isOverDays(DAYS_SHOW_ADS)
        // A width change forces a rebuild even when the shown state is the same.
        if (!isRebuild && isShowAds == mIsShowAds) return
        mIsShowAds = isShowAds
        // Cleared first, so a rebuild never leaves two banners in the container.
        binding.adsViewMain.removeAllViews()
        if (isShowAds) {
            binding.adsViewMain.addView(getAdView())
        }
        binding.adsViewMain.isVisible = isShowAds
        binding.btnRemoveAds.isVisible = isShowAds
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            binding.ivInput -> {
                // On the calendar tab the new entry takes the selected day.
                val calendarFragment =
                    supportFragmentManager.findFragmentByTag(TAG_CALENDAR) as? CalendarFragment
                // The calendar fragment stays findable by tag while detached, so its presence
                // alone does not mean its tab is on screen.
                if (binding.bottomNavigation.selectedItemId == R.id.navigation_calendar && calendarFragment != null) {
                    openInput(null, calendarFragment.getCurrentSelectedDate())
                } else {
                    openInput()
                }
            }

            binding.btnRemoveAds -> {
                startActivity(Intent(this, PremiumSettingsActivity::class.java))
            }
        }
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.ctLayoutParent.setBackgroundColor(themeColorModel.common.backgroundColor.color)
        val tabColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(
                themeColorModel.tabbar.barIconSelectedColor.color,
                themeColorModel.tabbar.barIconColor.color
            )
        )
        binding.bottomNavigation.setBackgroundColor(themeColorModel.tabbar.barBackgroundColor.color)
        binding.bottomNavigation.itemIconTintList = tabColors
        binding.bottomNavigation.itemTextColor = tabColors
        binding.floatingActionButton.setCardBackgroundColor(themeColorModel.getColorButtonOfThemeSimpleGray(this))
        // The list themes itself only when its view is created, so a later theme change is passed
        // on; the calendar and settings tabs follow the saved theme themselves.
        (supportFragmentManager.findFragmentByTag(TAG_DIARIES_LIST) as? DL0DiariesListFragment)?.let {
            // A detached list has no view and themes itself when the view is recreated.
            if (it.view != null) it.applyThemeColor(themeColorModel)
        }
    }

    /**
     * The settings tab's reminder switch asks for the notification permission through
     * BaseActivity.checkNotificationPermission, whose answer arrives here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_NOTIFICATION_PERMISSION) {
            (supportFragmentManager.findFragmentByTag(TAG_SETTING) as? DS01SettingFragment)?.let { fragment ->
                if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    ReminderSettingLauncher(fragment)()
                } else {
                    ReminderSwitchOff(fragment)()
                }
            }
        }
        // super is still called for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onChangeOrientationOrSizeScreen() {
        super.onChangeOrientationOrSizeScreen()
        // Only BaseFragment instances have the callback. Other fragments in the manager are
        // skipped.
        supportFragmentManager.fragments.forEach {
            if (it is BaseFragment) {
                it.onChangeOrientationOrSizeScreen()
            }
        }
    }

    override fun onChangeWidthScreen() {
        super.onChangeWidthScreen()
        // The adaptive banner is sized for the width it was built at.
        if (binding.adsViewMain.isVisible) {
            // Only a visible banner is rebuilt. With ads hidden there is nothing to resize.
            initAdsView(isRebuild = true)
        }
    }
}
