/*
 * Holds app-wide constants: fragment tags and period modes, date and time format patterns, HTML
 * fragments with #content and #image placeholders, size and time limits, time picker ranges,
 * package names of advertised apps, and the language and unit lists. Some templates are built from
 * other constants here.
 */
package com.fenbevik.diary.common

import com.fenbevik.diary.R

/**
 * Period mode that pairs with SELECTED_PERIOD: 0 means all time, 1 means a chosen period.
 */
const val ALL_TIME = 0 // Constant for Data Fragment
/**
 * Ends in id=, so appending a package name such as PACKAGE_NAME_SMART_DIET_AD forms a store page
 * address.
 */
const val BASE_URL_PLAY_STORE = "http://play.google.com/store/apps/details?id="
const val CONTENT_TAG = "#content"
const val DATA_PERIOD_FRAGMENT_TAG = "data_period_fragment"
/** Number of days used for showing ads */
const val DAYS_SHOW_ADS = 3
/** Days to reload Json all Japan Holiday (Refresh Data) */
const val DAYS_TO_RELOAD_JSON_JAPAN_HOLIDAY = 90
const val DIVIDER_TAG = "divider"
const val DISABLE_ALPHA = 0.5f
const val EMAIL_SUPPORT_FEEDBACK = "support@mail.example"
const val EMPTY_STRING = ""
const val ENABLE_ALPHA = 1.0f
/** Key Intent */
const val EXTRA_TO_SCREEN_NAME = "EXTRA_TO_SCREEN_NAME"
const val FOLDER_DIARY_ENTRIES = "FOLDER_DIARY_ENTRIES"
const val FORMATTER_TIME_DEFAULT_HH_MM = "HH:mm"
const val FORMATTER_TIME_US_AU_HH_MM_A = "hh:mm aa"
/**
 * Holds two %s slots after the y and M letters, to be filled by String.format.
 */
const val FORMAT_DATE_JCK = "y%sM%s"
const val FORMAT_DATE_PT_RU_DE = "M.y"
const val FORMAT_DATE_DEFAULT_M_Y = "M/y"
const val HEX_BLACK_COLOR = "000000"
const val HEX_WHITE_COLOR = "FFFFFF"
/**
 * CONTENT_TAG is inlined, so the text is <h2>#content</h2>, with the tag as a placeholder.
 */
const val HTML_H2 = "<h2>${CONTENT_TAG}</h2>"
const val HTML_HOME = "home.html"
const val HTML_BR_TAG = "<br>"
const val IMAGE_TAG = "#image"
/**
 * Expands to <img src ="./#image">, a path relative to the page with IMAGE_TAG in place of the
 * file name.
 */
const val HTML_IMAGE = "<img src =\"./${IMAGE_TAG}\">"
const val IMAGE_VIEW_TAG = "imageView"
const val INDEX_DEFAULT_NUMBER_LINE = 2
const val INVALID_INDEX = -1
/** Json Data that request from https://holidays-jp.github.io/ */
const val JSON_JAPAN_HOLIDAY_TIME_FORMAT = "yyyy-MM-dd" //"2018-01-01"
/** Year and Month letters in Date Format */
const val LETTER_Y = "y"
const val LETTER_M = "M"
/**
 * 52428800 bytes is 50 * 1024 * 1024, i.e. 50 MiB.
 */
const val LIMIT_BYTE_OF_FILE_ZIP = 52428800
const val MILLISECONDS_PER_INCH = 100f
const val NEW_LINE = "\n"
const val ONE_DAY_MS_MINUS_ONE_MILLISECOND = 86399999 // 1000 * 60 * 60 * 24 - 1 = 86400000 - 1 = 86399999
const val PARAGRAPH = "<p>${CONTENT_TAG}</p>"
/** Package names of advertised apps */
const val PACKAGE_NAME_MONEY_NOTE_AD = "com.fenbevik.kakeibo"
const val PACKAGE_NAME_QR_CODE_READER_AD = "com.fenbevik.qr"
const val PACKAGE_NAME_SHOPPING_LIST_AD = "com.fenbevik.shoppinglist"
const val PACKAGE_NAME_SIMPLE_CALENDAR_AD = "com.fenbevik.SimpleCalendar"
const val PACKAGE_NAME_SIMPLE_NOTEPAD_AD = "com.fenbevik.memo"
const val PACKAGE_NAME_SIMPLE_TODO_1_LIST_AD = "com.fenbevik.simpletodo"
const val PACKAGE_NAME_SMART_DIET_AD = "com.fenbevik.smartdiet"
const val PACKAGE_NAME_TODO_LIST_AD = "com.fenbevik.multitodo"
/** Data Fragment: Selected Period */
const val SELECTED_PERIOD = 1
const val TEXT_VIEW_TAG = "textView"
/** UI: Enter data - Reminder Mode */
const val TIME_REMINDER_REPEAT_EVERYDAY = (1000 * 60 * 60 * 24).toLong() // miliseconds
const val URL_PRIVACY_POLICY = "https://privacy.example/policyredirect.html"
const val URL_TERM_USE = "https://terms.example/diary/android/en/tos.html"
const val URL_HELP_FAQ = "https://help.example/hc/"
/** Default Hour and Minutes value in Reminder Mode*/
const val VALUE_DEFAULT_HOUR_TIME_PICKER = 21
const val VALUE_DEFAULT_MINUTES_TIME_PICKER = 0
const val VALUE_INDEX_0 = 0
const val VALUE_INDEX_1 = 1
const val VALUE_INDEX_2 = 2
const val VALUE_MAX_HOUR_TIME_PICKER = 23
const val VALUE_MAX_MINUTES_TIME_PICKER = 59
const val VALUE_MIN_HOUR_TIME_PICKER = 0
const val VALUE_MIN_MINUTES_TIME_PICKER = 0
const val ZIP_FILE_NAME = "Diaries.zip"

// Value Resource
val LanguagesName = arrayListOf(
        R.string.englishLanguage,
        R.string.englishUKLanguage,
        R.string.englishAULanguage,
        R.string.japaneseLanguage,
        R.string.koreanLanguage,
        R.string.simplifiedChineseLanguage,
        R.string.traditionalChineseLanguage,
        R.string.portugueseLanguage,
        R.string.vietnameseLanguage,
        R.string.hindiLanguage,
        R.string.russianLanguage,
        R.string.spanishLanguage,
        R.string.frenchLanguage,
        R.string.germanLanguage,
        R.string.turkishLanguage,
        R.string.malayLanguage,
)

/** List string unit to detect about a size String*/
val UnitSizeFile = arrayListOf("B", "KB", "MB", "GB", "TB")

/**
 * Lower-case hex digits in value order, so index 10 gives 'a' and index 15 gives 'f'.
 */
val DIGITS_LOWER = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
)
