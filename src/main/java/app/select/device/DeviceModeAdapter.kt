/*
 * Shows selectable device modes, each with a name and an image, and highlights the one last
 * clicked. Each bound row gets its own DeviceModeItemClickListener, which rewrites the selected
 * flags across the list, redraws it and then notifies the listener field. convert only copies
 * those flags into view state.
 */
package app.select.device

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortevik.arizesetup.R

class DeviceModeAdapter : BaseQuickAdapter<DeviceModeAdapter.ConfigDeviceInfo, BaseViewHolder>(
    R.layout.item_select_device_mode
) {
    /**
     * This is optional; when it is null, clicks still update the selection but nothing is
     * notified.
     */
    var listener: ModeSelectListener? = null
    override fun convert(holder: BaseViewHolder, item: ConfigDeviceInfo) {
        holder.getView<TextView>(R.id.iv_mode_name).text = item.modelDisplay
        // Because deviceImg is an Int, Glide loads it as a drawable resource id.
        Glide.with(context).load(item.deviceImg)
            .into(holder.getView<ImageView>(R.id.iv_mode))
        holder.getView<ConstraintLayout>(R.id.cl_mode)
            .setOnClickListener(DeviceModeItemClickListener(this, item))
        // Both the row and its name text follow item.selected, so a recycled row gets the right
        // highlight each time it is bound again.
        holder.getView<ConstraintLayout>(R.id.cl_mode).isSelected = item.selected
        holder.getView<AppCompatTextView>(R.id.iv_mode_name).isSelected =
            item.selected
    }

    fun interface ModeSelectListener {
        /**
         * Called when a device mode item is clicked.
         */
        fun onModeSelected(position: Int, info: ConfigDeviceInfo, view: View)
    }

    /**
     * selected is the only var, and the click listener changes it in place on the items held in
     * the adapter's data.
     */
    data class ConfigDeviceInfo constructor(
        val deviceModel: String,
        val deviceName: String? = null,
        val deviceImg: Int,
        val deviceType: String? = null,
        val modelDisplay: String? = null,
        var selected: Boolean = false
    )
}
