/*
 * Relays the community list and the current community from a repository to UI observers through
 * mediator LiveData. The repository is resolved once from the service locator, and the init block
 * wires each mediator to its repository source, so observers get updates without querying the
 * repository.
 */
package com.nortevik.arizesetup.apartment.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.apartment.community.CommunityRepository
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.apartment.Community
import com.nortevik.network.cloud.apartment.GetCommunitiesResponse

class CommunityMainViewModel : BaseViewModel() {
    /**
     * Looked up at construction, so communityApi and both relays share this one instance.
     */
    private val repository: CommunityRepository =
        ServiceLocator.fromAppDependencies(AppDependencies.appContext).get(CommunityRepository::class.java)
    /**
     * Where MainActivity loads the communities from: the shared repository.
     */
    val communityApi: CommunityRepository
        get() = repository

    /**
     * Each mediator forwards its source's values only while it has an active observer.
     */
    val communities = MediatorLiveData<GetCommunitiesResponse>()
    val community = MediatorLiveData<Community>()

    init {
        communities.addSource(
            repository.communitiesLiveData,
            communities::setValue
        )

        community.addSource(
            repository.currentCommunityLiveData,
            community::setValue
        )
    }
}
