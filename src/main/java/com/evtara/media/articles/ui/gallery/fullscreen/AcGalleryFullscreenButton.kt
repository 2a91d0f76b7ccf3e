package com.evtara.media.articles.ui.gallery.fullscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.evtara.media.articles.resource.AcImageResource
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * A gallery button's image (the close button's icon), drawn in the button's box; accessibility
 * reads the button, not the image.
 */
@Composable
internal fun BoxScope.AcGalleryFullscreenImage(image: AcImageResource) {
    Image(painter = pilotImageResourcePainter(image), contentDescription = null)
}

/** A gallery button showing its image; a tap runs the button's action. */
@Composable
internal fun AcGalleryFullscreenButton(pilotButton: PilotButton<AcImageResource>) {
    PilotButton(pilotButton) { image -> AcGalleryFullscreenImage(image) }
}
