/*
 * Shows, creates and edits diary entries whose text can hold inline images drawn as ImageSpans on
 * placeholder characters. onCreate builds the two view models, then after a short delay wires
 * views and listeners and reads the intent: an entry id opens VIEW mode over a ViewPager of all
 * diaries, and no id opens an empty ADD_NEW editor. Images are picked, laid into the EditText
 * through InputViewModel, and saved as a JSON map from text index to image, with DataBaseViewModel
 * doing the insert or update. Span rebuilding runs behind a one-at-a-time gate (handleSpanEditText
 * and onHandleSpanEditTextDone) that keeps only the latest waiting request.
 */
package com.fenbevik.diary.views.activities

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.fenbevik.diary.R
import com.fenbevik.diary.common.FileUtils
import com.fenbevik.diary.common.InputMode
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.RemovedAdsState
import com.fenbevik.diary.common.applyTextOpacitySetting
import com.fenbevik.diary.common.applyTextSizeSetting
import com.fenbevik.diary.common.clearTime
import com.fenbevik.diary.common.formatDateTimeWithCurrentLanguage
import com.fenbevik.diary.common.getAdView
import com.fenbevik.diary.common.getCalendar
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.common.getTextSettingModel
import com.fenbevik.diary.common.isOverDays
import com.fenbevik.diary.common.onClick
import com.fenbevik.diary.common.setColorProgressBar
import com.fenbevik.diary.common.setCursorDrawable
import com.fenbevik.diary.common.setEnableWithAlpha
import com.fenbevik.diary.common.showConfirmDialogCustom
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.databinding.ActivityInputBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.viewmodels.DataBaseViewModel
import com.fenbevik.diary.viewmodels.InputViewModel
import com.fenbevik.diary.views.adapters.DetailPagerAdapter
import com.fenbevik.diary.views.fragment.BaseFragment
import java.io.File
import java.util.Calendar
import kotlin.math.max

class DI01InputActivity : BaseActivity(), ViewPager.OnPageChangeListener, TextWatcher, DateTimeBottomSheetDialog.IDateTimeBottomSheetDialog {
    /**
     * Drives setViews: VIEW shows the pager read-only, while ADD_NEW and EDIT show the editor with
     * save and image buttons.
     */
    var mModeInput = InputMode.ADD_NEW
    /**
     * -1 means no entry was passed; updateCurrentData overwrites it with the shown entity's id, or
     * 0 when none is found, and saveEntry treats only values above 0 as an existing row.
     */
    private var mID: Long = -1
    private lateinit var mDBViewModel: DataBaseViewModel
    lateinit var mInputViewModel: InputViewModel
    /**
     * Starts as an empty adapter and is replaced by one over the full list once the diaries arrive
     * for an opened entry.
     */
    private var mPagerAdapter: DetailPagerAdapter? = null
    private var mListDiary: List<DiaryEntity>? = null
    private var mDiaryEntity: DiaryEntity? = null
    /**
     * True only when the activity was opened with an entry id, so paging between entries is
     * allowed only in that case and only while viewing.
     */
    private var mIsCanSwipe = false
    /**
     * Scratch copy of the text that collects image spans during one addImage load; it is applied
     * and reset to null when the load reports done.
     */
    private var mInputSpan: SpannableString? = null

    /**
     * Cleared just before a delete so that the list update caused by the deletion does not rebuild
     * the pager while the activity is finishing.
     */
    private var isNotifyData = true
    /**
     * Debounces enabling the save button: each text change cancels the pending check and posts it
     * again 500 ms later.
     */
    private val enableRightActionHandler = Handler(Looper.getMainLooper())
    private val binding by lazy { ActivityInputBinding.inflate(layoutInflater) }

    private val enableRightAction = Runnable {
        // Save stays disabled on an empty text.
        binding.layoutTop.rightAction.setEnableWithAlpha(binding.inputEdit.text.isNotEmpty())
    }

    private lateinit var mDateSelected: Calendar

