/*
 * Binds each community to a row showing its name and address; the LoadMoreModule interface turns
 * on the adapter's load-more paging for the list.
 */
package app.apartment.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.apartment.Community
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter

class CommunityAdapter(layoutResId: Int) : BaseQuickAdapter<Community, BaseViewHolder>(layoutResId), LoadMoreModule {
  override fun convert(holder: BaseViewHolder, item: Community) {
    holder.getView<TextView>(R.id.tv_community_name).text = item.name
    holder.getView<TextView>(R.id.tv_community_address).text = item.address
  }

}
