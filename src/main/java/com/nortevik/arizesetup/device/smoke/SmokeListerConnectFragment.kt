/*
 * Drives the screen shown while a smoke listener is being paired to a hub: it reads the navigation
 * arguments, shows the model's install illustration with a scale animation, and polls while the
 * page is resumed. Each `AddSubDeviceTask` run is scheduled by a `Timer` created in `onResume` and
 * cancelled in `onPause`. Results come back through the `LockViewModel`'s `deviceStatus` LiveData,
 * which leads to the success page, or through `handleUiEvent`, which leads to the failure page.
 * Leaving the page by the system back gesture or the on-screen back button both go through the
 * same confirmation dialog.
 */
package com.nortevik.arizesetup.device.smoke

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.nortevik.arizesetup.MyApplication
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.lock.LockViewModel
import app.image.loader.ImageLoader
import app.mvvm.observer.CloudErrorMessage
import app.mvvm.observer.ViewModelFactory
import app.smoke.fragment.AddSubDeviceTask
import app.smoke.fragment.ConnectClickListener
import app.smoke.fragment.NoOpClickListener
import app.smoke.fragment.SmokeListerConnectFragmentArgs
import com.nortevik.network.cloud.device.DeviceModelInfo
import com.nortevik.widget.dialog.IOSMsgDialog
import java.util.Timer
import com.nortevik.widget.R as WidgetR

class SmokeListerConnectFragment : BaseMvvmFragment()

{
    /**
     * Replaced on every resume, because a `Timer` that has been cancelled cannot schedule new
     * tasks.
     */
    var timer: Timer? = null
    lateinit var scaleAnimation: ScaleAnimation
    /**
     * Resolved only on first access of `args`, so reading it before arguments are attached throws
     * `IllegalStateException`.
     */
    private val argsLazy: NavArgsLazy<SmokeListerConnectFragmentArgs> = NavArgsLazy(SmokeListerConnectFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    var unit = ""
    var locationId = -1
    var hubId = ""

    override fun getVariableId(): Int {
        return 6
    }

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        // The assignment must come first, since the `lockViewModel` getter reads back through
        // `getViewModel()` and casts the result.
        viewModel = ViewModelProvider(this, ViewModelFactory())[LockViewModel::class.java]
        return lockViewModel
    }

    /**
     * Any cloud error sends the user to the failure page, with the error code and the current page
     * context. The method then returns true to the base class.
     */
    override fun handleUiEvent(uiErrorMessage: CloudErrorMessage): Boolean {
        val code = uiErrorMessage.code.code
        view?.findNavController()?.navigate(
                R.id.action_smokeListenerConnectFragment_to_smokeListenerAddFailedFragment,
                Bundle().apply {
                    putInt("locationId", locationId)
                    putString("hubId", hubId)
                    putString("unit", unit)
                    putString("deviceModel", deviceModel)
                    putInt("errorCode", code)
                }
        )

        return true
    }

    private val lockViewModel: LockViewModel
        get() = getViewModel() as LockViewModel

    override fun getLayoutId(): Int = R.layout.fragment_smoke_listener_connect

