package ca.zenvazo.jasper.viewmodels.player.remote

/**
 * A command sent to the player from outside its overlay, e.g. by a picture-in-picture action; its
 * name travels in the action's intent.
 */
enum class JasperPlayerCommand {
    PLAY,
    PAUSE,
    RESTART,
    SKIP_BACKWARD,
    SKIP_FORWARD,
}
