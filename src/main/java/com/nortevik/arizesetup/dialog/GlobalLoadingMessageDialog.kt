package com.nortevik.arizesetup.dialog

import android.view.View
import com.nortevik.arizesetup.R
import com.nortevik.widget.dialog.BaseDialog
import app.common.widget.dialog.ViewBinder

object GlobalLoadingMessageDialog : BaseDialog<GlobalLoadingMessageDialog>() {
  var loadingAnimRes = 0
  var message: CharSequence = ""

  /** The dialog itself, for the callers that reach the object through `instance`. */
  val instance: GlobalLoadingMessageDialog
    get() = this

  var animRes: Int
    get() = loadingAnimRes
    set(value) {
      loadingAnimRes = value
    }

  override fun createViewBinder(): ViewBinder {
    return LoadingMessageAnimation()
  }

  override fun getLayoutRes(): Int {
    return R.layout.layout_loading_with_message_dialog
  }

  override fun getLayoutView(): View? {
    return null
  }
}
