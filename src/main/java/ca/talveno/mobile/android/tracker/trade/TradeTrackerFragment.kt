/*
 * Shows the trade tracker page in Compose and also serves as the navigation delegate whose
 * callbacks move the user elsewhere. On first access of viewModelController it reads the page data
 * and the sport identifier that createInstance stored in its arguments. It builds
 * TradeTrackerNavigationData, encodes it to JSON and asks the base class for a controller of the
 * requested class. Deeplinks, team details and web links are handed to the shared navigation and
 * web helpers.
 */
package ca.talveno.mobile.android.tracker.trade

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ca.talveno.mobile.android.common.fragment.BaseComposePageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.WebHelper
import ca.talveno.mobile.android.common.utils.parentDetailsFloatingBarViewModel
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.tracker.shared.TrackerView
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.TradeTrackerPage
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModel
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerNavigationData
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerNavigationDelegate
import com.evtara.media.sdk.viewmodel.tracker.trade.TradeTrackerViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TradeTrackerFragment :
    BaseComposePageFragment<TradeTrackerPage, TrackerViewModel, TradeTrackerNavigationDelegate>(),
    TradeTrackerNavigationDelegate {

    @Composable
    override fun PageContent(viewModel: TrackerViewModel, modifier: Modifier) {
        TrackerView(viewModel, isModal, modifier)
    }

    /**
     * Lazy, so pageData and arguments are read once, on first use; if pageData is null the result
     * is null and no controller is made.
     */
    override val viewModelController: TradeTrackerViewModelController? by lazy {
        val page = pageData ?: return@lazy null
        // The key must match the one written in createInstance; a missing or non-SportIdentifier
        // value becomes null and is passed to getLeague as is.
        val sportIdentifier = arguments?.getSerializable("SportIdentifier") as? SportIdentifier
        val league = serviceLocator.configurationUseCase.getLeague(sportIdentifier)
        val navigationData = TradeTrackerNavigationData(
            page = page,
            leagueDatacrunchId = page.leagueDatacrunchId ?: league?.datacrunchId
        )
        getViewModelController(
            requestedClass = TradeTrackerViewModelController::class,
            serializedData = JsonParserFactory.navigation.encodeToString(TradeTrackerNavigationData.serializer(), navigationData)
        )
    }

    override val classTag: String = "TradeTrackerFragment"

    override fun navigateToDeeplink(deeplink: String) {
        NavigationUtils.navigateToDeepLink(context = requireContext(), deepLink = deeplink)
    }

    override fun navigateToTeamDetails(teamEntity: TeamEntity) {
        NavigationUtils.navigateToSportTemplate(
            activity = requireBaseActivity(),
            analyticsContext = analyticsContext,
            identifier = teamEntity.toIdentifier() ?: return,
        )
    }

    override fun navigateToWebPage(url: String) {
        WebHelper.launchUrl(requireActivity(), url)
    }

    override fun updateTabNavigationVisibility() {
        // Does nothing when there is no parent floating bar view model.
        parentDetailsFloatingBarViewModel?.show()
    }

    companion object {
        fun createInstance(sportIdentifier: SportIdentifier?) =
            TradeTrackerFragment().apply {
                arguments = Bundle().apply {
                    // A null sportIdentifier is still stored and is read back later as null.
                    putSerializable("SportIdentifier", sportIdentifier)
                }
            }
    }
}
