/*
 * Shows the screen that follows a failed device scan and lets the user go back, rescan or type the
 * serial code by hand. start() puts the scan mode and an error code into the intent. beforeInit
 * reads the error code, and afterInit then wires the three buttons and picks the error text.
 * Rescan and manual entry both pass the same intent type on and close this screen.
 */
package com.nortevik.arizesetup.networkconfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmActivity
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.networkconfig.viewmodel.ScanFailedViewModel
import com.nortevik.network.cloud.CloudErrorCode
import app.runtime.StatusBarUtils
import com.blankj.utilcode.util.ActivityUtils

class ScanFailedActivity : BaseMvvmActivity() {

    companion object {

        fun start(context: Context?, intentType: Int, errorCode: Int) {
            val intent = Intent(context, ScanFailedActivity::class.java)
            intent.putExtra("intent_type", intentType)
            intent.putExtra("error_code", errorCode)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Defaults to 1 when the extra is absent, and is forwarded unchanged to whichever screen comes
     * next.
     */
    val intentType by lazy { intent.getIntExtra("intent_type", 1) }

    /**
     * beforeInit must fill this in before afterInit reads it, or the message check sees 0.
     */
    private var errorCode: Int? = 0

    override fun createViewModel(activity: FragmentActivity): BaseViewModel {
        return ViewModelProviders.of(activity).get(ScanFailedViewModel::class.java)
    }

    override fun afterInit() {
        findViewById<ConstraintLayout>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Finishing after starting the next screen keeps this error screen out of the back stack.
        findViewById<Button>(R.id.rescan).setOnClickListener {
                ScanActivity.start(this, intentType)
                finish()
        }
        findViewById<Button>(R.id.enter_code).setOnClickListener {
                EnterSNCodeActivity.launcher.launch(this, intentType)
                finish()
        }

        // Only the device-not-registered code gets its own text, and every other value falls
        // through to the generic serial-code error.
        findViewById<TextView>(R.id.tv_error).setText(
            errorCode?.takeIf {
                errorCode == CloudErrorCode.DEVICE_NOT_REGISTER.code
            }?.let {
                getString(R.string.device_not_register)
            } ?: run {
                getString(R.string.sn_code_error_code)
            }
        )
    }

    override fun beforeInit() {
        errorCode = intent.getIntExtra("error_code", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the status bar transparent with dark icons so the layout can draw behind it.
        StatusBarUtils.setAlpha(window, 0f)
        StatusBarUtils.setDarkMode(this, true)
    }

    override fun getVariableId(): Int {
        return 12
    }

    override fun getLayoutId(): Int {
        return R.layout.scan_failed_fragment
    }
}
