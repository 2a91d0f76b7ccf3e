package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.advertising.shouldRequestAds
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider

/**
 * Whether picture-in-picture is refused for this content: only when the brand disables it on the
 * ad rule (unset: not disabled) and the content's ad rule asks for ads under the ad unit hierarchy.
 * The same rule as AirPlay's (JasperContentMetadata.shouldPreventAirplayPlaybackBecauseOfAdRule).
 */
fun VideoAdRuleProperty.shouldPreventPictureInPicturePlaybackBecauseOfAdRule(
    configuration: JasperConfigurationProvider?,
): Boolean =
    configuration?.playerConfiguration?.pictureInPicture?.disablePictureInPictureBasedOnAdRule == true &&
        shouldRequestAds(this, configuration.advertisingConfiguration?.adUnit?.hierarchy)

@JvmName("shouldPreventPictureInPicturePlaybackOf")
fun shouldPreventPictureInPicturePlaybackBecauseOfAdRule(
    content: VideoAdRuleProperty,
    configuration: JasperConfigurationProvider?,
): Boolean = content.shouldPreventPictureInPicturePlaybackBecauseOfAdRule(configuration)
