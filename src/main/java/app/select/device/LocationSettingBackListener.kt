/*
 * A click on the view acts as the back key for LocationSettingActivity.
 */
package app.select.device

import android.view.View
import com.nortevik.arizesetup.netconfig.selectdevice.LocationSettingActivity

internal class LocationSettingBackListener(
    private val activity: LocationSettingActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
