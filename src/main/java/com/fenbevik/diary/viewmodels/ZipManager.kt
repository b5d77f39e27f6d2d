/*
 * Backs up the diary entry folder in the app's external files directory as one or more zip files,
 * and restores such zips. zip checks free space, then splitFolderToZip copies the entries into
 * numbered "(n)FOLDER_DIARY_ENTRIES" folders. Each copy is packed by zipFile into "(n)backup.zip"
 * and then deleted. unZip extracts a zip back into the external files directory, renaming paths
 * through getFileName, and then deletes the zip.
 */
package com.fenbevik.diary.viewmodels

import android.content.Context
import android.os.StatFs
import com.fenbevik.diary.common.LIMIT_BYTE_OF_FILE_ZIP
import com.fenbevik.diary.common.runLimitAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class ZipManager {
    companion object {
        suspend fun zip(context: Context): List<String>? {
            val path = context.getExternalFilesDir(null)?.path
            val folder = File(path + "/FOLDER_DIARY_ENTRIES")
            val statFs = StatFs(context.getExternalFilesDir(null)?.path)
            // Needs more than twice the folder's size free, because the split copies and the zips
            // exist alongside the original. For example, a 30 MB folder needs over 60 MB free.
            if (statFs.freeBytes <= checkCapacityFolder(folder) * 2) {
                throw Exception("out of storage")
            } else {
                return withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
                    val listNameFileZip = ArrayList<String>()
                    val listNameToDelete = splitFolderToZip(context)
                    // Each split folder is zipped into its own "(n)backup.zip" and then removed
                    runLimitAsync(listNameToDelete.size, DriveViewModel.LIMIT_THREAD_HANDLE_FILE) { index: Int ->
                        val nameFileZip = "($index)backup.zip"
                        val nameFolderToDelete = listNameToDelete[index]
                        // The list is shared by the blocks that runLimitAsync starts, so each add
                        // is synchronized.
                        synchronized(listNameFileZip) { listNameFileZip.add(nameFileZip) }
                        val fos = FileOutputStream("$path/$nameFileZip")
                        val zipOut = ZipOutputStream(fos)
                        val fileToZip = File("$path/$nameFolderToDelete")
                        if (fileToZip.exists()) {
                            // Entries are rooted at "FOLDER_DIARY_ENTRIES", not at the split
                            // folder's name, so every zip extracts into the original folder.
                            zipFile(fileToZip, "FOLDER_DIARY_ENTRIES", zipOut)
                        }
                        zipOut.close()
                        fos.close()
                        File("$path/$nameFolderToDelete").deleteRecursively()
                    }
                    listNameFileZip
                }
            }
        }

        /**
         * Sums file sizes recursively. A missing or unreadable folder counts as 0.
         */
        private fun checkCapacityFolder(folder: File): Long {
            var length: Long = 0
            folder.listFiles()?.forEach { file ->
                length += if (file.isDirectory) {
                    checkCapacityFolder(file)
                } else {
                    file.length()
                }
            }
            return length
        }

        /**
         * Walks the second level of the entry folder and copies each item whole into the current
         * split folder. The size check runs before each copy, so a split can exceed
         * LIMIT_BYTE_OF_FILE_ZIP by up to one item. Returns the split names in order, always
         * starting with "(0)FOLDER_DIARY_ENTRIES".
         */
        fun splitFolderToZip(context: Context): List<String> {
            val path = context.getExternalFilesDir(null)?.path
            val folder = File("$path/FOLDER_DIARY_ENTRIES")
            val folderTmp = File("$path/(0)FOLDER_DIARY_ENTRIES")
            // Leftover split folders are deleted first, because copyTo without overwrite throws
            // when the target file already exists.
            if (folderTmp.exists()) {
                folderTmp.deleteRecursively()
            }
            var countFolder = 0
            var nameFolder = "(0)FOLDER_DIARY_ENTRIES"
            val listNameFolder = arrayListOf(nameFolder)
            var currentSizeFolder: Long = 0
            folder.listFiles()?.forEach { file ->
                file.listFiles()?.forEach { itemFile ->
                    // Start a new split folder once the current one reaches 50 MB
                    if (currentSizeFolder >= LIMIT_BYTE_OF_FILE_ZIP) {
                        countFolder++
                        nameFolder = "($countFolder)FOLDER_DIARY_ENTRIES"

                        val tmpFolder = File("$path/$nameFolder")
                        if (tmpFolder.exists()) {
                            tmpFolder.deleteRecursively()
                        }

                        listNameFolder.add(nameFolder)
                        currentSizeFolder = 0
                    }

                    // deepCopyFile returns the bytes it copied, which drives the size check for
                    // the next item.
                    currentSizeFolder += deepCopyFile(
                        itemFile,
                        folder.name,
                        nameFolder
                    )
                }
            }
            return listNameFolder
        }

        /**
         * Builds each target path by replacing every occurrence of the root folder name in the
         * source path. copyTo creates any missing parent folders. Returns the total length of the
         * copied files.
         */
        private fun deepCopyFile(
            source: File,
            nameRootFolder: String,
            newNameRootFolder: String
        ): Long {
            var sizeFile: Long = 0
            source.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    sizeFile += deepCopyFile(file, nameRootFolder, newNameRootFolder)
                } else {
                    val destFile = File(file.path.replace(nameRootFolder, newNameRootFolder))
                    file.copyTo(destFile)
                    sizeFile += file.length()
                }
            }
            return sizeFile
        }

        /**
         * Writes directories as entries ending in "/" and then recurses into their children. Files
         * are streamed into an entry named by fileName. Hidden files and folders are left out.
         */
        fun zipFile(fileToZip: File, fileName: String, zipOut: ZipOutputStream) {
            if (fileToZip.isHidden) {
                return
            }
            if (fileToZip.isDirectory) {
                if (fileName.endsWith("/")) {
                    zipOut.putNextEntry(ZipEntry(fileName))
                } else {
                    zipOut.putNextEntry(ZipEntry("$fileName/"))
                }
                zipOut.closeEntry()
                val children = fileToZip.listFiles()
                children.forEach { childFile ->
                    zipFile(childFile, "$fileName/" + childFile.name, zipOut)
                }
                return
            }
            val fis = FileInputStream(fileToZip)
            val zipEntry = ZipEntry(fileName)
            zipOut.putNextEntry(zipEntry)
            val bytes = ByteArray(1024)
            var length: Int
            // read returns -1 at end of file, which ends the loop.
            while (fis.read(bytes).also { length = it } >= 0) {
                zipOut.write(bytes, 0, length)
            }
            fis.close()
        }

        /**
         * Unzips a file from the external files folder into that folder and deletes the zip afterwards
         *
         * @param context      context used to find the external files folder
         * @param nameFileZip  name of the zip file
         * @param mapFolder    map renamed folder
         */
        fun unZip(context: Context, nameFileZip: String, mapFolder: HashMap<String, Long>?) {
            val path = context.getExternalFilesDir(null)?.path
            val zipFileStr = "$path/$nameFileZip"
            val zipFile = File(zipFileStr)
            // A missing zip is created empty, so the loop below finds no entries and the file is
            // then deleted.
            if (!zipFile.exists()) {
                zipFile.createNewFile()
            }
            val destinationFolder = File(path)
            val buffer = ByteArray(1024)
            val fis = FileInputStream(zipFile)
            val zis = ZipInputStream(fis)
            var zipEntry = zis.nextEntry
            while (zipEntry != null) {
                val oldName = zipEntry.name
                val newName = getFileName(oldName, mapFolder)
                val newFile = File(destinationFolder, newName)
                // Skip entries that would end up outside the destination folder
                if (!newFile.canonicalPath.startsWith(destinationFolder.canonicalPath + File.separator)) {
                    zipEntry = zis.nextEntry
                    continue
                }
                if (!zipEntry.isDirectory) {
                    val fos = FileOutputStream(newFile)
                    var len: Int
                    // Reads the current entry until it reports no more bytes.
                    while (zis.read(buffer).also { len = it } > 0) {
                        fos.write(buffer, 0, len)
                    }
                    fos.close()
                } else {
                    if (!newFile.exists()) {
                        newFile.mkdirs()
                    }
                }
                zipEntry = zis.nextEntry
            }
            zis.closeEntry()
            zis.close()
            zipFile.deleteRecursively()
        }

        /**
         * Replaces every occurrence of the first map key found in oldName with that key's Long
         * value as text. For example, "a/abc/x" with {"abc" to 123} becomes "a/123/x". A null or
         * empty map returns the name unchanged.
         */
        private fun getFileName(oldName: String, mapFolder: HashMap<String, Long>?): String {
            if (mapFolder.isNullOrEmpty()) {
                return oldName
            }
            var newName: String = oldName
            run findFolder@{
                mapFolder.forEach { (pathOld, pathNew) ->
                    if (oldName.contains(pathOld)) {
                        newName = oldName.replace(pathOld, pathNew.toString())
                        return@findFolder
                    }
                }
            }
            return newName
        }
    }
}
