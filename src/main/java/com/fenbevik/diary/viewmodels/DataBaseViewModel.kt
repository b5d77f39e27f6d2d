/*
 * Gives the UI access to the diary database through LiveData and coroutine launches, and exposes
 * two integer settings kept in shared preferences. The constructor builds a Repository over the
 * DAO and takes its all-diaries and in-period lists, so those fields share the repository's
 * LiveData. Search results go into a list this ViewModel owns. Writes run in viewModelScope and
 * return at once, and deletes return their Job so callers can wait for them. getIndex and
 * getDiaryByIndex count positions from the end of the loaded list, so index 0 is its last element.
 */
package com.fenbevik.diary.viewmodels

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import com.fenbevik.diary.common.INDEX_DEFAULT_NUMBER_LINE
import com.fenbevik.diary.common.RemovedAdsState
import com.fenbevik.diary.common.SharedPreferenceLiveData
import com.fenbevik.diary.common.intLiveData
import com.fenbevik.diary.data.AppDatabase
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.data.Repository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DataBaseViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Application context, used only to open the shared preferences.
     */
    private val mContext: Context = application.applicationContext

    private val mRepository: Repository
    /**
     * Reassigned in init to the repository's LiveData, so this initial empty instance only exists
     * during construction.
     */
    var mListDiariesLiveData: LiveData<List<DiaryEntity>> = MutableLiveData()
    var mListDiariesInPeriodLiveData: MutableLiveData<List<DiaryEntity>> = MutableLiveData()
    var mListSearchDiariesLiveData: MutableLiveData<List<DiaryEntity>> = MutableLiveData()
    // Holding diary detail
    var mDetailDiary: MutableLiveData<DiaryEntity> = MutableLiveData()

    /**
     * Both preference fields are lateinit but are set in init, so they are ready once the
     * constructor returns.
     */
    lateinit var mAdsStateLiveData: SharedPreferenceLiveData<Int>

    // current line number setting display
    lateinit var mCurrentLineNumberSetting: SharedPreferenceLiveData<Int>

    init {
        val diariesDao = AppDatabase.getDatabase(application).diaryDao()
        mRepository = Repository(diariesDao)

        mListDiariesLiveData = mRepository.mListDiariesLiveData
        mListDiariesInPeriodLiveData = mRepository.mListDiariesInPeriodLiveData

        initValueDisPlayLineNumber()

        initAdsStateLiveData()
    }

    private fun initAdsStateLiveData() {
        val sharedPreferences: SharedPreferences =
            mContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE)
        // Reads the int stored under this key in PREF_NAME, with NOT_CHECK's value passed as the
        // default.
        mAdsStateLiveData = sharedPreferences.intLiveData(
            "KEY_REMOVED_ADS_STATE",
            RemovedAdsState.NOT_CHECK.value
        )
    }

    private fun initValueDisPlayLineNumber() {
        val sharedPreferences: SharedPreferences =
            mContext.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE)
        mCurrentLineNumberSetting = sharedPreferences.intLiveData(
            "KEY_SETTING_NUMBER_DISPLAY_LINE",
            INDEX_DEFAULT_NUMBER_LINE
        )
    }

    // The last id handed out here, so a second insert before the list refreshes gets a new one
    private var mLastNewId = 0L

    // insert the new diary.
    // Return the id of the new diary
    fun insertNewDiary(diaryEntity: DiaryEntity): Long {
        // An id of 0 means none was assigned; the new id is one above the largest id currently
        // loaded or last handed out, e.g. ids 3, 7, 5 give 8, or 1 when the list is empty or not
        // yet loaded and nothing was inserted before.
        if (diaryEntity.id == 0L) {

            diaryEntity.id = maxOf(mListDiariesLiveData.value?.maxByOrNull {
                it.id
            }?.id ?: 0L, mLastNewId) + 1
            mLastNewId = diaryEntity.id
        }
        // The insert runs asynchronously, so the id is returned before the row is written.
        viewModelScope.launch {
            mRepository.insertNewDiary(diaryEntity)
        }
        return diaryEntity.id
    }

    fun updateDiary(diaryEntity: DiaryEntity) {
        viewModelScope.launch {
            mRepository.updateDiary(diaryEntity)
        }
    }

    fun deleteDiaryById(idDiary: Long): Job {
        return viewModelScope.launch {
            mRepository.deleteDiaryById(idDiary)
        }
    }

    fun deleteAll(): Job {
        return viewModelScope.launch {
            mRepository.deleteAll()
        }
    }

    fun deleteInPeriod(from: Long, to: Long): Job {
        return viewModelScope.launch {
            mRepository.deleteInPeriod(from, to)
        }

    }

    /**
     * Position counted from the end of the list. With 5 items and the id at position 1 the result
     * is 4 - 1 = 3. An unknown id gives lastIndex + 1, the list size, and no loaded list gives 0.
     */
    fun getIndex(id: Long): Int {
        mListDiariesLiveData.value?.let {
            return it.lastIndex - it.indexOfFirst { diaryEntity ->
                id == diaryEntity.id
            }
        }
        return 0
    }

    /**
     * Inverse of getIndex: index 0 returns the last element, and an index at or beyond the size,
     * or no loaded list, gives null.
     */
    fun getDiaryByIndex(index: Int): DiaryEntity? {
        mListDiariesLiveData.value?.let {
            if (index < it.size) {
                return it[it.lastIndex - index]
            }
        }
        return null
    }

    fun searchDiariesWithKeys(keysSearch: String): Job {
        return viewModelScope.launch {
            var args = ""
            // An empty or blank search leaves the previous results in mListSearchDiariesLiveData
            // unchanged.
            if (keysSearch.isBlank()) {
                return@launch
            }

            // Each non-empty space-separated word adds a LIKE term with its single quotes doubled,
            // so "red  cat" gives two terms joined by AND. substringBeforeLast then drops the
            // trailing AND.
            keysSearch.split(" ").forEach {
                if (it.trim().isNotEmpty()) {
                    args += ("diaryContent LIKE '%" + it.trim().replace("'", "''") + "%' AND ")
                }
            }
            args = args.substringBeforeLast("AND")

            val query = SimpleSQLiteQuery(
                "SELECT * FROM DiaryEntity WHERE $args ORDER BY lastModifiedDairyTime DESC, id"
            )
            // postValue lets observers receive the result on the main thread even though it is set
            // from the coroutine.
            mListSearchDiariesLiveData.postValue(mRepository.searchDiariesWithKeys(query))
        }
    }

}
