package app.apartment.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.apartment.Apartment
import d.a.a.a.a.a.d_2
import d.a.a.a.a.b

class ApartmentAdapter(layoutResId: Int) : b<Apartment, BaseViewHolder>(layoutResId),
  d_2 {
  override fun s(holder: BaseViewHolder, item: Apartment) {
    holder.setText(R.id.tv_unit, item.unit)
    holder.setText(R.id.tv_roomType, item.roomType)
    holder.setText(R.id.tv_deviceCount, "${item.deviceCount}")
  }
}
