/*
 * Drives the screen for one apartment unit. It lists the unit's hubs, its rooms with their
 * sub-devices, and its thermostats, and it routes each tap by the device's connectStatus to an add
 * flow, a lock setup screen or an info dialog. State and requests live in a UnitViewModel scoped
 * to the host activity. The unitIndexPage observer refills the three lists, and a timer started in
 * onResume runs UnitRefreshTimerTask every 15 seconds until onPause. Info dialogs open either
 * directly or from LiveData results (signalInfo, signalInfoEvent), and the first hub in the list
 * filled by the observer supplies the hub id passed along for room devices.
 */
package com.nortevik.arizesetup.apartment

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.Utils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.apartment.viewmodel.UnitViewModel
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.device.AddDeviceActivity
import com.nortevik.arizesetup.dialog.DeleteHubDialog
import com.nortevik.arizesetup.dialog.DeviceInfoDialog
import com.nortevik.arizesetup.dialog.SubDeviceInfoDialog
import com.nortevik.arizesetup.dialog.ThermostatInfoDialog
import com.nortevik.arizesetup.netconfig.guide.BleGuideActivity
import com.nortevik.arizesetup.netconfig.selectdevice.LocationSettingActivity
import com.nortevik.network.cloud.CloudErrorCode
import com.nortevik.network.cloud.apartment.DeviceInfo
import com.nortevik.network.cloud.apartment.Room
import com.nortevik.network.cloud.device.DeviceModelInfo
import com.nortevik.network.cloud.device.GetDeviceTypesResponse
import com.nortevik.network.cloud.wificonfig.NetworkInfo
import com.nortevik.widget.dialog.IOSMsgDialog

import app.apartment.unit.EmptyClickListener
import app.apartment.unit.UnitDeleteHubClickListener
import app.apartment.unit.UnitDeleteSubDeviceClickListener
import app.apartment.unit.UnitDeviceRemoveClickListener
import app.apartment.unit.UnitRemoveSubDeviceClickListener
import app.apartment.unit.UnitRefreshTimerTask
import app.apartment.unit.UnitNoOpDismissListener
import app.apartment.unit.UnitDialogDismissHandler
import app.apartment.unit.UnitRemoveThermostatClickListener
import app.apartment.unit.UnitRemoveHubClickListener
import app.apartment.unit.BluetoothEnableClickListener
import app.apartment.unit.snCode
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import app.apartment.adapter.RoomAdapter
import app.apartment.adapter.SubDeviceAdapter
import app.mvvm.observer.CloudErrorMessage
import app.mvvm.observer.ViewModelFactory
import app.core.setup.util.ClickGuard
import app.netconfig.NetConfigDeviceInfo
import app.netconfig.NetConfigOptions

import java.util.ArrayList
import java.util.Timer

class UnitFragment : BaseMvvmFragment() {
    /**
     * Created anew in each onResume and cancelled in onPause, because a cancelled java.util.Timer
     * cannot accept new tasks.
     */
    private var refreshTimer: Timer? = null


    /**
     * Rooms shown under rv_sub. The unitIndexPage observer rebuilds it and keeps only rooms whose
     * deviceCount is not zero.
     */
    private val roomList = ArrayList<Room>()

    private lateinit var roomAdapter: RoomAdapter

    /**
     * Devices of the first hub room from the latest unitIndexPage. Hub taps index into it by
     * adapter position, and room device taps take its first entry's deviceId as the hub id.
     */
    private val hubInfoList = ArrayList<DeviceInfo>()
    private lateinit var hubAdapter: SubDeviceAdapter

    /**
     * locationId of the first hub room, passed as locationId when a hub tap opens
     * AddDeviceActivity.
     */
    private var hubLocationId = 0

    /**
     * locationId of the first thermostat room, used when a thermostat tap starts BLE setup or
     * AddDeviceActivity.
     */
    private var thermostatLocationId = 0

