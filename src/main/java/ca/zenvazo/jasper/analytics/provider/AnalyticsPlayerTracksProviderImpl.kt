/*
 * Derives the player-track state that analytics reports from the playback language provider, the
 * user's settings and the selected text track. When the player has no answer yet, caption language
 * and described-video state fall back to the user's saved settings. Those settings are read again
 * at each emission, not once at construction. Playback language passes straight through from the
 * provider.
 */
package ca.zenvazo.jasper.analytics.provider

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class AnalyticsPlayerTracksProviderImpl(
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
) : AnalyticsPlayerTracksProvider {

    /**
     * Emits one optional language per selected track and drops consecutive results that compare
     * equal, so consumers see only changes.
     */
    override val closedCaptionLanguageCode = selectedTextTrack
        .map(::mapClosedCaptionLanguage)
        .distinctUntilChanged()

    override val descriptiveVideoActive = playbackLanguageProvider.isCurrentDescribedVideoActive
        .map(::mapDescriptiveVideoActive)

    override val playbackLanguage = playbackLanguageProvider.currentPlaybackLanguage

    /**
     * As a getter, each read returns whatever promise the provider holds at that moment.
     */
    override val initialPlaybackLanguage: Promise<String>
        get() = playbackLanguageProvider.initialPlaybackLanguage

    private fun mapClosedCaptionLanguage(textTrack: JasperPlayerTrack.Text): JasperOptional<String> {
        return if (textTrack == JasperPlayerTrack.Text.unset) {
            // No track selected yet: fall back to the user's saved caption language when captions are on
            val languageCode = userSettingsUseCase.textLanguage.takeIf {
                // Only an exact true counts as captions on, so a null setting gives an empty
                // optional instead of the saved language.
                userSettingsUseCase.closedCaptionsActive == true
            }
            JasperOptional(languageCode)
        } else {
            JasperOptional(textTrack.language)
        }
    }

    private fun mapDescriptiveVideoActive(optional: JasperOptional<Boolean>): Boolean {
        // An empty provider value defers to the user's saved setting, and a null setting reads as
        // false, so the result is never null.
        return optional.value ?: (userSettingsUseCase.describedVideoActive == true)
    }
}
