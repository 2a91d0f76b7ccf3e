/*
 * Backs a live indicator button that is shown only while the isLive stream reports true; tapping
 * it asks the action delegate to resume playback at the live position. Most properties are fixed
 * single-value streams set at construction. Only hidden and isAccessibilityElement follow isLive,
 * and imageAlignment depends on the platform.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class CastLiveIndicatorViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    isLive: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
) : MutableButtonViewModel() {
    companion object {
        /**
         * Kept in the companion and given the delegate explicitly; the tap argument p is ignored.
         */
        private fun resumeLiveAction(actionDelegate: JasperControlActionDelegate, @Suppress("UNUSED_PARAMETER") p: Any?) {
            actionDelegate.resumeToLive()
        }
    }

    /**
     * Stays false for the whole life of this view model; nothing here updates it.
     */
    override var enabled: Publisher<Boolean> = false.just()
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        StateSelector<TrikotImageResource>(JasperImageResource.LIVE_INDICATOR).just()
    /**
     * iOS receives Publishers.never() instead of a fixed alignment, while every other platform
     * gets LEFT.
     */
    override var imageAlignment: Publisher<Alignment> =
        if (platform == JasperPlatform.IOS) {
            Publishers.never()
        } else {
            Alignment.LEFT.just()
        }
    override var action: Publisher<ViewModelAction> = ViewModelAction { p -> resumeLiveAction(actionDelegate, p) }.just()
    override var accessibilityLabel: Publisher<String> = i18n[JasperKWordTranslation.ACCESSIBILITY_LIVE_INDICATOR].just()
    override var text: Publisher<String> = i18n[JasperKWordTranslation.LIVE_INDICATOR_TITLE].just()
    override var hidden: Publisher<Boolean> = isLive.reverse()
    /**
     * Reversing hidden undoes the reverse above, so this ends up tracking isLive: true while live,
     * false otherwise.
     */
    override var isAccessibilityElement: Publisher<Boolean> = hidden.reverse()
}
