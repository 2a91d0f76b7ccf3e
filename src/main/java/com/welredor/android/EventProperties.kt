package com.welredor.android

import org.threeten.bp.format.DateTimeFormatter

/**
 * The properties sent with an event: strings, numbers, booleans, lists and nested
 * EventProperties, by key. A null value leaves its key out.
 */
class EventProperties internal constructor(internal val properties: Map<String, Any>) {

    constructor() : this(emptyMap())

    /**
     * Plain values, with nested properties as maps.
     */
    internal fun toMap(): Map<String, Any> = properties.mapValues { (_, value) -> value.toPlain() }

    fun toBuilder(): Builder = Builder(properties.toMutableMap())

    override fun equals(other: Any?): Boolean = other is EventProperties && other.properties == properties

    override fun hashCode(): Int = properties.hashCode()

    override fun toString(): String = "EventProperties($properties)"

    class Builder internal constructor(private val values: MutableMap<String, Any>) {
        constructor() : this(mutableMapOf())

        fun with(key: String, value: String): Builder = put(key, value)

        fun with(key: String, value: Number): Builder = put(key, value)

        fun with(key: String, value: Boolean): Builder = put(key, value)

        fun with(key: String, value: EventProperties): Builder = put(key, value)

        fun with(key: String, value: List<Any?>): Builder = put(key, value.filterNotNull())

        fun build(): EventProperties = EventProperties(values.toMap())

        private fun put(key: String, value: Any): Builder = apply { values[key] = value }
    }

    companion object {
        private fun Any.toPlain(): Any = when (this) {
            is EventProperties -> toMap()
            is List<*> -> filterNotNull().map { it.toPlain() }
            else -> this
        }

        /**
         * Placeholders that the server replaces with the device's geo and ISP details.
         */
        const val GEO_INFO = "\$geo_info"
        const val ISP_INFO = "\$isp_info"

        @JvmField
        val LOCAL_TIME_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

        @JvmStatic
        fun from(vararg pairs: Pair<String, Any?>): EventProperties =
            EventProperties(pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())

        /**
         * Keys of both; where both hold a key, the second one's value is kept. Null when both are.
         */
        @JvmStatic
        fun merge(first: EventProperties?, second: EventProperties?): EventProperties? =
            when {
                first == null -> second
                second == null -> first
                else -> EventProperties(first.properties + second.properties)
            }
    }
}
