package app.setup.core.device.lock.banner.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One page of a ConvenientBanner: its view, and how an item of the banner's data is shown in it. */
abstract class Holder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun updateUI(data: T)
}
