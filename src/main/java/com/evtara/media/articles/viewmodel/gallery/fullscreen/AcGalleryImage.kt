/*
 * Serializable value for one gallery image: its id, full and thumbnail URLs, and an optional
 * caption.
 */
package com.evtara.media.articles.viewmodel.gallery.fullscreen

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

@Instrumented
@Serializable
data class AcGalleryImage(
    val uniqueId: String,
    val url: String,
    val thumbnailUrl: String,
    val caption: String?,
)
