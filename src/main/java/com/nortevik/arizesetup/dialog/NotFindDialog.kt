/*
 * Shows a not-found notice with a close area and an OK button. The close area is handed to
 * CloseClickListener with the dialog; OK dismisses and then calls onConfirmListener, and with no
 * listener set it only dismisses.
 */
package com.nortevik.arizesetup.dialog

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.nortevik.arizesetup.R
import com.nortevik.widget.dialog.BaseDialog
import app.common.widget.dialog.ViewBinder
import app.common.widget.dialog.ViewHolder

class NotFindDialog : BaseDialog<NotFindDialog>() {
  var onConfirmListener: OnConfirmListener? = null

  override fun createViewBinder(): ViewBinder {
    return object : ViewBinder() {
      override fun bind(holder: ViewHolder, dialog: BaseDialog<*>) {
        (holder.getView(R.id.ll_close_layout) as LinearLayout).setOnClickListener(CloseClickListener(dialog))
        (holder.getView(R.id.bt_ok) as AppCompatButton).setOnClickListener {
          // Dismissing first means onConfirm runs after the dialog is dismissed.
          dialog.dismiss()
          onConfirmListener?.onConfirm()
        }

      }
    }
  }

  override fun getLayoutRes(): Int {
    return R.layout.dialog_not_find_ble_device
  }

  override fun getLayoutView(): View? {
    return null
  }

  interface OnConfirmListener {
    fun onConfirm()
  }
}
