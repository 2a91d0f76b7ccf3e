/*
 * Shows one player's detail screen, with a collapsing header, a toolbar and tabbed section pages,
 * on top of BaseTeamDetailsFragment. onCreateInner reads the PlayerIdentifier from the arguments
 * built by getArgs and looks up the league and the player's team in the configuration. That team's
 * ad info, or else the league's, is used for the interstitial ad, and the team's ad info alone
 * gives the section ad tag. A child-fragment attach listener hands this fragment to each attached
 * page fragment as its tab navigation listener. The toolbar and both tab callbacks are wired in
 * onViewCreated, and each tab selection switches pages by title through navigateToPageOfTitle.
 */
package ca.talveno.mobile.android.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import ca.talveno.mobile.android.ads.tryShowInterstitialAd
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.fragment.BaseViewModelPageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.getNewRelicInteractionName
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout
import ca.talveno.mobile.android.databinding.FragmentPlayerDetailsBinding
import ca.talveno.mobile.android.extensions.setSportsTopAppBar
import ca.talveno.mobile.android.main.fragment.TabbingSectionFragment
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.BaseSharedViewModelController
import com.evtara.media.sdk.viewmodel.common.BaseViewModelController
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsNavigationData
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsNavigationDelegate
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsViewModel
import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsViewModelController
import com.google.android.material.appbar.AppBarLayout
import com.newrelic.agent.android.NewRelic

class PlayerDetailsFragment : BaseTeamDetailsFragment(), PlayerDetailsNavigationDelegate {
    private lateinit var player: PlayerIdentifier
    private var league: TeamEntity.League? = null
    private var selectedTeam: TeamEntity.Team? = null
    /**
     * Set in inflateBinding and cleared in unbindBinding, so reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentPlayerDetailsBinding? = null
    private val binding: FragmentPlayerDetailsBinding
        get() = _binding!!

    override val detailsViewModel: PlayerDetailsViewModel
        get() = playerViewModelController.viewModel

    private fun updateToolbar() {
        binding.composeToolbar.setSportsTopAppBar(detailsViewModel.topAppBarContent)
    }

    override val analyticsContext: AnalyticsContext
        get() = AnalyticsContext.SectionContext.PlayerSectionContext(parentAnalyticsContext, player.playerSeoId)

    override val classTag: String
        get() = "PlayerDetailsFragment"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentPlayerDetailsBinding.inflate(inflater, container, false).run {
            _binding = this
            setVariables(detailsViewModel, viewLifecycleOwner)
            root
        }
    }

    override fun unbindBinding() {
        super.unbindBinding()
        binding.unbind()
        _binding = null
    }

    override val breakingNews: BreakingNewsView
        get() = binding.breakingNews

    override val composeToolbar: ComposeView
        get() = binding.composeToolbar

    override val headerAppBar: AppBarLayout
        get() = binding.headerAppBar

    override val pageContainer: ViewGroup
        get() = binding.pageContainer

    /**
     * Unlike the other view getters, this one reads _binding with a safe call, so it returns null
     * instead of throwing once the view is unbound.
     */
    override val tabNavigationBar: ComposeView?
        get() = _binding?.tabNavigationBar

    override val hideOptionMenuItems: Boolean = true

    /**
     * Lazy, so the controller is only fetched on first use, which happens through detailsViewModel
     * when inflateBinding runs.
     */
    private val viewModelControllerLazy = lazy { createViewModelController(this) }
    /**
     * This cast holds because createViewModelController always requests a
     * PlayerDetailsViewModelController.
     */
    private val playerViewModelController: PlayerDetailsViewModelController
        get() = viewModelController as PlayerDetailsViewModelController

    override val viewModelController: BaseSharedViewModelController<BaseNavigationDelegate>?
        get() = viewModelControllerLazy.value

