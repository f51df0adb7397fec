package app.apartment.community

import androidx.lifecycle.MutableLiveData
import app.core.session.AppDependencies
import app.core.Session as SessionManager
import app.dependencies.base.BaseRepository
import app.utils.CacheHelper
import com.blankj.utilcode.util.GsonUtils
import com.nortevik.network.cloud.apartment.ApartmentApi
import com.nortevik.network.cloud.apartment.Community
import com.nortevik.network.cloud.apartment.GetApartmentsResponse
import com.nortevik.network.cloud.apartment.GetCommunitiesResponse
import com.nortevik.network.cloud.device.DeviceApi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

class CommunityRepository(session: SessionManager) : BaseRepository(session) {

    val communitiesLiveData = MutableLiveData<GetCommunitiesResponse>()

    val currentCommunityLiveData = MutableLiveData<Community>()

    /**
     * The API takes the page number before the page size, the reverse of this method's parameter
     * order.
     */
    fun fetchApartments(communityId: Int, filter: String, pageSize: Int, pageNo: Int): Observable<GetApartmentsResponse> {
        return ApartmentApi(AppDependencies.apiClient).getApartments(communityId, filter, pageNo, pageSize)
    }

    fun loadCommunities(): Observable<Boolean> {
        return ApartmentApi(AppDependencies.apiClient)
            .getCommunities()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(FunctionConsumer { t ->
                t?.also {
                    // Observed on the main thread, so the LiveData values can be set directly; the
                    // list is published before the current community is chosen.
                    communitiesLiveData.value = it
                    // Keep the cached community if it is still listed, otherwise fall back to the first one
                    var current =
                        GsonUtils.fromJson(CacheHelper.getCache("currentCommunity").getString("currentCommunity"), Community::class.java)
                    // Nothing cached: the first listed community becomes current and is cached.
                    // With an empty list the current value stays as it was.
                    if (current == null) {
                        it.communities.firstOrNull()?.also { first ->
                            val json = GsonUtils.toJson(first)
                            CacheHelper.getCache("currentCommunity").putString("currentCommunity", json)
                            currentCommunityLiveData.value = first
                        }
                    } else {
                        // Records whether the cached id is still listed. A match publishes the
                        // object from this response, and the cache is not rewritten.
                        var acted = false
                        it.communities.forEach { community ->
                            community.takeIf { current?.id == community.id }?.also {
                                currentCommunityLiveData.value = it
                                acted = true
                            }
                        }
                        // The cached community is gone, so the first one replaces it both in the
                        // cache and as the current value.
                        acted.takeUnless { it }?.also { _ ->
                            it.communities.firstOrNull()?.also { first ->
                                CacheHelper.getCache("currentCommunity").putString("currentCommunity", GsonUtils.toJson(first))
                                currentCommunityLiveData.value = first
                            }
                        }
                    }
                }
            })
            .map(CommunityResponseMapper)
    }

    /**
     * The account's communities (the same as [loadCommunities]).
     */
    fun getCommunities(): Observable<Boolean> = loadCommunities()

    /**
     * Deletes a device from the cloud; the result comes on the main thread.
     */
    fun deleteDevice(deviceId: String, deviceModel: String): Completable {
        return DeviceApi(AppDependencies.apiClient).deleteDevice(deviceId, deviceModel)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Announces the current community again, so that the unit lists observing it load again (a device of a unit
     * was deleted, or added and tested, and its counts changed).
     */
    fun refresh() {
        // Setting the same value again notifies observers once more. Nothing happens when no
        // community is set.
        currentCommunityLiveData.value?.let { currentCommunityLiveData.value = it }
    }

    /** [refresh] under the name the add-device flow calls once a device was added and tested. */
    fun getHubStatus() = refresh()

    /**
     * Reads the cache entry that loadCommunities writes, without checking it against the server
     * list.
     */
    fun restoreCurrentCommunity() {
        currentCommunityLiveData.value =
            GsonUtils.fromJson(CacheHelper.getCache("currentCommunity").getString("currentCommunity"), Community::class.java)
    }

    override fun clear() {
    }

    /**
     * Drops the response, so loadCommunities emits true on each success. The data itself arrives
     * through the LiveData fields.
     */
    object CommunityResponseMapper: Function<GetCommunitiesResponse, Boolean> {
        override fun apply(response: GetCommunitiesResponse): Boolean {
            return true
        }
    }
}
