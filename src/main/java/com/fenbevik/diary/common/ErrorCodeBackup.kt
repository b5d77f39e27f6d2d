/*
 * Lists the ways a backup can fail, each tied to a string resource that getMessageError turns into
 * text through the given Context.
 */
package com.fenbevik.diary.common

import android.content.Context

import com.fenbevik.diary.R

enum class ErrorCodeBackup(private val idString: Int) {
    NO_INTERNET(R.string.no_internet_connection),
    CAN_NOT_CREATE_BACKUP_FILE(R.string.can_not_backup_file),
    UNABLE_COMPRESS_DATA_TO_UPLOAD(R.string.unable_to_compress_data_to_upload),
    FAILED_TO_BACKUP(R.string.Dialog_message_of_Backup_Failed);

    fun getMessageError(context: Context): String {
        return context.getString(idString)
    }
}
