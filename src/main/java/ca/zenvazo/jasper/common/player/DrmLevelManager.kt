package ca.zenvazo.jasper.common.player

/**
 * Holds the DRM level the host forced for the next player; the player view sets it before the
 * player is built and the media source configurator reads it for each DRM session (null: none).
 */
class DrmLevelManager {
    private var drmLevel: JasperDrmLevel? = null

    fun setDrmLevel(drmLevel: JasperDrmLevel?) {
        this.drmLevel = drmLevel
    }

    fun getDrmLevel(): JasperDrmLevel? = drmLevel
}
