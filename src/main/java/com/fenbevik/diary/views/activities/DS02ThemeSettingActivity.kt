/*
 * Lets the user browse the available themes in a swipeable pager, previewing each one and saving
 * the chosen index to preferences. onCreate builds one drawable id and one indicator dot per
 * ThemeColorEnum value and reads the purchase state. It then wires the views, the pager, the
 * clicks and the ads-state LiveData, in that order. Each page change maps the pager position to a
 * theme by remainder on the theme count, repaints the preview through setUi and shows a lock icon
 * for themes that need a purchase. Confirming a locked theme opens a premium dialog instead of
 * saving; an unlocked one is stored together with the text settings, and the screen closes.
 */
package com.fenbevik.diary.views.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.fenbevik.diary.R
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.RemovedAdsState
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.getWidthFollowScreenType
import com.fenbevik.diary.common.getTextSettingModel
import com.fenbevik.diary.common.showDialogPremiumService
import com.fenbevik.diary.common.setLayoutDialogCustom
import com.fenbevik.diary.databinding.ActivityDS02ThemeSettingBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.viewmodels.DataBaseViewModel
import com.fenbevik.diary.views.adapters.ThemeColorPagerAdapter

class DS02ThemeSettingActivity : BaseActivity() {
    private lateinit var mDBViewModel: DataBaseViewModel
    private val binding by lazy { ActivityDS02ThemeSettingBinding.inflate(layoutInflater) }
    /**
     * Theme index within the enum that is being previewed; it starts at 0 and is the value the
     * confirm button saves.
     */
    private var mCurrentThemeOrdinal: Int = 0
    /**
     * Drawable ids for the pager in enum order, looked up by the names theme0, theme1 and so on.
     */
    val listImagesID = ArrayList<Int>()
    /**
     * Created on the first confirm of a locked theme and reused after that, so the resize handler
     * can lay it out again.
     */
    private var dialogPremium: AlertDialog? = null
    /**
     * True while the remove-ads purchase is not confirmed; locked themes cannot be saved while it
     * holds.
     */
    private var mIsLockTheme = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mDBViewModel = DataBaseViewModel(application)
        var index = 0
        // One pager image and one dot per theme, so dot i and list entry i refer to the same enum
        // value.
        ThemeColorEnum.values().forEach {
            listImagesID.add(getIdentifierDrawable("theme$index"))
            val dot = createDot(binding.llDots.context)
            binding.llDots.addView(dot)
            index++
        }
        val keyRandString = RemovedAdsState.NOT_CHECK.value
        // Any stored state other than CHECKED_PURCHASED keeps themes locked, including the
        // NOT_CHECK default used when nothing is stored.
        mIsLockTheme = PrefUtils(this).getValue("KEY_REMOVED_ADS_STATE",keyRandString) != RemovedAdsState.CHECKED_PURCHASED.value
        initViews()
        initViewPager()
        initListener()
        initObserve()
    }

    private fun initObserve(){
        // A null value also counts as locked; each emission re-evaluates the lock icon for the
        // theme currently on screen.
        mDBViewModel.mAdsStateLiveData.observe(this){
            mIsLockTheme = it == null || it != RemovedAdsState.CHECKED_PURCHASED.value
            checkLockThemeColor(mCurrentThemeOrdinal)
        }
    }

    private fun getIdentifierDrawable(id: String): Int {
        // Returns 0 when no drawable with that name exists.
        return resources.getIdentifier(id, "drawable", packageName)
    }

    private fun initViewPager() {
        val themeColorPagerAdapter = ThemeColorPagerAdapter(listImagesID)
        binding.imageViewPager.adapter = themeColorPagerAdapter
        val index =  ThemeColorModel.getCurrentOrdinalTheme(this)
        // Starts at half the adapter count plus the saved theme index, which leaves pages on both
        // sides of the starting page.
        binding.imageViewPager.currentItem = index + themeColorPagerAdapter.count/2
        // Pager positions map to themes by remainder: with 20 themes, position 43 previews theme
        // 3.
        setUi(binding.imageViewPager.currentItem % (listImagesID.size))
        binding.imageViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // ignore
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // ignore
            }

            // Fires for swipes and for arrow clicks alike, so both paths refresh the preview, the
            // dots and the lock icon.
            override fun onPageSelected(position: Int) {
               setUi(position % (listImagesID.size))
                checkLockThemeColor(position % (listImagesID.size))
            }

        })
    }

    private fun checkLockThemeColor(index : Int){
        // The lock icon shows only when the theme is not unlocked on its own and the purchase is
        // missing; either condition alone hides it.
        val isVisibility = !ThemeColorEnum.values()[index].themeColorModel.isUnLockThemeColor() && mIsLockTheme
        binding.imvLockTheme.visibility = if(isVisibility == true) View.VISIBLE else View.GONE
    }

    private fun createDot(context: Context): View {
        val dot = View(context)
        // A 6dp square with 2dp left and right margins; the oval background draws it as a round
        // dot.
        val layoutParams = ViewGroup.MarginLayoutParams(
            resources.getDimension(R.dimen.dp6).toInt(),
            resources.getDimension(R.dimen.dp6).toInt()
        )
        layoutParams.setMargins(
            resources.getDimension(R.dimen.dp2).toInt(),
            0,
            resources.getDimension(R.dimen.dp2).toInt(),
            0
        )
        dot.layoutParams = layoutParams
        val shapedrawable = ShapeDrawable(OvalShape())
        shapedrawable.setTint(ContextCompat.getColor(this, R.color.grayE0E0E0))
        dot.background = shapedrawable
        return dot
    }

    private fun setColorForDot(position: Int, isActive: Boolean) {
        val v = binding.llDots.getChildAt(position)
        // mutate gives this dot its own drawable state, so tinting one dot leaves the others
        // unchanged; a missing child is skipped through the null checks.
        val drawable = v?.background?.mutate()
        val color = ContextCompat.getColor(this, if(isActive) R.color.gray9A9A9A else R.color.grayE0E0E0)
        drawable?.setTint(color)
    }

    private fun setUi(position: Int) {
       // Repaints only when the theme actually changes; because the field starts at 0, a first
       // position of 0 applies nothing here.
       if( mCurrentThemeOrdinal  != position) initThemeColorModel(ThemeColorEnum.values()[position].themeColorModel)
        mCurrentThemeOrdinal = position
        // Exactly one dot, the one matching position, is tinted the darker gray.
        for(i in 0 until listImagesID.size){
            setColorForDot(i, position == i)
        }
    }

    private fun initViews() {
        binding.toolBarSettingTheme.tvTitleCommon.text = getString(R.string.ds02Title)
        binding.btnChangeTheme.updateLayoutParams<ViewGroup.LayoutParams> { width = this@DS02ThemeSettingActivity.getWidthFollowScreenType() }
    }

    private fun initListener() {
        binding.btnChangeTheme.setOnClickListener(this@DS02ThemeSettingActivity)
        binding.imgArrowForward.setOnClickListener(this@DS02ThemeSettingActivity)
        binding.imgArrowBack.setOnClickListener(this@DS02ThemeSettingActivity)
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        // The arrows are white on the dark night black theme and black on every other theme.
        val color = if (themeColorModel.isDarkNightBlack()) Color.WHITE else Color.BLACK
        binding.imgArrowBack.setColorFilter(color)
        binding.imgArrowForward.setColorFilter(color)
        binding.tvNameThemeColor.text = getString(themeColorModel.name)
        binding.tvNameThemeColor.setTextColor(themeColorModel.common.themeNameLabelColor.color)
        binding.btnChangeTheme.setCardBackgroundColor(themeColorModel.getColorButtonOfThemeSimpleGray(this))
        // Theme14 and Theme18 use the calendar other-month color for both containers instead of
        // the table cell color.
        if (themeColorModel.name == R.string.Theme14 || themeColorModel.name == R.string.Theme18) {
            binding.llContainerSetTheme.setBackgroundColor(themeColorModel.calendarHome.calendarOtherMonthBackgroundColor.color)
            binding.ctContainViewPaper.setBackgroundColor(themeColorModel.calendarHome.calendarOtherMonthBackgroundColor.color)
        } else {
            binding.llContainerSetTheme.setBackgroundColor(themeColorModel.tableCell.tableCellBackgroundColor.color)
            binding.ctContainViewPaper.setBackgroundColor(themeColorModel.tableCell.tableCellBackgroundColor.color)
        }
        // Theme8 takes the plain calendar text color; all other themes use the has-data text color
        // for the button label and the lock icon.
        val colorText =  if(themeColorModel.name == R.string.Theme8){
            themeColorModel.calendarHome.calendarNormalTextColor.color
        }else{
            themeColorModel.calendarHome.calendarHasDataNormalTextColor.color
        }
        binding.tvBtnSettingsComplete.setTextColor(colorText)
        binding.imvLockTheme.setColorFilter(colorText)
    }

    private fun getPositionThemeWhenClickButtonNextOrBack(number: Int): Int {
        // Offsets the raw pager position rather than the theme index; onPageSelected then wraps
        // the new position with the remainder.
        return binding.imageViewPager.currentItem + number
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            binding.btnChangeTheme -> {
                // The same lock test as checkLockThemeColor, applied to the theme being previewed.
                if( !ThemeColorEnum.values()[mCurrentThemeOrdinal].themeColorModel.isUnLockThemeColor() && mIsLockTheme){
                    // Later taps show the stored dialog again rather than building a new one.
                    if (dialogPremium != null) {
                        dialogPremium!!.show()
                        return
                    }
                    // The dialog's action opens PremiumSettingsActivity; nothing is saved in this
                    // branch.
                    dialogPremium = this@DS02ThemeSettingActivity.showDialogPremiumService() {
                        val intent = Intent(this@DS02ThemeSettingActivity, PremiumSettingsActivity::class.java)
                        startActivity(intent)
                    }
                }else{
                    // Stores the enum index, then writes the current text setting model back as
                    // JSON under KEY_TEXT_SETTING before closing.
                    PrefUtils.getInstance(this).putValue("KEY_THEME_COLOR_INDEX",mCurrentThemeOrdinal)
                    val toJson = Gson().toJson(this@DS02ThemeSettingActivity.getTextSettingModel())
                    PrefUtils.getInstance(this).putValue("KEY_TEXT_SETTING", toJson)
                    finish()
                }

            }

            binding.imgArrowBack -> {
                // Jumps to the neighbouring page without the scroll animation.
                binding.imageViewPager.setCurrentItem(getPositionThemeWhenClickButtonNextOrBack(-1),false)
            }

            binding.imgArrowForward -> {
                binding.imageViewPager.setCurrentItem(getPositionThemeWhenClickButtonNextOrBack(1),false)
            }
        }
    }

    override fun onChangeOrientationOrSizeScreen() {
        super.onChangeOrientationOrSizeScreen()
        binding.btnChangeTheme.updateLayoutParams<ViewGroup.LayoutParams> { width = this@DS02ThemeSettingActivity.getWidthFollowScreenType() }
        // Re-applies the button width and the dialog layout after a rotation or resize; the dialog
        // is left alone if it was never created.
        dialogPremium?.setLayoutDialogCustom()
    }
}
