/*
 * Declares the watch-next minimized player overlay view model. It extends the minimized overlay
 * view model with a previous and a next recommendation button, each with a tool tip label and a
 * stream of Android TV accessibility hints.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperWatchNextMinimizedPlayerOverlayViewModel : JasperMinimizedPlayerOverlayViewModel {
    val previousRecommendationButton: ButtonViewModel
    val previousRecommendationButtonToolTip: LabelViewModel
    /**
     * A publisher rather than a fixed value, so views must subscribe to follow hint changes.
     */
    val previousRecommendationButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>

    val nextRecommendationButton: ButtonViewModel
    val nextRecommendationButtonToolTip: LabelViewModel
    val nextRecommendationButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
}
