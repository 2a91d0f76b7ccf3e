/*
 * Immutable string-to-string set of filter choices. Map reads are delegated to the wrapped map,
 * and equality is by content.
 */
package com.evtara.media.sdk.viewmodel.statistics.filter

import com.evtara.media.sdk.extensions.mergeReduce
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FilterOptions(private val map: Map<String, String> = mapOf()) :
    Map<String, String> by map {
    fun mergeWith(otherOptions: FilterOptions?): FilterOptions {
        // A null argument returns this unchanged. Otherwise the reducer keeps this map's value
        // when present and falls back to the other's.
        return otherOptions?.map?.let { other ->
            FilterOptions(map.mergeReduce(other) { _, v1, v2 ->
                v1 ?: v2!!
            })
        } ?: this
    }

    /**
     * Needed because delegation forwards only Map members, so two instances with equal contents
     * would otherwise differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FilterOptions)
            map == other.map
        else
            false
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }
}
