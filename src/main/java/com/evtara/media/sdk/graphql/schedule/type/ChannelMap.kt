/*
 * Read-only Map view over a field map such as the one ChannelBuilder produces. Every overridden
 * member forwards to the wrapped map, which is held by reference and not copied.
 */
package com.evtara.media.sdk.graphql.schedule.type

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ChannelMap(private val __fields: Map<String, Any?>) : Map<String, Any?> {
    override val entries: Set<Map.Entry<String, Any?>>
        get() = __fields.entries

    override val keys: Set<String>
        get() = __fields.keys

    override val values: Collection<Any?>
        get() = __fields.values

    override val size: Int
        get() = __fields.size

    override fun containsKey(key: String): Boolean = __fields.containsKey(key)

    override fun containsValue(value: Any?): Boolean = __fields.containsValue(value)

    /**
     * Returns null both for a missing key and for a key stored with a null value; call containsKey
     * to tell the two apart.
     */
    override fun get(key: String): Any? = __fields[key]

    override fun isEmpty(): Boolean = __fields.isEmpty()
}
