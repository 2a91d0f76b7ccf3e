package ca.zenvazo.jasper.cast

/**
 * Described video on the cast receiver: on, off, or not offered by the content.
 */
enum class JasperDescribedVideoState {
    ACTIVE,
    INACTIVE,
    UNAVAILABLE
}
