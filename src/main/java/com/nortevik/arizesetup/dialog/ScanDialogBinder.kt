/*
 * Attaches the close behaviour by finding R.id.iv_closed in the holder and giving it a listener
 * that holds this dialog.
 */
package com.nortevik.arizesetup.dialog

import android.widget.ImageView
import app.common.widget.dialog.ViewBinder
import app.common.widget.dialog.ViewHolder
import com.nortevik.arizesetup.R
import com.nortevik.widget.dialog.BaseDialog

class ScanDialogBinder : ViewBinder() {
    override fun bind(holder: ViewHolder, dialog: BaseDialog<*>) {
        (holder.getView(R.id.iv_closed) as ImageView).setOnClickListener(
            ScanDialogCloseListener(dialog)
        )
    }
}
