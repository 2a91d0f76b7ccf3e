/*
 * Holds one gallery image for display: its id, a resizable image and an optional caption.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.viewmodel.image.AcResizableImage
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class AcGalleryImageViewData(
    val id: String,
    val image: AcResizableImage,
    val caption: String?,
)
