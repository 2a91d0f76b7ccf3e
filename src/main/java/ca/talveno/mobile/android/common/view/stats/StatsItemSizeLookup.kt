/*
 * Contract giving a width and a height for each adapter position of the stats table.
 */
package ca.talveno.mobile.android.common.view.stats

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface StatsItemSizeLookup {
    fun getItemWidth(@Suppress("UnusedPrivateMember") adapterPosition: Int): Int
    fun getItemHeight(@Suppress("UnusedPrivateMember") adapterPosition: Int): Int
}
