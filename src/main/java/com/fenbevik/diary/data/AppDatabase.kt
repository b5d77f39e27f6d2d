/*
 * Keeps one Room database per process, named "app_db", which stores diary rows and Japan holiday
 * rows and exposes them through diaryDao. getDatabase builds the database on the first call under
 * a lock and returns the same object on every later call.
 */
package com.fenbevik.diary.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.fenbevik.diary.network.JapanHolidayEntity

@Database(entities = [DiaryEntity::class, JapanHolidayEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun diaryDao(): DiaryDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return if (INSTANCE != null) {
                INSTANCE!!
            } else {
                // A second null check inside the lock keeps a thread that waited for it from
                // building another database.
                synchronized(this) {
                    INSTANCE?.let { return it }
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "app_db"
                    ).build()
                    INSTANCE = instance
                    INSTANCE!!
                }
            }
        }
    }
}
