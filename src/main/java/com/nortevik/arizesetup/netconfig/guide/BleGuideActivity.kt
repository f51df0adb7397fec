/*
 * Starts a BLE network-setup flow for one device. start() packs the device model, MQTT URL and
 * NetConfigOptions into the intent, and initContent reads them back, creates a config client,
 * publishes the options on NetConfigManager and drops any current BLE link. Launcher later brings
 * the same instance back with a re-setup flag. onNewIntent then either restarts scanning after a
 * delay or creates a fresh config client from the stored fields.
 */
package com.nortevik.arizesetup.netconfig.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.ble.core.BleManager
import app.netconfig.NetConfigManager
import app.netconfig.NetConfigOptions
import app.mvvm.observer.ViewModelFactory
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.UnrecoverableActivity
import com.blankj.utilcode.util.LogUtils
import android.app.Activity

class BleGuideActivity : UnrecoverableActivity() {

    /**
     * Kept from the first intent because Launcher's intents carry only the re-setup flag, so
     * onNewIntent's client rebuild reuses these values; empty when the extra is missing.
     */
    var deviceModel: String = ""
    var mqttUrl: String = ""

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_net_config_ble_guide)
        StatusBarUtils.hideStatusBar(this.window, 0F)
        StatusBarUtils.setLightStatusBar(this, true)
        deviceModel = intent.getStringExtra("key_device_model") ?: ""
        mqttUrl = intent.getStringExtra("key_mqtt_url") ?: ""
        // The cast throws when the extra is absent, so this page has to be opened through start()
        // or another intent that carries the options.
        val options = intent.getSerializableExtra("key_net_config_intent") as NetConfigOptions
        LogUtils.d("BleGuideActivity", " deviceModel = $deviceModel mqttUrl = $mqttUrl")
        NetConfigManager.createNetConfigClient(2, deviceModel, mqttUrl)
        NetConfigManager.options = options
        BleManager.Holder.INSTANCE.disconnect()
    }

    override fun onSupportNavigateUp(): Boolean {
        return Navigation.findNavController(this, R.id.nav_host_fragment_ble_guide).navigateUp()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.d("BleGuideActivity", "onNewIntent intent = $intent")
        // A null intent or a missing flag counts as false and takes the client-rebuild branch.
        val value = intent?.getBooleanExtra("key_re_setup", false) ?: false
        if (value) {
            val viewModel: BleGuideViewModel =
                ViewModelProvider(this, ViewModelFactory()).get(
                    BleGuideViewModel::class.java)
            BleManager.Holder.INSTANCE.disconnect()
            viewModel.stopScan()
            // Scanning restarts on the main thread 2000 ms after stopScan, with the BLE link
            // already dropped.
            android.os.Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    viewModel.startScan(this@BleGuideActivity)
                }
            }, 2000)
        } else {
            // Create config client
            NetConfigManager.createNetConfigClient(
                2,
                deviceModel,
                mqttUrl)
        }
    }

    companion object {

        val launcher = Launcher


        /**
         * @param context
         * @param deviceModel 设备Type
         * @param mqttUrl mqttUrl
         * @param netConfigIntent 额外配置项
         */
        fun start(context: Context,
                  deviceModel: String,
                  mqttUrl: String,
                  netConfigIntent: NetConfigOptions
        ) {
            val intent = Intent(context, BleGuideActivity::class.java).apply {
                putExtra("key_mqtt_url", mqttUrl)
                putExtra("key_device_model", deviceModel)
                putExtra("key_net_config_intent", netConfigIntent)
            }
            context.startActivity(intent)
        }

    }

    /** Brings back the guide page that is already open (the set-up pages above it close). */
    object Launcher {
        /**
         * @param reSetup true: drop the link and scan again; false: a new config client, the page waits for "next"
         */
        fun launch(activity: Activity, reSetup: Boolean) {
            val intent = Intent(activity, BleGuideActivity::class.java).apply {
                putExtra("key_re_setup", reSetup)
                // With CLEAR_TOP and SINGLE_TOP, an existing instance in the task has the
                // activities above it finished and receives this intent in onNewIntent instead of
                // being recreated.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            activity.startActivity(intent)
        }
    }
}
