/*
 * Callback that reports the position and item view model whenever a list item gains focus.
 */
package ca.zenvazo.jasper.common.ui.binding

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RecyclerViewListItemViewModelAdapterListener {
    fun onRecyclerViewItemFocusGained(position: Int, item: ListItemViewModel)
}
