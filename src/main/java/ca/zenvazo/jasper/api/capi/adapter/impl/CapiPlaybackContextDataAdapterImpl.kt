/*
 * Builds JasperContentPlaybackContext values from CAPI data. For a single id, it fetches the
 * content item, the language-specific package list and the authentication flag together. It then
 * fetches the full details of the first package and maps the item and package through
 * CapiPlaybackContextMapper. For a content list, each item is mapped with CapiContentPackage("")
 * because no packages are fetched. destinationIdOverride is passed to every mapper this class
 * builds.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.capi.mapper.CapiPlaybackContextMapper
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiContentPackage
import ca.zenvazo.jasper.api.capi.models.buildIncludeQueryParam
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class CapiPlaybackContextDataAdapterImpl(
    private val capiRepository: CapiRepository,
    private val isAuthenticated: Publisher<Boolean>,
    private val cancellableManager: CancellableManager,
    private val destinationIdOverride: String? = null
) : PlaybackContextDataAdapter {
    override fun getPlaybackContextById(request: PlaybackContextDataAdapter.GetPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> {
        // This runs in two stages because the package detail request needs an id from the package
        // list in the first stage. A rejection in either stage rejects the returned Promise.
        return Promise.all(fetchContentById(request), fetchPlaybackContentPackage(request), isAuthenticated.toPromise(), cancellableManager).onSuccessReturn { (content, contentPackages, isAuthenticated) ->
            Promise.from(fetchContentPackages(request, contentPackages), cancellableManager).onSuccessReturn { packageObj ->
                return@onSuccessReturn Promise.resolve(CapiPlaybackContextMapper(isAuthenticated, destinationIdOverride).mapNotNull(Pair(content, packageObj)))
            }
        }
    }

    private fun fetchContentById(request: PlaybackContextDataAdapter.GetPlaybackContextByIdRequest): Promise<CapiContentItem> {
        return capiRepository.getContentById(
            contentId = request.contentId,
            language = request.uiLanguage,
            destination = request.destination,
            encryptedLocation = request.encryptedLocation,
            include = buildIncludeQueryParam(CapiContentItem.Fields.entries)
        ).toPromise()
    }

    private fun fetchPlaybackContentPackage(request: PlaybackContextDataAdapter.GetPlaybackContextByIdRequest): Promise<List<CapiContentPackage>> {
        return capiRepository.getContentPackageForLanguage(
            contentId = request.contentId,
            destination = request.destination,
            playbackLanguage = request.playbackLanguage
        ).toPromise()
    }

    private fun fetchContentPackages(request: PlaybackContextDataAdapter.GetPlaybackContextByIdRequest, contentPackages: List<CapiContentPackage>): Promise<CapiContentPackage> {
        // Only the first package is used. An empty list or a package with a null id is logged and
        // rejects with ContentPackageNotFoundError, so the detail request is never made.
        val ccp = contentPackages.firstOrNull()
        val contentSourceId = ccp?.id
        if (contentSourceId == null) {
            JasperLogger.instance.e(
                "CapiPlaybackContextDataAdapter",
                "Can't find ContentPackages for contentId ${request.contentId}"
            )
            return Promise.reject(ContentPackageNotFoundError(contentId = request.contentId))
        }

        // The include parameter is built from every CapiContentPackage.Fields entry, so all listed
        // fields are requested.
        return capiRepository.getContentPackagesById(
            contentId = request.contentId,
            contentPackageId = contentSourceId,
            destination = request.destination,
            encryptedLocation = request.encryptedLocation,
            include = buildIncludeQueryParam(CapiContentPackage.Fields.entries)
        ).toPromise()
    }

    override fun getContentList(
        request: PlaybackContextDataAdapter.GetContentListRequest
    ): Publisher<List<JasperContentPlaybackContext>> {
        // The authentication flag is read once for each call and applied to every item in the
        // list. The list call passes no encrypted location.
        return Promise.all(
            capiRepository.getContentList(
                buildIncludeQueryParam(CapiContentItem.Fields.entries),
                request.playbackLanguage,
                request.destination,
                request.searchValue,
                request.idList,
                request.extraParams,
                request.liveStreamOnly
            ).toPromise(), isAuthenticated.toPromise(),
            cancellableManager
        ).onSuccessReturn { (contentItems, isAuthenticated) ->
            Promise.resolve(
                contentItems.map {
                    // A new mapper is built for each item. Each item is paired with
                    // CapiContentPackage(""), because this path requests no package details.
                    CapiPlaybackContextMapper(
                        isAuthenticated = isAuthenticated,
                        destinationIdOverride = destinationIdOverride
                    ).mapNotNull(Pair(it, CapiContentPackage("")))
                }
            )
        }
    }
}
