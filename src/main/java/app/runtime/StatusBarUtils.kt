package app.runtime

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils

/**
 * Status bar set-up of the pages. The pages call the same three things under several names:
 * a see-through status bar over the page ([setStatusBarAlpha]), dark or light status bar icons
 * ([setStatusBarLightMode]) and a top padding that keeps a title bar clear of the status bar
 * ([addStatusBarPadding]).
 */
object StatusBarUtils {

    /**
     * Lays the page out under the status bar and paints the bar black with the given alpha (0 = transparent).
     */
    fun setStatusBarAlpha(window: Window, alpha: Float) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.argb((alpha * 255).toInt(), 0, 0, 0)
    }

    fun setAlpha(window: Window, alpha: Float) = setStatusBarAlpha(window, alpha)

    fun setTransparent(window: Window, alpha: Float) = setStatusBarAlpha(window, alpha)

    fun setTransparentStatusBar(window: Window, alpha: Float) = setStatusBarAlpha(window, alpha)

    fun setWindowTransparency(window: Window, alpha: Float) = setStatusBarAlpha(window, alpha)

    fun hideStatusBar(window: Window, alpha: Float) = setStatusBarAlpha(window, alpha)

    /**
     * Dark status bar icons (for a light page) when [dark] is true, light icons otherwise.
     */
    fun setStatusBarLightMode(activity: Activity, dark: Boolean) {
        BarUtils.setStatusBarLightMode(activity, dark)
    }

    fun setLightStatusBar(activity: Activity, dark: Boolean) = setStatusBarLightMode(activity, dark)

    fun setLightMode(activity: Activity, dark: Boolean) = setStatusBarLightMode(activity, dark)

    fun setDark(activity: Activity, dark: Boolean) = setStatusBarLightMode(activity, dark)

    fun setDarkMode(activity: Activity, dark: Boolean) = setStatusBarLightMode(activity, dark)

    /**
     * Moves the content of a title bar below the status bar of a page laid out under it.
     */
    fun addStatusBarPadding(context: Context?, view: View) {
        val height = BarUtils.getStatusBarHeight()
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        val layoutParams = view.layoutParams
        if (layoutParams != null && layoutParams.height > 0) {
            layoutParams.height += height
            view.layoutParams = layoutParams
        }
    }

    fun fitStatusBar(context: Context?, view: View) = addStatusBarPadding(context, view)

    fun fitToolbar(context: Context?, view: View) = addStatusBarPadding(context, view)

    fun setupToolbar(context: Context?, view: View) = addStatusBarPadding(context, view)

    fun setTitleBarPadding(context: Context?, view: View) = addStatusBarPadding(context, view)

    fun setTransparentStatusBar(context: Context?, view: View) = addStatusBarPadding(context, view)
}
