/*
 * Shows a league's injury list and opens a player's sport template when a player is chosen. The
 * view-model controller is created lazily on its first use in onCreateView. It gets JSON
 * navigation data made of the page URL and a league id, taken from the arguments or from the
 * configuration. The list adapter picks a row layout for each item through layoutFor, and only two
 * item types are supported.
 */
package ca.talveno.mobile.android.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.common.fragment.BaseViewModelPageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.common.utils.setDynamicBottomPaddingWithInsets
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.FragmentLeagueInjuriesBinding
import ca.talveno.mobile.android.ui.SportsInsets
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.InjuriesPage
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.evtara.media.sdk.viewmodel.injuries.InjuriesNavigationDelegate
import com.evtara.media.sdk.viewmodel.injuries.InjuryItemViewModel
import com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModel
import com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModelController
import com.evtara.media.sdk.viewmodel.leagues.LeagueSectionsNavigationData
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LeagueInjuriesFragment : BaseViewModelPageFragment<InjuriesPage,
        InjuriesNavigationDelegate,
        LeagueInjuriesViewModel>(),
    InjuriesNavigationDelegate {

    override val classTag: String = "LeagueInjuriesFragment"

    private var binding: FragmentLeagueInjuriesBinding? = null

    private val requireBinding: FragmentLeagueInjuriesBinding
        get() = checkNotNull(binding)

    override val viewModelController: LeagueInjuriesViewModelController by lazy {
        createInjuriesViewModelController(this)
    }

    private fun createInjuriesViewModelController(fragment: LeagueInjuriesFragment): LeagueInjuriesViewModelController {
        // The safe cast gives null when the stored value is absent or is not a LeagueIdentifier,
        // and the id then comes from the configuration lookup below.
        val sportIdentifier =
            arguments?.getSerializable("BUNDLE_KEY_SPORT_IDENTIFIER") as? LeagueIdentifier
        // The league id falls back to the configured league matching pageData's datacrunch id,
        // with an empty id when pageData is null; if nothing matches, the id is null.
        val navigationData = JsonParserFactory.navigation.encodeToString(
            LeagueSectionsNavigationData.serializer(),
            LeagueSectionsNavigationData(pageData?.url ?: "",
                sportIdentifier?.id
                    ?: serviceLocator.configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(
                        pageData?.leagueDatacrunchId ?: ""
                    )?.id)
        )

        return getViewModelController(LeagueInjuriesViewModelController::class,
            navigationData)
    }

    // region NavigationDelegate

    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
        NavigationUtils.navigateToSportTemplate(
            requireBaseActivity(),
            analyticsContext,
            playerIdentifier
        )
    }


    // endregion

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the inflater passed in, with no parent view group.
        binding = FragmentLeagueInjuriesBinding.inflate(inflater)
        val binding = this.requireBinding
        binding.setVariables(
            viewModelController.viewModel,
            viewLifecycleOwner,
            refreshPageViewModelController
        )

        // Each list item's layout is chosen by layoutFor, so an item of any other type makes
        // binding throw.
        binding.list.adapter = viewModelAdapter(viewLifecycleOwner) { item: ListItemViewModel -> layoutFor(item) }
        // Pads the list's bottom for the insets plus the floating bar height, scaled by density.
        binding.list.setDynamicBottomPaddingWithInsets(
            viewLifecycleOwner,
            isModal,
            additionalPadding = SportsInsets.floatingBarPaddingPx(resources.displayMetrics.density))
        return binding.root
    }

    /**
     * The binding reference is dropped after the superclass call so the destroyed view is not
     * retained.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Label items map to the transaction title layout and injury items map to the injury row.
     * Anything else throws IllegalStateException, so the controller must emit only these two
     * types.
     */
    @LayoutRes
    private fun layoutFor(viewModel: ListItemViewModel): Int =
        when (viewModel) {
            is LabelListItemViewModel -> R.layout.view_transaction_title
            is InjuryItemViewModel -> R.layout.view_injury_item
            else -> throw IllegalStateException("Unsupported item type: $viewModel")
    }

    // endregion

    companion object {
        /**
         * Only the sport identifier goes into the arguments, and the URL and datacrunch id come
         * from pageData at controller creation.
         */
        fun createInstance(
            sportIdentifier: SportIdentifier?
        ): LeagueInjuriesFragment {
            val fragment = LeagueInjuriesFragment()
            fragment.arguments = bundleOf("BUNDLE_KEY_SPORT_IDENTIFIER" to sportIdentifier)
            return fragment
        }
    }
}
