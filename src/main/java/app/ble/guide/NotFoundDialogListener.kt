/*
 * Confirming the not-found dialog restarts the BLE scan through the guide fragment's view model,
 * using the fragment's activity.
 */
package app.ble.guide

import com.nortevik.arizesetup.dialog.NotFindDialog
import com.nortevik.arizesetup.netconfig.guide.BleGuideFragment

class NotFoundDialogListener constructor(
    private val fragment: BleGuideFragment
) : NotFindDialog.OnConfirmListener {
    override fun onConfirm() {
        fragment.requireViewModel().startScan(fragment.requireActivity())
    }
}
