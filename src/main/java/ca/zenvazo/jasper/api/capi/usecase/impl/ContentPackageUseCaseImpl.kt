/*
 * Resolves a content package in two requests: first the package list for a content id, destination
 * and playback language, whose first item supplies the package id, then the package itself by that
 * id with all its fields included. Each step's publisher is converted with mapToDataState, and the
 * second step runs on the id produced by the first.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperCapiContentPackage
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.ContentPackageUseCase
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.mapToDataState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class ContentPackageUseCaseImpl(private val capiRepository: CapiRepository) : ContentPackageUseCase {

    private fun fetchPackageIdForContent(contentId: String, destination: String, playbackLanguage: JasperLanguage): Publisher<DataState<String, Throwable>> =
            capiRepository.getContentPackageForLanguage(contentId, destination, playbackLanguage)
                    .switchMap {
                        // Only the first listed package is used; an empty list means no package
                        // was found for that language.
                        val contentPackageId = it.items.firstOrNull()?.id
                        if (contentPackageId != null) {
                            just(contentPackageId)
                        } else {
                            // An empty list is logged and emitted as an error that carries the
                            // content id.
                            JasperLogger.instance.e("ContentPackageUseCase", "Can't find ContentPackages for contentId $contentId")
                            Publishers.error(
                                    ContentPackageNotFoundError(
                                            contentId
                                    )
                            )
                        }
                    }.mapToDataState()

    override fun fetchContentPackageById(contentId: String, destination: String, playbackLanguage: JasperLanguage, authentication: String?): Publisher<DataState<JasperCapiContentPackage, Throwable>> =
            fetchPackageIdForContent(contentId, destination, playbackLanguage).switchMapDataState {
                // The id from the first step keys this request, and the include parameter asks for
                // every package field.
                capiRepository.getContentPackagesById(contentId, it, destination, authentication, buildInclude(JasperCapiContentPackage.Fields.values())).mapToDataState()
            }

    companion object
}
