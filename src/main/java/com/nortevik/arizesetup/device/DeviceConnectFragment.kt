/*
 * Shows a pairing-in-progress screen while a device is being bound, then leaves for a success
 * page, a failure page or the unit screen, depending on the binding status reported by the view
 * model. beforeBinding copies the navigation arguments into fields, and initView loads the model
 * illustration and starts its animation. onResume starts a Timer that runs BindingStatusTask, and
 * onPause cancels it. Three status streams (hub, sub-device and thermostat) overwrite the shared
 * name, code and model fields, redraw the labels, and navigate on status 0, 1 or -3. The companion
 * helpers take the fragment as a parameter and read and write its fields directly.
 */
package com.nortevik.arizesetup.device

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.device.ui.BindingStatusTask
import app.device.ui.DeviceConnectClickListener
import app.device.ui.DeviceConnectFragmentArgs
import app.device.ui.NoOpClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.airbnb.lottie.LottieAnimationView
import com.nortevik.arize.netconfig.model.DeviceConfigModel
import com.nortevik.arizesetup.MyApplication
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.apartment.UnitActivity
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import app.image.loader.ImageLoader
import app.mvvm.observer.CloudErrorMessage
import app.mvvm.observer.ViewModelFactory
import com.nortevik.network.cloud.CloudErrorCode
import com.nortevik.network.cloud.device.DeviceModelInfo
import com.nortevik.widget.dialog.IOSMsgDialog
import java.util.Timer
import com.nortevik.widget.R as WidgetR

class DeviceConnectFragment : BaseMvvmFragment() {

    private val args: DeviceConnectFragmentArgs by navArgs()

    /**
     * Overwritten by each binding-status update; refreshDeviceInfo replaces it with "Smart
     * Thermostat" for the thermostat model.
     */
    var modelDisplay: String = ""
    private var snCode = ""
    /**
     * A new Timer is built on every onResume because a Java Timer that has been cancelled throws
     * if schedule is called on it again.
     */
    private var timer: Timer? = null
    /**
     * Stays -1 until beforeBinding copies it from the navigation arguments.
     */
    var locationId = -1
    var hubId: String = ""
    var unit: String = ""
    var deviceId: String = ""
    private var deviceName: String = ""
    var deviceModel: String = ""
    /**
     * Assigned in initView and restarted in onResume, so reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var animation: Animation

    override fun createViewModel(fragment: Fragment): DeviceConnectModel {
        // The instance is stored in the base class field viewModel, and getViewModel later casts
        // that field back to DeviceConnectModel.
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(DeviceConnectModel::class.java)
        return viewModel as DeviceConnectModel
    }

    /**
     * snCode, deviceName and deviceModel start from the arguments, but the hub and sub-device
     * observers overwrite them with the values the cloud reports.
     */
    override fun beforeBinding() {
        locationId = args.locationId
        hubId = args.hubId
        snCode = args.snCode
        deviceId = args.deviceId
        unit = args.unit
        deviceName = args.deviceName
        deviceModel = args.deviceModel
    }

    override fun getVariableId() = 5

    override fun getLayoutId() = R.layout.fragment_device_connect

