/*
 * Shows the connecting page. As soon as data setup runs, it starts sending the network settings
 * through the activity-scoped view model and watches that model's device events for the outcome of
 * the configuration stage. On success it marks the config record as connected, uploads it, saves
 * the SSID, password, auth type and channel to a preferences store, and moves to the success page.
 * On failure it uploads the record marked as failed and moves to the failure page. Back presses do
 * nothing while this page is shown.
 */
package com.nortevik.arizesetup.networkconfig

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.mvvm.observer.ViewModelFactory
import wifi.setup.viewmodel.WifiConfigStage
import app.core.util.AppInfo
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import com.nortevik.wificonfig.model.WiFiAuth
import com.blankj.utilcode.util.SPUtils
import kotlinx.android.synthetic.main.fragment_wifi_connecting.*

class WifiConnectingFragment : BaseMvvmFragment() {
    companion object {
        /**
         * Casts the base class's view model, so it is only valid once createViewModel has stored a
         * WiFiConfigViewModel.
         */
        fun getModel(fragment: WifiConnectingFragment): WiFiConfigViewModel {
            return fragment.viewModel as WiFiConfigViewModel
        }
    }

    override fun getVariableId(): Int {
        return 12
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi_connecting
    }

    override fun initView(savedInstanceState: Bundle?) {
        val context = this.context
        StatusBarUtils.fitStatusBar(context, tv_title)

        // An enabled callback consumes each back press, so this empty body drops the press instead
        // of letting navigation pop the page.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // not allow the user to exit the connection page actively
            }
        }

        // Registering with this fragment as lifecycle owner removes the callback once the fragment
        // is destroyed, so back handling returns to normal after leaving.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun initData() {
        val model = getModel(this)
        model.sendConfig()
        // Only events whose stage is CONFIG are handled, and only SUCCESS or FAILED results act;
        // any other event leaves the page waiting.
        model.deviceEvents.observe(this, Observer { (target, result) ->
            if (target == WifiConfigStage.CONFIG) {
                run {
                    if (result == WifiConfigStage.SUCCESS) {
                        getModel(this).cancelConfig()
                        with(getModel(this)) {
                            configRecord.connectSuccess = true
                            configRecord.appVersion = AppInfo.getVersionName()

                            configRecord.uploadLog()

                            // store the network settings
                            val cache = SPUtils.getInstance("wifi_config")
                            // Missing values fall back to an empty string, WPA2-PSK and channel 6,
                            // so all four keys are written on every success.
                            cache.put("ssid", ssid.value ?: "")
                            cache.put("password", password.value ?: "")
                            cache.put("auth", (authLiveData.value ?: WiFiAuth.AUTH_WPA2_PSK).auth)
                            cache.put("chan", channelLiveData.value ?: 6)
                        }
                        findNavController().navigate(R.id.action_wifiConnectingFragment_to_wifiConnectSuccessFragment, null)
                    } else if (result == WifiConfigStage.FAILED) {
                        getModel(this).cancelConfig()
                        with(getModel(this)) {
                            configRecord.connectSuccess = false
                            configRecord.appVersion = AppInfo.getVersionName()

                            configRecord.uploadLog()
                        }

                        findNavController().navigate(R.id.action_wifiConnectingFragment_to_wiFiConnectFailedFragment, null)
                    }
                }
            }
        })
        model.observeConfigProgress()
    }

    override fun createViewModel(owner: Fragment): BaseViewModel {
        // The provider is scoped to the activity, so fragments of this activity that request
        // WiFiConfigViewModel this way share one instance and the SSID and password entered
        // earlier.
        viewModel = ViewModelProvider(activity!!, ViewModelFactory()).get(WiFiConfigViewModel::class.java)
        return getModel(this)
    }
}
