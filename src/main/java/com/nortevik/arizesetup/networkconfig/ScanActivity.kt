/*
 * Runs a full-screen QR scanner on the HMS scan kit RemoteView and sends the first non-empty
 * decoded value down one of two paths chosen by intentType. The scanned text is stored as the
 * ScanViewModel serialNumber. In mode 1 it goes straight to NetworkConfigActivity as the deviceId.
 * Otherwise checkSignal is called and the screen waits for networkInfo, observed in initData,
 * before opening SubDeviceInfoActivity. Any cloud error reaching handleUiEvent replaces this
 * screen with ScanFailedActivity, and each lifecycle callback is forwarded to the RemoteView.
 */
package com.nortevik.arizesetup.networkconfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.GsonUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmActivity
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.networkconfig.viewmodel.ScanViewModel
import com.huawei.hms.hmsscankit.OnResultCallback
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScanBase
import app.mvvm.observer.CloudErrorMessage
import app.runtime.StatusBarUtils
import app.image.loader.ImageLoader
import com.blankj.utilcode.util.ActivityUtils

class ScanActivity : BaseMvvmActivity() {

    companion object {
        private val TAG = ScanActivity::class.java.simpleName
        /** [apartmentId]: the unit whose hub is configured in mode 1 (12 when the caller has none). */
        fun start(context: Context, intentType: Int, apartmentId: Int = 12) {
            val intent = Intent(context, ScanActivity::class.java)
            // These extra keys must match the ones read by the lazy intentType and apartmentId
            // properties below.
            intent.putExtra("intent_type", intentType)
            intent.putExtra("apartment_id", apartmentId)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * This is read once, on first access, and is 1 when the extra is absent. The value selects the
     * scan-callback path and is also handed to ScanFailedActivity and EnterSNCodeActivity.
     */
    val intentType by lazy { intent.getIntExtra("intent_type", 1) }

    val apartmentId by lazy { intent.getIntExtra("apartment_id", 12) }

    /**
     * This is public so ScanActivityClickListener can drive the torch. It is null until initView
     * builds it, so every use goes through safe calls.
     */
    var remoteView: RemoteView? = null
    private var scanLineAnimation: TranslateAnimation? = null


    override fun createViewModel(activity: FragmentActivity): BaseViewModel {
        return ViewModelProviders.of(activity).get(ScanViewModel::class.java)
    }

    /**
     * Any cloud error ends scanning: the error code and the current mode go to ScanFailedActivity,
     * and this activity finishes before returning true.
     */
    override fun handleUiEvent(cloudError: CloudErrorMessage): Boolean {
        ScanFailedActivity.start(this, intentType, cloudError.code.code)
        finish()
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setAlpha(window, 0f)
        StatusBarUtils.setDarkMode(this, false)
        ImageLoader.init(this)

        //1.初始化RemoteView实例, 设置扫码识别类型
        remoteView = RemoteView.Builder().setContext(this).setFormat(HmsScanBase.QRCODE_SCAN_TYPE).build()

        //2. 设置结果监听
        remoteView?.setOnResultCallback(OnResultCallback { result ->
            if (result != null && result.size > 0 && result[0] != null && !TextUtils.isEmpty(
                    result[0].getOriginalValue()
                )
            ) {
                Log.d("======扫码返回的数据是", result[0].getOriginalValue())
                //3. 暂停识别
                remoteView?.pauseContinuouslyScan()

                Log.i(TAG, "result:${result[0].getOriginalValue()}")
                (viewModel as ScanViewModel).serialNumber = result[0].getOriginalValue()
                // intentType 为 1 时直接进入配网页，否则先校验 SN
                if( intentType == 1) {
                    // The scanned text doubles as the deviceId, while the model, online and
                    // changeWifi values are fixed here. This activity is not finished, and
                    // continuous scanning stays paused until onResume resumes it.
                    startActivity(Intent(this@ScanActivity, NetworkConfigActivity::class.java).apply {
                        putExtra("deviceId", result[0].getOriginalValue())
                        putExtra("deviceModel", "hub_ds")
                        putExtra("online", false)
                        putExtra("apartmentId", apartmentId)
                        putExtra("changeWifi", true)
                    })

                }
                else{
                    (viewModel as ScanViewModel).checkSignal()
                }
            }
        })

        //3. 【activity的对应生命周期】 开始识别
        remoteView?.onCreate(savedInstanceState)


        //4.  添加view到希望显示位置
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The container is looked up as nullable, so a layout without rim leaves the scanner built
        // but never attached.
        val rem = findViewById<FrameLayout?>(R.id.rim)
        if (rem != null) {
            rem.addView(remoteView, params)
        }

        // Each control gets its own listener instance, and the index picks its action in
        // ScanActivityClickListener: 0 torch, 1 back, 2 manual serial entry, 3 help dialog.
        findViewById<ImageView>(R.id.iv_flashlight).setOnClickListener(ScanActivityClickListener(0, this))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ScanActivityClickListener(1, this))
        findViewById<LinearLayout>(R.id.ll_sn_code).setOnClickListener(ScanActivityClickListener(2, this))
        findViewById<LinearLayout>(R.id.tv_tip).setOnClickListener(ScanActivityClickListener(3, this))
    }

    override fun initData() {
        (viewModel as ScanViewModel).networkInfo.observe(this) {
            // In the shown flow this follows checkSignal in the non-1 mode, after the scan
            // callback has already set serialNumber. The network info is passed on as JSON, and
            // this screen closes.
            SubDeviceInfoActivity.start(this, (viewModel as ScanViewModel).serialNumber, GsonUtils.toJson(it))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun onPause() {
        super.onPause();
        // Cancelling here pairs with the restart in onResume, so the scan line is not animated
        // while the preview is paused.
        scanLineAnimation?.cancel()
        remoteView?.onPause();
    }

    override fun onResume() {
        super.onResume()
        if (scanLineAnimation == null) {
            scanLineAnimation = TranslateAnimation(0f, 0f, 0f, 1200f)
        }
        findViewById<View>(R.id.scan_qr_line).visibility = View.VISIBLE
        scanLineAnimation?.duration = 3000
        scanLineAnimation?.repeatCount = -1
        findViewById<View>(R.id.scan_qr_line).startAnimation(scanLineAnimation)
        scanLineAnimation?.start()
        remoteView?.onResume()
        // Scanning resumes on every resume, which also undoes the pause made after a successful
        // scan when the user comes back to this screen.
        remoteView?.resumeContinuouslyScan();
    }

    override fun onStart() {
        super.onStart();
        remoteView?.onStart();
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun getVariableId(): Int {
        return 12
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan
    }

}
