/*
 * Binds scoreboard list items (sections, team, tennis and single-player games, buttons, labels,
 * dividers, blank and empty rows, an AR header) to data-binding layouts chosen by the companion's
 * view-model-to-layout mapping, and view types are compared against those layout ids. Setup done
 * at creation sizes and styles team and tennis cards and gives single-player cards their nested
 * player list. Work done at bind time wires section helpers and, for team games, rebuilds custom
 * accessibility actions. Two weak maps keyed by item view carry state between binds: the action
 * ids to remove on the next bind, and the view model the view currently shows, which late
 * accessibility callbacks check before adding anything.
 */
package ca.talveno.mobile.android.scoreboard.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewScoreboardSectionBinding
import ca.talveno.mobile.android.databinding.ViewScoreboardSinglePlayerGameBinding
import ca.talveno.mobile.android.databinding.ViewScoreboardTeamGameBinding
import ca.talveno.mobile.android.scoreboard.ScoreboardSectionHelper
import ca.talveno.mobile.android.scoreboard.SinglePlayerItemDecoration
import ca.talveno.mobile.android.scoreboard.adapter.player.ScoreboardPlayerListAdapter
import com.evtara.media.sdk.extensions.getOrNull
import com.evtara.media.sdk.extensions.observeFirst
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.ar.ImmersiveARHeaderViewModel
import com.evtara.media.sdk.viewmodel.components.ButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewModel
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewStyleTheme
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModel
import com.evtara.media.sdk.viewmodel.gamestatus.TennisGameViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardBlankGameViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardDividerViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardSectionViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.ScoreboardEmptyListItemViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModel
import com.dralanor.coffeeshop.extensions.dpToPxFloat
import com.dralanor.coffeeshop.extensions.setCornerRadius
import com.dralanor.coffeeshop.extensions.setHeight
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.adapter.GenericViewModelDiffCallback
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import java.util.WeakHashMap
import org.reactivestreams.Publisher

/**
 * When gameItemHeight is non-null, it becomes a fixed height on the content_root of team and
 * tennis cards. includeBackground adds rounded corners and elevation to those same cards, and
 * helper is handed to every section binding.
 */
class ScoreboardAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val gameItemHeight: Int? = null,
    val includeBackground: Boolean = false,
    private val helper: ScoreboardSectionHelper? = null,
) : ViewModelAdapter<ListItemViewModel>(
    25, 13, lifecycleOwner, GenericViewModelDiffCallback(),
    layoutIdProviderWrapper
) {
    /**
     * Holds the ids returned by ViewCompat.addAccessibilityAction for each team game view, so the
     * next bind can remove them. Because the keys are weak, detached views can be collected
     * without explicit cleanup.
     */
    private val accessibilityActionIds = WeakHashMap<View, MutableList<Int>>()

    /**
     * Keyed weakly by view; holds the view model each team game view is currently bound to.
     */
    private val boundViewModels = WeakHashMap<View, Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewDataBinding> {
        val viewHolder = super.onCreateViewHolder(parent, viewType)

        // content_root may be absent from a layout, so the height is applied only when that view
        // exists and a height was given.
        val contentRoot = viewHolder.binding.root.findViewById<View>(R.id.content_root)
        if (viewType.isTeamOrTennisGameViewType && gameItemHeight != null && contentRoot != null) {
            contentRoot.setHeight(gameItemHeight)
        }

        if (viewType.isTeamOrTennisGameViewType && includeBackground) {
            // Only team and tennis cards get the 5 dp corner radius and elevation; other item
            // types get neither.
            viewHolder.binding.root.setCornerRadius(5.dpToPxFloat)
            viewHolder.binding.root.elevation = 5.dpToPxFloat
        }

        // The nested player list gets its layout manager, adapter and decoration once here, so a
        // recycled holder reuses them instead of stacking a new decoration on every bind.
        if (viewType == R.layout.view_scoreboard_single_player_game) {
            val singlePlayerBinding = viewHolder.binding as ViewScoreboardSinglePlayerGameBinding
            singlePlayerBinding.playerList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = ScoreboardPlayerListAdapter(lifecycleOwner = this@ScoreboardAdapter.lifecycleOwner)

                addItemDecoration(SinglePlayerItemDecoration(context))
            }
        }

        return viewHolder
    }

    /**
     * The helper is set on section bindings before the base bind runs. Each type-specific bind
     * step then runs only when its binding's view model is non-null.
     */
    override fun onBindViewHolder(holder: ViewHolder<out ViewDataBinding>, position: Int) {
        (holder.binding as? ViewScoreboardSectionBinding)?.setHelper(helper)

        super.onBindViewHolder(holder, position)

        (holder.binding as? ViewScoreboardSinglePlayerGameBinding)?.apply {
            viewModel?.let { bindSinglePlayerGame(it, holder) }
        }

        (holder.binding as? ViewScoreboardSectionBinding)?.apply {
            viewModel?.let { bindSection(it, holder) }
        }

        (holder.binding as? ViewScoreboardTeamGameBinding)?.apply {
            viewModel?.let { viewModel ->
                bindTeamGame(viewModel, holder)

                val itemView = holder.binding.root
                // A recycled view still carries the actions added for its previous view model, so
                // they are removed first. The view is then marked as showing this view model, so
                // callbacks still pending for the old one are ignored.
                clearAccessibilityActions(itemView)
                boundViewModels[itemView] = viewModel

                val adapterLifecycleOwner = this@ScoreboardAdapter.lifecycleOwner

                // Four label and action pairs are each added as a separate custom accessibility
                // action on the whole card; any pair whose label is null adds nothing.
                viewModel.highlightAccessibilityActionOriginal.observeHighlightAccessibility(
                    viewModel.highlightButtonOriginal.action,
                    itemView,
                    adapterLifecycleOwner
                )

                viewModel.highlightAccessibilityActionA.observeHighlightAccessibility(
                    viewModel.highlightButtonA.action,
                    itemView,
                    adapterLifecycleOwner
                )

                viewModel.highlightAccessibilityActionC.observeHighlightAccessibility(
                    viewModel.highlightButtonC.action,
                    itemView,
                    adapterLifecycleOwner
                )

                viewModel.watchAccessibilityAction.observeHighlightAccessibility(
                    viewModel.watchLiveButton.action,
                    itemView,
                    adapterLifecycleOwner
                )
            }
        }
    }

    /**
     * Combines the label stream with the button's action stream and adds one accessibility action
     * when observeFirst delivers the pair. The view model bound at subscription time is captured.
     * Suppose view V is bound to model A, then recycled to model B before A's pair emits: the
     * identity check fails and nothing is added for A.
     */
    private fun Publisher<AccessibilityViewData>.observeHighlightAccessibility(
        accessibilityAction: Publisher<ViewModelAction>,
        itemView: View,
        lifecycleOwner: LifecycleOwner,
    ) {
        val boundViewModel = boundViewModels[itemView]
        this.safeCombine(accessibilityAction).observeFirst(lifecycleOwner) { accessibilityActionPair ->
            if (boundViewModels[itemView] === boundViewModel) {
                addAccessibilityActionForPair(itemView, accessibilityActionPair)
            }
        }
    }

    private fun addAccessibilityActionForPair(
        itemView: View,
        accessibilityActionPair: Pair<AccessibilityViewData, ViewModelAction>
    ) {
        val label = accessibilityActionPair.first.label
        // Without a label there is nothing to announce, so no action is added and no id is stored.
        if (label != null) {
            // Add the accessibility action and store its ID
            val actionId = ViewCompat.addAccessibilityAction(itemView, label) { _, _ ->
                accessibilityActionPair.second.execute()
                // return true to indicate that the action was handled
                true
            }
            // The id is kept per view so clearAccessibilityActions can remove exactly the actions
            // this adapter added.
            accessibilityActionIds.getOrPut(itemView) { mutableListOf() }.add(actionId)
        }
    }

    /**
     * Removes every stored id from the view and empties the list but keeps the map entry; a view
     * with no entry is left untouched.
     */
    private fun clearAccessibilityActions(itemView: View) {
        accessibilityActionIds[itemView]?.forEach { actionId ->
            ViewCompat.removeAccessibilityAction(itemView, actionId)
        }
        accessibilityActionIds[itemView]?.clear()
    }

    /**
     * Resolves a position's theme from its view type. Game types read the GameViewModel's
     * styleTheme through getOrNull, and section types read ScoreboardSectionViewModel.styleTheme
     * directly. Every other type, or a model that fails the cast or has no theme, yields DEFAULT;
     * a divider position, for instance, returns DEFAULT without its model being read.
     */
    fun getGameViewStyleTheme(position: Int): GameViewStyleTheme {
        val listItemViewType = getItemViewType(position)
        // A view type equal to RecyclerView.NO_POSITION is treated as no item and returns DEFAULT.
        if (listItemViewType == RecyclerView.NO_POSITION) {
            return GameViewStyleTheme.DEFAULT
        }

        return when {
            listItemViewType.isGameViewType -> (getItem(position) as? GameViewModel)?.styleTheme?.getOrNull() ?: GameViewStyleTheme.DEFAULT
            listItemViewType.isSectionViewType -> (getItem(position) as? ScoreboardSectionViewModel)?.styleTheme ?: GameViewStyleTheme.DEFAULT
            else -> GameViewStyleTheme.DEFAULT
        }
    }

    companion object {
        /**
         * Maps each supported view model class to its layout id, which doubles as the view type
         * checked below. Any other class throws IllegalStateException through error, so a new item
         * type must be added here before it can be shown.
         */
        private val layoutIdProviderWrapper: (ListItemViewModel) -> Int = { viewModel ->
            when (viewModel) {
                is ScoreboardSectionViewModel -> R.layout.view_scoreboard_section
                is TeamGameViewModel -> R.layout.view_scoreboard_team_game
                is TennisGameViewModel -> R.layout.view_scoreboard_tennis_game
                is SinglePlayerGameViewModel -> R.layout.view_scoreboard_single_player_game
                is ButtonListItemViewModel -> R.layout.view_scoreboard_button
                is ScoreboardDividerViewModel -> R.layout.view_scoreboard_divider
                is LabelListItemViewModel -> R.layout.view_scoreboard_label
                is ScoreboardBlankGameViewModel -> R.layout.view_scoreboard_blank_game
                is ScoreboardEmptyListItemViewModel -> R.layout.view_scoreboard_empty
                is ImmersiveARHeaderViewModel -> R.layout.view_league_event_details_immersive_ar_header
                else -> error("ViewModel type not supported ${viewModel::class}")
            }
        }

        /**
         * Covers team and tennis only, so single-player cards are left out of the height and
         * background styling.
         */
        private val Int.isTeamOrTennisGameViewType get(): Boolean = this in setOf(
            R.layout.view_scoreboard_team_game,
            R.layout.view_scoreboard_tennis_game
        )

        /**
         * Unlike isTeamOrTennisGameViewType, this includes single-player games, so
         * getGameViewStyleTheme tries the GameViewModel cast for them too.
         */
        val Int.isGameViewType get(): Boolean = this in setOf(
            R.layout.view_scoreboard_team_game,
            R.layout.view_scoreboard_tennis_game,
            R.layout.view_scoreboard_single_player_game,
        )

        val Int.isSectionViewType get(): Boolean = this == R.layout.view_scoreboard_section

        /**
         * Returns true for exactly four layouts; every other view type, single-player games
         * included, is reported as not single span.
         */
        fun isSingleSpan(viewType: Int): Boolean = viewType in setOf(
                R.layout.view_scoreboard_team_game,
                R.layout.view_scoreboard_tennis_game,
                R.layout.view_highlights_horizontal_list,
                R.layout.view_scoreboard_blank_game
            )
    }
}
