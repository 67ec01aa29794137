// Stand-ins for the VK API SDK's method call contract (no server is called).
package com.vk.common.api.generated

import com.google.gson.Gson
import com.google.gson.stream.JsonReader

/** One VK API method call: its name, version, parameters and the parser of its answer. */
interface ApiMethodCall<T> {
    val methodName: String
    val parser: ApiResponseParser<T>
    val apiVersion: String
    val paramsMap: HashMap<String, String>
}

/** Reads a method's answer. */
fun interface ApiResponseParser<T> {
    fun parse(reader: JsonReader): T
}

/** The Gson the generated parsers read with. */
object GsonHolder {
    val gson: Gson = Gson()
}
