/*
 * A click listener object that ignores every click, kept as one shared instance.
 */
package app.device.ui

import android.view.View

object EmptyClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        //do nothing
    }
}
