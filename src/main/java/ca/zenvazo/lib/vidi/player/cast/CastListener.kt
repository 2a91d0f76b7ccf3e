/*
 * Declares callbacks for cast player events, each with an empty default body, so an implementer
 * overrides only the events it needs. CastManager implements it internally and forwards each call
 * to its registered listeners.
 */
package ca.zenvazo.lib.vidi.player.cast

import ca.zenvazo.lib.vidi.player.metadata.CastBreakInfo
import ca.zenvazo.lib.vidi.player.upnext.CastUpNextInfo
import ca.zenvazo.lib.vidi.player.utils.Language

interface CastListener {

    fun onAdComplete() {}
    fun onAdStart() {}
    fun onContentLanguageChanged(language: Language) {}

    fun onMute(muted: Boolean) {}

    fun onPlayerBuffering() {}
    fun onPlayerError(message: String?) {}
    fun onPlayerFinish() {}
    fun onPlayerIdle() {}
    fun onPlayerLoading() {}

    fun onPlayerPause() {}
    fun onPlayerPlay() {}
    fun onPlayerPositionUpdated(position: Long) {}

    fun onSkipBreak(skipBreakInfo: CastBreakInfo) {}

    fun onUpNext(upNextInfo: CastUpNextInfo) {}
}
