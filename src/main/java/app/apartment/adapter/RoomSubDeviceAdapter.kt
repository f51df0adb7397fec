/*
 * Binds a device to a grid cell showing its type label and oval image, and enables the label only
 * when the device counts as connected.
 */
package app.apartment.adapter

import android.widget.ImageView
import android.widget.TextView
import app.image.loader.ImageLoader
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.apartment.DeviceInfo
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter

class RoomSubDeviceAdapter(layoutResId: Int) : BaseQuickAdapter<DeviceInfo, BaseViewHolder>(layoutResId),
  LoadMoreModule {
  override fun convert(holder: BaseViewHolder, item: DeviceInfo) {
    // A connectStatus of 0 disables the name view, while any other value, for example 1, enables
    // it; this lets the layout style the two states differently.
    holder.setEnabled(R.id.tv_sub_device_name, item.connectStatus != 0)
    holder.getView<TextView>(R.id.tv_sub_device_name).text = item.typeDisplay
    ImageLoader.loadOvalImage(context, item.deviceImg, holder.getView<ImageView>(R.id.iv_image))
  }
}