    /**
     * Picks images, enforces the image limit and inserts the picked images at the cursor through
     * the span gate.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris: List<Uri>? ->
        uris?.let { uriList ->
            val listAddImage = arrayListOf<Uri>()
            val listCurrentImage = arrayListOf<Uri>()

            // The limit counts images already in the text plus the new ones: 10 present and 6
            // picked gives 16 and is refused, while 10 and 5 gives 15 and is accepted.
            if (uriList.size + mInputViewModel.getImagesIndex(binding.inputEdit.text).size > LIMIT_IMAGE_COUNT) {
                showConfirmDialogCustom(getString(R.string.DI01ImageLimitExceeded), getString(R.string.ok))

            } else {
                if (uriList.isNotEmpty()) {
                    uriList.forEach { uri ->
                        listCurrentImage.add(uri)
                        listAddImage.add(uri)
                        contentResolver.getType(uri)?.let {
                            // Any SVG in the selection cancels the whole insert
                            if (it.contains("svg")) {
                                return@registerForActivityResult
                            }
                        }
                    }
                    // Threads the insert position so each image goes right after the placeholder
                    // of the one before it, keeping the picked order.
                    var pos: Int? = null
                    handleSpanEditText{
                        listAddImage.forEach { uri ->
                            contentResolver.getType(uri)?.let {
                                // Only content whose MIME type mentions image is inserted; other
                                // picked items are skipped silently.
                                if (it.contains("image")) {
                                    pos = addImage(uri, pos)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModels()
        setContentView(binding.root)
        // Setup waits 100 ms and then one more frame so the views are laid out first; initData and
        // setViews rely on that because the editor's minimum height is measured from window
        // positions.
        binding.pager.postDelayed({
            initViews()
            initListeners()
            binding.pager.post{
                initData()
                setViews()
            }
        }, 100)
    }

    private fun initViewModels() {
        mDBViewModel = DataBaseViewModel(application = application)
        mInputViewModel = InputViewModel(application = application)
    }

    /**
     * Space left for the editor: the vertical distance in the window from the top bar to vBottom,
     * minus the dp48 dimension, so a top at 100 px, a bottom at 1900 px and a 144 px dimension
     * give 1656 px.
     */
    private val heiEditText: Int get(){
        val loc = IntArray(2)
        val locBottom = IntArray(2)
        binding.vBottom.getLocationInWindow(locBottom)
        binding.layoutTop.root.getLocationInWindow(loc)
        return (locBottom.last() - loc.last() - resources.getDimension(R.dimen.dp48)).toInt()
    }

    private fun initData() {
        // -1 when no entry id is passed, which selects ADD_NEW below.
        mID = intent.getLongExtra("EXTRAS_INPUT_ENTRY_ID", -1)
        mIsCanSwipe = mID > -1

        val dateTime = intent.getLongExtra("EXTRAS_INPUT_ENTRY_TIME", Calendar.getInstance().timeInMillis)
        // The entry-time extra defaults to now and is converted with getInstantCalendarUTC; for an
        // existing entry updateCurrentData later replaces it with the stored time.
        mDateSelected = Calendar.getInstance().apply { timeInMillis = dateTime }.getInstantCalendarUTC()
        mDBViewModel.mListDiariesLiveData.observe(this) { list ->
            if(isNotifyData){
                mListDiary = list
                initPager()
            }
        }
        binding.pager.addOnPageChangeListener(this)

        mInputViewModel.mIsShowProgress.observe(this){ isShow ->
            binding.layoutProgress.isVisible = isShow && (mModeInput == InputMode.EDIT || mModeInput == InputMode.ADD_NEW)
        }
        // The mode is set after the observers are registered; setViews, run on the next frame, is
        // what applies it to the toolbar.
        mModeInput = if (mID > -1) InputMode.VIEW else InputMode.ADD_NEW
    }

    private fun initViews() {
        binding.layoutTop.rightAction.setOnClickListener(this)
        binding.layoutTop.rightImageSecond.setOnClickListener(this)
        binding.layoutTop.tvTitleCommon.setOnClickListener(this)
        binding.layoutTop.tvTitleCommon.isAllCaps = true
        // Runs before initData, while mListDiary is still null, so it only installs an empty
        // adapter.
        initPager()
        binding.inputEdit.addTextChangedListener(this)
        binding.inputEdit.post{
            binding.inputEdit.minHeight = heiEditText
        }
    }

    private fun initListeners() {
        // In VIEW this button switches to EDIT; while editing the same button opens the image
        // picker unless the limit of images is already reached.
        binding.layoutTop.rightImage.onClick {
            if(mModeInput == InputMode.VIEW) {
                mModeInput = InputMode.EDIT
                setViews()
            }else{
                if(mInputViewModel.getImagesIndex(binding.inputEdit.text).size >= LIMIT_IMAGE_COUNT){
                    showConfirmDialogCustom(getString(R.string.DI01ImageLimitExceeded), getString(R.string.ok))
                }else{
                    pickMedia.launch("image/*")
                }
            }
        }
    }

