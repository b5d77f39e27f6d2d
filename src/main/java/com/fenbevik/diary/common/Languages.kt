/*
 * Lists the supported languages with their language and country codes, display name, optional
 * script and help-page parameter. The companion lookups match a country code against these entries
 * and fall back to US values.
 */
package com.fenbevik.diary.common

import java.util.Locale

enum class Languages(
    val language: String,
    val country: String,
    val detail: String,
    val script: String = "",
    val paramUrlHelp: String = "en-us",
) {
    US("en", "US", "English US"),
    UK("en", "GB", "English UK"),
    AU("en", "AU", "English AU"),
    JP("ja", "JP", "日本語", paramUrlHelp = "ja"),
    KO("ko", "KR", "한국어", paramUrlHelp = "ko"),
    ZH_CN("zh", "CN", "简体中文", "Hans", paramUrlHelp = "zh-cn"),
    ZH_TW("zh", "TW", "繁体中文", "Hant", paramUrlHelp = "zh-tw"),
    PT("pt", "PT", "Português"),
    VI("vi", "VN", "Tiếng Việt", paramUrlHelp = "vi"),
    IN("hi", "IN", "हिन्दी"),
    RU("ru", "RU", "русский язык"),
    ES("es", "ES", "Español"),
    FR("fr", "FR", "Francais"),
    DE("de", "DE", "Deutsch"),
    TR("tr", "TR", "Turkish"),
    MS("ms", "MS", "Bahasa Melayu");

    /**
     * Built anew on each read from language and country only; script is left out.
     */
    val locale: Locale
        get() = Locale(language, country)

    companion object {
        // Matches by substring, so an empty country matches every entry and yields en. Otherwise
        // "GB" gives en, and "XX" falls back to US's en.
        fun getLanguage(country: String): String {
            val languageMatch = Languages.values().filter {
                it.country.contains(country)
            }
            return if(languageMatch.isNotEmpty()){
                languageMatch[0].language
            } else{
                Languages.values()[0].language
            }
        }

        // Uses the same substring match as getLanguage but returns paramUrlHelp. UK, AU and any
        // other entry without an override give en-us.
        fun getParamLanguage(country: String): String {
            return Languages.values().firstOrNull {
                it.country.contains(country)
            }.let {
                it?.paramUrlHelp ?: Languages.values()[0].paramUrlHelp
            }
        }
    }
}
