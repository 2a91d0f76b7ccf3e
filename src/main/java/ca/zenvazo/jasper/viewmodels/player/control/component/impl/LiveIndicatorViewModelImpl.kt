/*
 * Builds the live indicator button from live-state streams. Enabled state and tint follow the
 * live-edge flag, and a tap asks the delegate to resume to live. Hidden follows scrubbing and
 * isLive. The accessibility flag combines shouldBeAccessible, the live-edge flag and hidden, so it
 * changes whenever any of them does.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class LiveIndicatorViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    isLive: Publisher<Boolean>,
    isOnLiveEdge: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {

    /**
     * Uses the reversed live-edge flag, so the resume action is offered only while playback is
     * behind the edge.
     */
    override var enabled: Publisher<Boolean> = isOnLiveEdge.reverse()
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = just(StateSelector(JasperImageResource.LIVE_INDICATOR))
    /**
     * On iOS this publisher never emits, so no alignment value is ever supplied.
     */
    override var imageAlignment: Publisher<Alignment> = if (platform == JasperPlatform.IOS) Publishers.never() else just(Alignment.LEFT)
    /**
     * On the edge the tint is null; behind the edge it is gray.
     */
    override var tintColor: Publisher<StateSelector<Color>> = isOnLiveEdge.map { StateSelector(if (it) null else JasperColors.gray) }
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { actionDelegate.resumeToLive() })
    override var accessibilityLabel: Publisher<String> = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_LIVE_INDICATOR))
    override var text: Publisher<String> = just(i18n.get(JasperKWordTranslation.LIVE_INDICATOR_TITLE))

    /**
     * Scrubbing forces hidden=true and drops the isLive subscription until scrubbing ends.
     * Otherwise the button is hidden when content is not live.
     */
    override var hidden: Publisher<Boolean> = hideControlsWhileScrubbing.switchMap { scrubbing ->
        if (scrubbing) just(true) else isLive.reverse()
    }

    /**
     * Example: accessible=true, onEdge=false, hidden=false gives true. Being on the edge or hidden
     * yields false regardless of shouldBeAccessible.
     */
    override var isAccessibilityElement: Publisher<Boolean> =
        shouldBeAccessible.safeCombine(isOnLiveEdge, hidden)
            .map { (shouldBeAccessible, isOnLiveEdge, isHidden) -> shouldBeAccessible && !isOnLiveEdge && !isHidden }
            .distinctUntilChanged()
}
