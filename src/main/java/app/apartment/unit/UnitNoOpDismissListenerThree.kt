package app.apartment.unit

import android.content.DialogInterface
import ui.dialog.DialogDismissListener

class UnitNoOpDismissListenerThree : DialogDismissListener() {
  override fun onDismiss(dialog: DialogInterface?) {}
}
