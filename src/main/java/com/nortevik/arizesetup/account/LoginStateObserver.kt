package com.nortevik.arizesetup.account

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.nortevik.arizesetup.MainActivity
import l.n.q_2
import l.u.x

class LoginStateObserver<T>(private val mode: Int, private val activity: Any) : q_2<T> {
    override fun d(it: T) {
        when (mode) {
            0 -> {
                it as Boolean
                if (it) {
                    x.L0(MainActivity::class.java)
                    (activity as LoginActivity).finish()
                }
            }
            1 -> {
                it as Boolean
                if (it) {
                    LoginActivity.getBinding(activity as LoginActivity)?.let {
                        it.imConnecting.visibility = View.VISIBLE
                        it.btnSignIn.visibility = View.INVISIBLE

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
                        it.btnSignIn.visibility = View.VISIBLE
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
