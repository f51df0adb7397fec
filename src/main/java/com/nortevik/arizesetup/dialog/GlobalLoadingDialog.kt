package com.nortevik.arizesetup.dialog

import android.view.Gravity
import android.view.View
import com.nortevik.arizesetup.R
import com.nortevik.widget.dialog.BaseDialog
import app.common.widget.dialog.ViewBinder
import androidx.fragment.app.FragmentManager

/** The loading dialog; each page shows its own (a FragmentManager re-creates it through the empty constructor). */
class GlobalLoadingDialog : BaseDialog<GlobalLoadingDialog>() {
  companion object {
    /**
     * Lives in the companion, so one value serves every loading dialog.
     */
    var loadingAnimRes = 0

    /** A page's own loading dialog: the one its [manager] brought back when the page was recreated, else a new one. */
    fun of(manager: FragmentManager): GlobalLoadingDialog =
      manager.findFragmentByTag(GlobalLoadingDialog::class.java.name) as GlobalLoadingDialog? ?: GlobalLoadingDialog()
  }

  override fun createViewBinder(): ViewBinder {
    return LoadingAnimation()
  }

  override fun getLayoutRes(): Int {
    return R.layout.layout_loading_dialog
  }

  override fun getLayoutView(): View? {
    return null
  }

  /**
   * Does not display the dialog; it sets the manager and config and returns this. A dialog
   * restored by the manager keeps default config until this runs.
   */
  fun show(fragmentManager: FragmentManager): GlobalLoadingDialog {
    setFragmentManager(fragmentManager)
    with(config) {
      backgroundRes = 0
      widthRatio = 0F
      heightRatio = 0F
      cancelable = false
      gravity = Gravity.CENTER
    }
    return this
  }
}
