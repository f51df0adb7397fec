/*
 * Handles each configuration-state response. Every response is appended to the config record. A
 * nonzero code reports CONFIG as FAILED and cancels the config. Otherwise the reported step sets
 * the progress limit and step size that ProgressIncrementConsumer uses to advance the percentage.
 */
package wifi.setup.viewmodel

import android.util.Log
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel
import com.nortevik.network.cloud.wificonfig.ConfigStateResponse
import com.nortevik.wificonfig.model.toConnectStep
import io.reactivex.functions.Consumer

class ConfigStateConsumer<T>(val viewModel: WiFiConfigViewModel) : Consumer<T> {

    override fun accept(it: T) {
        // Quick convenience definitions
        val stage = WifiConfigStage.CONFIG
        // The cast throws ClassCastException if the stream emits anything but a
        // ConfigStateResponse.
        val response = it as ConfigStateResponse
        val configRecord = viewModel.configRecord

        // First cache all returned data
        configRecord.configResults.add(response)

        // The response is recorded before this check, so failed responses stay in the record too.
        if (response.code != 0) {
            viewModel.deviceEvents.setValue(stage to WifiConfigStage.FAILED)
            viewModel.cancelConfig()
        } else {
            // A step that toConnectStep cannot map gives a null ordinal, which falls to the
            // logging branch and leaves the progress settings unchanged.
            val connectStep = response.step.toConnectStep()
            // Branches follow the declaration order of ConnectStep
            when (connectStep?.ordinal) {
                // On the last step the limit rises to 100 with step 20, so a bar held at 90
                // reaches 100 on the next tick.
                4 -> {
                    viewModel.run {
                        progressLimit = 100
                        progressStep = 20
                        deviceEvents.setValue(stage to WifiConfigStage.SUCCESS)

                    }
                }
                // Earlier steps cap progress at 90, so the bar cannot finish before success; each
                // later step advances faster.
                0, 1 -> viewModel.run {
                    progressLimit = 90
                    progressStep = 1
                }
                2 -> viewModel.run {
                    progressLimit = 90
                    progressStep = 2
                }
                3 -> viewModel.run {
                    progressLimit = 90
                    progressStep = 4
                }
                else -> Log.e("APN", "Unknown step: $it")
            }
        }

    }

}
