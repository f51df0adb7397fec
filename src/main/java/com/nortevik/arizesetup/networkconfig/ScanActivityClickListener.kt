/*
 * Handles clicks on the scan screen's controls through a fixed index given at construction, so one
 * class serves several views and each instance is tied to one action. It reaches into ScanActivity
 * for its RemoteView, intent extras, views and fragment manager, and an index outside 0 to 3 does
 * nothing.
 */
package com.nortevik.arizesetup.networkconfig

import android.view.View
import android.widget.ImageView
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.dialog.ScanDialog
import com.nortevik.widget.dialog.BaseDialog

class ScanActivityClickListener(
    private val index:Int,
    private val activity: ScanActivity
): View.OnClickListener {
    override fun onClick(view: View?) {
        when(index) {
            0 -> {
                // The torch is switched in both branches. Reading the status first decides whether
                // the icon is cleared or selected to match the new state.
                if (activity.remoteView?.getLightStatus() == true) {
                    activity.remoteView?.switchLight()
                    activity.findViewById<ImageView>(R.id.iv_flashlight).isSelected = false
                } else {
                    activity.remoteView?.switchLight()
                    activity.findViewById<ImageView>(R.id.iv_flashlight).isSelected = true
                }
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                // Manual serial entry is opened with the same mode and apartment this screen was
                // started with.
                EnterSNCodeActivity.launcher.launch(activity, activity.intentType, activity.apartmentId)
            }
            3 -> {
                val supportFragmentManager = activity.supportFragmentManager
                val dialog: BaseDialog<ScanDialog> = ScanDialog()
                dialog.setFragmentManager(supportFragmentManager)
                dialog.builder.animationStyle = 0
                // ScanDialog binds its own close button (ScanDialogBinder, iv_closed)
                dialog.builder.cancelOutside = true
                dialog.show()
            }
        }

    }

}
