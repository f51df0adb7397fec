/*
 * Shows one selectable tile per device model, with a display name, an oval image and a click
 * handler. The name comes from a fixed mapping of model codes to labels, and any other code is
 * shown unchanged. Each row's selection state is read from its item, so the tile and its label
 * follow item.selected every time the row is bound.
 */
package app.apartment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.loader.ImageLoader
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.apartment.DeviceModeInfo
import com.chad.library.adapter.base.BaseQuickAdapter

class DeviceModeAdapter(layoutResId: Int) : BaseQuickAdapter<DeviceModeInfo, BaseViewHolder>(layoutResId) {
  /**
   * Declared nullable and starts as null; callers assign it to receive mode taps through
   * onModeClick.
   */
  var listener: ModeClickListener? = null

  override fun convert(holder: BaseViewHolder, item: DeviceModeInfo) {
    holder.getView<TextView>(R.id.iv_mode_name).text =
      when (val deviceModel: String = item.deviceModel) {
        "awd220" -> {
          "AWD220"
        }
        "motion_sensor_ds" -> {
          "AMS110"
        }
        "ams220" -> {
          "AMS220"
        }
        "entry_sensor_ds" -> {
          "AES110"
        }
        "aes220" -> {
          "AES220"
        }
        "asl120" -> {
          "Smart Lock - ASL120"
        }
        "smart_lock_ds" -> {
          "Smart Lock - YRD216"
        }
        "water_sensor_ds" -> {
          "AWD110"
        }
        else -> {
          // A model code not matched above is shown as its raw text.
          deviceModel
        }
      }
    ImageLoader.loadOvalImage(context, item.deviceImg, holder.getView<ImageView>(R.id.iv_mode))
    // A new listener is made on every bind, so it holds the current row's item rather than one
    // left from a recycled view.
    holder.getView<ConstraintLayout>(R.id.cl_mode).setOnClickListener(DeviceModeClickListener(this, item))
    // The container and the name view get the same selected flag, so their selected-state styling
    // stays in step.
    holder.getView<ConstraintLayout>(R.id.cl_mode).isSelected = item.selected
    holder.getView<AppCompatTextView>(R.id.iv_mode_name).isSelected = item.selected
  }

  interface ModeClickListener {
    fun onModeClick(position: Int, info: DeviceModeInfo, view: View)
  }
}
