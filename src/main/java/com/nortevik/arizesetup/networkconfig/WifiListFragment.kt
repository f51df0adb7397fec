/*
 * Lists nearby Wi-Fi networks from the shared, activity-scoped view model and lets the user pick
 * one, enter one by hand, or open a help page when theirs is not shown. The view model's wifiList
 * fills a local copy that backs the adapter. Its isLoading drives the spinning refresh icon and
 * the pull-to-refresh state, and selectedWifi adds a "your network" entry to the header. Picking a
 * row or the header entry fills the view model from that network, while the manual footer clears
 * the SSID and passwords. Both then open the password page with an isManual flag. A query runs
 * when data is set up and again on each refresh tap or pull.
 */
package com.nortevik.arizesetup.networkconfig

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mvvm.observer.ViewModelFactory
import wifi.setup.adapter.WifiListAdapter
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import com.nortevik.network.cloud.wificonfig.WiFi
import kotlinx.android.synthetic.main.fragment_wifi_list.*
import kotlinx.android.synthetic.main.wifi_list_footer_view.view.*
import kotlinx.android.synthetic.main.wifi_list_head_view.view.*

class WifiListFragment : BaseMvvmFragment() {
    companion object {
        /**
         * Casts the base class's view model, which createViewModel must have set to a
         * WiFiConfigViewModel first.
         */
        fun getModel(fragment: WifiListFragment): WiFiConfigViewModel {
            return fragment.viewModel as WiFiConfigViewModel
        }
    }

    override fun getVariableId(): Int {
        return 12
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi_list
    }

    /** The page's view model, for the list rows' click targets. */
    val model: WiFiConfigViewModel
        get() = getModel(this)

    /** A list row's click target: the page the row belongs to. */
    class WifiItemCallback(val outer: WifiListFragment)

    private lateinit var adapter: WifiListAdapter
    // Holds the latest list from the view model so the item click listener can look rows up by
    // position.
    private val wifiList = ArrayList<WiFi>()
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.fitStatusBar(context, toolbar)

        // Without hasBackArrow the toolbar gets no navigation action, and the back callback below
        // drops presses, so the user cannot leave this page from here.
        if (getModel(this).hasBackArrow) {
            toolbar.setNavigationOnClickListener {
                activity?.finish()
            }
        }

        adapter = WifiListAdapter(R.layout.item_view_wifi_layout)
        base_recycler_view.apply {
            adapter = this@WifiListFragment.adapter
            layoutManager = LinearLayoutManager(this@WifiListFragment.context, RecyclerView.VERTICAL, false)
        }

        // Inflated with the recycler's parent only to get layout params, without attaching it; the
        // adapter takes it as its header below.
        val headView = layoutInflater.inflate(R.layout.wifi_list_head_view, base_recycler_view.parent as ViewGroup, false).apply {
            getModel(this@WifiListFragment).selectedWifi.observe(this@WifiListFragment, Observer {
                // A null selection leaves the header unchanged, while a network retitles the list
                // as other networks and shows that network as a tappable entry.
                it?.let { wiFi ->
                    tv_title.text = getString(R.string.other_networks)
                    ll_your_network.visibility = View.VISIBLE
                    tv_wifi_name.text = wiFi.ssid
                    tv_wifi_name.setOnClickListener { view ->
                        wifiListItemClick(view, wiFi)
                    }
                }
            })
        }

        val footerView = layoutInflater.inflate(R.layout.wifi_list_footer_view, base_recycler_view.parent as ViewGroup, false).apply {
            cl_manual.setOnClickListener {
                getModel(this@WifiListFragment).apply {
                    // Clears earlier entries so the password page opens blank for a network typed
                    // in by hand.
                    ssid.value = ""
                    password.value = ""
                    lastPassword = ""
                }
                it.findNavController().navigate(R.id.action_wifiListFragment_to_enterWifiPasswordFragment, Bundle().apply { putBoolean("isManual", true) })
            }
        }

        adapter.addHeaderView(headView)
        adapter.addFooterView(footerView)
        adapter.setOnItemClickListener { _, view, position ->
            if (wifiList.size > position) {
                wifiListItemClick(view, wifiList[position])
            }
        }
        // Consumes each back press, and it finishes the activity only when hasBackArrow is set;
        // otherwise the press is dropped.
        requireActivity().onBackPressedDispatcher.addCallback(this,  object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (getModel(this@WifiListFragment).hasBackArrow) {
                    this@WifiListFragment.activity?.finish()
                }
            }
        })
    }

    private fun wifiListItemClick(view: View, wifi: WiFi) {
        // List rows and the header's selected network share this path, so both fill the view model
        // the same way before opening the password page.
        getModel(this).fillFromWifi(wifi)
        view.findNavController().navigate(R.id.action_wifiListFragment_to_enterWifiPasswordFragment, Bundle().apply { putBoolean("isManual", false) })
    }

    override fun initData() {
        tv_wifi_no_tip.setOnClickListener {
            it.findNavController().navigate(R.id.action_wifiListFragment_to_wifiNotFindFragment, null)
        }
        getModel(this).wifiList.observe(this, Observer {
            // Replaces the local contents on each update so click positions index the newest list.
            wifiList.clear()
            wifiList.addAll(it)
            adapter.setList(wifiList)
        })
        getModel(this).isLoading.observe(this, Observer {
            // True starts the rotation. False stops it and also ends the swipe spinner, so a
            // pull-to-refresh completes when loading finishes.
            if (it) {
                iv_refresh.run {
                    startAnimation(AnimationUtils.loadAnimation(this@WifiListFragment.context, R.anim.rotation))
                }
            } else {
                iv_refresh.run { clearAnimation() }
                refresh.isRefreshing = false
            }
        })
        // Queries once on setup, and the icon tap and pull gesture repeat the same query.
        getModel(this).queryWifiList()
        iv_refresh.setOnClickListener {
            getModel(this).queryWifiList()
        }
        refresh.setOnRefreshListener {
            getModel(this).queryWifiList()
        }
    }

    override fun createViewModel(owner: Fragment): BaseViewModel {
        // The provider is scoped to the activity, so this page shares the same WiFiConfigViewModel
        // instance with the connecting page.
        viewModel = ViewModelProvider(activity!!, ViewModelFactory()).get(WiFiConfigViewModel::class.java)
        return getModel(this)
    }
}
