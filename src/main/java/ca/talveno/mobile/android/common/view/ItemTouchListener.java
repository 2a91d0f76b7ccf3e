/*
 * Receives item moves and dismissals, by adapter position, from SimpleItemTouchHelperCallback.
 */
package ca.talveno.mobile.android.common.view;

public interface ItemTouchListener {

    boolean onItemMoved(int fromPosition, int toPosition);

    void onItemDismissed(int position);
}
