/*
 * Builds chapters from the timelines whose type is content, and each chapter starts where the
 * previous one ended.
 */
package ca.zenvazo.lib.vidi.video

import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage
import ca.zenvazo.lib.vidi.model.Chapter

class ChapterHelper (private val timelines: List<CapiContentPackage.TimeLine>) {

    /**
     * If the CAPI package returns timelines we use them to create chapters.
     * Otherwise returns null.
     */
    fun getChapters(): List<Chapter>? {
        if (timelines.isEmpty()) {
            return null
        }

        // This is the running start offset; durations of 30 and then 20 give chapters starting at
        // 0 and 30.
        var position = 0
        return mutableListOf<Chapter>().also { list ->
            timelines.filter { it.type == "content" }.forEachIndexed { index, timeline ->
                if (timeline.duration > 0) {
                    // Numbers come from the index after filtering, so a skipped zero-duration
                    // timeline leaves a gap: durations 30, 0 and 20 give chapters 1 and 3. If
                    // timelines exist but none qualify, the result is an empty list rather than
                    // null.
                    val chapter = Chapter(index + 1, position, timeline.duration.toInt())
                    position += timeline.duration.toInt()
                    list.add(chapter)
                }
            }
        }
    }
}
