package wifi.setup.ui

import android.content.DialogInterface
import app.resources.dialog.BaseDialogFragment

class WifiPasswordDialog : BaseDialogFragment() {

    // Dismissing does nothing here; the base implementation is not called.
    override fun onDismiss(dialog: DialogInterface) {
    }

}
