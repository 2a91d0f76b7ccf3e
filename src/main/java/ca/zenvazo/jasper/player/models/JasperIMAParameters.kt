package ca.zenvazo.jasper.player.models

/**
 * What the video ads (IMA) of a playback are requested with: the ad tag URL and the
 * publisher-provided identifier, each null when there is none.
 */
data class JasperIMAParameters(
    val adTag: String?,
    val publisherProvidedIdentifier: String?,
)
