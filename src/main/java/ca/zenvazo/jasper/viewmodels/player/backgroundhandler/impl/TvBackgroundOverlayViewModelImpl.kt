/*
 * Works out the TV player's background overlay style from seven player-UI streams. The streams are
 * combined into one tuple, mapped through a fixed priority of rules, and repeated results are
 * dropped. Ad playback is checked first, then scrubbing with image thumbnails or the info panel,
 * then hidden controls. Any other case falls back to a gradient.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundhandler.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.JasperTvBackgroundOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.TvBackgroundOverlayState
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvAdOverlayState
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipType
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class TvBackgroundOverlayViewModelImpl(
    isTvControlsOverlayHidden: Publisher<Boolean>,
    isPlayingAd: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    isUserScrubbing: Publisher<Boolean>,
    isTrickPlayHidden: Publisher<Boolean>,
    tooltipType: Publisher<JasperSeekBarTooltipType>,
    adOverlayState: Publisher<JasperTvAdOverlayState>
) : MutableViewModel(), JasperTvBackgroundOverlayViewModel {
    /**
     * The order of arguments here sets the tuple slots t1 to t7 used below. It differs from the
     * constructor order, because adOverlayState comes third here. Reordering this list without
     * updating the slot reads would silently swap values.
     */
    override val backgroundState = safeCombine(
        isTvControlsOverlayHidden,
        isPlayingAd,
        adOverlayState,
        currentlyOpenedPanel,
        isUserScrubbing,
        isTrickPlayHidden,
        tooltipType
    )
        .map {
            // Each slot is copied into a named local so the rules below read by meaning rather
            // than by tuple index.
            val isTvControlsOverlayHidden = it.t1
            val isPlayingAd = it.t2
            val adOverlayState = it.t3
            val currentlyOpenedPanel = it.t4
            val isUserScrubbing = it.t5
            val isTrickPlayHidden = it.t6
            val seekBarTooltipType = it.t7

            // The branches are checked top to bottom and the first match wins, so the ad rules
            // override everything else. For example, an ad playing with the info panel open still
            // gives NONE unless the ad overlay is expanded.
            return@map when {
                /*
                    While an ad plays, no background overlay is shown unless the ad overlay is expanded,
                    in which case a bottom gradient is used
                */
                (isPlayingAd && adOverlayState != JasperTvAdOverlayState.EXPANDED) -> TvBackgroundOverlayState.NONE
                (isPlayingAd && adOverlayState == JasperTvAdOverlayState.EXPANDED) -> TvBackgroundOverlayState.BOTTOM_GRADIENT
                (isUserScrubbing && !isTrickPlayHidden && seekBarTooltipType == JasperSeekBarTooltipType.IMAGE) || (currentlyOpenedPanel == JasperPanel.INFO) -> {
                    TvBackgroundOverlayState.OPAQUE
                }
                // NONE needs both hidden controls and no open panel. Hidden controls with a panel
                // other than INFO still give GRADIENT.
                isTvControlsOverlayHidden && currentlyOpenedPanel == JasperPanel.NONE -> TvBackgroundOverlayState.NONE
                else -> TvBackgroundOverlayState.GRADIENT
            }
        }
        .distinctUntilChanged()
}
