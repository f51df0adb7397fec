/*
 * Drives the view side of handing Wi-Fi credentials to a hub. startConfig must run first: it picks
 * the ConfigService that every later query and send goes through, and stamps a shared request id
 * on the config log record. queryWifiList and fillFromWifi fill the form's LiveData, and canSubmit
 * follows the SSID and password fields. sendConfig then pushes the form to the hub, and
 * observeConfigProgress follows its reports against a timeout. Every Rx subscription ends on the
 * main thread and is disposed by disposeSubscriptions, which stopConfig, cancelConfig and
 * onCleared share.
 */
package com.nortevik.arizesetup.networkconfig.viewmodel

import android.util.Log
import app.mvvm.observer.SingleLiveEvent
import app.image.loader.ConnectionStatus
import app.image.loader.SignalLevelMapper
import wifi.setup.viewmodel.RssiComparator
import wifi.setup.viewmodel.WifiConfigStage
import app.core.session.AppDependencies
import app.core.session.locator.ServiceLocator as ApiFactory
import app.base.network.wificonfig.CloudConfigService
import app.wificonfig.ConfigLogUploader
import app.wificonfig.ConfigService
import app.base.network.wificonfig.FallbackConfigService
import app.wificonfig.WiFiConfigClient
import app.base.util.AppUtils
import com.nortevik.arizesetup.MyApplication
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.wificonfig.NetworkInfo
import com.nortevik.network.cloud.wificonfig.WiFi
import com.nortevik.wificonfig.model.WiFiAuth
import com.blankj.utilcode.util.SPUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.util.or
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import com.nortevik.network.cloud.wificonfig.EmptyData
import wifi.setup.viewmodel.ConfigStateConsumer
import wifi.setup.viewmodel.ConfigTimeoutConsumer
import wifi.setup.viewmodel.ConnectStatusErrorConsumer
import wifi.setup.viewmodel.ObserveDisposeAction
import wifi.setup.viewmodel.ProgressCancelListener
import wifi.setup.viewmodel.ProgressIncrementConsumer
import wifi.setup.viewmodel.RetryConfigFunction
import wifi.setup.viewmodel.SendConfigErrorConsumer
import wifi.setup.viewmodel.SendConfigSuccessConsumer
import java.util.concurrent.TimeUnit
import java.util.Calendar
import java.util.LinkedList
import java.util.UUID

/**
 * Holds the form, the network-status texts and the set-up state for one set-up run, which
 * startConfig resets.
 */
class WiFiConfigViewModel : BaseViewModel() {
    /**
     * Starts at 90, but startConfig sets it to 80 for each run.
     */
    var progressLimit = 90
    var apartmentId = 0
    /**
     * Set by startConfig; it decides which delegate is built and whether signal details are shown.
     */
    private var cloud = false
    var directOnly = false
    var progressPercent = 0
    /**
     * Each network-info query replaces this and disposes it after its first report or error, so
     * one call yields at most one report.
     */
    var networkInfoSubscription: Disposable? = null
    private var wifiListSubscription: Disposable? = null
    var retrySubscription: Disposable? = null
    var progressStep = STEP_4g
    /**
     * Holds the password of the last network passed to fillFromWifi.
     */
    var lastPassword: String = ""
    var authType = WiFiAuth.AUTH_WPA2_PSK
    var retryEnabled = true
    var deviceId = ""
    var deviceModel = "hub_ds"
    /**
     * Replaced by a fresh instance after each dispose, because an RxJava CompositeDisposable that
     * is already disposed disposes anything added to it later.
     */
    var disposables: CompositeDisposable = CompositeDisposable()

    val wifiList: MutableLiveData<List<WiFi>> = MutableLiveData()
    val ssid: MutableLiveData<String> = MutableLiveData()
    val password: MutableLiveData<String> = MutableLiveData()
    val channelData: MutableLiveData<Int> = MutableLiveData()
    val authData: MutableLiveData<WiFiAuth> = MutableLiveData()
    val isPasswordShown = MutableLiveData(false)

    /// 是否加载中 -> 还是加载中
    val isLoading = MutableLiveData(false)

    val isOpenNetwork = MutableLiveData(false)

