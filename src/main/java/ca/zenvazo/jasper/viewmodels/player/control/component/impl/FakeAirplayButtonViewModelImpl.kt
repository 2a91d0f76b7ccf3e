/*
 * Builds a player-control button that never starts casting. Its image is fixed to the temporarily
 * disabled resource, and each tap shows a not-supported toast and then reports the tap to the
 * action delegate. Visibility comes from shouldHideAirplayButton, which is fed the live flag
 * derived from the player's content metadata together with the scrubbing flag. The accessibility
 * flag is built from that same hidden stream.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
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
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class FakeAirplayButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    toastUseCase: ToastUseCase,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {
    /**
     * Content metadata stream passed through filterValue; only what it lets through reaches the
     * isLive mapping below and, from there, the hidden calculation.
     */
    private val metadataPublisher = korePlayerProperties.contentMetadata.filterValue()
    private val isLivePublisher = metadataPublisher.map { it.isLive }

    /**
     * Single-emission stream, so the image never changes during the life of this view model and
     * there is no enabled state to switch to.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        StateSelector<TrikotImageResource>(JasperImageResource.AIRPLAY_BUTTON_TEMPORARILY_DISABLED)
            .just()
    override var action: Publisher<ViewModelAction> =
        ViewModelAction { showNotSupportedToast(toastUseCase, i18n, actionDelegate, it) }.just()
    /**
     * Declared before isAccessibilityElement because that property reads hidden during
     * construction; Kotlin initializes properties top to bottom, so moving this below would hand
     * it an uninitialized value.
     */
    override var hidden: Publisher<Boolean> = shouldHideAirplayButton(
        isLivePublisher,
        hideControlsWhileScrubbing,
        korePlayerProperties,
        true
    )
    override var accessibilityLabel: Publisher<String> =
        i18n.get(JasperKWordTranslation.AIRPLAY_NOT_SUPPORTED_ACCESSIBILITY)
            .just()

    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)

    /**
     * The toast is shown first and onPlayerInteraction is called afterwards, so the delegate
     * learns of the tap even though nothing is cast.
     */
    private fun showNotSupportedToast(
        toastUseCase: ToastUseCase,
        i18n: I18N,
        delegate: JasperControlActionDelegate,
        o: Any?
    ) {
        // The message is looked up through i18n on every tap rather than once, and the toast hides
        // itself, sits at the top, is centered and has a semi-transparent background.
        toastUseCase.displayToast(
            toast = JasperToast.Value(
                message = i18n.get(JasperKWordTranslation.AIRPLAY_NOT_SUPPORTED_TOAST),
                autoHide = JasperToastAutoHide.Enabled(),
                position = JasperToastPosition.TOP,
                textAlignment = JasperToastTextAlignment.CENTERED,
                backgroundOpacity = JasperToastBackground.SEMI_TRANSPARENT
            )
        )
        delegate.onPlayerInteraction()
    }
}
