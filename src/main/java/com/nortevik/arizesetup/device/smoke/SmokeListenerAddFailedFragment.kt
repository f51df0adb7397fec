/*
 * Shows the failure screen after a smoke listener could not be paired. All setup happens in
 * afterBinding. It first reads the navigation arguments, then picks the title and text from the
 * error code. It then makes back navigation close the whole activity and loads an install
 * illustration matched by device model from the app-wide device type list. Try again passes
 * location, hub, unit and model on to the reset screen.
 */
package com.nortevik.arizesetup.device.smoke

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.image.loader.ImageLoader
import app.mvvm.observer.ViewModelFactory
import app.smoke.fragment.SmokeListenerAddFailedFragmentArgs
import com.nortevik.arizesetup.MyApplication
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import com.nortevik.network.cloud.CloudErrorCode
import com.nortevik.network.cloud.device.DeviceModelInfo
import kotlinx.android.synthetic.main.fragment_smoke_listener_add_failed.*

class SmokeListenerAddFailedFragment : BaseMvvmFragment() {

    private val args: SmokeListenerAddFailedFragmentArgs by navArgs()
    private var deviceModel = ""
    private var unit = ""
    private var locationId = -1
    private var hubId = ""
    // Stays -1 until afterBinding reads the argument, which then falls into the generic failure
    // branch.
    private var errorCode = -1
    override fun getVariableId(): Int {
        return 12
    }

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(DeviceConnectModel::class.java)
        return getViewModel() as DeviceConnectModel
    }

    override fun afterBinding() {
        locationId = args.locationId
        hubId = args.hubId
        deviceModel = args.deviceModel
        unit = args.unit
        errorCode = args.errorCode
        // A code equal to DEVICE_OUT_TIME shows the not-found texts; any other value, including
        // -1, shows the pairing-failed texts.
        if (errorCode == CloudErrorCode.DEVICE_OUT_TIME.code) {
            tv_error_title.text = getString(R.string.no_listener_found)
            tv_error_content.text = getString(R.string.smoke_listener_not_found)
        } else {
            tv_error_title.text = getString(R.string.smoke_pairing_failed)
            tv_error_content.text = getString(R.string.smoke_pairing_failed_tips)
        }
        // Back leaves the activity instead of popping back to earlier pairing steps. Registering
        // with this fragment as owner ties the callback to the fragment's lifecycle.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        val requireContext = requireContext()
        // The last matching model wins; none when no model matches
        var deviceInfo: DeviceModelInfo? = null
        // Every model of every type is scanned with no early exit.
        MyApplication.DEVICE_TYPE.deviceTypeDTOs.forEach { deviceType ->
            deviceType.deviceModelInfoList.forEach {
                if (deviceModel == it.deviceModel) {
                    deviceInfo = it
                }
            }
        }
        // When no model matched, a null illustration is passed to the loader.
        ImageLoader.loadImage(requireContext, deviceInfo?.installModelIllustration, iv_illustration_hub)
        btn_try_again.setOnClickListener {
            val bundle = Bundle().apply {
                putInt("locationId", locationId)
                putString("hubId", hubId)
                putString("unit", unit)
                putString("deviceModel", deviceModel)
            }
            // Navigation starts from the clicked button's own controller, so it does not depend on
            // the fragment's view reference.
            it.findNavController().navigate(R.id.action_smokeListenerAddFailedFragment_to_resetSmokeListenerFragment, bundle)
        }

        // The toolbar back icon matches system back and closes the activity.
        iv_back.setOnClickListener {
            activity?.finish()

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_smoke_listener_add_failed
    }
}
