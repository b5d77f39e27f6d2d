/*
 * Shared do-nothing action for any place that requires a restore callback.
 */
package com.fenbevik.diary.views.fragment

internal object NoOpRestoreConfirm : () -> Unit {
    override fun invoke() {}
}
