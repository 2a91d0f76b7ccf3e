/*
 * Turns a manifest URL into a ManifestContentMetadata holding one segment duration, or notSet. The
 * adapter fetches the text, and the content is tested as DASH (contains "<MPD") before HLS (starts
 * with "#EXTM3U"). DASH takes duration/timescale from the first SegmentTemplate line, or a nearby
 * timeline d value. HLS takes #EXT-X-TARGETDURATION. An HLS master playlist without that tag
 * causes a second fetch of its first .m3u8 entry. Failed fetches, unknown formats and thrown parse
 * exceptions resolve to notSet rather than rejecting.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter
import ca.zenvazo.jasper.player.ManifestContentMetadataUseCase
import ca.zenvazo.jasper.player.models.ManifestContentMetadata
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Implementation of ManifestContentMetadataUseCase that fetches and parses manifest metadata.
 * Supports DASH and HLS manifest formats.
 */
@Instrumented
class ManifestContentMetadataUseCaseImpl(
    private val manifestDataAdapter: ManifestDataAdapter
) : ManifestContentMetadataUseCase {

    /**
     * A failed fetch resolves to notSet through onErrorReturn, so callers get a value instead of
     * an error.
     */
    override fun getManifestContentMetadata(manifestUrl: String): Promise<ManifestContentMetadata> {
        return manifestDataAdapter.fetchContentManifest(manifestUrl)
            .onSuccessReturn { content -> parseManifestContent(manifestUrl, content) }
            .onErrorReturn { Promise.resolve(ManifestContentMetadata.notSet) }
    }

    private fun parseManifestContent(manifestUrl: String, content: String): Promise<ManifestContentMetadata> {
        // An empty body skips format detection.
        if (content.isEmpty()) {
            return Promise.resolve(ManifestContentMetadata.notSet)
        }

        return try {
            // DASH is checked first, so text matching both markers is parsed as DASH.
            when {
                isDashManifest(content) -> Promise.resolve(parseDashMetadata(content))
                isHlsManifest(content) -> parseHlsMetadata(manifestUrl, content)
                else -> Promise.resolve(ManifestContentMetadata.notSet)
            }
        } catch (e: Exception) {
            // Only synchronous parsing is covered here; the second HLS fetch handles its own
            // failure with onErrorReturn.
            Promise.resolve(ManifestContentMetadata.notSet)
        }
    }

    /**
     * A null duration is passed straight into the metadata rather than turned into notSet.
     */
    private fun parseDashMetadata(content: String): ManifestContentMetadata =
        ManifestContentMetadata(
            parseSegmentTemplateDuration(content)
        )

    private fun parseHlsMetadata(manifestUrl: String, content: String): Promise<ManifestContentMetadata> {
        // Media playlists carry the tag, so they resolve without another request.
        val targetDuration = parseTargetDuration(content)
        if (targetDuration != null) {
            return Promise.resolve(ManifestContentMetadata(targetDuration))
        }

        // Master playlist — fetch the first listed media playlist's duration
        val mediaPlaylistUrl = findMediaPlaylistUrl(manifestUrl, content)
        if (mediaPlaylistUrl != null) {
            // The second request runs only for a master playlist; its result is read only for the
            // target-duration tag.
            return manifestDataAdapter.fetchContentManifest(mediaPlaylistUrl)
                .onSuccessReturn { mediaContent ->
                    Promise.resolve(parseHlsMediaMetadata(mediaContent))
                }
                .onErrorReturn { Promise.resolve(ManifestContentMetadata.notSet) }
        }

        // This is reached by a master playlist with no usable .m3u8 line.
        return Promise.resolve(ManifestContentMetadata.notSet)
    }

    private fun parseHlsMediaMetadata(content: String): ManifestContentMetadata =
        ManifestContentMetadata(
            parseTargetDuration(content)
        )

    // ================================================================
    // Private helpers
    // ================================================================

    private fun isDashManifest(content: String): Boolean = content.contains("<MPD", ignoreCase = true)

    /**
     * Leading whitespace is allowed, but the tag must come before any other text.
     */
    private fun isHlsManifest(content: String): Boolean = content.trimStart().startsWith("#EXTM3U")

    /**
     * Only whole seconds are captured: "#EXT-X-TARGETDURATION:6.5" yields 6.0.
     */
    private fun parseTargetDuration(content: String): Float? =
        Regex("""#EXT-X-TARGETDURATION:(\d+)""")
            .find(content)
            ?.groupValues
            ?.getOrNull(1)
            ?.toFloatOrNull()

    // Parse DASH segment template duration
    private fun parseSegmentTemplateDuration(content: String): Float? {
        // Matching is line based, so timescale and duration must sit on the same line as
        // "SegmentTemplate".
        val lines = content.lines()

        // Find the line containing SegmentTemplate
        val segmentTemplateIndex = lines.indexOfFirst { it.contains("SegmentTemplate") }
        // No template line means no DASH duration.
        if (segmentTemplateIndex == -1) return null
        val segmentTemplateLine = lines[segmentTemplateIndex]

        // Timescale must be a positive integer
        val timescale = extractAttributeValue(segmentTemplateLine, "timescale")?.toLongOrNull()
            ?.takeIf { it > 0L }
            ?: return null

        // Try to parse duration attribute directly
        return extractAttributeValue(segmentTemplateLine, "duration")?.toLongOrNull()
            ?.let { durationValue -> durationValue.toFloat() / timescale }
            ?: run {
                // Look for segment duration in following lines
                val segmentDuration = findSegmentDurationInTimeline(lines, segmentTemplateIndex, timescale)
                segmentDuration
            }
    }

    /**
     * Both values must be quoted digits, e.g. duration="180000" with timescale="90000" gives 2.0.
     */
    private fun extractAttributeValue(line: String, attributeName: String): String? {
        val pattern = """$attributeName="(\d+)"""".toRegex()
        return pattern.find(line)?.groupValues?.getOrNull(1)
    }

    /**
     * The first d value divided by the timescale wins, e.g. d="96000" with timescale 48000 gives
     * 2.0.
     */
    private fun findSegmentDurationInTimeline(lines: List<String>, startIndex: Int, timescale: Long): Float? {
        val durationPattern = """d="(\d+)"""".toRegex()
        // At most nine following lines are scanned, fewer near the end of the list.
        for (i in startIndex + 1 until minOf(startIndex + 10, lines.size)) {
            val line = lines[i]
            if (line.contains("</SegmentTemplate>")) break

            val duration = durationPattern.find(line)?.groupValues?.getOrNull(1)?.toLongOrNull()
            if (duration != null) {
                return duration.toFloat() / timescale
            }
        }
        return null
    }

    /**
     * Only the first non-comment line naming an .m3u8 file is used; later variants are ignored.
     */
    private fun findMediaPlaylistUrl(baseUrl: String, masterPlaylist: String): String? {
        masterPlaylist.lines().forEach { line ->
            val trimmed = line.trim()
            if (!trimmed.startsWith("#") && trimmed.isNotEmpty()) {
                if (trimmed.endsWith(".m3u8") || trimmed.contains(".m3u8?")) {
                    return if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
                        trimmed
                    } else if (trimmed.startsWith("/")) {
                        // Resolve root-relative URL against the base URL's scheme and host
                        val url = baseUrl.substringBefore('?')
                        val hostStart = url.indexOf("://").let { if (it < 0) 0 else it + 3 }
                        val pathStart = url.indexOf('/', hostStart)
                        (if (pathStart < 0) url else url.substring(0, pathStart)) + trimmed
                    } else {
                        // Resolve relative URL against the base URL's directory
                        baseUrl.substringBefore('?').substringBeforeLast('/') + "/" + trimmed
                    }
                }
            }
        }
        // Null here sends the caller to notSet.
        return null
    }
}
