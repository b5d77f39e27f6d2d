/*
 * Shows a bottom sheet with a wheel picker over a list of strings and preselects one position. It
 * reports the chosen position through a callback. The secondary constructor stores the list, the
 * start position and the callback. onCreateView inflates the binding, and onViewCreated then fills
 * the wheel, wires the two buttons and colours the views from the current theme. Each of these
 * steps reads the binding, so all of them run after onCreateView. Cancel only dismisses, while OK
 * passes the wheel's current position to the callback before dismissing.
 */
package com.fenbevik.diary.views.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fenbevik.diary.R
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.databinding.BottomSheetDialogBinding
import com.fenbevik.diary.model.ThemeColorModel

class BottomSheetDialog() :
    BaseBottomSheetDialog(),
    View.OnClickListener {
    private lateinit var binding: BottomSheetDialogBinding
    /**
     * Stays null when the dialog is built through the no-argument constructor, and initViews then
     * gives the wheel an empty list.
     */
    private var data: List<String>? = null
    private var currentPosition: Int = 0
    /**
     * Null after a no-argument construction, in which case OK only dismisses.
     */
    private var onPickedChangeListener: ((Int) -> Unit)? = null

    constructor(
        data: List<String>,
        currentPosition: Int,
        onPickedChangeListener: (Int) -> Unit,
    ) : this() {
        this.data = data
        this.currentPosition = currentPosition
        this.onPickedChangeListener = onPickedChangeListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initEvent()
        applyThemeColor(ThemeColorModel.getCurrentTheme(requireContext()))
    }

    private fun initViews() {
        binding.wheelPickerDay.data = data?.toMutableList() ?: mutableListOf()
        binding.wheelPickerDay.setSelectedItemPosition(currentPosition, false)
    }

    private fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.rltTitle.setBackgroundColor(themeColorModel.common.headerViewBackgroundColor.color)
        binding.tvCancel.setTextColor(themeColorModel.common.headerTextColor.color)
        binding.tvOk.setTextColor(themeColorModel.common.headerTextColor.color)
        binding.wheelPickerDay.setBackgroundColor(
            themeColorModel.tableCell.tableCellBackgroundColor.color,
        )
        // SimpleGray uses a fixed colour resource and any other theme takes its calendar data
        // background colour; the wheel uses this one colour for both the selected item and the
        // other items.
        val colorGrey =
            if (themeColorModel.name == ThemeColorEnum.SimpleGray.themeColorModel.name) {
                ContextCompat.getColor(requireContext(), R.color.blackgray464646)
            } else {
                themeColorModel.calendarHome.calendarHasDataNormalBackgroundColor
                    .color
            }
        binding.wheelPickerDay.setSelectedItemTextColor(colorGrey)
        binding.wheelPickerDay.setItemTextColor(colorGrey)
    }

    private fun initEvent() {
        binding.tvCancel.setOnClickListener(this)
        binding.tvOk.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.tvCancel.id -> dismiss()
            binding.tvOk.id -> {
                onPickedChangeListener?.invoke(binding.wheelPickerDay.currentItemPosition)
                dismiss()
            }
        }
    }

    companion object {
        const val TAG = "BottomSheetDialog"
    }
}
