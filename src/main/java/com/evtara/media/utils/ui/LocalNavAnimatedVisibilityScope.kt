/*
 * Wires Compose shared element transitions through two composition locals, so screens can opt in
 * without passing scopes around. LocalSharedTransitionLayout opens a SharedTransitionLayout and
 * provides its scope. LocalNavAnimated provides the enclosing AnimatedVisibilityScope, and each of
 * the two provides nothing when bypassScope is true. rememberSharedContentState and the
 * sharedBounds and sharedElement modifiers read those locals, so they take effect only beneath
 * both providers and otherwise yield null or the modifier unchanged.
 */
package com.evtara.media.utils.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.SharedTransitionScope.OverlayClip
import androidx.compose.animation.SharedTransitionScope.PlaceholderSize
import androidx.compose.animation.SharedTransitionScope.ResizeMode
import androidx.compose.animation.SharedTransitionScope.SharedContentState
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Defaults to null, which the modifiers below treat as having no animated visibility scope.
 */
private val navAnimatedVisibilityScopeLocal = compositionLocalOf<AnimatedVisibilityScope?> {
    null
}
/**
 * Defaults to null, so rememberSharedContentState returns null and both modifiers return their
 * receiver.
 */
private val sharedTransitionScopeLocal = compositionLocalOf<SharedTransitionScope?> {
    null
}
// Every bounds change animates with the same spring.
private val defaultBoundsTransform = BoundsTransform { _, _ -> boundsSpring }
/**
 * Read only when the defaultBoundsTransform lambda runs, so declaring it after that lambda still
 * yields the initialized spec.
 */
private val boundsSpring: SpringSpec<Rect> = spring<Rect>(stiffness = 400f, visibilityThreshold = Rect.VisibilityThreshold)

// When bypassScope is set, the content is shown without providing the animated visibility scope.
@Composable
fun AnimatedVisibilityScope.LocalNavAnimated(bypassScope: Boolean, content: @Composable () -> Unit) {
    // With the bypass, content still sees any scope provided further up, or the null default.
    if(!bypassScope) {

        CompositionLocalProvider(navAnimatedVisibilityScopeLocal provides this, content)
    } else {
        content()
    }
}
@Composable
fun LocalSharedTransitionLayout(
    bypassScope: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // When bypassed, no SharedTransitionLayout is added, so modifier is not applied and content
    // sees any outer scope or null.
    if(!bypassScope) {
        SharedTransitionLayout(modifier) {
            CompositionLocalProvider(sharedTransitionScopeLocal provides this, content)
        }
    } else {
        content()
    }
}

/**
 * Exposing the locals as ProvidableCompositionLocal also lets callers provide their own scopes
 * instead of using the wrappers above.
 */
val localNavAnimatedVisibilityScope: ProvidableCompositionLocal<AnimatedVisibilityScope?>
    get() = navAnimatedVisibilityScopeLocal
val localSharedTransitionScope: ProvidableCompositionLocal<SharedTransitionScope?>
    get() = sharedTransitionScopeLocal


/**
 * Returns null outside a shared transition scope; states remembered with equal keys on two screens
 * pair the content that uses them.
 */
@Composable
fun rememberSharedContentState(key: Any) = sharedTransitionScopeLocal.current?.rememberSharedContentState(key)

// Falls back to the unchanged modifier when no shared transition scope, state or animated visibility scope is available.
@Composable
fun Modifier.sharedBounds(
    state: SharedTransitionScope.SharedContentState?,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    transform: BoundsTransform = defaultBoundsTransform,
    resizeMode: ResizeMode = ResizeMode.scaleToBounds(ContentScale.FillWidth, Alignment.Center),
    placeHolderSize: PlaceholderSize = PlaceholderSize.ContentSize,
    enabled: Boolean = true,
    zIndexInOverlay: Float = 0f,
    overlayClip: OverlayClip? = null
): Modifier {
    // Example: inside LocalSharedTransitionLayout but without LocalNavAnimated, state is non-null,
    // the inner let yields null, and the elvis returns this unchanged.
    return sharedTransitionScopeLocal.current?.let {
        if (state != null) {
            navAnimatedVisibilityScopeLocal.current?.let { animatedVisibilityScope ->
                with(it) {
                    // sharedBounds here is a member of SharedTransitionScope, so with(it) brings
                    // it into reach and this@sharedBounds names the receiver modifier rather than
                    // the scope; a null overlayClip falls back to defaultOverlayClip.
                    this@sharedBounds.sharedBounds(
                        state,
                        animatedVisibilityScope,
                        enter,
                        exit,
                        transform,
                        resizeMode,
                        placeHolderSize,
                        enabled,
                        zIndexInOverlay,
                        overlayClip ?: defaultOverlayClip
                    )
                }
            }
        } else null
    } ?: this
}

// Falls back to the unchanged modifier when no shared transition scope, state or animated visibility scope is available.
@Composable
fun Modifier.sharedElement(
    state: SharedTransitionScope.SharedContentState?,
    transform: BoundsTransform = defaultBoundsTransform,
    size: PlaceholderSize = PlaceholderSize.ContentSize,
    enabled: Boolean = true,
    zIndexInOverlay: Float = 0f,
    overlayClip: OverlayClip? = null
): Modifier {
    // Same fallback chain as sharedBounds, but without enter, exit or resize settings.
    return sharedTransitionScopeLocal.current?.let {
        if (state != null) {
            navAnimatedVisibilityScopeLocal.current?.let { animatedVisibilityScope ->
                with(it) {
                    this@sharedElement.sharedElement(
                        state,
                        animatedVisibilityScope,
                        transform, size, enabled, zIndexInOverlay, overlayClip ?: defaultOverlayClip
                    )
                }
            }
        } else null
    } ?: this
}

// Clips shared content in the overlay to the clip path of its parent shared content, if any.
private val defaultOverlayClip = object: SharedTransitionScope.OverlayClip {
    // Returns null when the state has no parent, so no clip is applied in the overlay.
    override fun getClipPath(state: SharedContentState, bounds: Rect, layoutDirection: LayoutDirection, density: Density): Path? {
        return state.parentSharedContentState?.clipPathInOverlay
    }
}
