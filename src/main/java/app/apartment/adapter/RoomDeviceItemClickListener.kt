/*
 * Forwards a tap on a device in a room's grid to the room adapter's listener, passing the room's
 * location id and the device at the tapped position.
 */
package app.apartment.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortevik.network.cloud.apartment.Room

class RoomDeviceItemClickListener(val roomAdapter: RoomAdapter, holder: BaseViewHolder, val room: Room) :
  com.chad.library.adapter.base.listener.OnItemClickListener {
  override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
    // The position indexes room.deviceInfoList, which is the same list given to the sub-adapter.
    roomAdapter.listener.onDeviceClick(room.locationId, room.deviceInfoList[position], view)
  }
}
