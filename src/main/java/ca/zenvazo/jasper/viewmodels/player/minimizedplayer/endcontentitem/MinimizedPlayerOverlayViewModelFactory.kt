/*
 * Declares the factory the minimized-player overlay uses to create its controls. These are the
 * fullscreen, back, play and upsell buttons, tooltip labels for fullscreen and back, and Android
 * TV accessibility hints for back, play and upsell.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint

import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface MinimizedPlayerOverlayViewModelFactory {
    fun createFullscreenButton(): MutableButtonViewModel
    fun createFullscreenButtonTooltip(): MutableLabelViewModel
    fun createBackButton(): MutableButtonViewModel
    /**
     * The accessibility hints are returned as Publishers rather than fixed values, so callers
     * subscribe to receive them.
     */
    fun createBackButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint>
    fun createPlayButton(): MutableButtonViewModel
    fun createPlayButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint>
    fun createUpsellButton(): MutableButtonViewModel
    fun createUpsellButtonAndroidTvAccessibilityHint(): Publisher<JasperAndroidTvViewModelAccessibilityHint>
    fun createBackButtonTooltip(): MutableLabelViewModel
}
