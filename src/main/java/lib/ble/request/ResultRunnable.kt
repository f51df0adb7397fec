package lib.ble.request

/** Hands a message that came for [request] before its final answer to the request's progress callback. */
class ResultRunnable(private val request: BaseRequest<*>, private val result: Any) : Runnable {
    override fun run() {
        request.onProgress(result)
    }
}
