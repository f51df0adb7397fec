package app.apartment.adapter

import android.widget.ImageView
import android.widget.TextView
import app.image.loader.ImageLoader
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.apartment.DeviceInfo
import d.a.a.a.a.a.d_2
import d.a.a.a.a.b

class RoomSubDeviceAdapter(layoutResId: Int) : b<DeviceInfo, BaseViewHolder>(layoutResId),
  d_2 {
  override fun s(holder: BaseViewHolder, item: DeviceInfo) {
    holder.setEnabled(R.id.tv_sub_device_name, item.connectStatus != 0)
    holder.getView<TextView>(R.id.tv_sub_device_name).text = item.typeDisplay
    ImageLoader.loadOvalImage(u(), item.deviceImg, holder.getView<ImageView>(R.id.iv_image))
  }
}
