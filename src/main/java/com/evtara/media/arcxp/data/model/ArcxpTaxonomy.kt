/*
 * Models taxonomy data for kotlinx.serialization, with every field defaulted when absent; the
 * primary section is either a full section or a reference holding only an id.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class ArcxpTaxonomy (
    @SerialName("primary_section")
    val primarySection: ArcxpSection? = null,
    val tags: List<Map<String, String>> = emptyList(),
    @SerialName("seo_keywords")
    val seoKeywords: List<String> = emptyList()
) {
    @Instrumented
    @Serializable
    sealed interface ArcxpSection {
        /**
         * A reference yields its referent's id, so either form gives an id.
         */
        fun id(): String = when(this) {
            is Section -> id
            is Reference -> referent.id
        }

        /**
         * Only a full section carries a name; a reference returns null.
         */
        fun name(): String? = when(this) {
            is Section -> name
            is Reference -> null
        }

        @Instrumented
        @SerialName("section")
        @Serializable
        data class Section(
            @SerialName("_id")
            val id: String,
            val name: String
        ): ArcxpSection

        @Instrumented
        @SerialName("reference")
        @Serializable
        data class Reference(
            val referent: Referent
        ): ArcxpSection {
            @Instrumented
            @Serializable
            data class Referent(
                val id: String
            )
        }
    }
}
