/*
 * Runs the add-device Bluetooth guide screen. It sets the shared BLE manager's scene to adding a
 * device, sends its connection state to a result observer, and starts a scan through an
 * activity-scoped view model when the user taps next. A scan timeout, a connect failure or a tap
 * on the no-device link all lead to the same teardown: cancel the scan timer, stop scanning, clear
 * the scanning flag and disconnect, then show a bottom-sheet dialog. The same teardown runs when
 * the fragment is destroyed.
 */
package com.nortevik.arizesetup.netconfig.guide

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ble.core.BleManager
import app.ble.core.BleScene
import app.mvvm.observer.ViewModelFactory
import app.ble.guide.ConnectResultObserver
import app.ble.guide.NotFoundDialogListener
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmFragment
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.dialog.NotFindDialog
import com.blankj.utilcode.util.LogUtils

class BleGuideFragment : BaseMvvmFragment() {

    /**
     * Built once on first use and reused on later shows: bound to the child fragment manager, full
     * width, undimmed, and closable by back press or an outside touch.
     */
    private val notFindDialog by lazy {
        NotFindDialog().apply {
            setFragmentManager(this@BleGuideFragment.childFragmentManager)
            params.widthScale = 1.0f
            params.dimAmount = 0.0f
            params.cancelOnTouchOutside = true
            params.gravity = Gravity.BOTTOM
            params.animationStyle = R.style.DialogAnimationOfCardPage
            params.backgroundRes = R.drawable.shape_ffffff_radius20_top
            params.cancelable = true
        }
    }

    override fun createViewModel(fragment: Fragment): BaseViewModel {
        // Scoping to the activity shares this view model with the host activity, so it outlives
        // the fragment.
        return ViewModelProvider(requireActivity(), ViewModelFactory()).get(BleGuideViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        LogUtils.d("initView")
        StatusBarUtils.setTransparentStatusBar(context, requireView().findViewById<Toolbar>(R.id.toolbar))
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener {
                requireActivity().finish()
            }
        } // 标题
        BleManager.Holder.INSTANCE.scene = BleScene.ADD_DEVICE
        requireViewModel().apply {
            // The activity is the lifecycle owner here, so this observer stays registered until
            // the activity is destroyed, not the fragment.
            BleManager.Holder.INSTANCE.connectStateLiveData.observe(requireActivity(), ConnectResultObserver)
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_next).setOnClickListener {
            requireViewModel().startScan(requireActivity())
        } // 下一步
        requireView().findViewById<TextView>(R.id.tv_no_device_find).setOnClickListener {
            showNotFindDialog()
        } // 没找到设备
    }

    override fun initData() {
        // Only a true value opens the dialog; false is ignored, and the same holds for the
        // connect-failure observer below.
        requireViewModel().scanTimedOutLiveData.observe(this, Observer { timedOut ->
            if (timedOut) {
                showNotFindDialog()
            }
        })
        requireViewModel().connectFailedLiveData.observe(this, Observer { failed ->
            if (failed) {
                showNotFindDialog()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("onDestroy")
        requireViewModel().apply {
            disposeScanTimer()
            stopScan()
            scanningLiveData.value = false
        }
        BleManager.Holder.INSTANCE.disconnect()
    }

    fun requireViewModel(): BleGuideViewModel {
        // The cast holds because createViewModel always returns a BleGuideViewModel.
        return getViewModel() as BleGuideViewModel
    }

    private fun showNotFindDialog() {
        requireViewModel().apply {
            disposeScanTimer()
            stopScan()
            scanningLiveData.value = false
        }
        BleManager.Holder.INSTANCE.disconnect()
        // The confirm listener is set again on every show, each time bound to this fragment.
        notFindDialog.onConfirmListener = NotFoundDialogListener(this)
        notFindDialog.show()
    }

    override fun getVariableId(): Int {
        return 12
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ble_guide
    }

}
