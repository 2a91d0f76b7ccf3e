/*
 * Shows a team's injury list as a section page, mapping section labels and injury rows to their
 * own layouts. The view model controller is created lazily from the page's URL and team competitor
 * id, encoded as navigation data. As the injuries navigation delegate, the fragment opens a
 * player's details when the list asks for it.
 */
package ca.talveno.mobile.android.details

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import com.evtara.media.sdk.model.configuration.navigation.page.InjuriesPage
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.evtara.media.sdk.viewmodel.injuries.InjuriesNavigationDelegate
import com.evtara.media.sdk.viewmodel.injuries.InjuryItemViewModel
import com.evtara.media.sdk.viewmodel.injuries.TeamInjuriesViewModelController
import com.dralanor.trikot.viewmodels.ListItemViewModel

class TeamInjuriesFragment : TeamSectionsFragment<InjuriesPage, InjuriesNavigationDelegate>(),
    InjuriesNavigationDelegate {
    override val classTag: String
        get() = "InjuriesFragment"

    private val viewModelControllerLazy = lazy { createViewModelController(this) }
    override val viewModelController: TeamInjuriesViewModelController
        get() = viewModelControllerLazy.value

    override fun getListItemViewModelLayout(item: ListItemViewModel): Int {
        // Any item type that is neither a label nor an injury row throws an IllegalStateException,
        // so new row types need a layout added here.
        return when (item) {
            is LabelListItemViewModel -> R.layout.view_transaction_title
            is InjuryItemViewModel -> R.layout.view_injury_item
            else -> throw IllegalStateException("Unsupported item type: $item")
        }
    }

    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
        NavigationUtils.navigateToSportTemplate(requireBaseActivity(), analyticsContext, playerIdentifier)
    }

    companion object {
        /**
         * pageData is read when viewModelController is first used, so the page data must be
         * present by then; if it is null, both values passed on are null.
         */
        private fun createViewModelController(fragment: TeamInjuriesFragment) = fragment.getViewModelController(
            TeamInjuriesViewModelController::class,
            fragment.createEncodedNavigationData(fragment.pageData?.url, fragment.pageData?.teamCompetitorId)
        )

        /**
         * Arguments are set through TeamSectionsFragment.setArguments, so a fragment built here
         * carries the given sport identifier, which may be null.
         */
        fun createInstance(sportIdentifier: SportIdentifier?): TeamInjuriesFragment =
            TeamInjuriesFragment().also {
                TeamSectionsFragment.setArguments(it, sportIdentifier)
            }
    }
}
