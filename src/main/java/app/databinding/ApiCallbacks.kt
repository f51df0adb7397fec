package app.databinding

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.nortevik.arizesetup.MyApplication
import com.nortevik.network.cloud.device.GetDeviceTypesResponse
import io.reactivex.functions.Consumer

/**
 * Keeps the device types MainActivity loads from the cloud where the unit and add-device screens read them:
 * [MyApplication.DEVICE_TYPE] and the cache SP "deviceTypes"/"device_types".
 */
object ApiCallbacks : Consumer<GetDeviceTypesResponse> {
    override fun accept(response: GetDeviceTypesResponse) {
        MyApplication.DEVICE_TYPE = response
        SPUtils.getInstance("deviceTypes").put("device_types", GsonUtils.toJson(response))
    }
}
