/*
 * Holds a titled list of related gallery items shown as one group.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class AcRelatedGalleriesContent(
    val title: String,
    val galleries: List<AcRelatedGalleryItemContent>,
)
