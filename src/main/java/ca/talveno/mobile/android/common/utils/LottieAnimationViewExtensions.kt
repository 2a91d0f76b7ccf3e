/*
 * Extensions that load Lottie animations into a LottieAnimationView and move a composition between
 * an inactive and an active frame. Loading tries a bundled raw resource first, resolved either
 * from a resource key matched against ZenvaZoImageResources entries or from the file name in a
 * URL, and otherwise loads from the URL. moveToState reads the theme-specific In-Start and In-End
 * markers and either seeks or plays, and moveToStateWithSpeedBoost wires it to a view at 1.25x
 * speed. Seeking needs a loaded composition, so doOnCompositionLoaded can defer work until one
 * arrives.
 */
package ca.talveno.mobile.android.common.utils

import android.content.Context
import androidx.annotation.RawRes
import ca.talveno.mobile.android.common.AndroidImageResourceProvider
import ca.talveno.mobile.android.common.utility.AssetUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.model.Marker
import com.evtara.media.sdk.model.configuration.icon.ConfigImageVariant
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import kotlin.math.roundToInt

/**
 * Runs action for the next loaded composition only, since the listener removes itself right after
 * the call and later compositions do not re-run it.
 */
fun LottieAnimationView.doOnCompositionLoaded(action: (LottieComposition) -> Unit) {
    addLottieOnCompositionLoadedListener(object : LottieOnCompositionLoadedListener {
        override fun onCompositionLoaded(composition: LottieComposition) {
            action(composition)
            removeLottieOnCompositionLoadedListener(this)
        }
    })
}

/**
 * Marker names join a phase with a theme suffix, so the dark theme looks up "In-End;DarkMode"; the
 * result is null when the composition has no such marker.
 */
fun LottieComposition.getAnimationEndMarker(isDarkTheme: Boolean = true): Marker? = getMarker(
    "In-End" + if (isDarkTheme) {
        ";DarkMode"
    } else {
        ";LightMode"
    }
)

fun LottieComposition.getAnimationStartMarker(isDarkTheme: Boolean = true): Marker? = getMarker(
    "In-Start" + if (isDarkTheme) {
        ";DarkMode"
    } else {
        ";LightMode"
    }
)

@RawRes
fun Context.getLottieRawResFromResourceKey(resourceKey: String?): Int {
    // 0 is the no-resource result, which callers compare against.
    if (resourceKey == null) return 0

    // Matches by exact enum name, so an unknown key also yields 0.
    val imageResource = ZenvaZoImageResources.entries.firstOrNull { resource ->
        resource.name == resourceKey
    }
    return imageResource?.let { AndroidImageResourceProvider().resourceIdFromResource(it, this) } ?: 0
}

@RawRes
fun Context.getLottieRawResIdentifier(url: String?): Int {
    // Resources.getIdentifier rejects a null name, so a missing url means no raw resource
    val resName = url?.substringAfterLast("/")?.substringBefore(".") ?: return 0
    // getIdentifier returns 0 when no raw resource has that name, which sends the caller to the
    // URL path; for "anims/loader.json" the name looked up is "loader".
    return resources.getIdentifier(resName, "raw", packageName)
}

fun LottieAnimationView.loadFromRawResIfAvailable(
    context: Context,
    variant: ConfigImageVariant?,
    colorFilter: Int
) {
    if (variant == null) return

    val rawResId = context.getLottieRawResIdentifier(variant.lottieAnimationUrl)
    if (rawResId != 0) {
        // The cache key is built from the resource id, so one raw resource maps to one Lottie
        // cache entry.
        setAnimation(
            context.resources.openRawResource(rawResId),
            "rawRes_$rawResId"
        )
    } else {
        loadFromUrlWithFallback(context, variant, colorFilter)
    }
}

