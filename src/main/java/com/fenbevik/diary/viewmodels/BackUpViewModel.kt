/*
 * Backs up all diary rows to diary_backup.csv in app-specific external storage and restores them
 * from there. backUpAllData reads the rows through the DAO and writes them with backUpData.
 * restoreAllData parses the file through restoreData and splitFieldsByComma, then runs
 * removeDiary, which drops rows identical to existing ones and renames clashing image folders. The
 * remaining rows are inserted with new ids through DataBaseViewModel. restoreAllData returns a map
 * from old folder name to new numeric folder name for the caller to use. getTimeBackUp formats a
 * backup timestamp for display.
 */
package com.fenbevik.diary.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.fenbevik.diary.R
import com.fenbevik.diary.common.TimeUtils
import com.fenbevik.diary.common.formatDateTimeBackUpLanguage
import com.fenbevik.diary.common.getStringDateTimeForCalendar
import com.fenbevik.diary.data.AppDatabase
import com.fenbevik.diary.data.DiaryEntity
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BackUpViewModel(application: Application): AndroidViewModel(application) {

    private var mDBViewModel: DataBaseViewModel = DataBaseViewModel(application)
    private val mContext = application.applicationContext

    /**
     * FileWriter opens without append mode, so each backup overwrites the previous file. Row
     * layout: id, quoted content, time, quoted indexAndImageUri, unquoted folderImage. A null
     * indexAndImageUri is written as "null" in quotes, which restoreData turns back into null.
     */
    private fun backUpData(listDiaryData: ArrayList<DiaryEntity>): File {
        val directory = mContext.getExternalFilesDir(null)
        val csvFile = File(directory?.path, "diary_backup.csv")

        if (!csvFile.exists()) {
            csvFile.createNewFile()
        }

        val writer = FileWriter(csvFile)

        // Tạo header của file CSV
        writer.append("""id,diaryContent,lastModifiedDairyTime,indexAndImageUri,folderImage""")
        writer.append('\n')

        // Tạo dữ liệu cho file CSV
        for (data in listDiaryData) {
            // Quotes are doubled and newlines become &#10; so every record fits on one CSV line;
            // restoreData reverses the newline step.
            val content = data.diaryContent.replace("\"", "\"\"").replace("\n", "&#10;")
            writer.append(data.id.toString())
            writer.append(',')
            writer.append("\"$content\"")
            writer.append(',')
            writer.append(data.lastModifiedDairyTime.toString())
            writer.append(',')
            writer.append("\"${data.indexAndImageUri?.replace("\"","\"\"")}\"")
            writer.append(',')
            writer.append(data.folderImage)
            writer.append('\n')
        }

        // Lưu thay đổi vào file CSV
        writer.flush()
        writer.close()
        return csvFile
    }

    /**
     * Non-numeric id or time fields become 0. The &#10; markers written by backUpData are turned
     * back into newlines. The literal text null in the fourth field becomes a null
     * indexAndImageUri.
     */
    private fun restoreData(fileInputStream: InputStream): ArrayList<DiaryEntity> {
        val listData = arrayListOf<DiaryEntity>()
        val reader = BufferedReader(InputStreamReader(fileInputStream))
        // The header line is parsed too; its entry has lastModifiedDairyTime 0 and is skipped on restore
        var line = reader.readLine()
        while (line != null) {
            val fields = splitFieldsByComma(line)
            if (fields.isNotEmpty()) {
                val id = fields[0].toLongOrNull() ?: 0L
                val diaryContent = fields[1].replace("&#10;", "\n")
                val lastModifiedDairyTime = fields[2].toLongOrNull() ?: 0L
                var indexAndImageUri: String? = null
                var folderImage: String? = null
                if (fields[3] != "null") {
                    indexAndImageUri = fields[3]
                    folderImage = fields[4]
                } else {
                    folderImage = fields[4]
                }

                val diary = DiaryEntity(id, diaryContent,lastModifiedDairyTime,indexAndImageUri,folderImage)
                listData.add(diary)
            }
            line = reader.readLine()
        }
        return listData
    }

    /**
     * Counts every quote seen so far. A comma splits only when that count is even, meaning it lies
     * outside a quoted field. Example: 1,"a,""b""",5 gives 1, then a,"b" (outer quotes stripped,
     * doubled quotes halved), then 5. The last field is added as is, without unquoting, which
     * matches backUpData writing folderImage unquoted.
     */
    private fun splitFieldsByComma(line: String) : ArrayList<String> {
        val result = arrayListOf<String>()
        var startIndex = 0
        var quoteCount = 0

        for (i in line.indices) {
            if (line[i] == '\"') {
                quoteCount++
            }

            if (line[i] == ',' && quoteCount % 2 == 0) {
                var field = line.substring(startIndex, i)
                if (field.startsWith("\"") && field.length >= 2) {
                    field = field.substring(1, field.length - 1)
                    field = field.replace("\"\"", "\"")
                }

                result.add(field)
                startIndex = i + 1
            }
        }
        result.add(line.substring(startIndex, line.length))

        return result
    }

    /**
     * Looks only for the fixed file name that backUpData writes. Returns null when that file is
     * absent.
     */
    private fun searchFileRestore(directory: File) : String? {
        val csvFile = File(directory.path, "diary_backup.csv")
        return if (csvFile.exists()) {
            csvFile.path
        } else {
            null
        }
    }

    fun backUpAllData() {
        // get list diary data in DB
        val listDiaryData = AppDatabase.getDatabase(mContext).diaryDao().getListDiariesData()
        backUpData(listDiaryData as ArrayList<DiaryEntity>)
    }

    /**
     * Returns an empty map if there is no external files directory or no backup file.
     */
    fun restoreAllData() : HashMap<String, Long>{
        var nameFolder = hashMapOf<String, Long>()

        val directory = mContext.getExternalFilesDir(null)
        val pathFileRestore = if (directory != null) searchFileRestore(directory) else null
        if (pathFileRestore == null) {
            return nameFolder
        } else {
            // get file restore
            val fileRestore = File(pathFileRestore)
            val listDiaryDataInDb = AppDatabase.getDatabase(mContext).diaryDao().getListDiariesData()

            // use closes the input stream even if parsing throws.
            var listDiaryDataRestore = FileInputStream(fileRestore).use { restoreData(it) }

            // removeDiary fills nameFolder as a side effect, which is why the map is returned even
            // though it is never assigned here.
            listDiaryDataRestore = removeDiary(nameFolder, listDiaryDataInDb as ArrayList<DiaryEntity>, listDiaryDataRestore)

            for (item in listDiaryDataRestore) {
                // Skips the parsed header line and any row whose time failed to parse, since both
                // have time 0.
                if (item.lastModifiedDairyTime <= 0L) continue

                // Each row gets the current maximum id plus one. Each inserted row is added to
                // listDiaryDataInDb, so the next row gets the next id. Example: with a maximum of
                // 7, two rows get 8 and 9; with an empty table, the first gets 1.
                item.id = (listDiaryDataInDb.maxByOrNull { it.id })?.id ?: 0
                item.id += 1

                mDBViewModel.insertNewDiary(item)
                listDiaryDataInDb.add(item)
            }
        }
        return nameFolder
    }

    /**
     * The date part uses the formatDateTimeInputTitle string, cut before its first "(", as the
     * SimpleDateFormat pattern. It is formatted only for a nonzero timeBackUp.
     */
    fun getTimeBackUp(timeBackUp: Long, context: Context): String {
        context.getStringDateTimeForCalendar()
        val date = Date(timeBackUp)
        val timeString = mContext.formatDateTimeBackUpLanguage(date, TimeUtils.getFormatDateTimeBackUp(mContext))
        var dateString: String? = null

        if (timeBackUp != 0L) {
            dateString = SimpleDateFormat(context.getString(R.string.formatDateTimeInputTitle).substringBefore("(")).format(date)
        }

        return "$dateString $timeString"
    }

    /**
     * Walks the restore list backwards so removeAt(i) never shifts entries still to be visited. A
     * row equal to a database row in content, time, uri and folder is dropped. A row that shares
     * only the folder name is moved to a folder named after the current millis. That new name
     * replaces every occurrence of the old name in indexAndImageUri, and old→new is recorded in
     * nameFolder.
     */
    private fun removeDiary(nameFolder: HashMap<String, Long>,
                            listDiaryData: ArrayList<DiaryEntity>,
                            listDiaryRestore: ArrayList<DiaryEntity>
    ) : ArrayList<DiaryEntity>  {
        var newTime = 0L
        for (i in listDiaryRestore.size - 1 downTo 0) {
            for (j in listDiaryData.indices) {
                if (listDiaryRestore[i].diaryContent == listDiaryData[j].diaryContent &&
                    listDiaryRestore[i].lastModifiedDairyTime == listDiaryData[j].lastModifiedDairyTime &&
                    listDiaryRestore[i].indexAndImageUri == listDiaryData[j].indexAndImageUri &&
                    listDiaryRestore[i].folderImage == listDiaryData[j].folderImage
                ) {
                    listDiaryRestore.removeAt(i)
                    break
                } else if (listDiaryRestore[i].folderImage == listDiaryData[j].folderImage) {
                    var currentTime = Calendar.getInstance().timeInMillis
                    // Two renames in the same millisecond would collide. The second is bumped by
                    // one, e.g. 1000 then 1001.
                    if (currentTime == newTime) currentTime += 1
                    newTime = currentTime
                    var oldFolderName = listDiaryRestore[i].folderImage

                    listDiaryRestore[i].folderImage = newTime.toString()
                    listDiaryRestore[i].indexAndImageUri = oldFolderName?.let {
                        listDiaryRestore[i].indexAndImageUri?.replace(it, newTime.toString())
                    }

                    oldFolderName?.let {
                        nameFolder[it] = newTime
                    }
                }
            }
        }

        return listDiaryRestore
    }

}
