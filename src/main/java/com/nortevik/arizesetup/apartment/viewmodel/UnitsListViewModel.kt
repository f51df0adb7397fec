package com.nortevik.arizesetup.apartment.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.apartment.community.CommunityRepository
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.apartment.Apartment
import com.nortevik.network.cloud.apartment.Community
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList

class UnitsListViewModel : BaseViewModel() {
    var communityId: Int = 0

    private val repository: CommunityRepository =
            ServiceLocator.fromAppDependencies(AppDependencies.appContext).get(CommunityRepository::class.java)
    var status: String = "installed"
    private val pageSize: Int = 10
    private var pageIndex = 1
    val totalCount = MediatorLiveData<Int>()

    val apartments = MediatorLiveData<ArrayList<Apartment>>()
    val allApartments = MediatorLiveData<ArrayList<Apartment>>()
    val emptyResult = MediatorLiveData<Boolean>()
    val loadingMore = MediatorLiveData<Boolean>()

    val refreshing = MediatorLiveData<Boolean>()
    val hasMore = MediatorLiveData<Boolean>()
    val loadFinished = MediatorLiveData<Boolean>()

    private val communityRepository: CommunityRepository =
            ServiceLocator.fromAppDependencies(AppDependencies.appContext).get(CommunityRepository::class.java)
    val selectedCommunity = MediatorLiveData<Community>().apply {
        this.addSource(
                communityRepository.currentCommunityLiveData,
                this::setValue
        )
    }

    fun refresh() {
        pageIndex = 1
        disposables.clear()
        val disposable = repository.fetchApartments(
                communityId,
                status,
                pageSize,
                pageIndex
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.apartments.isEmpty()) {
                        emptyResult.value = true
                    } else if (it.apartments.size < pageSize) {
                        apartments.value = it.apartments as ArrayList<Apartment>
                        hasMore.value = true
                    } else {
                        apartments.value = it.apartments as ArrayList<Apartment>
                    }
                    pageIndex += 1
                    totalCount.value = it.totalCount
                    loadFinished.value = true
                }, {
                    handleError(it)
                    loadFinished.value = true
                })
        disposables.add(disposable)
    }

    private val disposables = CompositeDisposable()
}
