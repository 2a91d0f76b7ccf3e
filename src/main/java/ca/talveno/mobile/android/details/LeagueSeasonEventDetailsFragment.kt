package ca.talveno.mobile.android.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.common.utility.DialogUtils
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.common.view.CarouselLinearLayoutManager
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout
import ca.talveno.mobile.android.databinding.FragmentSeasonEventDetailsBinding
import ca.talveno.mobile.android.extensions.setSportsTopAppBar
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.LeagueSeasonIdentifier
import com.evtara.media.sdk.model.configuration.sports.PagesWithDefaultPage
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.BaseSharedViewModelController
import com.evtara.media.sdk.viewmodel.common.BaseViewModelController
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueScheduleEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsNavigationData
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsNavigationDelegate
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.LeagueSeasonDetailsViewModelController
import com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.ScheduleFutureEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.ScheduleMainEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.scheduleracing.ScheduleFutureRacingEventViewModel
import com.evtara.media.sdk.viewmodel.leagueseasondetails.scheduleracing.ScheduleMainRacingEventViewModel
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.google.android.material.appbar.AppBarLayout
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ListBinding
import org.reactivestreams.Publisher

/**
 * Season page of a league whose events make a season (a racing or golf season): the inline
 * player of the selected event, the carousel of the season's events and the season's pages.
 */
class LeagueSeasonEventDetailsFragment : BaseTeamDetailsFragment(), LeagueSeasonDetailsNavigationDelegate {
    private var _binding: FragmentSeasonEventDetailsBinding? = null

    /**
     * Valid only between inflateBinding and unbindBinding.
     */
    private val binding: FragmentSeasonEventDetailsBinding
        get() = _binding!!

    override val classTag: String
        get() = "LeagueSeasonEventDetailsFragment"

    override val detailsViewModel: LeagueSeasonDetailsViewModel
        get() = seasonViewModelController.viewModel

    private val viewModelControllerLazy = lazy { createViewModelController(this) }
    private val seasonViewModelController: LeagueSeasonDetailsViewModelController
        get() = viewModelController as LeagueSeasonDetailsViewModelController

    override val viewModelController: BaseSharedViewModelController<BaseNavigationDelegate>?
        get() = viewModelControllerLazy.value

    /**
     * The season's pages change with the selected event's status, and each new list is applied.
     */
    override val observeWithDistinctUntilChanged: Boolean = true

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

    override fun getPagesWithDefaultPage(): Publisher<PagesWithDefaultPage> = seasonViewModelController.pagesWithDefaultPage

