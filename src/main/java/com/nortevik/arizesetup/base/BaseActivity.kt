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
     * The view with the given id, typed as the caller asks. The framework declares the result @Nullable, which
     * the pages' `findViewById<X>(id).member` calls (written against a platform type) don't expect; a missing
     * view still fails where it is used, as it would in Java.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    open fun openMain() {
        val i = Intent(this, MainActivity::class.java)
        i.putExtra("key_home_action", 1)
        startActivity(i)
    }
}
