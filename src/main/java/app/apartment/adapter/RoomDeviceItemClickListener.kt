package app.apartment.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortevik.network.cloud.apartment.Room

class RoomDeviceItemClickListener(val roomAdapter: RoomAdapter, holder: BaseViewHolder, val room: Room) :
  d.a.a.a.a.d.b {
  override fun a(adapter: d.a.a.a.a.b<*, *>, view: View, position: Int) {
    roomAdapter.listener.onDeviceClick(room.locationId, room.deviceInfoList[position], view)
  }
}
