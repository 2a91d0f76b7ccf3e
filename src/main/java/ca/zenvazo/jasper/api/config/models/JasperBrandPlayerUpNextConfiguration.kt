package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The up-next card shown near the end of a content.
 */
@Serializable
data class JasperBrandPlayerUpNextConfiguration(
    val displayType: String? = null,
    val viewType: String? = null,
    val isAutoPlayEnabled: Boolean? = null,
    val endOffsetInSeconds: Int? = null,
    val durationInSeconds: Int? = null,
    val displayThumbnail: Boolean? = null,
    val signInEnabled: Boolean? = null,
    val relatedVideosAsNextContent: Boolean? = null,
) {
    companion object {
        /** Every field unset, so merging it changes nothing. */
        val DEFAULT = JasperBrandPlayerUpNextConfiguration()
    }
}

/**
 * Merges [other] over this configuration: each value [other] sets wins, a null keeps this one.
 */
fun JasperBrandPlayerUpNextConfiguration?.mergeWith(other: JasperBrandPlayerUpNextConfiguration): JasperBrandPlayerUpNextConfiguration {
    if (this == null) return other
    return JasperBrandPlayerUpNextConfiguration(
        displayType = other.displayType ?: displayType,
        viewType = other.viewType ?: viewType,
        isAutoPlayEnabled = other.isAutoPlayEnabled ?: isAutoPlayEnabled,
        endOffsetInSeconds = other.endOffsetInSeconds ?: endOffsetInSeconds,
        durationInSeconds = other.durationInSeconds ?: durationInSeconds,
        displayThumbnail = other.displayThumbnail ?: displayThumbnail,
        signInEnabled = other.signInEnabled ?: signInEnabled,
        relatedVideosAsNextContent = other.relatedVideosAsNextContent ?: relatedVideosAsNextContent,
    )
}

/** Unset counts as false. */
val JasperBrandPlayerUpNextConfiguration?.isSignInEnabled: Boolean
    get() = this?.signInEnabled ?: false

@JvmName("isSignInEnabledOrDefault")
fun JasperBrandPlayerUpNextConfiguration?.isSignInEnabled(): Boolean = isSignInEnabled

/** Unset counts as false. */
fun JasperBrandPlayerUpNextConfiguration?.isRelatedVideosAsNextContent(): Boolean =
    this?.relatedVideosAsNextContent ?: false
