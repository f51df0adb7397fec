package app.apartment.unit

import android.content.DialogInterface
import com.nortevik.arizesetup.apartment.UnitFragment
import ui.dialog.DialogDismissListener

class UnitDialogDismissHandler(val owner: UnitFragment.DeviceInfoObserver.UnitDialogHolder) : DialogDismissListener() {
  override fun onDismiss(dialog: DialogInterface?) {
    owner.outer.fragment.thermostatInfoDialog = null
  }
}
