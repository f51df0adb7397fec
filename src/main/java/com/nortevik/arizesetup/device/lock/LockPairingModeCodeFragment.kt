/*
 * Shows a lock's pairing-mode instructions as a swipeable banner of illustrated steps, then asks
 * the view model to add the lock as a sub-device and opens the connect screen when an added device
 * id arrives. initView copies unit, location, hub and device model from the view model's lockState
 * into fields. afterBinding picks the step list by device model and hands it to the banner.
 * initData wires the back and continue buttons and the result observer. Views are looked up
 * through an id cache that onDestroyView empties.
 */
package com.nortevik.arizesetup.device.lock

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ViewIds
import app.setup.core.device.lock.banner.LockViewHolder
import app.setup.core.device.lock.banner.holder.Holder
import app.setup.core.device.lock.banner.holder.ICBViewHolderCreator
import app.mvvm.observer.ViewModelFactory
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.device.lock.convenientbanner.ConvenientBanner
import com.nortevik.network.cloud.device.LockInstall
import androidx.navigation.Navigation
import java.util.ArrayList
import java.util.HashMap
import com.blankj.utilcode.util.SizeUtils

class LockPairingModeCodeFragment : BaseMvvmFragment() {
    /**
     * Id-to-view map, created on the first lookup by findCachedViewById and emptied in
     * onDestroyView, so a new view hierarchy never gets views from the old one.
     */
    var viewCache: HashMap<Int, View?>? = null
    /**
     * Banner pages; each afterBinding clears and refills the list, so binding twice does not
     * append duplicate steps.
     */
    var installs: ArrayList<LockInstall> = ArrayList()
    var unit = ""
    var snCode = ""
    var hubId = ""
    /**
     * Stays -1 until initView copies lockState.locationId.
     */
    var locationId = -1
    var deviceModel = ""

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(LockViewModel::class.java)
        return getViewModel() as LockViewModel
    }

    override fun afterBinding() {
        // Exact match: "asl120" gets three asl 120 steps, and any other value, including the
        // initial one if initView has not run yet, gets the five-step sequence.
        if (deviceModel == "asl120") {
            installs.clear()
            installs.add(LockInstall(ContextCompat.getDrawable(requireContext(), R.drawable.ic_illustration_smart_lock_asl_120_step_5), getString(R.string.pairing_mode_asl_1)))
            installs.add(LockInstall(requireContext().getDrawable(R.drawable.ic_illustration_smart_lock_asl_120_step_6), getString(R.string.pairing_mode_asl_2)))
            installs.add(LockInstall(requireContext().getDrawable(R.drawable.ic_illustration_smart_lock_asl_120_step_7), getString(R.string.pairing_mode_asl_3)))
        } else {
            installs.clear()
            installs.add(LockInstall(ContextCompat.getDrawable(requireContext(), R.drawable.ic_illustration_smart_lock_set_06), getString(R.string.pairing_mode_1)))
            installs.add(LockInstall(requireContext().getDrawable(R.drawable.ic_illustration_smart_lock_set_7), getString(R.string.pairing_mode_2)))
            // Formats the manager code into the third step's text using the LiveData value at
            // binding time; a later change to managerCode does not rewrite this page.
            installs.add(LockInstall(requireContext().getDrawable(R.drawable.ic_illustration_smart_lock_set_8), getString(R.string.pairing_mode_3, (getViewModel() as LockViewModel).lockState.managerCode.value)))
            installs.add(LockInstall(requireContext().getDrawable(R.drawable.ic_illustration_smart_lock_set_9), getString(R.string.pairing_mode_4)))
            installs.add(LockInstall(requireContext().getDrawable(R.drawable.ic_illustration_smart_lock_set_10), getString(R.string.pairing_mode_5)))
        }
        val banner = findCachedViewById(ViewIds.cb_lock) as ConvenientBanner
        // Tells the banner which item layout to inflate for each page and wraps each inflated view
        // in a LockViewHolder that shows one LockInstall.
        banner.setPages(object : ICBViewHolderCreator {
            override fun getLayoutId(): Int = R.layout.item_lock

            override fun createHolder(view: View): Holder<LockInstall> = LockViewHolder(context, view)
        }, installs)
        // Converts 8dp to pixels for the current screen density, for example 16 px at density 2.0.
        val dotWidth = SizeUtils.dp2px(8.0f)
        val dotHeight = SizeUtils.dp2px(8.0f)
        banner.dotWidth = dotWidth
        banner.dotHeight = dotHeight
        banner.setPageIndicator(intArrayOf(R.drawable.unselect_dot_8dp, R.drawable.select_dot_8dp))
        banner.setIndicatorBottomMargin(resources.getDimensionPixelSize(R.dimen.dp_36))
    }

    override fun initView(bundle: Bundle?) {
        // These fields feed afterBinding's model check and the continue handler's getAddSubDevice
        // call.
        unit = (getViewModel() as LockViewModel).lockState.unit
        // A fixed value sent as the serial argument of getAddSubDevice.
        snCode = "addSubDevice"
        locationId = (getViewModel() as LockViewModel).lockState.locationId
        hubId = (getViewModel() as LockViewModel).lockState.hubId
        deviceModel = (getViewModel() as LockViewModel).lockState.deviceModel
    }

    /**
     * The continue click sends the values copied in initView to getAddSubDevice, and every
     * emission of addedDeviceId navigates to the connect screen; the emitted id itself is not
     * read.
     */
    override fun initData() {
        (findCachedViewById(ViewIds.iv_back) as ConstraintLayout).setOnClickListener(BackClickListener)
        (findCachedViewById(ViewIds.btn_continue) as Button).setOnClickListener {
            (getViewModel() as LockViewModel).getAddSubDevice(locationId, snCode, hubId, deviceModel)
        }

        (getViewModel() as LockViewModel).addedDeviceId.observe(this, Observer<String> {
            // A value can arrive when the fragment has no view, so navigation runs only while a
            // root view exists.
            view?.let { root ->
                Navigation.findNavController(root).navigate(R.id.action_lockPairingModeCodeFragment_to_lockConnectFragment, Bundle().apply {
                    putString("unit", "\"\"")
                    putInt("locationId", -1)
                    putString("hubId", "\"\"")
                    putString("SNCode", "\"\"")
                    putString("deviceId", "\"\"")
                    putString("deviceName", "\"\"")
                    putString("deviceModel", "\"\"")
                })
            }
        })
    }

    // Looks views up by id once and caches them until the view is destroyed.
    fun findCachedViewById(id: Int): View? {
        // Creating the map lazily lets the first lookup work without separate setup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var foundView = viewCache!![id]
        // A null entry means the id was never looked up or was not found, so both cases retry
        // findViewById; once a view is found, later calls return it from the map.
        if (foundView == null) {
            // Before the view is created or after it is destroyed there is no root, so the lookup
            // returns null and caches nothing.
            val root = view ?: return null
            foundView = root.findViewById(id)
            viewCache!![id] = foundView
        }
        return foundView
    }

    fun onViewDestroyedHook() {
        viewCache?.clear()
    }

    override fun getVariableId(): Int = 9

    override fun getLayoutId(): Int = R.layout.lock_pairing_mode_code_fragment

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the views tied to the destroyed hierarchy so that the next created view is looked
        // up again.
        viewCache?.clear()
    }

    /**
     * A single stateless listener; navigateUp returns to the previous destination in the
     * navigation graph.
     */
    private object BackClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            Navigation.findNavController(v!!).navigateUp()
        }

    }

}
