/*
 * Declares the Room queries for diary rows and the holiday table, and Repository calls each one.
 * Reads return a plain List, a LiveData stream ordered by modification time, or a suspend result.
 * Deletes work by id, by time range or over the whole table. Column and table names come from the
 * constants in DiaryEntity, so the SQL stays tied to the entity's schema.
 */
package com.fenbevik.diary.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import com.fenbevik.diary.network.JapanHolidayEntity

@Dao
interface DiaryDao {
    /**
     * This call is neither suspend nor LiveData, so it runs on the caller's thread and returns
     * rows in no set order.
     */
    @Query("SELECT * FROM $DATABASE_TABLE")
    fun getListDiariesData(): List<DiaryEntity>

    /**
     * Room re-runs this query and emits a new list, newest first, whenever the table changes.
     */
    @Query("SELECT * FROM $DATABASE_TABLE ORDER BY $INDEX_MODIFY_DIRAY_TIME DESC")
    fun getAllDiariesData(): LiveData<List<DiaryEntity>>

    /**
     * The caller writes the whole SQL here, while the overload below only fills in a search term.
     */
    @RawQuery
    suspend fun searchDiariesWithKeys(query: SimpleSQLiteQuery): List<DiaryEntity>

    /**
     * The term is wrapped in % signs, so "tea" also matches "steam", and any % or _ in the term
     * acts as a wildcard too.
     */
    @Query("SELECT * FROM $DATABASE_TABLE WHERE $INDEX_INPUT_DIRAY LIKE '%' || :keysSearch || '%' ORDER BY $INDEX_MODIFY_DIRAY_TIME DESC")
    suspend fun searchDiariesWithKeys(keysSearch: String): List<DiaryEntity>

    /**
     * BETWEEN includes both ends, so a diary modified exactly at fromTS or toTS is returned.
     */
    @Query("SELECT * FROM $DATABASE_TABLE WHERE ($INDEX_MODIFY_DIRAY_TIME BETWEEN :fromTS AND :toTS) ORDER BY $INDEX_MODIFY_DIRAY_TIME DESC")
    suspend fun getDiariesDataInPeriod(
        fromTS: Long,
        toTS: Long
    ): List<DiaryEntity>

    @Query("SELECT * FROM $DATABASE_TABLE WHERE $INDEX_ID = :id")
    suspend fun getDiaryById(id: Long): DiaryEntity?

    @Insert
    suspend fun insertNewDiary(diaryEntity: DiaryEntity)

    /**
     * The update finds the row by primary key, so an entity whose id is not in the table changes
     * nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateDiary(diaryEntity: DiaryEntity)

    @Query("DELETE FROM $DATABASE_TABLE WHERE $INDEX_ID = :id")
    suspend fun deleteDiaryById(id: Long)

    @Query("DELETE FROM $DATABASE_TABLE")
    suspend fun deleteAll()

    /**
     * Both bounds are inclusive, the same as in getDiariesDataInPeriod.
     */
    @Query("DELETE FROM $DATABASE_TABLE WHERE ($INDEX_MODIFY_DIRAY_TIME BETWEEN :from AND :to)")
    suspend fun deleteInPeriod(from: Long, to: Long)

    /**
     * REPLACE overwrites a stored holiday that has the same primary key, so loading the same list
     * again adds no duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJsonJapanHoliday(jsonData: ArrayList<JapanHolidayEntity>)

    @Query("SELECT * FROM $DATABASE_JAPAN_HOLIDAY_TABLE")
    suspend fun getDataJapanHoliday(): List<JapanHolidayEntity>
}
