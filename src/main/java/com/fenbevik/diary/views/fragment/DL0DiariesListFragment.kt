/*
 * Shows the diary entries for one chosen year in a list with sticky headers, under a top bar with
 * a year picker and a search button. onViewCreated builds the view model, toolbar, listeners, list
 * and observers in that order, then applies the current theme. Each emission of the diaries
 * LiveData enables or disables the calendar button, refilters the list by mCurrentYear and may
 * trigger a one-time image cleanup. Picking a year changes mCurrentYear and refilters the last
 * emitted list. Adapter callbacks send a tap either to a delete confirmation or to
 * MainActivity.openInput.
 */
package com.fenbevik.diary.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbevik.diary.R
import com.fenbevik.diary.common.FileUtils
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.getFormatMonthYear
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.common.getNumberDisPlayLine
import com.fenbevik.diary.common.setEnableWithAlpha
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.common.showConfirmDialogCustom
import com.fenbevik.diary.common.smoothSnapToPosition
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.databinding.FragmentDL0DiariesListBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.viewmodels.DataBaseViewModel
import com.fenbevik.diary.views.activities.BaseActivity
import com.fenbevik.diary.views.activities.BottomSheetDialog
import com.fenbevik.diary.views.activities.DF01SearchDiary
import com.fenbevik.diary.views.activities.MainActivity
import com.fenbevik.diary.views.adapters.DiaryAdapter
import com.fenbevik.diary.views.adapters.StickHeaderItemDecoration
import java.util.Calendar

