/*
 * Drives the waiting screen while a newly added lock pairs. afterBinding copies device details
 * from the LockViewModel's lockState and loads the model illustration, initView starts a scale
 * animation on it, and initData observes the view model's deviceStatus to decide where to go next.
 * While the fragment is resumed, a Timer runs LockConnectTimerTask every 15 seconds, and it is
 * cancelled on pause. A status of 0 or 1 leads to the success screen, -3 pops back to the unit
 * screen, and a cloud error passed to handleUiEvent leads to the failure screen. Both back paths
 * ask for confirmation first.
 */
package com.nortevik.arizesetup.device.lock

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
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieAnimationView
import com.nortevik.arizesetup.MyApplication
import com.nortevik.arizesetup.R
import app.databinding.ViewIds
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import app.image.loader.ImageLoader
import app.mvvm.observer.CloudErrorMessage
import app.mvvm.observer.ViewModelFactory
import com.nortevik.network.cloud.device.DeviceModelInfo
import com.nortevik.network.cloud.device.GetSubDeviceBindingStatusResponse
import app.resources.DrawableRes
import app.resources.StyleIds
import com.nortevik.widget.dialog.IOSMsgDialog
import java.util.Timer
import app.setup.lock.LockConnectClickListener
import app.setup.lock.LockConnectFragmentArgs
import app.setup.lock.LockConnectTimerTask
import app.setup.lock.NoOpClickListener

class LockConnectFragment : BaseMvvmFragment() {
    /**
     * A fresh Timer replaces this on every resume, since a cancelled Timer cannot be scheduled
     * again. It is null before the first resume.
     */
    private var timer: Timer? = null
    private var unit = ""
    /**
     * Set from lockState.locationId in afterBinding; -1 until then.
     */
    private var index = -1
    private var label = ""
    private var snCode = ""
    private var deviceName = ""
    var deviceId = ""
    var deviceModel = ""
    /**
     * Assigned in initView; reading it earlier throws because it is lateinit.
     */
    lateinit var animation: ScaleAnimation
    private val args: LockConnectFragmentArgs by navArgs()

