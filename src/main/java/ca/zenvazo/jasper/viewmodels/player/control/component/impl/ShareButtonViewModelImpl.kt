package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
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
class ShareButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    shouldHideAtEnd: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {
    /**
     * Hidden when shouldHideAtEnd is true or sharing is disabled. isShareEnabled is read on each
     * emission rather than observed, so a change to it only shows on the next shouldHideAtEnd
     * value.
     */
    override var hidden: Publisher<Boolean> = shouldHideAtEnd.map { it.isShareHidden(korePlayerProperties) }
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = StateSelector(JasperImageResource.SHARE_BUTTON).just()
    override var action: Publisher<ViewModelAction> = ViewModelAction { tapShare(actionDelegate, it) }.just()
    override var accessibilityLabel: Publisher<String> = i18n[JasperKWordTranslation.ACCESSIBILITY_SHARE_BUTTON].just()
    /**
     * This reads `hidden`, so it must stay below the `hidden` initializer.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)

    /**
     * The action parameter is ignored.
     */
    private fun tapShare(actionDelegate: JasperControlActionDelegate, parameter: Any?) {
        actionDelegate.onTapShareButton()
    }

    private fun Boolean.isShareHidden(korePlayerProperties: KorePlayerProperties) : Boolean {
        return (this || !korePlayerProperties.isShareEnabled)
    }
}
