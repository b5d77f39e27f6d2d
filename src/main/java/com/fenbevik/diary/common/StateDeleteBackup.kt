/*
 * Outcomes of deleting a backup, each tied to a string resource. getMessage resolves that resource
 * through the given Context, so the text follows its locale.
 */
package com.fenbevik.diary.common

import android.content.Context

import com.fenbevik.diary.R

enum class StateDeleteBackup(private val idString: Int) {
    DELETING(R.string.deleting_indicator),
    SUCCEED(R.string.dialog_message_of_deleted),
    NO_INTERNET(R.string.no_internet_connection),
    NO_DATA(R.string.no_backup_data_to_delete);

    fun getMessage(context: Context): String {
        return context.getString(idString)
    }
}
