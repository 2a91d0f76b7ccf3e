/*
 * Enumerates TV and console platform kinds, plus an UNSET entry.
 */
package ca.zenvazo.jasper.player

enum class JasperPlatformWebTvOS {
    WEBOS,
    TIZEN,
    VIDAA,
    PS5,
    XBOX_ONE,
    UNSET;

    companion object
}
