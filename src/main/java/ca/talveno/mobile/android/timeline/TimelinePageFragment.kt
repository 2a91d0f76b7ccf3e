/*
 * Hosts the timeline page and connects its view model to the data-bound layout. The view model
 * controller is created lazily on first access. Its input is a JSON-encoded TimelineNavigationData
 * built from the fragment arguments (set by createInstance under fixed keys) and the page data.
 * onCreateView inflates the binding, routes notable-play carousel selections to the view model by
 * index, and adds bottom padding for insets and the floating bar. The binding is valid only
 * between onCreateView and onDestroyView. The device width is sent again on each configuration
 * change.
 */
package ca.talveno.mobile.android.timeline

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.fragment.BaseViewModelPageFragment
import ca.talveno.mobile.android.common.utils.setDynamicBottomPaddingWithInsets
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.FragmentTimelineBinding
import ca.talveno.mobile.android.ui.SportsInsets
import ca.talveno.mobile.android.widgets.adapter.setupNotablePlays
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.TimelinePage
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.viewmodel.highlights.HighlightsNavigationDelegate
import com.evtara.media.sdk.viewmodel.timeline.TimelineNavigationData
import com.evtara.media.sdk.viewmodel.timeline.TimelinePageViewModel
import com.evtara.media.sdk.viewmodel.timeline.controller.TimelineViewModelController
import com.dralanor.coffeeshop.extensions.pxToDp
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TimelinePageFragment :
    BaseViewModelPageFragment<TimelinePage, HighlightsNavigationDelegate, TimelinePageViewModel>(),
    HighlightsNavigationDelegate {
    /**
     * Creation is deferred until first access because it reads arguments and calls requireContext,
     * which need an attached fragment.
     */
    private val viewModelControllerLazy = lazy { createViewModelController() }
    override val viewModelController: TimelineViewModelController by viewModelControllerLazy

    private var _binding: FragmentTimelineBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentTimelineBinding get() = _binding!!
    override val classTag: String
        get() = "TimelinePageFragment"

    private fun updateDeviceWidth() {
        // The width is converted from pixels to dp, the same unit passed as deviceWidth when the
        // controller was created.
        viewModelController.viewModel.setDeviceWidth(DimenUtils.getScreenWidth(requireContext()).pxToDp)
    }

    private fun selectNotablePlay(index: Int) {
        // The index arrives from the carousel callback, converted with toInt.
        viewModelController.viewModel.content.setSelectedNotablePlayIndex(index)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Screen width can change with the new configuration, for example on rotation, so it is
        // sent again.
        updateDeviceWidth()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to a container; the returned root is attached by the
        // framework.
        _binding = FragmentTimelineBinding.inflate(layoutInflater)

        // Notable Plays Carousel
        setupNotablePlays(
            viewLifecycleOwner = viewLifecycleOwner,
            view = binding.notablePlays,
            layoutRes = R.layout.view_shots_chart_notable_play,
            isVerticalBar = false,
            peekDistance = binding.notablePlays.resDimen(R.dimen.widget_shots_chart_notable_play_peek_distance),
            forceHover = true
        ) { selectNotablePlay(it.toInt()) }

        // Hands the view model, the view lifecycle owner and the refresh controller to the
        // layout's binding variables.
        binding.setVariables(
            viewModelController.viewModel,
            viewLifecycleOwner,
            refreshPageViewModelController
        )

        // Padding is the inset-based amount plus the floating bar padding, scaled by screen
        // density.
        binding.content.setDynamicBottomPaddingWithInsets(
            lifecycleOwner = viewLifecycleOwner,
            isModal = isModal,
            additionalPadding = SportsInsets.floatingBarPaddingPx(resources.displayMetrics.density)
        )

        return binding.root
    }

    override fun onDestroyView() {
        // Unbind before dropping the reference, and both before super, so the binding stops
        // updating views that are being destroyed.
        binding.unbind()
        _binding = null
        super.onDestroyView()
    }

    private fun createViewModelController(): TimelineViewModelController {
        // Missing values become empty strings, so the navigation data never holds nulls for these
        // fields.
        val url = pageData?.url ?: ""
        // The argument wins; when createInstance stored a null id, because no league matched, the
        // page data's id is used.
        val leagueDatacrunchId = arguments?.getString("LEAGUE_DATACRUNCH_ID_KEY")
            ?: pageData?.leagueDatacrunchId ?: ""
        // as? yields null when the key is absent or holds another type.
        val sportIdentifier = arguments?.getSerializable("SPORTS_IDENTIFIER_KEY") as? SportIdentifier
        // Falls back to the league matching the datacrunch id when the sport identifier gives none
        val league = serviceLocator.configurationUseCase.getLeague(sportIdentifier)
            ?: serviceLocator.configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)
        // The event id comes only from the arguments, never from the page data.
        val eventId = arguments?.getString("EVENT_ID_KEY") ?: ""
        // The controller is looked up by class, with its input passed as JSON from the navigation
        // parser.
        return getViewModelController(
            requestedClass = TimelineViewModelController::class,
            serializedData = JsonParserFactory.navigation.encodeToString(
                TimelineNavigationData.serializer(),
                TimelineNavigationData(
                    url = url,
                    leagueDatacrunchId = leagueDatacrunchId,
                    sportType = league?.sportType.orEmpty(),
                    eventId = eventId,
                    deviceWidth = DimenUtils.getScreenWidth(requireContext()).pxToDp
                )
            )
        )
    }

    companion object {
        /**
         * The league id is resolved here and may be null if no league matches. The keys must match
         * those read in createViewModelController.
         */
        fun createInstance(sportIdentifier: SportIdentifier?, eventId: String?): TimelinePageFragment {
            return TimelinePageFragment().apply {
                arguments = bundleOf(
                    "LEAGUE_DATACRUNCH_ID_KEY" to App.instance.serviceLocator.configurationUseCase.getLeague(sportIdentifier)?.datacrunchId,
                    "EVENT_ID_KEY" to eventId,
                    "SPORTS_IDENTIFIER_KEY" to sportIdentifier
                )
            }
        }
    }
}
