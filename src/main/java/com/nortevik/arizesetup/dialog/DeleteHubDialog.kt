/*
 * Shows a delete confirmation dialog whose positive button acts only after the user types DELETE
 * into its text field. Callers set the text, color, visibility and listener properties, which the
 * binder from createViewBinder reads when it binds the layout, so they must be set before that. A
 * null listener means a click only dismisses.
 */
package com.nortevik.arizesetup.dialog

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.nortevik.arizesetup.R
import com.nortevik.widget.dialog.BaseDialog
import app.common.widget.dialog.ViewBinder
import app.common.widget.dialog.ViewHolder

class DeleteHubDialog : BaseDialog<DeleteHubDialog>() {
  var negativeText: CharSequence = ""
  var positiveText: CharSequence = ""
  var message: CharSequence = ""
  var negativeColor: Int = Color.parseColor("#0079fd")
  var positiveColor: Int = Color.parseColor("#0079fd")
  var positiveVisible = false
  var negativeVisible = false
  var negativeClickListener: View.OnClickListener? = null
  var positiveClickListener: View.OnClickListener? = null

  /**
   * Alias of negativeVisible: reading or writing either one sees the same flag, which starts
   * false, so the button stays hidden unless set.
   */
  var showNegativeButton: Boolean
    get() = negativeVisible
    set(value) {
      negativeVisible = value
    }

  var showPositiveButton: Boolean
    get() = positiveVisible
    set(value) {
      positiveVisible = value
    }

  override fun createViewBinder(): ViewBinder {
    return object : ViewBinder() {
      override fun bind(holder: ViewHolder, dialog: BaseDialog<*>) {
        val tvMsg = holder.getView(R.id.msg_tv) as TextView
        tvMsg.text = message
        //初始化取消按钮
        val btnNegative = holder.getView(R.id.neg_btn) as Button
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        btnNegative.visibility = if (negativeVisible) View.VISIBLE else View.GONE
        btnNegative.text = negativeText
        btnNegative.setTextColor(negativeColor)
        btnNegative.setOnClickListener {
          negativeClickListener?.onClick(it)
          dialog.dismiss()
        }

        //初始化确认按钮
        holder.getView(R.id.et_delete) as EditText
        // Records the text field's id in the base dialog's config.
        config.editTextId = R.id.et_delete
        val btnPositive = holder.getView(R.id.pos_btn) as Button
        btnPositive.visibility = if (positiveVisible) View.VISIBLE else View.GONE
        btnPositive.text = positiveText
        btnPositive.setTextColor(positiveColor)
        btnPositive.setOnClickListener {
          // Confirm only once the user has typed DELETE
          if ("DELETE" == (holder.getView(R.id.et_delete) as EditText).text.toString()) {
            positiveClickListener?.onClick(it)
            dialog.dismiss()
          }
        }
      }

    }
  }

  override fun getLayoutRes(): Int {
    return R.layout.layout_delete_hub_dialog
  }

  override fun getLayoutView(): View? {
    return null
  }

}
