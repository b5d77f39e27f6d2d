/*
 * Deletes all database records through MainActivity's view model and then deletes all stored
 * images.
 */
package com.fenbevik.diary.views.fragment

import com.fenbevik.diary.common.FileUtils
import com.fenbevik.diary.views.activities.MainActivity

internal class DeleteAllDataAction(
    private val fragment: DS01SettingFragment
) : () -> Unit {
    override fun invoke() {
        (fragment.context as? MainActivity)?.mDBViewModel?.deleteAll()
        // This step still runs when the host is not a MainActivity and the database step was
        // skipped.
        fragment.context?.let { with(FileUtils) { it.deleteAllImages() } }
    }
}
