/*
 * Sets the top offset of each row in the transactions list from the row's own view type and the
 * view type of the row before it. A title gets a larger gap above it. An item gets a thin gap only
 * when it directly follows another item.
 */
package ca.talveno.mobile.android.details

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.view.BellItemDecoration
import com.dralanor.coffeeshop.extensions.dpToPx
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TeamPlayerSectionsItemDecoration : BellItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        adapterPosition: Int,
        viewType: Int,
        layoutManager: RecyclerView.LayoutManager,
    ) {
        // Position 0 has no row before it, so the lookup is skipped and the null fails the
        // item-after-item check. An item at position 0 therefore gets a top offset of 0.
        val previousItemViewType =
            if (adapterPosition > 0) adapter.getItemViewType(adapterPosition - 1) else null
        // Larger gap above section titles, thin separator between consecutive transaction items
        outRect.top =
            when {
                viewType == R.layout.view_transaction_title -> 9.dpToPx
                // An item right after a title gets 0. So for title, item, item, the offsets are
                // 9dp, 0 and 1dp.
                viewType == R.layout.view_transaction_item &&
                    previousItemViewType != null &&
                    previousItemViewType == R.layout.view_transaction_item -> {
                    1.dpToPx
                }
                else -> 0
            }
    }
}
