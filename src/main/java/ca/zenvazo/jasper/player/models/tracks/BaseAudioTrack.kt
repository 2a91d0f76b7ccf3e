/*
 * Describes an audio track by language and by described-video and surround-sound flags.
 */
package ca.zenvazo.jasper.player.models.tracks

interface BaseAudioTrack {
    val language: String
    val isDescribedVideo: Boolean
    val isSurroundSound: Boolean
}
