/*
 * Loads one photo gallery for a gallery screen, choosing the use-case call that matches the
 * navigation data variant, and exposes the result as page content built by an injected content
 * factory. The retryable data flow is the single source for content rendering, analytics and the
 * tap handlers. The tap handlers read its current value rather than suspending. A selected-image
 * index flow is shared between the rendered content and the fullscreen viewer so both track the
 * same image. Analytics and navigation need loaded data, so onAppear waits for the first loaded
 * value before reporting the content as shown.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.extensions.GO_BACK_BUTTON_ACCESSIBILITY
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcGalleryPageUseCase
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullScreenNavigationData
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryImage
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateFormat
import korlibs.time.DateTimeTz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.annotation.Named
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Instrumented
@Factory
class AcGalleryPageViewModelImpl(
    i18N: I18N,
    platform: AcPlatform,
    galleryPageUseCase: AcGalleryPageUseCase,
    @Named("ANALYTICS_RECEIVER") private val analyticsReceiver: AcAnalyticsReceiver,
    @InjectedParam val navigationDelegate: AcGalleryPageNavigationDelegate,
    @InjectedParam val navigationData: AcGalleryPageNavigationData,
    @InjectedParam val parentAnalyticsContext: BmAnalyticsContext?,
) : AcGalleryPageViewModel(),
    KoinComponent {
    /**
     * Resolved lazily from Koin on first access, and receives viewModelScope as its injection
     * parameter.
     */
    private val contentFactory: AcGalleryPageContentFactory by inject { AcGalleryPageContentFactory.parameters(viewModelScope) }
    /**
     * Starts at the first image (0). The content factory receives this flow itself, and the
     * fullscreen viewer writes to it through setSelectedImageIndex, so the page can follow the
     * image last viewed in fullscreen.
     */
    private val selectedImageIndex = MutableStateFlow(0)

    override val title: String = i18N[AcKWordTranslation.AC_PHOTO_GALLERY_TITLE]

    override val navigateUpButton = PilotButton(
        content = MutableStateFlow(
            PilotLocalImageContent(
                AcImageResource.NAVIGATE_UP_ICON,
                i18N[platform.GO_BACK_BUTTON_ACCESSIBILITY],
            ),
        ),
        action = navigationDelegate::navigateBack,
    )

    /**
     * Each variant fetches with its own extra key: Section adds sectionId, Collection adds
     * collectionAlias, and Standalone uses only galleryId. retry() runs this block again.
     */
    private val galleryData = RetryableDataFlow(viewModelScope) {
        when (navigationData) {
            is AcGalleryPageNavigationData.Standalone -> galleryPageUseCase.getGalleryData(
                galleryId = navigationData.galleryId,
            )

            is AcGalleryPageNavigationData.Section -> galleryPageUseCase.getSectionGalleryData(
                galleryId = navigationData.galleryId,
                sectionId = navigationData.sectionId,
            )

            is AcGalleryPageNavigationData.Collection -> galleryPageUseCase.getCollectionGalleryData(
                galleryId = navigationData.galleryId,
                collectionAlias = navigationData.collectionAlias,
            )
        }
    }

    /**
     * Maps each data state of galleryData to page content and starts as pending before the first
     * emission. The callbacks are passed as method references so the factory's buttons reach this
     * view model.
     */
    override val content: StateFlow<AcGalleryPageContent> = galleryData.mapToStateFlowEagerly(
        coroutineScope = viewModelScope,
        initialValue = DataState.pending(),
        transform = { data ->
            contentFactory.toGalleryContent(
                galleryId = navigationData.galleryId,
                galleryViewData = data,
                selectedImageIndex = selectedImageIndex,
                onGalleryTapped = ::onGalleryTapped,
                onImageTapped = ::onImageTapped,
                onRetryTapped = ::retry,
            )
        },
    )

    /**
     * Returns null while no gallery value is loaded. Otherwise it combines the loaded gallery's
     * fields with the navigation variant, so sectionId is set only for Section and collectionAlias
     * only for Collection, and the other stays null.
     */
    private fun getAnalyticsContext(): AcAnalyticsContext.GalleryContext? {
        val galleryData = galleryData.value.value() ?: return null

        return AcAnalyticsContext.GalleryContext(
            parentContext = parentAnalyticsContext,
            id = navigationData.galleryId,
            source = galleryData.source,
            title = galleryData.title,
            collectionAlias = (navigationData as? AcGalleryPageNavigationData.Collection)?.collectionAlias,
            publishingDate = galleryData.displayDate?.let { displayDate ->
                DateFormat("yyyy-MM-ddTHH:mm:ss.SSSXXX").format(
                    DateTimeTz.fromUnix(displayDate.toEpochMilliseconds()),
                )
            },
            sectionId = (navigationData as? AcGalleryPageNavigationData.Section)?.sectionId,
            mainSectionId = galleryData.primarySectionId,
            keywords = galleryData.keywords,
            webUrl = galleryData.webUrl,
        )
    }

    private fun onGalleryTapped(galleryId: String) {
        // Keeps the same variant and its sectionId or collectionAlias and replaces only the
        // gallery id, so the next gallery loads through the same use-case path.
        val newGalleryNavigationData = when (navigationData) {
            is AcGalleryPageNavigationData.Standalone -> navigationData.copy(galleryId = galleryId)
            is AcGalleryPageNavigationData.Section -> navigationData.copy(galleryId = galleryId)
            is AcGalleryPageNavigationData.Collection -> navigationData.copy(galleryId = galleryId)
        }
        // Passes this gallery's context and throws if tapped before any gallery data is loaded.
        navigationDelegate.navigateToGallery(newGalleryNavigationData, requireAnalyticsContext())
    }

    private fun onImageTapped(imageIndex: Int) {
        // Ignores taps until gallery data is loaded. The fullscreen list is built from every
        // loaded image in order, so imageIndex points into it.
        val galleryData = galleryData.value.value() ?: return

        navigationDelegate.navigateToFullscreen(
            navigationData = AcGalleryFullScreenNavigationData(
                images = galleryData.images.map { image ->
                    AcGalleryImage(
                        uniqueId = image.id,
                        thumbnailUrl = image.image.sourceImageUrl,
                        url = image.image.sourceImageUrl,
                        caption = image.caption,
                    )
                },
                galleryId = navigationData.galleryId,
                uniqueId = navigationData.galleryId,
                initialIndex = imageIndex,
                onClose = { navigationDelegate.navigateBack() },
                onSelectedIndexChanged = ::setSelectedImageIndex,
            ),
            analyticsContext = requireAnalyticsContext(),
        )
    }

    /**
     * Throws IllegalStateException via error() when no gallery value is loaded.
     */
    private fun requireAnalyticsContext(): AcAnalyticsContext.GalleryContext =
        getAnalyticsContext() ?: error("Analytics context is not available")

    private fun retry() {
        galleryData.retry()
    }

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        // Runs in the caller's scope, so the wait is cancelled with it. It suspends until
        // galleryData first holds a value, so the context is built from loaded data and reported
        // once per appearance.
        coroutineScope.launch {
            galleryData.filterValue().first()
            analyticsReceiver.onContentShown(requireAnalyticsContext())
        }
    }

    /**
     * Called from the fullscreen viewer through onSelectedIndexChanged, and updates the flow that
     * was handed to the content factory.
     */
    override fun setSelectedImageIndex(index: Int) {
        selectedImageIndex.value = index
    }
}
