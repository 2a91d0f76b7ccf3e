/*
 * Drives the content switcher overlay shown while casting. It feeds a JasperBaseContentSwitcher
 * with streams built from the cast receiver's current item, its playback context and the cast
 * configuration. When an item is selected, the code takes one snapshot of configuration,
 * destination, languages and live state, builds a cast request and sends it to the receiver, then
 * closes. Subscription navigation and closing are passed to navigationDelegate; when it is null,
 * those actions do nothing.
 */
package ca.zenvazo.jasper.viewmodels.cast.impl

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.shouldEnableUpselling
import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.usecase.CastRequestUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.cast.JasperCastContentSwitcherViewModelController
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperBaseContentSwitcher
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class CastContentSwitcherViewModelControllerImpl(
    i18N: I18N,
    private val uiLanguage: Publisher<JasperUILanguage>,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    private val seriesUseCase: SeriesUseCase,
    authenticationUseCase: JasperAuthenticationUseCase,
    private val authTokenHandler: AuthTokenHandler,
    private val castRequestUseCase: CastRequestUseCase,
    private val configurationUseCase: JasperCastConfigurationUseCase,
    brandImageFlowProvider: JasperImageFlowProvider,
    platform: JasperPlatform
) : JasperCastContentSwitcherViewModelController() {

    /**
     * Skips the none placeholder item, so no destination is emitted until the receiver reports
     * real content; a null destination code becomes an empty string.
     */
    private val destinationCode = castRemoteUseCase.castReceiverContentItem
        .filter { it != JasperCastContentItem.none }
        .map { it.destinationCode.orEmpty() }

    /**
     * Emits only when the item is not none and carries a playback language; otherwise the value is
     * dropped instead of emitted as null.
     */
    private val playbackLanguage = castRemoteUseCase.castReceiverContentItem
        .filterNotNull { item -> item.playbackLanguage?.takeIf { item != JasperCastContentItem.none } }

    /**
     * Shared because both mediaId and content are derived from this one stream.
     */
    private val playbackContext = castRemoteUseCase.contentPlaybackContext.shared()
    /**
     * Wraps the media id in JasperOptional, so a context with no media still emits, with an absent
     * id.
     */
    private val mediaId = playbackContext
        .filterValue()
        .map { playbackContext ->
            JasperOptional(playbackContext.media?.id)
        }

    /**
     * A missing player configuration, content switcher or live section reaches
     * shouldEnableUpselling as null, and that extension decides the result for that case.
     */
    private val liveUpsellingEnabled = configurationUseCase.configuration
        .map {
            it.playerConfiguration
                ?.contentSwitcher
                ?.live
                .shouldEnableUpselling
        }
        .shared()
    private val vodUpsellingEnabled = configurationUseCase.configuration
        .map {
            it.playerConfiguration
                ?.contentSwitcher
                ?.vod
                .shouldEnableUpselling
        }
        .shared()
    /**
     * Uses the same null-safe chain as the upselling flags, with isEnabled on the live section
     * deciding whether the switcher appears for live content.
     */
    private val liveEnabled = configurationUseCase.configuration.map {
        it.playerConfiguration
            ?.contentSwitcher
            ?.live.isEnabled()
    }.shared()
    private val vodEnabled = configurationUseCase.configuration.map {
        it.playerConfiguration
            ?.contentSwitcher
            ?.vod.isEnabled()
    }.shared()
    /**
     * True only when displayUnsubscribedContent is explicitly false; a missing section or a null
     * flag compares unequal and gives false. Locked content is therefore filtered only on an
     * explicit opt-out.
     */
    private val liveDisplayUnsubscribedDisabled =
        configurationUseCase.configuration.map {
            it.playerConfiguration
                ?.contentSwitcher
                ?.live
                ?.displayUnsubscribedContent == false
        }
    private val vodDisplayUnsubscribedDisabled =
        configurationUseCase.configuration.map {
            it.playerConfiguration
                ?.contentSwitcher
                ?.vod
                ?.displayUnsubscribedContent == false
        }

    /**
     * Wraps each playback context in JasperContent so the switcher knows what is currently playing
     * on the receiver.
     */
    private val content =
        playbackContext.mapData { JasperContent(it) }.shared()

    /**
     * Anonymous subclass that supplies the cast-specific reactions; there is no live related
     * content source, and the overlay is never floating.
     */
    private val baseContentSwitcher = object : JasperBaseContentSwitcher(
        i18n = i18N,
        upsellingEnabledForLive = liveUpsellingEnabled,
        upsellingEnabledForVod = vodUpsellingEnabled,
        destinationCode = destinationCode,
        seriesUseCase = seriesUseCase,
        liveRelatedContentUseCase = null,
        authenticationUseCase = authenticationUseCase,
        currentlyPlayingContent = content,
        currentContentMediaId = mediaId,
        isFloating = just(false),
        isLive = castRemoteUseCase.isLive,
        playbackLanguage = playbackLanguage,
        brandImageFlowProvider = brandImageFlowProvider,
        platform = platform,
        translationLanguage = uiLanguage,
        isContentSwitcherEnabledForLive = liveEnabled,
        isContentSwitcherEnabledForVod = vodEnabled,
        shouldFilterLockedContentForLive = liveDisplayUnsubscribedDisabled,
        shouldFilterLockedContentForVod = vodDisplayUnsubscribedDisabled
    ) {
        override fun onContentSelection(contentId: String) {
            // Combines the current configuration, destination, UI language, playback language and
            // live flag into one promise tied to the controller's cancellableManager, so the
            // request is built from a single consistent set of values.
            Promise.from(
                configurationUseCase.configuration.safeCombine(destinationCode, uiLanguage, playbackLanguage, castRemoteUseCase.isLive),
                this@CastContentSwitcherViewModelControllerImpl.cancellableManager
            )
                .onSuccess { (configuration, destinationCode, uiLanguage, playbackLanguage, isLive) ->
                    val playbackRequest = JasperPlaybackRequest.Streaming(
                        contentId = contentId,
                        playbackLanguage = playbackLanguage
                    )
                    // If buildCastRequest returns null, nothing is cast and the overlay stays
                    // open.
                    val castRequest =
                        castRequestUseCase.buildCastRequest(
                            playbackRequest = playbackRequest,
                            configuration = configuration,
                            isLive = isLive,
                            destinationCode = destinationCode,
                            uiLanguage = uiLanguage,
                            authToken = authTokenHandler.authTokenDataState.currentValue()
                        ) ?: return@onSuccess
                    // The overlay closes only after the request has been handed to the receiver.
                    castRemoteUseCase.castContent(castRequest)
                    this@CastContentSwitcherViewModelControllerImpl.navigationDelegate?.close()
                }
        }

        // Forwards the content id unchanged so the host can open the subscription flow for that
        // item.
        override fun handleNavigationToSubscription(contentId: String) {
            this@CastContentSwitcherViewModelControllerImpl.navigationDelegate?.handleNavigationToSubscription(
                contentId
            )
        }

        override fun closeOverlayAction() {
            this@CastContentSwitcherViewModelControllerImpl.navigationDelegate?.close()
        }

        // Opening the overlay needs no extra action when casting.
        override fun openOverlayAction() {}
    }

    override val viewModel: JasperContentSwitcherOverlayViewModel = baseContentSwitcher.viewModel

    /**
     * Turning to landscape closes the overlay; portrait leaves it as it is.
     */
    override fun onOrientationChanged(isLandscape: Boolean) {
        if (isLandscape) {
            navigationDelegate?.close()
        }
    }
}
