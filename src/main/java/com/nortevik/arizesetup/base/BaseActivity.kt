/*
 * Gates page setup on LaunchConfig.launchAction: onCreate either redirects through openMain or
 * hands off to the subclass's initContent. Any other value runs neither branch and leaves an empty
 * activity open.
 */
package com.nortevik.arizesetup.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.nortevik.arizesetup.LaunchConfig
import com.nortevik.arizesetup.MainActivity

abstract class BaseActivity : AppCompatActivity() {

    abstract fun initContent(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 sends the user back to MainActivity, 2 builds the page
        when (LaunchConfig.launchAction) {
            -1 -> {
                openMain()
            }
            2 -> {
                initContent(savedInstanceState)
            }
        }
    }

    /**
     * Open so subclasses can replace the redirect; finish removes this activity once MainActivity
     * has been started.
     */
    open fun openMain() {
        val i = Intent(this, MainActivity::class.java)
        i.putExtra("key_home_action", 1)
        startActivity(i)
        finish()
    }
}
