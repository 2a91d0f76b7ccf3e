/*
 * Models an HTML box page component that kotlinx.serialization picks by the TYPE_NAME
 * discriminator, with optional HTML content and section name.
 */
package com.evtara.media.arcxp.data.model.page

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(ArcxpHtmlBoxBlock.TYPE_NAME)
@Instrumented
data class ArcxpHtmlBoxBlock(
    val values: Values? = null,
    override val sectionName: String? = null
) : ArcxpPageLayoutComponent {
    /**
     * Transient keeps type out of encoded data; decoding always sets it to TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME

    @Serializable
    @Instrumented
    data class Values(
        @SerialName("HTML") val html: String? = null
    )

    companion object {
        const val TYPE_NAME = "@wpmedia/htmlbox-block/htmlbox"
    }
}
