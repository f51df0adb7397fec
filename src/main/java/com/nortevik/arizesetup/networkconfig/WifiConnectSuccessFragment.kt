/*
 * Final success screen of the wifi setup flow. Its button closes the hosting activity and opens
 * MainActivity, while the system back press is taken and ignored. It shares WiFiConfigViewModel
 * with the activity. Views come from a per-id cache that is emptied whenever the fragment's view
 * is destroyed.
 */
package com.nortevik.arizesetup.networkconfig

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.nortevik.arizesetup.MainActivity
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import app.databinding.ViewIds
import app.runtime.StatusBarUtils
import java.util.HashMap

/**
 * @description: wifi配网成功
 */
class WifiConnectSuccessFragment : BaseMvvmFragment(){

    override fun getVariableId(): Int {
       return 12
    }

    override fun getLayoutId(): Int {
       return R.layout.fragment_wifi_connect_success
    }

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        // Scoping to the activity rather than the fragment parameter gives every fragment of that
        // activity the same instance; activity!! throws if the fragment is detached.
        return  ViewModelProviders.of(activity!!).get(WiFiConfigViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.fitToolbar(context, getCachedView(ViewIds.toolbar) as Toolbar)
        //返回按钮回调
        requireActivity().onBackPressedDispatcher.addCallback(this, WifiConnectSuccessBackCallback(true))
        (getCachedView(ViewIds.btn_finish) as AppCompatButton).setOnClickListener {
            // Finishing the host removes this flow from the back stack, so leaving MainActivity
            // does not return here.
            activity?.finish()
            //跳转到首页
            var intent = Intent(context, MainActivity::class.java)
            startActivity(intent)

        }
    }

    internal class WifiConnectSuccessBackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        /**
         * The empty body consumes each back press while this fragment is started, so the finish
         * button is the only way out.
         */
        override fun handleOnBackPressed() {
        }
    }
    private var viewCache: HashMap<Int, View?>? = null
    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            // Before the view exists or after it is gone, the lookup returns null and caches
            // nothing.
            val rootView = this.view ?: return null
            view = rootView.findViewById<View?>(resId)
            viewCache!![resId] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so a recreated view would otherwise be
        // served stale references.
        viewCache?.clear()
    }
    fun onViewDestroyedHook() {
        viewCache?.clear()
    }

}
