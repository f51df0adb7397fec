/*
 * A click listener that ignores the clicked view and, on every click, passes its fragment to
 * SmokeListerConnectFragment.finishHostActivity.
 */
package app.smoke.fragment

import android.view.View
import com.nortevik.arizesetup.device.smoke.SmokeListerConnectFragment

class ConnectClickListener(private val fragment: SmokeListerConnectFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        SmokeListerConnectFragment.finishHostActivity(fragment)
    }
}
