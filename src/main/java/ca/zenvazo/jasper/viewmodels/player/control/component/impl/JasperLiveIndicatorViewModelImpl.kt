/*
 * Builds the player's "live" control button as a set of reactive publishers, derived from streams
 * that report whether playback is live, on the live edge, accessible, or in a scrubbing state that
 * hides controls. Tapping the button emits an action that calls resumeToLive on the delegate.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperLiveIndicatorViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class JasperLiveIndicatorViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    isLive: Publisher<Boolean>,
    isOnLiveEdge: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : JasperLiveIndicatorViewModel,
    MutableButtonViewModel() {

    override var action: Publisher<ViewModelAction> = just(ViewModelAction {
        actionDelegate.resumeToLive()
    })
    override var text: Publisher<String> = just(i18n.get(JasperKWordTranslation.LIVE_INDICATOR_TITLE))
    /**
     * On iOS this publisher never emits, so no alignment value is pushed; every other platform
     * places the image to the left.
     */
    override var imageAlignment: Publisher<Alignment> = when (platform) {
        JasperPlatform.IOS -> Publishers.never()
        else -> just(Alignment.LEFT)
    }
    /**
     * While scrubbing hides controls, the button stays hidden whatever the live state; otherwise
     * it is hidden exactly when playback is not live. switchMap drops the previous inner stream
     * each time the scrubbing flag changes.
     */
    override var hidden: Publisher<Boolean> = hideControlsWhileScrubbing.switchMap {
        when (it) {
            true -> just(true)
            false -> isLive.reverse()
        }
    }
    /**
     * Enabled only while playback is behind the live edge.
     */
    override var enabled: Publisher<Boolean> = isOnLiveEdge.reverse()

    /**
     * Gives a null tint on the live edge and gray when behind it.
     */
    override var tintColor: Publisher<StateSelector<Color>> = isOnLiveEdge.map { isOnLiveEdge: Boolean ->
        StateSelector<Color>(if (isOnLiveEdge) null else JasperColors.gray)
    }

    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = just(
        StateSelector(JasperImageResource.LIVE_INDICATOR)
    )

    override var accessibilityLabel: Publisher<String> = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_LIVE_INDICATOR))

    /**
     * Reads the hidden property, so it must stay declared after hidden or it would see an
     * uninitialized value. For example, (true, false, false) yields true, and repeated equal
     * results are suppressed.
     */
    override var isAccessibilityElement: Publisher<Boolean> = shouldBeAccessible.safeCombine(isOnLiveEdge, hidden)
        .map { (isAccessible, onLiveEdge, hidden) ->
            isAccessible && !onLiveEdge && !hidden
        }.distinctUntilChanged()
}
