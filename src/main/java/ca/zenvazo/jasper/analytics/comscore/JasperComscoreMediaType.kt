package ca.zenvazo.jasper.analytics.comscore

/**
 * The kind of media Comscore is told about: live, or on demand under / from ten minutes.
 */
enum class JasperComscoreMediaType {
    CONTENT_LIVE,
    SHORT_FORM_ON_DEMAND,
    LONG_FORM_ON_DEMAND,
}
