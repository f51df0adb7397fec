/*
 * Registers a new hub, sub-device or thermostat with the cloud and starts a device's test mode,
 * each behind the base class's loading dialog. Each add call runs an Rx stream observed on the
 * main thread. On success it stores the returned id in deviceId and emits it through
 * addedDeviceId. On failure it closes the dialog and passes the error to handleError. Every
 * subscription goes to addDisposable so the base view model holds it, and testDevice hands its
 * outcome to callback objects built with this model.
 */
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
import androidx.lifecycle.MutableLiveData
import device.binding.ConnectStatusRunnable
import device.binding.DeviceStatusErrorCallback

class DeviceConnectModel : BaseViewModel() {
  /**
   * Both repositories come from the ServiceLocator of the app context when the model is built; as
   * vars they can be replaced before any add call.
   */
  var hubRepository: CommunityRepository = ServiceLocator.of(AppDependencies.appContext).get(
      CommunityRepository::class.java)
  var deviceRepository: SubDeviceRepository = ServiceLocator.of(
      AppDependencies.appContext).get(SubDeviceRepository::class.java)
  /**
   * Set to an empty string at creation, so reading it before any add succeeds gives "" instead of
   * throwing for an uninitialized lateinit.
   */
  lateinit var deviceId: String

  //Network device binding status
  val hubBindingStatus: MutableLiveData<GetHubBindingStatusResponse> = MutableLiveData()
  val subDeviceBindingStatus: MutableLiveData<GetSubDeviceBindingStatusResponse> = MutableLiveData()
  val thermostatBindingStatus: MutableLiveData<GetDeviceBindingStatusResponse> = MutableLiveData()
  /**
   * A SingleLiveEvent, so each added id is delivered to an observer once rather than replayed to a
   * page that observes again later.
   */
  val addedDeviceId = SingleLiveEvent<String>()
  val testStarted = SingleLiveEvent<Boolean>()

  init {

    deviceId = ""
  }

  fun addHub(deviceTypeId: Int, snCode: String?, hubId: String?, deviceModel: String) {
    showDialog()
    val disposable = DeviceApi(AppDependencies.apiClient).addHub(deviceTypeId, snCode, null,
        deviceModel).observeOn(AndroidSchedulers.mainThread()).subscribe({
      // The field is written before the event fires, so an observer of addedDeviceId that reads
      // deviceId already sees the new id.
      deviceId = it.deviceId
      addedDeviceId.value = it.deviceId
    }, {
      // The error path closes the dialog itself because an Rx stream never calls its completion
      // callback after an error.
      dismissDialog()
      handleError(it)
    }, { dismissDialog() })
    addDisposable(disposable)
  }

  fun addSubDevice(deviceTypeId: Int, snCode: String, hubId: String, deviceModel: String) {
    showDialog()
    val disposable = deviceRepository
        .addSubDevice(deviceTypeId, snCode, hubId, deviceModel)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
      deviceId = it.deviceId
      addedDeviceId.value = it.deviceId
    }, {
      dismissDialog()
      handleError(it)
    }, { dismissDialog() })
    addDisposable(disposable)
  }

  fun addThermostat(deviceTypeId: Int, snCode: String) {
    showDialog()
    // Thermostats are added through the repository's thermostatApi with only the type and serial
    // code, with no hub or model.
    val disposable = deviceRepository
        .thermostatApi
        .addThermostat(deviceTypeId, snCode)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
      deviceId = it.deviceId
      addedDeviceId.value = it.deviceId
    }, {
      dismissDialog()
      handleError(it)
    }, { dismissDialog() })
    addDisposable(disposable)
  }

  /**
   * Starts the test mode of an added device; [testStarted] turns true once the cloud has accepted it.
   */
  fun testDevice(deviceId: String) {
    showDialog()
    val disposable = DeviceApi(AppDependencies.apiClient).testDevice(deviceId)
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { dismissDialog() }
        .subscribe(ConnectStatusRunnable(this), DeviceStatusErrorCallback(this))
    addDisposable(disposable)
  }

  companion object {
    /** Reports a failed cloud call of [viewModel] to its page (the binding-status and test callbacks use it). */
    @JvmStatic
    fun handleError(viewModel: DeviceConnectModel, throwable: Throwable) {
      // JvmStatic makes this a static method of DeviceConnectModel for Java callers, and it
      // forwards to the model's own handleError.
      viewModel.handleError(throwable)
    }
  }
}
