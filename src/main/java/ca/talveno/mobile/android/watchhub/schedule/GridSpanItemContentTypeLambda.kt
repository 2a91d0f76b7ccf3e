/*
 * Content type callback for grid span items that always yields null, giving every item the same
 * type.
 */
package ca.talveno.mobile.android.watchhub.schedule

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.IdentifiableGridSpanViewModel

class GridSpanItemContentTypeLambda(
    private val items: List<IdentifiableGridSpanViewModel>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
