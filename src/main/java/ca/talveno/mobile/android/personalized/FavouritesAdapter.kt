package ca.talveno.mobile.android.personalized

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import com.dralanor.coffeeshop.extensions.dpToPx
import coil3.load
import com.evtara.media.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N

/**
 * A row of favourites led by the edit entry at [editItemPosition]. A favourite can be dragged along
 * the row (see [FavouritesItemTouchHelperCallback]) to reorder it, or dropped on the edit entry to
 * remove it; the edit entry reads as a delete target while a favourite hovers it.
 */
class FavouritesAdapter(
    private val listener: FavouritesAdapterListener,
    private val editItemPosition: Int,
    private val i18N: I18N,
) : RecyclerView.Adapter<FavouritesAdapter.FavouriteViewHolder>(), ItemTouchHelperAdapter {

    private val items = mutableListOf<FavouriteViewData>()
    private var isAnyItemSelected = false
    private var isHoveringDelete = false

    /**
     * Replaces the row; ignored while a favourite is being dragged, so a drag in progress keeps
     * its order (the list comes back from the repository once the move is saved).
     */
    fun submitFavourites(favourites: List<FavouriteViewData>) {
        if (isAnyItemSelected) return
        items.clear()
        items.addAll(favourites)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position].id == EDIT_ITEM_ID) VIEW_TYPE_EDIT else VIEW_TYPE_FAVOURITE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteViewHolder {
        val context = parent.context
        val size = 48f.dpToPx.toInt()
        val padding = 8f.dpToPx.toInt()
        val logo = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        val label = TextView(context).apply {
            gravity = Gravity.CENTER
            maxLines = 1
            // A mid grey reads on the feed's dark background and on its light one alike.
            setTextColor(context.getColor(R.color.gray600))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
            )
            addView(logo)
            addView(label)
        }
        return FavouriteViewHolder(root, logo, label)
    }

    override fun onBindViewHolder(holder: FavouriteViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.contentDescription = item.accessibility.label
        if (holder.itemViewType == VIEW_TYPE_EDIT) {
            // While a favourite is dragged the edit entry is where it can be dropped to go.
            holder.label.text = i18N.get(KWordTranslation.FAVOURITES_EDIT)
            holder.logo.setImageResource(
                if (isAnyItemSelected) R.drawable.ic_favourites_star_empty else R.drawable.ic_favourites_star_filled,
            )
            holder.itemView.alpha = if (isAnyItemSelected && !isHoveringDelete) HALF_ALPHA else 1f
            holder.itemView.setOnClickListener { listener.onEditClicked() }
        } else {
            holder.label.text = item.name
            holder.logo.load(item.logoUrl)
            holder.itemView.alpha = 1f
            holder.itemView.setOnClickListener { listener.onFavouriteClicked(item.id) }
        }
    }

    override fun onItemMoving(fromAdapterPosition: Int, toAdapterPosition: Int) {
        items.add(toAdapterPosition, items.removeAt(fromAdapterPosition))
        notifyItemMoved(fromAdapterPosition, toAdapterPosition)
    }

    override fun onItemMoved(fromAdapterPosition: Int, toAdapterPosition: Int) {
        if (fromAdapterPosition == toAdapterPosition) return
        listener.onFavouriteMoved(favouriteIndex(fromAdapterPosition), favouriteIndex(toAdapterPosition))
    }

    override fun onItemHoversDelete(hoversDelete: Boolean) {
        isHoveringDelete = hoversDelete
        notifyItemChanged(editItemPosition)
    }

    override fun onItemRemoved(index: Int, adapterPosition: Int) {
        // The dragged favourite sits at adapterPosition now; index is where its drag started.
        val removed = items.removeAt(adapterPosition)
        notifyItemRemoved(adapterPosition)
        isHoveringDelete = false
        notifyItemChanged(editItemPosition)
        listener.onFavouriteDeleted(removed.id)
    }

    override fun onAnyItemSelected(selected: Boolean) {
        isAnyItemSelected = selected
        if (!selected) isHoveringDelete = false
        notifyItemChanged(editItemPosition)
    }

    /** The position in the favourites list, the edit entry not counted. */
    private fun favouriteIndex(adapterPosition: Int): Int =
        if (adapterPosition > editItemPosition) adapterPosition - 1 else adapterPosition

    class FavouriteViewHolder(
        root: LinearLayout,
        val logo: ImageView,
        val label: TextView,
    ) : RecyclerView.ViewHolder(root)

    companion object {
        const val EDIT_ITEM_ID = "EDIT_ITEM_ID"
        const val VIEW_TYPE_EDIT = 0
        const val VIEW_TYPE_FAVOURITE = 1
        private const val HALF_ALPHA = 0.5f
    }
}
