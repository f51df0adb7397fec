/*
 * Sets up a centred thermostat scan dialog that inflates R.layout.dialog_thermostat_scan. Its
 * dialogConfig values match ScanDialog's, so only the layout and the binder differ.
 */
package com.nortevik.arizesetup.dialog

import android.view.Gravity
import android.view.View
import app.common.widget.dialog.ViewBinder
import com.nortevik.arizesetup.R
import com.nortevik.widget.dialog.BaseDialog

class ThermostatScanDialog : BaseDialog<ThermostatScanDialog>() {
    init {
        dialogConfig.apply {
            widthScale = 0f
            heightScale = 0f
            cancelOnTouchOutside = false
            gravity = Gravity.CENTER
            animStyle = R.style.DialogAnimationOfPicker
        }
    }

    override fun layoutId() = R.layout.dialog_thermostat_scan

    override fun layoutView(): View? = null

    override fun initView() {}

    override fun createViewBinder(): ViewBinder {
        // Each call returns a new ThermostatScanBinder rather than a shared one.
        return ThermostatScanBinder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
