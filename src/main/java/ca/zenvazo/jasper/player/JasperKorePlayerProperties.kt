package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.utils.JasperOptional
import kotlin.time.Duration
import org.reactivestreams.Publisher

/**
 * The player's properties as the earlier live indicator reads them (JasperLiveIndicatorStatusManagerImpl): the brand
 * configuration, whether the content is live and its live buffer enabled, the player state, and the current time
 * against the media duration.
 */
interface JasperKorePlayerProperties {
    val brandConfiguration: JasperConfigurationProvider
    val isLive: Publisher<Boolean>
    val liveBufferEnabled: Publisher<Boolean>
    val playerState: Publisher<JasperPlayerState>
    val currentTimestamp: Publisher<Duration>
    val mediaDuration: Publisher<JasperOptional<Duration>>
}
