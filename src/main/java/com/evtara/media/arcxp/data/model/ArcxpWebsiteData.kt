/*
 * Carries one optional website section from serialized input.
 */
package com.evtara.media.arcxp.data.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ArcxpWebsiteData(
    @SerialName("website_section")
    val websiteSection: ArcxpWebsiteSectionData? = null
)
