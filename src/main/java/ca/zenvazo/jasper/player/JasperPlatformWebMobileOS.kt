package ca.zenvazo.jasper.player

/**
 * The mobile system a web player runs on; UNSET off mobile web.
 */
enum class JasperPlatformWebMobileOS {
    ANDROID,
    IOS,
    UNSET
}
