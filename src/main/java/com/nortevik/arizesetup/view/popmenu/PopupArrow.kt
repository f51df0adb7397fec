package com.nortevik.arizesetup.view.popmenu

import android.content.Context
import android.view.View
import com.nortevik.arizesetup.R
import razerdp.basepopup.BasePopupWindow

/**
 * The popup under MainActivity's Wi-Fi config button: add a device (pick its type) or scan its QR code.
 */
class PopupArrow(context: Context) : BasePopupWindow(context) {

    interface OnModeSelectedListener {
        fun onModeSelected(mode: Int)
    }

    var listener: OnModeSelectedListener? = null

    init {
        setContentView(R.layout.popup_arrow)
        findViewById<View>(R.id.tv_add_device).setOnClickListener { select(MODE_ADD_DEVICE) }
        findViewById<View>(R.id.tv_scan).setOnClickListener { select(MODE_SCAN) }
    }

    private fun select(mode: Int) {
        dismiss()
        listener?.onModeSelected(mode)
    }

    companion object {
        const val MODE_ADD_DEVICE = 1
        const val MODE_SCAN = 2
    }
}
