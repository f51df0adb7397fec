package app.apartment.unit

import android.view.View

object EmptyClickListenerTwo : View.OnClickListener {
  override fun onClick(v: View?) {
  }
}
