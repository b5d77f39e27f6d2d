/*
 * A settings row that inflates its layout, reads its styled attributes and shows one of five row
 * variants: a title with a right icon, a title with a value and right icon, a header icon with
 * title and right icon, a switch, or a seek bar. It then colors itself from the current theme.
 * Callers read and set the switch state and the seek bar value, and register callbacks. Switch and
 * seek bar listeners forward user changes to those callbacks. All setup runs only when attributes
 * are supplied, so binding is initialized only for rows created with an AttributeSet.
 */
package com.fenbevik.diary.views.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.fenbevik.diary.R
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.TypeItemSettingCustomView
import com.fenbevik.diary.databinding.ItemRowSettingCustomBinding
import com.fenbevik.diary.model.ThemeColorModel

class ItemRowSettingCustom : LinearLayout {
    /**
     * Bounds of the value the seek bar represents; the bar itself runs from 0 to MAX minus MIN,
     * and MIN is added back when reading.
     */
    companion object {
        const val MIN_VALUE_TEXT_SETTING = 1
        const val MAX_VALUE_TEXT_SETTING = 16
    }

    private lateinit var binding: ItemRowSettingCustomBinding
    /**
     * Optional callbacks set by the host; they stay null until set, and the safe calls skip them
     * while null.
     */
    private var mOnProgressChangedCallBack : ((Int) -> Unit)? = null
    private var mOnSwitcherChangeCallBack : ((Boolean) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
            super(context, attrs, defStyle) {
        initViews(attrs)
    }

    private fun initViews(attrs: AttributeSet?) {
        attrs?.apply {
            // Inflation attaches the layout to this row, and it sits inside the attrs block, so
            // nothing is inflated when attrs is null.
            binding = ItemRowSettingCustomBinding.inflate(LayoutInflater.from(context), this@ItemRowSettingCustom, true)
            val typedArray = context.obtainStyledAttributes(this, R.styleable.ItemRowSettingCustom)
            // Defaults to 0 when the attribute is absent; the when below then shows only the title
            // unless 0 matches one of the variant values.
            val typeSetting = typedArray.getInt(R.styleable.ItemRowSettingCustom_type_setting_item_view_setting, 0)
            binding.tvTitleItemViewSetting.text = typedArray.getString(R.styleable.ItemRowSettingCustom_title_content_item_view_setting)
            when (typeSetting) {
                TypeItemSettingCustomView.TITLE_RIGHT_ICON.value,
                TypeItemSettingCustomView.TITLE_VALUE_RIGHT_ICON.value,
                TypeItemSettingCustomView.HEADER_ICON_TITLE_RIGHT_ICON.value -> {
                    // Read for all three icon variants, but displayed only by the title-value
                    // variant.
                    val valueContent = typedArray.getString(R.styleable.ItemRowSettingCustom_value_content_item_view_setting)
                    val sourceImgRightIcon = typedArray.getDrawable(R.styleable.ItemRowSettingCustom_source_right_icon_item_view_setting)
                    setSourceImageView(binding.ivRightIconItemViewSetting, sourceImgRightIcon)

                    if (typeSetting == TypeItemSettingCustomView.TITLE_RIGHT_ICON.value) {
                        binding.tvTitleItemViewSetting.text = typedArray.getString(R.styleable.ItemRowSettingCustom_title_content_item_view_setting)
                    } else if (typeSetting == TypeItemSettingCustomView.TITLE_VALUE_RIGHT_ICON.value) {
                        binding.tvValueItemViewSetting.text = valueContent
                        binding.tvValueItemViewSetting.visibility = VISIBLE
                    } else {
                        // Any other value reaching this branch is the header-icon variant, which
                        // also shows a left header image.
                        val sourceImgHeaderIcon = typedArray.getDrawable(R.styleable.ItemRowSettingCustom_source_header_icon_item_view_setting)
                        setSourceImageView(binding.ivHeaderItemViewSetting, sourceImgHeaderIcon)
                    }
                }

                TypeItemSettingCustomView.TITLE_SW.value -> {
                    binding.swItemViewSetting.visibility = VISIBLE
                    // The switch listener is installed only for the switch variant, so the checked
                    // callback never fires for other row types.
                    binding.swItemViewSetting.setOnCheckedChangeListener { _, hasCheck ->
                        mOnSwitcherChangeCallBack?.invoke(hasCheck)
                    }
                }

                TypeItemSettingCustomView.SEEK_BAR.value -> {
                    // A seek bar row hides the title container and shows only the bar.
                    binding.llContainerItemViewSetting.visibility = GONE
                    binding.sbItemViewSetting.apply {
                        visibility = VISIBLE
                        setOnSeekBarChangeListener(seekBarListener)
                        // With MIN 1 and MAX 16 the bar spans 0..15, so raw progress 0 means 1 and
                        // raw progress 15 means 16.
                        max = MAX_VALUE_TEXT_SETTING - MIN_VALUE_TEXT_SETTING
                    }
                }
            }

            // Theme colors are applied during construction, so a freshly inflated row already
            // matches the current theme.
            applyTheme(ThemeColorModel.getCurrentTheme(context))

            // Recycled last, because every typedArray read above must happen first.
            typedArray.recycle()
        }
    }

    fun setTextStyle(typeface: Int) {
        binding.tvTitleItemViewSetting.setTypeface(null, typeface)
    }

    fun getCurrentProgress() : Int {
        // Converts raw bar progress to the value range, for example raw 4 becomes 5.
        return this.binding.sbItemViewSetting.progress + MIN_VALUE_TEXT_SETTING
    }

    fun setCurrentProgress(progress: Int) {
        // Inverse of getCurrentProgress, for example setCurrentProgress(16) sets raw progress to
        // 15.
        this.binding.sbItemViewSetting.progress = progress - MIN_VALUE_TEXT_SETTING
    }

    fun isChecked() : Boolean {
        return this.binding.swItemViewSetting.isChecked
    }

    fun setChecked(checked: Boolean) {
        this.binding.swItemViewSetting.isChecked = checked
    }

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Passes the raw 0-based progress, not the offset value from getCurrentProgress. It
            // fires for programmatic changes as well as user ones, because fromUser is ignored.
            mOnProgressChangedCallBack?.invoke(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }

    }

