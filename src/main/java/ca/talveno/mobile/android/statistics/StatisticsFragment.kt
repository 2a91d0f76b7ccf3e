/*
 * Builds a statistics page whose view model controller depends on the page's data type. In
 * onCreate, the league and team are resolved from the bundled sport identifier, or else from page
 * data IDs. These are packed with the table configurations and any table navigation data into
 * JSON, which is handed to the chosen controller. The view and the filters bottom sheet are
 * created per view lifecycle and released in onDestroyView. Width-change listeners on the table
 * are attached in onStart and removed in onStop.
 */
package ca.talveno.mobile.android.statistics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.talveno.mobile.android.common.fragment.BaseViewModelPageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.ui.SportsInsets
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.StatisticsDataType
import com.evtara.media.sdk.model.configuration.navigation.page.StatisticsPage
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.viewmodel.statistics.StatisticsNavigationData
import com.evtara.media.sdk.viewmodel.statistics.StatisticsNavigationDelegate
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelController
import com.evtara.media.sdk.viewmodel.statistics.TableNavigationData
import com.evtara.media.sdk.viewmodel.statistics.roster.RosterViewModelController
import com.evtara.media.sdk.viewmodel.statistics.standings.StandingsViewModelController
import java.io.Serializable

class StatisticsFragment : BaseViewModelPageFragment<StatisticsPage, StatisticsNavigationDelegate, StatisticsViewModel>(), StatisticsNavigationDelegate {
    override val classTag: String = "StatisticsFragment"

    protected override lateinit var viewModelController: StatisticsViewModelController

    override fun onCreate(bundle: Bundle?) {
        // The safe cast gives null when the argument is missing or of another type, so the league
        // and team lookups below fall through to their page-data alternatives.
        val sportIdentifier = arguments?.getSerializable("BUNDLE_KEY_SPORT_IDENTIFIER") as? SportIdentifier
        // League and team each try the sport identifier first, then the current configuration by
        // the page's ID; either can end up null.
        var league = serviceLocator.configurationUseCase.getLeague(sportIdentifier)
            ?: serviceLocator.configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(pageData?.leagueDatacrunchId ?: "")
        var team = serviceLocator.configurationUseCase.getTeam(sportIdentifier)
            ?: serviceLocator.configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(pageData?.teamDatacrunchId ?: "")
        val tableNavigationData = arguments?.getSerializable("BUNDLE_KEY_TABLE_NAVIGATION_DATA") as? TableNavigationData
        // Null league or team fields and null tableNavigationData are encoded as they are. A
        // missing table configuration list becomes an empty list.
        val statisticsNavigationDataEncoded = JsonParserFactory.navigation.encodeToString(
                StatisticsNavigationData.serializerForJava(),
                StatisticsNavigationData(
                        pageData?.statisticsTableConfigurations ?: listOf(),
                        league?.sportType.orEmpty(),
                        league?.datacrunchId,
                        team?.datacrunchId,
                        team?.competitorId,
                        tableNavigationData
                )
        )
        // A null data type uses the same controller as STATS, so STATS is the default.
        viewModelController = when (pageData?.dataType) {
            StatisticsDataType.STANDINGS -> getViewModelController(StandingsViewModelController::class, statisticsNavigationDataEncoded)
            StatisticsDataType.ROSTER -> getViewModelController(RosterViewModelController::class, statisticsNavigationDataEncoded)
            StatisticsDataType.STATS -> getViewModelController(StatisticsViewModelController::class, statisticsNavigationDataEncoded)
            null -> getViewModelController(StatisticsViewModelController::class, statisticsNavigationDataEncoded)
        }
        // The controller is assigned before super.onCreate, so the lateinit property is already
        // set when the base class's onCreate runs.
        super.onCreate(bundle)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val statisticsViewTemp = StatisticsView(requireContext())
        statisticsView = statisticsViewTemp
        // The bottom padding is converted with the view's own display density, so it scales with
        // the screen.
        val bottomSpacingPx = SportsInsets.floatingBarPaddingPx(statisticsViewTemp.resources.displayMetrics.density)
        statisticsViewTemp.setViewModel(viewModelController.viewModel, viewLifecycleOwner, refreshPageViewModelController, isModal, bottomSpacingPx)
        return statisticsViewTemp
    }

    override fun onDestroyView() {
        // Both references are cleared here because they belong to the view lifecycle. After this,
        // the require helpers throw until the view is created again.
        statisticsView = null
        filtersBottomSheet = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // This pairs with the removal in onStop, so listeners are attached only while the fragment
        // is started.
        requireStatisticsView().setStatsTableContentWidthChangedListeners()
    }

    override fun onStop() {
        super.onStop()
        requireStatisticsView().removeStatsTableContentWidthChangedListeners()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The sheet is bound to viewLifecycleOwner, so its observation of the filter state ends
        // with the view.
        filtersBottomSheet = StatisticsFiltersBottomSheet(requireContext(), viewLifecycleOwner, viewModelController.viewModel.filterBottomSheet)
    }

    override fun openFilters() {
        requireFiltersBottomSheet().openFilters()
    }

    override fun closeFilters()
    {
        requireFiltersBottomSheet().closeFilters()
    }

    companion object {
        fun createInstance(sportIdentifier: SportIdentifier?, tableNavigationData: Serializable? = null): StatisticsFragment {
            val instance = StatisticsFragment()
            // A freshly constructed fragment normally has null arguments, which gives a new
            // Bundle. Existing arguments would be reused and overwritten under the same two keys.
            val arguments = if (instance.arguments != null) instance.arguments else Bundle()
            arguments?.putSerializable("BUNDLE_KEY_SPORT_IDENTIFIER", sportIdentifier)
            arguments?.putSerializable("BUNDLE_KEY_TABLE_NAVIGATION_DATA", tableNavigationData)
            instance.arguments = arguments
            return instance
        }
    }

    override fun navigateToDeepLink(deepLink: String)
    {
        NavigationUtils.navigateToDeepLink(requireContext(), deepLink)
    }

    private var statisticsView: StatisticsView? = null
    /**
     * Throws a NullPointerException outside the window between onCreateView and onDestroyView.
     */
    private fun requireStatisticsView(): StatisticsView = statisticsView!!

    private var filtersBottomSheet: StatisticsFiltersBottomSheet? = null
    /**
     * Only set between onViewCreated and onDestroyView, so openFilters and closeFilters throw if
     * called outside it.
     */
    private fun requireFiltersBottomSheet(): StatisticsFiltersBottomSheet = filtersBottomSheet!!

}
