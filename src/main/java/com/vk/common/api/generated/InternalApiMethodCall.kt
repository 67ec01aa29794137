/*
 * Builds one named API call and collects its parameters as strings. Each addParam overload turns a
 * typed value into text, checks it against an optional range, and stores it in paramsMap. A later
 * call with the same name replaces the earlier value.
 */
package com.vk.common.api.generated

import com.vk.dto.common.id.UserId

class InternalApiMethodCall<T>(
    method: String,
    parse: ApiResponseParser<T>
) : ApiMethodCall<T> {
    override val methodName: String = method
    override val parser: ApiResponseParser<T> = parse
    override val apiVersion: String = "5.220"

    override val paramsMap: HashMap<String, String> = HashMap()

    fun addParam(name: String, value: String?, minLength: Int = 0, maxLength: Int = Int.MAX_VALUE) {
        // A null string is skipped, so the parameter is left out rather than sent empty; only
        // strings get a length check, and it applies to the final text.
        if (value == null) return
        require(value.length in minLength..maxLength) {
            "Param $name not in $minLength..$maxLength"
        }
        paramsMap[name] = value
    }

    /**
     * Elements are joined by comma using toString, so an empty iterable yields an empty string,
     * which passes the default length bounds.
     */
    fun addParam(name: String , values: Iterable<Any?>) {
        val str = values.joinToString(",")
        addParam(name, str)
    }

    fun addParam(name: String, ids: List<UserId>, min: Long = Long.MIN_VALUE, max: Long = Long.MAX_VALUE) {
        // Every id is range-checked while being joined
        val str = ids.joinToString(",") { id ->
            val value = id.value
            // Example: ids 5 and 0 with min 1 throw IllegalArgumentException on 0, before anything
            // is stored.
            require(value in min..max) {
                "Param $name not in $min..$max"
            }
            value.toString()
        }
        addParam(name, str)
    }

    fun addParam(name: String, value: Int, min: Int = Int.MIN_VALUE, max: Int = Int.MAX_VALUE) {
        require(value in min..max) { "Param $name not in $min..$max" }
        paramsMap[name] = value.toString()
    }

    fun addParam(name: String, value: Long, min: Long = Long.MIN_VALUE, max: Long = Long.MAX_VALUE) {
        require(value in min..max) { "Param $name not in $min..$max" }
        paramsMap[name] = value.toString()
    }

    fun addParam(name: String, value: UserId, min: Long = Long.MIN_VALUE, max: Long = Long.MAX_VALUE) =
        addParam(name, value.value, min, max)

    fun addParam(name: String, value: Boolean) {
        // Booleans are sent as 1 or 0 rather than true or false.
        paramsMap[name] = if (value) "1" else "0"
    }

    fun addParam(name: String, value: Float) {
        paramsMap[name] = value.toString()
    }
}
