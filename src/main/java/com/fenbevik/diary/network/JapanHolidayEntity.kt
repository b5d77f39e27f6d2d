package com.fenbevik.diary.network

/**
 * The date is held as a Long and not as a Date.
 */
data class JapanHolidayEntity (
    var date : Long,
    var name : String
)
