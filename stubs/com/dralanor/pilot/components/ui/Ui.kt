// Stand-in for the maker's pilot UI library (not served by any registry); written from this
// project's callers, with only the members they use. Compose views for the pilot components.
package com.dralanor.pilot.components.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.PilotTextStyleResource
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycle
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope

interface PilotImageResourceProvider {
    @Composable
    fun painterForResource(resource: PilotImageResource): Painter?
}

interface PilotTextStyleResourceProvider {
    @Composable
    fun textStyleForResource(resource: PilotTextStyleResource): TextStyle?
}

val LocalPilotImageResourceProvider = staticCompositionLocalOf<PilotImageResourceProvider?> { null }
val LocalPilotTextStyleResourceProvider = staticCompositionLocalOf<PilotTextStyleResourceProvider?> { null }

/** Makes the app's providers available to the pilot views in [content]. */
@Composable
fun PilotResources(
    imageResourceProvider: PilotImageResourceProvider? = null,
    textStyleResourceProvider: PilotTextStyleResourceProvider? = null,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalPilotImageResourceProvider provides imageResourceProvider,
        LocalPilotTextStyleResourceProvider provides textStyleResourceProvider,
        content = content,
    )
}

/** The painter the app's provider gives, or a transparent one when it gives none. */
@Composable
@JvmName("pilotImageResourcePainterOf")
fun pilotImageResourcePainter(imageResource: PilotImageResource): Painter =
    LocalPilotImageResourceProvider.current?.painterForResource(imageResource) ?: ColorPainter(Color.Transparent)

@Composable
fun PilotImageResource.pilotImageResourcePainter(): Painter = pilotImageResourcePainter(this)

/** A clickable box running the button's action while it is enabled, showing its content. */
@Composable
fun <T> PilotButton(
    pilotButton: PilotButton<T>,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable androidx.compose.foundation.layout.BoxScope.(T) -> Unit,
) {
    val value by pilotButton.content.collectAsState()
    val isEnabled by pilotButton.isEnabled.collectAsState()
    val accessibilityInfo by pilotButton.accessibilityInfo.collectAsState()
    Box(
        modifier = modifier
            .clickable(enabled = isEnabled, onClick = pilotButton.action)
            .clearAndSetAccessibility(accessibilityInfo),
        contentAlignment = contentAlignment,
    ) {
        content(value)
    }
}

/**
 * Tells [viewModel] its view appeared when [content] enters the composition, with a scope that
 * ends when it leaves, and that it disappeared then.
 */
@Composable
fun PilotLifecycleView(viewModel: PilotAppearanceLifecycle, content: @Composable () -> Unit) {
    val parentScope = rememberCoroutineScope()
    DisposableEffect(viewModel) {
        val scope = CoroutineScope(parentScope.coroutineContext + SupervisorJob())
        viewModel.onAppear(scope)
        onDispose {
            scope.cancel()
            viewModel.onDisappear()
        }
    }
    content()
}
