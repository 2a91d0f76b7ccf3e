package ca.talveno.mobile.android.personalized

/**
 * Called by FavouritesItemTouchHelperCallback with binding adapter positions. onItemRemoved gets
 * the drag start position as index and the current position as adapterPosition.
 */
interface ItemTouchHelperAdapter {

    /**
     * Reordering logic
     */
    fun onItemMoved(fromAdapterPosition: Int, toAdapterPosition: Int)

    /**
     * Allow data moving to animate seamlessly
     */
    fun onItemMoving(fromAdapterPosition: Int, toAdapterPosition: Int)

    /**
     * Item is dragged over deletion
     */
    fun onItemHoversDelete(hoversDelete: Boolean)

    /**
     * Item deletion logic
     */
    fun onItemRemoved(index: Int, adapterPosition: Int)

    /**
     * To allow setting a known state when an item is selected or deselected
     */
    fun onAnyItemSelected(selected: Boolean)
}
