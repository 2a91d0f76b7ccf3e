package ca.zenvazo.jasper.api.config.models

/**
 * The back end the player reads content, manifests and licenses from.
 */
enum class JasperApiDataSource {
    CAPI,
    CAPI_WITH_FLEXMON_SECURITY,
    FLEXMON
}
