/*
 * Builds playback information by reading brand player configuration, the device model and user
 * settings, then combining them with the caller's session data. Surround sound and described video
 * each need the brand flag on. Described video also needs the user's setting on. Surround sound
 * needs the user's setting on except during initial playback. Performance restrictions come from
 * the live flag, the device model and the brand restrictions. Streaming control is derived only
 * when the configuration provides it.
 */
package ca.zenvazo.jasper.player.manifest.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerPerformanceRestrictionsConfiguration
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isSurroundSoundEnabled
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackPerformanceRestrictions
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.manifest.PlaybackInformationUseCase
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.ManifestContentMetadata
import ca.zenvazo.jasper.player.models.toStreamingControlConfiguration
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase

/**
 * Holds no state of its own. Every call reads the three collaborators afresh, so results follow
 * the current configuration and user settings.
 */
class PlaybackInformationUseCaseImpl(
    private val configurationProvider: JasperConfigurationProvider,
    private val platformInformation: JasperPlatformInformation,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
) : PlaybackInformationUseCase {
    // On initial playback only the brand setting counts; afterwards the user's choice must also be on
    private val JasperPlaybackSessionInfo.isSurroundSoundActive: Boolean
        get() = when (this.playbackSessionContext.comingFrom) {
            // In the other branch the check `== true` treats a null user setting as off. With the
            // brand flag on and no stored choice, initial playback is on and later playback is
            // off.
            JasperPlaybackSessionContextComingFrom.INITIAL_PLAYBACK -> configurationProvider.playerConfiguration.isSurroundSoundEnabled
            else -> configurationProvider.playerConfiguration.isSurroundSoundEnabled && userSettingsUseCase.surroundSoundActive == true
        }

    override fun getPlaybackInformation(
        sessionInformation: JasperPlaybackSessionInfo,
        currentContentMetadata: JasperContentMetadata,
        destination: String,
        defaultStreamingControlConfiguration: JasperStreamingControlConfiguration,
        playerId: String,
        playerViewSize: JasperPlayerViewSize?,
        manifestContentMetadata: ManifestContentMetadata,
    ): JasperPlaybackInformation {
        val playbackRequest = sessionInformation.playbackRequest
        val autoPlayStrategy = configurationProvider.playerConfiguration?.autoPlayStrategy
        val currentManifestMetadata = sessionInformation.manifestMetadata
        val startPositionInSeconds = sessionInformation.playbackStartPositionInSeconds
        // Only Streaming requests carry startMuted. Any other request type, or a null value,
        // yields false.
        val startMuted = (playbackRequest as? JasperPlaybackRequest.Streaming)?.startMuted ?: false
        // Unlike surround sound, initial playback gets no exemption here. Both the brand flag and
        // an explicit true user setting are required every time.
        val describedVideoActive =
            configurationProvider.playerConfiguration.isDescribedVideoEnabled && userSettingsUseCase.describedVideoActive == true
        val isLive = sessionInformation.manifestMetadata.isLive
        val model = platformInformation.model
        // Falls back to DEFAULT when either the player configuration or its restrictions are null,
        // so buildDataRestrictions always receives a value.
        val restrictions = configurationProvider.playerConfiguration?.performanceRestrictions ?: JasperBrandPlayerPerformanceRestrictionsConfiguration.DEFAULT
        // Combines the live flag, device model and brand restrictions into the restrictions passed
        // on to the player.
        val dataRestrictions = JasperPlaybackPerformanceRestrictions.buildDataRestrictions(isLive, model, restrictions)

        // This is null when the configuration or its streamingControl is null. In that case the
        // supplied defaultStreamingControlConfiguration and manifestContentMetadata are not
        // applied here, and the result carries null.
        val streamingControl = configurationProvider.playerConfiguration?.streamingControl?.toStreamingControlConfiguration(
            isLive = sessionInformation.manifestMetadata.isLive,
            isSurroundSoundActive = sessionInformation.isSurroundSoundActive,
            comingFrom = sessionInformation.playbackSessionContext.comingFrom,
            defaultStreamingControlConfiguration = defaultStreamingControlConfiguration,
            metadata = manifestContentMetadata
        )
        // The manifest metadata comes from the session, not from the manifestContentMetadata
        // argument. That argument only feeds the streaming control conversion.
        return JasperPlaybackInformation(
            playbackRequest = playbackRequest,
            autoPlayStrategy = autoPlayStrategy,
            manifestMetadata = currentManifestMetadata,
            contentMetadata = currentContentMetadata,
            destination = destination,
            startPositionInSeconds = startPositionInSeconds,
            startMuted = startMuted,
            shouldStartWithDescribedVideoActive = describedVideoActive,
            performanceRestrictions = dataRestrictions,
            streamingControlConfiguration = streamingControl
        )
    }
}
