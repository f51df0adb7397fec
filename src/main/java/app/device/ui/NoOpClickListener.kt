/*
 * A click listener object whose onClick does nothing, shared as a single instance.
 */
package app.device.ui

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        //Do nothing
    }
}
