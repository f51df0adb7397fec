package app.common.widget.dialog

import com.nortevik.widget.dialog.BaseDialog

/**
 * Fills a dialog's views and sets their listeners once the content view exists.
 */
abstract class ViewBinder {
    abstract fun bind(holder: ViewHolder, dialog: BaseDialog<*>)
}
