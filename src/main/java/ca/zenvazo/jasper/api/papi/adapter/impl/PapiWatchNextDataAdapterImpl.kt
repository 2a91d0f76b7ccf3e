/*
 * Fetches related content for the watch-next view and turns it into a list of WatchNextContent.
 * getRelatedContents first resolves a repository path from brand and UI language, rejecting at
 * once when none exists so that no request is made. Otherwise it asks papiRepository for related
 * items at COMPLETE level with the current time zone, passing cancellableManager to Promise.from.
 * mapRelatedItems then filters and maps the response.
 */
package ca.zenvazo.jasper.api.papi.adapter.impl

import ca.zenvazo.jasper.api.adapter.WatchNextDataAdapter
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.api.papi.mapper.PapiContentItemMapper
import ca.zenvazo.jasper.api.papi.models.JasperPapiContentItem
import ca.zenvazo.jasper.api.papi.models.JasperPapiListResponse
import ca.zenvazo.jasper.api.papi.repositories.PapiLevel
import ca.zenvazo.jasper.api.papi.repositories.PapiRepository
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.utils.JasperTimeZone
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextError
import ca.zenvazo.jasper.viewmodels.player.watchnext.WatchNextErrorCause

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PapiWatchNextDataAdapterImpl(
    private val papiRepository: PapiRepository,
    private val cancellableManager: CancellableManager
) : WatchNextDataAdapter {

    /**
     * Only one brand yields a path, with one path per UI language; every other brand gets null,
     * which getRelatedContents turns into a BRAND_NOT_SUPPORTED rejection. The inner when has no
     * else, so it must cover every JasperUILanguage value.
     */
    private fun getRelatedContentPath(brand: JasperBrand, uiLanguage: JasperUILanguage): String? {
        return when (brand) {
            JasperBrand.CRAVE -> when (uiLanguage) {
                JasperUILanguage.EN -> "/CRAVE/RELATED/EN/MORELIKETHIS"
                JasperUILanguage.FR -> "/CRAVE/RELATED/FR/CONTENUSIMILAIRE"
            }
            else -> null
        }
    }

    /**
     * Keeps only recommendations with at least one package whose destinationCode equals
     * request.destination ignoring case; the comparison with true drops items whose content or
     * packages are null. For example, destination "web" keeps an item with a "WEB" package.
     * Survivors go to PapiContentItemMapper for the same destination and language, and the result
     * is wrapped in an already resolved promise for onSuccessReturn.
     */
    private fun mapRelatedItems(
        request: WatchNextDataAdapter.GetRelatedContentsRequest,
        contentItems: JasperPapiListResponse<JasperPapiContentItem>
    ): Promise<List<WatchNextContent>> {
        return contentItems.recommendations
            .filter { contentItem ->
                contentItem.content?.packages?.any { jpp ->
                    jpp.destinationCode.equals(request.destination, true)
                } == true
            }.run {
                PapiContentItemMapper(
                    request.destination,
                    request.uiLanguage
                ).mapAll(this)
            }.run {
                Promise.resolve(this)
            }
    }

    override fun getRelatedContents(
        request: WatchNextDataAdapter.GetRelatedContentsRequest
    ): Promise<List<WatchNextContent>> {
        // The elvis return exits before the repository is called.
        val path = getRelatedContentPath(request.brand, request.uiLanguage)
            ?: return Promise.reject(
                WatchNextError(WatchNextErrorCause.BRAND_NOT_SUPPORTED)
            )

        return Promise
            .from(
                papiRepository.getRelatedContentItems(
                    contentId = request.contentId,
                    path = path,
                    level = PapiLevel.COMPLETE,
                    timeZone = JasperTimeZone().timezone
                ),
                cancellableManager
            ).onSuccessReturn { response ->
                mapRelatedItems(request, response)
            }
    }

    companion object
}
