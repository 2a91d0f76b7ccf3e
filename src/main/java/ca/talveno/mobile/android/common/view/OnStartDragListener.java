/*
 * Callback that asks for a drag to start on the given view holder.
 */
package ca.talveno.mobile.android.common.view;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
