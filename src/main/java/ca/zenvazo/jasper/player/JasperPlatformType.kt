package ca.zenvazo.jasper.player

/**
 * The form factor of the device the player runs on.
 */
enum class JasperPlatformType {
    PHONE,
    TABLET
}
