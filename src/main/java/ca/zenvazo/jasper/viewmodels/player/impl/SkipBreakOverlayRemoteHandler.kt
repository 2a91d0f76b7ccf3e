package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.viewmodels.player.breaks.impl.SkipBreakOverlayAction
import ca.zenvazo.jasper.viewmodels.player.remote.TvRemoteHandler

/** Forwards `handler.handleSkipBreaksOverlayRemoteAction` bound to a remote handler. */
internal class SkipBreakOverlayRemoteHandler(private val handler: TvRemoteHandler) : (SkipBreakOverlayAction) -> Boolean {
    /**
     * The handler's Boolean is returned unchanged, so callers see exactly what it reports.
     */
    override fun invoke(action: SkipBreakOverlayAction): Boolean = handler.handleSkipBreaksOverlayRemoteAction(action)
}