    /**
     * Holds the thermostat detail dialog opened by a tap. A new dialog is only built while this is
     * null, the tap handler is the only code here that assigns it, and UnitDialogDismissHandler
     * receives this fragment.
     */
    internal var thermostatInfoDialog: ThermostatInfoDialog? = null

    override fun getVariableId(): Int = 10

    /** The screen's view model (the base class keeps it as a BaseViewModel). */
    val unitViewModel: UnitViewModel
        get() = viewModel as UnitViewModel
    private lateinit var thermostatAdapter: SubDeviceAdapter

    /**
     * Intercepts the device-not-connected cloud error by opening a DeviceInfoDialog with a remove
     * action for the view model's current deviceInfoData, and reports the event as handled. Every
     * other error goes to the base class, and the method then returns false whatever the base
     * class did.
     */
    override fun handleUiEvent(it: CloudErrorMessage): Boolean {
        val viewModel = unitViewModel
       return if (it.error.code == CloudErrorCode.DEVICE_NOT_CONNECT.code) {
            viewModel.deviceInfoData.value?.run {
                DeviceInfoDialog.newInstance(childFragmentManager)
                    // touch outside
                    .setOnDismissListener(UnitNoOpDismissListener())
                    // remove
                    .setOnRemoveClickListener(
                        UnitDeviceRemoveClickListener(
                            this,
                            this@UnitFragment
                        )
                    )
                    .build(this)
            }
            // Returned even when deviceInfoData holds no value and no dialog was shown.
            true
        } else {
            super.handleUiEvent(it)
            false
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_unit

    /**
     * Scopes the view model to the host activity instead of this fragment, so the same instance
     * survives view recreation and is what a ViewModelProvider on that activity returns for this
     * class. The base field must be assigned before unitViewModel is read, since that getter casts
     * it. activity!! throws if the fragment is not attached.
     */
    override fun createViewModel(fragment: Fragment): UnitViewModel {
        viewModel = ViewModelProvider(
            activity!!,
            ViewModelFactory()
        ).get(UnitViewModel::class.java)
        return unitViewModel
    }

    override fun beforeBinding() {
    }

    /**
     * Fills the header from values the view model already holds. The unitIndexPage observer later
     * overwrites tv_device_number with the summed binding counts.
     */
    override fun afterBinding() {
        val viewModel = unitViewModel
        requireView().findViewById<TextView>(R.id.tv_unit_id).text = getString(R.string.unit, viewModel.unitName)
        requireView().findViewById<TextView>(R.id.tv_device_type).text = getString(R.string.room_type, viewModel.roomType)
        requireView().findViewById<TextView>(R.id.tv_device_number).text = getString(R.string.device, viewModel.deviceCount)
    }

    /**
     * Suppresses the lint warning for ignoring the Disposable returned by the two subscribe calls
     * in the thermostat tap handler.
     */
    @SuppressLint("CheckResult")
    override fun initView(savedInstanceState: Bundle?) {
        val viewModel = unitViewModel

        // Room device taps: smart locks take in-app navigation routes, other types go through
        // AddDeviceActivity, and statuses 0 and 1 lead to the sub-device info dialog in both
        // cases.
        roomAdapter = RoomAdapter(R.layout.item_unit_sub_layout)
        roomAdapter.listener = object : RoomAdapter.RoomDeviceClickListener {
            override fun onDeviceClick(
                locationId: Int,
                deviceInfo: DeviceInfo,
                view: View
            ) {
                // ignore repeated taps within one second
                val currentTime = System.currentTimeMillis()
                val interval = currentTime - ClickGuard.lastClickTime
                // Drops taps whose gap from the last accepted tap is 1 to 999 ms. With
                // lastClickTime 10000, a tap at 10600 gives 600 and is ignored without updating
                // the time; a tap at 11000 gives 1000, passes and becomes the new lastClickTime.
                // ClickGuard is shared by the hub, room and thermostat lists, so a tap in one list
                // also blocks the others for that second.
                if (interval in 1 until 1000) {
                    return
                }
                ClickGuard.lastClickTime = currentTime

                if (deviceInfo.deviceType == "smart_lock") {

                    when (deviceInfo.connectStatus) {
                        -3 -> {
                            // Supported models for the lock type, read from the cached type list.
                            // With none known, the tap does nothing.
                            val supportModel = getDeviceModelList(deviceInfo.deviceType)
                            if (supportModel.isNullOrEmpty()) {
                                return
                            }
                            viewModel.lockState.masterCode.set("123456")
                            // Hands the setup context to the shared view model before navigating:
                            // the unit, the fixed tag addSubDevice where the status -2 branch
                            // passes the device id, the first hub's id, the room's locationId and
                            // the first supported model.
                            viewModel.setUnitParams(
                                viewModel.unitName,
                                "addSubDevice",
                                hubInfoList[0].deviceId,
                                locationId,
                                supportModel[0].deviceModel
                            )
                            // One supported model skips model selection and goes straight to
                            // setting the master code. Several models open the model picker with
                            // the room, hub id and unit name as arguments.
                            if (supportModel.size == 1) {
                                // 直接设置主码
                                view.findNavController().navigate(
                                    ActionOnlyNavDirections(R.id.action_unitFragment_to_setUpMasterCodeFragment)
                                )
                            } else {
                                // 选择蓝牙锁型号
                                view.findNavController().navigate(
                                    UnitFragmentDirections.actionUnitFragmentToSelectDeviceModeFragment(
                                        locationId,
                                        hubInfoList[0].deviceId,
                                        viewModel.unitName
                                    )
                                )
                            }
                        }
                        -2 -> {
                            //跳转到锁连接状态页面
                            viewModel.lockState.masterCode.set("123456")
                            // Unlike the -3 branch, this passes the lock's own deviceId and
                            // deviceModel before opening the lock connect screen.
                            viewModel.setUnitParams(
                                viewModel.unitName,
                                deviceInfo.deviceId,
                                hubInfoList[0].deviceId,
                                locationId,
                                deviceInfo.deviceModel
                            )
                            // The navigation arguments are fixed literals; the device-specific
                            // values were handed to the activity-scoped view model by
                            // setUnitParams just above.
                            view.findNavController().navigate(
                                R.id.action_unitFragment_to_lockConnectFragment,
                                bundleOf(
                                    "unit" to "\"\"",
                                    "locationId" to -1,
                                    "hubId" to "\"\"",
                                    "SNCode" to "\"\"",
                                    "deviceId" to "\"\"",
                                    "deviceName" to "\"\"",
                                    "deviceModel" to "\"\""
                                )
                            )
                        }
                        // If the device's hub is found in hubInfoList, that hub becomes the view
                        // model's current device info.
                        0, 1 -> {
                            findHubInfoByDeviceId(deviceInfo.hubId)?.run {
                                viewModel.updateDeviceInfo(this)
                            }
                            // Kept in the view model so the signalInfoEvent observer knows which
                            // device a signal belongs to. showSubDeviceInfoDialog clears it again.
                            viewModel.deviceInfo = deviceInfo
                            // Status 0 shows the info dialog at once without network info. Status
                            // 1 first requests the signal by serial number, and the
                            // signalInfoEvent observer opens the dialog with the result.
                            if (deviceInfo.connectStatus == 0) {
                                showSubDeviceInfoDialog(deviceInfo, null)
                            } else {
                                viewModel.checkSignal(deviceInfo.snCode)
                            }
                        }
                    }
                } else {
                    // Non-lock sub-devices use AddDeviceActivity or the shared info dialog, with
                    // the first hub's id as hubId.
                    when (deviceInfo.connectStatus) {
                        -3 -> {
                            val supportModel =
                                getDeviceModelList(deviceInfo.deviceType)
                            // When no cached model info exists for the type, the tap does nothing.
                            supportModel?.run {
                                // Zero or several models open AddDeviceActivity in mode 1 with the
                                // tapped device's own model, type and name. Exactly one model
                                // opens mode 2 with that single model.
                                if (this.size != 1) {
                                    AddDeviceActivity.moveToAdd(
                                        requireActivity(),
                                        1,
                                        false,
                                        deviceModel = deviceInfo.deviceModel,
                                        roomId = viewModel.unitName,
                                        hubId = hubInfoList[0].deviceId,
                                        locationId = locationId,
                                        deviceType = deviceInfo.deviceType,
                                        deviceName = deviceInfo.deviceName
                                    )
                                } else {
                                    AddDeviceActivity.moveToAdd(
                                        requireActivity(),
                                        2,
                                        false,
                                        deviceModel = supportModel[0].deviceModel,
                                        hubId = hubInfoList[0].deviceId,
                                        locationId = locationId,
                                        roomId = viewModel.unitName
                                    )
                                }
                            }
                        }
                        -2 -> {
                            // Mode 3 carries the existing deviceId and snCode along with the
                            // model, location and hub.
                            AddDeviceActivity.moveToAdd(
                                requireActivity(),
                                3,
                                false,
                                deviceId = deviceInfo.deviceId,
                                deviceModel = deviceInfo.deviceModel,
                                snCode = deviceInfo.snCode,
                                locationId = locationId,
                                hubId = hubInfoList[0].deviceId
                            )
                        }
                        // Same flow as the smart lock's statuses 0 and 1.
                        0, 1 -> {
                            findHubInfoByDeviceId(deviceInfo.hubId)?.run {
                                viewModel.updateDeviceInfo(this)
                            }
                            viewModel.deviceInfo = deviceInfo
                            if (deviceInfo.connectStatus == 0) {
                                showSubDeviceInfoDialog(deviceInfo, null)
                            } else {
                                viewModel.checkSignal(deviceInfo.snCode)
                            }
                        }
                    }
                }
            }
        }

        // Hubs show in a three-column grid. The list bound below starts empty until the observer
        // fills it.
        hubAdapter = SubDeviceAdapter(R.layout.item_unit_device_layout)
        requireView().findViewById<RecyclerView>(R.id.rv_hub).apply {
            adapter = hubAdapter
            layoutManager = GridLayoutManager(context, 3)
        }
        hubAdapter.setList(hubInfoList)

        hubAdapter.setOnItemClickListener { _, _, position ->
            // ignore repeated taps within one second
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - ClickGuard.lastClickTime
            if (interval in 1 until 1000) {
                return@setOnItemClickListener
            }
            ClickGuard.lastClickTime = currentTime

            // Dispatches on the tapped hub's connectStatus; other values do nothing. Both add
            // routes pass true as the third argument, where room devices pass false.
            when (hubInfoList[position].connectStatus) {
                -3 -> {
                    // Mode 2 with the hub's model and name and the hub room's location.
                    AddDeviceActivity.moveToAdd(
                        requireActivity(),
                        2,
                        true,
                        deviceModel = hubInfoList[position].deviceModel,
                        roomId = viewModel.unitName,
                        locationId = hubLocationId,
                        deviceName = hubInfoList[position].deviceName
                    )
                }
                -2 -> {
                    AddDeviceActivity.moveToAdd(
                        requireActivity(),
                        3,
                        true,
                        deviceId = hubInfoList[position].deviceId,
                        deviceModel = hubInfoList[position].deviceModel,
                        snCode = hubInfoList[position].snCode,
                        roomId = viewModel.unitName,
                        locationId = hubLocationId,
                        deviceName = hubInfoList[position].deviceName
                    )
                }
                // Makes the hub the current device info and requests its network info by serial
                // number. The hub dialog is built in the signalInfo observer from deviceInfoData.
                0, 1 -> {
                    viewModel.updateDeviceInfo(hubInfoList[position])
                    val snCode = hubInfoList[position].snCode
                    viewModel.getNetworkInfo(snCode)
                }
            }
        }


        requireView().findViewById<RecyclerView>(R.id.rv_sub).apply {
            adapter = roomAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        roomAdapter.setList(roomList)

        // Thermostats use a separate grid. Unlike hubs, taps read the item from the adapter's own
        // data, which only the observer fills.
        thermostatAdapter = SubDeviceAdapter(R.layout.item_unit_device_layout)
        requireView().findViewById<RecyclerView>(R.id.rv_thermostat).apply {
            adapter = thermostatAdapter
            layoutManager = GridLayoutManager(context, 3)
        }

        thermostatAdapter.setOnItemClickListener { _, _, position ->
            // ignore repeated taps within one second
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - ClickGuard.lastClickTime
            if (interval in 1 until 1000) {
                return@setOnItemClickListener
            }
            ClickGuard.lastClickTime = currentTime

            val model = thermostatAdapter.data[position]
            // For status -3, Bluetooth is checked before location, and each failure stops the tap
            // after showing its prompt. When both pass, the BLE setup URL is fetched, and
            // BleGuideActivity starts only when the response arrives, with thermostatLocationId,
            // model, unit and name as net config info.
            when (model.connectStatus) {
                -3 -> {
                    //蓝牙是否打开
                    if (!isOpenBlue()) {
                        return@setOnItemClickListener
                    }
                    //权限和定位是否打开
                    if (!isOpenLocationAndBluetooth(this)) {
                        return@setOnItemClickListener
                    }
                    // 获取联网链接
                    viewModel.getBleUrl(model.deviceModel).subscribe { response ->
                        BleGuideActivity.start(
                            requireActivity(),
                            model.deviceModel,
                            response.devConnUrl,
                            NetConfigOptions(
                                true,
                                NetConfigDeviceInfo(
                                    thermostatLocationId,
                                    model.deviceModel,
                                    viewModel.unitName,
                                    model.deviceName
                                )
                            )
                        )
                    }
                    return@setOnItemClickListener
                }
                -2 -> {
                    // Mode 3 with the thermostat's id and serial number. The third argument is
                    // false, as for room devices.
                    AddDeviceActivity.moveToAdd(
                        requireActivity(),
                        3,
                        false,
                        deviceId = model.deviceId,
                        deviceModel = model.deviceModel,
                        snCode = model.snCode,
                        roomId = viewModel.unitName,
                        locationId = thermostatLocationId,
                        deviceName = model.deviceName
                    )
                    return@setOnItemClickListener
                }
                // Fetches the thermostat's detail and shows it in a bottom dialog with a remove
                // action.
                0, 1 -> {
                    //打开详情窗口
                    viewModel.getThermostatDetailInfo(
                        model.deviceId,
                        model.deviceModel,
                    ).subscribe { response ->
                        if (thermostatInfoDialog == null) {
                            // Built only when no dialog is held, so further responses or taps
                            // don't stack dialogs while one is referenced.
                            val dialog = ThermostatInfoDialog()
                            dialog.setFragmentManager(childFragmentManager)
                            dialog.config.backgroundRes = R.drawable.shape_ios_dialog_top_bg
                            dialog.onDismissListener = UnitDialogDismissHandler(this)
                            dialog.onRemoveClickListener = UnitRemoveThermostatClickListener(this, model)
                            dialog.deviceInfo = model
                            dialog.deviceDetail = response
                            dialog.config.cancelOutside = true
                            dialog.show()
                            thermostatInfoDialog = dialog
                        }
                    }
                }
                else -> return@setOnItemClickListener
            }
        }
    }

    /**
     * Shows a dialog asking to turn on Bluetooth when it is off.
     */
    private fun isOpenBlue(): Boolean {
        // getDefaultAdapter returns null on hardware without Bluetooth. That case and a disabled
        // adapter both lead to the prompt and false, so the caller stops and the user taps again
        // once Bluetooth is on.
        val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
        if (defaultAdapter != null && defaultAdapter.isEnabled) {
            return true
        }
        IOSMsgDialog().run {
            setFragmentManager(this@UnitFragment.childFragmentManager)
            config.backgroundRes = R.drawable.shape_ios_dialog_bg
            config.animationStyle = R.style.DialogAnimationOfWarning
            setTitle(this@UnitFragment.getString(R.string.device_add_device_open_ble_title))
            message = this@UnitFragment.getString(R.string.device_add_device_open_ble_content)
            setNegativeButton(this@UnitFragment.getString(R.string.cancel))
            setPositiveButton(
                this@UnitFragment.getString(R.string.ok),
                BluetoothEnableClickListener(this@UnitFragment)
            )
            show()
        }
        return false
    }

    /**
     * Opens the location settings when the permission is missing or no location provider is enabled.
     */
    private fun isOpenLocationAndBluetooth(fragment: Fragment): Boolean {
        // Without the fine-location permission the providers are never checked and locationEnabled
        // stays false. A missing permission and disabled location therefore both open
        // LocationSettingActivity and return false. Only location is checked here.
        val applicationContext = Utils.getApp().applicationContext
        var locationEnabled = false
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val manager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Either provider is enough: GPS off with network on still counts as enabled.
            locationEnabled = gpsEnabled || networkEnabled
        }
        if (!locationEnabled) {
            LocationSettingActivity.startLocationSettings(fragment.requireActivity())
            return false
        }
        return true
    }

    // 通过deviceId获取hubInfo
    internal fun findHubInfoByDeviceId(deviceId: String?): DeviceInfo? {
        // Returns the first hub whose deviceId equals the argument, or null when none matches. A
        // null argument only matches a hub whose deviceId is null.
        return hubInfoList.find {
            deviceId == it.deviceId
        }
    }

    /**
     * 获取当前模块的设备列表
     *
     * @param deviceType 设备类型
     */
    fun getDeviceModelList(deviceType: String): MutableList<DeviceModelInfo>? {
        // Parses the device type list cached as JSON under device_types in the deviceTypes
        // preferences, and returns a mutable copy of the model list of the first entry whose
        // deviceType matches. Returns null when parsing yields null or no type matches. A matching
        // type with no models gives an empty list, which the smart lock route also treats as
        // nothing to add.
        return GsonUtils.fromJson(
            SPUtils.getInstance("deviceTypes").getString("device_types"),
            GetDeviceTypesResponse::class.java
        )?.let {
            var deviceModelList: MutableList<DeviceModelInfo>? = null
            for (typeDTO in it.deviceTypeDTOs) {
                if (deviceType == typeDTO.deviceType) {
                    deviceModelList = typeDTO.deviceModelInfoList.toMutableList()
                    break
                }
            }
            deviceModelList
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val viewModel = unitViewModel

        // The back control finishes the whole host activity rather than popping navigation.
        requireView().findViewById<ConstraintLayout>(R.id.iv_back).setOnClickListener{
            activity?.finish()
        }

        // Each unit index result reveals the list, toggles the sub-device section, and refreshes
        // all counts and lists.
        viewModel.unitIndexPage
            .observe(this) {
                requireView().findViewById<NestedScrollView>(R.id.bsv_list).apply {
                    visibility = View.VISIBLE
                }

                // With no bound hubs, the sub-device header, label and list are hidden; any bound
                // hub shows them again.
                if (it.bindingHubCount == 0) {
                    requireView().findViewById<LinearLayout>(R.id.ll_sub).apply {
                        visibility = View.GONE
                    }
                    requireView().findViewById<TextView>(R.id.tv_sub).apply {
                        visibility = View.GONE
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_sub).apply {
                        visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_sub).apply {
                        visibility = View.VISIBLE
                    }
                    requireView().findViewById<TextView>(R.id.tv_sub).apply {
                        visibility = View.VISIBLE
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_sub).apply {
                        visibility = View.VISIBLE
                    }
                }

                requireView().findViewById<TextView>(R.id.tv_device).apply {
                    text = "${it.hubCount}"
                }
                requireView().findViewById<TextView>(R.id.tv_hub_device).apply {
                    text = "${it.hubCount}"
                }
                requireView().findViewById<TextView>(R.id.tv_device_binding).apply {
                    text = "${it.bindingHubCount}"
                }
                requireView().findViewById<TextView>(R.id.tv_hub_binding).apply {
                    text = "${it.bindingHubCount}"
                }
                requireView().findViewById<TextView>(R.id.tv_sub_device).apply {
                    text = "${it.subDeviceCount}"
                }
                requireView().findViewById<TextView>(R.id.tv_sub_binding).apply {
                    text = "${it.bindingSubDeviceCount}"
                }
                // Total bound devices across hubs, sub-devices and thermostats; for counts of 1, 4
                // and 2 the header shows 7.
                requireView().findViewById<TextView>(R.id.tv_device_number)?.text = getString(
                    R.string.device,
                    it.bindingHubCount + it.bindingSubDeviceCount + it.bindingTsCount
                )

                // Only the first hub room is used. Rooms are refreshed inside this branch too, so
                // a result without hub rooms leaves both the hub grid and the room list as they
                // were.
                if (!it.hubRoomList.isNullOrEmpty()) {
                    hubInfoList.clear()
                    hubInfoList.addAll(it.hubRoomList[0].deviceInfoList)
                    hubLocationId = it.hubRoomList[0].locationId
                    requireView().findViewById<TextView>(R.id.tv_hub_room).apply {
                        text = "${it.hubRoomList[0].locationName} ${getString(R.string.living_room)}"
                    }
                    // The hub adapter gets the room's own list object, while hubInfoList holds the
                    // same items in the same order, so positions from hub taps still match
                    // hubInfoList.
                    hubAdapter.setList(it.hubRoomList[0].deviceInfoList)
                    hubAdapter.notifyDataSetChanged()
                    roomList.clear()
                    roomList.addAll(it.subDeviceRoomList)
                    // Drops rooms with deviceCount 0 in place; from rooms with counts 2, 0 and 3,
                    // the first and third stay.
                    val iterator = roomList.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().deviceCount == 0) {
                            iterator.remove()
                        }
                    }
                    roomAdapter.setList(roomList)
                    roomAdapter.notifyDataSetChanged()
                }

                // Without thermostat rooms the section is hidden. Otherwise the first room
                // supplies the location id, the devices and the bound/total counts shown in both
                // labels.
                if (it.tsRoomList.isNullOrEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.ll_thermostat).apply {
                        visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_thermostat).apply {
                        visibility = View.VISIBLE
                    }
                    //设置恒温器
                    thermostatLocationId = it.tsRoomList[0].locationId
                    thermostatAdapter.setList(it.tsRoomList[0].deviceInfoList)

                    requireView().findViewById<LinearLayout>(R.id.ll_thermostat).apply {
                        visibility = View.VISIBLE
                    }


                    requireView().findViewById<TextView>(R.id.tv_thermostat_count).apply {
                        text = getString(R.string.add_thermostat_count, it.bindingTsCount, it.tsCount)
                    }

                    requireView().findViewById<TextView>(R.id.tv_thermostat_room).apply {
                        text = getString(R.string.add_thermostat_room_count, it.tsRoomList[0].locationName, it.bindingTsCount, it.tsCount)
                    }
                }
            }

        // Deletion results and signal errors share one observer class, told apart by its first
        // argument.
        viewModel.deleteSuccess.observe(this, DeleteResultObserver(0, this))

        // Signal info for a hub opens DeviceInfoDialog for the current deviceInfoData, passing the
        // signal to both the remove listener and build. With no current value, nothing opens.
        viewModel.signalInfo.observe(this) {
            //查看hub信号成功
            viewModel.deviceInfoData.value?.run {
                DeviceInfoDialog.newInstance(childFragmentManager)
                    // touch outside
                    .setOnDismissListener(UnitNoOpDismissListener())
                    // remove
                    .setOnRemoveClickListener(
                        UnitRemoveHubClickListener(
                            this,
                            this@UnitFragment,
                            it
                        )
                    )
                    .build(this, it)
            }
        }

        // Opens the sub-device dialog only while a tap has left a device in viewModel.deviceInfo.
        viewModel.signalInfoEvent.observe(this) {
            //查看子设备信号成功
            viewModel.deviceInfo?.run {
                showSubDeviceInfoDialog(this, it)
            }
        }

        viewModel.signalError.observe(this, DeleteResultObserver(1, this))
    }