    /**
     * Makes sure the pager has an adapter and, once the list and an entry id are known, rebuilds
     * it over the whole list and jumps without animation to the entry's index from
     * DataBaseViewModel.
     */
    private fun initPager() {
        if(mPagerAdapter == null){
            mPagerAdapter = DetailPagerAdapter(supportFragmentManager, arrayListOf())
            binding.pager.adapter = mPagerAdapter
        }
        mListDiary?.let {
            if(mID > -1) {
                mPagerAdapter = DetailPagerAdapter(supportFragmentManager, it)
                binding.pager.adapter = mPagerAdapter
                val currentIndex = mDBViewModel.getIndex(mID)
                binding.pager.setCurrentItem(currentIndex, false)
                updateCurrentData()
                // ViewPager only raises onPageSelected when the page actually changes, so for a
                // single entry or index 0 the text is loaded here directly.
                if (it.size == 1 || currentIndex == 0) {
                    updateEditText()
                }
            }
        }
    }

    /**
     * Takes the entity for the pager position from DataBaseViewModel, so its list order must match
     * the adapter's; the id, date and title follow that entity.
     */
    private fun updateCurrentData() {
        mDiaryEntity = mDBViewModel.getDiaryByIndex(binding.pager.currentItem)
        mID = mDiaryEntity?.id ?: 0L
        mDiaryEntity?.let {
            mDateSelected = it.lastModifiedDairyTime.getCalendar()
            binding.layoutTop.tvTitleCommon.text = formatDateTimeWithCurrentLanguage(date = mDateSelected.time, getString(R.string.formatDateTimeInputTitle))
        }
    }

    /**
     * Resets all three toolbar controls and then shows the ones for the current mode, so it can be
     * called again on every mode change.
     */
    private fun setViews() {
        binding.layoutTop.rightAction.isVisible = false
        binding.layoutTop.rightImage.isVisible = false
        binding.layoutTop.rightImageSecond.isVisible = false

        when (mModeInput) {
            InputMode.VIEW -> {
                binding.layoutTop.rightImage.isVisible = true
                binding.layoutTop.rightImage.setImageResource(R.drawable.ic_pen_big)
                binding.layoutTop.rightImageSecond.isVisible = true
                binding.layoutTop.rightImageSecond.setImageResource(R.drawable.ic_delete)
                enableInput(false)
                hideKeyboard()
                binding.layoutTop.tvTitleCommon.isEnabled = false
                // Ads are requested in VIEW unless the stored purchase state is CHECKED_PURCHASED;
                // an unset preference counts as NOT_CHECK.
                initAdsView(isShowAd = PrefUtils(this).getValue("KEY_REMOVED_ADS_STATE", RemovedAdsState.NOT_CHECK.value) != RemovedAdsState.CHECKED_PURCHASED.value)
            }

            InputMode.ADD_NEW,
            InputMode.EDIT -> {
                binding.layoutTop.rightAction.isVisible = true
                binding.layoutTop.rightAction.text = getString(R.string.save)

                binding.layoutTop.rightImage.isVisible = true
                binding.layoutTop.rightImage.setImageResource(R.drawable.toolbar_image)

                // In ADD_NEW, save starts disabled and is enabled by the debounced text check once
                // text exists; in EDIT it starts enabled.
                binding.layoutTop.rightAction.setEnableWithAlpha(mModeInput == InputMode.EDIT)

                enableInput(true)
                binding.inputEdit.applyTextSizeSetting(getTextSettingModel().fontSizeValue, false)

                // The keyboard is shown 100 ms later to give the editor time to become visible and
                // focusable.
                binding.inputEdit.postDelayed({
                    showKeyboard()
                }, 100)
                binding.layoutTop.tvTitleCommon.isEnabled = true
                initAdsView(isShowAd = false)
            }
        }
        binding.layoutTop.tvTitleCommon.text = formatDateTimeWithCurrentLanguage(date = mDateSelected.time, getString(R.string.formatDateTimeInputTitle))
    }

