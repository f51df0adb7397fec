package com.nortevik.arizesetup.device.viewmodel

import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.device.DeviceApi
import com.nortevik.network.cloud.device.GetHubBindingStatusResponse
import com.nortevik.network.cloud.device.GetSubDeviceBindingStatusResponse
import com.nortevik.network.cloud.thermostat.GetDeviceBindingStatusResponse
import app.apartment.community.CommunityRepository
import app.device.api.SubDeviceRepository
import app.mvvm.observer.SingleLiveEvent
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import l.n.n_2

class DeviceConnectModel : BaseViewModel() {
  var hubRepository: CommunityRepository = ServiceLocator.of(AppDependencies.appContext).get(
      CommunityRepository::class.java)
  var deviceRepository: SubDeviceRepository = ServiceLocator.of(
      AppDependencies.appContext).get(SubDeviceRepository::class.java)
  lateinit var deviceId: String

  //Network device binding status
  val hubBindingStatus: n_2<GetHubBindingStatusResponse> = n_2()
  val subDeviceBindingStatus: n_2<GetSubDeviceBindingStatusResponse> = n_2()
  val thermostatBindingStatus: n_2<GetDeviceBindingStatusResponse> = n_2()
  val addedDeviceId = SingleLiveEvent<String>()
  val addLoading = n_2<Boolean>()

  init {

    deviceId = ""
  }

  fun addHub2(deviceTypeId: Int, snCode: String?, hubId: String?, deviceModel: String) {
    observeErrors()
    val disposable = DeviceApi(AppDependencies.apiClient).addHub(deviceTypeId, snCode, null,
        deviceModel).observeOn(AndroidSchedulers.mainThread()).subscribe({
      deviceId = it.deviceId
      addedDeviceId.k(it.deviceId)
    }, {
      dismissDialog()
      handleError(it)
    }, { dismissDialog() })
    addDisposable(disposable)
  }

  fun addSubDevice(deviceTypeId: Int, snCode: String, hubId: String, deviceModel: String) {
    observeErrors()
    val disposable = deviceRepository
        .addSubDevice2(deviceTypeId, snCode, hubId, deviceModel)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
      deviceId = it.deviceId
      addedDeviceId.k(it.deviceId)
    }, {
      dismissDialog()
      handleError(it)
    }, { dismissDialog() })
    addDisposable(disposable)
  }

  fun addThermostat(deviceTypeId: Int, snCode: String) {
    observeErrors()
    val disposable = deviceRepository
        .thermostatApi
        .addThermostat(deviceTypeId, snCode)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
      deviceId = it.deviceId
      addedDeviceId.k(it.deviceId)
    }, {
      dismissDialog()
      handleError(it)
    }, { dismissDialog() })
    addDisposable(disposable)
  }
}
