package lib.ble.model.queue

import android.util.Log
import lib.ble.request.BaseRequest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The requests waiting for the device's answer. About once a second each is asked to check its timeout
 * (resend or fail); a request leaves the list when it ends.
 */
class RequestQueue private constructor() {

    val requests: MutableList<BaseRequest<*>> = CopyOnWriteArrayList()

    private val timer = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "ble-request-timeout").apply { isDaemon = true }
    }

    init {
        timer.scheduleAtFixedRate({ checkTimeouts() }, PERIOD_MILLIS, PERIOD_MILLIS, TimeUnit.MILLISECONDS)
    }

    private fun checkTimeouts() {
        val now = System.currentTimeMillis()
        for (request in requests) {
            try {
                request.checkTimeout(now)
            } catch (e: Exception) {
                Log.e(TAG, "checkTimeout failed", e)
            }
        }
    }

    companion object {
        private const val TAG = "RequestQueue"
        private const val PERIOD_MILLIS = 1000L

        @JvmStatic
        val instance: RequestQueue by lazy { RequestQueue() }
    }
}
