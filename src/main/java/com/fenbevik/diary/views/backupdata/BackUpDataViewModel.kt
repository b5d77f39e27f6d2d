/*
 * Builds a zip backup of diary entries, one folder per entry holding a home.html page and copies
 * of its images, under the app's external files directory. backUpData picks the entries, from the
 * list given to setListData when the period option is ALL_TIME or else from a repository query
 * between startDate and endDate. Then, on the IO dispatcher, it fills the asset template's #BODY
 * marker with generated HTML, writes each page, zips the Diaries folder into Diaries.zip and hands
 * the file to the callback. showProgress and showDialogNoData report this work to observers, and
 * clearData deletes both outputs.
 */
package com.fenbevik.diary.views.backupdata

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenbevik.diary.common.ALL_TIME
import com.fenbevik.diary.common.ONE_DAY_MS_MINUS_ONE_MILLISECOND
import com.google.gson.Gson
import com.fenbevik.diary.common.FileUtils
import com.fenbevik.diary.common.SingleLiveEvent
import com.fenbevik.diary.common.clearTime
import com.fenbevik.diary.common.formatDateTimeWithCurrentLanguage
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.common.getTextSettingModel
import com.fenbevik.diary.data.AppDatabase
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.data.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.InputStreamReader
import java.util.Calendar

class BackUpDataViewModel(application: Application) : AndroidViewModel(application)
{
    /**
     * Only the value ALL_TIME selects mListAllData; any other value makes backUpData query the
     * repository using startDate and endDate.
     */
    var dataPeriodOption: MutableLiveData<Int> = MutableLiveData()
    var startDate: MutableLiveData<Calendar> = MutableLiveData()
    var endDate: MutableLiveData<Calendar> = MutableLiveData()
    /**
     * The init block replaces this placeholder with the repository's LiveData, so observers must
     * subscribe after construction.
     */
    var mListDiariesLiveData : LiveData<List<DiaryEntity>> = MutableLiveData()
    private var mListData : List<DiaryEntity> = emptyList()
    /**
     * Under ALL_TIME this is the only source of entries, so setListData must be called before
     * backUpData or the no-data dialog is shown.
     */
    private var mListAllData : List<DiaryEntity> = emptyList()
    private val mRepository : Repository
    private val mContext: Context
    val showDialogNoData :SingleLiveEvent<Boolean> = SingleLiveEvent()
    val showProgress : MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Read once from the text settings at construction; it decides whether an entry's first line
     * becomes an h2 heading or a plain paragraph.
     */
    var isFirstLineAsTitle : Boolean = false

    /**
     * Setting LiveData.value directly requires the main thread, so the view model must be created
     * there.
     */
    init {
        this.dataPeriodOption.value = ALL_TIME
        this.initStartAndEndDate()
        val diaryDao = AppDatabase.getDatabase(application).diaryDao()
        mRepository = Repository(diaryDao)
        mContext = application.applicationContext
        this.mListDiariesLiveData = mRepository.mListDiariesLiveData
        val txtSettingModel = mContext.getTextSettingModel()
        isFirstLineAsTitle = txtSettingModel.isFirstLineTitle
    }

    fun setDataPeriodOption(periodOption : Int)
    {
        this.dataPeriodOption.value = periodOption
    }

    fun setListData(listData : List<DiaryEntity>)
    {
        this.mListAllData = listData
    }

