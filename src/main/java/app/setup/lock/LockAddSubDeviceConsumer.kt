/*
 * Takes an RxJava emission, casts it to AddSubDeviceResponse and publishes its deviceId through
 * the view model's addedDeviceId.
 */
package app.setup.lock

import com.nortevik.arizesetup.device.lock.LockViewModel
import com.nortevik.network.cloud.device.AddSubDeviceResponse
import io.reactivex.functions.Consumer

class LockAddSubDeviceConsumer<T>(private val viewModel: LockViewModel) : Consumer<T> {
    override fun accept(t: T?) {
        // A null value, or one of any other type, makes this cast throw before the view model is
        // touched.
        val response = t as AddSubDeviceResponse
        viewModel.addedDeviceId.value = response.deviceId
    }
}
