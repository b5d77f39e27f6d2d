/*
 * Chooses date and time patterns for diary list items, list section headers and backup times, and
 * formats timestamps with them. Two locale sources feed these choices. The country read from
 * R.string.locale, paired with a language from Languages.getLanguage, decides the Japanese header
 * pattern and the formatting locale. The country from getCurrentLanguageSetting decides between a
 * 12-hour and a 24-hour clock.
 */
package com.fenbevik.diary.common

import android.content.Context

import com.fenbevik.diary.R
import com.fenbevik.diary.common.Languages.AU
import com.fenbevik.diary.common.Languages.Companion.getLanguage
import com.fenbevik.diary.common.Languages.KO
import com.fenbevik.diary.common.Languages.TR
import com.fenbevik.diary.common.Languages.US
import com.fenbevik.diary.common.Languages.ZH_CN
import com.fenbevik.diary.common.Languages.ZH_TW

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

    /**
     * Underscores are the only separators, so a formatted name holds no slash or colon.
     */
    const val FORMAT_DIARY_FOLDER_NAME= "yyyy_MM_dd_EEE_HH_mm"
    const val ITEM_HEADER_DIARY_TIME_FORMAT = "M/yyyy"
    const val ITEM_HEADER_DIARY_TIME_FORMAT_JAPANESE = "yyyy年M月"
    /**
     * The item pattern has three lines: weekday, day of month, and time. The 12-hour form adds an
     * AM/PM marker.
     */
    const val ITEM_DIARY_TIME_FORMAT = "E\nd\nhh:mm a"
    const val ITEM_DIARY_TIME_FORMAT_24H = "E\nd\nHH:mm"

    /**
     * Only the instant reaches the formatter through calendar.time, so the output uses the
     * SimpleDateFormat's default time zone and the device default locale, not the app's resource
     * locale.
     */
    fun convertTimeDiaryItemToString(timeTs: Long, format: String): String {
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        val calendar = Calendar.getInstance().getInstantCalendarUTC()
        calendar.timeInMillis = timeTs

        return simpleDateFormat.format(calendar.time)
    }

    fun getFormatHeaderDiariesList(context: Context): String {
        return if (getCurrentLocale(context).country == Locale.JAPAN.country) {
            ITEM_HEADER_DIARY_TIME_FORMAT_JAPANESE
        } else {
            ITEM_HEADER_DIARY_TIME_FORMAT
        }
    }

    fun getFormatDateTimeItemDiariesList(context: Context): String {
        // This compares against the literal 24-hour pattern returned by getFormatterHHMMA, so both
        // strings must stay identical.
        return if (getFormatterHHMMA(context) == "HH:mm") {
            ITEM_DIARY_TIME_FORMAT_24H
        } else {
            ITEM_DIARY_TIME_FORMAT
        }
    }

    /**
     * Backup timestamps use only the clock pattern, with no date part.
     */
    fun getFormatDateTimeBackUp(context: Context) : String {
        return getFormatterHHMMA(context)
    }

    fun formatDateTimeLocale(date: Date, mContext: Context): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return formatHourMinutesString(calendar, mContext)
    }

    private fun formatHourMinutesString(date: Calendar, mContext: Context): String {
        val formattedHHMMA = getFormatterHHMMA(mContext)
        // The locale comes from the resource-derived country, while the 12/24-hour choice comes
        // from the language setting; the two can differ.
        val fm = SimpleDateFormat(formattedHHMMA, getCurrentLocale(mContext))
        return String.format(fm.format(date.time))
    }

    // getLanguage current
    private fun getCurrentLocale(mContext: Context): Locale {
        // The R.string.locale resource is read as a country code, and getLanguage maps it to the
        // language code paired with it.
        val countryCode: String =
            mContext.resources.getString(R.string.locale)
        val languageCode: String = getLanguage(countryCode)
        return Locale(languageCode, countryCode)
    }

    private fun getFormatterHHMMA(mContext: Context): String {
        val country = mContext.getCurrentLanguageSetting().country
        // Countries matching US, AU, ZH_CN, ZH_TW, KO or TR get a 12-hour clock, so 21:05 shows as
        // 09:05 PM. Every other country gets 21:05.
        return if (country == US.country ||
            country == AU.country ||
            country == ZH_CN.country ||
            country == ZH_TW.country ||
            country == KO.country ||
            country == TR.country
        ) {
            "hh:mm aa"
        } else {
            "HH:mm"
        }
    }
}
