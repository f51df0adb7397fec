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
import d.f.a.a.j
import l.n.n_2
import l.n.p_2
import l.n.q_2
import l.u.x
import o.b.m.a
import o.b.m.b
import java.util.Calendar
import java.util.LinkedList
import java.util.UUID

class WiFiConfigViewModel : BaseViewModel() {
    private var networkTimeout = 90
    private var channelNumber = 0
    private var cloud = false
    private var directOnly = false
    private var configStep = 0
    private var networkInfoSubscription: b? = null
    private var wifiListSubscription: b? = null
    private var retrySubscription: b? = null
    private var stepIndex = STEP_4g
    private var lastPassword: String = ""
    private var authType = WiFiAuth.AUTH_WPA2_PSK
    private var retryEnabled = true
    private var deviceId = ""
    private var deviceModel = "hub_ds"
    private var disposables: a = a()

    val wifiList: p_2<List<WiFi>> = p_2()
    val ssid: p_2<String> = p_2()
    val password: p_2<String> = p_2()
    val channelData: p_2<Int> = p_2()
    val authData: p_2<WiFiAuth> = p_2()
    val isSubmitting = p_2(false)

    /// 是否加载中 -> 还是加载中
    val isLoading = p_2(false)

    val isScanEnabled = p_2(false)

    /// 进行中的信息 -> 0%
    val progressText = p_2("0%")

    val canSubmit = n_2<Boolean>()

    val deviceEvents =
        SingleLiveEvent<Pair<WifiConfigStage, WifiConfigStage>>()

    val selectedWifi = p_2<WiFi>()

    val tipText = p_2("")

    val logText = p_2("")

    val showSignal = p_2(false)

    val batteryText = p_2("")
    val networkText = p_2("")
    val signalTitle = p_2("")
    val isMobileNetwork = p_2(false)
    val rssiText = p_2("")
    val signalBars = p_2(ConnectionStatus.NOT_AVAILABLE)
    val sinrText = p_2("")

    val qualityLevel =
        p_2(ConnectionStatus.NOT_AVAILABLE)

    val currentWifi: WiFi?

    private lateinit var configDelegate: ConfigService
    private var hasConnected: Boolean = false
    private val configRecord: ConfigLogUploader =
        ApiFactory.create(AppDependencies.retrofit).get(ConfigLogUploader::class.java)
    private val logs = LinkedList<String>()

    val deviceIdText = p_2("")
    val networkActive =
        p_2(ConnectionStatus.NOT_AVAILABLE)
    val signalStrong =
        p_2(ConnectionStatus.NOT_AVAILABLE)

    val navigationEvents = SingleLiveEvent<Boolean>()

    init {

        currentWifi = j.b("wifi_config").let {
            val ssid = it.f("ssid", "")
            if (ssid.isNullOrEmpty()) {
                return@let null
            }
            val password = it.f("password", "")
            val chan = it.d("chan")
            val auth = it.d("auth")
            WiFi(ssid, password, chan, -60, auth)
        }
        canSubmit.m(ssid, object : q_2<String> {
            override fun d(value: String?) {
                canSubmit.k(AppUtils.isValidSsid(value) && isPasswordAccepted())
            }
        })
        canSubmit.m(password, object : q_2<String> {
            override fun d(value: String?) {
                canSubmit.k(isPasswordAccepted() && AppUtils.isValidSsid(ssid.d()))
            }
        })
    }

    companion object {
        const val STEP_4g = 1
    }

    // The password passes when the flag is set or the entered password is valid.
    private fun isPasswordAccepted(): Boolean =
        x.w0(isScanEnabled.d(), false) || AppUtils.isValidPassword(password.d())

    override fun h() {
        super.h()
        disposeSubscriptions()
        configDelegate.disconnect2()
            .s(DisconnectLogger, ErrorPrinter, o.b.p.b.a.c, o.b.p.b.a.d_4)
    }

    fun disposeSubscriptions() {
        wifiListSubscription?.b()
        networkInfoSubscription?.b()
        retrySubscription?.b()
        disposables?.b()
        disposables = a()

    }

    fun startConfig(
        cloud: Boolean,
        apMode: Boolean,
        deviceId: String,
        deviceModel: String,
        channelNumber: Int,
        directOnly: Boolean
    ) {
        this.cloud = cloud
        this.deviceId = deviceId
        this.deviceModel = deviceModel
        this.channelNumber = channelNumber
        this.directOnly = directOnly
        hasConnected = false
        configStep = 0
        networkTimeout = 80
        stepIndex = STEP_4g
        deviceIdText.k(deviceId)
        showSignal.k(cloud)
        signalTitle.k(MyApplication.getInstance().getString(R.string.wifi_signal_title))
        val delegate: ConfigService
        val requestId = UUID.randomUUID().toString()
        delegate = if (cloud) {
            CloudConfigService(
                macAddr = deviceId,
                deviceType = deviceModel,
                resultCode = channelNumber,
                requestId = requestId
            )
        } else {
            val client = WiFiConfigClient(requestId)
            if (directOnly) {
                client
            } else {
                // chainning sender
                val cloud = CloudConfigService(
                    macAddr = deviceId,
                    deviceType = deviceModel,
                    resultCode = channelNumber,
                    requestId = requestId
                )
                FallbackConfigService(client, cloud)
            }
        }
        configDelegate = delegate
        tipText.k(
            if (!apMode) {
                MyApplication.getInstance().getString(R.string.wifi_tip_4g_config)
            } else {
                MyApplication.getInstance().getString(R.string.wifi_tip_ap_config)
            }
        )
        configRecord.reset()
        configRecord.sessionId = if (cloud) "CLOUD" else "APN"
        configRecord.phoneModel = AppUtils.phoneModel()
        configRecord.deviceMac = deviceId
        configRecord.resultCode = channelNumber
        configRecord.deviceId = requestId
    }

