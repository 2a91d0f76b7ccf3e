package com.evtara.media.feed.factories.layout

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A [LayoutDefinition] for Top Table List widgets that follows a specific scalable pattern.
 * This class generates positioning rules internally based on the provided tile counts.
 * @param extraLarge The number of items to be rendered in the [ExtraLargeLayout].
 * @param large The number of items to be rendered in the [LargeLayout].
 * @param medium The number of items to be rendered in the [MediumLayout].
 * @param small The number of items to be rendered in the [MediumLayout].
 */
@Instrumented
internal class TopTableListLayoutDefinition(
    private val extraLarge: Int = 0,
    private val large: Int = 0,
    private val medium: Int = 0,
    private val small: Int = 0
) : LayoutDefinition {

    /**
     * A getter, so a new stylesheet is built from the counts on every read.
     */
    override val stylesheet: FeedStyleSheet
        get() = stylesheet {
            // A zero count skips its range, and the next range starts at the sum of the earlier
            // counts.
            if (extraLarge > 0) {
                position(0 until extraLarge, layout = ExtraLargeLayout)
            }
            if (large > 0) {
                // The ranges follow each other with no gaps. For example, 1, 2, 3 and 4 give 0
                // until 1, 1 until 3 and 3 until 10.
                position(extraLarge until extraLarge + large, layout = LargeLayout)
            }
            // Small items share MediumLayout with medium ones, so both counts go into one range.
            if (medium + small > 0) {
                position(
                    extraLarge + large until extraLarge + large + medium + small,
                    layout = MediumLayout
                )
            }
        }
}
