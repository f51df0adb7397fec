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

class UnitViewModel : BaseViewModel() {
    private val request: ThermostatState =
        ServiceLocator.fromAppDependencies(AppDependencies.appContext).get(ThermostatState::class.java)
    private var apartmentRepository: CommunityRepository =
        ServiceLocator.fromAppDependencies(AppDependencies.appContext).get(CommunityRepository::class.java)
    var pageNumber = 0
    var totalCount = 0
    var deviceId: String? = ""
    var deviceModel: String? = ""
    val deleteSuccess = SingleLiveEvent<Boolean>()
    val unitIndexPage = SingleLiveEvent<GetUnitIndexPageResponse>()
    var deviceInfo: DeviceInfo? = null
    val signalInfo = SingleLiveEvent<NetworkInfo>()
    val signalInfoEvent = MutableLiveData<NetworkInfo>()
    val signalError = MutableLiveData<Boolean>()
    val api: WiFiConfigApi by lazy { WiFiConfigApi(AppDependencies.apiClient) }

    val thermostatApi: ThermostatApi by lazy { ThermostatApi(AppDependencies.apiClient) }

    fun checkSignal(snCode: String) {
        showLoading()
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

    fun deleteDevice2(deviceId: String, deviceModel: String) {
        showLoading()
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

    fun loadUnitIndexPage(pageSize: Int) {
        val disposable = ApartmentApiV2(AppDependencies
                .apiClient)
                .getUnitIndexPage(pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    unitIndexPage.value = it
                }, {
                    handleError(it)
                }, {

                })
        addDisposable(disposable)
    }

    var unitId: String = ""
    val deviceInfoData = MediatorLiveData<DeviceInfo>()
    private val unitRepository = ServiceLocator.fromAppDependencies(AppDependencies.appContext)
            .get(CommunityRepository::class.java)

    fun updateDeviceInfo(data: DeviceInfo?) {
        deviceInfoData.value = data
    }

    fun setUnitParams(
            unit: String,
            deviceId: String,
            hubId: String,
            addressNum: Int,
            deviceModel: String
    ) {
        request.apply {
            status = unit
            serial = deviceId
            token = hubId
            index = addressNum
            label = deviceModel
        }
    }
}
