package ca.zenvazo.jasper.cast

/**
 * Closed captions on the cast receiver: shown, hidden, or not offered by the content.
 */
enum class JasperClosedCaptionsState {
    ACTIVE,
    INACTIVE,
    UNAVAILABLE
}
