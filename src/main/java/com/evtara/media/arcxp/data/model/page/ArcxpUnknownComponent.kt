/*
 * Represents a page layout component of an unhandled kind, keeping only its optional section name.
 */
package com.evtara.media.arcxp.data.model.page

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Instrumented
data class ArcxpUnknownComponent(
    override val sectionName: String? = null
) : ArcxpPageLayoutComponent {
    /**
     * Left out of serialization, so after decoding type always reads TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "unknown"
    }
}
