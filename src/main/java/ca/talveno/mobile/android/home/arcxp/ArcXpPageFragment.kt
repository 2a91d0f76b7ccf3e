/*
 * Hosts a page feed rendered with Compose inside a fragment and answers the navigation requests
 * the feed raises. onCreateView builds the ComposeView, creates a floating league bar manager tied
 * to the view lifecycle when the page asks for one, and registers the fragment as navigation
 * delegate on the PageFeedViewModel and, when its cluster widget factory is the sports variant, on
 * that factory too. onDestroyView undoes each of these steps. The view model is built from
 * pageData, the ad unit and a theme provider that reads the night-mode flow. createInstance packs
 * the page URI, sections and ad tag override into the fragment arguments.
 */
package ca.talveno.mobile.android.home.arcxp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import ca.talveno.mobile.android.common.floatingbar.LeaguesFloatingBarManager
import ca.talveno.mobile.android.common.fragment.BasePageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utility.WebHelper
import ca.talveno.mobile.android.common.utils.isInNightMode
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.location.AndroidLocationService
import ca.talveno.mobile.android.welcome.AccountWelcomeActivity
import ca.talveno.mobile.android.common.utils.startActivitySafely

import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedVideoData
import com.evtara.media.feed.viewmodel.FeedThemeProvider
import com.evtara.media.feed.viewmodel.PageFeedViewModel
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationData
import com.evtara.media.feed.viewmodel.PageFeedViewNavigationDelegate
import com.evtara.media.player.model.VideoId
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.factories.SportsClusterWidgetFactory
import com.evtara.media.sdk.model.configuration.navigation.page.ArcXpPage
import com.evtara.media.sdk.model.configuration.sports.EventIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.viewmodel.home.HomeFeedNavigationDelegate
import com.evtara.media.sdk.viewmodel.home.arcxp.ArcXpPageNavigationData
import com.evtara.media.sdk.viewmodel.home.article.RelatedArticle
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.dralanor.pilot.viewmodel.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Serves as the delegate for both the home feed and the page feed, so one fragment answers
 * article, video, sport, login and link requests from either source.
 */
