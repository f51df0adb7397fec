/*
 * Carries the full List<ConfigStateResponse> type so Gson can parse arrays.
 */
package app.wificonfig

import com.nortevik.network.cloud.wificonfig.ConfigStateResponse
import com.google.gson.reflect.TypeToken

class ConfigStateListType : TypeToken<List<ConfigStateResponse>>()
