/*
 * Draws a ConfigImageContent by picking its light or dark variant from the system theme and
 * rendering it through one of two paths. A Local variant goes to Compose's Image with a painter
 * built from its bundled resource. A Remote variant goes to PilotRemoteImage, and only that path
 * receives onState and visible.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview

import ca.talveno.mobile.android.preview.SportsPilotPreview

import coil3.compose.AsyncImagePainter

import com.evtara.media.sdk.viewmodel.components.pilot.ConfigImageContent
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun ConfigImageView(
    content: ConfigImageContent,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    filter: ColorFilter? = null,
    visible: Boolean = true
) {
    // content.get receives true in dark theme, so a system theme change can switch the chosen
    // variant and with it the branch below.
    when (val variant = content.get(isSystemInDarkTheme())) {
        is ConfigImageContent.ImageVariantContent.Local -> {
            // The variant's own tint wins here, and the caller's filter applies only when the
            // variant's colorFilter is null.
            Image(
                painter = pilotImageResourcePainter(variant.resource.imageResource),
                contentDescription = variant.resource.contentDescription,
                modifier = modifier,
                alignment = alignment,
                contentScale = scale,
                alpha = alpha,
                colorFilter = variant.colorFilter.toColorFilter() ?: filter
            )
        }
        is ConfigImageContent.ImageVariantContent.Remote -> {
            PilotRemoteImage(
                image = variant.image,
                modifier = modifier,
                onState = onState,
                alignment = alignment,
                scale = scale,
                alpha = alpha,
                colorFilter = variant.colorFilter.toColorFilter(),
                visible = visible
            )
        }
    }
}

@Composable
@Preview
fun LocalConfigImageViewPreview() {
    SportsPilotPreview {
        @Suppress("MaxLineLength")
        ConfigImageView(
            content = ConfigImageContent(
                universal = ConfigImageContent.ImageVariantContent.Local(
                    PilotLocalImageContent(
                        resource = ZenvaZoImageResources.GENERIC_PLACEHOLDER
                    )
                )
            )
        )
    }
}

/**
 * Null stays null, so no tint is applied. An Int is read as a packed ARGB colour, so
 * 0xFFFF0000.toInt() tints the image opaque red.
 */
@Composable
private fun Int?.toColorFilter() = this?.let { ColorFilter.tint(color = Color(it)) }
