package ca.zenvazo.lib.vidi.player

/**
 * A source of playback commands from outside the player's own controls: headphones, phone calls,
 * keys. It sends them to its listener between register and unregister.
 */
interface VidiRemoteMediaClient {

    var listener: Listener?

    fun register()

    fun unregister()

    /**
     * Drops the listener; the client sends nothing after this.
     */
    fun release()

    interface Listener {
        fun onPause()

        fun onToggle()

        /**
         * Moves playback back by the given number of seconds.
         */
        fun onRewind(seconds: Int)

        /**
         * Moves playback ahead by the given number of seconds.
         */
        fun onForward(seconds: Int)
    }
}
