/*
 * Reacts to two Boolean login signals for LoginActivity, chosen by mode: 0 for the finished-login
 * flag and 1 for the in-progress flag. A true value in mode 0 moves the user on to MainActivity.
 * Mode 1 swaps the login button for a spinning progress image while true and swaps them back when
 * false.
 */
package com.nortevik.arizesetup.account

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.nortevik.arizesetup.MainActivity
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils

class LoginStateObserver<T>(private val mode: Int, private val activity: Any) : Observer<T> {
    override fun onChanged(it: T) {
        when (mode) {
            0 -> {
                it as Boolean
                if (it) {
                    // Finishing LoginActivity right after starting MainActivity takes the login
                    // screen off the back stack; a false value does nothing.
                    ActivityUtils.startActivity(MainActivity::class.java)
                    (activity as LoginActivity).finish()
                }
            }
            1 -> {
                it as Boolean
                if (it) {
                    // getBinding may return null, and in that case no view is changed.
                    LoginActivity.getBinding(activity as LoginActivity)?.let {
                        it.imConnecting.visibility = View.VISIBLE
                        it.loginButton.visibility = View.INVISIBLE

                        // One full turn about the image's own centre (pivot at 0.5 of its width
                        // and height) every 2000 ms, repeated forever at constant speed.
                        val rotate = RotateAnimation(
                            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                        )
                        rotate.duration = 2000
                        rotate.repeatCount = Animation.INFINITE
                        rotate.fillAfter = true
                        rotate.interpolator = LinearInterpolator()
                        it.imConnecting.startAnimation(rotate)
                    }
                } else {
                    LoginActivity.getBinding(activity as LoginActivity)?.let {
                        it.imConnecting.visibility = View.INVISIBLE
                        it.loginButton.visibility = View.VISIBLE
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
