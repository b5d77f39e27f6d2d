/*
 * Zips a file or folder and removes image files under the app's external FOLDER_DIARY_ENTRIES
 * directory. zipFileAtPath either streams one file or hands a folder to the recursive
 * zipSubFolder. deleteImage combines splitImage, which pulls paths from each entry's
 * indexAndImageUri, with getFolderImage, which lists every .png, and deletes the files no entry
 * names.
 */
package com.fenbevik.diary.common

import android.content.Context

import com.fenbevik.diary.data.DiaryEntity

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FileUtils {
    private const val BUFFER = 2048
    const val DIARY_FOLDER = "/Diaries"

    /**
     * Returns true once the archive is written and closed; any exception is printed and gives
     * false.
     */
    fun zipFileAtPath(
        sourcePath: String,
        toLocation: String?
    ): Boolean {
        val sourceFile = File(sourcePath)
        try {
            val fos = FileOutputStream(toLocation)
            val zos = ZipOutputStream(BufferedOutputStream(fos))
            if (sourceFile.isDirectory) {
                // The parent length plus one keeps the folder's own name in each entry: the parent
                // /x has length 2, so /x/Diaries/a/b.png becomes Diaries/a/b.png.
                zipSubFolder(zos, sourceFile, sourceFile.parent.length + 1)
            } else {
                val buffer = ByteArray(BUFFER)
                val origin = BufferedInputStream(FileInputStream(sourcePath), BUFFER)
                val entry = ZipEntry(getLastPathComponent(sourcePath))
                entry.time = sourceFile.lastModified()
                zos.putNextEntry(entry)
                var count: Int
                while ((origin.read(buffer, 0, BUFFER).also { count = it }) != -1) {
                    zos.write(buffer, 0, count)
                }
                origin.close()
            }
            // Closing zos also closes fos; on an exception neither stream is closed.
            zos.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @Throws(IOException::class)
    private fun zipSubFolder(
        out: ZipOutputStream,
        folder: File,
        basePathLength: Int
    ) {
        // Directories add no entry of their own, so an empty folder leaves nothing in the archive.
        val fileList = folder.listFiles()
        for (file in fileList) {
            if (file.isDirectory) {
                zipSubFolder(out, file, basePathLength)
            } else {
                val buffer = ByteArray(BUFFER)
                val filePath = file.path
                val relativeFilePath = filePath.substring(basePathLength)
                val origin = BufferedInputStream(FileInputStream(filePath), BUFFER)
                val entry = ZipEntry(relativeFilePath)
                entry.time = file.lastModified()
                out.putNextEntry(entry)
                var count: Int
                while ((origin.read(buffer, 0, BUFFER).also { count = it }) != -1) {
                    out.write(buffer, 0, count)
                }
                origin.close()
            }
        }
    }

    /**
     * Takes the text after the last slash: a/b/c.png gives c.png, and a trailing slash gives an
     * empty name.
     */
    private fun getLastPathComponent(filePath: String): String {
        val segments = filePath.split("/").toTypedArray()
        return if (segments.isEmpty()) "" else segments[segments.size - 1]
    }

    fun Context.deleteAllImages(from: Long? = null, to: Long? = null) {
        // Runs on GlobalScope, so this returns before anything is deleted. Children are filtered
        // only when both bounds are given: a child is removed if its name parses as a Long in
        // from..to, inclusive. If either bound is missing, every child is removed.
        GlobalScope.launch {
            val folder = File(getExternalFilesDir(null), "FOLDER_DIARY_ENTRIES")
            val files = folder.listFiles()
            files?.forEach {
                if (from != null && to != null) {
                    val folderTime = it.name.toLongOrNull()
                    if (folderTime != null && folderTime >= from && folderTime <= to) {
                        it.deleteRecursively()
                    }
                } else it.deleteRecursively()
            }
        }
    }

    fun Context.deleteFolderImage(folderImage: String?) {
        val folder = File(getExternalFilesDir(null), "FOLDER_DIARY_ENTRIES")

        if (!folder.exists()) return
        // Looks exactly two levels down and deletes any grandchild, file or folder, named
        // folderImage.
        folder.listFiles().forEach {
            it.listFiles().forEach { folderListFile ->
                if (folderListFile.name == folderImage) {
                    folderListFile.deleteRecursively()
                }
            }
        }
    }

    /**
     * Xóa Image không sử dụng trong fileManager
     */
    fun Context.deleteImage(listDiaryData: ArrayList<DiaryEntity>) {
        // Paths must equal File.path exactly; each stored path spares at most one file, and every
        // .png left in the list is deleted.
        val folderImage = getFolderImage(File(getExternalFilesDir(null), "FOLDER_DIARY_ENTRIES"))
        val listUri: ArrayList<String> = arrayListOf()

        listDiaryData.forEach {
            listUri.addAll(splitImage(it.indexAndImageUri))
        }

        listUri.forEach { uriImage ->
            folderImage.firstOrNull {
                uriImage == it.path
            }?.let(folderImage::remove)
        }

        folderImage.forEach {
            it.delete()
        }
    }

    /**
     * Each piece skips one character after a colon and one before the next comma; the last piece
     * drops the final two characters. For example, {0:'a.png',1:'b.png'} gives a.png and b.png,
     * and null gives an empty list.
     */
    fun splitImage(imageUri: String?): ArrayList<String> {
        val uri = arrayListOf<String>()
        imageUri?.let {
            var startIndex = 0
            var endIndex = 0
            for (index in imageUri.indices) {
                val token = imageUri[index]
                endIndex++
                if (token == ':') {
                    startIndex = endIndex + 1
                }
                if (token == ',') {
                    val imageFile = imageUri.substring(startIndex, endIndex - 2)
                    uri.add(imageFile)
                }
            }
            val lastImg = imageUri.substring(startIndex, imageUri.length - 1 - 1)
            uri.add(lastImg)
        }
        return uri
    }

    /**
     * Recurses depth first, keeping only files whose name ends in .png, case-sensitively.
     */
    fun getFolderImage(file: File): ArrayList<File> {
        val listFile: ArrayList<File> = arrayListOf()
        if (file.isDirectory) {
            file.listFiles().forEach {
                listFile.addAll(getFolderImage(it))
            }
        } else {
            if (file.name.endsWith(".png")) {
                listFile.add(file)
            }
        }
        return listFile
    }
}
