/*
 * Turns a gallery's loading state into the page's display model: loaded data becomes a Content
 * page, a failure with no data becomes an Error page with a retry button, and any other state
 * becomes Loading. toGalleryContent is the only public entry point, and the private helpers format
 * dates, page counters and related-gallery cards for it. Image URLs are resolved lazily through
 * getters that receive the size the view asks for. The injected coroutine scope is used only to
 * derive the page-number flow from the selected index.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcArticleErrorUseCase
import com.evtara.media.articles.usecase.AcGalleryImageViewData
import com.evtara.media.articles.usecase.AcGalleryViewData
import com.evtara.media.articles.usecase.AcRelatedGalleryViewData
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.evtara.media.utils.formatter.ElapsedTimeFormat
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateFormat
import korlibs.time.DateTimeTz
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.annotation.Named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Koin builds a new instance per request; the coroutine scope comes from the caller, not the
 * graph, normally through parameters() below.
 */
@Factory
@Instrumented
class AcGalleryPageContentFactory(
    private val i18N: I18N,
    private val errorUseCase: AcArticleErrorUseCase,
    @Named("LONG_DATE_FORMAT") private val longDateFormat: String,
    @InjectedParam val coroutineScope: CoroutineScope,
) {
    private val elapsedTimeFormat = ElapsedTimeFormat(i18N)

    /**
     * Converts the instant to Unix milliseconds and then to a korlibs DateTimeTz, then formats it
     * with the injected long-date pattern, which is parsed again on every call.
     */
    private fun formatDisplayDate(displayDate: Instant): String {
        return DateFormat(longDateFormat).format(DateTimeTz.fromUnix(displayDate.toEpochMilliseconds()))
    }

    /**
     * Measured against the system clock at the moment the content is built, so the returned text
     * stays fixed while the page is open.
     */
    private fun elapsedTimeText(displayDate: Instant): String {
        return elapsedTimeFormat.formatElapsedTime(
            date = displayDate,
            now = Clock.System.now(),
        )
    }

    /**
     * Converts the zero-based index to a one-based counter, e.g. index 2 of 5 images gives "3/5".
     */
    private fun pageIndicator(currentPageIndex: Int, totalPages: Int): String {
        return "${currentPageIndex + 1}/$totalPages"
    }

    private fun sectionAndDateText(
        section: String?,
        displayDate: Instant?
    ): String? {
        // A null section yields null even when a date is present; otherwise the section is joined
        // with " | " to a second element that exists only when displayDate is non-null.
        return if (section == null) null else {
            listOfNotNull(
                section,
                displayDate?.let { "" },
            ).joinToString(" | ")
        }
    }

    private fun relatedGalleriesContent(
        relatedGalleries: List<AcRelatedGalleryViewData>,
        onGalleryTapped: (String) -> Unit,
    ): AcRelatedGalleriesContent? {
        // An empty list returns null rather than a section that has only a title.
        if (relatedGalleries.isEmpty()) return null

        // Each card captures its own gallery, so its URL getter and tap action stay bound to that
        // item, while the relative date is computed once here.
        return AcRelatedGalleriesContent(
            title = i18N.get(AcKWordTranslation.AC_MORE_PHOTO_GALLERIES),
            galleries = relatedGalleries.map { gallery ->
                AcRelatedGalleryItemContent(
                    id = gallery.id,
                    accessibility = PilotAccessibilityInfo(label = gallery.title),
                    image = PilotResizableRemoteImage(
                         imageUrlGetter = { width, height ->
                             relatedImageUrl(gallery, width, height)
                         },
                        placeholderImageResource = AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
                        contentDescription = gallery.title,
                    ),
                    title = gallery.title,
                    section = sectionAndDateText(
                        gallery.section,
                        gallery.displayDate
                    ),
                    displayDate = gallery.displayDate?.let { elapsedTimeText(it) },
                    actionBlock = {
                        notifyRelatedGalleryTapped(
                            onGalleryTapped = onGalleryTapped,
                            gallery = gallery
                        )
                    }
                )
            }
        )
    }

    private fun relatedImageUrl(
        gallery: AcRelatedGalleryViewData,
        width: Int?,
        height: Int?
    ): String? {
        // Both requested dimensions are passed through; a gallery without an image yields a null
        // URL.
        return gallery.image?.imageUrl(width,height)
    }

    private fun notifyRelatedGalleryTapped(
        onGalleryTapped: (String) -> Unit,
        gallery: AcRelatedGalleryViewData
    ) {
        // Only the gallery id reaches the caller, which decides what to do with it.
        onGalleryTapped(gallery.id)
    }

    fun toGalleryContent(
        galleryId: String,
        galleryViewData: DataState<AcGalleryViewData, Throwable>,
        selectedImageIndex: StateFlow<Int>,
        onGalleryTapped: (String) -> Unit,
        onImageTapped: (Int) -> Unit,
        onRetryTapped: () -> Unit
    ): AcGalleryPageContent {
        // A non-null value is checked first, so it takes precedence over the error and loading
        // cases below.
        return galleryViewData.value?.let { data ->
            AcGalleryPageContent.Content(
                galleryId = galleryId,
                images = data.images.map { image ->
                    AcGalleryPageContent.Image(
                        id = image.id,
                        image = PilotResizableRemoteImage(
                            imageUrlGetter = { _, maxHeight -> imageUrl(image, maxHeight) },
                            placeholderImageResource = AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
                            contentDescription = image.caption,
                        )
                    )
                },
                currentImageIndex = selectedImageIndex,
                pageNumber = selectedImageIndex.mapToStateFlowLazily(coroutineScope) {
                    // The total is captured from this data snapshot while the index follows the
                    // flow, e.g. selecting index 0 of 12 images shows "1/12".
                    pageIndicator(
                       currentPageIndex = it,
                       totalPages = data.images.size,
                   )
                },
                title = data.title,
                description = data.description,
                publishedDate = data.displayDate?.let {
                    // The formatted long date is substituted as the "time" argument; a missing
                    // display date leaves publishedDate null.
                    i18N.t(
                        AcKWordTranslation.AC_PUBLISHED_AT,
                        "time" to formatDisplayDate(it)
                    ) },
                relatedGalleries = relatedGalleriesContent(data.relatedGalleries, onGalleryTapped),
                imageTapAction = { notifySelectedImage(onImageTapped, selectedImageIndex) }
            )
        } ?: run {
            // Reached only when no value is present: an error state becomes Error and every other
            // state is treated as Loading.
            when {
                galleryViewData.isError() -> {
                    // The non-null assertion relies on isError() implying that an error is stored.
                    val error = galleryViewData.error()!!
                    AcGalleryPageContent.Error(
                        placeholderImage = PilotLocalImageContent(AcImageResource.ARTICLE_IMAGE_PLACEHOLDER),
                        message = errorUseCase.mapToErrorMessage(error),
                        image = PilotLocalImageContent(AcImageResource.ARTICLE_ERROR_ICON),
                        retryButton = PilotButton(
                            content = MutableStateFlow(i18N.get(AcKWordTranslation.AC_RETRY_BUTTON)),
                            action = onRetryTapped,
                        )
                    )
                }

                else -> {
                    AcGalleryPageContent.Loading
                }
            }
        }
    }

    /**
     * The width the view requests is dropped, so gallery images are fetched by height only, with
     * null passed as the width.
     */
    private fun imageUrl(
        image: AcGalleryImageViewData,
        height: Int?
    ): String? {
        return image.image.imageUrl(null, height)
    }

    private fun notifySelectedImage(
        onImageTapped: (Int) -> Unit,
        selectedImageIndex: StateFlow<Int>
    ) {
        // Reads the index when the tap happens, not when the content was built, so the callback
        // gets the image selected at that moment.
        onImageTapped(selectedImageIndex.value)
    }

    @Instrumented
    companion object {
        /**
         * Wraps the view model's scope so Koin can supply it as the injected coroutineScope
         * constructor parameter.
         */
        fun parameters(viewModelScope: CoroutineScope): ParametersHolder = parametersOf(viewModelScope)
    }
}
