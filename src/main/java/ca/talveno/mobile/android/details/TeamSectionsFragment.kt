/*
 * Base fragment for team section pages that show a RecyclerView inside the transactions layout
 * binding. onCreateView inflates the binding and binds the view model. onViewCreated then sets up
 * the list: an adapter whose item layouts come from the subclass hook, the section spacing
 * decoration, and bottom padding that follows window insets. The sport identifier travels through
 * the fragment arguments. setArguments must store it before createEncodedNavigationData runs,
 * because that method reads it back to build the view model's navigation data.
 */
package ca.talveno.mobile.android.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.common.fragment.BaseViewModelPageFragment
import ca.talveno.mobile.android.common.utils.setDynamicBottomPaddingWithInsets
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.FragmentTransactionsBinding
import ca.talveno.mobile.android.ui.SportsInsets
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.viewmodel.common.TeamSectionsNavigationDelegate
import com.evtara.media.sdk.viewmodel.teamdetails.SectionsViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamSectionsNavigationData
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class TeamSectionsFragment<T : Page, NavigationDelegate : TeamSectionsNavigationDelegate> :
    BaseViewModelPageFragment<T, NavigationDelegate, SectionsViewModel>(),
    TeamSectionsNavigationDelegate {
    /**
     * Non-null only from onCreateView until onDestroyView. It is cleared there so the fragment
     * does not keep the destroyed view hierarchy.
     */
    protected var binding: FragmentTransactionsBinding? = null

    /**
     * Subclasses map each list item view model to its layout. TeamPlayerSectionsItemDecoration
     * compares view types against these same layout ids to choose its spacing.
     */
    @LayoutRes
    protected abstract fun getListItemViewModelLayout(item: ListItemViewModel): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentTransactionsBinding.inflate(layoutInflater)
        this.binding = binding
        binding.setVariables(viewModelController?.viewModel, viewLifecycleOwner, refreshPageViewModelController)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! relies on onCreateView having set binding, which runs before onViewCreated.
        binding!!.list.apply {
            adapter = viewModelAdapter(viewLifecycleOwner) { item: ListItemViewModel ->
                getListItemViewModelLayout(item)
            }
            addItemDecoration(TeamPlayerSectionsItemDecoration())
            // Extra padding for the floating bar is computed from screen density, so the last rows
            // can scroll clear of it.
            setDynamicBottomPaddingWithInsets(
                lifecycleOwner = viewLifecycleOwner,
                isModal = isModal,
                additionalPadding = SportsInsets.floatingBarPaddingPx(resources.displayMetrics.density),
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Looks up the team and league from the sport identifier in the arguments, then serializes
     * them with the page URL into one string. The configured team's competitorId wins over the
     * passed-in id. For example, with no team found and teamCompetitorId 42, competitorId becomes
     * 42. A null pageUrl is encoded as an empty string.
     */
    protected fun createEncodedNavigationData(
        pageUrl: String?,
        teamCompetitorId: Int?,
    ): String {
        // This is null when no arguments were set or the stored value is not a SportIdentifier.
        // That null is then passed on to both configuration lookups.
        val sportIdentifier: SportIdentifier? = arguments?.getSerializable(BUNDLE_KEY_SPORT_IDENTIFIER) as? SportIdentifier
        val team = serviceLocator.configurationUseCase.getTeam(sportIdentifier)
        val league = serviceLocator.configurationUseCase.getLeague(sportIdentifier)
        return JsonParserFactory.navigation.encodeToString(
            TeamSectionsNavigationData.serializer(),
            TeamSectionsNavigationData(
                url = pageUrl ?: "",
                competitorId = team?.competitorId ?: teamCompetitorId,
                leagueDatacrunchId = league?.datacrunchId,
            ),
        )
    }

    companion object {
        private const val BUNDLE_KEY_SPORT_IDENTIFIER = "BUNDLE_KEY_SPORT_IDENTIFIER"

        /**
         * Replaces the fragment's whole arguments bundle, so any earlier arguments are dropped.
         */
        fun setArguments(
            fragment: Fragment,
            sportIdentifier: SportIdentifier?,
        ) {
            fragment.arguments =
                bundleOf(
                    BUNDLE_KEY_SPORT_IDENTIFIER to sportIdentifier,
                )
        }
    }
}
