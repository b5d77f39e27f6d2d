/*
 * Room row for one holiday, keyed by its date stored as a Long, with its name.
 */
package com.fenbevik.diary.network

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenbevik.diary.data.DATABASE_JAPAN_HOLIDAY_TABLE

@Entity(tableName = DATABASE_JAPAN_HOLIDAY_TABLE)
data class JapanHolidayEntity (
    @PrimaryKey var date : Long,
    var name : String
)
