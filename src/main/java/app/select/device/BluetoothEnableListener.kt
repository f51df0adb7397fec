/*
 * A click opens the system prompt that asks the user to turn Bluetooth on; the answer returns to
 * SelectDeviceActivity with request code 1.
 */
package app.select.device

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import com.nortevik.arizesetup.netconfig.selectdevice.SelectDeviceActivity

internal class BluetoothEnableListener(
    private val activity: SelectDeviceActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        activity.startActivityForResult(intent, 1)
    }
}
