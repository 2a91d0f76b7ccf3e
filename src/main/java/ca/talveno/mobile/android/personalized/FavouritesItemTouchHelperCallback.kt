/*
 * Drives long-press sideways dragging of favourite items in a RecyclerView through ItemTouchHelper
 * and reports each step to an ItemTouchHelperAdapter. Picking an item up records its start
 * position, onMove shifts rows live, and each active drag frame in onChildDraw checks whether the
 * item overlaps the edit item, which acts as a delete target. On release, onSelectedChanged
 * commits the move unless a delete target was hit, and clearView, which runs later, reports the
 * removal. Flag fields shared by these callbacks make each lift, reset and shrink animation start
 * once per drag instead of every frame.
 */
package ca.talveno.mobile.android.personalized

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Canvas
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.common.utils.animateElevation
import com.dralanor.coffeeshop.extensions.dpToPx

/**
 * editItemPosition is the adapter position of the row used as the delete target; only rows whose
 * view type equals draggableItemViewType can be picked up or swapped with.
 */
class FavouritesItemTouchHelperCallback(
    private val adapter: ItemTouchHelperAdapter,
    private val editItemPosition: Int,
    private val draggableItemViewType: Int,
) : ItemTouchHelper.Callback() {

    /**
     * The liftAnimating and dragAnimating flags are cleared on release, dropAnimating on the next
     * active drag frame, and deleteAnimating when the shrink ends or is cancelled.
     */
    private var liftAnimating = false
    private var dragAnimating = false
    private var deleteAnimating = false
    private var dropAnimating = false
    private var hoveringDelete = false
    /**
     * Adapter position of the dragged item while it overlaps the edit item, else -1; it is only
     * recomputed on active drag frames, so after release it keeps the last frame's value.
     */
    private var deleteTargetPosition = -1
    /**
     * Set on pickup and still needed by clearView, which runs after onSelectedChanged(null), for
     * onItemRemoved.
     */
    private var fromPosition = -1
    private var toPosition = -1
    /**
     * Passed to super.onChildDraw instead of the live dX; it is not updated while the delete
     * shrink plays, so the item stays where it was dropped instead of sliding back.
     */
    private var lastDragX = 0F

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Only drag directions are given, so items move sideways only; the swipe flags are 0.
        return makeMovementFlags(
            if (viewHolder.itemViewType == draggableItemViewType) {
                ItemTouchHelper.START or ItemTouchHelper.END
            } else {
                0
            },
            0,
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // A non-draggable target returns false and leaves the data alone; otherwise the adapter
        // shifts the row at once and the target becomes the end position committed later in
        // onSelectedChanged.
        return target.itemViewType == draggableItemViewType && run {
            val targetPosition = target.bindingAdapterPosition
            adapter.onItemMoving(
                viewHolder.bindingAdapterPosition,
                targetPosition,
            )
            toPosition = targetPosition
            true
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The removal is reported only when the released item sits at the hovered delete position;
        // setting dropAnimating then keeps the shrink from starting again on later frames.
        if (viewHolder.bindingAdapterPosition == deleteTargetPosition && viewHolder.bindingAdapterPosition != -1) {
            adapter.onItemRemoved(
                fromPosition,
                viewHolder.bindingAdapterPosition,
            )
            dropAnimating = true
        }
        fromPosition = -1
    }

    override fun getAnimationDuration(
        recyclerView: RecyclerView,
        animationType: Int,
        animateDx: Float,
        animateDy: Float,
    ) = if (deleteTargetPosition != NO_POSITION) {
        // Matches the 300 ms shrink in animateDeletion so the settle and the shrink take equally
        // long.
        300L
    } else {
        super.getAnimationDuration(
            recyclerView,
            animationType,
            animateDx,
            animateDy,
        )
    }

    /**
     * Keep track of the field `dX` and send to the `super` while
     * ignoring the delete animation and keeping the visual appearance
     * of the dragging
     *
     * @see onSelectedChanged
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // isCurrentlyActive is true while the finger is down; afterwards the item either shrinks
        // over the delete target or settles back.
        if (isCurrentlyActive) {
            onActiveDrag(
                recyclerView,
                viewHolder,
                dX,
            )
        } else if (deleteTargetPosition != NO_POSITION) {
            animateDeleteHover(viewHolder)
        } else {
            onIdleDrag(
                viewHolder,
                dX,
            )
        }
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            lastDragX,
            dY,
            actionState,
            isCurrentlyActive,
        )
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        adapter.onAnyItemSelected(viewHolder != null)
        if (viewHolder == null) {
            // Example: picked up at 2 and last swapped into 4, not over delete, gives
            // onItemMoved(2, 4); a drag with no swap leaves toPosition at -1, so nothing is
            // committed.
            if (fromPosition != NO_POSITION && toPosition != NO_POSITION && deleteTargetPosition == NO_POSITION) {
                adapter.onItemMoved(
                    fromPosition,
                    toPosition,
                )
            }
            liftAnimating = false
            dragAnimating = false
        } else {
            fromPosition = viewHolder.bindingAdapterPosition
        }
        // Cleared on both pickup and release so a target from an earlier drag never reaches the
        // next commit.
        toPosition = NO_POSITION
    }

    private fun onIdleDrag(viewHolder: RecyclerView.ViewHolder, dX: Float) {
        // Runs on every settle frame, but the scale and elevation reset happens only on the first
        // one after each release.
        if (!dragAnimating) {
            dragAnimating = true
            resetItemScale(viewHolder)
        }
        lastDragX = dX
    }

    private fun onActiveDrag(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
    ) {
        dropAnimating = false
        if (!liftAnimating) {
            liftAnimating = true
            liftItem(viewHolder)
        }
        // If the edit item has no laid-out view holder, the previous hover result stands.
        recyclerView.findViewHolderForAdapterPosition(editItemPosition)?.let {
            deleteTargetPosition = getDeleteHoverPosition(it, viewHolder)
        }
        lastDragX = dX
    }

    private fun animateDeleteHover(viewHolder: RecyclerView.ViewHolder) {
        if (!deleteAnimating && !dropAnimating) {
            deleteAnimating = true
            animateDeletion(viewHolder) { deleteAnimating = false }
        }
    }

    private fun getDeleteHoverPosition(
        editViewHolder: RecyclerView.ViewHolder,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        val padding = 6F.dpToPx
        val deleteHoverStartX = editViewHolder.itemView.left + padding
        val deleteHoverEndX = editViewHolder.itemView.right - padding
        // Both items' edges are inset by 6dp, and the dragged item's edges are shifted by its
        // translation; it hovers when either inset edge falls inside the edit item's inset span.
        // Example with 6dp as 12px: the edit item at 0..100 spans 12..88, and a dragged item at
        // 200..300 with translationX -150 gives 62 and 138, so it hovers.
        val deleteMatchAnchorOne = viewHolder.itemView.left + viewHolder.itemView.translationX + padding
        val deleteMatchAnchorTwo = viewHolder.itemView.right + viewHolder.itemView.translationX - padding
        val hoveringDeleteUpdated =
            (deleteHoverStartX <= deleteMatchAnchorOne && deleteMatchAnchorOne <= deleteHoverEndX || deleteHoverStartX <= deleteMatchAnchorTwo && deleteMatchAnchorTwo <= deleteHoverEndX)
        if (hoveringDelete != hoveringDeleteUpdated) {
            adapter.onItemHoversDelete(hoveringDeleteUpdated)
            hoveringDelete = hoveringDeleteUpdated
        }
        return if (hoveringDeleteUpdated) viewHolder.bindingAdapterPosition else NO_POSITION
    }

    /**
     * Animates the item scale to 1 and removes the elevation
     */
    private fun resetItemScale(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.animate()
            .scaleX(1F)
            .scaleY(1F)
            .start()
        viewHolder.itemView.animateElevation(0F)
    }

    /**
     * Animate the item to scale to 0
     */
    private fun animateDeletion(
        viewHolder: RecyclerView.ViewHolder,
        onAnimationDone: () -> Unit,
    ) {
        viewHolder.itemView.animate()
            .scaleX(0F)
            .scaleY(0F)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(300)
            .setListener(
                object : AnimatorListenerAdapter() {
                    // Both cancel and end clear the guard, so an interrupted shrink can start
                    // again.
                    override fun onAnimationCancel(animation: Animator) {
                        onAnimationDone()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        onAnimationDone()
                    }
                },
            )
            .start()
    }

    /**
     * Increases the scale of the item to 1.1 and elevates it
     */
    private fun liftItem(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.animate()
            .scaleX(1.1F)
            .scaleY(1.1F)
            .start()
        viewHolder.itemView.animateElevation(2F.dpToPx)
    }

    companion object {
        private const val NO_POSITION = -1
    }
}
