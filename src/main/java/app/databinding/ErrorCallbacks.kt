package app.databinding

import com.blankj.utilcode.util.LogUtils
import io.reactivex.functions.Consumer

/**
 * A failed load of the device types: logged; the screens keep the types cached by an earlier load.
 */
object ErrorCallbacks : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtils.e("getDeviceTypes failed", throwable)
    }
}
