/*
 * Maps a country code to a date format group: US to US; the JP, CN, TW and KR codes to JCK; any
 * other code to Default.
 */
package com.fenbevik.diary.common

enum class DateFormatType(val value: Int){
    US(0), JCK(1), Default(2);

    companion object {
        fun getDateFormatType(country: String): DateFormatType{
            return when(country){
                Languages.US.country -> US
                Languages.JP.country,
                Languages.ZH_CN.country,
                Languages.ZH_TW.country,
                Languages.KO.country -> JCK
                else -> Default
            }
        }
    }
}
