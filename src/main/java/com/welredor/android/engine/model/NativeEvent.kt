/*
 * An event record that Moshi maps with snake_case keys for the two ids, and that answers property
 * lookups by path. A one-element path names a top-level field. A longer path starting with
 * "properties" walks the nested maps, and any other path yields null.
 */
package com.welredor.android.engine.model

import androidx.annotation.RestrictTo
import com.welredor.queryengine.Event
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class NativeEvent(
    override val name: String,
    val properties: Map<String, Any?>,
    override val time: Long,
    @Json(name = "session_id") override val sessionId: String?,
    @Json(name = "view_id") override val viewId: String?
) : Event<Any> {
    override fun getProperty(path: List<String>): Any? =
        when {
            path.size == 1 -> when (path.first()) {
                "name" -> name
                "time" -> time
                "session_id" -> sessionId
                "view_id" -> viewId
                "properties" -> properties
                else -> null
            }
            path.size > 1 && path.first() == "properties" -> getProperty_(path.drop(1))
            else -> null
        }

    override fun getProperty_(path: List<String>): Any? {
        var result = properties as Any?
        path.forEach {
            // A missing key, a null value, or a non-map value partway down ends the walk with
            // null; e.g. ["a","b"] where "a" maps to 5 returns null.
            result = (result as? Map<String, Any?>)?.get(it)
            if (result == null) {
                return null
            }
        }
        return result
    }
}
