package ca.zenvazo.jasper.player

/**
 * The browser a web player runs in; UNSET outside the web.
 */
enum class JasperPlatformWebBrowser {
    CHROME,
    SAFARI,
    UNSET
}
