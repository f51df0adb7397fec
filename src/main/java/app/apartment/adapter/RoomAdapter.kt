/*
 * Binds each room to a card showing its binding count, device count and name, with a nested
 * three-column grid of its devices. Every bind builds a new sub-adapter for the inner grid. Taps
 * on a device are sent back through this adapter's listener together with the room's location id.
 */
package app.apartment.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.apartment.DeviceInfo
import com.nortevik.network.cloud.apartment.Room
import com.chad.library.adapter.base.BaseQuickAdapter

class RoomAdapter(layoutResId: Int) : BaseQuickAdapter<Room, BaseViewHolder>(layoutResId) {
  /**
   * Must be set before any device is tapped, because the item click handler reads it and an unset
   * lateinit property throws.
   */
  lateinit var listener: RoomDeviceClickListener

  override fun convert(holder: BaseViewHolder, item: Room) {
    holder.getView<TextView>(R.id.tv_room_sub_binding).text = item.bindingDeviceCount.toString()
    holder.getView<TextView>(R.id.tv_room_sub_device).text = item.deviceCount.toString()
    holder.getView<TextView>(R.id.tv_room).text = item.locationName + ' '

    val subAdapter = RoomSubDeviceAdapter(R.layout.item_unit_device_layout)
    holder.getView<RecyclerView>(R.id.rv_sub).adapter = subAdapter
    // A new adapter and grid layout manager are set on every bind, so a recycled card never shows
    // another room's devices.
    holder.getView<RecyclerView>(R.id.rv_sub).layoutManager = GridLayoutManager(context, 3)
    subAdapter.setList(item.deviceInfoList)
    subAdapter.setOnItemClickListener(RoomDeviceItemClickListener(this, holder, item))
  }

  interface RoomDeviceClickListener {
    fun onDeviceClick(locationId: Int, deviceInfo: DeviceInfo, view: View)
  }
}
