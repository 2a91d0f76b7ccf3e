/*
 * Turns a two-argument key selector into an index-only key callback by looking up the item at that
 * index first.
 */
package ca.talveno.mobile.android.watchhub.schedule

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.IdentifiableGridSpanViewModel

class GridSpanItemKeyLambda(
    private val keySelector: Function2<Int, IdentifiableGridSpanViewModel, Any>,
    private val items: List<IdentifiableGridSpanViewModel>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = keySelector.invoke(index, this.items[index])
}
