/*
 * Shows a league's statistical leaders page, then hands taps on a player or a statistics table off
 * to other screens. createInstance stores the sport identifier, the stats groups and the season
 * types in the fragment arguments. The view-model controller is built lazily from those arguments
 * plus pageData and the configured league, all encoded as JSON navigation data. The controller is
 * first touched in onCreateView, so the arguments must be set before the view is created. The
 * binding exists only between onCreateView and onDestroyView.
 */
package ca.talveno.mobile.android.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ca.talveno.mobile.android.common.fragment.BaseViewModelPageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.common.utils.setDynamicBottomPaddingWithInsets
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.FragmentLeadersBinding
import ca.talveno.mobile.android.main.fragment.TabbingSectionFragment
import ca.talveno.mobile.android.ui.SportsInsets
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.KeyedLabel
import com.evtara.media.sdk.model.configuration.navigation.page.LeadersPage
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersNavigationData
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersNavigationDelegate
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersViewModelController
import com.evtara.media.sdk.viewmodel.statistics.TableNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LeadersFragment : BaseViewModelPageFragment<LeadersPage,
        LeagueLeadersNavigationDelegate,
        LeagueLeadersViewModel>(),
    LeagueLeadersNavigationDelegate {

    override val classTag: String = "LeadersFragment"

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * hierarchy once its view is destroyed.
     */
    private var binding: FragmentLeadersBinding? = null

    /**
     * Throws IllegalStateException if used while no view exists.
     */
    private val requireBinding: FragmentLeadersBinding
        get() = checkNotNull(binding)

    /**
     * Built on first access, which onCreateView triggers through setVariables, so it reads
     * arguments and pageData as they are at that moment.
     */
    override val viewModelController: LeagueLeadersViewModelController by lazy {
        createLeadersViewModelController(this)
    }

    private fun createLeadersViewModelController(fragment: LeadersFragment): LeagueLeadersViewModelController {
        // A missing pageData gives an empty URL rather than failing.
        val url = pageData?.url ?: ""
        // The safe casts give null when a key is absent or holds another type, and the lists then
        // fall back to empty ones.
        val sportIdentifier =
            arguments?.getSerializable("BUNDLE_KEY_SPORT_IDENTIFIER") as? SportIdentifier
        val sections =
            arguments?.getSerializable("BUNDLE_KEY_SPORT_SECTIONS") as? ArrayList<LeadersPage.StatsGroup> ?: emptyList()
        val seasonType =
            arguments?.getSerializable("BUNDLE_KEY_SEASON_TYPE") as? ArrayList<KeyedLabel> ?: emptyList()
        // The league is looked up by the sport identifier first, then by pageData's datacrunch id,
        // with an empty id when pageData is missing; if both lookups fail, league stays null.
        val league = serviceLocator.configurationUseCase.getLeague(sportIdentifier)
            ?: serviceLocator.configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(
                pageData?.leagueDatacrunchId ?: ""
            )

        // With a null league, sportType becomes its orEmpty value and the datacrunch id becomes an
        // empty string, so encoding still succeeds.
        val navigationData = JsonParserFactory.navigation.encodeToString(
            LeagueLeadersNavigationData.serializer(),
            LeagueLeadersNavigationData(
                url = url,
                sportType = league?.sportType.orEmpty(),
                leagueDatacrunchId = league?.datacrunchId ?: "",
                sections = sections,
                seasonTypes = seasonType
            )
        )

        // The encoded JSON string is the navigation data handed to the controller lookup.
        return getViewModelController(LeagueLeadersViewModelController::class,
            navigationData
        )
    }

    // region NavigationDelegate

    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
        NavigationUtils.navigateToSportTemplate(
            requireBaseActivity(),
            analyticsContext,
            playerIdentifier
        )
    }

    /**
     * Does something only when the parent is a TabbingSectionFragment; with any other parent the
     * call is silently ignored.
     */
    override fun navigateToStatisticsTable(tableNavigationData: TableNavigationData) {
        (parentFragment as? TabbingSectionFragment)?.navigateToPageOfTitle(tableNavigationData.page, tableNavigationData)
    }

    // endregion

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's layoutInflater and no parent view group.
        binding = FragmentLeadersBinding.inflate(layoutInflater)
        val binding = requireBinding
        // This first read of viewModelController creates the controller.
        binding.setVariables(
            viewModelController.viewModel,
            viewLifecycleOwner,
            refreshPageViewModelController
        )
        // The leader list's bottom padding covers the window insets plus an extra amount for the
        // floating bar, scaled by the screen density.
        binding.leaderSections.setDynamicBottomPaddingWithInsets(
            viewLifecycleOwner,
            isModal,
            additionalPadding = SportsInsets.floatingBarPaddingPx(resources.displayMetrics.density)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbind must come before the reference is cleared, because requireBinding throws once
        // binding is null.
        requireBinding.unbind()
        binding = null
    }

    // endregion

    companion object {
        /**
         * The bundle keys here must match the keys read in createLeadersViewModelController. The
         * lists are copied into ArrayList so they can be stored as Serializable values, and only
         * the page's sections and season types are kept.
         */
        fun createInstance(
            page: LeadersPage,
            sportIdentifier: SportIdentifier?
        ): LeadersFragment {
            val fragment = LeadersFragment()
            fragment.arguments = bundleOf(
                "BUNDLE_KEY_SPORT_IDENTIFIER" to sportIdentifier,
                "BUNDLE_KEY_SPORT_SECTIONS" to page.sections.toCollection(ArrayList()),
                "BUNDLE_KEY_SEASON_TYPE" to page.seasonType.toCollection(ArrayList())
            )
            return fragment
        }
    }
}
