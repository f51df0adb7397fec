package app.smoke.fragment

import android.view.View

/**
 * A single shared click listener whose onClick ignores every click, even a null view.
 */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // do nothing.
    }
}
