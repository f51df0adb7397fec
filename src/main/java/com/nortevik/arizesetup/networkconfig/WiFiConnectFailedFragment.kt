/*
 * Shows the screen for a failed Wi-Fi setup. Its exit button opens a confirmation dialog that can
 * close the host activity, and its restart button starts configuration again. onViewCreated wires
 * both buttons through the activity-scoped WiFiConfigViewModel. getCachedView looks views up
 * lazily and keeps them in a map that onDestroyView clears. An enabled back callback with an empty
 * body swallows back presses while this fragment is active.
 */
package com.nortevik.arizesetup.networkconfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import com.nortevik.widget.dialog.IOSMsgDialog
import app.databinding.ViewIds
import java.util.HashMap

/**
 * @description: wifi配网连接失败
 */
class WiFiConnectFailedFragment : Fragment(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wi_fi_connect_failed, container, false)
    }

    /**
     * 返回按钮回调
     */
    internal class WiFiConnectFailedBackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        /**
         * An empty body still consumes the back press because the callback is enabled, so the
         * screen stays put.
         */
        override fun handleOnBackPressed() {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //返回按钮回调
        requireActivity().onBackPressedDispatcher.addCallback(this, WiFiConnectFailedBackCallback(true))
        // Scoped to the activity, so the model outlives this fragment's view and keeps the values
        // reused on restart; activity!! throws if the fragment is detached.
        val configModel = ViewModelProviders.of(activity!!).get(WiFiConfigViewModel::class.java)
        (getCachedView(ViewIds.btn_exit_setup) as AppCompatButton).setOnClickListener {

           val dialog = IOSMsgDialog.create(childFragmentManager).apply {
                setTitle(this@WiFiConnectFailedFragment.getString(R.string.skip_wifi_connection))
                message = this@WiFiConnectFailedFragment.getString(R.string.skip_wifi_connection_tips)
                setPositiveButton(this@WiFiConnectFailedFragment.getString(R.string.skip),{
                    // The safe call does nothing if the fragment is no longer attached when the
                    // dialog button is pressed.
                    this@WiFiConnectFailedFragment.activity?.finish()
                })
                setNegativeButton(this@WiFiConnectFailedFragment.getString(R.string.cancel))
                params.cancelable = true
            }
            dialog.show()
        }

        (getCachedView(ViewIds.btn_restart_setup) as AppCompatButton).setOnClickListener {
            //重新来配
            configModel.startConfig(
                            !configModel.configTimedOut, configModel.retryEnabled, configModel.deviceId,
                            configModel.deviceModel,
                            configModel.apartmentId,
                            configModel.directOnly
                        )
            NetworkConfigActivity.start(context!!,false, configModel.retryEnabled, configModel.deviceId,
                        configModel.apartmentId,
                        configModel.deviceModel)
            activity?.finish()
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a recreated view would get stale views from the old hierarchy.
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, View?>? = null
    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null entry, which is also stored when findViewById finds nothing, makes the lookup run
        // again on the next call.
        var view = viewCache!![resId]
        if (view == null) {
            // Before the view exists or after it is destroyed, this returns null and caches
            // nothing.
            val rootView = this.view ?: return null
            view = rootView.findViewById<View?>(resId)
            viewCache!![resId] = view
        }
        return view
    }
}
