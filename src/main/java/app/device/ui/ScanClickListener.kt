/*
 * A click listener that opens the unit activity from the held scan fragment on each click.
 */
package app.device.ui

import android.view.View
import com.nortevik.arizesetup.device.ScanFragment

class ScanClickListener(private val fragment: ScanFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        ScanFragment.openUnitActivity(fragment)
    }
}
