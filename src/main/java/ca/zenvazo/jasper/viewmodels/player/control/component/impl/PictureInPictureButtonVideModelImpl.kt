package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.model.shouldPreventPictureInPicturePlaybackBecauseOfAdRule
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

@Instrumented
class PictureInPictureButtonVideModelImpl(
    i18n: I18N,
    playerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    toastUseCase: ToastUseCase,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {
    private val miniPlayer: Publisher<Boolean> = playerProperties
        .playerViewDisplaySize
        .map { isMiniDisplaySize(it) }

    /**
     * filterValue lets through only emissions that carry content metadata, so the label and image
     * wait for metadata. shared lets the label, the image and the tap handler reuse one upstream
     * subscription.
     */
    private val pipBlocked: Publisher<Boolean> = playerProperties
        .contentMetadata
        .filterValue()
        .map { isAdRuleBlockingPip(playerProperties, it) }
        .shared()

    override var accessibilityLabel: Publisher<String> = pipBlocked.map {
        pipLabel(i18n, isBlocked = it)
    }

    override var action: Publisher<ViewModelAction> =
        just(ViewModelAction { handlePipTap(toastUseCase, i18n, actionDelegate) })

    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = pipBlocked
        .map { pipImageResource(isBlocked = it) }

    /**
     * The picture-in-picture setting is read once, at construction. When it is not enabled, the
     * button is always hidden and nothing else is observed.
     */
    override var hidden: Publisher<Boolean> = if (playerProperties.configuration.playerConfiguration?.pictureInPicture.isEnabled()) {
        // switchMap drops the previous availability subscription each time the scrubbing state
        // changes.
        hideControlsWhileScrubbing.switchMap { pipHidden(playerProperties, hideControlsWhileScrubbing = it) }
    } else {
        just(true)
    }

    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(
        controlsShouldBeAccessible = shouldBeAccessible,
        hidden = hidden
    )

    private fun handlePipTap(
        toastUseCase: ToastUseCase,
        i18n: I18N,
        actionDelegate: JasperControlActionDelegate
    ) {
        // The blocked state is read through a one-shot promise when the tap happens, so the
        // decision uses the latest shared value rather than a cached field.
        Promise.from(pipBlocked).onSuccess { isBlocked ->
            if (isBlocked) {
                // A blocked tap shows a notice that auto-hides after 5 seconds instead of toggling
                // picture-in-picture.
                toastUseCase.displayToast(
                    JasperToast.Value(
                        i18n.get(JasperKWordTranslation.PICTURE_IN_PICTURE_NOT_SUPPORTED),
                        JasperToastAutoHide.Enabled(5.toDuration(DurationUnit.SECONDS), false),
                        JasperToastPosition.TOP,
                        JasperToastTextAlignment.CENTERED,
                        JasperToastBackground.SEMI_TRANSPARENT
                    )
                )
                // A blocked tap still reports a player interaction to the delegate.
                actionDelegate.onPlayerInteraction()
            } else {
                actionDelegate.onTogglePictureInPicture()
            }
        }
    }

    // Hidden while scrubbing, when picture-in-picture is unavailable, or (off web) while mini or AirPlay streaming
    private fun pipHidden(
        playerProperties: KorePlayerProperties,
        hideControlsWhileScrubbing: Boolean
    ): Publisher<Boolean> {
        return if (hideControlsWhileScrubbing) {
            just(true)
        } else {
            // Inside this lambda, "it" is picture-in-picture availability. When it is unavailable,
            // the button is hidden on every platform.
            playerProperties.isPictureInPictureAvailable.switchMap {
                if (playerProperties.platformInformation.platform.isWeb(false)) {
                    // On web, the button is also hidden while the player is floating.
                    playerProperties.isFloating.map { isFloating -> !it || isFloating }
                } else {
                    // Off web, the button is also hidden while AirPlay streaming or while the view
                    // is mini-sized.
                    miniPlayer.safeCombine(playerProperties.isAirplayStreaming).map { (isMiniPlayer, isAirplayStreaming) ->
                        !it || isAirplayStreaming || isMiniPlayer
                    }
                }
            }
        }
    }

    /**
     * The blocked state uses a single disabled image with no highlighted variant.
     */
    private fun pipImageResource(isBlocked: Boolean): StateSelector<TrikotImageResource> =
        if (isBlocked) {
            StateSelector(JasperImageResource.PICTURE_IN_PICTURE_BUTTON_DISABLED)
        } else {
            StateSelector(
                JasperImageResource.PICTURE_IN_PICTURE_BUTTON,
                JasperImageResource.PICTURE_IN_PICTURE_BUTTON_HIGHLIGHTED
            )
        }

    private fun isMiniDisplaySize(playerViewDisplaySize: JasperPlayerViewDisplaySize): Boolean =
        playerViewDisplaySize == JasperPlayerViewDisplaySize.MINI

    private fun isAdRuleBlockingPip(
        playerProperties: KorePlayerProperties,
        currentContentMetadata: JasperContentMetadata
    ): Boolean = shouldPreventPictureInPicturePlaybackBecauseOfAdRule(
        content = currentContentMetadata,
        configuration = playerProperties.configuration
    )

    /**
     * When blocked, assistive technologies announce the not-supported message instead of the
     * button name.
     */
    private fun pipLabel(i18n: I18N, isBlocked: Boolean): String = if (isBlocked) {
        i18n.get(JasperKWordTranslation.PICTURE_IN_PICTURE_NOT_SUPPORTED)
    } else {
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_PICTURE_IN_PICTURE_BUTTON)
    }
}
