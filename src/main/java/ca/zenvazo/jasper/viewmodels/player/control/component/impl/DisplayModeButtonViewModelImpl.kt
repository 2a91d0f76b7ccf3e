package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isZoomEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class DisplayModeButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
    deviceScreenSizeUseCase: DeviceScreenSizeUseCase,
) : MutableButtonViewModel() {
    override var selected: Publisher<Boolean>
    override var hidden: Publisher<Boolean>
    override var imageResource: Publisher<StateSelector<TrikotImageResource>>
    override var action: Publisher<ViewModelAction>
    /**
     * Starts false and changes only through the button action. Leaving fullscreen does not reset
     * it; selected simply requires fullscreen as well.
     */
    private val zoomToggle = Publishers.behaviorSubject(false)
    override var accessibilityLabel: Publisher<String>
    override var isAccessibilityElement: Publisher<Boolean>
    /**
     * Shared so that selected and hidden use one fullscreen subscription.
     */
    private val fullscreen = korePlayerProperties.isFullscreen.shared()
    /**
     * Lazy, so the screen size use case is read only once hidden is built with zoom enabled.
     */
    private val deviceCanZoom by lazy {
        deviceScreenSizeUseCase.deviceScreenCanZoom
    }

    init {
        selected = safeCombine(zoomToggle, fullscreen).map { (zoomToggle, fullscreen) ->
            zoomToggle && fullscreen
        }

        hidden = if (korePlayerProperties.configuration.playerConfiguration.isZoomEnabled) {
            hideControlsWhileScrubbing.switchMap {
                if (it) {
                    true.just()
                } else {
                    // Hidden outside fullscreen, when the screen cannot zoom, or while streaming
                    // over AirPlay. distinctUntilChanged drops repeated values from the three
                    // sources.
                    safeCombine(fullscreen, deviceCanZoom, korePlayerProperties.isAirplayStreaming).map { (fullscreen, deviceCanZoom, isAirplay) ->
                        fullscreen == false || deviceCanZoom == false || isAirplay

                    }.distinctUntilChanged()
                }
            }
        } else {
            true.just()
        }.observeOn(UIThreadDispatchQueue())

        imageResource = selected.map { selected ->
            if (selected) StateSelector<TrikotImageResource>(
                JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE,
                JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE_HIGHLIGHTED,
                JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE,
            )
            else StateSelector<TrikotImageResource>(
                JasperImageResource.DISPLAY_MODE_BUTTON,
                JasperImageResource.DISPLAY_MODE_BUTTON_HIGHLIGHTED,
            )
        }

        action = ViewModelAction {
            // Reads the current toggle value once and then writes its inverse. The player
            // interaction is reported before the toggle changes.
            Promise.from(zoomToggle).onSuccess {
                actionDelegate.onPlayerInteraction()
                zoomToggle.value = !it
            }
        }.just()

        // The label names the next action: "decrease size" while zoomed in fullscreen, "increase
        // size" otherwise.
        accessibilityLabel = selected.map {
            if (it) {
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISPLAY_MODE_DECREASE_SIZE_BUTTON)
            } else {
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISPLAY_MODE_INCREASE_SIZE_BUTTON)
            }
        }

        isAccessibilityElement = isAccessibilityElement(shouldBeAccessible, hidden)
    }
}
