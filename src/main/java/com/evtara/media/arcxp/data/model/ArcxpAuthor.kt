/*
 * Serializable author model in which every field defaults to null, so missing JSON keys decode
 * without error; the author type sits two levels down under additionalProperties.original.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ArcxpAuthor(
    val name: String?=null,
    val image: ArcxpImage?=null,
    val additionalProperties: AdditionalProperties?=null,
    val url: String?=null
){
    /**
     * An empty JSON object here decodes to original = null.
     */
    @Serializable
    @Instrumented
    data class AdditionalProperties(
        val original: Original?=null,
    ){
        /**
         * Holds this file's only explicit SerialName, mapping the JSON key author_type to
         * authorType.
         */
        @Serializable
        @Instrumented
        data class Original(
            @SerialName("author_type")
            val authorType: String?=null,
        )
    }
}
