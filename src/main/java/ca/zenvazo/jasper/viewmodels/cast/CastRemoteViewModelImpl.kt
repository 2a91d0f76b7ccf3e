/*
 * Builds the remote-control screen state for a cast session by extending the base cast view model
 * and reusing a CastSharedViewModel for title, subtitle and artwork. It then adds visibility
 * rules, mute and close buttons, and a banner container. Shimmer hides the text labels, landscape
 * hides the main image, and the no-content item hides the background image. The mute button's
 * image, label and enabled state follow the use case's mute stream and the inherited
 * session-loading stream, and a tap calls toggleMute. Closing is passed to the inherited delegate.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.get
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
public class CastRemoteViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    isLandscape: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    platformInformation: JasperPlatformInformation
) : BaseCastViewModelImpl(
    dynamicI18N = dynamicI18N,
    castRemoteUseCase = castRemoteUseCase,
    configurationUseCase = configurationUseCase,
    platformInformation = platformInformation
), JasperCastRemoteViewModel {
    /**
     * Kept as a field because constructor parameters can be read in initializers but not inside
     * member functions such as configureMuteButton and toggleMuteAction.
     */
    private val remoteUseCase = castRemoteUseCase
    /**
     * contentMetadata, configuration and castContentItem are inherited from the base class, which
     * is initialized before this class's properties, so they are ready when this runs.
     */
    private val sharedViewModel = CastSharedViewModel(
        dynamicI18N = dynamicI18N,
        contentMetadata = contentMetadata,
        configuration = configuration,
        castReceiverContentItem = castContentItem,
        brandImageFlowProvider = brandImageFlowProvider
    )
    /**
     * Must stay declared above the labels that read it: property initializers run in source order,
     * and a label placed earlier would read this before it is set.
     */
    override val shouldShowShimmer: Publisher<Boolean> = castRemoteUseCase.shouldShowShimmer

    override val contentTitleLabel = sharedViewModel.contentTitleLabel.apply {
        hidden = shouldShowShimmer
    }

    override val contentSubtitleLabel = sharedViewModel.contentSubtitleLabel.apply {
        // switchMap replaces the inner stream on each shimmer change, so text blankness is only
        // watched while not shimmering.
        hidden = shouldShowShimmer.switchMap { isShimmering ->
            subtitleHiddenPublisher(this, isShimmering)
        }
    }

    private fun subtitleHiddenPublisher(
        model: MutableLabelViewModel,
        isShimmering: Boolean
    ) = if (isShimmering) {
        just(true)
    } else {
        // Example: not shimmering with text "  " gives hidden true, while text "Season 2" gives
        // false.
        model.text.map {
            isBlankText(it)
        }
    }

    override val contentImage = sharedViewModel.contentImage.apply {
        hidden = isLandscape
    }

    override val contentImageBackground = sharedViewModel.contentBackgroundImage.apply {
        // Compared by id, so any item carrying the none item's id counts as no content and hides
        // the background.
        hidden = castContentItem.map {
            isContentNone(it)
        }
    }

    override val muteButton = button {
        configureMuteButton(dynamicI18N, this)
    }

    override val closeButton = button {
        configureCloseButton(dynamicI18N, this)
    }

    override val bannerContainer = CastBannerContainerImpl(dynamicI18N, castRemoteUseCase)

    private fun configureCloseButton(
        n: JasperDynamicI18N,
        impl: MutableButtonViewModel
    ) {
        impl.apply {
            accessibilityLabel = n.i18N.get(JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_REMOTE_CLOSE)
            // Never emits, so this model provides no image for the close button.
            imageResource = Publishers.never()
            action = just(ViewModelAction { onCloseAction(it) })
        }
    }

    private fun onCloseAction(it: Any?) {
        // Does nothing when no delegate is attached.
        delegate?.close()
    }

    private fun isContentNone(item: JasperCastContentItem) = item.id == JasperCastContentItem.none.id

    private fun isBlankText(it: String) = it.isBlank()

    private fun configureMuteButton(
        n: JasperDynamicI18N,
        impl: MutableButtonViewModel
    ) {
        impl.apply {
            // Re-maps on every mute change, so the image set always matches the current state.
            imageResource = remoteUseCase.isMuted.map { isMuted ->
                muteButtonImage(isMuted)
            }

            // The label names what a tap will do: muted gives the unmute text and unmuted gives
            // the mute text.
            accessibilityLabel = remoteUseCase.isMuted.switchMap { isMuted ->
                muteAccessibilityLabel(n, isMuted)
            }

            // Negated, so the button is disabled while the cast session is loading.
            enabled = isCastSessionLoading.reverse()
            action = just(ViewModelAction { toggleMuteAction(it) })
        }
    }

    /**
     * Returns default, highlighted and disabled images as one set, so all three button states
     * switch together when the mute state flips.
     */
    private fun muteButtonImage(isMuted: Boolean): StateSelector<JasperImageResource> {
        return if (isMuted) {
            StateSelector(
                default = JasperImageResource.CAST_MUTED_BUTTON,
                highlighted = JasperImageResource.CAST_MUTED_BUTTON_HIGHLIGHTED,
                disabled = JasperImageResource.CAST_MUTED_BUTTON_DISABLED
            )
        } else {
            StateSelector(
                default = JasperImageResource.CAST_VOLUME_BUTTON,
                highlighted = JasperImageResource.CAST_VOLUME_BUTTON_HIGHLIGHTED,
                disabled = JasperImageResource.CAST_VOLUME_BUTTON_DISABLED
            )
        }
    }

    private fun muteAccessibilityLabel(
        n: JasperDynamicI18N,
        isMuted: Boolean
    ) = if (isMuted) {
        n.i18N.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_UNMUTE_BUTTON)
    } else {
        n.i18N.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_MUTE_BUTTON)
    }

    private fun toggleMuteAction(it: Any?) {
        remoteUseCase.toggleMute()
    }
}
