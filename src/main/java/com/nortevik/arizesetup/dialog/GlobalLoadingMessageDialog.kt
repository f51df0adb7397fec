package com.nortevik.arizesetup.dialog

import android.os.Bundle
import android.view.View
import com.nortevik.arizesetup.R
import com.nortevik.widget.dialog.BaseDialog
import app.common.widget.dialog.ViewBinder

/** The loading dialog with a message (a FragmentManager re-creates it through the empty constructor). */
class GlobalLoadingMessageDialog : BaseDialog<GlobalLoadingMessageDialog>() {
  companion object {
    var loadingAnimRes = 0
    /**
     * One text shared by every instance; it is read when the dialog binds, so set it before
     * showing.
     */
    var message: CharSequence = ""

    /** A new dialog, for the page that keeps and shows it. */
    val instance: GlobalLoadingMessageDialog
      get() = GlobalLoadingMessageDialog()

    /**
     * Another name for loadingAnimRes; both read and write the same value.
     */
    var animRes: Int
      get() = loadingAnimRes
      set(value) {
        loadingAnimRes = value
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // brought back when its page was recreated: the page keeps and shows a new one, so this one closes
    if (savedInstanceState != null) dismiss()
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
