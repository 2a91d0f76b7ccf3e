/*
 * Extends a linear layout manager with two ways to defer work until layout is done. One is a
 * single-use callback that fires after the first completed layout that has children. The other is
 * a helper that runs a block at once if any layout has completed, or otherwise posts it to the
 * RecyclerView.
 */
package ca.talveno.mobile.android.scoreboard

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A [LinearLayoutManager] that remembers whether a layout has completed, so that callbacks can
 * wait for the items to be laid out.
 */
@Instrumented
class DatesLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Set on the first completed layout and never reset, so later calls to postIfLayoutIncomplete
     * run synchronously.
     */
    private var layoutCompleted: Boolean = false
    var doOnNextLayoutCompletedWithChildren: (() -> Unit)? = null

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        layoutCompleted = true

        // A layout with zero children leaves the callback pending. It is cleared after it runs, so
        // it fires at most once per assignment.
        if (childCount > 0) {
            doOnNextLayoutCompletedWithChildren?.invoke()
            doOnNextLayoutCompletedWithChildren = null
        }
    }

    fun postIfLayoutIncomplete(
        recyclerView: RecyclerView,
        onLayoutComplete: () -> Unit,
    ) {
        if (layoutCompleted) {
            onLayoutComplete().also {
                return
            }
        }

        // Runs later on the view's message queue, with no guarantee that layout has finished by
        // then.
        recyclerView.post { onLayoutComplete() }
    }
}
