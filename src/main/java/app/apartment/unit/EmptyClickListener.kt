/*
 * A single shared click listener that ignores every click.
 */
package app.apartment.unit

import android.view.View

object EmptyClickListener : View.OnClickListener {
  override fun onClick(v: View?) {
  }
}
