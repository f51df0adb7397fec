/*
 * Backs a unit screen: it loads the unit's index page, checks hub and device signal, and deletes
 * devices. It also fetches BLE net-config links and thermostat details from the cloud APIs, and
 * writes the selected device into the shared ThermostatState. Most calls subscribe here, emit into
 * LiveData fields and hand their subscriptions to addDisposable. getBleUrl and
 * getThermostatDetailInfo instead return streams that do nothing until the caller subscribes.
 */
package com.nortevik.arizesetup.apartment.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.apartment.community.CommunityRepository
import app.mvvm.observer.SingleLiveEvent
import app.thermostat.state.ThermostatState
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.apartment.ApartmentApiV2
import com.nortevik.network.cloud.apartment.DeviceInfo
import com.nortevik.network.cloud.apartment.GetUnitIndexPageResponse
import com.nortevik.network.cloud.thermostat.ThermostatApi
import com.nortevik.network.cloud.wificonfig.NetworkInfo
import com.nortevik.network.cloud.wificonfig.WiFiConfigApi
import io.reactivex.android.schedulers.AndroidSchedulers
import app.apartment.viewmodel.callbacks.UnitCloseTask
import app.apartment.viewmodel.callbacks.UnitDismissTask
import app.apartment.viewmodel.callbacks.UnitErrorConsumer
import app.apartment.viewmodel.callbacks.UnitFailureConsumer
import app.apartment.viewmodel.callbacks.UnitNetworkInfoConsumer
import app.apartment.viewmodel.callbacks.UnitDetailDismissTask
import app.apartment.viewmodel.callbacks.UnitDetailErrorConsumer
import com.nortevik.network.cloud.thermostat.GetDeviceDetailResponse
import com.nortevik.network.cloud.wificonfig.GetNetConfigInfoResponse
import io.reactivex.Maybe
import io.reactivex.Observable

class UnitViewModel : BaseViewModel() {
    /**
     * Taken from the service locator rather than created here; setUnitParams writes the chosen
     * device into it.
     */
    val lockState: ThermostatState =
        ServiceLocator.fromAppDependencies(AppDependencies.appContext).get(ThermostatState::class.java)
    private var apartmentRepository: CommunityRepository =
        ServiceLocator.fromAppDependencies(AppDependencies.appContext).get(CommunityRepository::class.java)
    var apartmentId = 0
    var deviceCount = 0
    var unitName: String = ""
    var roomType: String? = ""
    val deleteSuccess = SingleLiveEvent<Boolean>()
    val unitIndexPage = SingleLiveEvent<GetUnitIndexPageResponse>()
    var deviceInfo: DeviceInfo? = null
    val signalInfo = SingleLiveEvent<NetworkInfo>()
    /**
     * Filled by checkSignal, while signalError below is set to true when that call fails; neither
     * is reset here, so both keep their last value.
     */
    val signalInfoEvent = MutableLiveData<NetworkInfo>()
    val signalError = MutableLiveData<Boolean>()
    /**
     * Created on first use and then reused by checkSignal, getNetworkInfo and getBleUrl.
     */
    val api: WiFiConfigApi by lazy { WiFiConfigApi(AppDependencies.apiClient) }

    val thermostatApi: ThermostatApi by lazy { ThermostatApi(AppDependencies.apiClient) }

    fun checkSignal(snCode: String) {
        showLoading()
        // doFinally dismisses the dialog after either outcome, and also when the subscription is
        // disposed first.
        val disposable = api.checkDeviceSignal(snCode)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { dismissDialog() }
                .subscribe({
                    signalInfoEvent.value = it
                }, {
                    signalError.value = true
                })
        addDisposable(disposable)
    }

    fun deleteDevice(deviceId: String, deviceModel: String) {
        showLoading()
        // No observeOn or doFinally here: the dialog is dismissed in each callback, before
        // deleteSuccess is set or the error goes to handleError.
        val disposable = apartmentRepository.deleteDevice(deviceId, deviceModel)
                .subscribe({
                    dismissDialog()
                    deleteSuccess.value = true
                }, {
                    dismissDialog()
                    handleError(it)
                })
        addDisposable(disposable)
    }

