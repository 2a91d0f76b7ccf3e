/*
 * Builds the AirPlay control button's view model as publishers the player view binds to.
 * Visibility comes from shouldHideAirplayButton, fed with live status taken from content metadata.
 * The image switches to its active variant through selected while AirPlay streams, and a tap
 * forwards to the action delegate. Accessibility follows both the outside flag and visibility.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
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
class AirplayButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {
    private val contentMetadata = korePlayerProperties.contentMetadata.filterValue()
    private val isLive = contentMetadata.map { it.isLive }
    /**
     * Passing false selects the real-button branch of the ad rule.
     */
    override var hidden: Publisher<Boolean> =
        shouldHideAirplayButton(
            isLive,
            hideControlsWhileScrubbing,
            korePlayerProperties,
            isFakeButton = false
        )
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        just(
            StateSelector(
                default = JasperImageResource.AIRPLAY_BUTTON,
                selected = JasperImageResource.AIRPLAY_BUTTON_ACTIVE
            )
        )
    /**
     * Drives the StateSelector, so true shows AIRPLAY_BUTTON_ACTIVE.
     */
    override var selected: Publisher<Boolean> = korePlayerProperties.isAirplayStreaming
    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            actionDelegate.onTapAirplayButton()
        }
    )
    override var accessibilityLabel: Publisher<String> = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_AIRPLAY_BUTTON))
    /**
     * Must stay below hidden, because Kotlin initialises properties in declaration order and
     * moving this line up would pass hidden before it is assigned.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)
}
