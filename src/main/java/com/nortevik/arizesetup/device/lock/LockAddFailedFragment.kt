/*
 * Shows the screen that appears after adding a lock fails, using the serial, model and error code
 * passed in the navigation arguments. The error code selects the title and body text. The model
 * selects an illustration from the application's device type list. System back and the on-screen
 * back control both return to unitFragment. "Try again" reuses the pairing-mode screen if it is
 * still on the back stack, and otherwise opens a new one.
 */
package com.nortevik.arizesetup.device.lock

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.nortevik.arizesetup.MyApplication
import com.nortevik.arizesetup.R
import app.databinding.ViewIds
import app.image.loader.ImageLoader
import com.nortevik.network.cloud.CloudErrorCode
import com.nortevik.network.cloud.device.DeviceModelInfo
import app.setup.lock.LockAddFailedFragmentArgs

class LockAddFailedFragment : Fragment() {

    private val args: LockAddFailedFragmentArgs by navArgs()

    /**
     * These defaults are replaced from the navigation arguments at the start of onViewCreated,
     * before anything reads them.
     */
    private var deviceName /*SN*/ = ""
    private var deviceModel = ""
    private var errorCode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_lock_add_failed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        deviceName = args.snCode
        deviceModel = args.deviceModel
        errorCode = args.error

        // Only DEVICE_OUT_TIME gets the "no lock found" wording. Every other code gets the generic
        // pairing-failed texts.
        if (errorCode == CloudErrorCode.DEVICE_OUT_TIME.code) {
            requireView().findViewById<TextView>(ViewIds.tv_error_title).text =
                getString(R.string.no_lock_found)
            requireView().findViewById<TextView>(ViewIds.tv_error_content).text =
                getString(R.string.lock_pairing_failed_tip)
        } else {
            requireView().findViewById<TextView>(ViewIds.tv_error_title).text =
                getString(R.string.lock_pairing_failed)
            requireView().findViewById<TextView>(ViewIds.tv_error_content).text =
                getString(R.string.add_lock_failed_tips)
        }

        // The callback is registered with this fragment as lifecycle owner, so it stops
        // intercepting back once the fragment is destroyed. Popping with inclusive false leaves
        // unitFragment on top.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (view != null) view.findNavController().popBackStack(R.id.unitFragment, false)
                }
            }
        )

        val context: Context = requireContext()
        // the last matching model info wins; none when none matches
        var deviceInfo: DeviceModelInfo? = null
        // Every model in every device type is compared by plain string equality against
        // deviceModel.
        MyApplication.DEVICE_TYPE.deviceTypeDTOs.forEach { deviceType ->
            deviceType.deviceModelInfoList.forEach {
                if (deviceModel == it.deviceModel) deviceInfo = it
            }
        }
        // The illustration comes from the matched model, so no match means a null image source is
        // passed.
        ImageLoader.loadImage(
            context,
            deviceInfo?.installModelIllustration,
            requireView().findViewById(ViewIds.iv_illustration_hub) as ImageView
        )

        requireView().findViewById<Button>(ViewIds.btn_try_again).setOnClickListener {
            navigateToPairingMode(this)
        }

        // Mirrors the system back behaviour, so both exits land on unitFragment.
        requireView().findViewById<ConstraintLayout>(ViewIds.iv_back)
            .setOnClickListener { it.findNavController().popBackStack(R.id.unitFragment, false) }
    }

    companion object {
        /**
         * popBackStack returns false when lockPairingModeCodeFragment is not on the back stack.
         * Only in that case is a fresh instance navigated to. If the fragment has no view, nothing
         * happens.
         */
        private fun navigateToPairingMode(fragment: LockAddFailedFragment) {
            val firstFragment = fragment.view
            if (firstFragment != null) {
                val popBackSuccess = firstFragment.findNavController()
                    .popBackStack(R.id.lockPairingModeCodeFragment, false)
                if (!popBackSuccess) {
                    firstFragment.findNavController()
                        .navigate(R.id.lockPairingModeCodeFragment, null)
                }
            }
        }
    }
}
