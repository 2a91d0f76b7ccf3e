/*
 * Sends chapter start, skip and complete events to a MediaHeartbeat as the playhead moves. With ad
 * cue points, each cue opens a chapter, and every heartbeat looks up the chapter that holds the
 * playhead. Without cue points, one chapter spanning the whole content starts on first play and
 * completes at the last position. chapterInProgress holds the current chapter number, or -1, and
 * whether that chapter is still running.
 */
package ca.zenvazo.lib.vidi.analytics.videoheartbeat

import android.os.Bundle
import ca.zenvazo.lib.vidi.util.log.Log
import fb.MediaHeartbeat

class AdobeChapterTracking(
    private val mediaHeartbeat: MediaHeartbeat,
    private val contentDuration: Int
) {
    private val log = Log.getInstance(AdobeChapterTracking::class.simpleName)

    private val chapterList: MutableList<Chapter> = mutableListOf()

    // Number of the current chapter and whether it is still in progress
    private var chapterInProgress: Pair<Int, Boolean> = Pair(-1, false)

    fun onPlayerHeartbeat(extras: Bundle) {
        if (chapterList.isEmpty()) {
            // With a contentDuration of 1800, the single chapter completes when the playhead reads
            // exactly 1799.
            if (getPlayHeadPosition(extras) == contentDuration - 1) {
                endChapter()
            }
        } else {
            checkChapterSegment(extras)
        }
    }

    fun onPlayerPlaying(extras: Bundle) {
        log.d("onPlayerPlaying, isFirstPlay: ${isFirstPlay(extras)}, chapterList size: ${chapterList.size}")
        if (isFirstPlay(extras) && chapterList.isEmpty()) {
            val chapterNumber = 1L
            startChapter(getChapterName(extras, chapterNumber.toInt()), chapterNumber, contentDuration.toDouble(), getPlayHeadPosition(extras).toDouble())
        }
    }

    fun onPlayerEnded() {
        val cip = chapterInProgress
            .takeIf { it.first != -1 && it.second }
        if (cip != null) {
            endChapter()
        }
        // Resetting to -1 makes the next heartbeat inside a chapter start that chapter again.
        chapterInProgress = chapterInProgress.copy(first = -1, second = false)
    }

    fun setAdCuePoints(adCuePoints: List<Float>) {
        chapterList.clear()
        adCuePoints.forEachIndexed { index, fl ->
            val chapterRealNumber = index + 1
            val start = fl.toInt()
            // Each chapter ends two units before the next cue, and the last one ends at
            // contentDuration - 1. Cues [0, 600] with a duration of 1800 give chapter 1 as [0,
            // 598] and chapter 2 as [600, 1799]; a playhead of 599 falls in neither.
            val end = if (index < adCuePoints.size-1) (adCuePoints[index+1].toInt() - 2) else (contentDuration - 1)
            chapterList.add(Chapter(chapterRealNumber, start, end))
        }
    }

    private fun checkChapterSegment(extras: Bundle) {
        val playheadPosition = getPlayHeadPosition(extras)
        val chapter = chapterList.find {
            it.start <= playheadPosition && it.end >= playheadPosition
        }
        if (chapter != null) {
            val newChapter =
                if (chapterInProgress.first != chapter.number) {
                    chapterInProgress
                } else {
                    null
                }
            if (newChapter != null) {
                // A chapter that is left while still in progress is reported as skipped before the
                // next one starts.
                if (chapterInProgress.second) {
                    this
                } else {
                    null
                }?.skipChapter()
                startChapter(
                    getChapterName(extras, chapter.number),
                    chapter.number.toLong(),
                    (chapter.end - chapter.start).toDouble(),
                    playheadPosition.toDouble()
                )
                chapterInProgress = chapterInProgress.copy(first = chapter.number, second = true)
            } else {

                // Reaching the chapter's last position completes it, and the dropped flag means
                // leaving it afterwards is not counted as a skip.
                if (playheadPosition == chapter.end && chapterInProgress.first == chapter.number) {
                    this
                } else {
                    null
                }?.let {
                    it.endChapter()
                    // The chapter stays current but is no longer in progress
                    chapterInProgress = chapterInProgress.copy(second = false)
                }
            }
        }

    }

    private fun startChapter(name: String, number: Long, duration: Double, position: Double) {
        log.d("Chapter $number Started")
        val chapterObject = MediaHeartbeat.createChapterObject(name, number, duration, position)
        mediaHeartbeat.trackEvent(MediaHeartbeat.Event.ChapterStart, chapterObject, null)
    }

    private fun skipChapter() {
        log.d("Chapter $chapterInProgress Skipped")
        mediaHeartbeat.trackEvent(MediaHeartbeat.Event.ChapterSkip, null, null)
    }

    private fun endChapter() {
        log.d("Chapter $chapterInProgress Ended")
        mediaHeartbeat.trackEvent(MediaHeartbeat.Event.ChapterComplete, null, null)
    }
}