    /**
     * Deletes a device the installer confirmed (the hub after typing DELETE, other devices after a confirm).
     */
    fun deleteConfirmedDevice(deviceId: String, deviceModel: String) {
        deleteDevice(deviceId, deviceModel)
    }

    /**
     * Reads the network status of an online hub; [signalInfo] gets it, a cloud error goes to handleUiEvent.
     */
    fun getNetworkInfo(snCode: String) {
        showLoading()
        val disposable = api.getHubNetworkStatus(snCode)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(UnitCloseTask(this))
                .subscribe(UnitNetworkInfoConsumer(this), UnitErrorConsumer(this))
        addDisposable(disposable)
    }

    /**
     * The BLE net-config link of a thermostat model, on the main thread with the loading dialog shown meanwhile;
     * on a cloud error the error is shown and nothing is emitted.
     */
    fun getBleUrl(deviceModel: String): Maybe<GetNetConfigInfoResponse> {
        // Because showLoading sits in doOnSubscribe, nothing is requested until the caller
        // subscribes. doOnError runs before onErrorComplete, so the failure is reported once and
        // the caller then sees only completion, never an error.
        return api.getNetConfigInfo(deviceModel)
                .toMaybe()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally(UnitDismissTask(this))
                .doOnError(UnitFailureConsumer(this))
                .onErrorComplete()
    }

    /**
     * The detail status of an online thermostat, on the main thread with the loading dialog shown meanwhile;
     * on a cloud error the error is shown and nothing is emitted.
     */
    fun getThermostatDetailInfo(deviceId: String, deviceModel: String): Observable<GetDeviceDetailResponse> {
        // Same shape as getBleUrl: onErrorResumeNext with an empty Observable turns a failure into
        // plain completion after UnitDetailErrorConsumer has seen it.
        return thermostatApi.getThermostatDetailInfo(deviceId, deviceModel)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally(UnitDetailDismissTask(this))
                .doOnError(UnitDetailErrorConsumer(this))
                .onErrorResumeNext(Observable.empty())
    }

    /** The unit this screen shows (its apartment id). */
    val currentUnit: Int
        get() = apartmentId

    /**
     * Reloads the unit's index page; the screen calls it every 15 s.
     */
    fun refreshUnit(unitId: Int) {
        loadUnitIndexPage(unitId)
    }

    /**
     * The parameter shadows the field apartmentId, which this call leaves unchanged. A new
     * ApartmentApiV2 is built on each call and no loading dialog is shown. The completion handler
     * is empty, so only a value or an error has an effect.
     */
    fun loadUnitIndexPage(apartmentId: Int) {
        val disposable = ApartmentApiV2(AppDependencies
                .apiClient)
                .getUnitIndexPage(apartmentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    unitIndexPage.value = it
                }, {
                    handleError(it)
                }, {

                })
        addDisposable(disposable)
    }

    /**
     * Kept as text, apart from the numeric apartmentId.
     */
    var unitId: String = ""
    val deviceInfoData = MediatorLiveData<DeviceInfo>()
    val unitRepository = ServiceLocator.fromAppDependencies(AppDependencies.appContext)
            .get(CommunityRepository::class.java)

    fun updateDeviceInfo(data: DeviceInfo?) {
        // Assigns through setValue, so it must run on the main thread; a null is passed on to
        // observers as it is.
        deviceInfoData.value = data
    }

    fun setUnitParams(
            unit: String,
            deviceId: String,
            hubId: String,
            addressNum: Int,
            deviceModel: String
    ) {
        // Inside apply the parameters shadow the state's properties, hence the this. prefixes;
        // addressNum has no matching name and is stored as locationId.
        lockState.apply {
            this.unit = unit
            this.deviceId = deviceId
            this.hubId = hubId
            locationId = addressNum
            this.deviceModel = deviceModel
        }
    }
}
