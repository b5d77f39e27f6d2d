/*
 * Shows the diary export screen: the user picks a data period, starts a backup and then shares the
 * resulting file. The view model owns the work and state, and the activity reacts to its LiveData.
 * The period label, the no-data alert, the diary list and the progress overlay each have an
 * observer. A tap on the export button asks the view model to back up the data, and its callback
 * opens the system share chooser for the produced file. The theme colours come from BaseActivity
 * through applyThemeColor, and the result of the chooser adjusts flags on the application when it
 * returns.
 */
package com.fenbevik.diary.views.backupdata

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentTransaction
import com.fenbevik.diary.R
import com.fenbevik.diary.application.DiaryApplication
import com.fenbevik.diary.common.ALL_TIME
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.getWidthFollowScreenType
import com.fenbevik.diary.common.setColorProgressBar
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.common.showAlert
import com.fenbevik.diary.databinding.ActivityBackupDataBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.views.activities.BaseActivity
import java.io.File

class BackUpDataActivity : BaseActivity() {
    /**
     * Inflated on first access, which happens at setContentView in onCreate, so every later use of
     * binding gets the same view tree.
     */
    private val binding: ActivityBackupDataBinding by lazy {
        ActivityBackupDataBinding.inflate(layoutInflater)
    }

    lateinit var mViewModel: BackUpDataViewModel

    companion object {
        /**
         * Lets onActivityResult tell a return from the share chooser apart from any other result.
         */
        const val REQUEST_CODE_SHARE_FILE = 11
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A new instance is built on every onCreate, and it must be assigned before initListeners
        // and initObservers run, because reading the lateinit field earlier throws
        // UninitializedPropertyAccessException.
        mViewModel = BackUpDataViewModel(application)

        initViews()
        initListeners()
        initObservers()
    }

    override fun onDestroy() {
        // The view model's data is cleared before the base class teardown runs.
        mViewModel.clearData()
        super.onDestroy()
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        val separatorColor = themeColorModel.calendarHome.calendarSeparatorColor.color
        binding.View1.setBackgroundColor(separatorColor)
        binding.View2.setBackgroundColor(separatorColor)
        binding.View3.setBackgroundColor(separatorColor)

        binding.parentContainer.setBackgroundColor(themeColorModel.getBackGroundColorForThemeNightBlackGray(this))
        val backGroundColor = themeColorModel.backgroundTabs

        // The SimpleGray theme gets a fixed dark grey button, and every other theme uses its
        // calendar has-data background colour.
        val buttonBackgroundColor = if (themeColorModel.name == ThemeColorEnum.SimpleGray.themeColorModel.name)
            ContextCompat.getColor(this, R.color.blackgray464646)
        else
            themeColorModel.calendarHome.calendarHasDataNormalBackgroundColor.color
        // Theme8 uses the calendar's normal text colour for the button label, and all other themes
        // use the has-data text colour.
        if (themeColorModel.name == R.string.Theme8) {
            binding.tvBtnBackUpData.setTextColor(themeColorModel.calendarHome.calendarNormalTextColor.color)
        } else {
            binding.tvBtnBackUpData.setTextColor(themeColorModel.calendarHome.calendarHasDataNormalTextColor.color)
        }
        binding.btnOutputData.setCardBackgroundColor(buttonBackgroundColor)
        binding.headerLayoutContainer.setBackgroundColor(backGroundColor)
        binding.cardViewsContainer.setBackgroundColor(backGroundColor)
        binding.dataPeriodLayoutContainer.setBackgroundColor(backGroundColor)
        //Textcolor
        binding.tvOutputTheRecordedData.setTextColorWithOpacity(themeColorModel)
        binding.tvSubHeader.setTextColorWithOpacity(themeColorModel)
        binding.tvDataPeriodTitle.setTextColorWithOpacity(themeColorModel)
        binding.tvDataPeriod.setTextColorWithOpacity(themeColorModel)

        binding.View4.setBackgroundColor(separatorColor)
        binding.View5.setBackgroundColor(separatorColor)
        //Progress View
        binding.bgProgress.setBackgroundColor(themeColorModel.common.textColor.color)
        // The overlay backdrop is drawn in the theme text colour at 30% opacity, so the screen
        // behind it stays faintly visible.
        binding.bgProgress.alpha = 0.3f
        binding.progress.setColorProgressBar(this)
    }

    private fun initViews() {
        binding.iclTitleChangeLanguage.tvTitleCommon.text = getString(R.string.DS01ExportDataTitle)
        // The button width depends on the screen type, and onChangeOrientationOrSizeScreen repeats
        // this calculation when the screen changes.
        binding.btnOutputData.layoutParams = binding.btnOutputData.layoutParams.apply {
            width = this@BackUpDataActivity.getWidthFollowScreenType()
        }

    }

