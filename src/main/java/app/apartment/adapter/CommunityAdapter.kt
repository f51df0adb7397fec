package app.apartment.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.apartment.Community
import d.a.a.a.a.a.d_2
import d.a.a.a.a.b

class CommunityAdapter(layoutResId: Int) : b<Community, BaseViewHolder>(layoutResId), d_2 {
  override fun s(holder: BaseViewHolder, item: Community) {
    holder.getView<TextView>(R.id.tv_community_name).text = item.name
    holder.getView<TextView>(R.id.tv_community_address).text = item.address
  }

}
