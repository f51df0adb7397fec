package core.network.api

/**
 * Base of the cloud APIs: each call hands its method name, itself and its data to the invoker,
 * which sends it with the [paramProvider]'s Retrofit and context.
 */
abstract class BaseApi(val paramProvider: ApiClient)
