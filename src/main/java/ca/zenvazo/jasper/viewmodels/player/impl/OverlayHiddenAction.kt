package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.player.remote.TvRemoteHandler

/** `handler.setOverlayHidden()` bound to a remote handler. */
internal class OverlayHiddenAction(private val handler: TvRemoteHandler) : () -> Unit {
    /**
     * The handler is fixed at construction, so every invocation acts on that one.
     */
    override fun invoke() = handler.setOverlayHidden()
}
