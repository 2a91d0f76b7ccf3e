/*
 * Thin delegation to the up-next data adapter: each method wraps its arguments in the matching
 * request object and returns the adapter's Promise unchanged. The by-id lookup carries an optional
 * location and a playback language. The proposal lookup sends only the content id, UI language and
 * destination.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.UpNextDataAdapter
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.usecase.UpNextUseCase

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class UpNextUseCaseImpl(
    private val upNextDataAdapter: UpNextDataAdapter
) : UpNextUseCase {
    override fun getUpNextPlaybackContext(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Promise<JasperContentPlaybackContext> {
        // Arguments are positional in the request's order, with uiLanguage and playbackLanguage
        // ahead of destinationCode and location, unlike this method's parameters; location may be
        // null.
        return upNextDataAdapter
            .getUpNextPlaybackContextById(
                UpNextDataAdapter.GetUpNextPlaybackContextByIdRequest(
                    contentId,
                    uiLanguage,
                    playbackLanguage,
                    destinationCode,
                    location
                )
            )
    }

    override fun getUpNextProposalPlaybackContextForContentId(
        contentId: String,
        destinationCode: String,
        uiLanguage: JasperUILanguage
    ): Promise<JasperContentPlaybackContext> {
        // No location or playback language is sent for a proposal.
        return upNextDataAdapter
            .getUpNextProposal(
                UpNextDataAdapter.GetUpNextProposalRequest(
                    contentId,
                    uiLanguage,
                    destinationCode
                )
            )
    }
}
