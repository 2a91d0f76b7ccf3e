package ca.zenvazo.lib.vidi.player.control

/**
 * Told when the player's controls are shown or hidden.
 */
interface PlayerControlVisibilityChangeListener {
    fun onPlayerControlVisibilityChange(show: Boolean)
}