class DL0DiariesListFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentDL0DiariesListBinding
    var mDataViewModel: DataBaseViewModel? = null
    private var mDiaryAdapter: DiaryAdapter? = null
    /**
     * Starts at the year of the calendar returned by getInstantCalendarUTC; filterListWithYear
     * keeps only diaries whose lastModifiedDairyTime falls in this year.
     */
    private var mCurrentYear: Int = Calendar.getInstance().getInstantCalendarUTC().get(Calendar.YEAR)
    /**
     * Replaced on every diaries emission; read only by deleteFolderImage.
     */
    private var listDiaryData = arrayListOf<DiaryEntity>()
    private var checkDelete: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDL0DiariesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment has no activity, none of the setup runs and mDataViewModel stays null,
        // so every later ?. call on it does nothing.
        activity?.let {
            // A new DataBaseViewModel instance is built each time the view is created, rather than
            // one being taken from a ViewModelProvider.
            mDataViewModel = DataBaseViewModel(it.application)
            initToolBar()
            initListener()
            initRecyclerView()
            // Must come after initRecyclerView, because the observers push data into
            // mDiaryAdapter; while the adapter is null, setListDiaries and setLineNumberDisplay
            // are skipped.
            initObserve()
            applyThemeColor(ThemeColorModel.getCurrentTheme(it))
        }
    }

    private fun initListener() {
        binding.layoutTopBarDiariesList.ivCalendar.setOnClickListener(this)
        binding.layoutTopBarDiariesList.ivSearch.setOnClickListener(this)
    }

    private fun initToolBar() {
        binding.layoutTopBarDiariesList.tvTitleCommon.text =
            getString(R.string.DL01NavigationTitle)
        binding.layoutTopBarDiariesList.btnBackCommon.isVisible = false
        binding.layoutTopBarDiariesList.ivCalendar.isVisible = true
        binding.layoutTopBarDiariesList.ivSearch.isVisible = true
        binding.layoutTopBarDiariesList.ivCalendar.setImageResource(R.drawable.calendar)
        binding.layoutTopBarDiariesList.ivSearch.setImageResource(R.drawable.ic_search)
    }

    private fun initRecyclerView() {
        mDiaryAdapter = DiaryAdapter(context)
        val manager = LinearLayoutManager(activity)
        binding.rvDiariesList.adapter = mDiaryAdapter
        // mDiaryAdapter is assigned just above, so the non-null assertion here cannot fail; the
        // header decoration reads from the same adapter instance.
        binding.rvDiariesList.addItemDecoration(StickHeaderItemDecoration(mDiaryAdapter!!))
        binding.rvDiariesList.layoutManager = manager
        mDiaryAdapter?.apply {
            setRecyclerView(binding.rvDiariesList, manager)
            // When isDelete is true, the row is removed through the view model and its image
            // folder is deleted, but only after the user confirms. When it is false, the diary is
            // opened in MainActivity if the host activity is one.
            setCallBack { diaryId: Long, folderImage: String?, isDelete: Boolean ->
                if (isDelete) {
                    requireActivity().showConfirmDialogCustom(
                        getString(R.string.DL01DeleteConfirmMessage),
                        getString(R.string.delete),
                        getString(R.string.cancel),
                        callbackPositive = {
                            mDataViewModel?.deleteDiaryById(diaryId)
                            context?.let {
                                with(FileUtils) { it.deleteFolderImage(
                                    folderImage
                                ) }
                            }
                        }
                    )
                } else {
                    (activity as? MainActivity)?.openInput(diaryId)
                }
            }
        }
    }

    private fun initObserve() {
        mDataViewModel?.mListDiariesLiveData?.observe(viewLifecycleOwner) { listDiaries: List<DiaryEntity> ->
            setEnableBtnCalendar(listDiaries.isNotEmpty())
            filterListWithYear(listDiaries)
            // Requires the emitted list to be an ArrayList at runtime; otherwise the cast throws.
            listDiaryData = listDiaries as ArrayList
            // Runs after listDiaryData is assigned because deleteFolderImage reads that field.
            deleteFolderImage()
        }
        context?.let {
            // The stored setting value goes through getNumberDisPlayLine before it reaches the
            // adapter.
            mDataViewModel?.mCurrentLineNumberSetting?.observe(viewLifecycleOwner) { value: Int ->
                mDiaryAdapter?.setLineNumberDisplay(requireContext().getNumberDisPlayLine(value))
            }
        }
    }

    private fun setEnableBtnCalendar(isEnable: Boolean) {
        binding.layoutTopBarDiariesList.ivCalendar.isEnabled = isEnable
        binding.layoutTopBarDiariesList.ivCalendar.setEnableWithAlpha(isEnable)
    }

    override fun onStop() {
        super.onStop()
        // Closes any item left open in the adapter when the fragment stops; the empty lambda means
        // nothing runs afterwards.
        mDiaryAdapter?.closeOpeningItem {}
    }

    private fun filterListWithYear(
        listDiaries: List<DiaryEntity>,
        isDataBaseChange: Boolean = true
    ) {
        val instantCalendar = Calendar.getInstance().getInstantCalendarUTC()
        // A single calendar is reused and its time is overwritten for each diary, so the filter
        // assumes it runs one item at a time.
        val listYearSelected = listDiaries.filter {
            instantCalendar.timeInMillis = it.lastModifiedDairyTime
            instantCalendar.get(Calendar.YEAR) == mCurrentYear
        }
        // An empty result shows the "no entries" text and hides the list instead of showing an
        // empty adapter.
        when (listYearSelected.isEmpty()) {
            true -> {
                binding.tvNoEntries.isVisible = true
                binding.rvDiariesList.isGone = true
            }

            false -> {
                context?.let { mDiaryAdapter?.setListDiaries(listYearSelected, it.getFormatMonthYear()) }
                // Checked before the list is made visible below, so the adapter is reattached
                // after 100 ms only when the list goes from hidden to shown.
                if (binding.rvDiariesList.isGone) {
                    binding.rvDiariesList.postDelayed({ binding.rvDiariesList.adapter = mDiaryAdapter }, 100)
                }
                binding.tvNoEntries.isGone = true
                binding.rvDiariesList.isVisible = true
            }
        }
        // Scrolls to the top only after the user picks a year (isDataBaseChange false), so
        // database updates keep the current scroll position.
        if (!isDataBaseChange) {
            binding.rvDiariesList.smoothSnapToPosition(0)
        }
    }

    private fun initBottomSheetDialog() {
        val instantCalendar = Calendar.getInstance().getInstantCalendarUTC()
        // Gives the distinct years as strings, in the order they first appear in the list, or an
        // empty list when LiveData holds no value yet.
        val listYearInData = mDataViewModel?.mListDiariesLiveData?.value?.map { diary ->
            instantCalendar.timeInMillis = diary.lastModifiedDairyTime
            instantCalendar.get(Calendar.YEAR).toString()
        }?.distinct() ?: arrayListOf()
        // indexOf gives -1 when the selected year has no diaries, for example the starting year
        // before any entry is written in it.
        val bottomSheetDialog = BottomSheetDialog(listYearInData, listYearInData.indexOf(mCurrentYear.toString())) {
            // The callback gets the index of the picked entry, which is turned back into an Int
            // year.
            mCurrentYear = listYearInData[it].toInt()
            filterListWithYear(mDataViewModel?.mListDiariesLiveData?.value ?: arrayListOf(), false)
        }
        bottomSheetDialog.show(requireActivity().supportFragmentManager, "BottomSheetDialog")
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.layoutTopBarDiariesList.ivCalendar -> {
                // The tag lookup keeps a second tap from opening another year picker while one is
                // already shown.
                if (requireActivity().supportFragmentManager.findFragmentByTag("BottomSheetDialog") != null) return
                mDiaryAdapter?.closeOpeningItem {}
                initBottomSheetDialog()
            }

            binding.layoutTopBarDiariesList.ivSearch -> {
                (activity as? BaseActivity)?.let {
                    startActivity(
                        Intent(it, DF01SearchDiary::class.java).apply {
                            // With SINGLE_TOP, a search activity already at the top of the stack
                            // gets the intent instead of a new one being started.
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }
                    )
                }
            }
        }
    }

    fun applyThemeColor(themeColorModel: ThemeColorModel) {
        context?.let {
            binding.layoutTopBarDiariesList.llCommonContainer.setBackgroundColor(themeColorModel.tabbar.barBackgroundColor.color)
            val iconColor =
                if (themeColorModel.name == ThemeColorEnum.MonotoneBlack.themeColorModel.name) {
                    ContextCompat.getColor(requireContext(), R.color.white)
                } else {
                    themeColorModel.tabbar.barIconColor.color
                }
            binding.layoutTopBarDiariesList.tvTitleCommon.setTextColor(iconColor)
            binding.layoutDiariesList.setBackgroundColor(themeColorModel.common.backgroundColor.color)
            binding.layoutTopBarDiariesList.ivCalendar.setColorFilter(iconColor)
            binding.layoutTopBarDiariesList.ivSearch.setColorFilter(iconColor)
            binding.layoutTopBarDiariesList.vBottomDivider.setBackgroundColor(
                themeColorModel.getColorLineCheckNightBlack(requireContext())
            )
            binding.tvNoEntries.setTextColorWithOpacity(themeColorModel)
            mDiaryAdapter?.applyTheme(themeColorModel)
        }
    }

    // Runs the image cleanup only once, then remembers it in preferences
    private fun deleteFolderImage() {
        // The flag is read again on each emission. The first emission seen while it is false
        // removes images based on that emission's list, and then the flag is set.
        checkDelete = PrefUtils.getInstance(requireContext()).getValue("KEY_CHECK_DELETE_IMAGE", false)
        if (!checkDelete) {
            context?.let { with(FileUtils) { it.deleteImage(listDiaryData) } }
            PrefUtils.getInstance(requireContext()).putValue("KEY_CHECK_DELETE_IMAGE", true)
        }
    }

    override fun onChangeOrientationOrSizeScreen() {
        super.onChangeOrientationOrSizeScreen()
        // After a rotation or size change, the adapter is reattached after 200 ms so the items are
        // bound again.
        binding.rvDiariesList.postDelayed({ binding.rvDiariesList.adapter = mDiaryAdapter }, 200)
    }
}
