package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isSeekBackwardEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.Pair
import org.reactivestreams.Publisher

@Instrumented
class SkipBackwardButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    isSmallPlayerDisplayModeOnWeb: Publisher<Boolean>,
    areSkipButtonsHidden: Publisher<Boolean>,
    shouldHideAtEnd: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {
    /**
     * The platform is checked once, at construction. On web the image follows small-player mode;
     * elsewhere it is always the regular pair, and isSmallPlayerDisplayModeOnWeb is not used.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = when {
        korePlayerProperties.platformInformation.platform.isWeb(false) -> isSmallPlayerDisplayModeOnWeb.map { skipBackwardImage(it) }
        else -> StateSelector<TrikotImageResource>(JasperImageResource.SKIP_BACKWARD_BUTTON, JasperImageResource.SKIP_BACKWARD_BUTTON_HIGHLIGHTED).just()
    }
    override var action: Publisher<ViewModelAction> = ViewModelAction { tapSkipBackward(actionDelegate, it) }.just()
    /**
     * The seek-backward setting is read once, at construction. When it is disabled, the button is
     * hidden for good and both streams are ignored. Otherwise it hides if either the skip buttons
     * are hidden or it is hiding at the end.
     */
    override var hidden: Publisher<Boolean> = when {
        korePlayerProperties.configuration.playerConfiguration.isSeekBackwardEnabled() -> areSkipButtonsHidden.safeCombine(shouldHideAtEnd).map { it.anyTrue() }
        else -> true.just()
    }
    override var accessibilityLabel: Publisher<String> = i18n[JasperKWordTranslation.ACCESSIBILITY_SKIP_BACKWARD_BUTTON].just()
    /**
     * This reads `hidden`, so it must stay below the `hidden` initializer, because property
     * initializers run top to bottom.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)

    /**
     * The action parameter is ignored; every tap goes to onTapSkipBackwardButton.
     */
    private fun tapSkipBackward(actionDelegate: JasperControlActionDelegate, parameter: Any?) {
        actionDelegate.onTapSkipBackwardButton()
    }

    private fun Pair<Boolean, Boolean>.anyTrue(): Boolean {
        return (this.component1() || this.component2())
    }

    /**
     * When small-player mode is true, the LARGE images are chosen; otherwise the regular pair is
     * used.
     */
    private fun skipBackwardImage(isSmallPlayerDisplayMode: Boolean): StateSelector<TrikotImageResource> = when {
        isSmallPlayerDisplayMode -> StateSelector(
            JasperImageResource.SKIP_BACKWARD_LARGE_BUTTON,
            JasperImageResource.SKIP_BACKWARD_LARGE_BUTTON_HIGHLIGHTED
        )
        else -> StateSelector(
            JasperImageResource.SKIP_BACKWARD_BUTTON,
            JasperImageResource.SKIP_BACKWARD_BUTTON_HIGHLIGHTED
        )
    }
}
