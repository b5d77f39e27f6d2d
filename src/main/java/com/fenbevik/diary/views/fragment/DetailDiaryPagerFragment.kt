/*
 * Shows one diary entry as a page inside the input activity's pager, rebuilding its text with
 * styling, inline photos and tap targets. getInstance stores the page index and entry in the
 * arguments; initViews reads them once the view exists and passes the entry to importImages, which
 * places photos at character positions. After a layout or size change, the page reloads at once if
 * it is the selected page. Otherwise it sets isReloadLate so that onResume does the reload.
 * Tapping a photo opens the photo viewer, with repeat taps held back by mCanShowPhoto.
 */
package com.fenbevik.diary.views.fragment

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.gson.Gson
import com.fenbevik.diary.common.InputMode
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.RemovedAdsState
import com.fenbevik.diary.common.applyFirstLineTitleSetting
import com.fenbevik.diary.common.applyTextLineSpacingSetting
import com.fenbevik.diary.common.applyTextOpacitySetting
import com.fenbevik.diary.common.applyTextSizeSetting
import com.fenbevik.diary.common.getTextSettingModel
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.databinding.LayoutDetailPagerFragmentBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.viewmodels.InputViewModel
import com.fenbevik.diary.views.activities.DI01InputActivity
import com.fenbevik.diary.views.activities.PhotoViewActivity
import java.io.File

class DetailDiaryPagerFragment : BaseFragment() {

    private lateinit var binding: LayoutDetailPagerFragmentBinding
    /**
     * Set when a screen change arrives while another page is selected. onResume consumes it and
     * clears it.
     */
    private var isReloadLate = false
    /**
     * Counts image callbacks still pending. When it reaches zero, the fully spanned text is
     * applied to the view.
     */
    var mCountLoadImage = 0
    private var mData: DiaryEntity? = null
    private var mIndex = 0
    /**
     * Debounce gate for photo taps. It reopens mDelayCheckDouble milliseconds after an accepted
     * tap.
     */
    private var mCanShowPhoto = true
    private val mDelayCheckDouble = 500L

    private lateinit var inputViewModel: InputViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        inputViewModel = InputViewModel(requireActivity().application)
        binding = LayoutDetailPagerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    fun scrollToTop() {
        // The host may call this before onCreateView has run. The check avoids the lateinit access
        // exception.
        if (::binding.isInitialized) {
            binding.svInputActivity.fullScroll(View.FOCUS_UP)
        }
    }

