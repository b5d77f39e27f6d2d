/*
 * Reads the system locale and picks the index of the closest Languages entry, starting from the
 * first entry with the same language.
 */
package com.fenbevik.diary.common

import android.content.res.Resources
import android.os.Build

import java.util.Locale

import kotlin.math.max

fun getSystemLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Resources.getSystem().configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        Resources.getSystem().configuration.locale
    }
}

fun getIndexOfDefaultLanguage(locale: Locale): Int {
    val sameLanguages = Languages.values().filter { it.language == locale.language }
    var selectCountry = sameLanguages.firstOrNull()?.country

    // Chinese without a matching country or script falls back to the last entry
    if (locale.language == Languages.ZH_TW.language) {
        selectCountry = sameLanguages.lastOrNull()?.country
    }

    // A country match, or a match on a non-blank script, overrides that default: zh-Hans-SG has no
    // SG entry, but Hans selects ZH_CN at index 5.
    val sameCountry = sameLanguages.firstOrNull {
        it.country == locale.country ||
            (locale.script.isNullOrBlank().not() && it.script == locale.script)
    }
    if (sameCountry != null) {
        selectCountry = sameCountry.country
    }

    // An unknown language leaves selectCountry null, giving -1, which is clamped to US at 0.
    val idx = Languages.values().indexOfFirst { it.country == selectCountry }

    return max(0, idx)
}
