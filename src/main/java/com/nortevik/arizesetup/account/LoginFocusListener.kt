package com.nortevik.arizesetup.account

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import netconfig.status.NetConfigStatus
import com.nortevik.arizesetup.R
import d.f.a.a.i_2

class LoginFocusListener(private val mode: Int, private val activity: Any) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val error = NetConfigStatus.ERROR
        val select = NetConfigStatus.SELECT
        val normal = NetConfigStatus.NORMAL
        when (mode) {
            0 -> {
                val viewModel = LoginActivity.getViewModel(activity as LoginActivity)
                if (hasFocus) {
                    viewModel.accountLineStatus.k(select.value)
                    viewModel.accountErrorVisible.k(false)
                } else {
                    if (TextUtils.isEmpty(viewModel.account)) {
                        viewModel.accountLineStatus.k(normal.value)
                        viewModel.accountErrorVisible.k(false)
                    } else {
                        if (!i_2.a(viewModel.account)) {
                            viewModel.accountLineStatus.k(error.value)
                            viewModel.accountErrorVisible.k(true)
                        } else {
                            viewModel.accountLineStatus.k(normal.value)
                            viewModel.accountErrorVisible.k(false)
                        }
                    }
                }
                (activity as LoginActivity).findViewById<EditText>(R.id.et_sign_in_input_account)
                    .setSelection(LoginActivity.getViewModel(activity as LoginActivity).account.length)
            }
            1 -> {
                val viewModel = LoginActivity.getViewModel(activity as LoginActivity)
                if (hasFocus) {
                    viewModel.passwordLineStatus.k(select.value)
                    viewModel.passwordErrorVisible.k(false)
                } else {
                    if (TextUtils.isEmpty(viewModel.password)) {
                        viewModel.passwordLineStatus.k(normal.value)
                        viewModel.passwordErrorVisible.k(false)
                    } else {
                        if (viewModel.password.length < 8) {
                            viewModel.passwordLineStatus.k(error.value)
                            viewModel.passwordErrorVisible.k(true)
                        } else {
                            viewModel.passwordLineStatus.k(normal.value)
                            viewModel.passwordErrorVisible.k(false)
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
