/*
 * Dismisses the dialog it was built with whenever the attached view is clicked.
 */
package com.nortevik.arizesetup.dialog

import android.view.View
import com.nortevik.widget.dialog.BaseDialog

class ScanDialogCloseListener(
    private val dialog: BaseDialog<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
