package ca.zenvazo.jasper.viewmodels.player

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

/**
 * The receiver form of the overlay's `isAccessibilityElement(controlsShouldBeAccessible, hidden)`
 * that the control view models call: true only while controls are accessible and the element is
 * shown.
 */
internal fun Publisher<Boolean>.isAccessibilityElement(hidden: Publisher<Boolean>): Publisher<Boolean> =
    safeCombine(hidden)
        .map { (isAccessible, isHidden) -> isAccessible && !isHidden }
        .distinctUntilChanged()
