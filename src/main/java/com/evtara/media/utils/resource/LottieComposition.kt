/*
 * Describes a Lottie animation source, either a Local resource resolved by a provider or a Remote
 * URL, each carrying an optional content description.
 */
package com.evtara.media.utils.resource

/**
 * A description of [LottieAnimation]'s composition input.
 */
public sealed interface LottieComposition {
    public data class Local(
            val resource: LottieAnimationResource,
            override val contentDescription: String? = null
    ) : LottieComposition

    public data class Remote(
            val url: String,
            override val contentDescription: String? = null
    ) : LottieComposition

    public val contentDescription: String?
}
