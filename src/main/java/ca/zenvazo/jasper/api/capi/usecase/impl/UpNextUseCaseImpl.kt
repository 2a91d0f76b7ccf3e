/*
 * Resolves the up-next content item for a video in one of two ways: fetching an item directly by
 * id, or first asking the repository for a proposal and then fetching the proposed item. The
 * proposal path is driven by the UI language stream and passes along the subscriptions from the
 * authentication JWT payload. Both paths end in the same fetch through the content use case, so
 * callers receive a publisher of DataState wrapping JasperContentItem.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.CapiUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.UpNextUseCase
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.jwt.subscriptions
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class UpNextUseCaseImpl(
    private val contentUseCase: JasperContentUseCase,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val capiRepository: CapiRepository,
    private val uiLanguage: Publisher<JasperLanguage>
) : UpNextUseCase, CapiUseCase {
    /**
     * Only the location's encrypted value is forwarded, so a null location sends a null encrypted
     * postal code.
     */
    private fun fetchContent(
        contentId: String,
        destinationCode: String,
        location: JasperLocation? = null
    ) = contentUseCase.fetchContentById(
        contentId = contentId,
        destinationCode = destinationCode,
        encryptedPostalCode = location?.encryptedLocation
    )

    override fun getUpNextContentItem(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?
    ): Publisher<DataState<JasperContentItem, Throwable>> {
        return fetchContent(
            contentId = contentId,
            destinationCode = destinationCode,
            location = location
        )
    }

    /**
     * When there is no JWT payload, subscriptions is passed as null. The include list is built
     * from every value of JasperContentItem.Fields.
     */
    override fun getUpNextProposalContentItemForContentId(
        contentId: String,
        destinationCode: String
    ): Publisher<DataState<JasperContentItem, Throwable>> {
        // switchMap drops the running chain whenever uiLanguage emits, so a language change
        // restarts both the proposal request and the follow-up content fetch.
        return uiLanguage.switchMap { language ->
            capiRepository.getUpNextProposal(
                videoId = contentId,
                language = language,
                destinationCode = destinationCode,
                include = buildInclude(JasperContentItem.Fields.values()),
                subscriptions = authenticationUseCase.jwtPayload?.subscriptions
            ).mapToDataState()
                .switchMapDataState {
                    // The proposal's id drives a second fetch with no location, so no encrypted
                    // postal code is sent for the proposed item.
                    getUpNextContentItem(
                        contentId = it.id,
                        destinationCode = destinationCode,
                        location = null,
                    )
                }
        }
    }
}
