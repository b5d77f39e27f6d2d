/*
 * Passes each diary and holiday operation straight to DiaryDao, so callers depend on this class
 * rather than on the DAO itself. It also holds two LiveData fields: a stream of all diaries,
 * newest first, that Room keeps up to date, and a MutableLiveData for period results that this
 * class never fills.
 */
package com.fenbevik.diary.data

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.fenbevik.diary.network.JapanHolidayEntity

class Repository(private val diaryDao: DiaryDao) {
    // Room executes all suspend queries and queries returning LiveData on a non-main thread
    var mListDiariesLiveData: LiveData<List<DiaryEntity>> = diaryDao.getAllDiariesData()
    var mListDiariesInPeriodLiveData: MutableLiveData<List<DiaryEntity>> = MutableLiveData()

    @WorkerThread
    suspend fun insertNewDiary(diaryEntity: DiaryEntity) {
        diaryDao.insertNewDiary(diaryEntity)
    }

    suspend fun getDiariesDataInPeriod(fromTS: Long, toTS: Long): List<DiaryEntity>? {
        return diaryDao.getDiariesDataInPeriod(fromTS, toTS)
    }

    suspend fun deleteDiaryById(id: Long) {
        diaryDao.deleteDiaryById(id)
    }

    suspend fun deleteAll() {
        diaryDao.deleteAll()
    }

    suspend fun deleteInPeriod(from: Long, to: Long) {
        diaryDao.deleteInPeriod(from, to)
    }

    suspend fun updateDiary(diaryEntity: DiaryEntity) {
        diaryDao.updateDiary(diaryEntity)
    }

    suspend fun getDiaryById(id: Long): DiaryEntity? {
        return diaryDao.getDiaryById(id)
    }

    suspend fun insertJsonJapanHoliday(japanHolidayEntity: ArrayList<JapanHolidayEntity>) {
        diaryDao.insertJsonJapanHoliday(japanHolidayEntity)
    }

    suspend fun getDataJapanHoliday(): List<JapanHolidayEntity>? {
        return diaryDao.getDataJapanHoliday()
    }

    /**
     * The caller supplies the full SQL, so its columns must match DiaryEntity for Room to map the
     * rows.
     */
    suspend fun searchDiariesWithKeys(query: SimpleSQLiteQuery): List<DiaryEntity>? {
        return diaryDao.searchDiariesWithKeys(query)
    }
}
