/*
 * Display data for a More page button: an optional title plus optional left and right icons,
 * usable as PilotButtonContent.
 */
package com.evtara.media.sdk.viewmodel.more

import com.evtara.media.sdk.viewmodel.components.pilot.ConfigImageContent
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonContent

data class MorePageButtonContent(
    val title: String?,
    val icon: ConfigImageContent? = null,
    val rightIcon: ConfigImageContent? = null
) : PilotButtonContent
