package ca.zenvazo.jasper.viewmodels.player.preview.impl

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.loadingIndicatorDisplayDelayInMillisecondsOrDefault
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.PreviewContentMetadata
import ca.zenvazo.jasper.player.provider.PreviewPlayerDependencyProvider
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.styledButton
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperStyledButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.factory.impl.OverlayTitleViewModelFactoryImpl
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayState
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Default implementation of [JasperPreviewOverlayViewModel] contract.
 *
 * @param playerConfiguration Brand player configuration for other non-generic configurations
 * @param i18n I18n interface to fetch the translation
 * @param brandImageFlowProvider Provider to load brand images
 * @param playButtonAction Action called when the play button is clicked
 * @param isFullscreen Flag telling that the current state is fullscreen mode
 * @param availablePreviewContentMetadata Preview content metadata that is already available,
 * used when no metadata has been loaded through the dependency provider
 * @param dependencyProvider Dependency provider for fetching preview content metadata
 * @param controlsShouldBeAccessible If accessibility is enabled
 * @param timerFactory Optional timer factory for overriding loading delay behavior
 */
@OptIn(ExperimentalTime::class)
internal class PreviewOverlayViewModelImpl(
    playerConfiguration: JasperBrandPlayerConfiguration? = null,
    i18n: I18N,
    brandImageFlowProvider: JasperImageFlowProvider,
    playButtonAction: () -> Unit,
    availablePreviewContentMetadata: Publisher<PreviewContentMetadata>? = null,
    dependencyProvider: PreviewPlayerDependencyProvider? = null,
    isFullscreen: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : MutableViewModel(),
    JasperPreviewOverlayViewModel {

    private val playerDependencyProvider = dependencyProvider

    // Store the current playback request to enable retry functionality
    private var currentPlaybackRequest: JasperPlaybackRequest? = null

    // Incremented on each load so that results from earlier loads are ignored
    private var loadGeneration = 0

    // Internal subject to manage async metadata loading
    private val contentMetadataSubject = Publishers.behaviorSubject<JasperOptional<PreviewContentMetadata>>(JasperOptional(null))

    /**
     * Content metadata flow that combines the available metadata
     * with async-loaded metadata if applicable (when [availablePreviewContentMetadata] is not null).
     */
    private val contentMetadata = if (availablePreviewContentMetadata != null) {
        // When we have available metadata, combine it with the async-loaded data
        availablePreviewContentMetadata.safeCombine(
            contentMetadataSubject
        ).map { (available, async) ->
            // Async-loaded metadata takes precedence over available metadata
            async.value ?: available
        }
    } else {
        // When no available metadata, rely solely on the async-loaded data
        contentMetadataSubject.filterNotNull { it.value }
    }

    /**
     * Content metadata as a simple flow for overlay title factory.
     */
    private val contentMetadataFlow: Publisher<JasperContentMetadata> =
        contentMetadata.map { previewContentMetadata -> previewContentMetadata.contentMetadata }

    /**
     * Thumbnail URL publisher for the background image.
     * Priority order:
     * 1. Thumbnail of the content metadata, when not blank
     * 2. Thumbnail of the preview content metadata
     */
    private val thumbnailUrl: Publisher<JasperOptional<String>> = contentMetadata
        .map { metadata ->
            JasperOptional(
                metadata.contentMetadata.thumbnailUrl?.takeIf { it.isNotBlank() }
                    ?: metadata.thumbnailUrl
            )
        }
        .onErrorReturn { JasperOptional(null) }

    /**
     * The default image to use if none are available for the content.
     */
    override val backgroundImage = BrandDefaultImageViewModel(thumbnailUrl, brandImageFlowProvider).apply {
        // Starts hidden so nothing is drawn before the first image state arrives. After that it is
        // hidden only on ERROR, and repeated identical states are ignored.
        hidden = imageState
            .distinctUntilChanged()
            .map { state -> state == ImageState.ERROR }
            .startWith(true)
    }

    /**
     * All three title view models share the same fullscreen and accessibility flows through this
     * single factory.
     */
    private val overlayTitleFactory = OverlayTitleViewModelFactoryImpl(
        i18n,
        isFullscreen,
        playerConfiguration,
        controlsShouldBeAccessible,
    )

    /** Loading indicator delay duration in milliseconds. **/
    private val loadingDelayMillis: Int =
        playerConfiguration?.loadingIndicatorDisplayDelayInMillisecondsOrDefault ?: 0

    /** Whether a loading delay is configured. */
    private val hasLoadingDelay: Boolean = loadingDelayMillis > 0

    /**
     * The initial state must match whether a fetch is expected. Otherwise the play button would
     * show before any metadata exists, or the overlay would never leave LOADING.
     */
    override val previewOverlayState = Publishers.behaviorSubject(
        // If no dependencyProvider is available, we have nothing to wait for, so we are ready to play.
        // If dependencyProvider is available, the metadata has to be fetched,
        // so we start in LOADING state since initially there is no data at all.
        if (dependencyProvider == null) {
            JasperPreviewOverlayState.READY
        } else {
            JasperPreviewOverlayState.LOADING
        }
    )

    // Shared play button view model
    override val playButton: MutableButtonViewModel = button {
        accessibilityElement = true.just()
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON).just()
        imageResource =
            StateSelector(JasperImageResource.PLAY_BUTTON).just()

        // The play button is shown only in READY, so it cannot be pressed while loading or after
        // an error.
        hidden = previewOverlayState.map { state ->
            state != JasperPreviewOverlayState.READY
        }

        // Action that calls the provided play button action
        action = ViewModelAction { playButtonAction() }.just()
    }

    override val playButtonTooltip: LabelViewModel = label {
        text = i18n.get(JasperKWordTranslation.TOOLTIP_PLAY).just()
    }

    override val loadingIndicator: MutableViewModel = MutableViewModel().apply {
        hidden =
            if (hasLoadingDelay) {
                // Each state change cancels the previous inner stream, so a timer started for
                // LOADING is dropped as soon as the state moves on. A load that finishes before
                // the delay elapses never shows the indicator.
                previewOverlayState.switchMap { currentState ->
                    when (currentState) {
                        JasperPreviewOverlayState.LOADING -> {
                            // For example, a configured 500 becomes a 500 ms duration. Only values
                            // above zero reach this branch.
                            val delay = loadingDelayMillis.toDuration(DurationUnit.MILLISECONDS)
                            val timer = SingleTimerPublisher(delay, timerFactory)
                            // The indicator's hidden value is the inverted timer output, so it
                            // stays hidden while waiting and becomes visible only once the delay
                            // has elapsed during the same LOADING phase.
                            timer.reverse()
                        }

                        else -> {
                            // In READY or ERROR the indicator is always hidden, whatever the
                            // delay.
                            true.just()
                        }
                    }
                }
            } else {
                // With no delay configured, the indicator is visible exactly while the state is
                // LOADING.
                previewOverlayState.map { state ->
                    state != JasperPreviewOverlayState.LOADING
                }
            }
    }

    // Content title
    override val contentTitle = overlayTitleFactory.createContentTitle(contentMetadataFlow)

    // Content main title for overlay display
    override val contentMainTitle = overlayTitleFactory.createContentMainTitle(contentMetadataFlow)

    // Content series subtitle for overlay display
    override val contentSeriesSubtitle = overlayTitleFactory.createContentSeriesSubtitle(contentMetadataFlow)

    // Error state component view models
    override val errorTitle: MutableLabelViewModel = label {
        text = i18n.get(JasperKWordTranslation.ERROR_OVERLAY_TITLE).just()
        // The error title is shown only in fullscreen. The message, icon and retry button have no
        // visibility rule of their own.
        hidden = isFullscreen.map { !it }
    }

    /**
     * The error message is always the preview-specific text, not the general overlay message.
     */
    override val errorMessage: MutableLabelViewModel = label {
        text = i18n.get(JasperKWordTranslation.PREVIEW_ERROR_MESSAGE).just()
    }

    override val errorIcon: MutableImageViewModel = image(JasperImageResource.OVERLAY_ERROR)

    override val retryButton: JasperStyledButtonViewModel = styledButton(JasperButtonStyles.LIGHT) {
        text = i18n.get(JasperKWordTranslation.ERROR_OVERLAY_RETRY_BUTTON).just()
        // Retry replays the last request through the full LOADING flow. It does nothing if no
        // request has been set yet.
        action = ViewModelAction {
            // Retry by reloading the current content
            currentPlaybackRequest?.let { setPlaybackRequest(it) }
        }.just()
    }

    /**
     * Fetches content metadata via the dependency provider.
     */
    private fun fetchContentMetadata(playbackRequest: JasperPlaybackRequest): Publisher<PreviewContentMetadata> {
        // Throws IllegalArgumentException when there is no provider. setPlaybackRequest only
        // reaches this path when the provider is non-null.
        require(playerDependencyProvider != null) {
            "fetchContentMetadata should not be called when dependencyProvider is null"
        }

        // The require above smart-casts the provider to non-null here.
        return playerDependencyProvider.previewPlayerUseCase.fetchPreviewContentMetadata(playbackRequest)
    }

    /**
     * Fetches and loads preview content metadata.
     * On success, the metadata is stored in contentMetadataSubject, which triggers
     * the contentMetadata flow to emit the new value.
     * On error, shows the ERROR state.
     */
    private fun loadMetadata(playbackRequest: JasperPlaybackRequest) {
        val generation = ++loadGeneration
        Promise.from(fetchContentMetadata(playbackRequest))
            .onSuccess { metadata ->
                if (generation != loadGeneration) return@onSuccess
                // Store the loaded metadata - this will trigger the contentMetadata flow
                contentMetadataSubject.value = JasperOptional(metadata)
                // The metadata is stored before switching to READY, so the titles and background
                // already hold the new content when the play button appears.
                showReady()
            }
            .onError {
                if (generation != loadGeneration) return@onError
                // The subject is not cleared here, so any metadata from an earlier successful load
                // stays in place while the error is shown.
                showError()
            }
    }

    /**
     * Shows the error state for the overlay.
     */
    private fun showError() {
        previewOverlayState.value = JasperPreviewOverlayState.ERROR
    }

    /**
     * Shows the loading state for the overlay.
     */
    private fun showLoading() {
        previewOverlayState.value = JasperPreviewOverlayState.LOADING
    }

    /**
     * Shows the ready state for the overlay.
     */
    private fun showReady() {
        previewOverlayState.value = JasperPreviewOverlayState.READY
    }

    /**
     * Sets the current playback request for the preview overlay.
     * If a dependency provider is available, loads the metadata through it;
     * otherwise, transitions directly to READY state.
     * @param playbackRequest The playback request to set
     */
    override fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest) {
        // The request is stored before loading starts, so retry always targets the latest request,
        // even when this load fails.
        currentPlaybackRequest = playbackRequest

        // Show LOADING state immediately
        showLoading()

        // Without a provider, no fetch happens and the overlay shows only what
        // availablePreviewContentMetadata emits. It passes through LOADING straight to READY.
        if (playerDependencyProvider != null) {
            // Need to load metadata through the dependency provider
            loadMetadata(playbackRequest)
        } else {
            // No dependency provider - use available metadata, go to READY immediately
            showReady()
        }
    }
}
