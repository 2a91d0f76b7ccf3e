package ca.zenvazo.jasper.webvtt

/**
 * Each cue is a timing line (`00:00:10.000 --> 00:00:20.000`) followed by the image's path; the
 * header, notes and cue identifiers are skipped. A cue without a path or with an unreadable time
 * is left out.
 */
class TrickPlayWebVttParserImpl : TrickPlayWebVttParser {
    override fun parse(manifest: String, baseUrl: String): List<JasperTrickPlayCue> {
        val lines = manifest.lines().map { it.trim() }
        return lines.mapIndexedNotNull { index, line ->
            if (!line.contains(TIMING_SEPARATOR)) return@mapIndexedNotNull null
            val (start, end) = line.split(TIMING_SEPARATOR).map { it.trim().substringBefore(' ') }
            val path = lines.getOrNull(index + 1)?.takeIf { it.isNotEmpty() } ?: return@mapIndexedNotNull null
            val startSeconds = toSeconds(start) ?: return@mapIndexedNotNull null
            val endSeconds = toSeconds(end) ?: return@mapIndexedNotNull null
            JasperTrickPlayCue(startSeconds, endSeconds, resolve(path, baseUrl))
        }
    }

    private fun resolve(path: String, baseUrl: String): String =
        if (path.contains("://")) path else baseUrl + path.removePrefix("/")

    /** "hh:mm:ss.ttt" or "mm:ss.ttt", cut to whole seconds. */
    private fun toSeconds(timestamp: String): Long? {
        val parts = timestamp.substringBefore('.').split(':').map { it.toLongOrNull() ?: return null }
        return parts.fold(0L) { seconds, part -> seconds * 60 + part }
    }

    private companion object {
        const val TIMING_SEPARATOR = "-->"
    }
}