    /**
     * The Diaries folder is wiped and recreated on the calling thread before the coroutine starts.
     * The callback then runs on an IO thread, which is why progress uses postValue.
     */
    fun backUpData(callback: (File) -> Unit)
    {
        val diariesFolderPath = this.getDiariesFolderPath()
        this.createDiariesFolder(diariesFolderPath)
        showProgress.postValue(true)
        viewModelScope.launch(Dispatchers.IO){
            mListData = if (dataPeriodOption.value == ALL_TIME)
            {
                mListAllData
            }else{
                // Both dates are always set by initStartAndEndDate in init, so the non-null
                // assertions hold unless a caller posts null.
                val start = startDate.value!!.timeInMillis
                val end = endDate.value!!.timeInMillis
                // A null result from the repository is treated the same as no entries.
                mRepository.getDiariesDataInPeriod(start,end) ?: emptyList()
            }

            if (mListData.isEmpty())
            {
                showDialogNoData.postValue(true)
                showProgress.postValue(false)
                return@launch
            }

            for ((index, diary) in mListData.withIndex())
            {
                // The 1-based counter keeps folder names unique even when two entries share the
                // same minute. For example, index 0 gives the suffix _Diary1.
                val folderNumber = index + 1
                val folderName = this@BackUpDataViewModel.getFolderName(diary.lastModifiedDairyTime, folderNumber)
                val destination = diariesFolderPath + File.separator + folderName
                this@BackUpDataViewModel.createDiariesFolder(destination)
                val html = this@BackUpDataViewModel.convertHtmlTemplateToString()
                var templateWithContent:String? = null
                val hashMapImage: HashMap<String, String>? = copyImagesToDiaryFolder(diary, destination)
                val contentString = this@BackUpDataViewModel.generateHtmlBody(diary, hashMapImage)
                // An entry with empty content gets no home.html, but its folder and any copied
                // images still end up in the zip.
                if (contentString.isNotEmpty())
                {
                    templateWithContent = html.replace("#BODY", contentString)
                }
                if(templateWithContent != null)
                {
                    this@BackUpDataViewModel.saveHtmlFileToFolder(templateWithContent, destination)
                }
            }
            val zipFilePath = mContext.getExternalFilesDir(null)?.absolutePath + File.separator + "Diaries.zip"
            val zipFile = File(zipFilePath)
            // The old archive is removed so that the zip holds only this run's folders.
            if (zipFile.exists())
            {
                zipFile.delete()
            }

            FileUtils.zipFileAtPath(diariesFolderPath,zipFilePath)
            // The callback receives the zip before the progress flag is cleared.
            callback(zipFile)
            showProgress.postValue(false)
        }
    }

    fun clearData()
    {
        // These are the same two paths that backUpData writes to.
        val diariesFolderPath = mContext.getExternalFilesDir(null)?.absolutePath + "/Diaries"
        val zipFilePath = mContext.getExternalFilesDir(null)?.absolutePath + File.separator + "Diaries.zip"
        if (File(diariesFolderPath).exists())
        {
            File(diariesFolderPath).deleteRecursively()
        }

        if (File(zipFilePath).exists())
        {
            File(zipFilePath).delete()
        }
    }

