/*
 * A dismiss listener whose onDismiss does nothing, for dialogs needing no cleanup.
 */
package app.apartment.unit

import android.content.DialogInterface
import ui.dialog.DialogDismissListener

class UnitNoOpDismissListener : DialogDismissListener() {
  override fun onDismiss(dialog: DialogInterface?) {}
}
