package com.evtara.media.sdk.model.configuration.icon

import kotlinx.serialization.Serializable

/**
 * One look of a configured image: a remote url or a local resource key, a colour filter, and
 * optional replacements for the selected state; or a Lottie animation (remote, or bundled under a
 * resource key). A selected value that is absent falls back to the plain one.
 */
@Serializable
data class ConfigImageVariant(
    val url: String? = null,
    val selectedUrl: String? = null,
    val resourceKey: String? = null,
    val selectedResourceKey: String? = null,
    val colorFilter: String? = null,
    val selectedColorFilter: String? = null,
    val lottieAnimationUrl: String? = null,
    val lottieAnimationResourceKey: String? = null,
) : java.io.Serializable {

    fun url(isSelected: Boolean = false): String? = if (isSelected) selectedUrl ?: url else url

    fun resourceKey(isSelected: Boolean = false): String? =
        if (isSelected) selectedResourceKey ?: resourceKey else resourceKey

    fun colorFilter(isSelected: Boolean = false): String? =
        if (isSelected) selectedColorFilter ?: colorFilter else colorFilter
}
