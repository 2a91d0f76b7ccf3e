/*
 * Turns the app's own Lottie animation reference into a Lottie composition spec and loads it
 * through the Lottie Compose library, which remembers the result across recompositions.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.runtime.Composable
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition as rememberLottieCompositionResult
import com.evtara.media.articles.resource.AcLottieComposition
import com.evtara.media.articles.resource.lottieRawRes

@Composable
fun rememberLottieComposition(
    composition: AcLottieComposition,
    key: String? = null,
    fontPath: String = "fonts/",
    fontExtension: String = ".ttf",
    cacheKey: String? = "__LottieInternalDefaultCacheKey__",
    onFailure: suspend (retryCount: Int, error: Throwable) -> Boolean = { _, _ -> false }
): LottieCompositionResult {
    // Local animations resolve to a raw resource id through lottieRawRes, and remote ones load
    // from their URL; the when has no else branch.
    val spec = when (composition) {
        is AcLottieComposition.Local -> LottieCompositionSpec.RawRes(lottieRawRes(composition.resource))
        is AcLottieComposition.Remote -> LottieCompositionSpec.Url(composition.url)
    }

    // key becomes the image assets folder and onFailure becomes the retry callback; returning
    // false, as the default does, stops any further retry.
    return rememberLottieCompositionResult(
        spec = spec,
        imageAssetsFolder = key,
        fontAssetsFolder = fontPath,
        fontFileExtension = fontExtension,
        cacheKey = cacheKey,
        onRetry = onFailure,
    )
}
