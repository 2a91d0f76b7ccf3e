package ca.zenvazo.jasper.webvtt

/**
 * Reads the cues of a trick-play WebVTT manifest; image paths are resolved against [baseUrl].
 */
interface TrickPlayWebVttParser {
    fun parse(manifest: String, baseUrl: String): List<JasperTrickPlayCue>
}
