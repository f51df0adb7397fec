package lib.network.api.invoker

import core.network.api.BaseApi
import java.lang.reflect.InvocationTargetException

/**
 * Runs a cloud call of an API: `XxxApi.method(..)` -> `RetrofitClientXxxApi.method(data, context)`, where
 * `RetrofitClientXxxApi` sits in the API's package and is built on the Retrofit service its constructor takes.
 * The result is what the client method returns (Observable, Single or Completable).
 */
object ApiInvoker {

    @Suppress("UNCHECKED_CAST")
    fun <T> call(method: String, api: BaseApi, data: Any): T {
        val client = clientOf(api)
        val target = client.javaClass.methods.first { it.name == method && it.parameterTypes.size == 2 }
        try {
            return target.invoke(client, data, api.paramProvider.createContext(method)) as T
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    private fun clientOf(api: BaseApi): Any {
        val apiClass = api.javaClass
        val clientClass = Class.forName(
            "${apiClass.`package`!!.name}.RetrofitClient${apiClass.simpleName}", true, apiClass.classLoader
        )
        val constructor = clientClass.constructors.first { it.parameterTypes.size == 1 }
        return constructor.newInstance(api.paramProvider.retrofit.create(constructor.parameterTypes[0]))
    }
}
