/*
 * Summarizes a related gallery for listing, with an id and title plus an optional image, display
 * date and section; AcGalleryViewData.relatedGalleries is a list of these.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.viewmodel.image.AcResizableImage
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@Instrumented
@OptIn(ExperimentalTime::class)
data class AcRelatedGalleryViewData(
    val id: String,
    val title: String,
    val image: AcResizableImage?,
    val displayDate: Instant?,
    val section: String?,
)
