/*
 * Defines the stored diary row, the table and column names that the DAO's SQL uses, and the Parcel
 * format that lets a diary pass between Android components. The same class also serves as an
 * in-memory header item through a one-argument constructor and the ignored itemType field.
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order,
 * or entries decode wrongly.
 */
package com.fenbevik.diary.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.fenbevik.diary.common.ItemTypeDiary

const val DATABASE_TABLE = "DiaryEntity"
const val DATABASE_JAPAN_HOLIDAY_TABLE = "JapanHolidayEntity"
const val INDEX_ID = "id"
const val INDEX_INPUT_DIRAY = "diaryContent"
const val INDEX_MODIFY_DIRAY_TIME = "lastModifiedDairyTime"
const val INDEX_INPUT_DIRAY_IMG_URI = "indexAndImageUri"
const val INDEX_FOLDER_IMG_URI = "folderImage"

@Entity(tableName = DATABASE_TABLE)
data class DiaryEntity(
    @PrimaryKey(autoGenerate = true) var id: Long,
    @ColumnInfo(name = INDEX_INPUT_DIRAY) var diaryContent: String,
    @ColumnInfo(name = INDEX_MODIFY_DIRAY_TIME) var lastModifiedDairyTime: Long,
    @ColumnInfo(name = INDEX_INPUT_DIRAY_IMG_URI) var indexAndImageUri: String? = null,
    @ColumnInfo(name = INDEX_FOLDER_IMG_URI) var folderImage: String? = null,
    @Ignore
    var itemType: Int = ItemTypeDiary.DIARY_TYPE.value
) : Parcelable {
    /**
     * An id of 0 counts as unset for an autoGenerate key, so Room assigns a new id when this
     * entity is inserted.
     */
    constructor(
        diaryContent: String,
        lastModifiedDairyTime: Long,
        indexAndImageUri: String? = null,
        folderImage: String? = null
    ) : this(0, diaryContent, lastModifiedDairyTime, indexAndImageUri, folderImage)

    @Ignore
    constructor(
        headerTitle: String
    ) : this(0, headerTitle, 0, null, null, ItemTypeDiary.HEADER_TIME_TYPE.value)

    /**
     * Reads fields in exactly the order writeToParcel writes them: long, string, long, string,
     * string, int.
     */
    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString().toString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(diaryContent)
        parcel.writeLong(lastModifiedDairyTime)
        parcel.writeString(indexAndImageUri)
        parcel.writeString(folderImage)
        parcel.writeInt(itemType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds a DiaryEntity from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DiaryEntity> {
        override fun createFromParcel(parcel: Parcel): DiaryEntity {
            return DiaryEntity(parcel)
        }

        override fun newArray(size: Int): Array<DiaryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
