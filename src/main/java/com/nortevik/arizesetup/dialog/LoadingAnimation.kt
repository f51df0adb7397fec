/*
 * Starts the loading image's animation on each bind, loading the resource named by
 * GlobalLoadingDialog.loadingAnimRes at that moment, so a changed value applies only to later
 * binds.
 */
package com.nortevik.arizesetup.dialog

import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.nortevik.arizesetup.R
import com.nortevik.widget.dialog.BaseDialog
import app.common.widget.dialog.ViewBinder
import app.common.widget.dialog.ViewHolder

class LoadingAnimation : ViewBinder() {
  override fun bind(holder: ViewHolder, dialog: BaseDialog<*>) {
    val ivLoading = holder.getView(R.id.iv_loading) as ImageView
    ivLoading.startAnimation(
        AnimationUtils.loadAnimation(
            ivLoading.context,
            GlobalLoadingDialog.loadingAnimRes))
  }
}
