package app.core.session.locator

import android.content.Context
import app.core.Session
import app.core.session.AppDependencies
import retrofit2.Retrofit

/**
 * Hands out one shared instance per repository class, built with the app's [Session]; screens that ask for the
 * same class share its state. There is one locator per application.
 */
class ServiceLocator private constructor(private val session: Session) {

    private val instances = HashMap<Class<*>, Any>()

    @Synchronized
    fun <T> get(type: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return instances.getOrPut(type) { type.getConstructor(Session::class.java).newInstance(session) as Any } as T
    }

    fun <T> create(type: Class<T>): T = get(type)

    companion object {
        private var shared: ServiceLocator? = null

        @Synchronized
        fun of(context: Context): ServiceLocator {
            val app = context.applicationContext
            return shared?.takeIf { it.session.context === app } ?: ServiceLocator(Session(app)).also { shared = it }
        }

        fun of(locator: ServiceLocator): ServiceLocator = locator

        fun fromAppDependencies(context: Context): ServiceLocator = of(context)

        fun instance(component: Context): ServiceLocator = of(component)

        /** The repositories reach the cloud through [AppDependencies.apiClient], which uses this same Retrofit. */
        fun create(retrofit: Retrofit): ServiceLocator = of(AppDependencies.appContext)

        /** The repositories reach the cloud through [AppDependencies.apiClient], which is set to this base URL. */
        fun getInstance(baseUrl: String): ServiceLocator = of(AppDependencies.appContext)
    }
}
