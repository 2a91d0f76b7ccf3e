package ca.talveno.mobile.android.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import ca.talveno.mobile.android.ads.tryShowInterstitialAd
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.getNewRelicInteractionName
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout
import ca.talveno.mobile.android.databinding.FragmentTeamDetailsBinding
import ca.talveno.mobile.android.extensions.setSportsTopAppBar
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.BaseSharedViewModelController
import com.evtara.media.sdk.viewmodel.common.BaseViewModelController
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.TeamDetailsNavigationData
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsNavigationDelegate
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsViewModelController
import com.google.android.material.appbar.AppBarLayout
import com.newrelic.agent.android.NewRelic

/**
 * Team page: the team header (logo, record, stats) and the team's pages under the floating tab
 * bar. It is the navigation delegate of its view model (notification settings of the team).
 */
class TeamDetailsFragment : BaseTeamDetailsFragment(), TeamDetailsNavigationDelegate {
    private var _binding: FragmentTeamDetailsBinding? = null

    /**
     * Valid only between inflateBinding and unbindBinding.
     */
    private val binding: FragmentTeamDetailsBinding
        get() = _binding!!

    /**
     * Looked up once the arguments are read, in onCreateInner; null for a team the configuration
     * doesn't know.
     */
    private var team: TeamEntity.Team? = null

    override val classTag: String
        get() = "TeamDetailsFragment"

    override val detailsViewModel: TeamDetailsViewModel
        get() = teamViewModelController.viewModel

    private val viewModelControllerLazy = lazy { createViewModelController(this) }
    private val teamViewModelController: TeamDetailsViewModelController
        get() = viewModelController as TeamDetailsViewModelController

    override val viewModelController: BaseSharedViewModelController<BaseNavigationDelegate>?
        get() = viewModelControllerLazy.value

    /**
     * The team's name; the league's context when the team is unknown.
     */
    override val analyticsContext: AnalyticsContext?
        get() = team?.let {
            AnalyticsContext.SectionContext.TeamSectionContext(
                parentContext = parentAnalyticsContext,
                teamName = it.analyticsInfo?.tag ?: it.fullName
            )
        } ?: super.analyticsContext

    override val breakingNews: BreakingNewsView
        get() = binding.breakingNews

    override val composeToolbar: ComposeView
        get() = binding.composeToolbar

    override val headerAppBar: AppBarLayout
        get() = binding.headerAppBar

    override val pageContainer: ViewGroup
        get() = binding.pageContainer

    override val tabNavigationBar: ComposeView?
        get() = _binding?.tabNavigationBar

    override val contentTabLayout: DynamicTabTabLayout? = null

    override val hideOptionMenuItems: Boolean = true

    /**
     * The team's ad section, else its league's.
     */
    override val sectionAdTag: String?
        get() = (team?.adInfo ?: serviceLocator.configurationUseCase.getLeague(sportIdentifier)?.adInfo)?.tag

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentTeamDetailsBinding.inflate(inflater, container, false).run {
            _binding = this
            setVariables(detailsViewModel, viewLifecycleOwner)
            root
        }
    }

    override fun unbindBinding() {
        super.unbindBinding()
        _binding?.unbind()
        _binding = null
    }

    override fun onCreateInner(savedInstanceState: Bundle?) {
        super.onCreateInner(savedInstanceState)
        // Must run before analyticsContext is read, right after this in onCreate.
        team = serviceLocator.configurationUseCase.getTeam(sportIdentifier)
        NewRelic.setInteractionName(getNewRelicInteractionName(TeamDetailsFragment::class.java))
        tryShowInterstitialAd(
            savedInstanceState,
            team?.adInfo ?: serviceLocator.configurationUseCase.getLeague(sportIdentifier)?.adInfo
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeToolbar.setSportsTopAppBar(detailsViewModel.topAppBarContent)

        teamViewModelController.setTabSelectedCallback { _, title -> navigateToPageOfTitle(title) }
        setupTabNavigation { _, title -> navigateToPageOfTitle(title) }
    }

    override fun onPagesReceived() {
        super.onPagesReceived()
        setInitialPage()
    }

    override fun showNotificationDialog(navigationData: NotificationDialogNavigationData) {
        context?.let { NavigationUtils.navigateToNotificationDialog(it, navigationData) }
    }

    companion object {
        fun getArgs(
            parentAnalyticsContext: AnalyticsContext?,
            pages: List<Page>,
            teamIdentifier: TeamIdentifier,
            targetPageTitle: String?
        ): Bundle = BaseTeamDetailsFragment.getArgs(
            parentAnalyticsContext,
            pages,
            teamIdentifier,
            targetPageTitle = targetPageTitle
        ).apply {
            extraSerializedData(
                JsonParserFactory.navigation.encodeToString(
                    TeamDetailsNavigationData.serializer(),
                    TeamDetailsNavigationData(
                        competitorId = teamIdentifier.competitorId,
                        leagueDatacrunchId = teamIdentifier.leagueDatacrunchId,
                        id = teamIdentifier.id,
                        pages = pages,
                        initialPageIndex = initialPageIndex(pages, targetPageTitle)
                    )
                )
            )
        }

        private fun createViewModelController(
            fragment: TeamDetailsFragment
        ) = fragment.getViewModelController(TeamDetailsViewModelController::class)
            as BaseViewModelController<BaseNavigationDelegate, *>
    }
}
