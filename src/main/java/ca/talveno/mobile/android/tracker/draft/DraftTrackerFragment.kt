/*
 * Hosts a draft tracker page as a Compose screen and also serves as the navigation delegate its
 * view model calls back into. A factory stores the sport identifier in the fragment arguments. On
 * first access, the controller is built from the page data and a league id, encoded as JSON, and
 * passed to getViewModelController. The arguments must therefore be in place before
 * viewModelController is first read. The navigation callbacks hand off to NavigationUtils,
 * WebHelper or the parent floating bar.
 */
package ca.talveno.mobile.android.tracker.draft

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
import com.evtara.media.sdk.model.configuration.navigation.page.DraftTrackerPage
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModel
import com.evtara.media.sdk.viewmodel.tracker.draft.DraftTrackerNavigationData
import com.evtara.media.sdk.viewmodel.tracker.draft.DraftTrackerNavigationDelegate
import com.evtara.media.sdk.viewmodel.tracker.draft.DraftTrackerViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DraftTrackerFragment : BaseComposePageFragment<DraftTrackerPage, TrackerViewModel, DraftTrackerNavigationDelegate>(), DraftTrackerNavigationDelegate {

    override val classTag: String = "DraftTrackerFragment"

    /**
     * Kotlin lazy runs the builder once, on the first read of viewModelController. If pageData is
     * still null at that moment, the null controller is cached for the rest of the fragment's
     * life.
     */
    private val controllerLazy: Lazy<DraftTrackerViewModelController?> = lazy {
        createViewModelController()
    }

    companion object Companion {

        fun createInstance(sportIdentifier: SportIdentifier?): DraftTrackerFragment {
            val fragment = DraftTrackerFragment()

            // Pass along any arguments
            val args = Bundle()
            // This key must match the one read back in createViewModelController. A null
            // identifier is stored as a null value under the same key.
            args.putSerializable("SportIdentifier", sportIdentifier)

            fragment.arguments = args

            return fragment
        }

        /**
         * Written as an extension inside the companion so it can reach the fragment's pageData,
         * arguments and serviceLocator.
         */
        private fun DraftTrackerFragment.createViewModelController(): DraftTrackerViewModelController? {
            val page = pageData ?: return null

            // The safe cast gives null when the argument is absent or of another type, and
            // getLeague then receives that null.
            val sportIdentifier = arguments?.getSerializable("SportIdentifier") as? SportIdentifier
            val league = serviceLocator.configurationUseCase.getLeague(sportIdentifier)
            // The page's own leagueDatacrunchId wins when set. Otherwise the league's datacrunchId
            // is used, and if both are null the id is null.
            val navigationData = DraftTrackerNavigationData(
                page,
                page.leagueDatacrunchId ?: league?.datacrunchId
            )

            val json = JsonParserFactory.navigation.encodeToString(DraftTrackerNavigationData.serializer(), navigationData)

            return getViewModelController(DraftTrackerViewModelController::class, json)
        }
    }

    override val viewModelController: DraftTrackerViewModelController?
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
        // A team whose toIdentifier returns null leads to no navigation at all.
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
        // Nothing is shown when there is no parent floating bar view model.
        parentDetailsFloatingBarViewModel?.show()
    }
}
