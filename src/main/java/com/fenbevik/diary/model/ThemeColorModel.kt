/*
 * Describes one color theme as grouped color sets with an Int name, and answers theme-specific
 * styling questions about it. Each check identifies the theme by comparing name with the name of a
 * ThemeColorEnum entry's model, so themes match by that Int value. The companion turns a stored
 * ordinal into the active model through ThemeColorEnum.values(). The color getters then pick
 * between this theme's own fields, fixed color resources and Color.WHITE.
 */
package com.fenbevik.diary.model

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.fenbevik.diary.R
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.ThemeColorEnum

data class ThemeColorModel(
    var name: Int,
    var common: CommonTheme,
    var tabbar: TabBar,
    var tableCell: TableCell,
    var calendarHome: CalendarHome,
) {
    /**
     * True for LongNight, MonotoneBlack, SimpleGray and SimpleBlack; isDarkNightBlack matches only
     * the first two of these.
     */
    fun isThemeNightMonotoneBlackGrayBlack(): Boolean {
        return name == ThemeColorEnum.LongNight.themeColorModel.name
                || name == ThemeColorEnum.MonotoneBlack.themeColorModel.name
                || name == ThemeColorEnum.SimpleGray.themeColorModel.name
                || name == ThemeColorEnum.SimpleBlack.themeColorModel.name
    }

    fun isDarkNightBlack(): Boolean {
        return name == ThemeColorEnum.LongNight.themeColorModel.name
                || name == ThemeColorEnum.MonotoneBlack.themeColorModel.name
    }

    /**
     * SimpleBlack appears both here and in the night/gray group above, so it can match both
     * checks.
     */
    fun isThemeWithWhiteDivider(): Boolean {
        return name == ThemeColorEnum.SimpleBlack.themeColorModel.name
                || name == ThemeColorEnum.SimpleBlue.themeColorModel.name
                || name == ThemeColorEnum.SimpleRed.themeColorModel.name
                || name == ThemeColorEnum.SimpleGreen.themeColorModel.name
                || name == ThemeColorEnum.SimpleOrange.themeColorModel.name
                || name == ThemeColorEnum.HealthyPink.themeColorModel.name
                || name == ThemeColorEnum.ForestGreen.themeColorModel.name
                || name == ThemeColorEnum.DreamyPink.themeColorModel.name
                || name == ThemeColorEnum.GentleBlue.themeColorModel.name
                || name == ThemeColorEnum.FreshOrange.themeColorModel.name
                || name == ThemeColorEnum.FreshGreen.themeColorModel.name
                || name == ThemeColorEnum.AquaYellow.themeColorModel.name
                || name == ThemeColorEnum.PinkGray.themeColorModel.name
    }

    @Suppress("KDocMissingDocumentation")
    fun getColorLineCheckNightBlack(context: Context): Int {
        // Only LongNight and MonotoneBlack get R.color.line_color; every other theme, SimpleGray
        // included, gets gray9A9A9A.
        return if (isDarkNightBlack()) {
            ContextCompat.getColor(context, R.color.line_color)
        } else
            ContextCompat.getColor(context, R.color.gray9A9A9A)
    }

    @Suppress("KDocMissingDocumentation")
    fun getColorButtonOfThemeSimpleGray(context: Context): Int {
        // Only SimpleGray takes the fixed dark gray resource; every other theme reuses the
        // calendar's has-data background, already parsed into its UIColor.
        return if (name == ThemeColorEnum.SimpleGray.themeColorModel.name)
            ContextCompat.getColor(context, R.color.blackgray464646)
        else
            calendarHome.calendarHasDataNormalBackgroundColor.color
    }

    /**
     * Membership is a fixed list of seven themes, so a theme added to ThemeColorEnum is not
     * unlocked until it is listed here.
     */
    fun isUnLockThemeColor(): Boolean {
        return name == ThemeColorEnum.SimpleBlue.themeColorModel.name
                || name == ThemeColorEnum.SimpleRed.themeColorModel.name
                || name == ThemeColorEnum.SimpleOrange.themeColorModel.name
                || name == ThemeColorEnum.SimpleGreen.themeColorModel.name
                || name == ThemeColorEnum.MonotoneBlack.themeColorModel.name
                || name == ThemeColorEnum.AquaYellow.themeColorModel.name
                || name == ThemeColorEnum.ElegantBrown.themeColorModel.name
    }

    /**
     * Recomputed on every read: the two dark night themes take the calendar's other-month
     * background, SimpleGray takes plain white, and every other theme takes the common background.
     */
    val backgroundTabs: Int get() {
        return when {
            name == ThemeColorEnum.LongNight.themeColorModel.name
                    || name == ThemeColorEnum.MonotoneBlack.themeColorModel.name
            -> {
                calendarHome.calendarOtherMonthBackgroundColor.color
            }
            name == ThemeColorEnum.SimpleGray.themeColorModel.name -> {
                Color.WHITE
            }
            else -> {
                common.backgroundColor.color
            }
        }
    }

    /**
     * Unlike backgroundTabs, SimpleBlack joins SimpleGray here and both get the fixed light gray
     * resource, while the dark night themes use the common background.
     */
    fun getBackGroundColorForThemeNightBlackGray(context: Context): Int {
        return when {
            name == ThemeColorEnum.LongNight.themeColorModel.name
                    || name == ThemeColorEnum.MonotoneBlack.themeColorModel.name ->
                common.backgroundColor.color
            name == ThemeColorEnum.SimpleGray.themeColorModel.name
                    || name == ThemeColorEnum.SimpleBlack.themeColorModel.name ->
                ContextCompat.getColor(context, R.color.grayBackGroundf7f7f7)
            else -> {
                tableCell.tableCellBackgroundColor.color
            }
        }
    }

    companion object {
        /**
         * trả lại giá trị theme được lưu
         */
        @Suppress("KDocMissingDocumentation")
        fun getCurrentTheme(context: Context): ThemeColorModel {
            // The stored ordinal must lie within ThemeColorEnum.values(), since indexing past its
            // end throws; an index of 0 selects the first entry.
            val index = getCurrentOrdinalTheme(context)
            return ThemeColorEnum.values()[index].themeColorModel
        }

        /**
         * trả lại index của theme được chọn
         */
        fun getCurrentOrdinalTheme(context: Context): Int {
            // Reads the theme ordinal under this key, passing 0 as the fallback value to
            // PrefUtils.
            return PrefUtils.getInstance(context).getValue("KEY_THEME_COLOR_INDEX", 0)
        }


        /**
         * Takes a raw name instead of a model, so it can be called without an instance; the inner
         * parentheses do not change the result, and exactly three themes match.
         */
        fun isThemeWithDarkText(themeName:Int):Boolean{
            return (themeName == ThemeColorEnum.SimpleGray.themeColorModel.name
                    || themeName == ThemeColorEnum.SimpleBlack.themeColorModel.name)
                    || themeName == ThemeColorEnum.GentleBlue.themeColorModel.name
        }
    }
}
