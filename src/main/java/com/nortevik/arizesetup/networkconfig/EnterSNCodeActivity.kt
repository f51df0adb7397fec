/*
 * Screen where the user types a device serial number and submits it. Launcher.launch puts
 * intent_type and apartment_id into the Intent, and the activity reads them lazily. Submitting
 * stores the trimmed text in ScanViewModel.serialNumber. In mode 1 it then opens
 * NetworkConfigActivity; in any other mode it calls checkSignal, and the networkInfo observer
 * carries the result on to SubDeviceInfoActivity. A cloud error instead opens ScanFailedActivity.
 * Later code casts viewModel back to ScanViewModel, so createViewModel must have run before
 * initData.
 */
package com.nortevik.arizesetup.networkconfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseMvvmActivity
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.arizesetup.networkconfig.viewmodel.ScanViewModel
import app.mvvm.observer.CloudErrorMessage
import app.mvvm.observer.ViewModelFactory
import app.core.text.ConfigurableTextWatcher
import app.runtime.StatusBarUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class EnterSNCodeActivity : BaseMvvmActivity() {
    companion object Launcher {
        /**
         * Log tag for the input filter in initData.
         */
        private val tag = EnterSNCodeActivity::class.java.simpleName

        /** The launcher itself, for the callers that reach it by this name. */
        val launcher: Launcher
            get() = this

        /** [apartmentId]: the unit whose hub is configured in mode 1 (12 when the caller has none). */
        fun launch(context: Context, intentType: Int, apartmentId: Int = 12) {
            val intent = Intent(context, EnterSNCodeActivity::class.java)
                .putExtra("intent_type", intentType)
                .putExtra("apartment_id", apartmentId)
            // The context only builds the Intent; ActivityUtils starts it.
            ActivityUtils.startActivity(intent)
        }
    }

    private val intentType by lazy {
        // A missing extra gives 1, which picks the NetworkConfigActivity path on submit.
        intent.getIntExtra("intent_type", 1)
    }

    private val apartmentId by lazy { intent.getIntExtra("apartment_id", 12) }

    /**
     * Trimmed serial from the last submit; empty until then.
     */
    var snCode = ""

    override fun getVariableId(): Int = 7

    override fun getLayoutId(): Int = R.layout.activity_enter_s_n_code

    override fun createViewModel(activity: FragmentActivity): BaseViewModel {
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory()
        ).get(ScanViewModel::class.java)
        // Stored in the base class field; the click handler and observer cast it back to
        // ScanViewModel.
        return viewModel as ScanViewModel
    }


    override fun handleUiEvent(msg: CloudErrorMessage): Boolean {
        // Passes the mode and the error code on, then closes this screen.
        ScanFailedActivity.start(this, intentType, msg.error.code)
        finish()
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setWindowTransparency(window, 0f)
        StatusBarUtils.setLightStatusBar(this, true)

        // Waits 200 ms before opening the keyboard on the input, with the callback on the main
        // thread; the later observeOn overrides the io scheduler.
        Observable.timer(200, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    KeyboardUtils.showSoftInput(findViewById<View>(R.id.et_sn_input))
                },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )

        // Starts the underline in the selected look, matching the focused input.
        findViewById<View>(R.id.input_sn_input_line).setBackgroundResource(R.drawable.bg_bottom_line_select)
    }

    /**
     * index 0 acts as back and 1 as submit; owner is cast to EnterSNCodeActivity, so any other
     * type throws ClassCastException.
     */
    class SubmitClickHandler(private val index: Int,private val owner: Any):View.OnClickListener{
        override fun onClick(view: View) {
            when(index){
                0-> {
                    KeyboardUtils.hideSoftInput(view)
                    (owner as EnterSNCodeActivity).finish()
                }
                1-> {
                    KeyboardUtils.hideSoftInput(view)
                    owner as EnterSNCodeActivity
                    owner.snCode =
                        owner.findViewById<AppCompatEditText>(R.id.et_sn_input)?.text?.trim()
                            .toString()
                    (owner.viewModel as ScanViewModel).serialNumber = owner.snCode
                    // Mode 1 goes straight to offline network setup with changeWifi and model
                    // "hub_ds"; other modes wait for checkSignal to update networkInfo.
                    if (owner.intentType == 1) {
                        NetworkConfigActivity.start(owner, online = false, changeWifi = true, deviceId = owner.snCode, apartmentId = owner.apartmentId, deviceModel = "hub_ds")
                    } else {
                        (owner.viewModel as ScanViewModel).checkSignal()
                    }
                }
            }
        }
    }

    override fun initData() {
        findViewById<ConstraintLayout>(R.id.iv_back).setOnClickListener(
            SubmitClickHandler(0,this)
        )
        findViewById<Button>(R.id.submit).setOnClickListener(
            SubmitClickHandler(1,this)
        )

        findViewById<AppCompatEditText>(R.id.et_sn_input).addTextChangedListener(
            ConfigurableTextWatcher {
                onChanged {
                    val filterLabel =
                        it.filter { it in '0'..'9' || it in 'A'..'Z' || it in 'a'..'z' }
                    // Rewrites only when something was removed. setText fires this watcher again,
                    // but the text is then already clean, so it stops.
                    if (filterLabel != it.toString()) {
                        Log.i(tag, "onChanged: before $it")
                        findViewById<EditText>(R.id.et_sn_input).run {
                            setText(filterLabel)
                            // Puts the cursor at the end of the cleaned text.
                            setSelection(filterLabel.length)
                        }
                    }

                    findViewById<Button>(R.id.submit).run {
                        // Submit is enabled only while the filtered text is non-empty.
                        isEnabled = !filterLabel.isNullOrEmpty()
                    }
                }
                onAfter { }
            }
        )

        // Switches the underline between the selected and normal drawables as focus changes.
        findViewById<EditText>(R.id.et_sn_input).onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    findViewById<View>(R.id.input_sn_input_line)
                        .setBackgroundResource(R.drawable.bg_bottom_line_select)
                } else {
                    findViewById<View>(R.id.input_sn_input_line)
                        .setBackgroundResource(R.drawable.bg_bottom_line_normal)
                }
            }

        (viewModel as ScanViewModel).networkInfo.observe(this) {
            (viewModel as ScanViewModel).serialNumber.let { snCode ->
                GsonUtils.toJson(it).also { json ->
                    SubDeviceInfoActivity.start(this, snCode, json)
                }
            }
            // Runs after networkInfo emits: the serial and the JSON form of the info go to
            // SubDeviceInfoActivity, then this screen closes.
            finish()
        }

    }
}
