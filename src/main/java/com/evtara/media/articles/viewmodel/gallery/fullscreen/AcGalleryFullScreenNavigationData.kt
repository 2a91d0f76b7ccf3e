/*
 * Bundles gallery images, identifiers, a starting index, and close and index-change callbacks for
 * a full-screen gallery.
 */
package com.evtara.media.articles.viewmodel.gallery.fullscreen

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * Generated equality compares both callbacks by reference.
 */
@Instrumented
@Serializable
data class AcGalleryFullScreenNavigationData(
    val images: List<AcGalleryImage>,
    val galleryId: String,
    val uniqueId: String,
    val initialIndex: Int,
    @Polymorphic
    val onClose: () -> Unit,
    @Polymorphic
    val onSelectedIndexChanged: (index: Int) -> Unit
)
