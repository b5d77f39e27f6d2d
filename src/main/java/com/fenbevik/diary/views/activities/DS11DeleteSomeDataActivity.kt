/*
 * Lets the user delete diary data, either everything or only the entries within a chosen period.
 * The period is picked in DataPeriodActivity, and the start and end Calendars come back through
 * onActivityResult; a null start means "all time". The delete button opens two confirmation
 * dialogs in a row. On the all-time path it deletes all images and then every database row. On the
 * period path it deletes rows through the view model and, once that job completes, passes the
 * diary list read from the DAO to FileUtils.deleteImage on a separate thread.
 */
package com.fenbevik.diary.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fenbevik.diary.R
import com.fenbevik.diary.common.FileUtils
import com.fenbevik.diary.common.setAllDividerColor
import com.fenbevik.diary.common.showConfirmDialogCustom
import com.fenbevik.diary.data.AppDatabase
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.databinding.ActivityDeleteSomeDataBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.viewmodels.DataBaseViewModel
import java.util.Calendar

class DS11DeleteSomeDataActivity : BaseActivity() {

    companion object {

        /**
         * Matched in onActivityResult so that only the period picker's result updates the selected
         * dates.
         */
        const val REQUEST_SELECT_PERIOD = 1111
    }

    private val binding: ActivityDeleteSomeDataBinding by lazy {
        ActivityDeleteSomeDataBinding.inflate(layoutInflater)
    }

    /**
     * A null start date stands for "all time"; it decides both the period label and which branch
     * onClick takes.
     */
    var mStartDate: Calendar? = null
    var mEndDate: Calendar? = null

    lateinit var mDBViewModel: DataBaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must be assigned here, before any click can reach onClick, because the property is
        // lateinit.
        mDBViewModel = DataBaseViewModel(application)
        setViews()
    }

    private fun setViews() {
        binding.icToolbar.tvTitleCommon.text = getString(R.string.deleteDataInPeriodTimeNaviagionTitle)
        // Starts on the all-time label, matching the initial null dates.
        binding.ctPeriod.setValue(getString(R.string.kmo01DataExportAllTimeTitle))
        binding.ctPeriod.setVisibilityTextViewValue(true)
        binding.ctPeriod.setOnItemClick {
            val intent = Intent(this, DataPeriodActivity::class.java)
            // The current selection is sent so the picker can show it; both extras are null until
            // a period has been chosen.
            intent.putExtra("EXTRAS_SELECT_PERIOD_START_DATE", mStartDate)
            intent.putExtra("EXTRAS_SELECT_PERIOD_END_DATE", mEndDate)
            @Suppress("DEPRECATION")
            startActivityForResult(intent, REQUEST_SELECT_PERIOD)
        }
        // The activity itself is the listener, and onClick tells the button apart by comparing the
        // view.
        binding.btnDelete.setOnClickListener(this)
        binding.ctPeriod.setTextAppearance(0)
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.rootView.setBackgroundColor(themeColorModel.getBackGroundColorForThemeNightBlackGray(this))
        binding.layoutContent.setBackgroundColor(themeColorModel.backgroundTabs)
        binding.btnDelete.setBackgroundColor(themeColorModel.backgroundTabs)
        binding.rootView.setAllDividerColor(themeColorModel.calendarHome.calendarSeparatorColor.color)
        binding.deleteSomeData.setTextColor(themeColorModel.calendarHome.calendarNormalTextColor.color)
        binding.spec.setTextColor(themeColorModel.calendarHome.calendarNormalTextColor.color)
        binding.ctPeriod.applyTheme(themeColorModel)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or foreign result leaves the previous period untouched.
        if (requestCode == REQUEST_SELECT_PERIOD && resultCode == Activity.RESULT_OK) {
            data?.let {
                // The safe casts turn a missing or wrongly typed extra into null, which falls back
                // to the all-time path.
                mStartDate = it.getSerializableExtra("EXTRAS_SELECT_PERIOD_START_DATE") as? Calendar
                mEndDate = it.getSerializableExtra("EXTRAS_SELECT_PERIOD_END_DATE") as? Calendar
            }
            // Only the start date is checked to choose the label, the same test onClick uses.
            binding.ctPeriod.setValue(if (mStartDate == null) {
                getString(R.string.kmo01DataExportTimeAllTimeTitleLabel)
            } else {
                getString(R.string.kmo01DataExportTimeAppointedTimeTitleLabel)
            })
        }
    }

    override fun onClick(v: View?) {
        // The base class's click handling still runs before this screen's own.
        super.onClick(v)
        if (v == binding.btnDelete) {
            // With no period selected, the delete wipes all images and every database row.
            if (mStartDate == null) {
                showConfirmDialogCustom(
                    getString(R.string.DS01DeleteAllData),
                    getString(R.string.DS01DeleteButtonTitle),
                    getString(R.string.DS01CancelButtonTitle),
                    {
                        // Shown only from the first dialog's positive action, so nothing is
                        // deleted without two confirmations.
                        showConfirmDialogCustom(
                            getString(R.string.DS01DeleteAllDataAgain),
                            getString(R.string.DS01DeleteButtonTitle),
                            getString(R.string.DS01CancelButtonTitle),
                            {
                                // The with block brings FileUtils' extension into scope for this
                                // activity; images go before the rows are deleted.
                                with(FileUtils) {
                                    this@DS11DeleteSomeDataActivity.deleteAllImages()
                                }
                                mDBViewModel.deleteAll()
                            }
                        )
                    }
                )
            } else {
                showConfirmDialogCustom(
                    getString(R.string.deleteDataInPeriodTimeConfirmMessage),
                    getString(R.string.DS01DeleteButtonTitle),
                    getString(R.string.DS01CancelButtonTitle),
                    {
                        showConfirmDialogCustom(
                            getString(R.string.deleteDataInPeriodTimeConfirmAgainMessage),
                            getString(R.string.DS01DeleteButtonTitle),
                            getString(R.string.DS01CancelButtonTitle),
                            {
                                // Upper bound is the last millisecond of the selected end day
                                val endCalendar = Calendar.getInstance()
                                // This relies on the picker returning an end date whenever it
                                // returned a start, because the non-null assertion throws
                                // otherwise. Adding a day here and subtracting 1 ms below makes
                                // the range include the end day: an end at day 10 00:00 gives an
                                // upper bound of day 10 23:59:59.999.
                                endCalendar.timeInMillis = this.mEndDate!!.timeInMillis
                                endCalendar.add(Calendar.DATE, 1)

                                // Runs on a worker thread because it reads the whole diary list
                                // through the DAO directly, once the period delete has finished.
                                mDBViewModel.deleteInPeriod(this.mStartDate!!.timeInMillis, endCalendar.timeInMillis - 1).invokeOnCompletion {
                                Thread {
                                    with(FileUtils) { deleteImage(
                                        AppDatabase.getDatabase(this@DS11DeleteSomeDataActivity).diaryDao()
                                            .getListDiariesData() as ArrayList<DiaryEntity>
                                    ) }
                                }.start() }
                            }
                        )
                    }
                )
            }
        }
    }
}
