/*
 * Holds a unit search's state: the community id and filter text as plain fields, and the total
 * count, matching apartments and no-results flag as LiveData; the repository is taken from the
 * service locator.
 */
package com.nortevik.arizesetup.apartment.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.apartment.community.CommunityRepository
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.apartment.Apartment
import java.util.ArrayList

class SearchViewModel : BaseViewModel() {

    private val repository: CommunityRepository =
        ServiceLocator.fromAppDependencies(AppDependencies.appContext).get(CommunityRepository::class.java)
    val totalCount = MediatorLiveData<Int>()
    var communityId: Int = 0
    var filter = ""
    val apartments = MediatorLiveData<ArrayList<Apartment>>()
    val noResults = MediatorLiveData<Boolean>()

}