    /// 进行中的信息 -> 0%
    val progressText = MutableLiveData("0%")

    /**
     * Holds true only when the SSID is valid and the password is accepted; it is worked out again
     * each time ssid or password changes.
     */
    val canSubmit = MediatorLiveData<Boolean>()

    val deviceEvents =
        SingleLiveEvent<Pair<WifiConfigStage, WifiConfigStage>>()

    val selectedWifi = MutableLiveData<WiFi>()

    val tipText = MutableLiveData("")

    val logText = MutableLiveData("")

    val showSignal = MutableLiveData(false)

    val batteryText = MutableLiveData("")
    val networkText = MutableLiveData("")
    val signalTitle = MutableLiveData("")
    val isMobileNetwork = MutableLiveData(false)
    val rssiText = MutableLiveData("")
    val signalBars = MutableLiveData(ConnectionStatus.NOT_AVAILABLE)
    val sinrText = MutableLiveData("")

    val qualityLevel =
        MutableLiveData(ConnectionStatus.NOT_AVAILABLE)

    /**
     * Read once at construction from the "wifi_config" preferences; it stays null when no SSID is
     * stored, and otherwise gets a fixed RSSI of -60.
     */
    val currentWifi: WiFi?

    private lateinit var configDelegate: ConfigService
    var configTimedOut: Boolean = false
    /**
     * startConfig resets and fills this record; a failed Wi-Fi scan writes its message into
     * configError.
     */
    val configRecord: ConfigLogUploader =
        ApiFactory.create(AppDependencies.retrofit).get(ConfigLogUploader::class.java)
    /**
     * Every network report adds one time-stamped entry, and logText is rebuilt from all of them.
     */
    private val logs = LinkedList<String>()

    val deviceIdText = MutableLiveData("")
    val networkActive =
        MutableLiveData(ConnectionStatus.NOT_AVAILABLE)
    val signalStrong =
        MutableLiveData(ConnectionStatus.NOT_AVAILABLE)

    val navigationEvents = SingleLiveEvent<Boolean>()

    init {

        currentWifi = SPUtils.getInstance("wifi_config").let {
            val ssid = it.getString("ssid", "")
            if (ssid.isNullOrEmpty()) {
                return@let null
            }
            val password = it.getString("password", "")
            val chan = it.getInt("chan")
            val auth = it.getInt("auth")
            WiFi(ssid, password, chan, -60, auth)
        }
        canSubmit.addSource(ssid, object : Observer<String> {
            override fun onChanged(value: String?) {
                canSubmit.setValue(AppUtils.isValidSsid(value) && isPasswordAccepted())
            }
        })
        canSubmit.addSource(password, object : Observer<String> {
            override fun onChanged(value: String?) {
                canSubmit.setValue(isPasswordAccepted() && AppUtils.isValidSsid(ssid.getValue()))
            }
        })
    }

    companion object {
        const val STEP_4g = 1

        /** Seconds the hub has to report the end of the set-up. */
        const val CONFIG_TIMEOUT_SECONDS = 120L
    }

    // The password passes when the network is open or the entered password is valid.
    private fun isPasswordAccepted(): Boolean =
        isOpenNetwork.getValue().or(false) || AppUtils.isValidPassword(password.getValue())

