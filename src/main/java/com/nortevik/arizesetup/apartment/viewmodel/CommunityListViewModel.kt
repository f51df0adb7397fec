package com.nortevik.arizesetup.apartment.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MediatorLiveData
import app.apartment.community.CommunityRepository
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator
import app.utils.CacheHelper
import com.blankj.utilcode.util.GsonUtils
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.apartment.Community
import com.nortevik.network.cloud.apartment.GetCommunitiesResponse

class CommunityListViewModel : BaseViewModel() {
    private val repository: CommunityRepository =
        ServiceLocator.fromAppDependencies(AppDependencies.appContext).get(CommunityRepository::class.java)
    val communities = MediatorLiveData<GetCommunitiesResponse>()
    val community = MediatorLiveData<Community>()

    val noResults = ObservableField<Boolean>()

    init {
        noResults.set(false)
        // The repository's values reach these fields only while the fields have an active
        // observer, as with any MediatorLiveData source; each value is forwarded unchanged.
        communities.addSource(
            repository.communitiesLiveData,
            communities::setValue
        )

        community.addSource(
            repository.currentCommunityLiveData,
            community::setValue
        )
    }

    /**
     * Makes [community] the current community: kept in the cache SP "currentCommunity" for the next start and
     * set on the shared repository, so MainActivity's title and both unit lists follow it.
     */
    fun setCommunity(community: Community) {
        CacheHelper.getCache("currentCommunity").putString("currentCommunity", GsonUtils.toJson(community))
        // setValue must run on the main thread, so setCommunity must be called from it; the cache
        // is written first, so the choice is kept even if an observer throws.
        repository.currentCommunityLiveData.value = community
    }
}
