package ca.zenvazo.jasper.viewmodels.player.remote

/**
 * What the TV remote asks of the player's overlay: hide it, show it, or keep it up after a focus
 * move.
 */
enum class JasperPlayerTvOverlayEvent {
    MANUALLY_HIDE_TV_OVERLAY_INTERACTION,
    MANUALLY_SHOW_TV_OVERLAY_INTERACTION,
    ON_FOCUS_CHANGED
}
