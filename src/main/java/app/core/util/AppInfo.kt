package app.core.util

import com.blankj.utilcode.util.AppUtils

/** Facts about the installed app, as the set-up logs record them. */
object AppInfo {

    /** The app's version name ("" when the package manager does not know it). */
    fun getVersionName(): String = AppUtils.getAppVersionName().orEmpty()
}
