/*
 * View holder hooks that SimpleItemTouchHelperCallback calls when a drag or swipe starts and when
 * it ends.
 */
package ca.talveno.mobile.android.common.view;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
