package com.evtara.media.sdk.model.configuration.sports

import com.evtara.media.sdk.extensions.getUrl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * This class acts as a wrapper to define properties related to logos/images
 */
@Serializable
@Instrumented
data class LogoEntity(
    val url: String,
    val alternateUrl: String? = null,
    val highContrastUrl: String? = null,
    val homeTeamPlaceholderUrl: String? = null,
    val awayTeamPlaceholderUrl: String? = null
) : java.io.Serializable {

    /**
     * Returns an appropriate image from the given size corresponding to the given logo type
     * @see [LogoType]
     *
     * @param size - the required image's size
     * @param logoType - [LogoType] used to determine what type of image is required
     *
     * @return the image URL or an empty string if there is no image corresponding to the [logoType]
     */
    fun getUrl(size: Int, logoType: LogoType): String = resolveUrl(logoType).getUrl(size)

    /**
     * Returns an appropriate image for the given dimensions corresponding to the given logo type
     * @see [LogoType]
     *
     * @param intendedWidth - the intended width of the image
     * @param intendedHeight - the intended height of the image
     * @param logoType - [LogoType] used to determine what type of image is required
     *
     * @return the image URL or an empty string if there is no image corresponding to the [logoType]
     */
    fun getUrl(intendedWidth: Int, intendedHeight: Int, logoType: LogoType): String =
        resolveUrl(logoType).getUrl(intendedWidth, intendedHeight)

    /**
     * ALTERNATE and HIGH_CONTRAST fall back to the regular url when unset. The two placeholders
     * never do and resolve to an empty string, which is still passed to the size-based getUrl
     * extension.
     */
    private fun resolveUrl(logoType: LogoType): String {
        // This when has no else branch, so adding a LogoType value fails compilation until it is
        // mapped here.
        return when(logoType) {
            LogoType.REGULAR -> url
            LogoType.ALTERNATE -> alternateUrl ?: url
            LogoType.HIGH_CONTRAST -> highContrastUrl ?: url
            LogoType.AWAY_TEAM_PLACEHOLDER -> awayTeamPlaceholderUrl ?: ""
            LogoType.HOME_TEAM_PLACEHOLDER -> homeTeamPlaceholderUrl ?: ""
            LogoType.CIRCLE -> url
        }
    }
}
