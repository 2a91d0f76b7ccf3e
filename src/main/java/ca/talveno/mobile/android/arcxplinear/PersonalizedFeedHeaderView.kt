/*
 * Shows the user's favourites as a horizontal strip by embedding a RecyclerView in Compose. The
 * AndroidView factory builds the list, its adapter and a touch helper, then starts collecting the
 * view model's favourites flow. Each emission looks up team entities for the favourite ids, turns
 * matched pairs into view data, puts an edit entry first and submits the result to the adapter.
 * The theme and scope passed into the factory are the values read when the view is created.
 */
package ca.talveno.mobile.android.arcxplinear

import android.content.Context

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import ca.talveno.mobile.android.personalized.FavouriteViewData
import ca.talveno.mobile.android.personalized.FavouritesAdapter
import ca.talveno.mobile.android.personalized.FavouritesAdapterListener
import ca.talveno.mobile.android.personalized.FavouritesItemTouchHelperCallback

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.Favourite
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.arcxplinear.PersonalizedFeedViewModel
import com.dralanor.trikot.kword.I18N

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PersonalizedFeedHeaderView(
    viewModel: PersonalizedFeedViewModel,
    favouritesAdapterListener: FavouritesAdapterListener,
    i18N: I18N
) {
    val isDarkTheme = isSystemInDarkTheme()
    val scope = rememberCoroutineScope()

    // The update callback is empty, so recomposition changes nothing on the existing RecyclerView.
    AndroidView(
        factory = { context: Context ->
            createRecyclerView(
                favouritesAdapterListener, i18N, viewModel, isDarkTheme, context, scope
            )
        }, update = { recyclerView ->
            onViewUpdate(recyclerView)
        })
}

private fun createRecyclerView(
    favouritesAdapterListener: FavouritesAdapterListener,
    i18n: I18N,
    viewModel: PersonalizedFeedViewModel,
    isDarkTheme: Boolean,
    context: Context,
    scope: CoroutineScope
): RecyclerView {
    val adapterInstance = FavouritesAdapter(
        favouritesAdapterListener, 0, i18n
    )

    // Collection runs in the composition's scope, so it stops when the view leaves it. Each
    // emission rebuilds the whole list and submits it again.
    scope.launch {
        viewModel.favouritesFlow.collect { favourites ->
            val favouriteItemIds = favourites.map { it.id }
            // The entities are expected in the same order as the ids, because
            // buildFavouriteViewData pairs them by position.
            val teamEntities =
                viewModel.getFavouritesEntities(favouriteItemIds)
            val favouritesNew =
                buildFavouriteViewData(
                    favourites,
                    teamEntities,
                    i18n,
                    isDarkTheme
                ).toMutableList()
            // Inserting at index 0 keeps the edit entry first. It is added even when no favourite
            // survives, so the list always has at least one item.
            favouritesNew.add(
                0,
                FavouriteViewData(
                    "EDIT_ITEM_ID", "", "", AccessibilityViewData(
                        i18n.get(
                            KWordTranslation.FAVOURITES_EDIT_ACCESSIBILITY_LABEL
                        )
                    )
                )
            )
            adapterInstance.submitFavourites(favouritesNew)
        }
    }

    return RecyclerView(context).apply {
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        // With a horizontal layout and WRAP_CONTENT height, the strip takes the height of its
        // items and scrolls sideways.
        layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        // With clipToPadding off, items can draw into the padding while scrolling.
        clipToPadding = false
        adapter = adapterInstance
        // Disable change animations on item updates
        (
                itemAnimator as? SimpleItemAnimator
                )?.supportsChangeAnimations = false

        // The touch callback works on the same adapter instance that receives the submitted lists.
        ItemTouchHelper(
            FavouritesItemTouchHelperCallback(
                adapterInstance, 0, 1
            )
        ).attachToRecyclerView(this)
    }
}

/**
 * Does nothing with the view it is given.
 */
private fun onViewUpdate(recyclerView: RecyclerView) {}

private fun buildFavouriteViewData(
    favourites: List<Favourite>, teamEntities: List<TeamEntity?>, i18n: I18N, isDarkTheme: Boolean
): List<FavouriteViewData> {
    return buildList {
        // zip stops at the shorter list. With four favourites and three entities, the fourth
        // favourite is never considered.
        for ((fav, entity) in favourites.zip(teamEntities)) {
            val style = entity?.style
            // A favourite with no entity or no style is dropped. For example, three favourites
            // with the middle entity null give two items, plus the edit entry added later.
            if (entity == null || style == null) continue

            add(
                FavouriteViewData(
                    fav.id,
                    entity.abbreviation,
                    style.logo.getUrl(
                        150, 150,
                        if (isDarkTheme) LogoType.HIGH_CONTRAST
                        else LogoType.REGULAR
                    ),
                    AccessibilityViewData(
                        i18n.t(
                            KWordTranslation.FAVOURITES_ITEM_ACCESSIBILITY_LABEL,
                            "league_or_team" to
                                    if (entity is TeamEntity.Team) entity.shortName
                                    else entity.abbreviation
                        )
                    ))
            )
        }
    }
}
