/*
 * Unlike BaseActivity, the redirect is written inline rather than as an open method, so subclasses
 * cannot change it. A value of 2 calls initContent, and any value other than -1 or 2 leaves the
 * activity open with no content.
 */
package com.nortevik.arizesetup.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nortevik.arizesetup.LaunchConfig
import com.nortevik.arizesetup.MainActivity

/**
 * Activity that opens MainActivity instead of its own content (and closes) when the launch action is -1.
 */
abstract class UnrecoverableActivity : AppCompatActivity() {

    abstract fun initContent(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (LaunchConfig.launchAction) {
            -1 -> {
                val i = Intent(this, MainActivity::class.java)
                i.putExtra("key_home_action", 1)
                startActivity(i)
                // finish follows startActivity so that backing out of MainActivity does not return
                // to this activity.
                finish()
            }
            2 -> {
                initContent(savedInstanceState)
            }
        }
    }
}
