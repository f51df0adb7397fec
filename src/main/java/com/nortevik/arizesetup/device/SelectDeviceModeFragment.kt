/*
 * Lets the user pick a concrete device model for a device type chosen on an earlier screen, then
 * passes that model on to the hub-adding screen. In onViewCreated the navigation arguments are
 * copied into fields, the stored device-type catalogue is parsed from shared preferences and
 * filtered into the adapter's list, and a click on an item records the selection and enables the
 * continue button. Back actions return to UnitActivity instead of popping the navigation stack.
 */
package com.nortevik.arizesetup.device

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevik.arize.netconfig.model.DeviceConfigModel
import com.nortevik.arizesetup.R
import app.databinding.ViewIds
import app.apartment.adapter.DeviceModeAdapter
import com.nortevik.arizesetup.apartment.UnitActivity
import com.nortevik.network.cloud.apartment.DeviceModeInfo
import com.nortevik.network.cloud.device.GetDeviceTypesResponse
import app.device.ui.SelectDeviceModeFragmentArgs
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils

class SelectDeviceModeFragment : Fragment() {

    private val args: SelectDeviceModeFragmentArgs by navArgs()
    /**
     * Holds the last item clicked in the list and stays null until the first click, so continue
     * does nothing before then.
     */
    private var selectedDeviceMode: DeviceModeInfo? = null

    /**
     * Created with the fragment rather than with the view, so the same adapter instance is
     * reattached each time the view is rebuilt.
     */
    private val deviceModeAdapter = DeviceModeAdapter(R.layout.item_select_device_mode)

    /*args*/
    private var locationId = -1/*选中的房间id*/
    private var hubId = ""/*选中的父设备id*/
    private var deviceModel = ""/*选中的父设备型号*/
    /**
     * These are copied from args in onViewCreated; deviceType is the filter key for the catalogue,
     * and deviceTypeName labels every mode built from it.
     */
    private var unit = ""
    private var deviceTypeName = ""
    private var deviceType = ""
    /**
     * Kept across view recreations and cleared only when the catalogue parses to a non-null
     * object.
     */
    private val deviceModeList = ArrayList<DeviceModeInfo>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_device_mode, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        locationId = args.locationId
        hubId = args.hubId
        deviceModel = args.deviceModel
        unit = args.unit
        deviceTypeName = args.deviceName
        deviceType = args.deviceType

        // Registered on the fragment lifecycle and enabled from the start, so system back finishes
        // the activities above UnitActivity, keeping UnitActivity itself, instead of popping this
        // fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            this@SelectDeviceModeFragment,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (view != null) ActivityUtils.finishToActivity(UnitActivity::class.java, false)
                }
            }
        )

        // Stays disabled until onModeClick enables it; nothing disables it again.
        requireView().findViewById<Button>(ViewIds.btn_continue).isEnabled = false

        requireView().findViewById<ConstraintLayout>(ViewIds.iv_back).setOnClickListener {
            ActivityUtils.finishToActivity(UnitActivity::class.java, false)
        }

        requireView().findViewById<Button>(ViewIds.btn_continue).setOnClickListener {
            selectedDeviceMode?.let {
                // isHub is true only when the parent device model from the arguments equals the
                // SMART_HUB_DS model, while the chosen mode supplies the name and model passed on.
                val isSmartHubDs = DeviceConfigModel.SMART_HUB_DS.model == deviceModel
                view.findNavController().navigate(
                    SelectDeviceModeFragmentDirections.actionSelectDeviceModeFragmentToAddHubFragment(
                        isHub = isSmartHubDs,
                        locationId = locationId,
                        hubId = hubId,
                        unit = unit,
                        deviceName = it.deviceName,
                        deviceModel = it.deviceModel
                    )
                )
            }
        }

        val rvSelectMode = requireView().findViewById<RecyclerView>(ViewIds.rv_select_mode)
        rvSelectMode.adapter = deviceModeAdapter
        requireView().findViewById<RecyclerView>(ViewIds.rv_select_mode).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val deviceTypeResponse = GsonUtils.fromJson(
            SPUtils.getInstance("deviceTypes").getString("device_types"),
            GetDeviceTypesResponse::class.java
        )

        // If parsing yields null, this block is skipped and the adapter gets whatever the list
        // already holds.
        deviceTypeResponse?.apply {
            deviceModeList.clear()
            deviceTypeDTOs.forEach {
                if (deviceType == it.deviceType)
                    // Every DTO whose type equals deviceType contributes all of its models, so
                    // with type X holding models A and B the list becomes [A, B], each with
                    // deviceTypeName as name, the model twice, and false as its last flag.
                    it.deviceModelInfoList.forEach { model ->
                        val deviceMode =
                            DeviceModeInfo(
                                model.deviceModel, deviceTypeName,
                                model.installModelIllustration, deviceType, model.deviceModel, false
                            )
                        deviceModeList.add(
                            deviceMode
                        )
                    }
            }
        }

        deviceModeAdapter.setList(deviceModeList)
        // A later click replaces the earlier selection.
        deviceModeAdapter.listener = object : DeviceModeAdapter.ModeClickListener {
            override fun onModeClick(position: Int, item: DeviceModeInfo, view: View) {
                selectedDeviceMode = item
                requireView().findViewById<Button>(ViewIds.btn_continue).isEnabled = true
            }
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
