/*
 * Shows the signed-in account and handles sign-out. afterInit fills the name, email and version
 * from MyApplication.ACCOUNT_INFO. Sign out opens a confirmation dialog, and its positive button
 * calls AccountViewModel.logout. Any value that then appears on loggedOut opens LoginActivity in a
 * cleared task and closes this screen.
 */
package com.nortevik.arizesetup.account

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.mvvm.observer.ViewModelFactory
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.MyApplication
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.account.viewmodel.AccountViewModel
import com.nortevik.arizesetup.base.BaseMvvmActivity
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.widget.dialog.IOSMsgDialog
import kotlinx.android.synthetic.main.activity_account_info.*
import com.blankj.utilcode.util.ActivityUtils

class AccountInfoActivity: BaseMvvmActivity(){

    companion object{
        /**
         * Casts the base class's view model; a view model of another type would throw
         * ClassCastException.
         */
        fun getViewModel(activity: AccountInfoActivity) = activity.getViewModel() as AccountViewModel
    }

    override fun createViewModel(activity: FragmentActivity): BaseViewModel {
        // Uses this activity's own store, so the same AccountViewModel is returned for the
        // activity across configuration changes.
        viewModel = ViewModelProvider(viewModelStore, ViewModelFactory()).get(AccountViewModel::class.java)
        return getViewModel(this)
    }

    override fun getVariableId(): Int = 12

    override fun getLayoutId(): Int = R.layout.activity_account_info

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the status bar transparent with dark icons.
        StatusBarUtils.setAlpha(window, 0f)
        StatusBarUtils.setDark(this, true)
    }

    override fun initData() {

        iv_back.setOnClickListener {
            this@AccountInfoActivity.finish()
        }

        btn_sign_out.setOnClickListener {
            IOSMsgDialog.create(supportFragmentManager)
                    .apply {
                        message = this@AccountInfoActivity.getString(R.string.logout_tip)
                        setNegativeButton(this@AccountInfoActivity.getString(R.string.cancel), View.OnClickListener {  })
                        setPositiveButton(this@AccountInfoActivity.getString(R.string.log_out), View.OnClickListener {
                            getViewModel(this@AccountInfoActivity).logout()
                        }, Color.parseColor("#fa584d"))
                    }.show()
        }

        // Observation is tied to this activity's lifecycle, and the emitted value itself is not
        // checked; any emission navigates.
        getViewModel(this).loggedOut.observe(this, Observer {
            Intent(this@AccountInfoActivity, LoginActivity::class.java).apply {
                // Clearing the task removes every activity in it, so Back from the login screen
                // cannot return to signed-in screens.
                flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.run {
                ActivityUtils.startActivity(this)
            }
            this@AccountInfoActivity.finish()
        })

    }

    override fun afterInit() {
        MyApplication.ACCOUNT_INFO.run {
            tv_nick.text = "$firstName $lastName"
            tv_account.text = email
            // The version text is a fixed string, not read from the package info.
            tv_version.text = "Arize Installer V1.1.2"
        }
    }

}