    fun setOnProgressChanged(callBack: ((Int) -> Unit)?) {
        this.mOnProgressChangedCallBack = callBack
    }

    fun setOnCheckedChangeListener(callBack: ((Boolean) -> Unit)?) {
        this.mOnSwitcherChangeCallBack = callBack
    }

    private fun setSourceImageView(imageView: ImageView, drawable: Drawable?) {
        // Making the image visible here means an icon variant shows its image view even when the
        // drawable attribute is missing and drawable is null.
        imageView.visibility = VISIBLE
        imageView.setImageDrawable(drawable)
    }

    fun applyTheme(themeColorModel: ThemeColorModel) {
        // Themes are matched by name. LongNight and MonotoneBlack use the calendar's other-month
        // background, SimpleGray uses a fixed white, and every other theme uses its common
        // background color.
        val color = when (themeColorModel.name) {
            ThemeColorEnum.LongNight.themeColorModel.name,
            ThemeColorEnum.MonotoneBlack.themeColorModel.name -> {
                themeColorModel.calendarHome.calendarOtherMonthBackgroundColor.color
            }

            ThemeColorEnum.SimpleGray.themeColorModel.name -> {
                ContextCompat.getColor(context, R.color.white)
            }

            else -> {
                themeColorModel.common.backgroundColor.color
            }
        }

        binding.layoutItemRowSetting.setBackgroundColor(color)
        binding.lineBottom.setBackgroundColor(themeColorModel.calendarHome.calendarSeparatorColor.color)
        binding.lineTop.setBackgroundColor(themeColorModel.calendarHome.calendarSeparatorColor.color)

        val textColor = themeColorModel.calendarHome.calendarNormalTextColor.color
        binding.tvTitleItemViewSetting.setTextColor(textColor)
        binding.tvValueItemViewSetting.setTextColor(textColor)

        val isMonotoneBlackTheme = themeColorModel.name == ThemeColorEnum.MonotoneBlack.themeColorModel.name
        val isSimpleGrayTheme = themeColorModel.name == ThemeColorEnum.SimpleGray.themeColorModel.name

        // Accent color shared by the switch's checked state and the seek bar: white for
        // MonotoneBlack, a fixed dark gray for SimpleGray, otherwise the theme's has-data
        // background.
        val colorTintSw = when {
            isMonotoneBlackTheme -> Color.WHITE
            isSimpleGrayTheme -> ContextCompat.getColor(context, R.color.blackgray464646)
            else -> themeColorModel.calendarHome.calendarHasDataNormalBackgroundColor.color
        }

        // ColorStateList returns the color of the first state spec that matches, and the empty
        // spec matches everything. The checked spec must therefore come first, or the unchecked
        // gray would always win.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()  // Unchecked state
        )

        val trackColor = colorTintSw
        val trackColorUnchecked = ContextCompat.getColor(context, R.color.grayc4c4c4)
        val thumbColor = colorTintSw
        val thumbColorUnchecked = ContextCompat.getColor(context, R.color.grayc4c4c4)

        val trackColorList = ColorStateList(
            states,
            intArrayOf(trackColor, trackColorUnchecked)
        )

        val thumbColorList = ColorStateList(
            states,
            intArrayOf(thumbColor, thumbColorUnchecked)
        )

        // The switch's thumb and track are tinted gray when unchecked and the accent color when
        // checked.
        binding.swItemViewSetting.thumbDrawable?.setTintList(thumbColorList)
        binding.swItemViewSetting.trackDrawable?.setTintList(trackColorList)

        // SRC_IN recolors the opaque pixels of the thumb drawable with the accent color while
        // keeping its shape.
        binding.sbItemViewSetting.thumb?.setColorFilter(colorTintSw, PorterDuff.Mode.SRC_IN)
        binding.sbItemViewSetting.progressTintList = ColorStateList.valueOf(colorTintSw)
    }
}
