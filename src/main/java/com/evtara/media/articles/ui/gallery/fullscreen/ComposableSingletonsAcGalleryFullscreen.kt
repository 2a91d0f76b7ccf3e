/*
 * Holds two shared composable lambdas: one draws an AcImageResource with AcGalleryFullscreenImage
 * inside a BoxScope, the other draws a PilotButton of images with AcGalleryFullscreenButton.
 */
package com.evtara.media.articles.ui.gallery.fullscreen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.evtara.media.articles.resource.AcImageResource
import com.dralanor.pilot.components.PilotButton

object ComposableSingletonsAcGalleryFullscreenKt {
    internal val lambda_1283044754: @Composable BoxScope.(AcImageResource) -> Unit = { image ->
        AcGalleryFullscreenImage(image)
    }

    internal val lambda_353857596: @Composable (PilotButton<AcImageResource>) -> Unit = { pilotButton ->
        AcGalleryFullscreenButton(pilotButton)
    }
}
