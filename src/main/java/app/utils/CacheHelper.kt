/*
 * Wraps the SharedPreferences store named in getCache or open; every read and write goes straight
 * to that store, so helpers opened with the same name see the same values.
 */
package app.utils

import com.blankj.utilcode.util.SPUtils

/**
 * A named key-value cache kept in the app's SharedPreferences.
 */
class CacheHelper private constructor(private val prefs: SPUtils) {

    fun getString(key: String): String = prefs.getString(key)

    /**
     * Returns defaultValue when the key has no value stored.
     */
    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue)

    fun getInt(key: String): Int = prefs.getInt(key)

    fun putString(key: String, value: String) = prefs.put(key, value)

    fun putInt(key: String, value: Int) = prefs.put(key, value)

    companion object {
        fun getCache(name: String): CacheHelper = CacheHelper(SPUtils.getInstance(name))

        fun open(name: String): CacheHelper = getCache(name)
    }
}
