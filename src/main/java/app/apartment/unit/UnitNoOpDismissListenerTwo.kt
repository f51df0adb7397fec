package app.apartment.unit

import android.content.DialogInterface
import ui.dialog.DialogDismissListener

class UnitNoOpDismissListenerTwo : DialogDismissListener() {
  override fun onDismiss(
    dialog: DialogInterface?) {
  }
}
