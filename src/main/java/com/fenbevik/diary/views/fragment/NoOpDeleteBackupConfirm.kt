/*
 * Shared do-nothing action for any place that requires a delete-backup callback.
 */
package com.fenbevik.diary.views.fragment

internal object NoOpDeleteBackupConfirm : () -> Unit {
    override fun invoke() {}
}
