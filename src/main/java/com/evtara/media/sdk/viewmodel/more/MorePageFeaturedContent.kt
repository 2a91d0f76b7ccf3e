/*
 * Content for the featured More page button, carrying only an optional image as
 * PilotButtonContent.
 */
package com.evtara.media.sdk.viewmodel.more

import com.evtara.media.sdk.viewmodel.components.pilot.ConfigImageContent
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonContent

data class MorePageFeaturedContent(
    val image: ConfigImageContent? = null
) : PilotButtonContent
