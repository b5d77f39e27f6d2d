/*
 * Groups diary entries into dated sections and shows them in a RecyclerView, with swipe-to-reveal
 * delete rows and sticky section headers. setListDiaries flattens the entries into one list in
 * which a header entity comes before each group, and getItemViewType uses that list to choose the
 * diary or header layout for each position. The sticky-header methods walk the same flat list
 * backwards to find the header for any row. One shared Calendar is reused for every date
 * conversion, so each use overwrites its time. Closing open rows on touch and scroll only works
 * after setRecyclerView has been called.
 */
package com.fenbevik.diary.views.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.google.gson.Gson
import com.fenbevik.diary.R
import com.fenbevik.diary.common.ItemTypeDiary
import com.fenbevik.diary.common.Languages
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.TimeUtils
import com.fenbevik.diary.common.applyTextSetting
import com.fenbevik.diary.common.formatDateTimeWithCurrentLanguage
import com.fenbevik.diary.common.getCurrentLanguageSetting
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.common.onClick
import com.fenbevik.diary.common.resizeText
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.databinding.DiaryItemBinding
import com.fenbevik.diary.databinding.TimeHeaderItemBinding
import com.fenbevik.diary.model.ThemeColorModel
import java.util.Calendar
import java.util.Locale

class DiaryAdapter(
    var context: Context?
) : RecyclerView.Adapter<DiaryAdapter.MyViewHolder>(), StickHeaderItemDecoration.StickyHeaderInterface {
    /**
     * Headers and diaries are interleaved here, and adapter positions index this list directly.
     */
    private var mDiariesList = arrayListOf<DiaryEntity>()
    /**
     * Swipe state is keyed by the row position turned into a string, so the keys change whenever
     * the list is rebuilt.
     */
    private val viewBinderHelper = ViewBinderHelper()
    private var mCalendar: Calendar = Calendar.getInstance()
    private var mCurrentThemeColorModel: ThemeColorModel? = null
    /**
     * Holds space-separated search words; while it is non-null, swiping is locked on diary rows.
     */
    private var mTextToHighlightArray: String? = null
    /**
     * While null, the content view's maxLines is left as the layout sets it.
     */
    private var mLineNumberDisplay: Int? = null
    /**
     * Receives the diary id, its folderImage and a flag that is true for the delete button and
     * false for a plain tap.
     */
    private var mCallback: ((Long, String?, Boolean) -> Unit)? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var mRecyclerView: RecyclerView? = null

    init {
        mCalendar = mCalendar.getInstantCalendarUTC()
    }

    /**
     * mutableMapOf keeps insertion order, so sections follow the first appearance of each key in
     * the input. For example, entries from March, April and March give a March header with two
     * rows and then an April header. If context is null every key is null, and all entries fall
     * into one group titled "null".
     */
    fun setListDiaries(diariesList: List<DiaryEntity>, formatHeaderTime: String = "M/yyyy", textToHighlightArray: String? = null) {
        val result = mutableMapOf<String?, MutableList<DiaryEntity>>()
        diariesList.forEach { item ->
            mCalendar.timeInMillis = item.lastModifiedDairyTime
            val key = context?.formatDateTimeWithCurrentLanguage(mCalendar.time, formatHeaderTime)
            val list = result.getOrPut(key) { mutableListOf() }
            list.add(item)
        }
        val diariesListResult = arrayListOf<DiaryEntity>()
        result.forEach { (key, value) ->
            diariesListResult.add(DiaryEntity(headerTitle = key.toString()))
            diariesListResult.addAll(value)
        }
        mDiariesList = diariesListResult
        mTextToHighlightArray = textToHighlightArray
        notifyDataSetChanged()
    }

    fun applyTheme(themeColorModel: ThemeColorModel) {
        mCurrentThemeColorModel = themeColorModel
        notifyDataSetChanged()
    }


    fun setLineNumberDisplay(numberLine: Int) {
        mLineNumberDisplay = numberLine
        notifyDataSetChanged()
    }

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Formats timeTS with the given pattern and returns the index of the header whose text
     * matches, or -1. The pattern must be the one passed to setListDiaries, or no header will
     * match.
     */
    fun getPositionOfHeaderByDate(timeTS: Long, formatHeaderTime: String): Int {
        mCalendar.timeInMillis = timeTS
        mDiariesList.forEachIndexed { index, diary ->
            if (diary.itemType == ItemTypeDiary.HEADER_TIME_TYPE.value && diary.diaryContent == context?.formatDateTimeWithCurrentLanguage(mCalendar.time, formatHeaderTime))
                return index
        }
        return -1
    }

    fun setCallBack(callback: ((Long, String?, Boolean) -> Unit)?) {
        mCallback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Falls back to the stored theme on first inflation when applyTheme has not been called
        // yet.
        if (mCurrentThemeColorModel == null)
            mCurrentThemeColorModel = ThemeColorModel.getCurrentTheme(parent.context)

        val binding: ViewBinding = if (viewType == ItemTypeDiary.DIARY_TYPE.value) {
            val binding = DiaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            setThemeForItemHolder(binding)

            binding
        } else {
            val binding = TimeHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            setThemeForHeaderLayout(binding.root)

            binding
        }
        viewBinderHelper.setOpenOnlyOne(true)
        return MyViewHolder(binding.root)
    }

    private fun setThemeForItemHolder(binding: DiaryItemBinding) {
        mCurrentThemeColorModel?.let {
            binding.tvDateDiaryItem.setTextColor(it.tableCell.tableCellDateTimeColor.color)
            context?.apply {
                // Content color follows mCurrentThemeColorModel too, as set through applyTheme.
                binding.tvContentDiaryItem.setTextColorWithOpacity(it)
            }
            // The SimpleBlack theme uses a drawable background instead of a flat card colour.
            if (it.name == ThemeColorEnum.SimpleBlack.themeColorModel.name) {
                binding.cvItemDiary.setBackgroundResource(R.drawable.simple_black_bg_item_diaries)
            } else {
                binding.cvItemDiary.setCardBackgroundColor(it.tableCell.tableCellBackgroundColor.color)
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val itemData = mDiariesList[position]
        with(itemData) {
            when (getItemViewType(position)) {
                ItemTypeDiary.DIARY_TYPE.value -> {
                    // Diary rows are not recycled, because each bind attaches touch and click
                    // listeners that capture this position.
                    holder.setIsRecyclable(false)
                    with(holder.view) { with(DiaryItemBinding.bind(this)) {
                        tvContentDiaryItem.text = diaryContent
                        tvContentDiaryItem.applyTextSetting(isDiariesListScreen = true)
                        // Highlighting rebuilds the text from tvContentDiaryItem, so it must run
                        // after the content is set.
                        setHighLightedText(tvContentDiaryItem, mTextToHighlightArray ?: "")
                        mLineNumberDisplay?.let {
                            tvContentDiaryItem.maxLines = it
                        }
                        mCalendar.timeInMillis = lastModifiedDairyTime
                        var dateTimeFormatLocation = context?.formatDateTimeWithCurrentLanguage(mCalendar.time, TimeUtils.getFormatDateTimeItemDiariesList(context))
                            ?: ""
                        // Portuguese: shorten the first line to its first three characters
                        if (context.getCurrentLanguageSetting() == Languages.PT)
                            // For example, "Monday\n12\n10:00" becomes "Mon\n12\n10:00".
                            dateTimeFormatLocation = dateTimeFormatLocation.subSequence(0, 3).toString() + dateTimeFormatLocation.subSequence(dateTimeFormatLocation.indexOf("\n"), dateTimeFormatLocation.length)
                        val spannableString = SpannableString(dateTimeFormatLocation.uppercase(Locale.getDefault()))
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        // The span covers the line after the first newline, including its own
                        // newline. In "MON\n12\n10:00" that is indices 4 to 7 ("12\n"), which is
                        // bolded and enlarged; the rest up to the end (the time) is shrunk.
                        val indexDateStart = dateTimeFormatLocation.indexOf("\n") + 1
                        val indexDateEnd = dateTimeFormatLocation.indexOf("\n", indexDateStart) + 1
                        spannableString.setSpan(boldSpan, indexDateStart, indexDateEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString.resizeText(indexDateStart, indexDateEnd, DATE_TEXT_PROPORTION)
                        spannableString.resizeText(indexDateEnd, dateTimeFormatLocation.length, TIME_TEXT_PROPORTION)
                        tvDateDiaryItem.text = spannableString

                        btnDeleteItemDiary.onClick {
                            mCallback?.invoke(itemData.id, itemData.folderImage, true)
                        }
                        // An image is shown only when the index-to-URI JSON is present; otherwise
                        // the image view is hidden.
                        if (itemData.indexAndImageUri.isNullOrEmpty()) {
                            ivDiaryItem.visibility = View.GONE
                        } else {
                            val imgUri = findFirstImgUri(itemData.indexAndImageUri!!)
                            Glide.with(root).load(imgUri).override(200).into(ivDiaryItem)
                            ivDiaryItem.visibility = View.VISIBLE
                        }

                        cvItemDiary.setOnTouchListener { view, motionEvent ->
                            val location = IntArray(2)
                            when {
                                motionEvent.action == ACTION_DOWN && mRecyclerView != null && mLinearLayoutManager != null -> {
                                    // Closing another open item consumes this touch instead of opening this one
                                    var canOpenItem = true
                                    closeOpeningItem(position) {
                                        canOpenItem = false
                                    }
                                    return@setOnTouchListener canOpenItem
                                }
                                motionEvent.action == ACTION_UP -> {
                                    view?.getLocationInWindow(location)
                                    // A negative left edge means the card is swiped open, so
                                    // lifting the finger closes it instead of opening the diary.
                                    if (location.first() < 0) {
                                        viewBinderHelper.closeLayout(position.toString())
                                    } else {
                                        mCallback?.invoke(itemData.id, itemData.folderImage, false)
                                    }
                                }
                            }
                            // Every other touch event is consumed, so the card never gets its own
                            // click handling.
                            return@setOnTouchListener true
                        }

                        // The row is bound and then closed at once, so a rebound row never starts
                        // swiped open.
                        viewBinderHelper.bind(swipeLayout, position.toString())
                        viewBinderHelper.closeLayout(position.toString())
                        if (mTextToHighlightArray != null) viewBinderHelper.lockSwipe(position.toString()) else viewBinderHelper.unlockSwipe(position.toString())
                    } }
                }
                else -> {
                    // Header rows never swipe.
                    viewBinderHelper.lockSwipe(position.toString())
                    bindHeaderData(holder.itemView, position)
                }
            }
        }
    }

    /**
     * Returns the URI stored under the smallest numeric key. For example, {"2":"b","0":"a"} gives
     * keys [2, 0], the minimum is 0 and the result is "a". A non-numeric key makes toInt throw. An
     * empty map looks up the key "null" and returns null.
     */
    private fun findFirstImgUri(jsonString: String): String? {
        val map = Gson().fromJson(jsonString, HashMap::class.java) as HashMap<String, String>
        val listKey = arrayListOf<Int>()
        map.forEach { (key, _) ->
            listKey.add(key.toInt())
        }
        return map[listKey.minByOrNull { it }.toString()]
    }

    /**
     * Matching is case-insensitive because both the text and each word are lowercased. Every
     * occurrence is marked, overlapping ones included, since the search moves on by one character.
     * For example, "aa" in "aaa" marks indices 0 and 1. Without a theme the background colour is
     * 0.
     */
    private fun setHighLightedText(tv: TextView, textToHighlightArray: String) {
        val span = SpannableString(tv.text)
        val lowerText = tv.text.toString().lowercase(Locale.getDefault())
        val textToHighlightList = textToHighlightArray.split(" ")
        textToHighlightList.forEach { text ->
            val textToHighlight = text.lowercase(Locale.getDefault()).trim()
            if (textToHighlight.isNotEmpty()) {
                if (lowerText.indexOf(textToHighlight) != -1) {
                    val lastMatchIndex = lowerText.lastIndexOf(textToHighlight)
                    var searchFrom = 0
                    // The loop stops once the search start passes the last match, and it also
                    // breaks early when indexOf finds nothing.
                    while (searchFrom <= lastMatchIndex) {
                        val index = lowerText.indexOf(textToHighlight, searchFrom)
                        if (index != -1)
                            span.setSpan(
                                BackgroundColorSpan(mCurrentThemeColorModel?.common?.toneColor?.color ?: 0), index, index + textToHighlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        else
                            break
                        searchFrom = index + 1
                    }
                }
            }
        }
        tv.text = span
    }


    override fun getItemCount(): Int {
        return mDiariesList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mDiariesList[position].itemType
    }

    /**
     * Walks back until it finds a header row; if none is found it returns 0. For example, with [H,
     * d, d, H, d], item 4 gives 3 and item 2 gives 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var itemPositionResult = itemPosition
        while (true) {
            if (isHeader(itemPositionResult)) {
                break
            }
            itemPositionResult--
            if (itemPositionResult < 0) {
                itemPositionResult = 0
                break
            }
        }
        return itemPositionResult
    }

    /**
     * Serves both in-list headers and the sticky header view, re-theming the view on each call
     * before setting its text.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        setThemeForHeaderLayout(header)
        header?.findViewById<TextView>(R.id.tvTimeHeaderItem)?.text = mDiariesList[headerPosition].diaryContent
    }

    private fun setThemeForHeaderLayout(header: View?) {
        mCurrentThemeColorModel?.let {
            header?.findViewById<TextView>(R.id.tvTimeHeaderItem)?.setTextColor(it.common.headerTextColor.color)
            header?.findViewById<TextView>(R.id.tvTimeHeaderItem)?.setBackgroundColor(it.common.headerViewBackgroundColor.color)
        }
    }

    override fun isHeader(itemPosition: Int): Boolean {
        return mDiariesList[itemPosition].itemType == ItemTypeDiary.HEADER_TIME_TYPE.value
    }

    /**
     * Every header uses the same layout, whatever the position.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.time_header_item
    }

    /**
     * Both scroll-drag or settle and any touch-down on the list close an open row. The touch
     * listener returns false, so the RecyclerView still handles the touch.
     */
    fun setRecyclerView(recyclerView: RecyclerView?, linearLayoutManager: LinearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager
        mRecyclerView = recyclerView
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_DRAGGING || newState == SCROLL_STATE_SETTLING) {
                    closeOpeningItem(null) {}
                }
            }
        })
        mRecyclerView?.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == ACTION_DOWN) {
                closeOpeningItem(null) {}
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Scans the visible positions for the first card whose left edge is at a negative x, meaning
     * it is swiped open, and skips the given position. It closes that card, runs the callback and
     * stops, so at most one row is closed per call. Header rows have no cvItemDiary and are passed
     * over. Without a layout manager only position 0 is checked.
     */
    fun closeOpeningItem(position: Int? = null, callback: () -> Unit) {
        val location = IntArray(2)
        val first = mLinearLayoutManager?.findFirstVisibleItemPosition() ?: 0
        val last = mLinearLayoutManager?.findLastVisibleItemPosition() ?: 0
        for (i in first..last) {
            val cv = mRecyclerView?.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<CardView>(R.id.cvItemDiary)
            cv?.getLocationInWindow(location)
            if (cv != null && location.first() < 0) {
                if (position == null || position != i) {
                    viewBinderHelper.closeLayout(i.toString())
                    callback()
                    break
                }
            }
        }
    }

    companion object {
        /**
         * Relative size factors passed to resizeText: the date line is doubled and the time part
         * is reduced to 0.7.
         */
        const val DATE_TEXT_PROPORTION = 2f
        const val TIME_TEXT_PROPORTION = 0.7f
    }
}
