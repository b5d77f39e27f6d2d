/*
 * Runs a keyword search over diary entries, lists the matches and opens DI01InputActivity when an
 * entry is tapped outside selection mode. Text typed into the search field is debounced through
 * mHandler and runSearch. runSearch then clears the screen, shows the empty message or asks
 * DataBaseViewModel to search. Results arrive through mListSearchDiariesLiveData and are pushed
 * into DiaryAdapter. A second observer re-runs the search whenever mListDiariesLiveData emits, so
 * changes to the diary list show up in the results. onCreate creates the view model and the
 * adapter before initObserver registers the observers that reach them through safe calls.
 */
package com.fenbevik.diary.views.activities

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbevik.diary.R
import com.fenbevik.diary.common.INDEX_DEFAULT_NUMBER_LINE
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.applyTextOpacitySetting
import com.fenbevik.diary.common.getFormatMonthYear
import com.fenbevik.diary.common.getNumberDisPlayLine
import com.fenbevik.diary.common.setCursorDrawable
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.databinding.FragmentDL0DiariesListBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.viewmodels.DataBaseViewModel
import com.fenbevik.diary.views.adapters.DiaryAdapter
import com.fenbevik.diary.views.adapters.StickHeaderItemDecoration

class DF01SearchDiary : BaseActivity() {
    private val binding by lazy {
        FragmentDL0DiariesListBinding.inflate(layoutInflater)
    }
    private var mDataBaseViewModel: DataBaseViewModel? = null
    private var mDiaryAdapter: DiaryAdapter? = null
    /**
     * Handler() binds to the looper of the thread that constructs the activity; it holds the
     * pending runSearch.
     */
    var mHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mDataBaseViewModel = DataBaseViewModel(application)
        initTvNotFound()
        initView()
        initRecyclerView()
        initObserver()
        initListener()
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.layoutDiariesList.setBackgroundColor(themeColorModel.common.backgroundColor.color)
        binding.layoutTopBarDiariesList.edtSearch.setCursorDrawable(this)
        val textColor = themeColorModel.common.textColor.color
        binding.layoutTopBarDiariesList.edtSearch.setTextColor(textColor)
        // The opacity is multiplied by 16 and truncated, so a defaultTextOpacity of 0.5 becomes 8.
        binding.layoutTopBarDiariesList.edtSearch.applyTextOpacitySetting(
            (themeColorModel.common.defaultTextOpacity * 16).toInt(),
        )
        binding.tvSearchResult.setTextColorWithOpacity(themeColorModel)
        binding.tvNoEntries.setTextColorWithOpacity(themeColorModel)
        binding.layoutTopBarDiariesList.cvSearch.setCardBackgroundColor(
            themeColorModel.tabbar.barSelectedDateBackgoundColor.color,
        )
    }

    private fun initListener() {
        binding.layoutTopBarDiariesList.btnClearEdtSearchDiaries.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            binding.layoutTopBarDiariesList.btnClearEdtSearchDiaries -> {
                // Emptying the field fires textWatcher, so after the search delay runSearch hides
                // the list, the count and the empty message.
                binding.layoutTopBarDiariesList.edtSearch.setText("")
            }
        }
    }

    private fun initObserver() {
        mDataBaseViewModel?.mListSearchDiariesLiveData?.observe(
            this,
            Observer {
                // On an empty result the adapter keeps its previous rows, and only the visibility
                // of the views changes.
                if (it.isEmpty()) {
                    showOrHideTvNoEntries(true)
                } else {
                    showOrHideTvNoEntries(false)
                    // The count comes first, so three matches show "3 " followed by the localized
                    // label.
                    binding.tvSearchResult.text =
                        "${it.size} ${getString(R.string.DF01NumberOfResultLabel)}"
                    // The adapter receives the month-year format and the current search text
                    // together with the rows that this text produced.
                    mDiaryAdapter?.setListDiaries(
                        it,
                        getFormatMonthYear(),
                        binding.layoutTopBarDiariesList.edtSearch.editableText.toString(),
                    )
                }
            },
        )
        // 日記一覧が更新されたら、現在のキーワードで再検索する
        mDataBaseViewModel?.mListDiariesLiveData?.observe(
            this,
            Observer {
                val searchContent = binding.layoutTopBarDiariesList.edtSearch.editableText.toString()
                // Any non-empty text, including text that is only whitespace, triggers a new
                // search here.
                if (searchContent.isNotEmpty()) {
                    mDataBaseViewModel?.searchDiariesWithKeys(searchContent)
                }
            },
        )
    }

    private fun initRecyclerView() {
        mDiaryAdapter = DiaryAdapter(this)
        binding.rvDiariesList.adapter = mDiaryAdapter
        binding.rvDiariesList.addItemDecoration(StickHeaderItemDecoration(mDiaryAdapter!!))
        binding.rvDiariesList.layoutManager = LinearLayoutManager(this)
        mDiaryAdapter?.setCallBack { entryId, _, isSelectedMode ->
            // 一覧画面
            if (!isSelectedMode) {
                openInput(entryId)
            }
        }
        // The stored setting index is read with INDEX_DEFAULT_NUMBER_LINE as the fallback when
        // nothing is saved, and getNumberDisPlayLine converts it before it reaches the adapter.
        mDiaryAdapter?.setLineNumberDisplay(
            getNumberDisPlayLine(
                PrefUtils.getInstance(this).getValue(
                    "KEY_SETTING_NUMBER_DISPLAY_LINE",
                    INDEX_DEFAULT_NUMBER_LINE,
                ),
            ),
        )
    }

    private fun openInput(entryId: Long? = null) {
        val intent =
            Intent(
                this,
                DI01InputActivity::class.java,
            ).apply {
                // With a null id the intent carries no extra.
                entryId?.let { putExtra("EXTRAS_INPUT_ENTRY_ID", entryId) }
            }
        startActivity(intent)
    }

    private fun initView() {
        binding.layoutTopBarDiariesList.cvSearch.visibility = View.VISIBLE
        binding.layoutTopBarDiariesList.cvSearch.requestFocus()
        binding.tvSearchResult.visibility = View.VISIBLE
        binding.layoutTopBarDiariesList.edtSearch.addTextChangedListener(textWatcher)
    }

    val runSearch =
        Runnable {
            val editable = binding.layoutTopBarDiariesList.edtSearch.editableText
            // Three cases: empty text hides everything, whitespace-only text such as two spaces
            // shows the empty message without querying, and any other text is searched as typed.
            if (editable.isNullOrEmpty()) {
                showOrHideTvNoEntries(null)
            } else {
                if (editable.isBlank()) {
                    showOrHideTvNoEntries(true)
                } else {
                    mDataBaseViewModel?.searchDiariesWithKeys(editable.toString())
                }
            }
        }
    private val textWatcher =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.layoutTopBarDiariesList.btnClearEdtSearchDiaries.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Removing the pending search before posting a new one debounces input, so typing
                // "abc" quickly leaves a single search that runs 300 ms after the last key.
                mHandler.removeCallbacks(runSearch)
                mHandler.postDelayed(runSearch, DELAY_TIME_SEARCH)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        }

    /**
     * Acts as a three-way switch: true shows only the empty message, false shows the list and the
     * count, and null hides all three.
     */
    private fun showOrHideTvNoEntries(isShow: Boolean?) {
        binding.tvNoEntries.visibility = if (isShow == true) View.VISIBLE else View.GONE
        binding.rvDiariesList.visibility = if (isShow == false) View.VISIBLE else View.GONE
        binding.tvSearchResult.visibility = if (isShow == false) View.VISIBLE else View.GONE
    }

    private fun initTvNotFound() {
        binding.tvNoEntries.text = getString(R.string.DF01NoDataLabel)
        val constraintSet = ConstraintSet()
        // Cloning from the layout resource and applying it to the root resets every constraint
        // there to the XML values, and only the empty message's vertical bias changes.
        constraintSet.clone(this, R.layout.fragment_d_l0_diaries_list)
        constraintSet.setVerticalBias(R.id.tvNoEntries, 0.5f) // 縦方向の中央に配置
        constraintSet.applyTo(binding.layoutDiariesList)
    }

    override fun onChangeOrientationOrSizeScreen() {
        super.onChangeOrientationOrSizeScreen()
        // レイアウト変更後にアダプターを再設定する
        binding.rvDiariesList.postDelayed(
            {
                // Setting the adapter again makes RecyclerView discard its current item views and
                // bind them afresh, and posting with a 200 ms delay runs this after the layout
                // change.
                binding.rvDiariesList.adapter = mDiaryAdapter
            },
            200,
        )
    }

    companion object {
        /**
         * Delay in milliseconds between the last text change and runSearch.
         */
        const val DELAY_TIME_SEARCH = 300L
    }
}
