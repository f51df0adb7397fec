/*
 * Shows the success screen after a device is added and offers a test run. beforeBinding copies the
 * navigation args into fields, which initView and initData then read. initView makes system back
 * return to UnitActivity, loads the model's illustration from the catalog, and builds the name and
 * message text. initData starts a test through the shared DeviceConnectModel. Each testStarted
 * emission refreshes hub status, then opens either the smoke listener test screen or the generic
 * test screen.
 */
package com.nortevik.arizesetup.device

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.nortevik.arize.netconfig.model.DeviceConfigModel
import com.nortevik.arizesetup.MyApplication
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.apartment.UnitActivity
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import app.mvvm.observer.ViewModelFactory
import app.image.loader.ImageLoader
import app.device.ui.AddSuccessfullyFragmentArgs
import com.blankj.utilcode.util.ActivityUtils
import com.nortevik.network.cloud.device.DeviceModelInfo

class AddSuccessfullyFragment : BaseMvvmFragment() {

    /**
     * Shared listener with no state. With false as the second argument, finishToActivity closes
     * the activities above UnitActivity and leaves UnitActivity itself open.
     */
    object ToUnitClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ActivityUtils.finishToActivity(UnitActivity::class.java, false)
        }

    }

    /**
     * Does the same as the toolbar back arrow, so system back also returns to the unit screen
     * instead of stepping back through this flow's navigation stack.
     */
    class BackPressCallback(enable: Boolean) : OnBackPressedCallback(enable) {
        override fun handleOnBackPressed() {
            ActivityUtils.finishToActivity(UnitActivity::class.java, false)
        }
    }

    private val args: AddSuccessfullyFragmentArgs by navArgs()

    var deviceName: String = ""
    var unit: String = ""
    var deviceId = ""
    var deviceModel = ""
    var locationId: Int = -1
    var hubId: String = ""

    companion object {
        /**
         * Casts the base viewModel, so it relies on createViewModel having stored a
         * DeviceConnectModel first.
         */
        fun getConnectModel(fragment: AddSuccessfullyFragment): DeviceConnectModel {
            return fragment.viewModel as DeviceConnectModel
        }
    }

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(DeviceConnectModel::class.java)
        return viewModel as DeviceConnectModel
    }

    override fun getLayoutId(): Int = R.layout.fragment_add_successfully

    override fun getVariableId(): Int = 5

    /**
     * initView and initData read these fields, so they depend on this copy having happened before
     * them.
     */
    override fun beforeBinding() {
        deviceName = args.deviceName
        unit = args.unit
        deviceId = args.deviceId
        deviceModel = args.deviceModel
        locationId = args.locationId
        hubId = args.hubId
    }

    override fun initView(savedInstanceState: Bundle?) {
        val callback = BackPressCallback(true)
        // The callback is tied to this fragment's lifecycle, so it is removed together with the
        // fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        val context = requireContext()
        // The last entry whose model matches is used
        var deviceInfo: DeviceModelInfo? = null
        MyApplication.DEVICE_TYPE.deviceTypeDTOs.forEach {
            it.deviceModelInfoList.forEach { deviceModelInfo ->
                if (this.deviceModel == deviceModelInfo.deviceModel) deviceInfo = deviceModelInfo
            }
        }

        // As in the lookup above, a model missing from the catalog leaves deviceInfo null and
        // passes a null source to the loader.
        ImageLoader.loadImage(
            context,
            deviceInfo?.installModelIllustration,
            requireView().findViewById<ImageView>(R.id.iv_illustration_hub)
        )
        requireView().findViewById<TextView>(R.id.tv_device_name).text =
            getString(R.string.device_name, deviceName)
        // The unit string fills the format argument of each message. A thermostat, like any model
        // other than hub or smoke listener, gets the sub-device tip.
        requireView().findViewById<TextView>(R.id.tv_1).text = if (deviceModel == DeviceConfigModel.SMART_HUB_DS.model) {
            getString(R.string.added_successfully_hub_tip, unit)
        } else if (deviceModel == DeviceConfigModel.SMOKE_LISTENER.model) getString(
            R.string.paired_device_success_tip,
            unit
        ) else {
            getString(R.string.added_successfully_sub_tip, unit)
        }
    }

    override fun initData() {
        requireView().findViewById<Button>(R.id.btn_run_test_mode).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The outcome of this call arrives through testStarted, which is observed below.
                getConnectModel(this@AddSuccessfullyFragment).testDevice(deviceId)
            }
        }
        )
        requireView().findViewById<ConstraintLayout>(R.id.iv_back).setOnClickListener(ToUnitClickListener)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // Every emission requests hub status before it navigates.
        getConnectModel(this).testStarted.observe(viewLifecycleOwner, Observer {
            getConnectModel(this).hubRepository.getHubStatus()
            // Only the smoke listener path passes location, hub, unit and model; the generic test
            // screen gets no arguments.
            if (deviceModel == DeviceConfigModel.SMOKE_LISTENER.model) {
                this@AddSuccessfullyFragment.view?.findNavController()?.navigate(
                    R.id.action_addSuccessfullyFragment_to_smokeListenerTestModeFragment,
                    Bundle().apply {
                        putInt("locationId", locationId)
                        putString("hubId", hubId)
                        putString("unit", unit)
                        putString("deviceModel", deviceModel)
                    }
                )
            } else {
                this@AddSuccessfullyFragment.view?.findNavController()?.navigate(
                    R.id.action_addSuccessfullyFragment_to_testFragment
                )
            }
        })
    }


}
