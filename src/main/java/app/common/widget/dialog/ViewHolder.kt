package app.common.widget.dialog

import android.util.SparseArray
import android.view.View

/**
 * The views of a dialog's content, looked up by id once and kept.
 */
class ViewHolder(val convertView: View) {
    private val views = SparseArray<View>()

    fun getView(id: Int): View {
        var view = views.get(id)
        if (view == null) {
            view = convertView.findViewById(id)
                ?: throw IllegalArgumentException("No view with id 0x" + Integer.toHexString(id) + " in the dialog")
            views.put(id, view)
        }
        return view
    }
}
