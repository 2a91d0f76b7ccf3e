/*
 * Models a collection decoded with kotlinx.serialization, where id is required and aliases and
 * dynamic items fall back to empty defaults when absent.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class ArcxpCollection(
    val id: String,
    @SerialName("content_aliases")
    val contentAliases: List<String> = emptyList(),
    @SerialName("dynamic_items")
    val dynamicItems: DynamicItems = DynamicItems(),
) {
    /**
     * Because both fields have defaults, an empty dynamic_items object decodes to a null type and
     * no ids.
     */
    @Instrumented
    @Serializable
    data class DynamicItems(
        val type: String? = null,
        val ids: List<String> = emptyList(),
    )
}