    /** The location the lock is polled in (the first parameter of [LockViewModel.fetchBindingStatus]). */
    val bindStatus: Int
        get() = index

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        viewModel = ViewModelProvider(this, ViewModelFactory())[LockViewModel::class.java]
        return viewModel as LockViewModel
    }


    /**
     * Any error reaching here leads to the failure screen, whatever its code. The numeric code is
     * forwarded as "error" together with the current snCode and deviceModel. snCode is only
     * assigned in the success branch of the deviceStatus observer, so unless that branch ran, it
     * is still empty.
     */
    override fun handleUiEvent(uiEvent: CloudErrorMessage): Boolean {
        val errorCode = uiEvent.code.code
        view?.let {
            Navigation.findNavController(it).navigate(
                R.id.action_lockConnectFragment_to_lockAddFailedFragment,
                Bundle().apply {
                    putString("snCode", snCode)
                    putInt("error", errorCode)
                    putString("deviceModel", deviceModel)
                }
            )
        }
        return true
    }

    override fun afterBinding() {
        // label and deviceModel both take lockState.deviceModel. deviceModel is replaced later if
        // a success status arrives.
        val viewModel = (this.viewModel as LockViewModel)

        unit = viewModel.lockState.unit
        deviceId = viewModel.lockState.deviceId
        index = viewModel.lockState.locationId
        label = viewModel.lockState.deviceModel
        deviceModel = viewModel.lockState.deviceModel
        // The last model entry matching the device model is used
        var deviceInfo: DeviceModelInfo? = null
        for (deviceType in MyApplication.DEVICE_TYPE.deviceTypeDTOs) {
            for (info in deviceType.deviceModelInfoList) {
                if (deviceModel == info.deviceModel) {
                    deviceInfo = info
                }
            }
        }
        ImageLoader.loadImage(requireContext(), deviceInfo?.installModelIllustration, requireView().findViewById(ViewIds.iv_device))

    }

    override fun initView(savedInstanceState: Bundle?) {
        requireActivity().getOnBackPressedDispatcher()
            .addCallback(this, object : OnBackPressedCallback(true) {
                public override fun handleOnBackPressed() {
                    showExitDialog(this@LockConnectFragment)
                }
            })
        // The cast assumes anim_small inflates to a single scale animation; an animation set or
        // any other type would throw ClassCastException.
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_small) as ScaleAnimation
        requireView().findViewById<ImageView>(ViewIds.iv_device)
            .startAnimation(animation)
        // Attaching the listener just after startAnimation still works, because the animation only
        // advances on later frames. When it ends, the connecting Lottie icon becomes visible.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                requireView().findViewById<LottieAnimationView>(ViewIds.lv_icon_connect).visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    companion object {
        /**
         * Cancel does nothing. The confirm action is left to LockConnectClickListener, which
         * receives this fragment.
         */
        private fun showExitDialog(fragment: LockConnectFragment) {
            IOSMsgDialog().setFragmentManager(fragment.childFragmentManager)
                .setBackground(DrawableRes.shape_ios_dialog_bg)
                .setAnimationRes(StyleIds.DialogAnimationOfWarning)
                .setMessage(fragment.getString(R.string.paring_tip))
                .setNegativeButton(fragment.getString(R.string.cancel), NoOpClickListener)
                .setPositiveButton(fragment.getString(R.string.confirm),
                    LockConnectClickListener(fragment))
                .setHideOnDismissButtonClicked(false)
                .show()
        }

        /**
         * These public helpers take the fragment explicitly, so code holding only a fragment
         * reference can reach its view model or pop back to the unit screen. navigateBack does
         * nothing once the view is gone.
         */
        fun getViewModel(fragment: LockConnectFragment): LockViewModel = fragment.viewModel as LockViewModel

        fun navigateBack(fragment: LockConnectFragment) {
            fragment.view?.let {
                Navigation.findNavController(it)
                    .popBackStack(R.id.unitFragment, false)
            }
        }
    }

    override fun initData() {
        requireView().findViewById<ConstraintLayout>(ViewIds.iv_back).setOnClickListener {
            showExitDialog(this)
        }

        (viewModel as LockViewModel).deviceStatus.observe(this, Observer {
            // The cast throws if the LiveData emits any other type.
            val response = it as GetSubDeviceBindingStatusResponse
            val dto = response
            // Statuses 0 and 1 both count as bound. The response's fields replace those from
            // lockState, and unit (still from lockState) is passed along under the argument names
            // the success screen reads. Every other status except -3 is ignored, so the screen
            // keeps waiting.
            if (dto.deviceStatus == 0 || dto.deviceStatus == 1) {
                snCode = dto.snCode
                deviceName = dto.deviceName
                deviceModel = dto.deviceModel
                deviceId = dto.deviceId
                view?.let {
                    Navigation.findNavController(it).navigate(
                        R.id.action_lockConnectFragment_to_lockAddSuccessfullyFragment,
                        Bundle().apply {
                            putString("unit", unit)
                            putString("snCode", snCode)
                            putString("deviceName", deviceName)
                            putString("deviceId", deviceId)
                            putString("deviceModel", deviceModel)
                        }

                    )
                }

            } else if (dto.deviceStatus == -3) {
                // -3 leaves pairing without showing the failure screen.
                navigateBack(this)
            }
        })
    }

    fun onViewDestroyedHook() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops further runs. The Timer object stays in place and is replaced on the
        // next resume.
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        timer = Timer()
        // The first run comes after 5 ms, then every 15000 ms (15 s). Runs happen on the Timer's
        // own background thread, not the main thread.
        timer!!.schedule(LockConnectTimerTask(this), 5L, 15000L)
    }

    override fun getVariableId(): Int {
        return 6
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lock_connect
    }
}