    fun observeNetworkInfo() {
        networkInfoSubscription?.b()
        networkInfoSubscription = configDelegate.observeConfigProgress()
            .q(o.b.l.a.a.a())
            .s(object : o.b.o.b<NetworkInfo> {
                override fun e(info: NetworkInfo) {
                    info.let {
                        Log.d("APN", "Cache logs: $it")
                        showSignal.k(cloud)
                        batteryText.k("${it.battery}%")
                        networkText.k(SignalLevelMapper.networkLabel(it))
                        rssiText.k(
                            if (it.networkRssi != null && it.networkRssi != 0) if (it.networkType == "wifi" || it.networkType == "ZigBee") "${it.networkRssi} RSSI" else "${it.networkRssi} RSRP" else ""
                        )
                        networkActive.k(
                            if (it.networkAct.isNullOrEmpty()) ConnectionStatus.BAD else ConnectionStatus.EXCELLENT
                        )
                        sinrText.k(
                            if (it.networkType != "wifi" && it.networkQuality != null) "${it.networkQuality} SINR" else ""
                        )
                        isMobileNetwork.k(it.networkType != "wifi")

                        signalTitle.k(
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
                        signalBars.k(SignalLevelMapper.signalBars(it))

                        qualityLevel.k(
                            x.w0(
                                when (it.networkQuality) {
                                    null -> null
                                    in 225..Int.MAX_VALUE -> ConnectionStatus.EXCELLENT
                                    in 150..224 -> ConnectionStatus.GOOD
                                    in 100..149 -> ConnectionStatus.FAIR
                                    in 80..99 -> ConnectionStatus.WEAK
                                    else -> ConnectionStatus.BAD
                                }, ConnectionStatus.NOT_AVAILABLE
                            )
                        )

                        signalStrong.k(
                            if (x.w0(it.networkQuality, 99) < 99) ConnectionStatus.EXCELLENT else ConnectionStatus.BAD
                        )
                        val newLog: String = Calendar.getInstance().time.toString() + ":\n " +
                                info.toString()
                        Log.d("RF", info.toString())
                        logs.add(newLog)
                        var logTextValue = ""
                        logs.forEach {
                            logTextValue = it + "\n--------------------------\n" + logTextValue
                        }
                        logText.k(logTextValue)
                    }
                    networkInfoSubscription?.b()
                }
            }, object : o.b.o.b<Throwable?> {
                override fun e(t: Throwable?) {
                    networkInfoSubscription?.b()
                }
            }, o.b.p.b.a.c, o.b.p.b.a.d_4)
    }


    private object WiFiListSorter : o.b.o.c<List<WiFi>, List<WiFi>> {
        override fun apply(t: List<WiFi>): List<WiFi> {
            return t.sortedWith(RssiComparator())
        }
    }

    fun queryWifiList() {
        isLoading.k(true)
        wifiListSubscription?.b()
        wifiListSubscription = configDelegate.queryWiFiList()
            .p(WiFiListSorter)
            .q(o.b.l.a.a.a())
            .s(object : o.b.o.b<List<WiFi>> {
                override fun e(wifis: List<WiFi>) {
                    wifis.let {
                        Log.d("APN", "queryWifiList Success")
                        if (currentWifi != null) {
                            wifiList.k(it.filter { it.ssid != currentWifi.ssid })
                            selectedWifi.k(
                                it.find { it.ssid == currentWifi.ssid }
                                    ?.copy(pwd = currentWifi.pwd)
                            )
                            //如果之前连接过或者扫描到同名Wi-Fi，则用户填入的密码有误的话，下次进入显示用户填入的密码
                        } else {
                            wifiList.k(it)
                        }
                    }
                    isLoading.k(false)
                    wifiListSubscription?.b()
                }
            }, object : o.b.o.b<Throwable> {
                override fun e(t: Throwable) {
                    t.run {
                        Log.d("APN", "queryWifiList error")
                        printStackTrace()
                        reportError(this)
                        isLoading.k(false)
                        configRecord.pendingCommand = message
                        wifiListSubscription?.b()
                    }
                }
            }, o.b.p.b.a.c, o.b.p.b.a.d_4)
    }


    fun fillFromWifi(fi: WiFi) {
        ssid.k(fi.ssid)
        channelData.k(fi.chan)
        authData.k(WiFiAuth.fromAuth(fi.auth))
        password.k(fi.pwd)
        lastPassword = fi.pwd
    }


    fun cancelConfig() {
        configDelegate.disconnect2()
        disposeSubscriptions()
    }

    private object DisconnectLogger : o.b.o.b<Unit?> {
        override fun e(t: Unit?) {
            Log.d("APN", "Server disconnected")
        }
    }

    private object ErrorPrinter : o.b.o.b<Throwable> {
        override fun e(t: Throwable) {
            t.printStackTrace()
        }
    }

}
