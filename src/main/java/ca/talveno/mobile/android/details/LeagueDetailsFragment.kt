package ca.talveno.mobile.android.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import ca.talveno.mobile.android.ads.tryShowInterstitialAd
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.getNewRelicInteractionName
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout
import ca.talveno.mobile.android.databinding.FragmentLeagueDetailsBinding
import ca.talveno.mobile.android.extensions.setSportsTopAppBar
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.BaseSharedViewModelController
import com.evtara.media.sdk.viewmodel.common.BaseViewModelController
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueDetailsNavigationData
import com.evtara.media.sdk.viewmodel.teamdetails.LeagueDetailsViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.LeagueDetailsViewModelController
import com.google.android.material.appbar.AppBarLayout
import com.newrelic.agent.android.NewRelic

/**
 * League page: the league's top bar and its pages (news, scores, standings...) under the floating
 * tab bar.
 */
class LeagueDetailsFragment : BaseTeamDetailsFragment() {
    private var _binding: FragmentLeagueDetailsBinding? = null

    /**
     * Valid only between inflateBinding and unbindBinding.
     */
    private val binding: FragmentLeagueDetailsBinding
        get() = _binding!!

    override val classTag: String
        get() = "LeagueDetailsFragment"

    override val detailsViewModel: LeagueDetailsViewModel
        get() = leagueViewModelController.viewModel

    private val viewModelControllerLazy = lazy { createViewModelController(this) }
    private val leagueViewModelController: LeagueDetailsViewModelController
        get() = viewModelController as LeagueDetailsViewModelController

    override val viewModelController: BaseSharedViewModelController<BaseNavigationDelegate>?
        get() = viewModelControllerLazy.value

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
     * The league's own ad section, else the tabbing section's.
     */
    override val sectionAdTag: String?
        get() = serviceLocator.configurationUseCase.getLeague(sportIdentifier)?.adInfo?.tag ?: super.sectionAdTag

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentLeagueDetailsBinding.inflate(inflater, container, false).run {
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
        NewRelic.setInteractionName(getNewRelicInteractionName(LeagueDetailsFragment::class.java))
        tryShowInterstitialAd(savedInstanceState, serviceLocator.configurationUseCase.getLeague(sportIdentifier)?.adInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeToolbar.setSportsTopAppBar(detailsViewModel.topAppBarContent)

        leagueViewModelController.setTabSelectedCallback { _, title -> navigateToPageOfTitle(title) }
        setupTabNavigation { _, title -> navigateToPageOfTitle(title) }
    }

    override fun onPagesReceived() {
        super.onPagesReceived()
        setInitialPage()
    }

    companion object {
        /**
         * [title] and [imageUrl] go into the tabbing section's title and logo arguments. No action
         * of this page shares the league, so [permalink] is not kept.
         */
        fun newInstance(
            parentAnalyticsContext: AnalyticsContext?,
            pages: List<Page>,
            leagueIdentifier: LeagueIdentifier,
            permalink: String?,
            title: String? = null,
            imageUrl: String? = null
        ): LeagueDetailsFragment = LeagueDetailsFragment().apply {
            arguments = getArgs(parentAnalyticsContext, pages, leagueIdentifier, targetPageTitle = null, title = title, logo = imageUrl)
        }

        fun getArgs(
            parentAnalyticsContext: AnalyticsContext?,
            pages: List<Page>,
            leagueIdentifier: LeagueIdentifier,
            targetPageTitle: String?,
            targetSubPageTitle: String? = null,
            title: String? = null,
            logo: String? = null
        ): Bundle = BaseTeamDetailsFragment.getArgs(
            parentAnalyticsContext,
            pages,
            leagueIdentifier,
            targetPageTitle = targetPageTitle,
            targetSubPageTitle = targetSubPageTitle,
            title = title,
            logo = logo
        ).apply {
            extraSerializedData(
                JsonParserFactory.navigation.encodeToString(
                    LeagueDetailsNavigationData.serializer(),
                    LeagueDetailsNavigationData(
                        leagueDatacrunchId = leagueIdentifier.datacrunchId,
                        pages = pages,
                        initialPageIndex = initialPageIndex(pages, targetPageTitle)
                    )
                )
            )
        }

        private fun createViewModelController(
            fragment: LeagueDetailsFragment
        ) = fragment.getViewModelController(LeagueDetailsViewModelController::class)
            as BaseViewModelController<BaseNavigationDelegate, *>
    }
}
