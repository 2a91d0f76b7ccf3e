/*
 * Computes a described-video boolean from the brand configuration, the described-video state and
 * three flags.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import com.dralanor.trikot.streams.reactive.processors.NTuple5

internal object DescribedVideoVisibilityMapper :
    (NTuple5<JasperBrandConfiguration, JasperDescribedVideoState, Boolean, Boolean, Boolean>) -> Boolean {
    override fun invoke(
        tuple5: NTuple5<JasperBrandConfiguration, JasperDescribedVideoState, Boolean, Boolean, Boolean>
    ): Boolean {
        val (brandConfiguration, describedVideoState, isLive, _playerState, adSessionActive) = tuple5
        // Both checks compare against true, so a null player or API configuration counts as not
        // enabled.
        return if (brandConfiguration.playerConfiguration?.isDescribedVideoEnabled() == true &&
            brandConfiguration.apiConfiguration?.usePlaybackEndpoint == true
        ) {
            // With the feature fully enabled, the result is false only when the state is available
            // and all three flags are false.
            describedVideoState == JasperDescribedVideoState.UNAVAILABLE || isLive || _playerState || adSessionActive
        } else {
            // When the feature or the playback endpoint is off, the result is always true,
            // whatever the state or flags are.
            true
        }
    }
}
