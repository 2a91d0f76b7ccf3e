/*
 * Shows a free agency tracker page through the shared TrackerView composable and handles that
 * page's navigation requests itself, since it implements the delegate interface. createInstance
 * stores the sport identifier in the argument Bundle. The first read of viewModelController
 * resolves the league for that identifier, chooses a league id, serializes the navigation data to
 * JSON with the navigation parser, and asks getViewModelController for the matching controller.
 * Deep links, team details and web pages are forwarded to NavigationUtils and WebHelper.
 */
package ca.talveno.mobile.android.tracker.freeagency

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
import com.evtara.media.sdk.model.configuration.navigation.page.FreeAgencyTrackerPage
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModel
import com.evtara.media.sdk.viewmodel.tracker.freeagency.FreeAgencyTrackerNavigationData
import com.evtara.media.sdk.viewmodel.tracker.freeagency.FreeAgencyTrackerNavigationDelegate
import com.evtara.media.sdk.viewmodel.tracker.freeagency.FreeAgencyTrackerViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FreeAgencyTrackerFragment : BaseComposePageFragment<FreeAgencyTrackerPage, TrackerViewModel, FreeAgencyTrackerNavigationDelegate>(), FreeAgencyTrackerNavigationDelegate {

    override val classTag: String = "FreeAgencyTrackerFragment"

    /**
     * Evaluated only once. A null result, caused by pageData being unset on first access, is not
     * retried on later reads.
     */
    private val controllerLazy: Lazy<FreeAgencyTrackerViewModelController?> = lazy {
        createViewModelController()
    }

    companion object Companion {

        fun createInstance(sportIdentifier: SportIdentifier?): FreeAgencyTrackerFragment {
            val fragment = FreeAgencyTrackerFragment()

            // Pass along any arguments
            val args = Bundle()
            // Read back under the same string key when the controller is created, so the two keys
            // must stay identical.
            args.putSerializable("SportIdentifier", sportIdentifier)

            fragment.arguments = args

            return fragment
        }

        /**
         * The extension receiver gives this companion function access to the fragment's pageData,
         * arguments and serviceLocator.
         */
        private fun FreeAgencyTrackerFragment.createViewModelController(): FreeAgencyTrackerViewModelController? {
            val page = pageData ?: return null

            // A missing or differently typed argument becomes null through the as? cast before it
            // reaches getLeague.
            val sportIdentifier = arguments?.getSerializable("SportIdentifier") as? SportIdentifier
            val league = serviceLocator.configurationUseCase.getLeague(sportIdentifier)
            // The league id prefers page.leagueDatacrunchId. For example, a page without that id,
            // in a league whose datacrunchId is set, takes the league's value.
            val navigationData = FreeAgencyTrackerNavigationData(
                page,
                page.leagueDatacrunchId ?: league?.datacrunchId
            )

            val json = JsonParserFactory.navigation.encodeToString(FreeAgencyTrackerNavigationData.serializer(), navigationData)

            // The controller is selected by its class together with the JSON string built just
            // above.
            return getViewModelController(FreeAgencyTrackerViewModelController::class, json)
        }
    }

    override val viewModelController: FreeAgencyTrackerViewModelController?
        get() = controllerLazy.value

    @Composable
    override fun PageContent(viewModel: TrackerViewModel, modifier: Modifier) {
        TrackerView(
            viewModel, isModal,
            modifier
        )
    }

    override fun navigateToDeeplink(deeplink: String) {
        NavigationUtils.navigateToDeepLink(requireContext(), deeplink)
    }

    override fun navigateToTeamDetails(teamEntity: TeamEntity) {
        // Navigation happens only when the team converts to a sport identifier, and the current
        // analyticsContext is passed along with it.
        teamEntity.toIdentifier()?.let { sportIdentifier ->
            NavigationUtils.navigateToSportTemplate(requireBaseActivity(), analyticsContext,
                sportIdentifier
            )
        }
    }

    override fun navigateToWebPage(url: String) {
        WebHelper.launchUrl(requireActivity(), url)
    }

    override fun updateTabNavigationVisibility() {
        // The safe call skips showing the bar when no parent floating bar view model is available.
        parentDetailsFloatingBarViewModel?.show()
    }
}
