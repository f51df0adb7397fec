/*
 * Runs the Bluetooth scan step of device set-up. startScan sets up the scanner, feeds its results
 * through scanObserver into onDeviceScanned and starts a 30-second timer whose consumer gets this
 * view model. onDeviceScanned keeps only devices whose config model equals the client's expected
 * model and whose configStatus is 1. The first such device stops the scan, is handed to the client
 * and is connected to, with the result going to StartConfigConsumer or ConnectFailConsumer. The
 * timer is kept in its own field, while connect subscriptions go to addDisposable.
 */
package com.nortevik.arizesetup.netconfig.guide

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.netconfig.NetConfigManager
import app.netconfig.client.NetConfigClient
import com.nortevik.arize.netconfig.model.DeviceConfigModel
import com.nortevik.arizesetup.base.BaseViewModel
import app.mvvm.observer.SingleLiveEvent
import netconfig.log.NetConfigLogRepository
import app.wifi.client.CryptoHolder
import com.nortevik.network.NetworkConfig
import app.core.session.locator.ServiceLocator as RetrofitClient
import com.etekcityble.manager.BleManager
import com.etekcityble.sanner.EtekBluetoothDevice
import com.etekcityble.sanner.ScanOptions
import com.blankj.utilcode.util.LogUtils
import app.ble.guide.ConnectFailConsumer
import app.ble.guide.ScanTimeoutConsumer
import app.ble.guide.StartConfigConsumer
import app.netconfig.client.NetConfigParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BleGuideViewModel : BaseViewModel() {

    val api: NetConfigLogRepository = RetrofitClient.getInstance(NetworkConfig.baseUrl).create(NetConfigLogRepository::class.java)
    val scanning = MutableLiveData<Boolean>(false)
    val scanTimedOut = SingleLiveEvent<Boolean>()
    val connectFailed = SingleLiveEvent<Boolean>()
    /**
     * Holds only the latest scan timer; startScan disposes the old one before replacing it.
     */
    var disposable: Disposable? = null

    /** [scanTimedOut] under the name the guide page observes: true once the scan timed out. */
    val scanTimedOutLiveData: SingleLiveEvent<Boolean>
        get() = scanTimedOut

    /** [connectFailed] under the name the guide page observes: true once connecting to the device failed. */
    val connectFailedLiveData: SingleLiveEvent<Boolean>
        get() = connectFailed

    /** [scanning] under the name the guide page writes. */
    val scanningLiveData: MutableLiveData<Boolean>
        get() = scanning

    /**
     * The client is looked up on each call, so every step uses whatever client NetConfigManager
     * holds at that moment.
     */
    fun getClient(): NetConfigClient = NetConfigManager.getNetConfigClient()

    /** The client's set-up parameters: [ConfigInfo.deviceInfo] holds the device id (its cid once connected) and the config id. */
    fun configParams(): ConfigInfo = ConfigInfo(getClient().configParams)

    class ConfigInfo(val deviceInfo: NetConfigParams)

    fun startScan(owner: LifecycleOwner) {
        LogUtils.d("startScanBleDevice")
        CryptoHolder.resetCiphers()
        val options = ScanOptions()
        options.name = null
        options.address = null
        options.timeoutMillis = 0L
        options.allowDuplicates = false
        BleManager.instance.scanner.setScanOptions(options)
        // Each startScan registers scanObserver again under the given owner; stopScan is what
        // unregisters it.
        BleManager.instance.scanner.scanResult.observe(owner, scanObserver)
        // Without this, a timer from an earlier scan could still report a timeout after a restart.
        disposeScanTimer()
        // Stops waiting for a device after 30 seconds
        disposable = Observable.timer(30L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ScanTimeoutConsumer<Long>(this))
        BleManager.instance.startScan()
        scanning.setValue(true)
    }

    /**
     * This does not cancel the timer, so a caller that doesn't want the timeout to fire must also
     * call disposeScanTimer.
     */
    fun stopScan() {
        LogUtils.d("stopScanBleDevice")
        BleManager.instance.scanner.scanResult.removeObserver(scanObserver)
        BleManager.instance.stopScan()
    }

    fun disposeScanTimer() {
        disposable?.dispose()
    }

    fun onDeviceScanned(device: EtekBluetoothDevice) {
        val configModel = DeviceConfigModel.getDeviceConfigModelByDeviceModel(device.deviceModel)
        LogUtils.d("mac = " + device.device.address + "  deviceModel = " + device.deviceModel + " model: " + configModel + " client.configParams.deviceModel = " + getClient().configParams.deviceModel)
        // A device whose model maps to the client's deviceModel passes; any other device is
        // ignored and the scan goes on.
        if (getClient().configParams.deviceModel == configModel) {
            LogUtils.d("BleGuideViewModel", "scan ble device configCmd = " + device.configCmd + ", configVersion = " + device.configVersion + ", configStatus = " + device.configStatus + ", deviceModel = " + device.deviceModel)
            // Devices reporting any other configStatus are only logged, and scanning continues.
            if (device.configStatus == 1) {
                // Removing the observer first keeps later results from starting a second connect.
                stopScan()
                getClient().setDevice(device)
                val connectDisposable = getClient().connect()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(StartConfigConsumer<Any>(this), ConnectFailConsumer<Throwable>(this))
                // Registered with the base class so it is released with the view model, unlike the
                // timer field.
                addDisposable(connectDisposable)
            }
        }
    }

    /**
     * removeObserver in stopScan needs this same instance; it is created when the view model is
     * constructed, before any method can run.
     */
    val scanObserver = Observer<EtekBluetoothDevice> { device ->
        onDeviceScanned(device)
    }
}
