package ca.zenvazo.jasper.viewmodels.texttrack.impl

import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewListener
import ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewModel
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

/**
 * The player's closed captions, as JasperClosedCaptionsViewModelImpl shows them: the current cues
 * one per line, hidden while captions are off or empty, and availability pushed to the listener.
 */
internal class ClosedCaptionsViewModelImpl(
    player: JasperKorePlayer,
    @Suppress("UNUSED_PARAMETER") playbackLanguageProvider: JasperPlaybackLanguageProvider,
    cancellableManager: CancellableManager
) : MutableViewModel(), JasperTextTrackViewModel {
    private val closedCaptionsAvailable = player.isClosedCaptionsAvailable
    private val cancellableProvider = CancellableManagerProvider().also { cancellableManager.add(it) }
    private var listener by weakAtomicReference<JasperTextTrackViewListener?>()

    override fun setUpTextTrackViewListener(listener: JasperTextTrackViewListener?) {
        this.listener = listener
        if (listener != null) {
            closedCaptionsAvailable.observeOn(UIThreadDispatchQueue()).subscribe(cancellableProvider.cancelPreviousAndCreate()) {
                this.listener?.textTrackAvailabilityDidChange(it)
            }
        } else {
            cancellableProvider.cancel()
        }
    }

    override val textTrackLabel = label {
        text = player.currentClosedCaptions.map { it.joinToString("\n") }
    }

    override var hidden = player.closedCaptionsActive
        .safeCombine(player.currentClosedCaptions)
        .map { (active, captions) -> !active || captions.isEmpty() }
}
