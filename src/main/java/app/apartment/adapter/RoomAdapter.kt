package app.apartment.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.apartment.DeviceInfo
import com.nortevik.network.cloud.apartment.Room
import d.a.a.a.a.b

class RoomAdapter(layoutResId: Int) : b<Room, BaseViewHolder>(layoutResId) {
  lateinit var listener: RoomDeviceClickListener

  override fun s(holder: BaseViewHolder, item: Room) {
    holder.getView<TextView>(R.id.tv_room_sub_binding).text = item.bindingDeviceCount.toString()
    holder.getView<TextView>(R.id.tv_room_sub_device).text = item.deviceCount.toString()
    holder.getView<TextView>(R.id.tv_room).text = item.locationName + ' '

    val subAdapter = RoomSubDeviceAdapter(R.layout.item_unit_device_layout)
    holder.getView<RecyclerView>(R.id.rv_sub).adapter = subAdapter
    holder.getView<RecyclerView>(R.id.rv_sub).layoutManager = GridLayoutManager(u(), 3)
    subAdapter.D(item.deviceInfoList)
    subAdapter.k = RoomDeviceItemClickListener(this, holder, item)
  }

  interface RoomDeviceClickListener {
    fun onDeviceClick(locationId: Int, deviceInfo: DeviceInfo, view: View)
  }
}
