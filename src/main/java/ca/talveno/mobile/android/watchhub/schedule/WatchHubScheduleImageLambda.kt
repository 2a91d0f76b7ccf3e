/*
 * Draws a schedule image from its resource, tinted with the theme's tertiary image tint colour,
 * with a null content description so accessibility services skip it.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter

import ca.talveno.mobile.android.ui.SportsTheme

import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

/**
 * SrcAtop paints the tint only where the image has pixels, so transparent areas stay clear.
 */
internal val WatchHubScheduleImageLambda: @Composable (VMDImageContent) -> Unit = {
    val painter = painterResource(it.image)

    Image(
        painter = painter,
        contentDescription = null,
        colorFilter = ColorFilter.tint(color = SportsTheme.colors.tertiaryImageTintColor, blendMode = BlendMode.SrcAtop)
    )
}
