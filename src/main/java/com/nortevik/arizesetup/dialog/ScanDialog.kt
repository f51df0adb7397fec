/*
 * Sets up a centred scan dialog that inflates R.layout.scan_dialog and uses ScanDialogBinder,
 * whose close icon dismisses it.
 */
package com.nortevik.arizesetup.dialog

import android.view.Gravity
import android.view.View
import app.common.widget.dialog.ViewBinder
import com.nortevik.arizesetup.R
import com.nortevik.widget.dialog.BaseDialog

class ScanDialog : BaseDialog<ScanDialog>() {
    init {
        // These dialogConfig values are set at construction. With cancelOnTouchOutside false, a
        // tap outside the dialog does not cancel it.
        dialogConfig.apply {
            widthScale = 0f
            heightScale = 0f
            cancelOnTouchOutside = false
            gravity = Gravity.CENTER
            animStyle = R.style.DialogAnimationOfPicker
        }
    }

    override fun layoutId() = R.layout.scan_dialog

    override fun layoutView(): View? = null

    override fun initView() {}

    override fun createViewBinder(): ViewBinder {
        return ScanDialogBinder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
