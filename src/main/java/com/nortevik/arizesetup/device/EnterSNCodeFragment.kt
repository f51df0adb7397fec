/*
 * A screen where the user types a device serial number and submits it for registration, then moves
 * on to the connect screen. Navigation arguments are copied into fields before binding, and the
 * submit button stays disabled while the input is blank. On submit, deviceModel picks which
 * DeviceConnectModel add call to make. When addedDeviceId emits, the fields and the returned id
 * are bundled for the next destination. Serial-number and device-type cloud errors are shown in a
 * dialog here, and other errors go to the base class.
 */
package com.nortevik.arizesetup.device

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.KeyboardUtils
import com.nortevik.arize.netconfig.model.DeviceConfigModel
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel
import app.mvvm.observer.CloudErrorMessage
import app.mvvm.observer.ViewModelFactory
import com.nortevik.network.cloud.CloudErrorCode
import app.core.text.ConfigurableTextWatcher as TextChangeWatcher
import app.device.ui.EmptyClickListener
import app.device.ui.EnterSNCodeFragmentArgs
import com.nortevik.widget.dialog.IOSMsgDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class EnterSNCodeFragment : BaseMvvmFragment() {

    /**
     * Starts true but is always overwritten in beforeBinding by comparing deviceModel with the
     * SMART_HUB_DS model; it is only forwarded to the next screen.
     */
    private var isHub = true
    private var unit:String = ""
    private var locationId: Int = -1
    private var hubId: String = ""
    /**
     * Set on each submit and read later when addedDeviceId emits, so navigation carries the code
     * that was actually sent.
     */
    private var snCode: String = ""
    private var deviceName: String = ""
    private var deviceModel: String = ""
    private val args by navArgs<EnterSNCodeFragmentArgs>()

    override fun getVariableId() = 5

    override fun getLayoutId() = R.layout.fragment_enter_s_n_code

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        // Assigns the base class's viewModel field before returning, because getConnectModel casts
        // that field and would fail if called first.
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(DeviceConnectModel::class.java)
        return getConnectModel()
    }

    /**
     * Copies the navigation arguments into fields so the submit handler and the navigation bundle
     * in initData can use them; this must run before initData.
     */
    override fun beforeBinding() {
        locationId = args.locationId
        hubId = args.hubId
        unit = args.unit
        deviceName = args.deviceName
        deviceModel = args.deviceModel
        isHub = DeviceConfigModel.SMART_HUB_DS.model == deviceModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Does the same as BackClickListener: it hides the keyboard before popping. It is
        // registered with this fragment as lifecycle owner, so it stops intercepting once the
        // fragment is destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                view?.let {
                    KeyboardUtils.hideSoftInput(it)
                    it.findNavController().popBackStack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // After a 200 ms delay the subscriber runs on the main thread, because the last observeOn
        // decides where it runs; the view?. check skips the keyboard if the view is already gone.
        Observable.timer(200, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.findViewById<EditText>(R.id.et_sn_input)?.let { KeyboardUtils.showSoftInput(it) }
            }
        // Starts the underline in its selected look, to match the focus the keyboard call gives
        // the input.
        requireView().findViewById<View>(R.id.input_sn_input_line)
            .setBackgroundResource(R.drawable.bg_bottom_line_select)
    }


    override fun initData() {
        requireView().findViewById<ConstraintLayout>(R.id.iv_back)
            .setOnClickListener(BackClickListener())

        requireView().findViewById<Button>(R.id.submit)
            .setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                val editText = requireView().findViewById<EditText>(R.id.et_sn_input)
                val editable = editText.text
                // Trimming drops spaces around the code, so " AB12 " is sent as "AB12".
                snCode = editable?.trim().toString()
                // A hub is added with null in the third slot, and a thermostat is added without
                // hubId. Any other model is treated as a sub-device registered under hubId.
                if (deviceModel == DeviceConfigModel.SMART_HUB_DS.model) {
                    getConnectModel().addHub(locationId, snCode, null, deviceModel)
                } else if (deviceModel == DeviceConfigModel.THERMOSTAT.model) {
                    getConnectModel().addThermostat(locationId, snCode)
                } else {
                    getConnectModel().addSubDevice(locationId, snCode, hubId, deviceModel)
                }
            }

        requireView().findViewById<EditText>(R.id.et_sn_input)
            .addTextChangedListener(TextChangeWatcher {

                // The submit button is only usable while the input holds non-blank text
                fun enableButton(text: CharSequence?) {
                    requireView().findViewById<Button>(R.id.submit).apply {
                        // Each call first enables the button and then disables it for blank text,
                        // so the state always follows the latest text: "  " trims to empty and
                        // gives alpha 0.3 and disabled.
                        alpha = 1.0f
                        isEnabled = true
                        if (text?.toString()?.trim().isNullOrEmpty()) {
                            alpha = 0.3f
                            isEnabled = false
                        }
                    }
                }
                // Both callbacks run the same check, so the state is refreshed on every change.
                textChanged = { enableButton(it) }
                afterTextChanged = { enableButton(it) }
            })

        // Swaps the underline between its selected and normal drawables as the input gains or
        // loses focus.
        requireView().findViewById<EditText>(R.id.et_sn_input)
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    requireView().findViewById<View>(R.id.input_sn_input_line)
                        .setBackgroundResource(R.drawable.bg_bottom_line_select)
                } else {
                    requireView().findViewById<View>(R.id.input_sn_input_line)
                        .setBackgroundResource(R.drawable.bg_bottom_line_normal)
                }
            }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Each
        // emitted id triggers one navigation whose bundle mixes the argument fields, the last
        // submitted snCode and the new deviceId.
        getConnectModel().addedDeviceId.observe(viewLifecycleOwner, Observer { deviceId ->
            view?.let { fragmentView ->
                fragmentView.findNavController().navigate(
                    R.id.action_enterSNCodeFragment_to_deviceConnectFragment,
                    bundleOf(
                        "isHub" to isHub,
                        "unit" to unit,
                        "locationId" to locationId,
                        "hubId" to hubId,
                        "snCode" to snCode,
                        "deviceId" to deviceId,
                        "deviceName" to deviceName,
                        "deviceModel" to deviceModel
                    )
                )
            }
        })
    }


    private fun getConnectModel() = viewModel as DeviceConnectModel

    /**
     * Returns true only when it shows the dialog itself. For every other code it calls the base
     * handler and then returns false, whatever the base did.
     */
    override fun handleUiEvent(msg: CloudErrorMessage): Boolean {
        if (msg.code.code == CloudErrorCode.SN_CODE_ERROR.code || msg.code.code == CloudErrorCode.DEVICE_TYPE_ERROR.code) {
            // The outer check limits this to the two listed codes, so SN_CODE_ERROR maps to
            // sn_error_tip and DEVICE_TYPE_ERROR maps to device_type_error_code.
            val errorMsg = when (msg.code.code) {
                CloudErrorCode.SN_CODE_ERROR.code -> getString(R.string.sn_error_tip)
                CloudErrorCode.DEVICE_TYPE_ERROR.code -> getString(R.string.device_type_error_code)
                else -> ""
            }
            val dialog = IOSMsgDialog()
            dialog.setFragmentManager(childFragmentManager)
            dialog.setBackgroundRes(R.drawable.shape_ios_dialog_bg)
            dialog.setAnimationStyle(R.style.DialogAnimationOfWarning)
            dialog.setMessage(errorMsg)
            dialog.setPositiveButton(getString(R.string.ok), EmptyClickListener)
            dialog.setOutCancel(true)
            dialog.show()
            return true
        }
        super.handleUiEvent(msg)
        return false
    }

    /**
     * A nested class rather than an inner class, so it holds no fragment reference and finds the
     * nav controller from the clicked view.
     */
    private class BackClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            v?.let {
                KeyboardUtils.hideSoftInput(it)
                it.findNavController().popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
