/*
 * Implements the season overlay view model with an empty season list, an unconfigured close button
 * and an empty selected season id. Each of these is exposed through a fixed value, and nothing
 * here changes them later.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonOverlayViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

internal class NoopSeasonOverlayViewModel : MutableViewModel(), JasperSeasonOverlayViewModel {

    override val elements: Publisher<List<ListItemViewModel>> = just(emptyList())

    override val closeButton: ButtonViewModel = button {
        configureCloseButton(this)
    }

    override val selectedSeasonId: Publisher<String> = just("")

    companion object {
        // Returns Unit without changing the button, so the close button keeps its default
        // properties.
        private fun configureCloseButton(buttonViewModel: MutableButtonViewModel) = Unit
    }
}
