/*
 * Lets the user pick a smart lock model from device types cached in shared preferences and passes
 * the choice on. beforeBinding copies the navigation arguments into fields, and initData then
 * builds the model list, wires the buttons and fills the RecyclerView adapter. Tapping a row
 * stores it as the selection and enables the continue button. Continue writes the unit, hub,
 * location and model into lockState on the activity-scoped view model, then navigates to the
 * master code setup screen with an empty bundle, so that screen has to read these values from the
 * shared view model.
 */
package com.nortevik.arizesetup.device.lock

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.nortevik.arizesetup.R
import app.apartment.adapter.DeviceModeAdapter
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.viewmodel.SelectLockModelViewModel
import app.mvvm.observer.ViewModelFactory
import com.nortevik.network.cloud.apartment.DeviceModeInfo
import com.nortevik.network.cloud.device.GetDeviceTypesResponse
import app.setup.lock.SelectLockDeviceModeFragmentArgs

class SelectLockDeviceModeFragment : BaseMvvmFragment() {

    /**
     * Only cached entries whose deviceType equals this value are offered as modes.
     */
    private var deviceType = "smart_lock"

    private val modeAdapter = DeviceModeAdapter(R.layout.item_select_device_mode)

    /**
     * Holds the locationId argument, which continue copies unchanged into lockState.locationId; it
     * is -1 until beforeBinding runs.
     */
    private var modeIndex = -1

    private var hubId = ""

    private val modeList = ArrayList<DeviceModeInfo>()

    /**
     * Stays null until a row is tapped; while it is null the continue click does nothing.
     */
    private var selectedMode: DeviceModeInfo? = null

    private var unitId = ""

    private val argsDelegate: NavArgsLazy<SelectLockDeviceModeFragmentArgs> = NavArgsLazy(SelectLockDeviceModeFragmentArgs::class, FragmentArgsProvider(this))

    internal class FragmentArgsProvider(private val fragment: Fragment) : Function0<Bundle> {

        override fun invoke(): Bundle {
            val arguments: Bundle? = fragment.arguments
            if (arguments != null) {
                return arguments
            } else {
                throw IllegalStateException("Fragment " + fragment + " has null arguments")
            }
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_select_device_mode
    override fun getVariableId(): Int =
        12

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        // The view model is scoped to the activity, not this fragment, so this
        // SelectLockModelViewModel instance and its lockState are shared with the activity's other
        // fragments.
        viewModel = ViewModelProvider(activity!!, ViewModelFactory()).get(SelectLockModelViewModel::class.java)
        return viewModel as SelectLockModelViewModel
    }

    override fun beforeBinding() {
        modeIndex = argsDelegate.value.locationId
        hubId = argsDelegate.value.hubId
        unitId = argsDelegate.value.unit
    }

    override fun initData() {
        val btnContinue = requireView().findViewById<Button>(R.id.btn_continue)
        // Starts disabled; only a row tap in the adapter listener enables it.
        btnContinue.isEnabled = false

        val cLay = requireView().findViewById<ConstraintLayout>(R.id.iv_back)
        cLay.setOnClickListener(NavigateUpListener)

        requireView().findViewById<Button>(R.id.btn_continue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if(selectedMode != null){
                    val lockState = (viewModel as SelectLockModelViewModel).lockState
                    val deviceModel = selectedMode?.deviceModel ?: ""
                    lockState.unit = unitId
                    lockState.deviceLabel = "addSubDevice"
                    lockState.hubId = hubId
                    lockState.locationId = modeIndex
                    lockState.deviceModel = deviceModel

                    // The destination receives an empty bundle, so it gets the values set above
                    // only through the shared lockState.
                    this@SelectLockDeviceModeFragment.view?.let {
                        it.findNavController().navigate(R.id.action_selectDeviceModeFragment_to_setUpMasterCodeFragment, Bundle())
                    }
                }
            }
        })

        val modeRV = requireView().findViewById<RecyclerView>(R.id.rv_select_mode)
        modeRV.adapter = modeAdapter
        val rvSelectMode = requireView().findViewById<RecyclerView>(R.id.rv_select_mode)
        rvSelectMode.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Parses the device type list from JSON kept in the deviceTypes preferences file; if this
        // yields null, the adapter receives modeList as it already was.
        val deviceTypesResponse = GsonUtils.fromJson(SPUtils.getInstance("deviceTypes").getString("device_types"), GetDeviceTypesResponse::class.java)
        if(deviceTypesResponse != null){
            // modeList is a field that outlives a single initData call, so clearing it first keeps
            // a repeated call from adding every model twice.
            modeList.clear()
            for (typeDTO in deviceTypesResponse.deviceTypeDTOs){
                if(deviceType == typeDTO.deviceType){
                    for(info in typeDTO.deviceModelInfoList){
                        // The label joins the display name and the upper-cased model; for example,
                        // modelDisplay "Door Lock" with deviceModel "x1" gives "Door Lock - X1".
                        // The new entry's own modelDisplay is set to the raw model value.
                        modeList.add(DeviceModeInfo(
                                deviceModel = info.deviceModel,
                                deviceName = info.modelDisplay + " - " + info.deviceModel.toUpperCase(),
                                deviceImg = info.installModelIllustration,
                                deviceType = deviceType,
                                modelDisplay = info.deviceModel,
                                selected = false
                        ))
                    }
                }
            }
        }


        modeAdapter.setList(modeList)
        modeAdapter.listener = object : DeviceModeAdapter.ModeClickListener{
            // Only records the tapped mode and enables continue; tapping another row replaces the
            // earlier selection.
            override fun onModeClick(position: Int, mode: DeviceModeInfo, view: View) {
                selectedMode = mode
                val btnContinue = requireView().findViewById<Button>(R.id.btn_continue)
                btnContinue.isEnabled = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    internal object NavigateUpListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // Moves back one destination in the navigation graph of the clicked view.
            view?.let { view.findNavController().navigateUp() }
        }

    }
}