    /**
     * Disposes the local subscriptions first, then subscribes to the delegate's disconnect so that
     * it runs, logging success or printing the error.
     */
    override fun onCleared() {
        super.onCleared()
        disposeSubscriptions()
        configDelegate.disconnect()
            .subscribe(DisconnectLogger, ErrorPrinter, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    /**
     * The safe calls let this run before any query has been made.
     */
    fun disposeSubscriptions() {
        wifiListSubscription?.dispose()
        networkInfoSubscription?.dispose()
        retrySubscription?.dispose()
        disposables?.dispose()
        disposables = CompositeDisposable()

    }

    /**
     * Resets the progress state and builds the delegate. cloud=true gives a CloudConfigService
     * alone. cloud=false with directOnly=true gives the local WiFiConfigClient alone. cloud=false
     * with directOnly=false wraps the client and a cloud service in a FallbackConfigService.
     */
    fun startConfig(
        cloud: Boolean,
        apMode: Boolean,
        deviceId: String,
        deviceModel: String,
        apartmentId: Int,
        directOnly: Boolean
    ) {
        this.cloud = cloud
        this.deviceId = deviceId
        this.deviceModel = deviceModel
        this.apartmentId = apartmentId
        this.directOnly = directOnly
        configTimedOut = false
        progressPercent = 0
        progressLimit = 80
        progressStep = STEP_4g
        deviceIdText.setValue(deviceId)
        showSignal.setValue(cloud)
        signalTitle.setValue(MyApplication.getInstance().getString(R.string.wifi_signal_title))
        val delegate: ConfigService
        // One id per run, shared by the delegate and the log record's configId, so that both can
        // be matched.
        val requestId = UUID.randomUUID().toString()
        delegate = if (cloud) {
            CloudConfigService(
                deviceId = deviceId,
                deviceModel = deviceModel,
                apartmentId = apartmentId,
                requestId = requestId
            )
        } else {
            val client = WiFiConfigClient(requestId)
            if (directOnly) {
                client
            } else {
                // chainning sender
                val cloud = CloudConfigService(
                    deviceId = deviceId,
                    deviceModel = deviceModel,
                    apartmentId = apartmentId,
                    requestId = requestId
                )
                FallbackConfigService(client, cloud)
            }
        }
        configDelegate = delegate
        tipText.setValue(
            if (!apMode) {
                MyApplication.getInstance().getString(R.string.wifi_tip_4g_config)
            } else {
                MyApplication.getInstance().getString(R.string.wifi_tip_ap_config)
            }
        )
        configRecord.reset()
        // The record's mode follows only the cloud flag, so direct and fallback runs are both
        // logged as "APN".
        configRecord.configMode = if (cloud) "CLOUD" else "APN"
        configRecord.phoneModel = AppUtils.phoneModel()
        configRecord.deviceMac = deviceId
        configRecord.apartmentId = apartmentId
        configRecord.configId = requestId
    }

    fun observeNetworkInfo() {
        networkInfoSubscription?.dispose()
        // Asks the delegate for the hub's network state and maps one report onto the status
        // LiveData on the main thread.
        networkInfoSubscription = configDelegate.queryDeviceInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<NetworkInfo> {
                override fun accept(info: NetworkInfo) {
                    info.let {
                        Log.d("APN", "Cache logs: $it")
                        showSignal.setValue(cloud)
                        batteryText.setValue("${it.battery}%")
                        networkText.setValue(SignalLevelMapper.networkLabel(it))
                        // A null or zero RSSI shows nothing. For example, -70 on "wifi" or
                        // "ZigBee" shows "-70 RSSI", while -70 on any other type shows "-70 RSRP".
                        rssiText.setValue(
                            if (it.networkRssi != null && it.networkRssi != 0) if (it.networkType == "wifi" || it.networkType == "ZigBee") "${it.networkRssi} RSSI" else "${it.networkRssi} RSRP" else ""
                        )
                        // Any non-empty networkAct counts as EXCELLENT, and null or empty counts
                        // as BAD.
                        networkActive.setValue(
                            if (it.networkAct.isNullOrEmpty()) ConnectionStatus.BAD else ConnectionStatus.EXCELLENT
                        )
                        // SINR is shown for every type except "wifi", and only when a quality
                        // value exists.
                        sinrText.setValue(
                            if (it.networkType != "wifi" && it.networkQuality != null) "${it.networkQuality} SINR" else ""
                        )
                        // True for a null type and for "ZigBee" as well, since only "wifi" counts
                        // as non-mobile.
                        isMobileNetwork.setValue(it.networkType != "wifi")

                        // A null type and any unknown type both get the LTE title.
                        signalTitle.setValue(
                            when (it.networkType) {
                                null -> MyApplication.getInstance()
                                    .getString(R.string.lte_signal_strength_title)
                                "wifi" -> MyApplication.getInstance()
                                    .getString(R.string.wifi_signal_title)
                                "ZigBee" -> MyApplication.getInstance()
                                    .getString(R.string.zigbee_signal_title)
                                else -> MyApplication.getInstance()
                                    .getString(R.string.lte_signal_strength_title)
                            }
                        )
                        signalBars.setValue(SignalLevelMapper.signalBars(it))

                        // Worked values: 160 gives GOOD, 90 gives WEAK, and 50 gives BAD. A null
                        // quality maps to null, which is passed to or with NOT_AVAILABLE.
                        qualityLevel.setValue(
                            (
                                when (it.networkQuality) {
                                    null -> null
                                    in 225..Int.MAX_VALUE -> ConnectionStatus.EXCELLENT
                                    in 150..224 -> ConnectionStatus.GOOD
                                    in 100..149 -> ConnectionStatus.FAIR
                                    in 80..99 -> ConnectionStatus.WEAK
                                    else -> ConnectionStatus.BAD
                                }).or(ConnectionStatus.NOT_AVAILABLE
                            )
                        )

                        // The threshold is strictly greater than 99. A quality of 99, or a null
                        // quality (which is handed to or with 99), gives BAD, and 100 gives
                        // EXCELLENT.
                        signalStrong.setValue(
                            if (it.networkQuality.or(99) > 99) ConnectionStatus.EXCELLENT else ConnectionStatus.BAD
                        )
                        val newLog: String = Calendar.getInstance().time.toString() + ":\n " +
                                info.toString()
                        Log.d("RF", info.toString())
                        logs.add(newLog)
                        // Each entry is put in front of the text built so far, so the newest
                        // report shows first and a dashed line ends every entry.
                        var logTextValue = ""
                        logs.forEach {
                            logTextValue = it + "\n--------------------------\n" + logTextValue
                        }
                        logText.setValue(logTextValue)
                    }
                    // Disposing after the first report makes each call a single query, and
                    // startNetworkInfo has to be called again to refresh.
                    networkInfoSubscription?.dispose()
                }
            }, object : Consumer<Throwable?> {
                override fun accept(t: Throwable?) {
                    // A failed query only ends the subscription; no error reaches the UI.
                    networkInfoSubscription?.dispose()
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }


    /**
     * The order comes entirely from RssiComparator.
     */
    private object WiFiListSorter : Function<List<WiFi>, List<WiFi>> {
        override fun apply(t: List<WiFi>): List<WiFi> {
            return t.sortedWith(RssiComparator())
        }
    }

    fun queryWifiList() {
        isLoading.setValue(true)
        wifiListSubscription?.dispose()
        // The sort runs on the thread where the delegate emits, before the hop to the main thread.
        wifiListSubscription = configDelegate.queryWiFiList()
            .map(WiFiListSorter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<List<WiFi>> {
                override fun accept(wifis: List<WiFi>) {
                    wifis.let {
                        Log.d("APN", "queryWifiList Success")
                        // The saved network is taken out of the list and offered as the selection,
                        // with the stored password in place of the scanned one. If the scan does
                        // not contain it, selectedWifi is set to null.
                        if (currentWifi != null) {
                            wifiList.setValue(it.filter { it.ssid != currentWifi.ssid })
                            selectedWifi.setValue(
                                it.find { it.ssid == currentWifi.ssid }
                                    ?.copy(pwd = currentWifi.pwd)
                            )
                            //如果之前连接过或者扫描到同名Wi-Fi，则用户填入的密码有误的话，下次进入显示用户填入的密码
                        } else {
                            wifiList.setValue(it)
                        }
                    }
                    isLoading.setValue(false)
                    wifiListSubscription?.dispose()
                }
            }, object : Consumer<Throwable> {
                // The failure is shown to the user, the spinner is cleared, and the message is
                // kept for the config log.
                override fun accept(t: Throwable) {
                    t.run {
                        Log.d("APN", "queryWifiList error")
                        printStackTrace()
                        reportError(this)
                        isLoading.setValue(false)
                        configRecord.configError = message
                        wifiListSubscription?.dispose()
                    }
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }


    /**
     * Copies a network into the form. authType and authData get the same value, and lastPassword
     * keeps the password that was filled in.
     */
    fun fillFromWifi(fi: WiFi) {
        ssid.setValue(fi.ssid)
        channelData.setValue(fi.chan)
        authData.setValue(WiFiAuth.fromAuth(fi.auth))
        authType = WiFiAuth.fromAuth(fi.auth)
        password.setValue(fi.pwd)
        lastPassword = fi.pwd
    }


    /**
     * Disposes every local subscription along with the connection attempt.
     */
    fun cancelConfig() {
        configDelegate.disconnect()
        disposeSubscriptions()
    }

    /**
     * Used by onCleared to log that the disconnect completed.
     */
    private object DisconnectLogger : Consumer<Unit?> {
        override fun accept(t: Unit?) {
            Log.d("APN", "Server disconnected")
        }
    }

    private object ErrorPrinter : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    /** Whether the set-up was opened to configure through the cloud (the hub is online). */
    val isCloudConfig: Boolean
        get() = cloud

    /** The config service chosen by [startConfig]. */
    val delegate: ConfigService
        get() = configDelegate

    /**
     * Returns the same instance as authData, so writes through either name are seen by both.
     */
    val authLiveData: MutableLiveData<WiFiAuth>
        get() = authData

    val channelLiveData: MutableLiveData<Int>
        get() = channelData

    /** Whether the Wi-Fi list shows a back arrow that leaves the set-up (the list was opened to refresh a hub's network). */
    var isRefreshDevice: Boolean = false

    /**
     * Mirrors isRefreshDevice.
     */
    val hasBackArrow: Boolean
        get() = isRefreshDevice

    /** Shows an error of the hub or the cloud to the user. */
    fun reportError(t: Throwable) {
        handleError(t)
    }

    /**
     * Sends the chosen network to the hub. When the send fails, connects again and sends once more
     * ([RetryConfigFunction]).
     */
    fun sendConfig() {
        // An open network forces AUTH_OPEN whatever authData holds. Otherwise the chosen auth is
        // used, falling back to WPA2-PSK.
        val auth = if (isOpenNetwork.value == true) WiFiAuth.AUTH_OPEN else authData.value ?: WiFiAuth.AUTH_WPA2_PSK
        // A missing SSID or password becomes "", and a missing channel becomes 6.
        val wifi = WiFi(ssid.value.orEmpty(), password.value.orEmpty(), channelData.value ?: 6, -90, auth.auth)
        retrySubscription?.dispose()
        // A failed send is handed to RetryConfigFunction with the same network, and the call runs
        // on the IO scheduler. Starting a new send disposes the previous one.
        retrySubscription = configDelegate.sendConfig(wifi.ssid, wifi.pwd, wifi.chan, wifi.auth)
            .onErrorResumeNext(RetryConfigFunction<Throwable, Observable<EmptyData>>(this, wifi))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SendConfigSuccessConsumer(this), SendConfigErrorConsumer(this))
    }

    /**
     * Follows the hub's progress reports until success or failure ([ConfigStateConsumer]), moves the progress text
     * once a second, and fails the set-up when no final report came within [CONFIG_TIMEOUT_SECONDS].
     */
    fun observeConfigProgress() {
        // Progress restarts at zero each time, because the one-second ticker below is what
        // advances it.
        progressPercent = 0
        progressText.setValue("0%")
        // All three streams go into disposables, so one disposeSubscriptions call stops the
        // reports, the ticker and the timeout together.
        disposables.add(
            configDelegate.observeConfigProgress()
                .doOnDispose(ObserveDisposeAction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConfigStateConsumer(this), ConnectStatusErrorConsumer(this))
        )
        disposables.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(ProgressCancelListener)
                .subscribe(ProgressIncrementConsumer(this))
        )
        // Fires once after 120 seconds unless stopConfig or cancelConfig disposes it first.
        disposables.add(
            Observable.timer(CONFIG_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConfigTimeoutConsumer(this))
        )
    }

    /** Stops following the set-up: the send, the progress reports, the progress text and the timeout. */
    fun stopConfig() {
        // It disposes more than the config streams: the Wi-Fi scan and the network-info query are
        // cancelled as well.
        disposeSubscriptions()
    }

    /** Asks the hub for its network state again (the status screen does so every 10 s). */
    fun startNetworkInfo() {
        // Each call gives one report, because the query disposes itself after its first result.
        observeNetworkInfo()
    }
}
