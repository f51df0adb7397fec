/*
 * Drives the Wi-Fi setup screens: it asks the config client for nearby networks, sorts them, and
 * pre-selects the network cached by the last successful setup. It also turns typed name and
 * password into a submit flag and ends setup on either a success or a failure path. The LiveData
 * fields are the state the screens share. The "wifi_config" cache is written only by
 * saveConfigAndConnect and read once, when the view model is built, into savedWifi. Every path
 * that ends setup goes through disconnect, which drops the client connection and all running
 * subscriptions.
 */
package com.nortevik.arizesetup.netconfig.config

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nortevik.arize.netconfig.model.GetWifiListRequest
import com.nortevik.arize.netconfig.model.WiFiInfo
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.wificonfig.WiFi
import com.nortevik.wificonfig.model.WiFiAuth
import app.core.util.or
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import app.mvvm.observer.SingleLiveEvent
import netconfig.log.NetConfigLogRepository
import netconfig.viewmodel.RssiComparator
import ble.device.setup.BleConnectState
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator
import app.netconfig.NetConfigManager
import app.netconfig.client.NetConfigClient
import app.base.util.AppUtils
import ble.core.BluetoothHelper
import com.etekcityble.sanner.EtekBluetoothDevice as ScannedBleDevice
import app.tools.common.util.AppLogger
import app.utils.CacheHelper

class NetConfigViewModel : BaseViewModel() {
  var client: NetConfigClient = NetConfigManager.getNetConfigClient()
  val connectService  = ServiceLocator.instance(AppDependencies.getComponent()).get(NetConfigLogRepository::class.java)
  var disposables = CompositeDisposable()
  var wifiListSubscription: Disposable? = null

  var connectSubscription: Disposable? = null
  var progressLimit = 90

  val wifiListLiveData = MutableLiveData<List<WiFi>>()
  val loadingLiveData = MutableLiveData(false)
  val selectedWifiLiveData = MutableLiveData<WiFi>()
  /**
   * Read once at construction, so a save made later in the same view model is not seen here. A
   * null or empty cached ssid gives null, and the signal strength is fixed at -60.
   */
  val savedWifi: WiFi? = run {
    val cache = CacheHelper.open("wifi_config")
    val ssid = cache.getString("ssid", "")

    if (ssid.isNullOrEmpty()) {
      null
    } else {
      WiFi(
        ssid,
        cache.getString("password", ""),
        cache.getInt("chan"),
        -60,
        cache.getInt("auth")
      )
    }
  }
  var manualSsid = true

  /** [manualSsid] under the name the password and connecting screens use: the network name was typed by hand. */
  var manualInputSsid: Boolean
    get() = manualSsid
    set(value) {
      manualSsid = value
    }

  val ssidLiveData = MutableLiveData<String>()
  val passwordLiveData = MutableLiveData<String>()
  val authLiveData = MutableLiveData<WiFiAuth>()
  val channelLiveData = MutableLiveData<Int>()

  var progressStep = 1
  var progressPercent = 0
  var lastPassword = ""
  var currentAuth = WiFiAuth.AUTH_WPA2_PSK

  val ignorePasswordCheck = MutableLiveData(false)
  val isPasswordShown = MutableLiveData(false)
  val canSubmit = MediatorLiveData<Boolean>()

  val progressLiveData = MutableLiveData("0%")

  val stepLiveData = SingleLiveEvent<Int>()

  /**
   * canSubmit is recomputed only when the name or the password changes, so toggling
   * ignorePasswordCheck alone does not update it until one of those two fields is set again.
   */
  init {
    canSubmit.addSource(ssidLiveData, SsidObserver(canSubmit, this))
    canSubmit.addSource(passwordLiveData, PasswordObserver(canSubmit, this))
  }

  /** Keeps a subscription of the config screens until the next [clearSubscriptions]. */
  @JvmName("addConfigDisposable")
  fun Disposable.addDisposable() {
    disposables.add(this)
  }

  fun clearSubscriptions() {
    wifiListSubscription?.dispose()
    connectSubscription?.dispose()
    // A disposed CompositeDisposable disposes anything added to it afterwards, so a fresh one is
    // created to let later addDisposable calls keep working.
    disposables.dispose()
    disposables = CompositeDisposable()
  }

  /**
   * Setup types other than 2 pass at once. For type 2 the params are cast to the scanned device,
   * and the user is shown message 1 when Bluetooth is off or message 2 when the device is not
   * connected.
   */
  fun checkBleConnection(): Boolean {
    val configParams = client.configParams
    // Only BLE configuration (type 2) needs a live connection
    if (configParams.type != 2) return true

    val device = (configParams.params as ScannedBleDevice).device
    val macAddress = device.address
    val bleConnectedState = getConnectState(macAddress)
    AppLogger.log("checkConnectState bleConnectedState = $bleConnectedState")
    return when (bleConnectedState) {
      BleConnectState.BLE_NOT_ENABLE -> {
        showMessage(1)
        false
      }
      BleConnectState.STATE_DISCONNECTED -> {
        showMessage(2)
        false
      }
      BleConnectState.STATE_CONNECTED -> true
    }
  }

  /**
   * Returns BLE_NOT_ENABLE when there is no adapter or it is switched off. Otherwise the device is
   * looked up by its MAC in upper case, because BluetoothAdapter.getRemoteDevice rejects
   * lower-case hex addresses.
   */
  fun getConnectState(bleMac: String): BleConnectState {
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
      return BleConnectState.BLE_NOT_ENABLE
    }