    override fun setPages(pages: List<Page>, defaultPageForStatus: Map<EventStatus, String>) =
        seasonViewModelController.setPages(pages, defaultPageForStatus)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSeasonEventDetailsBinding.inflate(inflater, container, false)
        binding.setVariables(detailsViewModel, viewLifecycleOwner)
        setupEventsCarousel(binding)
        setupInlinePlayer(binding)
        return binding.root
    }

    private fun setupEventsCarousel(b: FragmentSeasonEventDetailsBinding) {
        b.carouselItems.layoutManager = CarouselLinearLayoutManager(b.carouselItems.context, false)
        b.carouselItems.adapter = viewModelAdapter<LeagueScheduleEventViewModel>(
            viewLifecycleOwner,
            layoutMapper = { model -> getScheduleEventLayout(model) }
        )
        ListBinding.bind(b.carouselItems, detailsViewModel.header.items)
        detailsViewModel.header.selectedEventIndex.observe(viewLifecycleOwner) { index ->
            _binding?.carouselItems?.scrollToTile(index)
        }
    }

    private fun setupInlinePlayer(b: FragmentSeasonEventDetailsBinding) {
        // Without an analytics context the player is not set up.
        val context = analyticsContext ?: return
        b.playerSwipeDismiss.setupPlayer(
            lifecycleOwner = viewLifecycleOwner,
            parent = b.playerContainer,
            analyticsContext = context,
            androidLocationService = androidLocationService,
            userLocationPermissionRequestLauncher = userLocationPermissionRequestLauncher,
            autoPlayViewModelController = seasonViewModelController,
            inlinePlayerViewModel = detailsViewModel.header.inlinePlayer
        )
        b.playerSwipeDismiss.listener = object : InlinePlayerView.PlayerListener {
            override fun onError(message: String) {
                activity?.let {
                    DialogUtils.showDialog(
                        it,
                        KWord.get(KWordTranslation.GENERIC_ERROR_TITLE_PLAYBACK),
                        message
                    )
                }
            }

            override fun onSetup() {
                (activity as? BaseActivity)?.stopAudioPlayback()
            }

            override fun onFullScreen(fullScreen: Boolean) {
                // In fullscreen only the player stays on screen.
                b.tabNavigationBar.isVisible = !fullScreen
                b.composeToolbar.isVisible = !fullScreen
                b.pageContainer.isVisible = !fullScreen
                b.carouselContainer.isVisible = !fullScreen
                b.carouselItems.isVisible = !fullScreen
                b.coordinator.setLocked(fullScreen)
                b.breakingNews.setDisabled(fullScreen)
            }

            override fun onMultiplexTapped() {
                seasonViewModelController.onMultiplexTapped()
            }
        }
    }

    override fun unbindBinding() {
        super.unbindBinding()
        _binding?.playerSwipeDismiss?.listener = null
        _binding?.unbind()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeToolbar.setSportsTopAppBar(detailsViewModel.topAppBarContent)
    }

    override fun onPagesReceived() {
        super.onPagesReceived()
        // The root error view is detached once pages arrive.
        val rootError = binding.rootError.root
        (rootError.parent as? ViewGroup)?.removeView(rootError)
        seasonViewModelController.setTabSelectedCallback { _, title -> navigateToPageOfTitle(title) }
        setupTabNavigation { _, title -> navigateToPageOfTitle(title) }
        setInitialPage()
    }

    override fun launchMultiplex(multiplexNavigationData: MultiplexNavigationData) {
        // Fullscreen is left before navigating, so the player returns to its inline layout.
        _binding?.playerSwipeDismiss?.requestFullScreen(false)
        NavigationUtils.navigateToMultiplex(
            requireActivity(),
            lifecycleScope,
            multiplexNavigationData
        )
    }

    override fun launchARPlayer(navigationData: ARPlayerNavigationData) {
        NavigationUtils.launchImmersivIO(navigationData, requireBaseActivity())
    }

    companion object {
        fun getArgs(
            leagueSeasonIdentifier: LeagueSeasonIdentifier,
            eventId: String?,
            parentAnalyticsContext: AnalyticsContext?,
            pages: List<Page>,
            targetPageTitle: String?,
            defaultPageForStatus: Map<EventStatus, String>
        ): Bundle {
            val league = App.instance.serviceLocator.configurationUseCase.getLeague(leagueSeasonIdentifier)
            return BaseTeamDetailsFragment.getArgs(
                parentAnalyticsContext,
                pages,
                leagueSeasonIdentifier,
                targetPageTitle = targetPageTitle,
                eventId = eventId,
                defaultPageForStatus = defaultPageForStatus
            ).apply {
                extraSerializedData(
                    JsonParserFactory.navigation.encodeToString(
                        LeagueSeasonDetailsNavigationData.serializer(),
                        LeagueSeasonDetailsNavigationData(
                            sportType = league?.sportType.orEmpty(),
                            leagueDatacrunchId = leagueSeasonIdentifier.leagueDatacrunchId,
                            initialEventId = eventId,
                            scoreboardQuery = league?.cmsIdentifiers?.scoreboardQuery,
                            pages = pages,
                            initialPageIndex = initialPageIndex(pages, targetPageTitle),
                            deeplinkPageTitle = targetPageTitle
                        )
                    )
                )
            }
        }

        /**
         * The season's rows by kind: the current event, the coming ones and the past ones, racing
         * or not.
         */
        @LayoutRes
        private fun getScheduleEventLayout(model: LeagueScheduleEventViewModel): Int = when (model) {
            is ScheduleMainEventViewModel, is ScheduleMainRacingEventViewModel -> R.layout.view_schedule_racing_main
            is ScheduleFutureEventViewModel, is ScheduleFutureRacingEventViewModel -> R.layout.view_schedule_racing_future
            else -> R.layout.view_schedule_racing_past
        }

        private fun createViewModelController(
            fragment: LeagueSeasonEventDetailsFragment
        ) = fragment.getViewModelController(LeagueSeasonDetailsViewModelController::class)
            as BaseViewModelController<BaseNavigationDelegate, *>
    }
}
