/*
 * Gathers what a gallery page shows: its images, title and related galleries, plus an optional
 * description, display date, primary section, web URL, source and keywords.
 */
package com.evtara.media.articles.usecase

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@Instrumented
@OptIn(ExperimentalTime::class)
data class AcGalleryViewData(
    val images: List<AcGalleryImageViewData>,
    val title: String,
    val description: String?,
    val displayDate: Instant?,
    val relatedGalleries: List<AcRelatedGalleryViewData>,
    val primarySectionId: String?,
    val webUrl: String?,
    val source: String?,
    val keywords: List<String>?,
)
