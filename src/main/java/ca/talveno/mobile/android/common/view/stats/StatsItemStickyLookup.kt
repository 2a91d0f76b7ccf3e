/*
 * Contract describing which table cells stay pinned: the counts of sticky rows and of left and
 * right sticky columns, the sticky type of each adapter position, and the first position of a
 * given sticky type, or null.
 */
package ca.talveno.mobile.android.common.view.stats

import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemStickyType
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatsItemStickyLookup {
    val numberOfStickyRows: Int
    val numberOfLeftStickyColumns: Int
    val numberOfRightStickyColumns: Int

    fun getItemStickyType(@Suppress("UnusedPrivateMember") adapterPosition: Int): StatsTableItemStickyType

    fun getFirstStickyItemTypePosition(@Suppress("UnusedPrivateMember") stickyType: StatsTableItemStickyType): Int?
}
