/*
 * Sends the entered Wi-Fi settings to a device through the BLE config client and leaves for a
 * success or failure screen depending on the view model's step value. The view model is scoped to
 * the activity, so the SSID, password, channel and auth read here come from the same
 * NetConfigViewModel instance the password screen uses. Once checkBleConnection passes, initData
 * starts a send subscription, a 180-second timer and a one-second progress ticker. It then
 * observes stepLiveData and feeds the client's response stream into ConfigStateObserver; each
 * helper handler is given the view model to act on.
 */
package com.nortevik.arizesetup.netconfig.config

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ble.core.session.BleSession
import app.ble.config.BleNetConfigClient
import app.ble.config.ConfigProgressMapper
import app.ble.config.ConfigResultFilter
import app.mvvm.observer.ViewModelFactory
import ble.device.setup.SupportedDevices
import netconfig.viewmodel.ConfigNoopErrorHandler
import netconfig.viewmodel.ConfigSendErrorHandler
import netconfig.viewmodel.ConfigSendMapper
import netconfig.viewmodel.ConfigSentObserver
import netconfig.viewmodel.ConfigStateObserver
import netconfig.viewmodel.ConfigTimeoutHandler
import netconfig.viewmodel.ProgressCancelRunnable
import netconfig.viewmodel.ProgressTickHandler
import app.runtime.StatusBarUtils
import app.core.util.getMaskedPassword
import app.core.util.getEndMaskedPassword
import app.core.util.or
import app.tools.common.util.AppLogger
import com.nortevik.arize.netconfig.model.SendWifiConfigRequest
import com.nortevik.arize.netconfig.model.ConfigResultInfo
import com.nortevik.arize.netconfig.model.WifiBleMessage
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.wificonfig.model.MaskedWiFiConfig
import com.nortevik.wificonfig.model.WiFiAuth
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_net_config_wifi_connecting.*
import java.util.concurrent.TimeUnit

class NetConfigConnectingFragment : BaseMvvmFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_net_config_wifi_connecting
    }

    override fun getVariableId(): Int {
        return 12
    }

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        val parentActivity = requireActivity()
        // Using the activity as owner returns the instance already created by earlier screens of
        // the same activity, rather than a fresh one per fragment.
        return ViewModelProvider(parentActivity, ViewModelFactory())[NetConfigViewModel::class.java]
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.addStatusBarPadding(activity, tv_title)
        // Registered with this fragment as lifecycle owner and enabled, so the empty handler takes
        // back presses only while this screen is active.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(true)
        )
        val icon: ImageView = iv_device_icon
        val deviceModel = (viewModel as NetConfigViewModel).client.config.deviceModel
        val deviceList = SupportedDevices.getDevices()
        // The first supported device whose deviceModel equals the configured one supplies the
        // icon; a model missing from the list yields null.
        val deviceInfo = deviceList.find {
            deviceModel == it.deviceModel
        }
        // With no matching device, the gray button drawable is shown instead of a device image.
        icon.setBackgroundResource(deviceInfo?.deviceImg ?: R.drawable.bg_btn_gray)
    }

    override fun initData() {
        with(viewModel as NetConfigViewModel) {
            AppLogger.log("sendWifiConfig")
            // When this check fails, nothing is sent and neither timer starts, but the step
            // observer and response subscription below are still registered.
            if (checkBleConnection()) {
                // Each LiveData value goes through or with a fallback: empty SSID and password,
                // channel 6 and WPA2-PSK auth.
                val request = SendWifiConfigRequest(
                    ssidLiveData.value.or(""),
                    passwordLiveData.value.or(""),
                    channelLiveData.value.or(6),
                    0,
                    authLiveData.value.or(WiFiAuth.AUTH_WPA2_PSK).auth
                )

                // The password is logged only in its masked form.
                AppLogger.log(
                    "sendWifiConfig request ssid = ${request.ssid}, pwd = ${request.pwd.getMaskedPassword()}, " +
                        "channel = ${channelLiveData.value.or(6)}, " +
                        "auth = ${authLiveData.value.or(WiFiAuth.AUTH_WPA2_PSK).auth}"
                )
                // The config log keeps two masked forms of the password, not the plain one,
                // together with the manual-entry flag set on the password screen.
                connectService.configLog.maskedWiFiConfig = MaskedWiFiConfig(
                    request.ssid,
                    request.pwd.getMaskedPassword(),
                    request.pwd.getEndMaskedPassword(),
                    manualInputSsid
                )

                // Runs before the new subscriptions below are assigned to connectSubscription and
                // disposables.
                clearSubscriptions()

                // An error from the send is replaced by the stream ConfigSendMapper builds from
                // the error and request. At most two items reach ConfigSentObserver, and they are
                // delivered on the main thread.
                connectSubscription = client.sendWifiConfig(request)
                    .onErrorResumeNext(ConfigSendMapper(this, request))
                    .take(2L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ConfigSentObserver(this),
                        ConfigSendErrorHandler(this)
                    )
                // Emits once, after 180 seconds, to ConfigTimeoutHandler. Adding it to disposables
                // ties its lifetime to that collection.
                Observable.timer(180L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ConfigTimeoutHandler(this)
                    )
                    .run(disposables::add)

                // Reset before the ticker starts, so ProgressTickHandler counts from zero, with
                // one tick per second on the main thread.
                progressPercent = 0
                Observable.interval(1000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(ProgressCancelRunnable)
                    .subscribe(ProgressTickHandler(this))
                    .also(disposables::add)
            }
        }

        (viewModel as NetConfigViewModel).stepLiveData.observe(this, Observer {
            // Step 2 opens the success screen and step 3 the failure screen; any other value
            // leaves this screen as it is.
            when (it) {
                2 -> {
                    findNavController().navigate(
                        R.id.action_netConfigConnectingFragment_to_netConfigSuccessFragment,
                        null
                    )
                }
                // Closes the client's BLE connection before navigating to the failure screen.
                3 -> {
                    // The session reference is null here, so this call throws
                    ((viewModel as NetConfigViewModel).client as BleNetConfigClient).bleConnection?.close()
                    findNavController().navigate(
                        R.id.action_netConfigConnectingFragment_to_netConfigFailFragment,
                        null
                    )
                }
            }
        })

        // Only responses passing ConfigResultFilter are mapped by ConfigProgressMapper into result
        // streams, whose items reach ConfigStateObserver on the main thread. Errors go to a
        // handler that does nothing.
        with(viewModel as NetConfigViewModel) {
            (client as BleNetConfigClient)
                .responseSubject
                .filter(ConfigResultFilter.instance)
                .flatMap(ConfigProgressMapper<WifiBleMessage, Observable<ConfigResultInfo>>(client as BleNetConfigClient))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConfigStateObserver(this),
                    ConfigNoopErrorHandler
                ).addDisposable()
        }
    }

    /**
     * Has no body, so a consumed back press neither pops this fragment nor finishes the activity.
     */
    class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // Ignore back presses
        }
    }
}
