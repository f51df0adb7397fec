package com.nortevik.arizesetup.apartment

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils

/**
 * What a back press does before the community list closes: the soft keyboard of its search field is put away.
 */
object BackPressHelper {
    fun handle() {
        ActivityUtils.getTopActivity()?.let { KeyboardUtils.hideSoftInput(it) }
    }
}
