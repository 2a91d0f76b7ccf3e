package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class TvGoToLiveButtonViewModelImpl(
    i18n: I18N,
    isLive: Publisher<Boolean>,
    isOnLiveEdge: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) :
    MutableButtonViewModel() {
    override var text: Publisher<String> = just(i18n.get(JasperKWordTranslation.GO_TO_LIVE_TITLE))

    /**
     * Hidden when not live. When live, hidden follows isOnLiveEdge, so the button only shows while
     * live playback is behind the edge.
     */
    override var hidden: Publisher<Boolean> = isLive.switchMap {
        isLive ->
        when (isLive) {
            false -> just(true)
            else -> isOnLiveEdge
        }
    }

    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            run {
                resumeToLiveAction(actionDelegate, it)
            }
        }
    )

    override var accessibilityLabel: Publisher<String> = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_LIVE_INDICATOR))

    /**
     * The pair is (shouldBeAccessible, hidden). The button is an element only when accessibility
     * is requested and it is shown, e.g. (true, false) gives true. distinctUntilChanged stops
     * repeated equal values from reaching the view.
     */
    override var isAccessibilityElement: Publisher<Boolean> = shouldBeAccessible.safeCombine(
        hidden
    ).map(::isLiveNotOnEdge)
        .distinctUntilChanged()

    private fun resumeToLiveAction(delegate: JasperControlActionDelegate, it: Any?) {
        delegate.resumeToLive()
    }

    private fun isLiveNotOnEdge(it: Pair<Boolean, Boolean>): Boolean = it.first && !it.second
}
