package app.setup.lock

import android.view.View

/**
 * Click listener that ignores every click.
 */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) = Unit
}
