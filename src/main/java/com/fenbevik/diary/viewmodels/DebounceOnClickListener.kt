/*
 * Click listener that runs its block only when at least interval ms have passed since the last
 * accepted click.
 */
package com.fenbevik.diary.viewmodels

import android.view.View

class DebounceOnClickListener(
    private val interval: Long = 400L,
    private val listenerBlock: (View) -> Unit
) : View.OnClickListener {

    companion object {
        /**
         * Shared by all instances, so one accepted click briefly blocks every debounced view.
         */
        private var lastClickTime: Long = 0
    }

    override fun onClick(v: View) {
        val currentClickTime: Long = System.currentTimeMillis()
        val elapsedTime: Long = currentClickTime.minus(lastClickTime)
        if (elapsedTime < interval) {
            return
        }
        lastClickTime = currentClickTime
        listenerBlock(v)
    }
}
