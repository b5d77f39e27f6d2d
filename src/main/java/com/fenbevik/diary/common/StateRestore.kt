/*
 * Restore outcomes: success and separate failures for no connection, corrupted data, storage and
 * missing backup. Each is tied to a string resource, and getMessage resolves it through the given
 * Context.
 */
package com.fenbevik.diary.common

import android.content.Context

import com.fenbevik.diary.R

enum class StateRestore(private val idString: Int) {
    SUCCEED(R.string.Dialog_message_of_Complete),
    NO_INTERNET(R.string.no_internet_connection),
    FAILED(R.string.Dialog_message_of_Restore_Failed),
    FAILED_CORRUPTED(R.string.google_drive_restoring_failed_error_corrupted),
    FAILED_STORAGE(R.string.google_drive_restoring_failed_error_storage),
    NO_DATA(R.string.NoBackupData);

    fun getMessage(context: Context): String {
        return context.getString(idString)
    }
}
