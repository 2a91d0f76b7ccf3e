/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchListener and to view holders that
 * implement ItemTouchHelperViewHolder. Long-press drag and touch swipe are both disabled, so
 * gestures start only when the ItemTouchHelper is told to start them. Moves between items of the
 * same view type are forwarded by adapter position and swipes become dismissals. The view holder
 * is told when it is picked up and when it is released, and its alpha is restored on release.
 */
package ca.talveno.mobile.android.common.view;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchListener listener;

    public SimpleItemTouchHelperCallback(ItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
        // Grids allow dragging in all four directions and no swiping; other layouts drag
        // vertically and swipe toward start or end.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(@NotNull RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        // Refuses to drop onto an item of a different view type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Notify the listener of the move
        boolean againstListener = listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        // The listener's result tells ItemTouchHelper whether the move took place; true lets the
        // drag continue from the target position.
        return againstListener;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The swipe direction is ignored; every swipe is treated as a dismissal.
        listener.onItemDismissed(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only entering a drag or swipe counts as selection; the return to idle is handled in
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(
        @NotNull Canvas c,
        @NotNull RecyclerView recyclerView,
        @NotNull RecyclerView.ViewHolder viewHolder,
        float dX, float dY,
        int actionState, boolean isCurrentlyActive) {

        // Fade the item out while it is swiped
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with distance: on a 400 px wide item swiped 100 px it is 0.75,
            // and it reaches 0 at the full width.
            float alpha = 1 - (Math.abs(dX) / viewHolder.itemView.getWidth());
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drags keep the superclass's default translation.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void clearView(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Restores the alpha reduced during a swipe so that a reused view is not left partly
        // transparent.
        viewHolder.itemView.setAlpha(1.0F);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
