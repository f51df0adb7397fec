package com.nortevik.arizesetup.dialog

import android.view.View
import com.nortevik.arizesetup.R
import com.nortevik.widget.dialog.BaseDialog
import app.common.widget.dialog.ViewBinder

object GlobalLoadingMessageDialog : BaseDialog<GlobalLoadingMessageDialog>() {
  var loadingAnimRes = 0
  var message: CharSequence = ""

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
