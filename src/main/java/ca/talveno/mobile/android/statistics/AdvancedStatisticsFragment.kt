/*
 * Hosts an advanced statistics page. It builds a StatisticsView bound to a view model from a
 * controller, and acts as that view model's navigation delegate for opening and closing a filter
 * bottom sheet and for following deep links. The controller is created on first access. It reads
 * the event id and sport identifier that createInstance stored in the arguments, resolves a league
 * configuration, and serializes navigation data for the base class. The view and the sheet wrapper
 * exist only between onCreateView/onViewCreated and onDestroyView, and onStart and onStop attach
 * and detach the table width listeners inside that window.
 */
package ca.talveno.mobile.android.statistics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.common.fragment.BaseViewModelPageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.ui.SportsInsets
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.AdvancedStatisticsPage
import com.evtara.media.sdk.model.configuration.navigation.statistics.AdvancedStatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.viewmodel.statistics.StatisticsNavigationDelegate
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel
import com.evtara.media.sdk.viewmodel.statistics.advancedstatistics.AdvancedStatisticsNavigationData
import com.evtara.media.sdk.viewmodel.statistics.advancedstatistics.AdvancedStatisticsViewModelController
import com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterBottomSheetViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AdvancedStatisticsFragment : BaseViewModelPageFragment<AdvancedStatisticsPage, StatisticsNavigationDelegate, StatisticsViewModel>(), StatisticsNavigationDelegate {
    /**
     * Set in onViewCreated and cleared in onDestroyView; the non-null getter below throws if
     * openFilters or closeFilters runs outside that window.
     */
    private var _filtersBottomSheet: StatisticsFiltersBottomSheet? = null
    private val filtersBottomSheet: StatisticsFiltersBottomSheet
        get() {
            return _filtersBottomSheet!!
        }

    /**
     * Same pattern for the root view: assigned in onCreateView and nulled in onDestroyView, so the
     * fragment drops the view when its view lifecycle ends.
     */
    private var _statisticsView: StatisticsView? = null
    private val statisticsView
        get() = _statisticsView!!

    override val classTag: String
        get() = "AdvancedStatisticsFragment"

    /**
     * Lazy, so arguments, serviceLocator and pageData are read on first use rather than at
     * construction, which runs before createInstance's apply block assigns the arguments.
     */
    override val viewModelController: AdvancedStatisticsViewModelController by lazy {
        createViewModelController(this@AdvancedStatisticsFragment)
    }

    override fun openFilters() {
        filtersBottomSheet.openFilters()
    }

    override fun closeFilters() {
        filtersBottomSheet.closeFilters()
    }

    override fun navigateToDeepLink(deepLink: String) {
        NavigationUtils.navigateToDeepLink(requireContext(), deepLink)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _statisticsView = StatisticsView(requireContext())
        val floatingBarPaddingPx = SportsInsets.floatingBarPaddingPx(statisticsView.resources.displayMetrics.density)
        // Passing viewLifecycleOwner ties the view's observation of the view model to the view
        // lifecycle rather than the fragment's.
        statisticsView.setViewModel(
            viewModelController.viewModel,
            viewLifecycleOwner,
            refreshPageViewModelController,
            isModal,
            floatingBarPaddingPx
        )
        return statisticsView
    }

    override fun onDestroyView() {
        // Both references are released before super so nothing touches a destroyed view
        // afterwards.
        _statisticsView = null
        _filtersBottomSheet = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop so each start is paired with one stop; the view
        // already exists because onCreateView runs before onStart.
        statisticsView.setStatsTableContentWidthChangedListeners()
    }

    override fun onStop() {
        super.onStop()
        statisticsView.removeStatsTableContentWidthChangedListeners()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Only the wrapper is created here, bound to the view lifecycle owner and the page view
        // model's filter sheet view model; no sheet layout is inflated until openFilters.
        _filtersBottomSheet = StatisticsFiltersBottomSheet(
            requireContext(),
            viewLifecycleOwner,
            viewModelController.viewModel.filterBottomSheet
        )
    }

    companion object {
        /**
         * The sport identifier may be null and is stored as is; createViewModelController reads it
         * back with getSerializable.
         */
        fun createInstance(eventId: String, sportIdentifier: SportIdentifier?): AdvancedStatisticsFragment {
            return AdvancedStatisticsFragment().apply {
                arguments =
                    bundleOf(
                        "BUNDLE_KEY_EVENT_ID" to eventId,
                        "BUNDLE_KEY_SPORT_IDENTIFIER" to sportIdentifier
                    )
            }
        }

        private fun createViewModelController(fragment: AdvancedStatisticsFragment): AdvancedStatisticsViewModelController {
            // A missing arguments bundle or event id falls back to an empty event id.
            val eventId = fragment.arguments?.getString("BUNDLE_KEY_EVENT_ID") ?: ""
            val sportIdentifier = fragment.arguments?.getSerializable("BUNDLE_KEY_SPORT_IDENTIFIER") as? SportIdentifier
            // Looks up the league by sport identifier first, and only when that yields null by the
            // page data's league datacrunch id in the current configuration. If both fail, the
            // navigation data gets an empty league id and sportType.orEmpty().
            val leagueConfiguration = fragment.serviceLocator.configurationUseCase.getLeague(
                sportIdentifier
            ) ?: fragment.serviceLocator.configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(fragment.pageData?.leagueDatacrunchId ?: "")

            // The navigation data is encoded to a JSON string with the navigation parser and
            // handed to getViewModelController together with the controller class.
            return fragment.getViewModelController(
                AdvancedStatisticsViewModelController::class,
                JsonParserFactory.navigation.encodeToString(
                    AdvancedStatisticsNavigationData.serializer(),
                    AdvancedStatisticsNavigationData(
                        fragment.pageData?.advancedStatisticsTableConfiguration ?: AdvancedStatisticsTableConfiguration("", emptyList()),
                        leagueConfiguration?.datacrunchId ?: "",
                        leagueConfiguration?.sportType.orEmpty(),
                        eventId
                    )
                )
            )
        }
    }
}
