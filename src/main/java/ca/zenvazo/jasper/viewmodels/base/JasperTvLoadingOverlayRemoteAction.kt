package ca.zenvazo.jasper.viewmodels.base

/**
 * The TV remote's actions that the loading overlay handles: back leaves the player.
 */
enum class JasperTvLoadingOverlayRemoteAction {
    BACK
}