    private fun saveHtmlFileToFolder(html: String, destination: String)
    {
        // Any previous page is deleted first, so the new HTML fully replaces it.
        val homeFile = File(destination + File.separator + "home.html")
        if (homeFile.exists())
        {
            homeFile.delete()
        }

        // The FileWriter is opened outside the try, so an error while opening the file propagates
        // to the coroutine instead of being printed.
        val fileWriter = FileWriter(homeFile)
        try
        {
            // The writer is closed whether or not the write succeeds.
            BufferedWriter(fileWriter).use { bwr -> bwr.write(html) }
        }catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    private fun createDiariesFolder(path: String)
    {
        val diaryFolder = File(path)
        if (!diaryFolder.exists())
        {
            // mkdirs also creates any missing parent directories, such as Diaries itself for an
            // entry folder.
            diaryFolder.mkdirs()
        }
    }

    private fun initStartAndEndDate()
    {
        // Both calendars start from the current instant in UTC with the time of day cleared.
        val calStart = Calendar.getInstance().getInstantCalendarUTC().clearTime()
        val calEnd = Calendar.getInstance().getInstantCalendarUTC().clearTime()

        calStart.set(calStart.get(Calendar.YEAR), Calendar.JANUARY,1)
        // The year is taken from calStart for both ends. Adding ONE_DAY_MS_MINUS_ONE_MILLISECOND
        // to midnight of December 31 makes the range cover that whole day.
        calEnd.set(calStart.get(Calendar.YEAR), Calendar.DECEMBER, 31)
        calEnd.timeInMillis += ONE_DAY_MS_MINUS_ONE_MILLISECOND

        this.startDate.value = calStart
        this.endDate.value = calEnd
    }


    private fun getDiariesFolderPath(): String
    {
        // Deleting an existing folder here means no leftovers from an earlier backup are zipped
        // with the new one.
        val path = mContext.getExternalFilesDir(null)?.absolutePath + "/Diaries"
        if (File(path).exists())
        {
            File(path).deleteRecursively()
        }

        return path
    }

    private fun getFolderName(millis: Long, number: Int): String
    {
        // Uses the default time zone, producing names such as yyyy_MM_dd_EEE_HH_mm followed by
        // _Diary3 for the third entry.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        val date = calendar.time
        return mContext.formatDateTimeWithCurrentLanguage(date, "yyyy_MM_dd_EEE_HH_mm") + "_Diary$number"
    }

    private fun convertHtmlTemplateToString(): String
    {
        var html = ""
        try {
            val inputStream = mContext.assets.open("template.html")
            val inputStreamReader = InputStreamReader(inputStream)
            // The whole template is read on every call; if reading fails, an empty string is
            // returned.
            html = inputStreamReader.readText()
            inputStream.close()
            inputStreamReader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return html
    }

    private fun generateHtmlBody(item : DiaryEntity, hashMapImage: HashMap<String, String>?): String
    {
        var bodyHtml = ""
        if (hashMapImage == null || hashMapImage.isEmpty())
        {
            bodyHtml = generateHtmlBodyNoImage(item.diaryContent)
        }else
        {
            bodyHtml = generateHtmlBodyWithImage(item.diaryContent, hashMapImage)
        }
        return  bodyHtml
    }

    private fun copyImagesToDiaryFolder(item: DiaryEntity, destPath: String ): HashMap<String, String>?
    {
        // indexAndImageUri is JSON mapping text positions, as string keys, to image file paths.
        // Images are copied flat into the entry folder by file name, and the map is returned so
        // that img tags can be built.
        var hashMapImage : HashMap<String,String>? = null
        if (item.indexAndImageUri.isNullOrEmpty())
        {
            return null
        }

        item.indexAndImageUri?.let {
            hashMapImage = Gson().fromJson(item.indexAndImageUri, HashMap::class.java) as HashMap<String, String>
            hashMapImage!!.values.forEach {
                val src = File(it)
                val dest = File("$destPath/${src.name}")
                // An existing file with the same name is not overwritten, so two images sharing a
                // file name in one diary keep only the first copy. An image whose source file is
                // gone is left out.
                if (!dest.exists() && src.exists())
                {
                    src.copyTo(dest)
                }
            }
        }

        return hashMapImage
    }

    // image is null || image is empty
    private fun generateHtmlBodyNoImage(diaryContent: String): String
    {
        if (diaryContent.isEmpty())
        {
            return ""
        }
        val result: String
        val contentSb = StringBuilder(diaryContent)
        val lstPosLineBreak : MutableList<Int> = mutableListOf()
        // Every newline position is collected, but only the first one and whether the list is
        // empty are used.
        var index = contentSb.indexOf("\n")
        while (index != -1)
        {
            lstPosLineBreak.add(index)
            index = contentSb.indexOf("\n",index + 1)
        }
        if (lstPosLineBreak.isEmpty())
        {
            // Single-line content becomes one element, a heading or a paragraph depending on the
            // setting.
            result = if (isFirstLineAsTitle)
            {
                "<h2>#content</h2>".replace("#content", diaryContent)
            }else{
                "<p>#content</p>".replace("#content", diaryContent)
            }
            return result

        }else
        {
            // get title
            val titleContent = contentSb.substring(0, lstPosLineBreak.first())
            val titleBody = "<h2>#content</h2>".replace("#content", titleContent)
            var resultTitle = if (!isFirstLineAsTitle)
            {
                "<p>#content</p>".replace("#content", titleContent)
            }else{
                titleBody
            }

            //get content
            var contentBody: String
            val startCurrent = lstPosLineBreak.first() + 1
            val contentSbT = contentSb.substring(startCurrent, contentSb.length)
            contentBody = contentSbT.replace("\n", "<br>")
            contentBody = "<p>#content</p>".replace("#content",contentBody)

            result = contentBody
            resultTitle += result

            return resultTitle
        }

    }

    //diary content has images
    private fun generateHtmlBodyWithImage(diaryContent: String, hashMapImage: HashMap<String, String>): String
    {
        if (diaryContent.isEmpty())
        {
            return ""
        }

        val resultContent : String
        val hashMapImg = getImages(hashMapImage)
        val lstPosImages : MutableList<Int> = hashMapImg.keys.toMutableList()
        val listImgTag = hashMapImg.values.toMutableList()
        var resultSb = StringBuilder(diaryContent)
        for ((idx, img) in listImgTag.withIndex())
        {
            // Each stored index plus one must be within the builder's current length, or insert
            // throws StringIndexOutOfBoundsException.
            resultSb = resultSb.insert(lstPosImages[idx] + 1 , img)
            if (idx < (listImgTag.size - 1))
            {
                // Each image tag is inserted one position past its stored index, so every later
                // index must be pushed right by the text already inserted: the lengths of all tags
                // so far. For example, if tag lengths are 20 and 24, the third index is shifted by
                // 20 + 24.
                lstPosImages[idx+1] = lstPosImages[idx+1] + listImgTag.take(idx + 1).sumOf { it.length }
            }
        }

        if (isFirstLineAsTitle)
        {
            // The first stored position is never shifted, so it still marks where the first image
            // follows the original text.
            val contentTitle = resultSb.substring(0, lstPosImages.first())
            val index = contentTitle.indexOf("\n")
            // If a newline comes before the first image, only the text before it becomes the
            // heading, and that newline stays to become a further <br>.
            if (index != -1)
            {
                val title = contentTitle.substring(0, index)
                val lineBreak ="<h2>#content</h2>".replace("#content",title) + "<br>"
                resultSb = resultSb.replace(0, index, lineBreak)
            }else{
                val title = "<h2>#content</h2>".replace("#content", contentTitle) + "<br>"
                // Otherwise all text before the stored position becomes the heading. The character
                // at that position stays between the heading and the image.
                resultSb = resultSb.replace(0, lstPosImages.first(), title)
            }
        }
        resultContent = resultSb.toString()
        // Newlines are converted only after the tags are placed, and the whole result, heading
        // included, is wrapped in one paragraph.
        val result = resultContent.replace("\n","<br>")
        return "<p>#content</p>".replace("#content",result)
    }

    private fun getImages(hashMapImage: HashMap<String, String>) : HashMap<Int, String>
    {
        // A LinkedHashMap keeps the ascending key order, so callers get the tags in text order.
        val resultHashMap : HashMap<Int, String> = LinkedHashMap()

        //sort hashMap by key
        val sortedMap : MutableMap<Int, String> = LinkedHashMap(hashMapImage.size)
        // toInt throws NumberFormatException if a key is not numeric.
        hashMapImage.forEach { (i, s) ->
            sortedMap[i.toInt()] = s
        }

        sortedMap.entries.stream().sorted(java.util.Map.Entry.comparingByKey<Int, String>())
            .map{ (key, value) ->  Pair(key,value) }
            .forEach {
                val path = it.second
                // Only the part after the last slash is kept, matching the name the image was
                // copied under. For example, key "12" with path ".../a.jpg" maps 12 to <img src
                // ="./a.jpg">.
                var fileName = path.substring(path.lastIndexOf("/")+1, path.length)
                fileName = "<img src =\"./#image\">".replace("#image", fileName)
                resultHashMap[it.first] = fileName
            }
        return  resultHashMap
    }

}