    private fun initViews() {
        //Arguments
        mIndex = arguments?.getInt(ARGUMENTS_INDEX) ?: 0
        mData = arguments?.getParcelable(ARGUMENTS_DATA)

        // Without a DI01InputActivity host nothing is bound, so the page stays empty.
        val activity = context as? DI01InputActivity ?: return

        binding.etInput.apply {
            setTextColorWithOpacity(ThemeColorModel.getCurrentTheme(requireContext()))
            mData?.let {
                setText(it.diaryContent)
                importImages(it, this)
            }
        }
        //Banner
        if (PrefUtils(activity).getValue(
                "KEY_REMOVED_ADS_STATE", RemovedAdsState.NOT_CHECK.value
            ) != RemovedAdsState.CHECKED_PURCHASED.value
        )
            // Only attached when ad removal has not been purchased. It tells the activity whether
            // the view rests at the top or at the end of the content.
            binding.svInputActivity.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { scrollView, _, scrollY, _, _ ->
                val isBottom = if (scrollY == 0) true
                else {
                    // The end offset is the child height minus the viewport height. For example,
                    // 2400 - 1800 = 600, so the flag is true only at scrollY 600.
                    scrollY == (scrollView.getChildAt(0).measuredHeight - scrollView.measuredHeight)
                }
                activity.initAdsView(isBottom)
            })
    }

    private fun importImages(data: DiaryEntity, editText: TextView) {
        val activity = context as? DI01InputActivity ?: return
        val setting = activity.getTextSettingModel()
        //Content
        val spannable =
            data.diaryContent.applyFirstLineTitleSetting(setting.isFirstLineTitle)
        //FONT SETTING
        editText.applyTextLineSpacingSetting(setting.lineSpaceValue)
        editText.applyTextOpacitySetting(setting.textOpacityValue)
        editText.applyTextSizeSetting(setting.fontSizeValue, false)

        data.indexAndImageUri?.let { photosUri ->
            //Photo paths keyed by text position
            val image = Gson().fromJson(photosUri, HashMap<String, String>().javaClass)

            mCountLoadImage = image.size

            for ((key, value) in image) {
                try {
                    val photoFile = File(value)
                    // A key that is not an integer throws here. The catch below then skips that
                    // entry.
                    activity.mInputViewModel.addImageToSpanString(
                        Uri.fromFile(photoFile),
                        key.toInt()
                    ) { pos: Int, img: ImageSpan, _: Boolean ->
                        if (pos < spannable.length) {
                            // The image replaces the single character at pos. Positions at or past
                            // the text length are ignored, e.g. pos 40 in a 30-character text.
                            spannable.setSpan(
                                img,
                                pos,
                                pos + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Covers the same character so a tap opens the viewer at this photo.
                            // It only fires because of the LinkMovementMethod set below.
                            spannable.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    showImages(photosUri, pos)
                                }
                            }, pos, pos + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        }

                        // The text is reassigned only after the last callback, so all photos
                        // appear together.
                        mCountLoadImage--
                        if (mCountLoadImage == 0) {
                            editText.text = spannable
                        }
                    }
                } catch (e: Exception) {
                    // Entries that cannot be loaded are skipped
                }
            }

        }
        // Shows the styled text right away. If the image callbacks finish later, the assignment
        // inside the callback replaces it with the spanned version.
        editText.text = spannable
        // Needed so that ClickableSpan.onClick receives taps in the TextView.
        editText.movementMethod = LinkMovementMethod.getInstance()
    }

    fun showImages(hashMapUriPhoto: String?, pos: Int) {
        // A tap within 500 ms of the last accepted one is dropped.
        if (!mCanShowPhoto) return

        mCanShowPhoto = false
        binding.etInput.postDelayed({ mCanShowPhoto = true }, mDelayCheckDouble)

        val activity = context as? DI01InputActivity ?: return
        // The viewer opens only in VIEW mode. In other modes the tap just consumes the debounce
        // window.
        if (activity.mModeInput == InputMode.VIEW) {
            activity.startActivity(
                PhotoViewActivity.createIntent(
                    activity, hashMapUriPhoto, pos
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (isReloadLate) {
            isReloadLate = false
            mData?.let {
                binding.etInput.setText(it.diaryContent)
                importImages(it, binding.etInput)
            }
        }
    }

    override fun onChangeOrientationOrSizeScreen() {
        super.onChangeOrientationOrSizeScreen()
        // Only the page the host reports as selected reloads immediately. Other pages wait for
        // onResume.
        isReloadLate = (activity as? DI01InputActivity)?.getCurrentIndexSelected() != mIndex
        if (isReloadLate) return
        mData?.let {
            binding.etInput.setText(it.diaryContent)
            importImages(it, binding.etInput)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears any deferred reload, since the view it targeted is gone.
        isReloadLate = false
    }

    companion object {
        private const val ARGUMENTS_INDEX = "ARGUMENTS_INDEX"
        private const val ARGUMENTS_DATA = "ARGUMENTS_DATA"
        /**
         * Builds a page with its index and entry in the arguments, which initViews reads back. A
         * null entry leaves the page without content.
         */
        fun getInstance(index: Int, data: DiaryEntity?): DetailDiaryPagerFragment {
            val mFragment = DetailDiaryPagerFragment()
            val bundle = Bundle()
            bundle.putInt(ARGUMENTS_INDEX, index)
            bundle.putParcelable(ARGUMENTS_DATA, data)
            mFragment.arguments = bundle
            return mFragment
        }
    }

}
