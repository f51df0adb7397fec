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
import d.f.a.a.f
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BleGuideViewModel : BaseViewModel() {

    val api: NetConfigLogRepository = RetrofitClient.getInstance(NetworkConfig.baseUrl).create(NetConfigLogRepository::class.java)
    val scanning = MutableLiveData<Boolean>(false)
    val loading = SingleLiveEvent<Boolean>()
    val connectedState = SingleLiveEvent<Boolean>()
    var disposable: Disposable? = null

    fun getClient(): NetConfigClient = NetConfigManager.getNetConfigClient()

    fun startScan(owner: LifecycleOwner) {
        f.a("startScanBleDevice")
        CryptoHolder.resetCiphers()
        val options = ScanOptions()
        options.name = null
        options.address = null
        options.timeoutMillis = 0L
        options.allowDuplicates = false
        BleManager.instance.scanner.setScanOptions(options)
        BleManager.instance.scanner.scanResult.observe(owner, scanObserver)
        disposeScanTimer()
        // Stops waiting for a device after 30 seconds
        disposable = Observable.w(30L, TimeUnit.SECONDS)
            .u(Schedulers.b)
            .q(AndroidSchedulers.mainThread())
            .subscribe(ScanTimeoutConsumer(this))
        BleManager.instance.startScan()
        scanning.k(true)
    }

    fun stopScan() {
        f.a("stopScanBleDevice")
        BleManager.instance.scanner.scanResult.j(scanObserver)
        BleManager.instance.stopScan()
    }

    fun disposeScanTimer() {
        disposable?.dispose()
    }

    fun onDeviceScanned(device: EtekBluetoothDevice) {
        val configModel = DeviceConfigModel.getDeviceConfigModelByDeviceModel(device.deviceModel)
        f.a("mac = " + device.device.address + "  deviceModel = " + device.deviceModel + " model: " + configModel + " client.configParams.deviceModel = " + getClient().configParams.deviceModel)
        if (getClient().configParams.deviceModel == configModel) {
            f.a("BleGuideViewModel", "scan ble device configCmd = " + device.configCmd + ", configVersion = " + device.configVersion + ", configStatus = " + device.configStatus + ", deviceModel = " + device.deviceModel)
            if (device.configStatus == 1) {
                stopScan()
                getClient().setDevice(device)
                val connectDisposable = getClient().connect()
                    .u(Schedulers.b)
                    .q(AndroidSchedulers.mainThread())
                    .subscribe(StartConfigConsumer(this), ConnectFailConsumer(this))
                addDisposable(connectDisposable)
            }
        }
    }

    val scanObserver = Observer<EtekBluetoothDevice> { device ->
        onDeviceScanned(device)
    }
}
