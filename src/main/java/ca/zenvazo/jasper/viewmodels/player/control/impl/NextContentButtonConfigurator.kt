/*
 * Configures the next-content button from the up-next data stream, the authentication stream and
 * the shared player state. UpNextAuthFilter turns the data and login state into an "enabled" flag.
 * NotEndedFilter then combines that flag with the player state to decide visibility. A click hands
 * the up-next data to onSelected through UpNextPromiseHandler.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class NextContentButtonConfigurator(
    private val upNextData: Publisher<DataState<out Any>>,
    private val authState: Publisher<Boolean>,
    private val viewModel: JasperControlOverlayViewModelImpl,
    private val isAccessibilityEnabled: Publisher<*>,
    private val onSelected: (String, JasperPlaybackSessionContext) -> Unit
) : (MutableButtonViewModel) -> Unit {
    override fun invoke(button: MutableButtonViewModel) {
        button.updateNextContentButton()
    }

    private fun MutableButtonViewModel.updateNextContentButton() {
        // This flag is true only when up-next data has loaded and either it needs no login or the
        // user is authenticated. Equal results in a row are dropped.
        val isUpNextEnabled = safeCombine(upNextData, authState).map(UpNextAuthFilter.instance).distinctUntilChanged()

        imageResource = just(
            StateSelector(
                JasperImageResource.NEXT_CONTENT_BUTTON,
                JasperImageResource.NEXT_CONTENT_BUTTON_HIGHLIGHTED
            )
        )
        // Example: enabled true with the state ENDED gives hidden false, so the button shows. Any
        // other state, or enabled false, gives hidden true.
        hidden = safeCombine(
            isUpNextEnabled,
            viewModel.sharedPlayerState
        ).map(
            NotEndedFilter.instance
        )
        accessibilityElement = isAccessibilityEnabled.isAccessibilityElement(hidden)
        // On each click the handler reads upNextData again instead of keeping an earlier value.
        action = just(ViewModelAction(UpNextPromiseHandler(upNextData, onSelected)))
    }
}
