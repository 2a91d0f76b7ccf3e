/*
 * Lists subtitle modes: none, a regular text track, or forced narratives.
 */
package ca.zenvazo.jasper.player.models.tracks

enum class JasperPlayerSubtitleType {
    NONE,
    REGULAR_TEXT_TRACK,
    FORCED_NARRATIVES
}