    override fun onCreateInner(savedInstanceState: Bundle?) {
        super.onCreateInner(savedInstanceState)

        // player is lateinit, so analyticsContext throws if it is read before this line runs; the
        // cast throws if the arguments carry another kind of SportIdentifier.
        player = sportIdentifier as PlayerIdentifier
        league = serviceLocator.configurationUseCase.getLeague(player)
        // selectedTeam stays null when there is no current configuration or no team matches the
        // league id and competitor id.
        selectedTeam = serviceLocator.configurationUseCase.currentConfiguration
            ?.getTeamByLeagueAndCompetitorId(league?.datacrunchId.orEmpty(), player.competitorId)

        setHasOptionsMenu(true)
        NewRelic.setInteractionName(getNewRelicInteractionName(PlayerDetailsFragment::class.java))

        // The team's ad info wins, and the league's is used only when no team was found or the
        // team has none.
        tryShowInterstitialAd(savedInstanceState, selectedTeam?.adInfo ?: league?.adInfo)

        // Added here and removed in onDestroy, so the listener is registered for exactly the
        // fragment's lifetime.
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    override fun onDestroy() {
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
        super.onDestroy()
    }

    override val contentTabLayout: DynamicTabTabLayout? = null

    override fun navigateToPlayerDetails(navigationData: PlayerDetailsNavigationData) {
        NavigationUtils.navigateToSportTemplate(
            requireBaseActivity(),
            analyticsContext,
            navigationData.player
        )
    }

    private val attachListener: FragmentOnAttachListener =
        FragmentOnAttachListener { _, fragment -> attachTabNavigationListener(this, fragment) }

    override fun navigateToTab(tab: String) {
        // Collapses the header with animation before switching to the page, so the target page is
        // not shown below an expanded header.
        headerAppBar.setExpanded(false, true)
        navigateToPageOfTitle(tab)
    }

    override val sectionAdTag: String?
        get() = selectedTeam?.adInfo?.tag

    override fun onPagesReceived() {
        super.onPagesReceived()
        // The initial page can only be chosen once the page list exists, which is why this waits
        // for the super call to finish.
        setInitialPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated, so binding and the view model's toolbar content are
        // already set.
        updateToolbar()

        // Both callbacks ignore the index and switch pages by title alone.
        playerViewModelController.setTabSelectedCallback { index, title ->
            onTabSelected(
                this,
                index,
                title
            )
        }
        setupTabNavigation { index, title ->
            onSectionTabSelected(
                this,
                index,
                title
            )
        }
    }

    companion object {
        /**
         * Fills the bundle with the tabbing-section arguments and, when the configuration knows
         * the player, adds serialized PlayerDetailsNavigationData. If the player is not found, the
         * bundle holds only the tabbing-section arguments.
         */
        fun getArgs(
            parentAnalyticsContext: AnalyticsContext?,
            pages: List<Page>,
            playerIdentifier: PlayerIdentifier,
            targetPageTitle: String?,
            title: String? = null
        ): Bundle {
            val bundle = Bundle()
            TabbingSectionFragment.args(
                parentAnalyticsContext,
                pages,
                targetPageTitle = targetPageTitle,
                title = title,
                sportIdentifier = playerIdentifier
            ).invoke(bundle)
            App.instance.serviceLocator.configurationUseCase.getPlayer(playerIdentifier)?.let { player ->
                val initialPageIndex = pages.indexOfFirst {
                    it.title.equals(targetPageTitle, ignoreCase = true)
                }.takeIf { it >= 0 } ?: 0
                bundle.extraSerializedData(
                    JsonParserFactory.navigation.encodeToString(
                        PlayerDetailsNavigationData.serializer(),
                        PlayerDetailsNavigationData(player, pages, initialPageIndex)
                    )
                )
            }
            return bundle
        }

        private fun attachTabNavigationListener(
            fragment: PlayerDetailsFragment,
            attachedFragment: Fragment
        ) {
            // Only page fragments of this base type get the listener; any other child fragment is
            // left unchanged.
            if (attachedFragment is BaseViewModelPageFragment<*, *, *>) {
                attachedFragment.tabNavigationListener = fragment
            }
        }

        private fun createViewModelController(
            fragment: PlayerDetailsFragment
        ) = fragment.getViewModelController(PlayerDetailsViewModelController::class)
            as BaseViewModelController<BaseNavigationDelegate, *>

        private fun onSectionTabSelected(
            fragment: PlayerDetailsFragment,
            index: Int,
            title: String
        ) = fragment.navigateToPageOfTitle(title)

        /**
         * Acts the same as onSectionTabSelected; only the callback it is registered with differs.
         */
        private fun onTabSelected(fragment: PlayerDetailsFragment, index: Int, title: String) =
            fragment.navigateToPageOfTitle(title)
    }
}
