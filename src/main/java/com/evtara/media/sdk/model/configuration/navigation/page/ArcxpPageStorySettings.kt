/*
 * Flags toggling each part of a page's story item; keys missing from decoded configuration take
 * these defaults, so overline, headline, date and image show and the rest stay hidden.
 */
package com.evtara.media.sdk.model.configuration.navigation.page

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ArcxpPageStorySettings(
    val showOverline: Boolean = true,
    val showDescription: Boolean = false,
    val showHeadline: Boolean = true,
    val showDate: Boolean = true,
    val showByline: Boolean = false,
    val showImage: Boolean = true,
    val showBottomBorder: Boolean = false
)
