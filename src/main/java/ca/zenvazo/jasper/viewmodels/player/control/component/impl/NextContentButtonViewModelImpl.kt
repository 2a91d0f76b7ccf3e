package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class NextContentButtonViewModelImpl(
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {

    /**
     * Starts at false so hidden emits before any up-next metadata arrives. distinctUntilChanged
     * stops metadata updates that leave availability unchanged from re-emitting.
     */
    private val upNextAvailable: Publisher<Boolean> = upNextMetadata
        .map { hasUnlockedUpNext(upNextMetadata = it) }
        .distinctUntilChanged()
        .startWith(value = false)

    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = just(
        StateSelector(
            JasperImageResource.NEXT_CONTENT_BUTTON,
            JasperImageResource.NEXT_CONTENT_BUTTON_HIGHLIGHTED
        )
    )

    /**
     * Combines up-next availability with the player state, so visibility updates when either one
     * changes.
     */
    override var hidden: Publisher<Boolean> = upNextAvailable.safeCombine(korePlayerProperties.playerState)
        .map { isHiddenForState(it) }

    /**
     * Must stay below hidden, because initializers run in declaration order.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(
        controlsShouldBeAccessible = shouldBeAccessible,
        hidden = hidden
    )

    /**
     * The delegate gets the metadata publisher itself, not a value captured at construction.
     */
    override var action: Publisher<ViewModelAction> =
        just(ViewModelAction { handleNextContentTap(actionDelegate, upNextMetadata, it) })

    private fun handleNextContentTap(
        actionDelegate: JasperControlActionDelegate,
        upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
        it: Any?
    ) {
        actionDelegate.onTapNextContentButton(
            upNextMetadata = upNextMetadata
        )
    }

    /**
     * A missing entry and a locked entry both count as unavailable.
     */
    private fun hasUnlockedUpNext(upNextMetadata: JasperOptional<JasperUpNextMetadata>): Boolean =
        upNextMetadata.value != null && upNextMetadata.value?.isLocked == false

    /**
     * The button is shown only when an unlocked up-next exists and playback has ended. For
     * example, (true, ENDED) is visible, while (false, ENDED) or true with any other state is
     * hidden.
     */
    private fun isHiddenForState(pair: Pair<Boolean, JasperPlayerState>): Boolean {
        val (isAvailable, playerState) = pair
        return !isAvailable || playerState != JasperPlayerState.ENDED
    }
}
