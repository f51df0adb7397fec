/*
 * Shows the result screen for a device that could not be added, with texts and an illustration
 * chosen by the device model passed in the navigation arguments, and buttons to try again, rescan
 * or leave. The fields are copied from the arguments in beforeBinding and then read by initView
 * and initData, so that copy has to happen before either runs. The retry button calls one of three
 * DeviceConnectModel add methods, chosen by model. When addedDeviceId emits, the fragment
 * navigates up.
 */
package com.nortevik.arizesetup.device

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.databinding.BindingAdapters
import app.image.loader.ImageLoader
import app.mvvm.observer.ViewModelFactory
import app.device.ui.AddFailedFragmentArgs
import com.blankj.utilcode.util.ActivityUtils
import com.nortevik.arize.netconfig.model.DeviceConfigModel
import com.nortevik.arizesetup.MyApplication
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.apartment.UnitActivity
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import com.nortevik.network.cloud.device.DeviceModelInfo

class AddFailedFragment : BaseMvvmFragment() {
    /**
     * The fields below start empty or zero and keep those values until beforeBinding copies the
     * arguments in.
     */
    private val args: AddFailedFragmentArgs by navArgs()
    private var locationId = 0
    private var deviceModel = ""
    private var snCode = ""
    private var hubId = ""
    private var unit = ""
    private var deviceName = ""

    override fun getVariableId() = 1

    override fun getLayoutId() = R.layout.fragment_add_failed

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        // The view model is scoped to this fragment and stored in the base class field;
        // getDeviceConnectModel casts that field back to this type.
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(DeviceConnectModel::class.java)
        return getDeviceConnectModel()
    }

    override fun beforeBinding() {
        snCode = args.snCode
        deviceModel = args.deviceModel
        locationId = args.locationId
        hubId = args.hubId
        unit = args.unit
        deviceName = args.deviceName
    }

    override fun initView(savedInstance: Bundle?) {
        // The callback is registered with this fragment as owner, so it only intercepts Back while
        // the fragment is active; false keeps scanFragment itself on the stack.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                view?.let {
                    BindingAdapters.findViewNavController(it).popBackStack(R.id.scanFragment, false)
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        requireView().findViewById<TextView>(R.id.tv_sn_code)
            .text = "${getString(R.string.code)}$snCode"
        // The thermostat branch and the fallback set the same three texts, so only SMART_HUB_DS
        // gets the unpaired-device wording.
        if (deviceModel == DeviceConfigModel.SMART_HUB_DS.model) {
            requireView().findViewById<TextView>(R.id.tv_1).text =
                getString(R.string.unpaired_devices)
            requireView().findViewById<TextView>(R.id.tv_2)
                .text = getString(R.string.unpaired_devices_tip)
            requireView().findViewById<TextView>(R.id.tv_troubleshooting_1)
                .text = getString(R.string.troubleshooting_try)
        } else if (deviceModel == DeviceConfigModel.THERMOSTAT.model) {
            requireView().findViewById<TextView>(R.id.tv_1).text =
                getString(R.string.not_connect)
            requireView().findViewById<TextView>(R.id.tv_2)
                .text = getString(R.string.unpaired_sub_devices_tip)
            requireView().findViewById<TextView>(
                R.id.tv_troubleshooting_1
            ).text = getString(R.string.troubleshooting_try_sub)
        } else {
            requireView().findViewById<TextView>(R.id.tv_1).text =
                getString(R.string.not_connect)
            requireView().findViewById<TextView>(R.id.tv_2)
                .text = getString(R.string.unpaired_sub_devices_tip)
            requireView().findViewById<TextView>(
                R.id.tv_troubleshooting_1
            ).text = getString(R.string.troubleshooting_try_sub)
        }
        // The last matching model wins; none when no model matches
        var deviceInfo: DeviceModelInfo? = null
        // The search scans every model list in every type entry and does not stop at the first
        // hit.
        MyApplication.DEVICE_TYPE.deviceTypeDTOs.forEach { deviceTypeDTO ->
            deviceTypeDTO.deviceModelInfoList.forEach {
                if (deviceModel == it.deviceModel) {
                    deviceInfo = it
                }
            }
        }
        // deviceInfo stays null when no model matches, and then a null illustration is passed to
        // the loader.
        ImageLoader.load(
            requireContext(),
            deviceInfo?.installModelIllustration,
            requireView().findViewById<ImageView>(R.id.iv_illustration_hub)
        )
    }

    override fun initData() {
        // Finishes the activities above UnitActivity; false keeps UnitActivity itself open, so the
        // user lands on it.
        requireView().findViewById<ConstraintLayout>(R.id.iv_back).setOnClickListener(
            UnitNavigateClickListener
        )

        requireView().findViewById<Button>(R.id.btn_try_again).setOnClickListener {
            when {
                // Checks run in order and the first match wins. A hub is added with a null third
                // argument, a thermostat needs only location and code, and any other model is sent
                // as a sub-device under hubId.
                deviceModel == DeviceConfigModel.SMART_HUB_DS.model -> {
                    getDeviceConnectModel().addHub(
                        locationId,
                        snCode,
                        null,
                        deviceModel
                    )
                }
                deviceModel == DeviceConfigModel.THERMOSTAT.model -> {
                    getDeviceConnectModel().addThermostat(locationId, snCode)
                }
                else -> {
                    getDeviceConnectModel().addSubDevice(
                        locationId,
                        snCode,
                        hubId,
                        deviceModel
                    )
                }
            }
        }

        // popBackStack returns false when scanFragment is not on the back stack, and only in that
        // case is a fresh scan screen opened.
        requireView().findViewById<Button>(R.id.rescan).setOnClickListener { view ->
            if (BindingAdapters.findViewNavController(view).popBackStack(R.id.scanFragment, false)) {
                BindingAdapters.findViewNavController(view).popBackStack(R.id.scanFragment, false)
            } else {
                // isHub is true only when the model equals SMART_HUB_DS.model, so a thermostat
                // gets isHub false. The bundle passes the rest of the state from the arguments on
                // to the scan screen.
                val isHub = DeviceConfigModel.SMART_HUB_DS.model == deviceModel
                BindingAdapters.findViewNavController(view).navigate(
                    R.id.action_addFailedFragment_to_scanFragment,
                    bundleOf(
                        "isHub" to isHub,
                        "locationId" to locationId,
                        "hubId" to hubId,
                        "unit" to unit,
                        "deviceName" to deviceName,
                        "deviceModel" to deviceModel
                    )
                )
            }
        }
        // Fires after any of the three retry calls reports an id, and leaves this screen;
        // view?.let skips navigation once the view is gone.
        getDeviceConnectModel().addedDeviceId.observe(this, Observer<String> {
            view?.let { currentView ->
                BindingAdapters.findViewNavController(currentView).navigateUp()
            }
        })
    }

    /**
     * Throws ClassCastException if viewModel is anything other than the DeviceConnectModel
     * assigned in createViewModel.
     */
    private fun getDeviceConnectModel(): DeviceConnectModel {
        return viewModel as DeviceConnectModel
    }

    /**
     * A stateless singleton, so every view that uses it shares the one instance and clicks behave
     * the same whatever view is passed.
     */
    object UnitNavigateClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            ActivityUtils.finishToActivity(UnitActivity::class.java, false)
        }
    }
}
