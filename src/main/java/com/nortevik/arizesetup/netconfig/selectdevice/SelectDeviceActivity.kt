/*
 * Lists the supported device types and starts setup for the one the user picks. A row selection is
 * stored in supportedModel. Continue then routes by model: a smart hub opens ScanActivity. A
 * thermostat first needs Bluetooth on, then location permission and a location provider, and only
 * then asks SelectDeviceViewModel for net-config info. That reply comes back through
 * handleMsgEvent as code 1 and opens BleGuideActivity with the connection URL, the device model
 * and the options. If a precondition is missing, Continue instead shows a dialog or the location
 * page, and the user has to tap Continue again.
 */
package com.nortevik.arizesetup.netconfig.selectdevice

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.Utils
import app.netconfig.NetConfigOptions
import com.nortevik.arize.netconfig.model.DeviceConfigModel
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmActivity
import com.nortevik.arizesetup.base.BaseViewModel
import app.mvvm.observer.StatusMessage
import app.mvvm.observer.ViewModelFactory
import ble.device.setup.SupportedDevices
import app.select.device.BluetoothEnableListener
import app.select.device.DeviceModeAdapter
import app.select.device.DeviceModeSelectListener
import com.nortevik.arizesetup.netconfig.guide.BleGuideActivity
import com.nortevik.arizesetup.networkconfig.ScanActivity
import com.nortevik.network.cloud.wificonfig.GetNetConfigInfoResponse
import app.runtime.StatusBarUtils
import com.nortevik.widget.dialog.IOSMsgDialog
import kotlinx.android.synthetic.main.activity_net_config_select_device.*

class SelectDeviceActivity : BaseMvvmActivity() {
    // Null until a row is picked; Continue does nothing while it is null.
    var supportedModel: DeviceModeAdapter.ConfigDeviceInfo? = null

    /** The device type picked in the list; Continue sets up this one ([supportedModel]). */
    var selectedDevice: DeviceModeAdapter.ConfigDeviceInfo?
        get() = supportedModel
        set(value) {
            supportedModel = value
        }

    /** A view of this page by id (the list's select listener enables Continue through it). */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun getLayoutId(): Int = R.layout.activity_net_config_select_device

    override fun getVariableId(): Int = 12

    // ClickHandler casts the view model to SelectDeviceViewModel, so this must create that type.
    override fun createViewModel(activity: FragmentActivity): BaseViewModel = ViewModelProvider(this, ViewModelFactory()).get(SelectDeviceViewModel::class.java)

    // The same instance is given to the RecyclerView and gets the select listener.
    val adapter: DeviceModeAdapter = DeviceModeAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarAlpha(this.window, 0f)
        StatusBarUtils.setStatusBarLightMode(this, true)
        // Stays disabled until a device is selected.
        btn_continue.isEnabled = false

        // ClickHandler index 0 is back and 1 is continue.
        iv_back.setOnClickListener(ClickHandler(0, this))
        btn_continue.setOnClickListener(ClickHandler(1, this))
        with(recyclerview) {
            // The this@ label is needed because inside with(recyclerview) a bare adapter is the
            // RecyclerView's own property.
            adapter = this@SelectDeviceActivity.adapter
            layoutManager = LinearLayoutManager(this@SelectDeviceActivity, LinearLayoutManager.VERTICAL, false)
        }
        // The listener is attached before the list is filled, so the first selection is already
        // reported.
        adapter.listener = DeviceModeSelectListener(this)
        adapter.setList(SupportedDevices.getDevices())
    }

    // One class serves both buttons; host is typed Any and cast to this activity in each branch.
    class ClickHandler(val idx: Int, val host: Any) : View.OnClickListener {
        override fun onClick(v: View) {
            when (idx) {
                0 -> (host as SelectDeviceActivity).finish()
                1 -> {
                    val activity = host as SelectDeviceActivity
                    val supportedModel = activity.supportedModel ?: return
                    // Models other than these two are ignored.
                    when (supportedModel.deviceModel) {
                        DeviceConfigModel.SMART_HUB_DS.model -> {
                            ScanActivity.start(activity, 1)
                        }
                        DeviceConfigModel.THERMOSTAT.model -> {
                            // getDefaultAdapter can return null on hardware without Bluetooth, and
                            // "== true" treats that case as off.
                            val bleOn = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
                            if (!bleOn) {
                                IOSMsgDialog.newInstance(activity.supportFragmentManager)
                                    .apply {
                                        showTitle = true
                                        title = activity.getString(R.string.device_add_device_open_ble_title)
                                        content = activity.getString(R.string.device_add_device_open_ble_content)
                                        setLeftBtn(activity.getString(R.string.cancel))
                                        // The right button hands off to BluetoothEnableListener;
                                        // setup does not continue by itself afterwards.
                                        setRightBtn(activity.getString(R.string.ok), BluetoothEnableListener(activity))
                                    }
                                    .show()
                            } else {
                                // "gps" and "network" are the values of
                                // LocationManager.GPS_PROVIDER and NETWORK_PROVIDER. Both
                                // conditions are required: the permission must be granted and at
                                // least one provider must be on, the same test
                                // LocationSettingActivity applies.
                                val locOn = ContextCompat.checkSelfPermission(Utils.getApp().applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                        (Utils.getApp().applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager).let { locationManager ->
                                            locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")
                                        }
                                if (!locOn) {
                                    // The location page closes itself once satisfied; the user
                                    // then taps Continue again to reach the request below.
                                    LocationSettingActivity.startLocationSettings(activity)
                                } else {
                                    val vm = activity.getViewModel() as SelectDeviceViewModel
                                    // The answer arrives asynchronously in handleMsgEvent, not as
                                    // a return value.
                                    vm.requestNetConfig(supportedModel.deviceModel)
                                }
                            }
                        }
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun handleMsgEvent(event: StatusMessage) {
        // The base handler runs first, and only code 1 is handled here.
        super.handleMsgEvent(event)
        when (event.code) {
            1 -> {
                // A code-1 event carrying any other data type is ignored.
                if (event.data is GetNetConfigInfoResponse) {
                    // The event's message is forwarded as the device model extra.
                    val model = event.message
                    val info = event.data as GetNetConfigInfoResponse
                    val mqttUrl = info.devConnUrl
                    val option = NetConfigOptions(false)
                    val intent = Intent(this, BleGuideActivity::class.java).apply {
                        // BleGuideActivity reads these extras by exactly these key strings.
                        putExtra("key_mqtt_url", mqttUrl)
                        putExtra("key_device_model", model)
                        putExtra("key_net_config_intent", option)
                    }
                    this.startActivity(intent)
                }
            }
        }
    }
}
