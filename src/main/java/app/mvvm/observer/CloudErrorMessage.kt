/*
 * Pairs a CloudErrorCode with user-facing text looked up from string resources. The private
 * constructor leaves fromCode as the only way to build one, so every message comes from the same
 * mapping.
 */
package app.mvvm.observer

import android.content.Context
import com.nortevik.arizesetup.R
import com.nortevik.network.cloud.CloudErrorCode

/**
 * 错误信息
 */
class CloudErrorMessage private constructor(val code: CloudErrorCode, val message: String) {

    /** The same code, under the name some screens read it by. */
    val error: CloudErrorCode
        get() = code

    companion object {
        /**
         * Because the lookup uses ordinal, inserting or reordering constants in CloudErrorCode
         * changes which text each code receives. Any position not listed, such as 5, gets the
         * parameter-invalid text.
         */
        fun fromCode(context: Context, code: CloudErrorCode): CloudErrorMessage {
            // branches are keyed by the position of the code in CloudErrorCode
            return CloudErrorMessage(
                code, when (code.ordinal) {
                    0 -> ""
                    3 -> context.getString(R.string.cloud_parameter_invalid)
                    4 -> context.getString(R.string.cloud_token_expired)
                    6 -> context.getString(R.string.cloud_password_error)
                    7 -> context.getString(R.string.cloud_account_not_exist)
                    // Several positions share a text: 11, 15 and 21 all give device_not_connect,
                    // and 14 and 17 both give sub_has_added.
                    11 -> context.getString(R.string.device_not_connect)
                    13 -> context.getString(R.string.hub_has_added)
                    14 -> context.getString(R.string.sub_has_added)
                    15 -> context.getString(R.string.device_not_connect)
                    16 -> context.getString(R.string.device_not_connect_unit)
                    17 -> context.getString(R.string.sub_has_added)
                    21 -> context.getString(R.string.device_not_connect)
                    24 -> context.getString(R.string.device_type_not_support)
                    else -> context.getString(R.string.cloud_parameter_invalid)
                }
            )
        }

    }

}