    override fun initView(savedInstanceState: Bundle?) {
        //修改返回键行为
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back presses open the confirmation dialog instead of leaving; the callback is
            // registered with this fragment as the lifecycle owner, so it stops applying once the
            // fragment is destroyed.
            override fun handleOnBackPressed() {
                showCancelDialog(this@DeviceConnectFragment)
            }
        })

        val context = requireContext()
        // The last matching model entry wins
        var deviceInfo: DeviceModelInfo? = null
        for (deviceType in MyApplication.DEVICE_TYPE.deviceTypeDTOs) {
            for (info in deviceType.deviceModelInfoList) {
                if (deviceModel == info.deviceModel) {
                    deviceInfo = info
                }
            }
        }
        // If no model matches, deviceInfo stays null and a null illustration is passed to
        // ImageLoader.
        val drawable = requireView().findViewById<ImageView>(R.id.iv_device)
        ImageLoader.load(context, deviceInfo?.installModelIllustration, drawable)

        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_small)
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {

            }

            // The Lottie connect icon appears only after the device image finishes its animation;
            // view? skips this if the view is already gone.
            override fun onAnimationEnd(animation: Animation?) {
                view?.findViewById<LottieAnimationView>(R.id.lv_icon_connect)?.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        requireView().findViewById<ImageView>(R.id.iv_device).startAnimation(animation)
    }

    override fun initData() {

        requireView().findViewById<ConstraintLayout>(R.id.iv_back).setOnClickListener {
            showCancelDialog(this)
        }

        // Hub updates pass isHub = true and use the unit from the arguments, not one from the
        // status.
        getViewModel(this).hubBindingStatus.observe(viewLifecycleOwner, Observer {
            deviceName = it.deviceName
            snCode = it.snCode
            deviceModel = it.deviceModel
            modelDisplay = it.modelDisplay

            refreshDeviceInfo(this)

            // Status 0 or 1 leads to the success page and -3 returns to the unit screen; any other
            // value only refreshes the labels, and polling continues.
            when (it.deviceStatus) {
                0, 1 -> {

                    navigateToSuccessPage(
                        this,
                        deviceName = it.deviceName,
                        isHub = true,
                        unit = unit,
                        deviceId = it.deviceId,
                        deviceModel = it.deviceModel
                    )
                }
                -3 -> {
                    navigateToUnitPage(this)
                }
            }
        })

        // Sub-device updates take the unit, device id and model from the status itself.
        getViewModel(this).subDeviceBindingStatus.observe(viewLifecycleOwner, Observer {
            deviceName = it.deviceName
            snCode = it.snCode
            deviceModel = it.deviceModel
            modelDisplay = it.modelDisplay

            refreshDeviceInfo(this)

            when (it.deviceStatus) {
                0, 1 -> {
                    navigateToSuccessPage(
                        this,
                        deviceName = it.deviceName,
                        isHub = false,
                        unit = it.unit,
                        deviceId = it.deviceId,
                        deviceModel = it.deviceModel
                    )
                }
                -3 -> {
                    navigateToUnitPage(this)
                }
            }
        })

        // Thermostat updates change only deviceName and modelDisplay, so snCode, deviceId and
        // deviceModel keep their argument values when navigating.
        getViewModel(this).thermostatBindingStatus.observe(viewLifecycleOwner, Observer { bindingStatus ->
            deviceName = bindingStatus.deviceName
            modelDisplay = bindingStatus.modelDisplay

            refreshDeviceInfo(this)

            when (bindingStatus.deviceStatus) {
                0, 1 -> {
                    navigateToSuccessPage(
                        this,
                        deviceName = bindingStatus.deviceName,
                        isHub = false,
                        unit = unit,
                        deviceId = deviceId,
                        deviceModel = deviceModel
                    )
                }
                -3 -> {
                    navigateToUnitPage(this)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        timer = Timer()
        // The first status check runs 5 ms after resuming and then every 15000 ms until onPause
        // cancels the timer.
        timer!!.schedule(BindingStatusTask(this), 5, 15000)

        val drawable = requireView().findViewById<ImageView>(R.id.iv_device)
        drawable.startAnimation(animation)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops further runs, so no status polling happens while the fragment is
        // paused.
        timer?.cancel()
        val drawable = requireView().findViewById<ImageView>(R.id.iv_device)
        drawable.clearAnimation()
    }

    /**
     * Returns true when the error is handled here: the six listed device errors open the failure
     * page, and UNKNOWN is consumed without any UI. Every other code returns false.
     */
    override fun handleUiEvent(cloudError: CloudErrorMessage): Boolean {
        val errorCode = cloudError.code.code
        if (errorCode == CloudErrorCode.DEVICE_AUTHENTICATION_DAILED.code
            || errorCode == CloudErrorCode.SIMA_UPDATE_DAILED.code
            || errorCode == CloudErrorCode.DEVICE_OUT_TIME.code
            || errorCode == CloudErrorCode.DEVICE_EXECUTION_FAILED.code
            || errorCode == CloudErrorCode.INTERNAL_MODULE_ERROR.code
            || errorCode == CloudErrorCode.DEVICE_NOT_STATUS.code) {
            // isHub is computed from the model; for example, a deviceModel equal to
            // SMART_HUB_DS.model sends isHub = true.
            navigateToFailPage(this, snCode, deviceModel, cloudError.code.code, DeviceConfigModel.SMART_HUB_DS.model == deviceModel, locationId, hubId, unit, deviceName)
            return true
        }
        if (errorCode == CloudErrorCode.UNKNOWN.code) {
            return true
        }
        return false
    }

    companion object {
        @JvmStatic
        fun getViewModel(fragment: DeviceConnectFragment): DeviceConnectModel {
            return fragment.viewModel as DeviceConnectModel
        }

        @JvmStatic
        fun navigateToUnitPage(fragment: DeviceConnectFragment) {
            // Acts only while the view exists, so a status arriving after the view is torn down
            // does nothing. With false, the activities above UnitActivity are finished and
            // UnitActivity itself stays.
            if (fragment.view != null) {
                ActivityUtils.finishToActivity(UnitActivity::class.java, false)
            }
        }

        @JvmStatic
        fun navigateToSuccessPage(fragment: DeviceConnectFragment, deviceName: String, isHub: Boolean, unit: String, deviceId: String,  deviceModel: String) {
            // Does nothing when the fragment has no view, so late updates cannot navigate.
            fragment.view?.let { view ->
                val navCtrl = Navigation.findNavController(view)
                navCtrl.navigate(R.id.action_deviceConnectFragment_to_addSuccessfullyFragment,
                    Bundle()
                        .apply {
                            putString("deviceName", deviceName)
                            putBoolean("isHub", isHub)
                            putString("unit", unit)
                            putString("deviceId", deviceId)
                            putString("deviceModel", deviceModel)
                            // The success page always receives locationId -1 and a fixed hubId
                            // string, never the fragment's own locationId and hubId.
                            putInt("locationId", -1)
                            putString("hubId", "\"\"")
                        })
            }
        }

        @JvmStatic
        fun navigateToFailPage(fragment: DeviceConnectFragment, snCode: String, deviceModel: String, error: Int, isHub: Boolean, locationId: Int, hubId: String, unit: String, deviceName: String) {
            fragment.view?.let { view ->
                val navCtrl = Navigation.findNavController(view)
                navCtrl.navigate(R.id.action_deviceConnectFragment_to_addFailedFragment,
                    Bundle()
                        .apply {
                            // The failure page gets the fragment's current fields plus the numeric
                            // cloud error code.
                            putString("snCode", snCode)
                            putInt("error", error)
                            putString("deviceModel",deviceModel)
                            putBoolean("isHub", isHub)
                            putInt("locationId", locationId)
                            putString("hubId", hubId)
                            putString("unit", unit)
                            putString("deviceName", deviceName)
                        })
            }
        }

        @JvmStatic
        fun showCancelDialog(fragment: DeviceConnectFragment) {
            // The dialog is shown through the child fragment manager, and cancelable is false, so
            // only its two buttons close it.
            val dialog = IOSMsgDialog()
            dialog.setFragmentManager(fragment.childFragmentManager)
            dialog.config.backgroundRes = WidgetR.drawable.shape_ios_dialog_bg
            dialog.config.animationStyle = WidgetR.style.DialogAnimationOfWarning
            dialog.message = fragment.getString(R.string.paring_tip)
            dialog.setNegativeButton(fragment.getString(R.string.cancel), NoOpClickListener)
            // The confirm button passes this fragment to DeviceConnectClickListener.
            dialog.setPositiveButton(fragment.getString(R.string.confirm), DeviceConnectClickListener(fragment))
            dialog.config.cancelable = false
            dialog.show()
        }

        @JvmStatic
        fun refreshDeviceInfo(fragment: DeviceConnectFragment) {
            // The code label is the localized code prefix followed by the current snCode.
            fragment.requireView().findViewById<TextView>(R.id.tv_code_value)
                .text = StringBuilder().apply {
                append(fragment.getString(R.string.code))
                append(fragment.snCode)
            }
                .toString()

            // The tip text depends on the model. A hub shows the hub tip, a space, the unit and
            // "...", so unit "A-12" gives "<tip> A-12...". The thermostat shows a fixed tip, and
            // every other model shows modelDisplay, a space and the sub-device tip.
            if (fragment.deviceModel == DeviceConfigModel.SMART_HUB_DS.model) {
                fragment.requireView().findViewById<TextView>(R.id.tv_connection_tip)
                    .text =
                    StringBuilder(fragment.getString(R.string.hub_add_progress_tip))
                        .append(" ")
                        .append(fragment.unit)
                        .append("...")
                        .toString()

            } else if (fragment.deviceModel == DeviceConfigModel.THERMOSTAT.model) {
                fragment.requireView().findViewById<TextView>(R.id.tv_connection_tip)
                    .text = fragment.getString(R.string.add_thermostat_progress_tip)
                // Setting the field here, before the model label is written below, makes the
                // thermostat always display "Smart Thermostat".
                fragment.modelDisplay = "Smart Thermostat"
            } else {
                fragment.requireView().findViewById<TextView>(R.id.tv_connection_tip)
                    .text =
                    StringBuilder(fragment.modelDisplay)
                        .append(" ")
                        .append(fragment.getString(R.string.sub_add_progress_tip)).toString()
            }
            // Written after the branches so it reflects any modelDisplay change made above.
            fragment.requireView().findViewById<TextView>(R.id.tv_device_model_display)
                .text = fragment.modelDisplay
        }
    }
}
