/*
 * Lists the Wi-Fi networks held by the activity-scoped NetConfigViewModel and sends the user to
 * the password page, either for a picked network or for manual entry. initView builds the adapter
 * with a header that offers the view model's selected network and a footer that holds a
 * manual-entry row. initData then observes the list and loading LiveData and starts the first
 * fetch, relying on the adapter that initView created. Every route to the password page passes an
 * isManual flag in its bundle.
 */
package com.nortevik.arizesetup.netconfig.config

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mvvm.observer.ViewModelFactory
import wifi.setup.adapter.WifiListAdapter
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.wificonfig.WiFi
import com.blankj.utilcode.util.LogUtils

class NetConfigWifiListFragment : BaseMvvmFragment() {

    /**
     * Holds a copy of the latest list emission, in the order handed to the adapter, so a clicked
     * position indexes the same network that is shown.
     */
    private val wifiList: ArrayList<WiFi> = ArrayList()
    private lateinit var adapter: WifiListAdapter

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        // Scoped to the activity, so other fragments that ask the activity's provider for
        // NetConfigViewModel share this instance and its state.
        return ViewModelProvider(requireActivity(), ViewModelFactory()).get(NetConfigViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        LogUtils.d("initView")
        StatusBarUtils.setTransparentStatusBar(context, requireView().findViewById<Toolbar>(R.id.toolbar))
        adapter = WifiListAdapter(R.layout.item_view_wifi_layout)
        requireView().findViewById<RecyclerView>(R.id.base_recycler_view).apply {
            this.adapter = this@NetConfigWifiListFragment.adapter
            layoutManager = LinearLayoutManager(this@NetConfigWifiListFragment.context, RecyclerView.VERTICAL, false)
        } // recycler view

        // Add wifi list header view
        val headView: View = layoutInflater.inflate(
            R.layout.wifi_list_head_view,
            requireView().findViewById<RecyclerView>(R.id.base_recycler_view).parent as ViewGroup,
            false
        )
        // On each non-null selection the header switches its title, shows the your-network row and
        // binds a click listener that replaces any earlier one; a null value leaves the header
        // unchanged.
        requireViewModel().selectedWifiLiveData.observe(this, {
            it?.let { selectedWifi ->
                headView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.other_networks)
                headView.findViewById<LinearLayout>(R.id.ll_your_network).visibility = View.VISIBLE
                headView.findViewById<TextView>(R.id.tv_wifi_name).text = selectedWifi.ssid
                headView.findViewById<TextView>(R.id.tv_wifi_name).setOnClickListener {
                    requireViewModel().fillFromWifi(selectedWifi)
                    val bundle = Bundle()
                    bundle.putBoolean("isManual", false)
                    Navigation.findNavController(it).navigate(
                        R.id.action_netConfigWifiListFragment_to_netConfigEnterPasswordFragment,
                        bundle
                    )
                }
            } // wifi info fill
        })
        // foot view
        val footerView = layoutInflater.inflate(
            R.layout.wifi_list_footer_view,
            requireView().findViewById<RecyclerView>(R.id.base_recycler_view).parent as ViewGroup,
            false
        )
        adapter.addHeaderView(headView)
        adapter.addFooterView(footerView)
        // Clicks act only when position is below wifiList.size; with three networks held, position
        // 3 or above does nothing, otherwise the network is copied into the view model and the
        // password page opens with isManual false.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (wifiList.size > position) {
                val selectedWiFi = wifiList[position]
                requireViewModel().fillFromWifi(selectedWiFi)
                val bundle = Bundle()
                bundle.putBoolean("isManual", false)
                Navigation.findNavController(view)
                    .navigate(R.id.action_netConfigWifiListFragment_to_netConfigEnterPasswordFragment, bundle)
            }
        }
        footerView.findViewById<ConstraintLayout>(R.id.cl_manual).setOnClickListener {
            val viewModel = requireViewModel()
            // Blanks SSID, password and lastPassword so the manual form does not start with values
            // left by an earlier fillFromWifi.
            viewModel.ssidLiveData.value = ""
            viewModel.passwordLiveData.value = ""
            viewModel.lastPassword = ""
            val bundle = Bundle()
            bundle.putBoolean("isManual", true)
            Navigation.findNavController(it)
                .navigate(R.id.action_netConfigWifiListFragment_to_netConfigEnterPasswordFragment, bundle)
        }
        //拦截默认返回。
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is enabled and empty, so while this fragment's lifecycle is active a
            // system back press is consumed and the page stays open.
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun initData() {
        requireView().findViewById<TextView>(R.id.tv_wifi_no_tip).setOnClickListener(NavigateToNotFindListener)

        requireViewModel().wifiListLiveData.observe(this, Observer {
            wifiList.clear()
            wifiList.addAll(it)
            adapter.setList(wifiList)
        })
        requireViewModel().loadingLiveData.observe(this, Observer {
            // true starts the rotation animation on the refresh icon; false clears it and also
            // ends any swipe-refresh spinner.
            if (it) {
                val refresh =
                    AnimationUtils.loadAnimation(context, R.anim.rotation)
                requireView().findViewById<ImageView>(R.id.iv_refresh).startAnimation(refresh)
            } else {
                requireView().findViewById<ImageView>(R.id.iv_refresh).clearAnimation()
                requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing =
                    false
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_refresh).setOnClickListener {
            requireViewModel().fetchWifiList(true)
        }
        // 刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            requireViewModel().fetchWifiList(true)
        }
        // The first load passes false, unlike the icon and swipe refreshes above, which pass true;
        // results arrive through the observers registered earlier in this method.
        requireViewModel().fetchWifiList(false)
    }

    private fun requireViewModel(): NetConfigViewModel {
        return getViewModel() as NetConfigViewModel
    }

    override fun getVariableId(): Int {
        return 12
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_net_config_wifi_list
    }

    /** Hands the list page to a row's click listener. */
    fun interface Listener {
        fun getFragment(): Fragment
    }

    companion object {
        /** The config view model of the list page [fragment]. */
        fun requireViewModel(fragment: Fragment): NetConfigViewModel {
            // The cast throws ClassCastException for any other Fragment, so callers must pass this
            // list page; because the companion sits inside the class, it can reach the private
            // requireViewModel.
            return (fragment as NetConfigWifiListFragment).requireViewModel()
        }
    }
}
