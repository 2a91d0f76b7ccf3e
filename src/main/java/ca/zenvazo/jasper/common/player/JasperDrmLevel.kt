package ca.zenvazo.jasper.common.player

/**
 * A Widevine security level the host can force on the player's DRM sessions; [securityLevel] is
 * the value given to the DRM's "securityLevel" property (null: the device's own level).
 */
enum class JasperDrmLevel(val securityLevel: String?) {
    L3("L3"),
}
