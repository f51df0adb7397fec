/*
 * Shows one lock set-up step on a banner page: the picture and text views are found once, when the
 * holder is built, and updateUI copies a LockInstall's drawable and display text into them.
 */
package app.setup.core.device.lock.banner

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.setup.core.device.lock.banner.holder.Holder
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.device.LockInstall

/** A page of the lock set-up banners (layout item_lock): the step's picture and its text. */
class LockViewHolder(context: Context?, itemView: View) : Holder<LockInstall>(itemView) {

    /**
     * requireViewById throws if the page's view has no view with this id.
     */
    private val ivStep: ImageView = ViewCompat.requireViewById(itemView, R.id.iv_lock_step)
    private val tvStep: TextView = ViewCompat.requireViewById(itemView, R.id.tv_lock_step)

    override fun updateUI(data: LockInstall) {
        ivStep.setImageDrawable(data.img)
        tvStep.text = data.display
    }
}
