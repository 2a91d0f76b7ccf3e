/*
 * Derives one flag that tells keyboard handlers when seeking keys must be blocked. It combines
 * three player-state publishers.
 */
package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl

import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.KeyboardShortcutsHelper
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

public class KeyboardShortcutsHelperImpl internal constructor(
    isPlayingAd: Publisher<Boolean>,
    ssaiInTransitionBetweenSectionType: Publisher<Boolean>,
    isMinimizedPlayerOverlayHidden: Publisher<Boolean>
) : KeyboardShortcutsHelper {

    /**
     * The destructuring follows the order of the safeCombine arguments, not the constructor order.
     * For example, no ad, no transition and a hidden overlay gives false, so seeking is allowed. A
     * visible overlay alone gives true. distinctUntilChanged suppresses repeated equal results.
     */
    override val shouldPreventKeyboardSeeking: Publisher<Boolean> =
        safeCombine(isPlayingAd, isMinimizedPlayerOverlayHidden, ssaiInTransitionBetweenSectionType)
            .map { (isPlayingAd, isMinimizedPlayerOverlayHidden, ssaiInTransitionBetweenSectionType) ->
                isPlayingAd || ssaiInTransitionBetweenSectionType || !isMinimizedPlayerOverlayHidden
            }
            .distinctUntilChanged()
}
