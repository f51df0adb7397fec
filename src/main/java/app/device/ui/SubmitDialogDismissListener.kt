/*
 * A dialog dismiss listener that takes no action when the dialog is dismissed.
 */
package app.device.ui

import android.content.DialogInterface
import ui.dialog.DialogDismissListener

class SubmitDialogDismissListener : DialogDismissListener() {
    override fun onDismiss(dialog: DialogInterface?) {
        // do nothing
    }
}