fun LottieAnimationView.loadFromUrlWithFallback(
    context: Context,
    variant: ConfigImageVariant,
    colorFilter: Int
) {
    // The failure listener is set before the network load starts, so a failure shows a tinted
    // static drawable from the same variant instead.
    setFailureListener { error ->
        applyFallbackDrawable(context, variant, colorFilter, this, error)
    }
    setAnimationFromUrl(variant.lottieAnimationUrl)
}

private fun applyFallbackDrawable(
    context: Context,
    variant: ConfigImageVariant,
    colorFilter: Int,
    animationView: LottieAnimationView,
    error: Throwable
) {
    val fallbackDrawable = AssetUtils.getDrawableFromVariant(context, variant, false)
    // The drawable may be null, in which case the view's image is cleared.
    fallbackDrawable?.setTint(colorFilter)
    animationView.setImageDrawable(fallbackDrawable)
}

/**
 * Unlike loadFromRawResIfAvailable, this finds the raw resource by resource key rather than by URL
 * and sets no failure fallback; with neither a resource nor a URL the view is left unchanged.
 */
fun LottieAnimationView.loadLottieAnimation(context: Context, variant: ConfigImageVariant?) {
    variant?.let {
        val rawResId = context.getLottieRawResFromResourceKey(it.lottieAnimationResourceKey)
        if (rawResId != 0) {
            setAnimation(
                context.resources.openRawResource(rawResId),
                "rawRes_$rawResId"
            )
        } else if (it.lottieAnimationUrl != null) {
            setAnimationFromUrl(it.lottieAnimationUrl)
        }
    }
}

fun LottieComposition.moveToState(
    active: Boolean,
    animate: Boolean,
    playAnimation: () -> Unit,
    setFrame: (Int) -> Unit,
    isDarkTheme: Boolean = true
) {
    // Only the markers' start frames are used, so the end marker's start is the active frame; both
    // are floats and are rounded before seeking.
    val startFrame = getAnimationStartMarker(isDarkTheme)?.startFrame
    val endFrame = getAnimationEndMarker(isDarkTheme)?.startFrame
    if (startFrame != null && endFrame != null) {
        // Only an animated switch to active plays, starting from the start marker; every other
        // case seeks straight to the end frame when active or the start frame when inactive.
        if (animate && active) {
            setFrame(startFrame.roundToInt())
            playAnimation()
        } else {
            setFrame(if (active) endFrame.roundToInt() else startFrame.roundToInt())
        }
    } else if (active) {
        // Without both markers, fixed per-theme frames are used: active is 91 dark or 45 light,
        // inactive is 46 dark or 0 light.
        setFrame(if (isDarkTheme) 91 else 45)
    } else {
        setFrame(if (isDarkTheme) 46 else 0)
    }
}

fun LottieComposition.runWithMarkers(
    isDarkTheme: Boolean = true,
    block: (startFrame: Int, endFrame: Int) -> Unit
) {
    val startFrame = getAnimationStartMarker(isDarkTheme)?.startFrame
    val endFrame = getAnimationEndMarker(isDarkTheme)?.startFrame
    if (startFrame != null && endFrame != null) {
        // toInt truncates where moveToState rounds, so a marker at 12.6 gives 12 here but 13
        // there; if either marker is missing, block is not run.
        block(startFrame.toInt(), endFrame.toInt())
    }
}

fun LottieAnimationView.moveToStateWithSpeedBoost(
    active: Boolean,
    animate: Boolean,
    isDarkTheme: Boolean = true
) {
    // Does nothing while the view has no composition yet.
    composition?.moveToState(
        active = active,
        animate = animate,
        playAnimation = { playWithSpeedBoost(this) },
        setFrame = { frame -> seekToFrame(this, frame) },
        isDarkTheme = isDarkTheme
    )
}

private fun playWithSpeedBoost(view: LottieAnimationView) {
    // Speed is set before play so this run goes at 1.25x.
    view.setSpeed(1.25f)
    view.playAnimation()
}

private fun seekToFrame(view: LottieAnimationView, frame: Int) {
    view.setFrame(frame)
}
