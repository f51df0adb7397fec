/*
 * Opens the add-device flow. The companion's start method packs every argument into Intent extras,
 * and initContent reads them back into fields, inflates the navigation graph, picks its start
 * destination from the start-intent code and hands that destination a typed argument bundle.
 * moveToAdd and Launcher.pairingMode only forward into start, turning null strings into empty
 * ones. The companion's extra keys are the only link between the code that writes the extras and
 * the code that reads them, so both sides must use the same constant.
 */
package com.nortevik.arizesetup.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.BindingAdapters
import app.device.ui.AddHubFragmentArgs
import app.device.ui.DeviceConnectFragmentArgs
import app.device.ui.SelectDeviceModeFragmentArgs
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseActivity

class AddDeviceActivity : BaseActivity() {

    private var startIntent = 0
    private var isHub = false
    private var locationId = 0
    private var hubId = ""
    private var deviceId = ""
    private var unit = ""
    private var deviceName = ""
    private var deviceModel = ""
    private var deviceType = ""
    private var snCode = KEY_DEVICE_SN_CODE

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_add_device)
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setStatusBarLightMode(this, true)

        val hostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_add_device_host_fragment) as NavHostFragment

        // The fallback 2 equals HUB_ADD, so an Intent without this extra opens the hub screen.
        // locationId falls back to 0 only when its extra is missing. Because start always writes
        // it, start's default of -1 arrives as -1.
        startIntent = intent.getIntExtra(KEY_START_INTENT, 2)
        isHub = intent.getBooleanExtra(KEY_IS_HUB, false)
        hubId = intent.getStringExtra(KEY_HUB_ID) ?: ""
        locationId = intent.getIntExtra(KEY_LOCATION_ID, 0)
        deviceId = intent.getStringExtra(KEY_DEVICE_ID) ?: ""
        unit = intent.getStringExtra(KEY_UNIT) ?: ""
        deviceName = intent.getStringExtra(KEY_DEVICE_NAME) ?: ""
        deviceModel = intent.getStringExtra(KEY_DEVICE_MODEL) ?: ""
        deviceType = intent.getStringExtra(KEY_DEVICE_TYPE) ?: ""
        snCode = intent.getStringExtra(KEY_DEVICE_SN_CODE) ?: ""
        val navController = hostFragment.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.nav_graph_add_device)
        // The start destination and its arguments depend on how this screen was opened
        val bundle = when (startIntent) {
            // Each branch builds a different argument subset. Only the manual branch passes
            // deviceType, and only the connect branch passes snCode and deviceId, so values meant
            // for other screens are dropped here.
            HUB_ADD -> {
                AddHubFragmentArgs(
                    isHub = isHub,
                    locationId = locationId,
                    hubId = hubId,
                    unit = unit,
                    deviceName = deviceName,
                    deviceModel = deviceModel
                ).toBundle().apply {
                    // The start destination is set inside apply, as a side effect of building the
                    // bundle. It must happen before setGraph at the end of the method, which uses
                    // the graph as modified.
                    graph.setStartDestination(R.id.addHubFragment)
                }
            }
            MANUAL_ADD -> {
                SelectDeviceModeFragmentArgs(
                    isHub = isHub,
                    locationId = locationId,
                    hubId = hubId,
                    unit = unit,
                    deviceName = deviceName,
                    deviceModel = deviceModel,
                    deviceType = deviceType
                ).toBundle().apply {
                    graph.setStartDestination(R.id.selectDeviceModeFragment)
                }
            }
            // Example: start(context, startIntent = 3, snCode = "ABC") stores 3 under
            // key_start_intent. That value lands in this branch, and the connect screen opens
            // first with snCode "ABC".
            CONNECT_ADD -> {
                DeviceConnectFragmentArgs(
                    isHub = isHub,
                    unit = unit,
                    locationId = locationId,
                    hubId = hubId,
                    snCode = snCode,
                    deviceId = deviceId,
                    deviceName = deviceName,
                    deviceModel = deviceModel
                ).toBundle().apply {
                    graph.setStartDestination(R.id.deviceConnectFragment)
                }
            }
            else -> null
        }
        // For an unknown start-intent code the bundle is null. The graph then keeps the start
        // destination declared in its resource and gets no start arguments.
        hostFragment.navController.setGraph(graph, bundle)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation looks up the same host fragment id that initContent used, so it steps back
        // within the add-device graph. The Boolean from navigateUp is returned unchanged.
        return BindingAdapters.findNavController(this, R.id.nav_add_device_host_fragment).navigateUp()
    }

    companion object {
        private const val KEY_START_INTENT = "key_start_intent"
        private const val KEY_IS_HUB = "key_is_hub"
        private const val KEY_HUB_ID = "key_hub_id"
        private const val KEY_LOCATION_ID = "key_location_id"
        private const val KEY_DEVICE_ID = "key_device_id"
        private const val KEY_UNIT = "key_unit"
        private const val KEY_DEVICE_NAME = "key_device_name"
        private const val KEY_DEVICE_MODEL = "key_device_model"
        private const val KEY_DEVICE_TYPE = "key_device_type"
        private const val KEY_DEVICE_SN_CODE = "key_device_sn_code"

        /**
         * These codes are matched in initContent's when, and any other value takes its null
         * branch.
         */
        private const val MANUAL_ADD = 1
        private const val HUB_ADD = 2
        private const val CONNECT_ADD = 3

        fun start(
            context: Context,
            startIntent: Int = HUB_ADD,
            isHub: Boolean = true,
            hubId: String = "",
            locationId: Int = -1,
            deviceId: String = "",
            unit: String = "",
            deviceName: String = "",
            deviceModel: String = "",
            deviceType: String = "",
            snCode: String = ""

        ) {
            // Every parameter is written as an extra, defaults included, so initContent's own
            // fallbacks apply only to Intents built some other way.
            val intent = Intent(context, AddDeviceActivity::class.java).apply {
                putExtra(KEY_START_INTENT, startIntent)
                putExtra(KEY_IS_HUB, isHub)
                putExtra(KEY_HUB_ID, hubId)
                putExtra(KEY_DEVICE_ID, deviceId)
                putExtra(KEY_LOCATION_ID, locationId)
                putExtra(KEY_UNIT, unit)
                putExtra(KEY_DEVICE_NAME, deviceName)
                putExtra(KEY_DEVICE_MODEL, deviceModel)
                putExtra(KEY_DEVICE_TYPE, deviceType)
                putExtra(KEY_DEVICE_SN_CODE, snCode)
            }
            context.startActivity(intent)
        }

        /**
         * [start] under the name the unit screen uses; [roomId] is the unit the device is added to. Missing
         * values are passed as null.
         */
        fun moveToAdd(
            context: Context,
            startIntent: Int = HUB_ADD,
            isHub: Boolean = true,
            hubId: String? = "",
            locationId: Int = -1,
            deviceId: String? = "",
            roomId: String? = "",
            deviceName: String? = "",
            deviceModel: String? = "",
            deviceType: String? = "",
            snCode: String? = ""
        ) {
            // Arguments are passed by position, so roomId fills start's unit parameter. Each null
            // string becomes an empty one, so no extra is stored as null.
            start(
                context, startIntent, isHub, hubId ?: "", locationId, deviceId ?: "", roomId ?: "",
                deviceName ?: "", deviceModel ?: "", deviceType ?: "", snCode ?: ""
            )
        }

        /** The entry the network-config flow uses: `AddDeviceActivity.launcher.pairingMode(...)`. */
        val launcher = Launcher
    }

    object Launcher {
        /** Opens the add-device flow once a device is on the network (same arguments, in order, as [start]). */
        fun pairingMode(
            context: Context,
            startIntent: Int,
            isHub: Boolean,
            hubId: String?,
            locationId: Int,
            deviceId: String?,
            unit: String?,
            deviceName: String?,
            deviceModel: String?,
            deviceType: String?,
            snCode: String?
        ) {
            // unit goes into moveToAdd's roomId slot, which reaches start as its unit parameter,
            // so the value ends up under the unit extra key.
            moveToAdd(context, startIntent, isHub, hubId, locationId, deviceId, unit, deviceName, deviceModel, deviceType, snCode)
        }
    }
}
