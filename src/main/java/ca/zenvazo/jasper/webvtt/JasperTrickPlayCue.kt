package ca.zenvazo.jasper.webvtt

/**
 * One thumbnail of the trick-play manifest: the image shown while scrubbing between the two times
 * (whole seconds, both inclusive).
 */
data class JasperTrickPlayCue(
    val startTimeInSeconds: Long,
    val endTimeInSeconds: Long,
    val url: String
)
