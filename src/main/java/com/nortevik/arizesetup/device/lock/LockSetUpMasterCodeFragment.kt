/*
 * Guides the user through setting the lock's master code. It shows a banner of illustrated steps
 * chosen by device model and a text view holding the manager code fetched through the view model.
 * A continue button opens the pairing-mode screen. afterBinding builds the pages from
 * lockState.deviceModel. initData wires the buttons and subscribes to managerCode before it calls
 * fetchManagerCode, so the fetched value reaches the text view.
 */
package com.nortevik.arizesetup.device.lock

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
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

class LockSetUpMasterCodeFragment : BaseMvvmFragment() {
    /**
     * Id-to-view map filled by findCachedViewById and emptied in onDestroyView, so views from a
     * destroyed hierarchy are never returned.
     */
    var viewCache: HashMap<Int, View?>? = null
    /**
     * Banner pages, rebuilt from scratch on each afterBinding call.
     */
    var installs: ArrayList<LockInstall> = ArrayList()

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(LockViewModel::class.java)
        return getViewModel() as LockViewModel
    }

    override fun afterBinding() {
        // Reads the model straight from lockState at binding time: "asl120" gets four asl 120
        // steps, and any other value gets the five generic steps.
        if ((getViewModel() as LockViewModel).lockState.deviceModel == "asl120") {
            // Clearing first means a repeated afterBinding replaces the pages instead of appending
            // to them.
            installs.clear()
            installs.add(LockInstall(ContextCompat.getDrawable(requireContext(), R.drawable.ic_illustration_smart_lock_asl_120_step_1), getString(R.string.master_code_asl_1)))
            installs.add(LockInstall(requireContext().getDrawable(R.drawable.ic_illustration_smart_lock_asl_120_step_2), getString(R.string.master_code_asl_2)))
            installs.add(LockInstall(requireContext().getDrawable(R.drawable.ic_illustration_smart_lock_asl_120_step_3), getString(R.string.master_code_asl_3)))
            installs.add(LockInstall(requireContext().getDrawable(R.drawable.ic_illustration_smart_lock_asl_120_step_4), getString(R.string.master_code_asl_4)))

        } else {
            installs.clear()
            installs.add(LockInstall(ContextCompat.getDrawable(requireContext(), R.drawable.ic_illustration_smart_lock_set_01), getString(R.string.master_code_1)))
            installs.add(LockInstall(requireContext().getDrawable(R.drawable.ic_illustration_smart_lock_set_02), getString(R.string.master_code_2)))
            installs.add(LockInstall(requireContext().getDrawable(R.drawable.ic_illustration_smart_lock_set_03), getString(R.string.master_code_3)))
            installs.add(LockInstall(requireContext().getDrawable(R.drawable.ic_illustration_smart_lock_set_04), getString(R.string.master_code_4)))
            installs.add(LockInstall(requireContext().getDrawable(R.drawable.ic_illustration_smart_lock_set_05), getString(R.string.master_code_5)))
        }

        val banner = findCachedViewById(ViewIds.cb_lock) as ConvenientBanner
        // Gives the banner its item layout and a LockViewHolder per page, which displays one
        // LockInstall.
        banner.setPages(object : ICBViewHolderCreator {
            override fun getLayoutId(): Int = R.layout.item_lock

            override fun createHolder(view: View): Holder<LockInstall> = LockViewHolder(context, view)
        }, installs)
        // 8dp becomes a pixel size for the dot indicator, for example 24 px at density 3.0.
        val dotWidth = SizeUtils.dp2px(8.0f)
        val dotHeight = SizeUtils.dp2px(8.0f)
        banner.dotWidth = dotWidth
        banner.dotHeight = dotHeight
        banner.setPageIndicator(intArrayOf(R.drawable.unselect_dot_8dp, R.drawable.select_dot_8dp))
        banner.setIndicatorBottomMargin(resources.getDimensionPixelSize(R.dimen.dp_36))
    }

    override fun initView(bundle: Bundle?) {
    }

    /**
     * The observer must be registered before fetchManagerCode runs so the fetched code is written
     * into tv_lock_code; continue navigates with an empty Bundle.
     */
    override fun initData() {
        (findCachedViewById(ViewIds.iv_back) as ConstraintLayout).setOnClickListener(BackClickListener)
        (findCachedViewById(ViewIds.btn_continue) as Button).setOnClickListener {
            // Navigates only while a root view exists, since the click handler needs it to find
            // the NavController.
            view?.let { root ->
                Navigation.findNavController(root).navigate(R.id.action_setUpMasterCodeFragment_to_lockPairingModeCodeFragment, Bundle())
            }
        }
        (getViewModel() as LockViewModel).lockState.managerCode.observe(this, Observer<String> {
            (findCachedViewById(ViewIds.tv_lock_code) as TextView).text = it
        })
        (getViewModel() as LockViewModel).fetchManagerCode()
    }

    // Looks views up by id once and caches them until the view is destroyed.
    fun findCachedViewById(id: Int): View? {
        // The map is created on demand, so the first lookup needs no separate setup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var foundView = viewCache!![id]
        // A missing or null entry triggers a fresh findViewById, so an id not found earlier is
        // searched again on the next call.
        if (foundView == null) {
            // Without a root view, for example after destruction, the method returns null and
            // leaves the cache unchanged.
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

    override fun getLayoutId(): Int = R.layout.set_up_master_code_fragment

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed hierarchy so they are not reused when the view is created
        // again.
        viewCache?.clear()
    }

    /**
     * Shared stateless listener that returns to the previous destination in the navigation graph.
     */
    private object BackClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            Navigation.findNavController(v!!).navigateUp()
        }

    }

}
