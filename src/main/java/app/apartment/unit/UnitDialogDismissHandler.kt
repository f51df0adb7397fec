/*
 * When the dialog is dismissed, sets the fragment's thermostat info dialog reference to null, so
 * the fragment no longer holds that dialog.
 */
package app.apartment.unit

import android.content.DialogInterface
import com.nortevik.arizesetup.apartment.UnitFragment
import ui.dialog.DialogDismissListener

class UnitDialogDismissHandler(val fragment: UnitFragment) : DialogDismissListener() {
  override fun onDismiss(dialog: DialogInterface?) {
    fragment.thermostatInfoDialog = null
  }
}
