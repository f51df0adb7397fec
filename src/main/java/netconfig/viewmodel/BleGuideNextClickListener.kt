/*
 * On a click, finishes the activities above BleGuideActivity and, because the flag is true,
 * BleGuideActivity itself.
 */
package netconfig.viewmodel

import android.view.View
import com.nortevik.arizesetup.netconfig.guide.BleGuideActivity

object BleGuideNextClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        com.blankj.utilcode.util.ActivityUtils.finishToActivity(BleGuideActivity::class.java, true)
    }
}