    /**
     * @fun 显示删hub
     */
    internal fun showDeleteHubDialog(deviceInfo: DeviceInfo) {
        // Confirmation for removing a hub: cancel does nothing, and delete passes the hub with
        // this fragment to UnitDeleteHubClickListener. Tapping outside dismisses it.
        DeleteHubDialog().run {
            setFragmentManager(this@UnitFragment.childFragmentManager)
            //shape
            config.backgroundRes = R.drawable.shape_ios_dialog_bg
            //message
            message = this@UnitFragment.getString(R.string.delete_hub_tip)
            // cancel
            showNegativeButton = true
            negativeText = this@UnitFragment.getString(R.string.cancel)
            negativeColor = ContextCompat.getColor(this@UnitFragment.requireContext(), R.color.color_666666)
            negativeClickListener = EmptyClickListener
            //delete
            showPositiveButton = true
            positiveText = this@UnitFragment.getString(R.string.delete)
            positiveColor = ContextCompat.getColor(this@UnitFragment.requireContext(), R.color.color_fa584d)
            positiveClickListener = UnitDeleteHubClickListener(this@UnitFragment, deviceInfo)
            config.cancelOutside = true
            show()
        }
    }

    /**
     * 显示删除子设备的dialog
     */
    internal fun showDeleteSubDeviceDialog(deviceInfo: DeviceInfo) {
        // Same confirmation pattern for a sub-device, built on IOSMsgDialog with the warning
        // animation and a red delete button.
        IOSMsgDialog().run {
            setFragmentManager(this@UnitFragment.childFragmentManager)
            //shape
            config.backgroundRes = R.drawable.shape_ios_dialog_bg
            config.animationStyle = R.style.DialogAnimationOfWarning
            //message
            message = this@UnitFragment.getString(R.string.delete_sub_tip)
            // cancel
            setNegativeButton(this@UnitFragment.getString(R.string.cancel), EmptyClickListener)
            //delete
            setPositiveButton(
                this@UnitFragment.getString(R.string.delete),
                UnitDeleteSubDeviceClickListener(this@UnitFragment, deviceInfo),
                fontColor = ContextCompat.getColor(this@UnitFragment.requireContext(), R.color.color_fa584d)
            )
            config.cancelOutside = true
            show()
        }
    }


