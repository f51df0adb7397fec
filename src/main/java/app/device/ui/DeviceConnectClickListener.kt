/*
 * A click listener that sends the held connect fragment to its unit page on every click.
 */
package app.device.ui

import android.view.View
import com.nortevik.arizesetup.device.DeviceConnectFragment

class DeviceConnectClickListener(private val fragment: DeviceConnectFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        DeviceConnectFragment.navigateToUnitPage(fragment)
    }
}
