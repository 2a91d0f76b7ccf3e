@file:JvmName("LottieAnimationResourceProviderKt")

package com.evtara.media.utils.resource

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A static local: changing the provided value recomposes the whole subtree instead of only its
 * readers. With no provider set, the default resolves nothing.
 */
private val localProvider =
    staticCompositionLocalOf<LottieAnimationResourceProvider> { createDefaultProvider() }

/**
 * Creates the default [LottieAnimationResourceProvider].
 */
private fun createDefaultProvider(): LottieAnimationResourceProvider {
    return DefaultLottieAnimationResourceProvider()
}

/**
 * CompositionLocal used to specify the [LottieAnimationResourceProvider] for a composition.
 */
public val LocalLottieAnimationResourceProvider: ProvidableCompositionLocal<LottieAnimationResourceProvider>
    get() = localProvider

/**
 * Returns a `RawRes` for the provided [LottieAnimationResource].
 */
@Composable
@ReadOnlyComposable
public fun lottieRawRes(imageResource: LottieAnimationResource): Int {
    // Throws when the current provider has no raw res, so Local compositions need a provider set
    // above them.
    return localProvider.current.requireRawResForResource(imageResource)
}
