package com.nortevik.network.cloud.apartment

import android.os.Parcel
import android.os.Parcelable

data class GetCommunitiesResponse(
    var communities: List<Community>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each community without a null marker
        parcel.writeInt(communities.size)
        for (community in communities) {
            community.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetCommunitiesResponse> = object : Parcelable.Creator<GetCommunitiesResponse> {
            override fun createFromParcel(parcel: Parcel): GetCommunitiesResponse {
                var count = parcel.readInt()
                val list = ArrayList<Community>(count)
                while (count != 0) {
                    list.add(Community.CREATOR.createFromParcel(parcel) as Community)
                    count--
                }
                return GetCommunitiesResponse(list)
            }

            override fun newArray(size: Int): Array<GetCommunitiesResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
