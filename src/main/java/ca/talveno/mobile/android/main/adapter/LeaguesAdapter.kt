package ca.talveno.mobile.android.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.setVariables
import com.evtara.media.sdk.viewmodel.leagues.EmptySearchListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.FavouritesDividerListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.FavouritesHeaderListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueAdListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueListItemSearchViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.RecommendationHeaderListItemViewModel
import com.evtara.media.sdk.viewmodel.leagues.ShowcasedEventsViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * The rows of the leagues sheet: each kind of item has its own layout, whose id is the row's view
 * type. Rows are inflated in [context], so a theme the sheet forces reaches them once the list is
 * reset. Focusing the search row calls [onSearchFocused] (the sheet expands).
 *
 * [defaultAdUnit], [adSectionTag] and [recyclerViewWidth] describe the sheet's ad rows and list.
 */
class LeaguesAdapter(
    private val lifecycleOwner: LifecycleOwner,
    val defaultAdUnit: String?,
    val adSectionTag: String?,
    val recyclerViewWidth: Int,
    var context: Context,
    private val onSearchFocused: () -> Unit,
) : ListAdapter<ListItemViewModel, LeaguesAdapter.ViewHolder>(ItemCallback) {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Throws for an item of a kind the sheet does not show.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is LeagueListItemViewModel -> R.layout.view_league_item
            is LeagueAdListItemViewModel -> R.layout.view_leagues_ad_item
            is ShowcasedEventsViewModel -> R.layout.view_event_item
            is FavouritesHeaderListItemViewModel -> R.layout.view_favourites_header
            is FavouritesDividerListItemViewModel -> R.layout.view_favourites_divider
            is LeagueListItemSearchViewModel -> R.layout.view_search_text_input
            is RecommendationHeaderListItemViewModel -> R.layout.view_recommendations_header
            is EmptySearchListItemViewModel -> R.layout.view_search_empty
            else -> throw IllegalStateException("Unsupported list item ${item::class.java.name}")
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), viewType, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setVariables(item, lifecycleOwner)
        if (item is LeagueListItemSearchViewModel) {
            holder.binding.root.findViewById<android.view.View>(R.id.search_input)
                ?.setOnFocusChangeListener { _, hasFocus ->
                    item.setFocus(hasFocus)
                    if (hasFocus) {
                        onSearchFocused()
                    }
                }
        }
        holder.binding.executePendingBindings()
    }

    private object ItemCallback : DiffUtil.ItemCallback<ListItemViewModel>() {
        override fun areItemsTheSame(oldItem: ListItemViewModel, newItem: ListItemViewModel): Boolean =
            oldItem.isTheSame(newItem)

        override fun areContentsTheSame(oldItem: ListItemViewModel, newItem: ListItemViewModel): Boolean =
            oldItem.haveTheSameContent(newItem)
    }
}
