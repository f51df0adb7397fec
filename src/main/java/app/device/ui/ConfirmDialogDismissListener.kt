/*
 * A dialog dismiss listener whose onDismiss ignores the dismissal entirely.
 */
package app.device.ui

import android.content.DialogInterface
import ui.dialog.DialogDismissListener

class ConfirmDialogDismissListener : DialogDismissListener() {
    override fun onDismiss(dialog: DialogInterface?) {
        //Do nothing
    }
}
