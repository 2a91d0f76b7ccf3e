/*
 * Holds the title, message, icon and optional retry button that describe an empty-content state;
 * the button defaults to null.
 */
package com.evtara.media.sdk.viewmodel.components.pilot.content

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.pilot.components.PilotButton

data class NoContent(
    val title: String,
    val message: String,
    val icon: ZenvaZoImageResources,
    val retryButton: PilotButton<String>? = null,
)
