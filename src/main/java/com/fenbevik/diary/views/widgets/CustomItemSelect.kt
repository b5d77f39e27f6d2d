/*
 * A settings row built as a LinearLayout: it inflates its layout from XML attributes (title,
 * value, bold title, optional right icon, item icon and switch), forwards row clicks and switch
 * toggles to callbacks, and exposes setters for text, state and style. applyTheme later recolours
 * the background, texts, divider, switch and headless icon from a ThemeColorModel. binding is
 * assigned only when attrs is non-null, so every setter and applyTheme need the view to come from
 * XML with attributes.
 */
package com.fenbevik.diary.views.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.fenbevik.diary.R
import com.fenbevik.diary.common.DISABLE_ALPHA
import com.fenbevik.diary.common.ENABLE_ALPHA
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.databinding.ItemViewSettingCommonBinding
import com.fenbevik.diary.model.ThemeColorModel

class CustomItemSelect @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ItemViewSettingCommonBinding
    /**
     * Kept as a field because applyTheme reads it after construction to decide whether to tint
     * ivItem.
     */
    private var isShowIconHeadNoBg = false
    /**
     * This init block runs before the callback fields below are initialised, which is harmless
     * because the listeners read those fields only when an event fires.
     */
    init {
        initViews(attrs)
    }

    private var onItemClick: (() -> Unit)? = null
    private var swipeCallBack: ((Boolean) -> Unit)? = null
    /**
     * The callbacks can be registered at any time after inflation, since the listeners look them
     * up on each click or toggle.
     */
    fun setOnItemClick(action: () -> Unit) { onItemClick = action }
    fun setSwipeCallBack(callBack: (Boolean) -> Unit) { swipeCallBack = callBack }
    




    private fun initViews(attrs: AttributeSet?) {
        if (attrs != null) {
            // attachToRoot is true, so the inflated layout becomes this view's child.
            binding = ItemViewSettingCommonBinding.inflate(LayoutInflater.from(context), this, true)
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomItemSelect)
            val title = typedArray.getString(R.styleable.CustomItemSelect_cis3_title)
            val value = typedArray.getString(R.styleable.CustomItemSelect_cis8_value)
            // The title defaults to bold; the other flags default to false.
            val isBold = typedArray.getBoolean(R.styleable.CustomItemSelect_cis4_titleBold, true)
            val showRight = typedArray.getBoolean(R.styleable.CustomItemSelect_cis6_showRightIcon, false)
            isShowIconHeadNoBg = typedArray.getBoolean(R.styleable.CustomItemSelect_cis0_iconHeadNoBg, false)
            val showItemIcon = typedArray.getBoolean(R.styleable.CustomItemSelect_cis5_showItemIcon, false)
            val showSwitch = typedArray.getBoolean(R.styleable.CustomItemSelect_cis7_showSwitch, false)
            binding.tvTitle.text = title
            binding.tvValue.text = value
            // The right icon drawable is read only when showRightIcon is set; a missing
            // cis2_rightIcon gives null and leaves the image empty.
            if (showRight) {
                binding.ivRight.visibility = View.VISIBLE
                val controlUpIcon = typedArray.getDrawable(R.styleable.CustomItemSelect_cis2_rightIcon)
                binding.ivRight.setImageDrawable(controlUpIcon)
            }
            // Resource id 0 removes any background, leaving only the icon drawn.
            if (isShowIconHeadNoBg) {
                binding.ivItem.setBackgroundResource(0)
            }
            // Both branches make tvValue INVISIBLE, so the value keeps its space but shows only
            // after setVisibilityTextViewValue(true).
            if (showItemIcon) {
                binding.ivItem.visibility = View.VISIBLE
                binding.tvValue.visibility = View.INVISIBLE

                val controlItemIcon = typedArray.getDrawable(R.styleable.CustomItemSelect_cis1_itemIcon)
                controlItemIcon?.let { binding.ivItem.setImageDrawable(it) }
            } else {
                binding.ivItem.visibility = View.GONE
                binding.tvValue.visibility = View.INVISIBLE
            }

            //switch
            if (showSwitch) {
                // Rows with a switch get a flat white background instead of the pressed-state
                // selector.
                binding.swEnabled.visibility = View.VISIBLE
                binding.llContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            } else {
                binding.llContainer.setBackgroundResource(R.drawable.bg_selector)
                binding.swEnabled.visibility = View.GONE
            }
            if (isBold) {
                //isBold
                binding.tvTitle.setTypeface(null, Typeface.BOLD)
            } else {
                ///no isBold
                binding.tvTitle.setTypeface(null, Typeface.NORMAL)
            }
            // The callbacks are null-checked, so clicks and toggles before registration do
            // nothing.
            binding.llContainer.setOnClickListener {
                onItemClick?.invoke()
            }
            binding.swEnabled.setOnCheckedChangeListener { _, isChecked ->
                swipeCallBack?.invoke(isChecked)
            }
            // Recycled only after every attribute has been read.
            typedArray.recycle()
        }
    }



    /**
     * Disabling llContainer stops its click listener, and both texts are dimmed. The switch's own
     * enabled state is not changed.
     */
    fun setEnable(isEnable: Boolean) {
        binding.llContainer.isEnabled = isEnable
        binding.tvTitle.alpha = if (isEnable) ENABLE_ALPHA else DISABLE_ALPHA
        binding.tvValue.alpha = if (isEnable) ENABLE_ALPHA else DISABLE_ALPHA
    }

    fun setValue(value: String) {
        binding.tvValue.text = value
    }

    fun setTitle(value: String) {
        binding.tvTitle.text = value
    }

    fun setTextTitleColor(color: Int) {
        binding.tvTitle.setTextColor(color)
    }
    fun getStatusSwitch(): Boolean {
        return binding.swEnabled.isChecked
    }

    /**
     * false gives INVISIBLE, not GONE, so the layout does not shift.
     */
    fun setVisibilityTextViewValue(visibility: Boolean){
        binding.tvValue.visibility = if(visibility) View.VISIBLE else View.INVISIBLE
    }

    fun setSwitchStatus(isSwitch:Boolean){
        binding.swEnabled.isChecked = isSwitch
    }

    private fun setBackGroundColor(color: Int) {
        binding.llContainer.setBackgroundColor(color)
    }

    /**
     * The integer is passed as a typeface style, so this works like setTextStyle and expects
     * values such as Typeface.BOLD.
     */
    fun setTextAppearance(redId: Int) {
        binding.tvTitle.setTypeface(null, redId)
    }

    // Đặt style text
    fun setTextStyle(typeface: Int) {
        binding.tvTitle.setTypeface(null, typeface)
    }
    fun applyTheme(themeColorModel: ThemeColorModel) {
        setBackGroundColor(themeColorModel.backgroundTabs)
        binding.tvTitle.setTextColorWithOpacity(themeColorModel)
        binding.tvValue.setTextColorWithOpacity(themeColorModel)
        binding.dividerItem.setBackgroundColor(themeColorModel.calendarHome.calendarSeparatorColor.color)

        // Matching by theme name: MonotoneBlack gives white, SimpleGray a dark grey, and any other
        // theme its calendar data colour.
        val colorActive = when(themeColorModel.name){
            ThemeColorEnum.MonotoneBlack.themeColorModel.name-> Color.WHITE
            ThemeColorEnum.SimpleGray.themeColorModel.name-> ContextCompat.getColor(context, R.color.blackgray464646)
            else-> themeColorModel.calendarHome.calendarHasDataNormalBackgroundColor.color
        }
        // color normal
        val colorImageNormal = ContextCompat.getColor(context, R.color.grayc4c4c4)
        // ColorStateList takes the first state set that matches. The empty set matches everything,
        // so it must come last. A checked switch gets colorActive and an unchecked one gets the
        // grey.
        val trackStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(colorActive,colorImageNormal)
        )
        val thumbStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(colorActive,colorImageNormal)
        )
        // The thumb and the track share the same colours but use separate lists.
        binding.swEnabled.thumbDrawable.setTintList(thumbStateList)
        binding.swEnabled.trackDrawable.setTintList(trackStateList)
        // Only icons without a background are tinted, so the colour stays visible against the row.
        if(isShowIconHeadNoBg){
            binding.ivItem.setColorFilter(themeColorModel.calendarHome.calendarHasDataNormalBackgroundColor.color)
        }
    }
}
