/*
 * Shows a team's transactions page on top of TeamSectionsFragment. Label view models render as
 * section titles and player view models as transaction rows. Tapping a player opens that player's
 * sport template. The view model controller is built lazily from the page data and the sport
 * identifier that createInstance stores in the arguments.
 */
package ca.talveno.mobile.android.details

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import com.evtara.media.sdk.model.configuration.navigation.page.TransactionsPage
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamPlayerItemViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsNavigationDelegate
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsViewModelController
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TransactionsFragment : TeamSectionsFragment<TransactionsPage, TransactionsNavigationDelegate>(), TransactionsNavigationDelegate {
    /**
     * Built once, on first access. In TeamSectionsFragment that first access is in onCreateView,
     * by which point createInstance has already stored the arguments that
     * createEncodedNavigationData reads.
     */
    override val viewModelController: TransactionsViewModelController by lazy {
        getViewModelController(
            TransactionsViewModelController::class,
            createEncodedNavigationData(
                pageUrl = pageData?.url,
                teamCompetitorId = pageData?.teamCompetitorId,
            ),
        )
    }

    override val classTag: String = "TransactionsFragment"

    /**
     * Any other item type throws, so the view model's list may only hold these two kinds. These
     * layout ids are also the view types the spacing decoration checks.
     */
    override fun getListItemViewModelLayout(item: ListItemViewModel): Int =
        when (item) {
            is LabelListItemViewModel -> R.layout.view_transaction_title
            is TeamPlayerItemViewModel -> R.layout.view_transaction_item
            else -> throw IllegalStateException("Unsupported item type: $item")
        }

    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
        NavigationUtils.navigateToSportTemplate(requireBaseActivity(), analyticsContext, playerIdentifier)
    }

    companion object {
        /**
         * Going through this factory puts the sport identifier into the arguments. Without it,
         * createEncodedNavigationData would read null and the team and league lookups would get no
         * identifier.
         */
        fun createInstance(sportIdentifier: SportIdentifier?): TransactionsFragment {
            val fragment = TransactionsFragment()
            TeamSectionsFragment.setArguments(fragment, sportIdentifier)
            return fragment
        }
    }
}
