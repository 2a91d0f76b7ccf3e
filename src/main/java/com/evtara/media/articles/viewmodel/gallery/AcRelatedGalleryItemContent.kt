/*
 * Holds the display fields of one related gallery item plus the action it runs.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Generated equality compares actionBlock by reference, so otherwise identical items can differ.
 */
@Instrumented
data class AcRelatedGalleryItemContent(
    val id: String,
    val accessibility: PilotAccessibilityInfo,
    val image: PilotResizableRemoteImage,
    val title: String,
    val section: String?,
    val displayDate: String?,
    val actionBlock: () -> Unit
)