class ArcXpPageFragment : BasePageFragment<ArcXpPage>(),
    HomeFeedNavigationDelegate,
    PageFeedViewNavigationDelegate {

    override val classTag = "ArcXpPageFragment"

    /**
     * Read from the arguments once, on first access. A missing or null override falls back to the
     * base class value. For example, createInstance(page, null) stores null, so getString returns
     * null and super.adTagOverride is used.
     */
    override val adTagOverride by lazy {
        arguments?.getString(BUNDLE_KEY_AD_TAG_OVERRIDE) ?: super.adTagOverride
    }

    /**
     * Non-null only while a view exists and the page asks for the floating league bar.
     */
    private var floatingBarManager: LeaguesFloatingBarManager? = null
    /**
     * Koin creates this on first access, which in onCreateView happens at the delegate
     * registration below. pageData must be non-null by then, because both of its fields are read
     * with !!.
     */
    private val pageFeedViewModel: PageFeedViewModel by viewModel { PageFeedViewModel.parameters(PageFeedViewNavigationData(pageData!!.pageUri, pageData!!.pageSections, buildAdUnitWithOverride()), FeedThemeProvider(nightMode), analyticsContext) }

    /**
     * Starts as false. The theme provider is given the flow itself, so the value set in
     * onCreateView still reaches it.
     */
    private val nightMode = MutableStateFlow(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).also { composeView ->
        pageData?.let { pageData ->
            if (pageData.showFloatingLeagueBar) floatingBarManager = LeaguesFloatingBarManager(
                activity = requireBaseActivity(),
                coroutineScope = viewLifecycleOwner.lifecycleScope,
                page = this.pageData,
            ).also { viewLifecycleOwner.lifecycle.addObserver(it) }
        }

        // Ties disposal of the composition to the view tree lifecycle, so it is released with the
        // fragment's view rather than on window detach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // With no page data the composition renders nothing.
            pageData ?: return@setContent
            ArcXpPageContent(
                viewModel = pageFeedViewModel,
                useSportBackground = false,
                leaguesManager = floatingBarManager,
            )
        }
        pageFeedViewModel.apply {
            navigationDelegate = this@ArcXpPageFragment
            // Only the sports factory takes its own delegate. Any other factory is left as it is.
            if (clusterWidgetFactory is SportsClusterWidgetFactory) {
                (clusterWidgetFactory as SportsClusterWidgetFactory).navigationDelegate = this@ArcXpPageFragment
            }
        }

        // Read from the current context on each view creation, so a theme change that recreates
        // the view updates the feed theme.
        nightMode.value = requireContext().isInNightMode()
    }

    override fun onDestroyView() {
        // The observer is removed while viewLifecycleOwner is still valid, which is before
        // super.onDestroyView.
        floatingBarManager?.let { viewLifecycleOwner.lifecycle.removeObserver(it) }
        floatingBarManager = null

        // The view model outlives the view, so both delegate references are cleared to stop
        // callbacks reaching a fragment that has no view.
        pageFeedViewModel.apply {
            navigationDelegate = null
            if (clusterWidgetFactory is SportsClusterWidgetFactory) {
                (clusterWidgetFactory as SportsClusterWidgetFactory).navigationDelegate = null
            }
        }
        super.onDestroyView()
    }

    /**
     * The empty-screen button does nothing on this page.
     */
    override fun emptyScreenButtonClicked() {
    }

    override fun navigateToArticleDetailsFromFeed(
        relatedArticles: List<FeedRelatedArticle>,
        articleId: String,
    ) {
        // Copies each feed article field for field into the app's RelatedArticle, keeping the list
        // order.
        val articles = relatedArticles.map {
            RelatedArticle(
                id = it.id,
                imageUrl = it.imageUrl,
                title = it.title,
                description = it.description,
                displayDate = it.displayDate,
                section = it.section
            )
        }
        // Passes adTagOverride. Compare the home-feed path below, which passes sectionAdTag.
        NavigationUtils.navigateToArticleDetails(
            requireActivity(),
            analyticsContext,
            adTagOverride,
            articles,
            articleId
        )
    }

    override fun navigateToLogin() {
        // Opens account welcome with default navigation data, that is, with no entitlements.
        requireActivity().startActivitySafely(
            AccountWelcomeActivity.intent(requireContext(), AccountWelcomeNavigationData())
        )
    }

    override fun navigateToSubscription(entitlements: List<String>) {
        // Passes the required entitlements so the welcome screen can present the subscription that
        // grants them.
        requireActivity().startActivity(
            AccountWelcomeActivity.intent(
                requireContext(),
                AccountWelcomeNavigationData(entitlements)
            )
        )
    }

    override fun requestLocationPermission() {
        // Requests the location permission set through the launcher supplied by the base fragment.
        userLocationPermissionRequestLauncher.launch(AndroidLocationService.locationPermissions)
    }

    override fun refreshPage() {
        // Runs in the view model's scope, so the refresh is bound to the view model rather than to
        // the fragment's view.
        pageFeedViewModel.viewModelScope.launch { pageFeedViewModel.refresh() }
    }

    override fun navigateToDeepLink(deepLink: String, title: String?) {
        // The title is dropped, and the link is handled like the single-argument version.
        navigateToDeepLink(deepLink)
    }

    override fun navigateToDeepLink(deepLink: String) {
        NavigationUtils.navigateToDeepLink(requireContext(), deepLink)
    }

    /**
     * Feed page navigation is a no-op here.
     */
    override fun navigateToFeedPage(pageUri: String, title: String) {}

    override fun navigateToWebPage(url: String) {
        WebHelper.launchUrl(requireActivity(), url)
    }

    override fun launchVideo(videoId: VideoId, data: FeedVideoData) {
        // The video source is resolved from the activity and this fragment on every launch.
        val videoSource = VideoUtils.getLaunchVideoSource(requireBaseActivity(), this@ArcXpPageFragment)
        VideoUtils.launchVideo(videoSource, videoId, analyticsContext)
    }

    override fun launchVideo(
        contentId: String,
        categories: List<String>,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData?,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData?,
    ) {
        // Forwards both analytics payloads unchanged. Either may be null.
        val videoSource = VideoUtils.getLaunchVideoSource(requireBaseActivity(), this@ArcXpPageFragment)
        VideoUtils.launchVideo(
            videoSource,
            contentId,
            categories,
            analyticsContext = analyticsContext,
            videoWidgetAnalyticsData = videoWidgetAnalyticsData,
            videoAnalyticsData = videoAnalyticsData
        )
    }

    override fun navigateToArticleDetails(relatedArticles: List<RelatedArticle>, articleId: String) {
        NavigationUtils.navigateToArticleDetails(
            requireActivity(),
            analyticsContext,
            sectionAdTag,
            relatedArticles,
            articleId
        )
    }

    override fun navigateToTeamDetails(teamEntity: TeamEntity) {
        // A team with no identifier is ignored, so no navigation happens.
        teamEntity.toIdentifier()?.let { identifier ->
            NavigationUtils.navigateToSportTemplate(
                requireBaseActivity(),
                analyticsContext,
                identifier
            )
        }
    }

    /**
     * Not part of either delegate. This public overload lets callers that already hold an
     * identifier skip the conversion.
     */
    fun navigateToTeamDetails(teamIdentifier: TeamIdentifier) {
        NavigationUtils.navigateToSportTemplate(
            requireBaseActivity(),
            analyticsContext,
            teamIdentifier
        )
    }

    override fun playRegularVideoHighlight(
        contentId: String,
        isLive: Boolean,
        providedContentIds: List<String>,
    ) {
        // Categories are passed as null, and the other content ids travel alongside the chosen
        // one. The live flag is not used.
        val videoSource = VideoUtils.getLaunchVideoSource(requireBaseActivity(), this@ArcXpPageFragment)
        VideoUtils.launchVideo(
            videoSource,
            contentId,
            null,
            providedContentIds = providedContentIds,
            analyticsContext = analyticsContext
        )
    }

    override fun navigateToEventDetails(eventId: String, leagueDatacrunchId: String) {
        // Builds an event identifier from the event id and the league id, in that order.
        NavigationUtils.navigateToSportTemplate(
            requireBaseActivity(), analyticsContext, EventIdentifier(eventId, leagueDatacrunchId)
        )
    }

    companion object {
        private const val BUNDLE_KEY_AD_TAG_OVERRIDE = "BUNDLE_KEY_AD_TAG_OVERRIDE"
        private const val KEY_SERIALIZED_DATA = "KEY_SERIALIZED_DATA"

        /**
         * Only the page URI and sections are serialized. The ad tag override is stored under its
         * own key and may be null.
         */
        fun createInstance(page: ArcXpPage, adTagOverride: String?) = ArcXpPageFragment().also {
            val serializedPageData = JsonParserFactory.navigation.encodeToString(
                ArcXpPageNavigationData.serializer(),
                ArcXpPageNavigationData(page.pageUri, page.pageSections)
            )
            it.arguments = bundleOf(
                BUNDLE_KEY_AD_TAG_OVERRIDE to adTagOverride,
                KEY_SERIALIZED_DATA to serializedPageData
            )
        }
    }
}
