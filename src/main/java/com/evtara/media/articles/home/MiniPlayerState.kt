package com.evtara.media.articles.home

/**
 * Represents the presentation states of the mini player.
 */
enum class MiniPlayerState {
    /**
     * Hidden and collapsed are one state, so callers cannot tell them apart.
     */
    HIDDEN_OR_COLLAPSED,
    EXPANDED
}
