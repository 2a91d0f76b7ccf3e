/*
 * Shows the info rows built from content details in a RecyclerView, where each row is a pair of
 * row type and display text. The row type's layout resource id is also the view type, so each type
 * gets its own layout. DiffUtil treats two rows as the same item when their types match.
 */
package ca.zenvazo.lib.vidi.player.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ca.zenvazo.lib.vidi.player.R

class ContentInfoAdapter : ListAdapter<Pair<ContentInfoType, String>, ContentInfoAdapter.ContentInfoViewHolder>(DiffCallback()) {
        class DiffCallback : DiffUtil.ItemCallback<Pair<ContentInfoType, String>>() {
        override fun areItemsTheSame(
            oldItem: Pair<ContentInfoType, String>,
            newItem: Pair<ContentInfoType, String>
        ) = oldItem.first == newItem.first

        override fun areContentsTheSame(
            oldItem: Pair<ContentInfoType, String>,
            newItem: Pair<ContentInfoType, String>
        ) = oldItem == newItem
    }

    class ContentInfoViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        private val title = view.findViewById<TextView>(R.id.title)

        fun bind(value: Pair<ContentInfoType, String>) {
            title.text = value.second
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentInfoViewHolder {
        // viewType is the layout resource id returned by getItemViewType, so it is inflated
        // directly; every such layout needs a TextView with id title.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ContentInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentInfoViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int) = getItem(position).first.layoutResId
}