    /**
     * Editing shows the input over the pager and blocks swiping so the shown entry cannot change
     * under the editor; viewing hides the input but keeps its layout space and allows swiping only
     * for opened entries.
     */
    private fun enableInput(enable: Boolean) {
        if(enable){
            binding.svInputEdit.isVisible = true
            binding.pager.swipeEnable(false)
        }else{
            binding.svInputEdit.isInvisible = true
            binding.pager.swipeEnable(mIsCanSwipe)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            // VIEW, and ADD_NEW with empty text, close at once; EDIT, or ADD_NEW with text, ask
            // before discarding the changes.
            binding.layoutTop.btnBackCommon -> {
                when(mModeInput){
                    InputMode.EDIT -> {}
                    InputMode.ADD_NEW -> {
                        if(binding.inputEdit.text.isEmpty()){
                            finish()
                            return
                        }
                    }
                    InputMode.VIEW -> {
                        finish()
                        return
                    }
                }
                showConfirmDialogCustom(
                    getString(R.string.confirmDiscardEdit),
                    getString(R.string.keepEditing),
                    getString(R.string.discard),
                    {},
                    {
                        finish()
                    }
                )
            }

            binding.layoutTop.rightAction -> {
                hideKeyboard()
                saveEntry()
            }

            binding.layoutTop.rightImageSecond -> {
                showConfirmDialogCustom(
                    getString(R.string.DL01DeleteConfirmMessage),
                    getString(R.string.delete),
                    getString(R.string.cancel),
                    {
                        // Set first so the list change caused by the delete does not rebuild the
                        // pager; the entry's image folder is removed as well before closing.
                        isNotifyData = false
                        mDBViewModel.deleteDiaryById(mID)
                        with(FileUtils) { deleteFolderImage(mDiaryEntity?.folderImage) }
                        finish()
                    }
                )
            }

            binding.layoutTop.tvTitleCommon -> {
                showDateTimePicker()
            }
        }
    }

    /**
     * Routes the system back action through the same discard check as the toolbar back button.
     */
    override fun onBackPressed() {
        binding.layoutTop.btnBackCommon.performClick()
    }

    private fun showDateTimePicker() {
        DateTimeBottomSheetDialog.newInstance(dateTime = mDateSelected).show(supportFragmentManager, "")
    }

    /**
     * Reuses the entry's image folder, or names a new one after the current time in milliseconds,
     * and lets InputViewModel store the span images before the row is written.
     */
    private fun saveEntry() {
        val folderImageName = mDiaryEntity?.folderImage ?: Calendar.getInstance().timeInMillis.toString()
        mInputViewModel.saveImageSpanInput(binding.inputEdit.text, folderEntry = folderImageName){ hashMapIndexAndImage ->
            var imageMap: String? = null
            hashMapIndexAndImage?.let{
                imageMap = Gson().toJson(it)
            }
            // max turns the -1 of a new entry into 0.
            mDiaryEntity = DiaryEntity(id = max(0L, mID), diaryContent = binding.inputEdit.text.toString(), lastModifiedDairyTime = mDateSelected.timeInMillis, indexAndImageUri = imageMap, folderImage = folderImageName)

            // A new entry's id is replaced by the one insertNewDiary returns, so a second save
            // from the same screen updates it instead of inserting again.
            if (mID > 0) {
                mDBViewModel.updateDiary(mDiaryEntity!!)
            } else {
                mID = mDBViewModel.insertNewDiary(mDiaryEntity!!)
                // Stores today's date, with the time cleared, in UTC as the time of the last
                // created diary.
                PrefUtils.getInstance(this).putValue("KEY_END_TIME_CREATE_DIARY", Calendar.getInstance().getInstantCalendarUTC().clearTime().timeInMillis)
            }
            mModeInput = InputMode.VIEW
            setViews()
        }
    }

