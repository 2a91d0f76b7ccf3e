/*
 * Describes a feed component that groups nested feed components into weighted columns, with an
 * optional heading, disclaimer and row breakup. Its content type is derived from its columns.
 */
package com.evtara.media.feed.viewmodel.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ChainContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val heading: HeadingContent?,
    val columns: List<Column>,
    val columnsBreakup: ColumnsBreakup? = null,
    val disclaimer: DisclaimerContent?,
): PageFeedComponentContent {
    /**
     * Columns typed "a" and "b-c" give "chain-a-b-c"; column edges are not marked.
     */
    override val contentType: String = "chain-${columns.joinToString(separator = "-"){it.contentType}}"

    @Instrumented
    data class Column(
        val id: String,
        val ratio: Float,
        val components: List<PageFeedComponentContent>,
    ) {
        val contentType: String = "${components.joinToString(separator = "-") { it.contentType }}"
    }

    @Instrumented
    data class ColumnsBreakup(val rows: List<Row>) {
        @Instrumented
        data class Row(val columnIndices: List<Int>) {
            /**
             * Three indices give 1/3 each; an empty row yields 0 rather than infinity.
             */
            val columnRatio: Float get() = if (columnIndices.isEmpty()) 0f else 1f / columnIndices.size
        }
    }
}
