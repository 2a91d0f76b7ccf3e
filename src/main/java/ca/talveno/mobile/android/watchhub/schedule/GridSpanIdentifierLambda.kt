/*
 * Key selector for grid span items: returns each item's identifier and ignores its index.
 */
package ca.talveno.mobile.android.watchhub.schedule

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.IdentifiableGridSpanViewModel

internal object GridSpanIdentifierLambda : Function2<Int, IdentifiableGridSpanViewModel, Any> {
    override fun invoke(index: Int, item: IdentifiableGridSpanViewModel): Any = item.identifier
}
