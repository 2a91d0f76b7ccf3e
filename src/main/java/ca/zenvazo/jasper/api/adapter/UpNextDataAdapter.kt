/*
 * Declares how to obtain the playback context of a follow-up item from a content id. The proposal
 * call takes only id, UI language and destination. The by-id call adds playback language and an
 * optional location. Both resolve asynchronously through a Promise.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UpNextDataAdapter {
    data class GetUpNextPlaybackContextByIdRequest(
        val contentId: String,
        val uiLanguage: JasperUILanguage,
        val playbackLanguage: String,
        val destination: String,
        val location: JasperLocation?
    )
    data class GetUpNextProposalRequest(
        val contentId: String,
        val uiLanguage: JasperUILanguage,
        val destination: String
    )

    fun getUpNextProposal(request: GetUpNextProposalRequest): Promise<JasperContentPlaybackContext>
    fun getUpNextPlaybackContextById(request: GetUpNextPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext>
}
