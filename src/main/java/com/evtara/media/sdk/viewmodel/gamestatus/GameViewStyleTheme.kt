package com.evtara.media.sdk.viewmodel.gamestatus

/**
 * The style theme of the game view.
 */
enum class GameViewStyleTheme {
    /**
     * Alternative to DEFAULT. The styleTheme publisher decides which one applies.
     */
    AR_COMPATIBLE,
    DEFAULT
}
