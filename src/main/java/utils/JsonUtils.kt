/*
 * Shares one Gson instance for turning objects into JSON and back, and JvmStatic lets Java call
 * the methods as plain statics. parseArray passes a parameterized List type, so Gson builds
 * elements of the given class instead of generic maps.
 */
package utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    @JvmStatic
    fun <T> stringToBean(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)

    /** A JSON array as a list of [clazz]. */
    @JvmStatic
    fun <T> parseArray(json: String, clazz: Class<T>): MutableList<T> =
        gson.fromJson(json, TypeToken.getParameterized(MutableList::class.java, clazz).type)
}