    /**
     * 显示子设备信息框
     *
     * @param deviceInfo 当前设备的信息
     * @param networkInfo 当前设备的网络信息
     */
    internal fun showSubDeviceInfoDialog(deviceInfo: DeviceInfo, networkInfo: NetworkInfo?) {
        // Bottom dialog for a room device. networkInfo is null when it is opened straight from a
        // status 0 tap, and its remove action gets this fragment and the device.
        SubDeviceInfoDialog().run {
            setFragmentManager(this@UnitFragment.childFragmentManager)
            config.backgroundRes = R.drawable.shape_ios_dialog_top_bg
            onDismissListener = UnitNoOpDismissListener()
            onRemoveClickListener = UnitRemoveSubDeviceClickListener(this@UnitFragment, deviceInfo)
            this.deviceInfo = deviceInfo
            this.networkInfo = networkInfo
            config.cancelOutside = true
            show()
            // Cleared after show, so a later signalInfoEvent without a new tap does not reopen the
            // dialog.
            this@UnitFragment.unitViewModel.deviceInfo = null
        }
    }

    /**
     * Stops periodic refreshes while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        refreshTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A fresh timer runs UnitRefreshTimerTask at once and then every 15000 ms on the timer's
        // background thread until onPause cancels it.
        refreshTimer = Timer()
        refreshTimer?.schedule(
            UnitRefreshTimerTask(this),
            0,
            15000
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
