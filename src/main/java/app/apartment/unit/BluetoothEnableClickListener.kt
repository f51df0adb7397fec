/*
 * On click, starts the system intent that asks to turn on Bluetooth from the unit fragment with
 * request code 1, so the result comes back to that fragment.
 */
package app.apartment.unit

import android.content.Intent
import android.view.View
import com.nortevik.arizesetup.apartment.UnitFragment

class BluetoothEnableClickListener(val fragment: UnitFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    val intent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
    fragment.startActivityForResult(intent, 1)
  }
}
