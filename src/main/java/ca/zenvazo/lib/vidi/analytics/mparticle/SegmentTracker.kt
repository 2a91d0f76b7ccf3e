package ca.zenvazo.lib.vidi.analytics.mparticle

/**
 * A stretch of on-demand content between two ad breaks (or the content's start or end), as
 * [SegmentTracker] reports it: its index (0 for the first), its length and the playhead position
 * when it started or completed.
 */
data class Segment(
    val title: String,
    val index: Int,
    val durationInMillis: Long,
    val playheadPositionInMillis: Long
)

interface SegmentTrackerListener {
    fun onSegmentStarted(segment: Segment)
    fun onSegmentCompleted(segment: Segment)
}

/**
 * Splits on-demand content into segments at its mid-roll ad cue points and tells [listener] when
 * playback enters or leaves one. Without cue points the whole content is one segment.
 *
 * @param durationInMillis the content's duration; a cue point at or past it (or the pre-roll's 0 and
 * the post-roll's -1) splits nothing.
 */
class SegmentTracker(
    private val title: String,
    private val durationInMillis: Long,
    private val listener: SegmentTrackerListener
) {

    private var boundaries: List<Long> = listOf(0L, durationInMillis)

    /** The index of the segment playing, null before playback starts and after it ends. */
    private var currentIndex: Int? = null

    /**
     * @param cuePoints the ads manager's cue points, in seconds.
     */
    fun setCuePoints(cuePoints: List<Float>) {
        val midRolls = cuePoints
            .map { (it * MILLIS_IN_SEC).toLong() }
            .filter { it in 1 until durationInMillis }
            .distinct()
            .sorted()
        boundaries = listOf(0L) + midRolls + durationInMillis
    }

    fun startPlaying(playheadPosition: Long) {
        currentIndex?.let { complete(it, playheadPosition) }
        indexAt(playheadPosition).let {
            currentIndex = it
            listener.onSegmentStarted(segment(it, playheadPosition))
        }
    }

    /**
     * Moving into another segment completes the one playing and starts the new one.
     */
    fun updatePosition(playheadPosition: Long) {
        val index = currentIndex ?: return
        val newIndex = indexAt(playheadPosition)
        if (newIndex != index) {
            complete(index, playheadPosition)
            currentIndex = newIndex
            listener.onSegmentStarted(segment(newIndex, playheadPosition))
        }
    }

    fun endPlaying() {
        currentIndex?.let { complete(it, durationInMillis) }
        currentIndex = null
    }

    private fun complete(index: Int, playheadPosition: Long) {
        listener.onSegmentCompleted(segment(index, playheadPosition))
    }

    private fun indexAt(position: Long): Int =
        (boundaries.indexOfLast { it <= position }).coerceIn(0, boundaries.size - 2)

    private fun segment(index: Int, playheadPosition: Long) =
        Segment(title, index, boundaries[index + 1] - boundaries[index], playheadPosition)

    private companion object {
        const val MILLIS_IN_SEC = 1000
    }
}
