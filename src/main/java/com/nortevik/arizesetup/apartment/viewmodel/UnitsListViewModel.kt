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
import app.apartment.viewmodel.callbacks.UnitsListApartmentsConsumer
import app.apartment.viewmodel.callbacks.UnitsListBooleanConsumer
import app.apartment.viewmodel.callbacks.UnitsListErrorConsumer
import app.apartment.viewmodel.callbacks.UnitsListFailureConsumer

class UnitsListViewModel : BaseViewModel() {
    var communityId: Int = 0

    private val repository: CommunityRepository =
            ServiceLocator.fromAppDependencies(AppDependencies.appContext).get(CommunityRepository::class.java)
    /**
     * The default filter; filter reads and writes this same field.
     */
    var status: String = "installed"
    /**
     * The page size also decides the end of the list: a page shorter than this is the last one.
     */
    val pageSize: Int = 10
    var pageIndex = 1
    val totalCount = MediatorLiveData<Int>()

    val apartments = MediatorLiveData<ArrayList<Apartment>>()
    val nextPageApartments = MediatorLiveData<ArrayList<Apartment>>()
    val emptyResult = MediatorLiveData<Boolean>()
    val loadingMore = MediatorLiveData<Boolean>()

    val pageAdded = MediatorLiveData<Boolean>()
    val lastPageLoaded = MediatorLiveData<Boolean>()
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
        // clear(), unlike dispose(), cancels pending page and community loads but keeps the
        // container usable, so a late page from the previous filter or community cannot arrive
        // after the new first page.
        disposables.clear()
        val disposable = repository.fetchApartments(
                communityId,
                status,
                pageSize,
                pageIndex
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty first page only raises emptyResult; apartments keeps its previous
                    // value.
                    if (it.apartments.isEmpty()) {
                        emptyResult.value = true
                    } else if (it.apartments.size < pageSize) {
                        apartments.value = it.apartments as ArrayList<Apartment>
                        lastPageLoaded.value = true
                    } else {
                        apartments.value = it.apartments as ArrayList<Apartment>
                    }
                    // Advanced even on an empty page, so the next loadMore asks for page 2.
                    pageIndex += 1
                    totalCount.value = it.totalCount
                    // Set on both success and error so the pull-to-refresh spinner always stops.
                    loadFinished.value = true
                }, {
                    handleError(it)
                    loadFinished.value = true
                })
        disposables.add(disposable)
    }

    /**
     * Kept apart from addDisposable so refresh can cancel only these; it is created with the other
     * properties at construction, before any method can run.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /** The tab's filter, "installed" or "uninstalled" (the same value as [status]). */
    var filter: String
        get() = status
        set(value) {
            status = value
        }

    /** A page was added and more may follow (the same event as [pageAdded]). */
    val loadMoreComplete: MediatorLiveData<Boolean>
        get() = pageAdded

    /** The last page was reached (the same event as [lastPageLoaded]). */
    val loadMoreEnd: MediatorLiveData<Boolean>
        get() = lastPageLoaded

    /** A load ended: the pull-to-refresh spinner stops (the same event as [loadFinished]). */
    val stopRefresh: MediatorLiveData<Boolean>
        get() = loadFinished

    /** The first page of a refresh (the same value as [apartments]). */
    val refreshSuccess: MediatorLiveData<ArrayList<Apartment>>
        get() = apartments

    /** A further page (the same value as [nextPageApartments]). */
    val loadMoreSuccess: MediatorLiveData<ArrayList<Apartment>>
        get() = nextPageApartments

    /** The number of units of the community under this filter (the same value as [totalCount]). */
    val updateApartmentNumberEvent: MediatorLiveData<Int>
        get() = totalCount

    /** The community chosen in MainActivity (the same value as [selectedCommunity]). */
    val switchProperty: MediatorLiveData<Community>
        get() = selectedCommunity

    /** The community has no unit under this filter (the same event as [emptyResult]). */
    val getApartmentListFailure: MediatorLiveData<Boolean>
        get() = emptyResult

    /**
     * Loads the next page of units.
     */
    fun loadMore() {
        val disposable = repository.fetchApartments(
                communityId,
                status,
                pageSize,
                pageIndex
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(UnitsListApartmentsConsumer(this), UnitsListFailureConsumer(this))
        disposables.add(disposable)
    }

    /**
     * Pull to refresh: reloads the units of the current community; when no community is known yet, the
     * communities are loaded first.
     */
    fun getApartmentListWhenNoInit() {
        // A communityId of 0 means no community is known yet.
        if (communityId != 0) {
            refresh()
            return
        }
        val disposable = repository.loadCommunities()
                .subscribe(UnitsListBooleanConsumer(this), UnitsListErrorConsumer(this))
        disposables.add(disposable)
    }
}
