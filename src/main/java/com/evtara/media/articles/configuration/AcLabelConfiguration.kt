/*
 * Holds an optional string-to-string map and an optional URL string; both default to null when
 * omitted.
 */
package com.evtara.media.articles.configuration

data class AcLabelConfiguration(
    val labelDefinitionMap: Map<String, String>? = null,
    val learnMoreUrl: String? = null
)
