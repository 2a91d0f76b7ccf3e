/*
 * Holds optional widget info and properties; properties default to empty but may be null.
 */
package com.evtara.media.feed.usecase.model

data class ClusterWidget(
    val info: Info? = null,
    val properties: Map<String, String>? = emptyMap(),
) {
    data class Info(
        val id: String? = null,
    )
}
