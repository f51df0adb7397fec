/*
 * Repaints the bottom underline of a login input whenever an observed status value changes,
 * turning each status string into a background drawable. Mode 0 drives the view with id
 * input_user_password_line and mode 1 the view with id input_user_account_line. Any other mode
 * throws when a value arrives. The strings compared against are the values of the NetConfigStatus
 * entries, the same ones LoginFocusListener writes into the view model.
 */
package com.nortevik.arizesetup.account

import android.view.View
import netconfig.status.NetConfigStatus
import com.nortevik.arizesetup.R
import androidx.lifecycle.Observer

class LoginInputLineObserver<T>(private val mode: Int, private val activity: Any) : Observer<T> {
    override fun onChanged(it: T) {
        val normal = NetConfigStatus.NORMAL.value
        val error = NetConfigStatus.ERROR.value
        val select = NetConfigStatus.SELECT.value
        when (mode) {
            0 -> {
                // The cast needs the observed value to be a String at runtime; any other type
                // throws ClassCastException here.
                it as String
                // A string that matches none of the three status values leaves the current
                // background unchanged.
                if (it == select) {
                    (activity as LoginActivity).findViewById<View>(R.id.input_user_password_line)
                        .setBackgroundResource(R.drawable.bg_bottom_line_select)
                } else if (it == error) {
                    (activity as LoginActivity).findViewById<View>(R.id.input_user_password_line)
                        .setBackgroundResource(R.drawable.bg_bottom_line_illegal)
                } else if (it == normal) {
                    (activity as LoginActivity).findViewById<View>(R.id.input_user_password_line)
                        .setBackgroundResource(R.drawable.bg_bottom_line_normal)
                }
            }
            1 -> {
                it as String
                if (it == select) {
                    (activity as LoginActivity).findViewById<View>(R.id.input_user_account_line)
                        .setBackgroundResource(R.drawable.bg_bottom_line_select)
                } else if (it == error) {
                    (activity as LoginActivity).findViewById<View>(R.id.input_user_account_line)
                        .setBackgroundResource(R.drawable.bg_bottom_line_illegal)
                } else if (it == normal) {
                    (activity as LoginActivity).findViewById<View>(R.id.input_user_account_line)
                        .setBackgroundResource(R.drawable.bg_bottom_line_normal)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