    val bluetoothHelper = BluetoothHelper.instance
    val adapter = BluetoothAdapter.getDefaultAdapter()
    if (adapter != null && bluetoothHelper.isConnected(adapter.getRemoteDevice(bleMac.toUpperCase()))) {
      return BleConnectState.STATE_CONNECTED
    }
    return BleConnectState.STATE_DISCONNECTED
  }

  fun fetchWifiList(connectUseMobile: Boolean) {
    AppLogger.log("getWifiList")
    // When the Bluetooth check fails, the method returns before the loading flag is set, so no
    // spinner is left showing.
    if (!checkBleConnection()) return

    loadingLiveData.setValue(true)

    // Any earlier request is dropped so that only the newest list reaches the screen.
    wifiListSubscription?.dispose()
    val obs = client.getWifiList(GetWifiListRequest(1, if (connectUseMobile) 1 else 0))
    // The list is sorted by RssiComparator on the io thread, before it is turned into WiFi objects
    // on the main thread.
    wifiListSubscription = obs.map(WiFiListSorter)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ wifiList ->
        AppLogger.log("getWifiList success list = ${wifiList.map { it.ssid }}")
        val wifis = wifiList.map { WiFi(it.ssid, it.pwd, it.chan, it.rssi, it.auth) }
        val savedWifi = savedWifi

        // Example: saved "Home", scanned [Home, Office]. The list then shows only Office, and the
        // selected network is Home carrying the cached password. If Home was not scanned, the
        // selected network is set to null.
        if (savedWifi != null) {
          wifiListLiveData.setValue(wifis.filter { it.ssid != savedWifi.ssid }) // Don't show saved wifi
          selectedWifiLiveData.value = wifis.find { it.ssid == savedWifi.ssid }?.copy(pwd = savedWifi.pwd)
        } else {
          wifiListLiveData.value = wifis
        }

        loadingLiveData.setValue(false)

        wifiListSubscription?.dispose()
      }, { throwable ->
        AppLogger.error("getWifiList error!!")
        loadingLiveData.setValue(false)
        handleError(throwable)
        wifiListSubscription?.dispose()
      })
  }

  /**
   * Setting the name and the password here triggers both canSubmit observers. currentAuth and
   * lastPassword keep plain copies outside LiveData.
   */
  fun fillFromWifi(wifi: WiFi) {
    ssidLiveData.value = wifi.ssid
    channelLiveData.value = wifi.chan
    authLiveData.value = WiFiAuth.fromAuth(wifi.auth)
    currentAuth = WiFiAuth.fromAuth(wifi.auth)
    passwordLiveData.value = wifi.pwd
    lastPassword = wifi.pwd
  }

  fun disconnect() {
    client.disconnect()
    clearSubscriptions()
  }

  private class SsidObserver constructor(private val canSubmit: MediatorLiveData<Boolean>, private val model: NetConfigViewModel) : Observer<String> {
    override fun onChanged(t: String?) {
      // Both observers compute the same rule: a valid SSID, and either the password check is
      // ignored or the password is valid.
      canSubmit.setValue(AppUtils.isValidSsid(t) && model.isSubmitEnabled())
    }
  }

  private class PasswordObserver constructor(private val canSubmit: MediatorLiveData<Boolean>, private val model: NetConfigViewModel) : Observer<String> {
    override fun onChanged(t: String?) {
      canSubmit.setValue(model.isSubmitEnabled() && AppUtils.isValidSsid(model.ssidLiveData.value))
    }
  }

  private fun isSubmitEnabled(): Boolean {
    return ignorePasswordCheck.value.or(false) || AppUtils.isValidPassword(passwordLiveData.value)
  }

  fun cancelConfig() {
    disconnect()
  }

  /**
   * Success path: the connection is closed first, then the log is marked successful and uploaded.
   * The form values are cached, with WPA2-PSK and channel 6 used when unset, for the next view
   * model to read as savedWifi. Progress jumps to 100% and the screen moves to step 2.
   */
  fun saveConfigAndConnect() {
    disconnect()
    connectService.configLog.configSuccess = true
    connectService.configLog.endTime = AppUtils.now()
    connectService.uploadConfigLog()
    val cache = CacheHelper.open("wifi_config")
    cache.putString("ssid", ssidLiveData.value.or(""))
    cache.putString("password", passwordLiveData.value.or(""))
    cache.putInt("auth", authLiveData.value.or(WiFiAuth.AUTH_WPA2_PSK).auth)
    cache.putInt("chan", channelLiveData.value.or(6))
    progressPercent = 100
    progressLiveData.setValue("$progressPercent%")

    stepLiveData.setValue(2)
  }

  /**
   * Failure path: same teardown and log upload as success, but nothing is cached and the screen
   * moves to step 3.
   */
  fun disconnectAndReset() {
    disconnect()
    connectService.configLog.configSuccess = false
    connectService.configLog.endTime = AppUtils.now()
    connectService.uploadConfigLog()
    stepLiveData.setValue(3)
  }


  /**
   * Static-style entry points that only forward to the given instance.
   */
  companion object {
    /** A failed send: logged, then shown like any other error. */
    fun reportError(viewModel: NetConfigViewModel, e: Throwable) {
      AppLogger.error("sendWifiConfig error = $e")
      viewModel.handleError(e)
    }

    fun disconnectAndReset(viewModel: NetConfigViewModel) = viewModel.disconnectAndReset()

    fun saveConfigAndConnect(viewModel: NetConfigViewModel) = viewModel.saveConfigAndConnect()

    fun cancelConfig(viewModel: NetConfigViewModel) = viewModel.cancelConfig()
  }

  /**
   * The order comes entirely from RssiComparator, and the input list is left unchanged because
   * sortedWith returns a new list.
   */
  private object WiFiListSorter : Function<List<WiFiInfo>, List<WiFiInfo>> {
    override fun apply(wifis: List<WiFiInfo>): List<WiFiInfo> = wifis.sortedWith(RssiComparator())
  }
}
