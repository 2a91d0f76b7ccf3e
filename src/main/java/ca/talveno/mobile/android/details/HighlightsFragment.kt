/*
 * Hosts the highlights page. It builds a highlights view model controller from navigation
 * arguments and page data, binds that controller to an inflated list layout, and passes list
 * scroll offsets and user location results back to the controllers. createInstance stores the
 * league datacrunch id and the event id in arguments. On first access, the lazy controller reads
 * them, encodes them with the page URL as navigation JSON and requests the controller. The binding
 * exists only between onCreateView and onDestroyView.
 */
package ca.talveno.mobile.android.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.fragment.BaseViewModelPageFragment
import ca.talveno.mobile.android.common.utils.addOnScrollListener
import ca.talveno.mobile.android.common.utils.setDynamicBottomPaddingWithInsets
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.FragmentHighlightsBinding
import ca.talveno.mobile.android.ui.SportsInsets

import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.HighlightsPage
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.HighlightsViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.HighlightsViewModelController
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.impl.HighlightsNavigationData
import com.evtara.media.sdk.viewmodel.highlights.HighlightsNavigationDelegate
import com.dralanor.coffeeshop.extensions.pxToDp
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class HighlightsFragment :
    BaseViewModelPageFragment<HighlightsPage, HighlightsNavigationDelegate, HighlightsViewModel>(),
    HighlightsNavigationDelegate {

    @Instrumented
    companion object {
        /**
         * These argument keys are written by createInstance and read back in
         * createViewModelController.
         */
        private const val LEAGUE_DATACRUNCH_ID_KEY = "LEAGUE_DATACRUNCH_ID_KEY"
        private const val EVENT_ID_KEY = "EVENT_ID_KEY"

        fun createInstance(
            sportIdentifier: SportIdentifier?,
            eventId: String?
        ): HighlightsFragment {
            return HighlightsFragment().apply {
                // The league lookup may return null; the stored id is then null, and
                // createViewModelController falls back to the page data.
                val stringId = App.instance.serviceLocator.configurationUseCase.getLeague(sportIdentifier)
                arguments = bundleOf(
                    LEAGUE_DATACRUNCH_ID_KEY to stringId?.datacrunchId,
                    EVENT_ID_KEY to eventId
                )
            }
        }
    }

    /**
     * Private properties
     */
    private var binding: FragmentHighlightsBinding? = null

    /**
     * HighlightsViewModelController
     */
    private val viewModelControllerLazy = lazy { createViewModelController(this) }

    override val viewModelController: HighlightsViewModelController
        get() = viewModelControllerLazy.value

    /**
     * Lifecycle Events
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with the fragment's own layoutInflater rather than the inflater
        // parameter, and it is not attached to container.
        binding = FragmentHighlightsBinding.inflate(layoutInflater).apply {
            highlightsRecyclerView.addOnScrollListener(viewLifecycleOwner, ::onListScrolled)
        }
        return requireBinding().apply {
            setVariables(
                viewModelController.viewModel,
                viewLifecycleOwner,
                this@HighlightsFragment.refreshPageViewModelController
            )

            // Bottom padding also reserves room for the floating bar, sized from the screen
            // density.
            highlightsRecyclerView.setDynamicBottomPaddingWithInsets(
                viewLifecycleOwner,
                isModal,
                additionalPadding = SportsInsets.floatingBarPaddingPx(resources.displayMetrics.density),
            )
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // unbind releases the binding's observers before the reference is cleared; after that,
        // requireBinding would throw.
        requireBinding().unbind()
        binding = null
    }

    /**
     * HighlightsNavigationDelegate interface.
     */
    override val classTag = "HighlightsFragment"

    override fun getLatestUserLocation() {
        // Location is requested only while the fragment is attached; otherwise the call is ignored
        // and no result arrives.
        if (isAdded) {
            androidLocationService.getUserCurrentLocationResult(::onUserLocationResult)
        }
    }

    /**
     * Functions
     */
    private fun onUserLocationResult(result: UserLocationRequestResult) {
        // The result is published by assigning the controller's userLocationRequestResult value.
        viewModelController.userLocationRequestResult.value = result
    }

    private fun requireBinding(): FragmentHighlightsBinding {
        // Throws NullPointerException if called before onCreateView or after onDestroyView.
        return binding!!
    }

    private fun onListScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Reports the list's absolute vertical offset through pxToDp rather than the dx or dy
        // deltas, so each call carries the current position.
        refreshPageViewModelController.setScrollPosition(
            recyclerView.computeVerticalScrollOffset().pxToDp.toFloat()
        )
    }


    // Factories
    private fun createViewModelController(
        defaultHighlightsFragment: HighlightsFragment,
    ): HighlightsViewModelController {
        // A missing pageData gives an empty URL rather than null.
        val url = pageData?.url.orEmpty()
        // The id stored by createInstance wins, the page data id is the fallback, and the result
        // is an empty string if both are absent.
        val leagueDatacrunchId =
            arguments?.getString(LEAGUE_DATACRUNCH_ID_KEY)
                ?: pageData?.leagueDatacrunchId.orEmpty()
        val eventId = arguments?.getString(EVENT_ID_KEY).orEmpty()
        // The three values reach the controller as one JSON string encoded with the navigation
        // parser.
        val navigationData = JsonParserFactory.navigation.encodeToString(
            HighlightsNavigationData.serializer(),
            HighlightsNavigationData(url, leagueDatacrunchId, eventId)
        )
        // The controller is requested from the fragment passed in, which viewModelControllerLazy
        // always passes as this.
        return defaultHighlightsFragment.getViewModelController(
            HighlightsViewModelController::class,
            navigationData
        )
    }
}
