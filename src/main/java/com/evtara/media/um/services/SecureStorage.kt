/*
 * Declares a key-based store for strings and booleans; getString may yield null, and getBool's
 * default is false unless passed.
 */
package com.evtara.media.um.services

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SecureStorage {
    fun putString(
        value: String,
        key: String,
    )

    fun getString(key: String): String?

    fun putBool(value: Boolean, key: String)

    fun getBool(key: String, defaultValue: Boolean = false): Boolean

    fun clear()

    fun delete(key: String)
}