    private fun showKeyboard() {
        binding.inputEdit.requestFocus()
        // The cursor is placed at the start of the text each time the keyboard is shown.
        binding.inputEdit.setSelection(0)
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.inputEdit, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.container.windowToken, 0)
    }

    /**
     * Inserts a placeholder for one image and starts loading its span, returning the position just
     * past the placeholder's line. With text "abc" and the cursor at 3, a newline is added to give
     * "abc\n" and position 4, then " \n" is added at 4, the space at 4 carries the image, and 6 is
     * returned.
     */
    private fun addImage(data: Uri?, posInsert: Int? = null): Int {
        var currentSelectPos = posInsert ?: binding.inputEdit.selectionStart
        // A negative selection start means no cursor, so the end of the text is used instead.
        if (currentSelectPos < 0) {
            currentSelectPos = binding.inputEdit.text.length - 1
        }
        var editableContent = binding.inputEdit.text
        // An image not at the very start first gets a newline before it so it begins on its own
        // line.
        if (currentSelectPos > 0) {
            editableContent = editableContent.insert(currentSelectPos, "\n")
            currentSelectPos += 1
        }
        // The space is the placeholder character that carries the image span
        editableContent = editableContent.insert(currentSelectPos, " \n")
        val spannableEditableContent = SpannableString(editableContent)
        binding.inputEdit.setText(spannableEditableContent)

        data?.let {
            // The callback can report several times; spans are collected on mInputSpan and applied
            // to the editor only when the load reports done.
            mInputViewModel.addImageToSpanString(uri = it, pos = currentSelectPos) { index, imageSpan, isDone ->
                if (mInputSpan == null) {
                    mInputSpan = SpannableString(binding.inputEdit.text)
                }
                // Spans at or past the last character of the built text are dropped, so a span
                // never covers the trailing newline.
                if (index < editableContent.length - 1) {
                    mInputSpan?.setSpan(imageSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (isDone) {
                    binding.inputEdit.setText(mInputSpan, TextView.BufferType.SPANNABLE)
                    // Moves the cursor past the placeholder and its newline when that position
                    // exists, then opens the gate for the next waiting span task.
                    if(currentSelectPos + 2 <= editableContent.length){
                        binding.inputEdit.setSelection(currentSelectPos + 2)
                    }
                    mInputSpan = null
                    onHandleSpanEditTextDone()
                }
            }
        }
        return currentSelectPos + 2
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.container.setBackgroundColor(themeColorModel.common.backgroundColor.color)
        binding.svInputEdit.setBackgroundColor(themeColorModel.common.backgroundColor.color)
        binding.inputEdit.setTextColor(themeColorModel.common.textColor.color)
        // The opacity setting is scaled by 16 before use, so a setting of 10 becomes 160.
        binding.inputEdit.applyTextOpacitySetting((themeColorModel.common.defaultTextOpacity.times(16)).toInt())
        binding.inputEdit.setCursorDrawable(this)
        binding.progressBar.setColorProgressBar(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Each newly shown page is scrolled to its top and its entity is loaded into the hidden
     * editor, so switching to EDIT starts from that entry.
     */
    override fun onPageSelected(position: Int) {
        mPagerAdapter?.getItem(position)?.scrollToTop()
        updateCurrentData()
        updateEditText()
    }
    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Puts the entry's text into the editor and then loads its images from the stored JSON map of
     * text index to file path. Each loaded image sets its span on the shared SpannableString and
     * writes the text again, so images appear one by one.
     */
    private fun updateEditText() {
        if(mDiaryEntity?.diaryContent == null){
            return
        }
        val spannableEditableContent = SpannableString(mDiaryEntity?.diaryContent)
        binding.inputEdit.setText(spannableEditableContent)
        mDiaryEntity?.indexAndImageUri?.let { indexes->
            val map: HashMap<String, String> = Gson().fromJson(indexes, HashMap<String, String>().javaClass)
            map.entries.forEach { (indexOfString, uriString) ->
                try {
                    val file = File(uriString)
                    val uri = Uri.fromFile(file)
                    mInputViewModel.addImageToSpanString(uri, indexOfString.toInt()) { index, imageSpan, isDone ->
                        if (index < spannableEditableContent.length) {
                            spannableEditableContent.setSpan(imageSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        binding.inputEdit.setText(spannableEditableContent)
                    }
                } catch (_: Exception) { }
            }
        }
    }

    /**
     * Acts only when an ad is wanted or the ad view is not already gone; a call with false
     * therefore hides a shown ad once and then does nothing. A fresh ad view is added each time,
     * but it is only shown in VIEW mode once the stored install time passes isOverDays(3).
     */
    fun initAdsView(isShowAd: Boolean) {
        binding.apply {
            if(isShowAd || !binding.AdsViewInputActivity.isGone ) {
                if(isShowAd){
                    AdsViewInputActivity.removeAllViews()
                    AdsViewInputActivity.addView(this@DI01InputActivity.getAdView())
                }
                val mDes = PrefUtils.getInstance(this@DI01InputActivity).getValue("KEY_INSTALL_APP_TIME_TS", 0L).isOverDays(3)
                AdsViewInputActivity.isVisible = isShowAd && (mModeInput == InputMode.VIEW) && mDes
            }
        }
    }

    /**
     * Disables save at once and rechecks it 500 ms after the last change. For insertions only, it
     * keeps typed text off an image's line by adding a newline between them.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        enableRightActionHandler.removeCallbacks(enableRightAction)
        binding.layoutTop.rightAction.isEnabled = false
        if (count > before) {
            // A typed character at 5 reports start 5; when start is 0, before is used as the
            // position instead.
            val cursorPos = if(start == 0) before else start
            val editable = binding.inputEdit.text
            // Keep typed text on its own line when it lands right after or before an image
            var spannableContent: Spannable = SpannableString(editable)
            val spans = spannableContent.getSpans(cursorPos - 1, cursorPos, ImageSpan::class.java)
            // The character before the typed one is an image placeholder, so a newline is put in
            // front of the typed text and the cursor is placed just after it, two places on.
            if (spans.isNotEmpty() && !(s != null && s[cursorPos] == '\n')) {
                editable.insert(cursorPos, "\n")
                spannableContent = SpannableString(editable)
                binding.inputEdit.setText(spannableContent)
                binding.inputEdit.setSelection(cursorPos + 2)
            }
            spannableContent = SpannableString(editable)
            val spans2 = spannableContent.getSpans(cursorPos + 1, cursorPos + 2, ImageSpan::class.java)

            // An image follows right after the typed character, so a newline is put between them
            // and the cursor stays after the typed character.
            if (spans2.isNotEmpty() && cursorPos >= 0 && !(s != null && s[cursorPos] == '\n')) {
                editable.insert(cursorPos + 1, "\n")
                spannableContent = SpannableString(editable)
                binding.inputEdit.setText(spannableContent)
                binding.inputEdit.setSelection(cursorPos + 1)
            }
        }
        enableRightActionHandler.postDelayed(enableRightAction, 500)
    }

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * The picked date becomes the one saveEntry stores and is shown in the title at once.
     */
    override fun onDatePicked(calendar: Calendar) {
        binding.layoutTop.tvTitleCommon.text = formatDateTimeWithCurrentLanguage(date = calendar.time, getString(R.string.formatDateTimeInputTitle))
        mDateSelected = calendar
    }

    /**
     * True while a span task is running; further tasks wait instead of editing the same text at
     * the same time.
     */
    private var isWaitHandleSpanEditText = false
    /**
     * Holds only the latest waiting task; a newer request replaces an older one, which is then
     * never run.
     */
    private var waitHandleSpanEditTextRunnable: Runnable? = null

    // Runs the span work now, or keeps only the latest request while another one is in progress
    private fun handleSpanEditText(runnable: Runnable){
        if(isWaitHandleSpanEditText){
            waitHandleSpanEditTextRunnable = runnable
        }else{
            isWaitHandleSpanEditText = true
            runnable.run()
        }
    }

    internal fun onHandleSpanEditTextDone(){
        // A queued request runs with the gate kept closed, because it also calls back here when it
        // finishes, which may be later; a request that comes in meanwhile is queued again.
        val waitRunnable = waitHandleSpanEditTextRunnable
        waitHandleSpanEditTextRunnable = null
        isWaitHandleSpanEditText = waitRunnable != null
        waitRunnable?.run()
    }

    /**
     * Passes the size change to child BaseFragments, then, through the span gate, rescales the
     * image spans 200 ms later and restores the cursor before opening the gate.
     */
    override fun onChangeOrientationOrSizeScreen() {
        super.onChangeOrientationOrSizeScreen()
        supportFragmentManager.fragments.forEach {
            if(it is BaseFragment){
                it.onChangeOrientationOrSizeScreen()
            }
        }
        handleSpanEditText{
            val selectionStart = binding.inputEdit.selectionStart
            Handler(Looper.getMainLooper()).postDelayed({
                mInputViewModel.resizeSpannableString(binding.inputEdit.text){ spannableString ->
                    binding.inputEdit.setText(spannableString, TextView.BufferType.SPANNABLE)
                    binding.inputEdit.setSelection(selectionStart)
                    onHandleSpanEditTextDone()
                }
            }, 200)
        }
    }

    /**
     * The ad view is only rebuilt when it is currently shown, with the same purchase check as VIEW
     * mode.
     */
    override fun onChangeWidthScreen() {
        super.onChangeWidthScreen()
        if(binding.AdsViewInputActivity.isVisible){
            initAdsView(isShowAd = PrefUtils(this).getValue(
                "KEY_REMOVED_ADS_STATE",
                RemovedAdsState.NOT_CHECK.value
            ) != RemovedAdsState.CHECKED_PURCHASED.value)
        }
    }

    /**
     * Position of the entry shown in the pager.
     */
    fun getCurrentIndexSelected(): Int = binding.pager.currentItem

    companion object {
        /**
         * Largest number of images in one entry; the picker button refuses to open at this count,
         * and a selection that would pass it is refused.
         */
        const val LIMIT_IMAGE_COUNT = 15
    }
}
