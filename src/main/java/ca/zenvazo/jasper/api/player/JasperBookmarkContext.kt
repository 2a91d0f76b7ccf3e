/*
 * Holds a content id and a playback position in whole seconds.
 */
package ca.zenvazo.jasper.api.player

data class JasperBookmarkContext(
    val contentId: String,
    val timestampInSeconds: Int
)
