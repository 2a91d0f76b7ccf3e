package com.dralanor.coffeeshop.view.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class EndlessOnScrollListener(
    private val visibleItemCountThreshold: Int = 5,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Starts true, so nothing loads until the total item count first rises above
     * previousTotalItemCount.
     */
    private var loading = true
    private var previousTotalItemCount = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0
        // Throws unless the layout manager is a LinearLayoutManager.
        val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        if (loading && totalItemCount > previousTotalItemCount) {
            // The last set of data has loaded. Record the number of total items (data set change).
            loading = false
            previousTotalItemCount = totalItemCount
        }

        if (!loading && totalItemCount < previousTotalItemCount) {
            // Reset the internal state of the listener (if the data set shrank).
            this.previousTotalItemCount = totalItemCount
        }

        // Loads once the items past the visible ones are within the threshold. Example: total 20,
        // visible 8, first 7, threshold 5 gives 12 <= 12, so it loads.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + visibleItemCountThreshold)) {
            // Loading has started. Update listener properties.
            onLoadMore()
            loading = true
        }
    }

    /**
     * Only clears the count. A pending load still ends when the count next exceeds zero.
     */
    fun reset() {
        previousTotalItemCount = 0
    }
}
