/*
 * Handles drag and swipe for the favourites list, with slideOffset deciding which gestures are
 * allowed. Each completed move or swipe sends a reordered or shortened list, built from the
 * adapter's currentList, to the view model through setNewList. While a swipe is in progress, a
 * coloured rectangle is drawn behind the uncovered part of the row. Its colour blends from
 * inactiveColor to activeColor as the swipe nears a fixed distance.
 */
package ca.talveno.mobile.android.favourites

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.annotation.Px
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import com.evtara.media.sdk.extensions.copyAndRemoveAt
import com.evtara.media.sdk.viewmodel.favourites.components.FavouritesFloatingPanelViewModel
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.dralanor.coffeeshop.extensions.dpToPxFloat
import com.dralanor.coffeeshop.extensions.resColor
import com.evtara.media.sdk.extensions.move
import kotlin.math.abs
import kotlin.math.min

class BottomSheetListItemTouchCallback(
    context: Context,
    private val adapter: BottomSheetItemAdapter,
    private val viewModel: FavouritesFloatingPanelViewModel,
) : ItemTouchHelper.Callback() {

    private val activeColor = context.resColor(R.color.brandRedColor)
    private val inactiveColor = context.resColor(R.color.secondaryBackgroundColor)

    private val backgroundDrawable = ColorDrawable()
    private val argbEvaluator: ArgbEvaluatorCompat =
        ArgbEvaluatorCompat.getInstance()

    /**
     * Set from outside; only exactly 1f counts as fully open.
     */
    var slideOffset: Float = 0f

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // When fully open, rows drag vertically to reorder and swipe sideways to delete; otherwise
        // they drag sideways and cannot be swiped.
        val dragFlags = when {
            slideOffset == 1f -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
            else -> ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }

        val swipeFlags = when {
            slideOffset == 1f -> ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            else -> 0
        }
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val itemView = viewHolder.itemView

            // Fraction of the threshold reached, capped at 1. For example, with a threshold of 300
            // px, a dX of -150 gives 0.5, halfway between the two colours.
            backgroundDrawable.color = argbEvaluator.evaluate(
                min(abs(dX) / swipeThresholdPx, 1f),
                inactiveColor,
                activeColor
            )

        // Drags also reach this method, but only swipes get a visible background.
        val isActive = actionState == ItemTouchHelper.ACTION_STATE_SWIPE

            // The rectangle spans from the edge the row moved away from to dX; drags, or a dX of
            // zero, get empty bounds, so draw paints nothing.
            when {
                isActive && dX > 0 -> {
                    backgroundDrawable.setBounds(
                        itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom
                    )
                }
                isActive && dX < 0 -> {
                    backgroundDrawable.setBounds(
                        itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom
                    )
                }
                else -> backgroundDrawable.setBounds(0, 0, 0,0)
            }
            // Drawn after super, onto the same canvas.
            backgroundDrawable.draw(c)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.absoluteAdapterPosition
        val to = target.absoluteAdapterPosition
        // NO_POSITION means a holder has no adapter position at the moment; returning false tells
        // ItemTouchHelper the move did not happen.
        if (from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION) {
            viewModel.setNewList(adapter.currentList.move(from, to))
            return true
        }

        return false
    }

    /**
     * Only the position is used, so both swipe directions delete.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val adapterPosition = viewHolder.absoluteAdapterPosition
        if (adapterPosition != RecyclerView.NO_POSITION) {
            viewModel.setNewList(adapter.currentList.copyAndRemoveAt(adapterPosition))
        }
    }

    companion object {
        /**
         * 150 dp is converted to pixels once, when the companion object is initialised.
         */
        @Px
        private val swipeThresholdPx = 150.dpToPxFloat
    }
}