    var deviceModel = ""
    var deviceId = ""
    var deviceName = ""
    /**
     * Copies the navigation arguments into the fields that are later forwarded to the success and
     * failure pages.
     */
    override fun afterBinding() {
        locationId = this.args.locationId
        hubId = this.args.hubId
        deviceModel = this.args.deviceModel
        unit = this.args.unit
        val context = requireContext()
        // the last model entry matching deviceModel is used
        var deviceInfo: DeviceModelInfo? = null
        for (deviceType in MyApplication.DEVICE_TYPE.deviceTypeDTOs) {
            for (info in deviceType.deviceModelInfoList) {
                if (deviceModel == info.deviceModel) {
                    deviceInfo = info
                }
            }
        }
        // If no model entry matches, `deviceInfo` stays null and a null source is passed to the
        // loader.
        ImageLoader.loadImageByAnyType(
            context,
            deviceInfo?.installModelIllustration,
            requireView().findViewById<View>(R.id.iv_device) as ImageView
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registering with the fragment as lifecycle owner limits the interception to this
        // fragment's lifecycle, so back presses open the exit dialog instead of popping the page.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog(this@SmokeListerConnectFragment)
            }
        })

        scaleAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_small) as ScaleAnimation
        (requireView().findViewById<View>(R.id.iv_device) as ImageView).startAnimation(scaleAnimation)

        // The Lottie connect icon is only made visible once the scale animation finishes.
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                (requireView().findViewById<View>(R.id.lv_icon_connect) as LottieAnimationView).visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
    }

    override fun initData() {
        requireView().findViewById<ConstraintLayout>(R.id.iv_back).setOnClickListener(
                View.OnClickListener {
                    showExitDialog(this)

                })

        // Status 0 and 1 both count as a successful bind, -3 closes the host activity, and every
        // other value leaves the page waiting for the next poll.
        lockViewModel.deviceStatus.observe(this, Observer {

            when (it.deviceStatus) {
                0,
                1 -> {
                    deviceName = it.deviceName
                    // These values come from the status update rather than the arguments, so the
                    // success page receives what the cloud reported.
                    deviceModel = it.deviceModel
                    deviceId = it.deviceId

                    view?.findNavController()?.navigate(
                            R.id.action_smokeListenerConnectFragment_to_addSuccessfullyFragment,
                            Bundle().apply {
                                putString("deviceName", deviceName)
                                // The success page is always told that the device is a hub,
                                // whatever model was paired.
                                putBoolean("isHub", true)
                                putString("unit", unit)
                                putString("deviceId", deviceId)
                                putString("deviceModel", deviceModel)
                                putInt("locationId", locationId)
                                putString("hubId", hubId)
                            }
                    )
                }
                -3 -> {
                    finishHostActivity(this)
                }
            }


        })
    }

    override fun onResume() {
        super.onResume()
        timer = Timer()
        // The first run starts after 5 ms and each later run follows every 15000 ms, so the status
        // is checked about every 15 seconds while the page is visible.
        timer!!.schedule(
                AddSubDeviceTask(this),
                5, 15000
        )
    }

    override fun onPause() {
        super.onPause()
        // Stops polling while the page is not in the foreground; the next `onResume` starts a
        // fresh timer.
        timer?.cancel()
    }

    companion object {
        /** The page's LockViewModel (the binding-status poll reads through it). */
        @JvmStatic
        fun getLockViewModel(fragment: SmokeListerConnectFragment): LockViewModel = fragment.lockViewModel

        /**
         * Shown both for the system back gesture and for the on-screen back button; `cancelable =
         * false` means the user must press one of the two buttons.
         */
        fun showExitDialog(fragment: SmokeListerConnectFragment) {
            val iosMsgDialog = IOSMsgDialog()
            iosMsgDialog.show(fragment.childFragmentManager)
            iosMsgDialog.config.apply {
                backgroundRes = WidgetR.drawable.shape_ios_dialog_bg
                animationStyle = WidgetR.style.DialogAnimationOfWarning
            }
            iosMsgDialog.message = fragment.getString(R.string.paring_tip)
            iosMsgDialog.setNegativeButton(fragment.getString(R.string.cancel), NoOpClickListener)
            // The cancel button does nothing beyond closing the dialog, while confirm passes this
            // fragment on to `ConnectClickListener`.
            iosMsgDialog.setPositiveButton(fragment.getString(R.string.confirm), ConnectClickListener(fragment)
            )
            iosMsgDialog.config.cancelable = false
            iosMsgDialog.commitDialog()
        }

        /**
         * Safe-call on `activity`, so this does nothing if the fragment is already detached.
         */
        fun finishHostActivity(fragment: SmokeListerConnectFragment) {
            fragment.activity?.finish()
        }
    }

    private val args: SmokeListerConnectFragmentArgs by argsLazy

}