    private fun initListeners() {
        binding.iclTitleChangeLanguage.btnBackCommon.setOnClickListener {
            onBackPressed()
        }
        binding.dataPeriodLayoutContainer.setOnClickListener {
            goToDataPeriodFragment()
        }
        binding.btnOutputData.setOnClickListener {
            // The callback receives the file the view model wrote, and it only runs when the view
            // model invokes it.
            mViewModel.backUpData { absolutePath ->
                // open shareFile dialog
                showShareFileDialog(absolutePath)
            }
        }

    }

    private fun initObservers() {
        // Only an exact ALL_TIME value shows the all-time label, while null and every other option
        // fall back to the appointed-time label.
        mViewModel.dataPeriodOption.observe(this@BackUpDataActivity) { dataPeriodOption ->
            binding.tvDataPeriod.text =
                if (dataPeriodOption != null) {
                    if (dataPeriodOption == ALL_TIME) {
                        getString(R.string.kmo01DataExportTimeAllTimeTitleLabel)
                    } else {
                        getString(R.string.kmo01DataExportTimeAppointedTimeTitleLabel)
                    }
                } else {
                    getString(R.string.kmo01DataExportTimeAppointedTimeTitleLabel)
                }
        }
        // Each emission shows a message-only alert with an empty title, and its OK action does
        // nothing.
        mViewModel.showDialogNoData.observe(this@BackUpDataActivity) {
            showAlert("",
                getString(R.string.kmo01DataExportNoDataMessage),
                {
                    // OK
                }
            )
        }
        // Each new diary list is handed back to the view model, so the data the backup uses
        // follows this LiveData.
        mViewModel.mListDiariesLiveData.observe(this@BackUpDataActivity) { listDiaries ->
            mViewModel.setListData(listDiaries)
        }
        mViewModel.showProgress.observe(this@BackUpDataActivity) {
            // The export button is disabled while progress is shown, so a second backup cannot be
            // started in the meantime.
            binding.btnOutputData.isEnabled = !it
            if (it) {
                binding.layoutProgress.visibility = View.VISIBLE
                // Showing starts from fully transparent so the overlay fades in over 500 ms.
                // Hiding fades it out from its current alpha.
                binding.layoutProgress.alpha = 0f
            }
            binding.layoutProgress.animate()
                .alpha(
                    if (it) 1f
                    else 0f
                )
                .setDuration(500)
                .withEndAction {
                    // The final visibility is applied only after the fade ends, so a hidden
                    // overlay stays visible until it has fully faded and then becomes GONE.
                    binding.layoutProgress.visibility =
                        if (it) View.VISIBLE
                        else View.GONE
                }
                .start()
        }
    }

    internal fun showShareFileDialog(file: File) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The string resource is passed as the FileProvider authority, so it has to match a
        // provider declared for the app, otherwise getUriForFile throws.
        val uri: Uri = FileProvider.getUriForFile(
            this,
            getString(R.string.author_name),
            file
        )
        shareIntent.type = "text/comma-separated-values"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        val title: String = getString(R.string.ic01ExistsBackupStatus)
        // Started for a result with REQUEST_CODE_SHARE_FILE, so onActivityResult can recognise the
        // return from the chooser.
        startActivityForResult(Intent.createChooser(shareIntent, title), REQUEST_CODE_SHARE_FILE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val mApplication = (application as? DiaryApplication)
        // The flag is cleared only on return from the share chooser and set for every other
        // request code. mOpenActivity gets the opposite value.
        mApplication?.isShowEnterPassCode = requestCode != REQUEST_CODE_SHARE_FILE
        mOpenActivity = requestCode == REQUEST_CODE_SHARE_FILE
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun goToDataPeriodFragment() {
        val dataPeriodFragment = DataPeriodFragment()
        supportFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // The fragment is added on top of the whole content area rather than replacing it, and
            // the back-stack entry lets Back remove it again.
            add(android.R.id.content, dataPeriodFragment, "data_period_fragment")
            addToBackStack("data_period_fragment")
            show(dataPeriodFragment)
            commit()
        }

    }

    private fun goToSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
            .apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also {
                startActivity(it)
            }
    }

    override fun onChangeOrientationOrSizeScreen() {
        super.onChangeOrientationOrSizeScreen()
        binding.btnOutputData.layoutParams = binding.btnOutputData.layoutParams.apply {
            width = this@BackUpDataActivity.getWidthFollowScreenType()
        }
    }

}
