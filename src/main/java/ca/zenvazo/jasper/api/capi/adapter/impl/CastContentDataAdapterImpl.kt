/*
 * Resolves a playback context for cast sessions by first reading the cast player configuration and
 * then choosing a backend from its API data source. Both CAPI variants share one path: the cast
 * CAPI repository fetches the item with every field, and CapiPlaybackContextMapper maps it with
 * the authentication flag. The Flexmon source goes to the cast RTE repository and
 * RtePlaybackContextMapper instead. No cancellable manager is passed to the promises built here.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.CastRepositoryProvider
import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiPlaybackContextMapper
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.rte.mapper.RtePlaybackContextMapper
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class CastContentDataAdapterImpl(
    private val castRepositoryProvider: CastRepositoryProvider,
    private val castConfigurationUseCase: JasperCastConfigurationUseCase,
    private val isAuthenticated: Publisher<Boolean>
) : PlaybackContextDataAdapter {
    /**
     * The when is used as an expression with no else branch, so the listed data sources must cover
     * every enum value for this to compile. Adding a new source forces a branch here.
     */
    override fun getPlaybackContextById(request: PlaybackContextDataAdapter.GetPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> = Promise.from(castConfigurationUseCase.castPlayerConfiguration).onSuccessReturn { castPlayerconfiguration ->
        when (castPlayerconfiguration.backendConfiguration.apiDataSource) {
            // The two CAPI variants are handled identically for cast, including the encrypted
            // location and the full field list.
            JasperApiDataSource.CAPI,
            JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY ->
                Promise.all(
                    castRepositoryProvider.castCapiRepository.getContentById(
                        request.contentId,
                        request.uiLanguage,
                        request.destination,
                        request.encryptedLocation,
                        buildIncludeQueryParam(CapiContentItem.Fields.entries)
                    ).toPromise(), this@CastContentDataAdapterImpl.isAuthenticated.toPromise()
                ).onSuccessReturn { (capiPlaybackContext, isAuthenticated) ->
                    Promise.resolve(CapiPlaybackContextMapper(isAuthenticated).mapNotNull(Pair(capiPlaybackContext, null)))
                }
            // Flexmon takes the playback language but not the destination or location. Its mapper
            // receives no authentication flag, so isAuthenticated is not collected on this path.
            JasperApiDataSource.FLEXMON -> Promise.from(
                castRepositoryProvider.castRteRepository.getContentPlaybackContext(
                    contentId = request.contentId,
                    uiLanguage = request.uiLanguage,
                    playbackLanguage = request.playbackLanguage
                )
            ).onSuccessReturn { contentPlaybackContext ->
                Promise.resolve(RtePlaybackContextMapper.mapNotNull(contentPlaybackContext))
            }
        }
    }
}
