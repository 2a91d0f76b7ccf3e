/*
 * Declares two one-shot lookups for the playback context of what plays next, each resolved as a
 * Promise.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UpNextUseCase {
    /**
     * Takes a nullable location and a playback language, neither of which the proposal lookup
     * below accepts.
     */
    fun getUpNextPlaybackContext(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Promise<JasperContentPlaybackContext>

    fun getUpNextProposalPlaybackContextForContentId(
        contentId: String,
        destinationCode: String,
        uiLanguage: JasperUILanguage
    ): Promise<JasperContentPlaybackContext>
}
