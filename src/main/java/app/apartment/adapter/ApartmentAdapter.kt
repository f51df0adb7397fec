/*
 * Binds each apartment to a list row showing its unit, room type and device count; LoadMoreModule
 * turns on the adapter's load-more paging.
 */
package app.apartment.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.apartment.Apartment
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter

class ApartmentAdapter(layoutResId: Int) : BaseQuickAdapter<Apartment, BaseViewHolder>(layoutResId),
  LoadMoreModule {
  override fun convert(holder: BaseViewHolder, item: Apartment) {
    holder.setText(R.id.tv_unit, item.unit)
    holder.setText(R.id.tv_roomType, item.roomType)
    // The count goes through a string template, so setText receives text rather than an Int, which
    // it would read as a string resource id.
    holder.setText(R.id.tv_deviceCount, "${item.deviceCount}")
  }
}
