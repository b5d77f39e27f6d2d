/*
 * Shows a text display settings screen with four controls: a first-line-title switch and sliders
 * for font size, line spacing and text opacity. Each control restyles a sample text view as it
 * changes. The controls are filled from getTextSettingModel inside applyThemeColor, not in
 * onCreate. Each time the activity stops, the current control values and the theme ordinal are
 * serialized with Gson and stored under KEY_TEXT_SETTING. There is no save button, so leaving or
 * backgrounding the screen commits the changes.
 */
package com.fenbevik.diary.views.activities

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.fenbevik.diary.R
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.applyFirstLineTitleSetting
import com.fenbevik.diary.common.applyTextLineSpacingSetting
import com.fenbevik.diary.common.applyTextOpacitySetting
import com.fenbevik.diary.common.applyTextSizeSetting
import com.fenbevik.diary.common.getTextSettingModel
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.databinding.ActivityTextSettingBinding
import com.fenbevik.diary.model.SettingTextModel
import com.fenbevik.diary.model.ThemeColorModel

class TextSettingActivity : BaseActivity() {
    private val binding: ActivityTextSettingBinding by lazy {
        ActivityTextSettingBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initListener()
    }

    /**
     * init view
     */
    private fun initView() {
        binding.layoutTopBarTextSetting.tvTitleCommon.text =
            getString(R.string.DS01TextSettingTitleLabel)
    }

    /**
     * init initSettingUi
     */
    private fun initSettingUi(settingTextModel: SettingTextModel) {
        // These setters only move the controls, and the demo calls below restyle the sample
        // explicitly, so it matches the restored values whatever the listeners do.
        binding.cvFirstLineTitle.setChecked(settingTextModel.isFirstLineTitle)
        binding.cvFontSize.setCurrentProgress(settingTextModel.fontSizeValue)
        binding.cvLineSpaceValue.setCurrentProgress(settingTextModel.lineSpaceValue)
        binding.cvTextOpacityValue.setCurrentProgress(settingTextModel.textOpacityValue)
        // demo
        demoFirstLineTitle()
        demoTextLineSpace()
        demoTextSize()
        demoTextOpacity()
    }

    /**
     * get data from ui
     */
    private fun getTextSettingFromUi(): SettingTextModel {
        // Four fields come from the controls, and the theme ordinal is read from the current theme
        // rather than from any control on this screen.
        return SettingTextModel(
            binding.cvFirstLineTitle.isChecked(),
            binding.cvFontSize.getCurrentProgress(),
            binding.cvLineSpaceValue.getCurrentProgress(),
            binding.cvTextOpacityValue.getCurrentProgress(),
            ThemeColorModel.getCurrentOrdinalTheme(this)
        )
    }

    /**
     * init listener
     */
    private fun initListener() {
        // Each listener ignores its argument and lets the demo method read the control again, so
        // the label and sample always show the control's current state.
        binding.cvFirstLineTitle.setOnCheckedChangeListener { checked ->
            demoFirstLineTitle()
        }

        binding.cvFontSize.setOnProgressChanged { progress ->
            demoTextSize()
        }

        binding.cvLineSpaceValue.setOnProgressChanged {
            demoTextLineSpace()
        }

        binding.cvTextOpacityValue.setOnProgressChanged {
            demoTextOpacity()
        }
    }

    /**
     * on stop
     */
    override fun onStop() {
        super.onStop()
        // Saving in onStop covers both finishing the screen and sending it to the background.
        updateSettingToPref()
    }

    /**
     * update setting to pref
     */
    private fun updateSettingToPref() {
        // A full snapshot is written, so it replaces the whole previously stored JSON rather than
        // merging with it.
        val json = Gson().toJson(getTextSettingFromUi())
        PrefUtils.getInstance(this).putValue("KEY_TEXT_SETTING", json)
    }

    /**
     * apply theme color
     */
    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.layoutTextSetting.setBackgroundColor(
            themeColorModel.getBackGroundColorForThemeNightBlackGray(this)
        )
        // LongNight and MonotoneBlack use the calendar's other-month background, SimpleGray uses
        // white, and every other theme uses its common background color.
        val focusColor: Int = when (themeColorModel.name) {
            ThemeColorEnum.LongNight.themeColorModel.name, ThemeColorEnum.MonotoneBlack.themeColorModel.name -> {
                themeColorModel.calendarHome.calendarOtherMonthBackgroundColor.color
            }

            ThemeColorEnum.SimpleGray.themeColorModel.name -> {
                ContextCompat.getColor(this, R.color.white)
            }

            else -> {
                themeColorModel.common.backgroundColor.color
            }
        }
        binding.tvFontSizeValue.setTextColorWithOpacity(themeColorModel)
        binding.tvLineSpaceValue.setTextColorWithOpacity(themeColorModel)
        binding.tvTextOpacityValue.setTextColorWithOpacity(themeColorModel)
        binding.tvDemoTextSetting.setTextColor(themeColorModel.common.textColor.color)
        binding.llDemoTextSetting.setBackgroundColor(focusColor)
        // Each theme application resets the controls to the model from getTextSettingModel, so
        // changes made since the last onStop are replaced.
        initSettingUi(this.getTextSettingModel())
    }

    /**
     * demo text first line title
     */
    private fun demoFirstLineTitle() {
        // The setting is applied to the sample's current text, and the result is assigned back to
        // the same view.
        binding.tvDemoTextSetting.text = binding.tvDemoTextSetting.text.applyFirstLineTitleSetting(
            binding.cvFirstLineTitle.isChecked()
        )
    }

    /**
     * demo textsize
     */
    private fun demoTextSize() {
        val value = binding.cvFontSize.getCurrentProgress()
        binding.tvDemoTextSetting.applyTextSizeSetting(value)
        // The label shows the raw progress number, for example a progress of 6 reads as the title
        // followed by " : 6".
        binding.tvFontSizeValue.text = "${getString(R.string.DS04FontSizeTitle)} : $value"
    }

    /**
     * demo text lin space
     */
    private fun demoTextLineSpace() {
        val value = binding.cvLineSpaceValue.getCurrentProgress()
        binding.tvDemoTextSetting.applyTextLineSpacingSetting(value)
        binding.tvLineSpaceValue.text = "${getString(R.string.DS04LineSpacingTitle)} : $value"
    }

    /**
     * demo text opacity
     */
    private fun demoTextOpacity() {
        val value = binding.cvTextOpacityValue.getCurrentProgress()
        binding.tvDemoTextSetting.applyTextOpacitySetting(value)
        binding.tvTextOpacityValue.text =
            "${getString(R.string.DS04TextOpacityTitle)} : $value"
    }

    /**
     * These compile-time constants can be read from other classes without an instance of this
     * activity.
     */
    companion object {
        const val FIRST_LINE_TITLE_DEFAULT_VALUE: Boolean = true
        const val FONT_SIZE_DEFAULT_VALUE: Int = 6
        const val LINE_SPACING_DEFAULT_VALUE: Int = 1
        const val TEXT_OPACITY__DEFAULT_VALUE: Int = 9
        const val FIRST_LINE_TITLE_PROPORTION: Float = 1.2F
    }
}
