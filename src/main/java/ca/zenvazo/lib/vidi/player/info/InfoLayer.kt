package ca.zenvazo.lib.vidi.player.info

import ca.zenvazo.lib.vidi.player.VideoPlayerLayer
import ca.zenvazo.lib.vidi.player.utils.Language

/**
 * The player's info panel: a content's details, a live show's, or a season's episodes.
 */
internal interface InfoLayer : VideoPlayerLayer {

    fun addOnEventListener(listener: OnEventListener)

    fun removeOnEventListener(listener: OnEventListener)

    fun setInfo(info: Info, language: Language)

    interface OnEventListener {
        /** The panel was dismissed (close button or a tap outside its body). */
        fun onClose()

        /** An episode of the season list was picked; gives the episode's content id. */
        fun onEpisodeSelect(position: Int)
    }
}
