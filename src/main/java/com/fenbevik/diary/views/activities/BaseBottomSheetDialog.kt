/*
 * Bottom sheet dialog base that opens every sheet fully expanded. It also decides, whenever a drag
 * or settle ends, whether to dismiss the sheet or snap it back open. onCreateDialog attaches the
 * behavior once the dialog is shown and its sheet view exists. The shared callback remembers the
 * last slide offset and checks it against a fixed threshold.
 */
package com.fenbevik.diary.views.activities

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbevik.diary.R

abstract class BaseBottomSheetDialog: BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet container is looked up on show because the Material dialog's view is not
        // available before then.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).apply {
                    setCallBackBehavior()
                }
            }
        }
        return dialog
    }

    companion object {
        /**
         * Slide offset below which a drag-down is treated as closing. Offsets run from 0 when
         * collapsed toward -1 when hidden.
         */
        const val STATE_HIDE_EXPAND_BOTTOM_SHEET = -0.3f
    }

    fun BottomSheetBehavior<*>.setCallBackBehavior() {
        // Last slide offset reported, shared between the two callback methods through the closure.
        var offset = 0f
        state = BottomSheetBehavior.STATE_EXPANDED
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                offset = slideOffset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any state after dragging counts here: settling, expanded, collapsed, hidden or
                // half expanded. For example, a drag ending at offset -0.5 dismisses the dialog,
                // while one ending at -0.1 is forced back to expanded.
                if (newState > BottomSheetBehavior.STATE_DRAGGING) {
                    when {
                        offset < STATE_HIDE_EXPAND_BOTTOM_SHEET -> {
                            this@BaseBottomSheetDialog.dismiss()
                        }
                        else -> {
                            state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
            }
        })
    }
}
