/*
 * Turns StatsTableViewData into a list-item view model for a statistics table. The title label is
 * hidden when there are no items, the title is empty or the model is hidden. The footer label
 * shows every extra stats block as one rich text string, and its styling ranges come from walking
 * the same text layout character by character. The empty-state view gets a single-value publisher
 * that hides it when the table has items.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.evtara.media.sdk.model.datacrunch.stats.ParsedExtraStatsBlock
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.viewmodel.components.EmptyViewModel
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.math.max

@Instrumented
internal class StatsTableViewModelImpl(
    override var data: StatsTableViewData<StatsTableItemViewData>,
    override val separatorVisible: Boolean,
    emptyViewModelFactory: EmptyViewModelFactory,
    hidden: Boolean = false
) : MutableRawValueViewModel(hidden = hidden),
    StatsTableViewModel {

    /**
     * Declared above footerLabel because its initializer reads extraStatsText during construction;
     * property initializers run in declaration order, so placing these lazies below it would read
     * an unset field.
     */
    private val extraStatsTextLazy = lazy { StatsTableViewModelImpl.buildExtraStatsText(this) }
    private val textRangesLazy = lazy { StatsTableViewModelImpl.buildTextRanges(this) }
    override var title: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = data.title,
        rawHidden = data.itemCount <= 0 || data.title.isEmpty() || hidden
    )
    /**
     * Hidden when there are no extra stats blocks; the text and ranges are still built then, as an
     * empty string and an empty list.
     */
    override val footerLabel: LabelViewModel = MutableRawValueLabelViewModel(
        rawRichText = RichText(extraStatsText, textRanges),
        rawHidden = data.extraStats.isEmpty()
    )
    override var comparableId = data.title
    private val extraStatsText get() = extraStatsTextLazy.value
    private val textRanges get() = textRangesLazy.value
    override val emptyViewModel: EmptyViewModel =
        emptyViewModelFactory.createDefaultEmptyViewModel(hidden = createHasItemsPublisher())

    /**
     * Emits one fixed value, true when items exist, so the default empty view is hidden for any
     * non-empty table.
     */
    private fun createHasItemsPublisher() = just(data.itemCount > 0)

    companion object {
        private val titleTransform =
            TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.STATS_EXTRA_BLOCK_TITLE)
        private val rowTransform =
            TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.STATS_EXTRA_ROW_TITLE)

        // Blocks are joined by one newline; each block is its uppercased title, a newline, then
        // its rows joined by newlines, for example GOALS, then HOME: 2; 1.
        private fun buildExtraStatsText(viewModel: StatsTableViewModelImpl): String = viewModel.data.extraStats.joinToString(separator = "\n") { it.formatBlock() }

        private fun ParsedExtraStatsBlock.formatBlock(): CharSequence = "${this.title.uppercase()}\n${this.rows.joinToString(separator = "\n") { it.formatRow() }}"

        private fun ParsedExtraStatsBlock.Row.formatRow(): CharSequence = "${this.title.uppercase()}: ${this.values.joinToString(separator = "; ")}"

        // Offsets must mirror formatBlock and formatRow: block title plus newline, then per row
        // the title, ": ", the values, "; " between values and a newline. Example: block Goals
        // with row Home and values 2 and 1 gives title range 0..5, offset 6, row range 6..12, then
        // offset 6+4+2+2+2+1=17.
        private fun buildTextRanges(viewModel: StatsTableViewModelImpl): List<RichTextRange> {
            val ranges = mutableListOf<RichTextRange>()
            var offset = 0

            viewModel.data.extraStats.forEach { block ->
                val blockTitleRange = offset..(offset + block.title.length)

                // Need breathing space for \n
                offset += block.title.length + 1

                val rowRanges = block.rows.map { row ->
                    val offsetRange = offset..(offset + row.title.length + 2)
                    // The max keeps a row with no values from subtracting a separator.
                    offset += row.title.length + 2 + row.values.sumOf { it.length } + (max(0, row.values.size - 1) * 2) + 1

                    RichTextRange(offsetRange, rowTransform)
                }

                ranges.addAll(listOf(RichTextRange(blockTitleRange, titleTransform)) + rowRanges)
            }
            return ranges
        }
    }

    // Both comparisons use the default ListItemViewModel implementations.
    override fun isTheSame(model: ListItemViewModel): Boolean {
        return super<StatsTableViewModel>.isTheSame(model)
    }

    override fun haveTheSameContent(model: ListItemViewModel): Boolean {
        return super<StatsTableViewModel>.haveTheSameContent(model)
    }
}
