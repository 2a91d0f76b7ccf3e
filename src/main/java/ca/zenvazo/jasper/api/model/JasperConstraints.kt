package ca.zenvazo.jasper.api.model

/**
 * What a content package asks before it plays: sign-in, DRM security, region and blackouts.
 */
data class JasperConstraints(
    val authentication: JasperAuthentication,
    val security: JasperSecurity,
    val geo: JasperGeo,
    val blackouts: JasperBlackouts,
) {
    data class JasperSecurity(val securityType: String?)

    data class JasperGeo(val isAllowed: Boolean)

    data class JasperBlackouts(val isAllowed: Boolean, val image: JasperImage?)
}
