/*
 * Builds playback contexts for up-next content from the CAPI repository. The by-id path fetches
 * one content item with every CAPI field and pairs it with the current authentication flag. The
 * proposal path first asks the repository which item comes next, then fetches that item in full,
 * then maps it the same way. Both paths hand the response to CapiPlaybackContextMapper, which is
 * built with the authentication flag.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.UpNextDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiPlaybackContextMapper
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CapiUpNextDataAdapterImpl(
    private val capiRepository: CapiRepository,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val cancellableManager: CancellableManager
) : UpNextDataAdapter {
    /**
     * Combines the content request and the authentication flag into one promise, and destructures
     * the pair once both resolve. The encrypted location is passed only when the request carries a
     * location; otherwise null goes to the repository.
     */
    override fun getUpNextPlaybackContextById(request: UpNextDataAdapter.GetUpNextPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> = Promise.all(
        capiRepository.getContentById(
            request.contentId,
            request.uiLanguage,
            request.destination,
            request.location?.encryptedLocation,
            buildIncludeQueryParam(CapiContentItem.Fields.entries)
        ).toPromise(),
        authenticationUseCase.isAuthenticated.toPromise(),
        cancellableManager = cancellableManager
    ).onSuccessReturn { (capiMediaContentResponse, isAuthenticated) ->
        Promise.resolve(CapiPlaybackContextMapper(isAuthenticated).mapNotNull(Pair(capiMediaContentResponse, null)))
    }

    /**
     * Takes two sequential steps, because the proposal only supplies an id and the full item must
     * be fetched with that id before it can be mapped.
     */
    override fun getUpNextProposal(request: UpNextDataAdapter.GetUpNextProposalRequest): Promise<JasperContentPlaybackContext> {
        // Builds the include list once, so the proposal request and the follow-up content request
        // ask for the same fields.
        val fields = buildIncludeQueryParam(CapiContentItem.Fields.entries)
        // Becomes null when there is no JWT payload, and is then passed on as null subscriptions.
        val subscribedChannels = authenticationUseCase.jwtPayload?.subscriptions
        // The authentication flag is collected here, alongside the proposal. It is reused by the
        // inner mapper, and the follow-up request passes a null location, unlike the by-id path.
        return Promise.all(
            capiRepository.getUpNextProposal(
                request.contentId,
                request.uiLanguage,
                request.destination,
                fields,
                subscribedChannels
            ),
            authenticationUseCase.isAuthenticated.toPromise(),
            cancellableManager = cancellableManager
        ).onSuccessReturn { (upNextContent, isAuthenticated) ->
            Promise.from(
                capiRepository.getContentById(
                    upNextContent.id,
                    request.uiLanguage,
                    request.destination,
                    null,
                    fields
                ),
                cancellableManager,
            ).onSuccessReturn { capiMediaContentResponse ->
                Promise.resolve(CapiPlaybackContextMapper(isAuthenticated).mapNotNull(Pair(capiMediaContentResponse, null)))
            }
        }
    }
}
