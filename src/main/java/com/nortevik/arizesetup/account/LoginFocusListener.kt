/*
 * Validates the login form's account and password fields as they gain or lose focus, writing the
 * result into the LoginActivity view model's line-status and error-visibility values, which
 * observers then turn into visuals. The constructor's mode picks the field: 0 for the account, 1
 * for the password, and any other value throws when focus changes. The activity argument must be a
 * LoginActivity or the casts fail. Gaining focus always marks the field selected and hides its
 * error, while losing focus judges the current text.
 */
package com.nortevik.arizesetup.account

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import netconfig.status.NetConfigStatus
import com.nortevik.arizesetup.R
import com.blankj.utilcode.util.RegexUtils

class LoginFocusListener(private val mode: Int, private val activity: Any) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val error = NetConfigStatus.ERROR
        val select = NetConfigStatus.SELECT
        val normal = NetConfigStatus.NORMAL
        when (mode) {
            0 -> {
                val viewModel = LoginActivity.getViewModel(activity as LoginActivity)
                // After either branch, the account field's cursor is moved to the end of the
                // stored account text.
                if (hasFocus) {
                    viewModel.accountLineStatus.setValue(select.value)
                    viewModel.accountErrorVisible.setValue(false)
                } else {
                    // An empty field on blur counts as untouched rather than invalid, so it goes
                    // back to normal with no error shown.
                    if (TextUtils.isEmpty(viewModel.account)) {
                        viewModel.accountLineStatus.setValue(normal.value)
                        viewModel.accountErrorVisible.setValue(false)
                    } else {
                        // Non-empty text that RegexUtils does not accept as an email, such as
                        // "user@", turns the line to error and shows the message.
                        if (!RegexUtils.isEmail(viewModel.account)) {
                            viewModel.accountLineStatus.setValue(error.value)
                            viewModel.accountErrorVisible.setValue(true)
                        } else {
                            viewModel.accountLineStatus.setValue(normal.value)
                            viewModel.accountErrorVisible.setValue(false)
                        }
                    }
                }
                (activity as LoginActivity).findViewById<EditText>(R.id.et_sign_in_input_account)
                    .setSelection(LoginActivity.getViewModel(activity as LoginActivity).account.length)
            }
            1 -> {
                val viewModel = LoginActivity.getViewModel(activity as LoginActivity)
                if (hasFocus) {
                    viewModel.passwordLineStatus.setValue(select.value)
                    viewModel.passwordErrorVisible.setValue(false)
                } else {
                    if (TextUtils.isEmpty(viewModel.password)) {
                        viewModel.passwordLineStatus.setValue(normal.value)
                        viewModel.passwordErrorVisible.setValue(false)
                    } else {
                        // Length is the only password rule checked here: "abc12345" (8 characters)
                        // passes, while "abc1234" (7) shows the error.
                        if (viewModel.password.length < 8) {
                            viewModel.passwordLineStatus.setValue(error.value)
                            viewModel.passwordErrorVisible.setValue(true)
                        } else {
                            viewModel.passwordLineStatus.setValue(normal.value)
                            viewModel.passwordErrorVisible.setValue(false)
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
