package ui.dialog

import android.content.DialogInterface

/**
 * Told when a dialog goes away (closed by a button, the back key or a touch outside).
 */
abstract class DialogDismissListener : DialogInterface.OnDismissListener
