/*
 * Splash screen that waits three seconds and then routes the user. An empty "accountInfo" entry in
 * the "login" cache sends the user to LoginActivity; otherwise MainActivity opens. Either way the
 * splash screen finishes itself.
 */
package com.nortevik.arizesetup.account

import android.os.Bundle
import android.os.CountDownTimer
import com.nortevik.arizesetup.LaunchConfig
import app.runtime.StatusBarUtils
import com.nortevik.arizesetup.MainActivity
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import app.utils.CacheHelper

class LaunchActivity : BaseActivity(){

    var timer: CountDownTimer? = null

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_launch)
        StatusBarUtils.setAlpha(window, 0f)
        StatusBarUtils.setDark(this, true)

        // Runs for 3000 ms with 1000 ms ticks; onTick is empty, so only onFinish has any effect.
        timer = object : CountDownTimer(3000, 1000){
            override fun onFinish() {
                val userInfo = CacheHelper.getCache("login").getString("accountInfo")
                // isEmpty is true for both null and "", so a missing entry also leads to login.
                if (StringUtils.isEmpty(userInfo)){
                    ActivityUtils.startActivity(LoginActivity::class.java)
                    finish()

                } else{
                    ActivityUtils.startActivity(MainActivity::class.java)
                    finish()
                }
            }

            override fun onTick(millisUntilFinished: Long) {

            }

        }
        (timer as CountDownTimer).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is already in place while the base class creates
        // the activity.
        LaunchConfig.launchAction = 2
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        // Cancelling stops onFinish from navigating after the user has left the screen early.
        timer?.cancel()
        super.onDestroy()
    }

}
