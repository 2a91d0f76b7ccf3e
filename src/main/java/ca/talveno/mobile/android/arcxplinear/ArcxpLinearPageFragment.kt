/*
 * Hosts a Compose linear feed page for a team or league, choosing its Arc XP content source from
 * the sport identifier in the fragment arguments. createInstance stores that identifier and an ad
 * tag override in the arguments. Lazy properties read them to build the data source, ad unit and
 * ad placement that configure the Koin-provided LinearFeedViewModel. The view model calls back
 * into this fragment as its navigation delegate, which is set when the view is created and
 * cleared, along with the saved refreshable, when the view is destroyed.
 */
package ca.talveno.mobile.android.arcxplinear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf

import ca.talveno.mobile.android.ads.getAdConfiguration
import ca.talveno.mobile.android.common.fragment.BasePageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utility.WebHelper
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.common.utils.startActivitySafely
import ca.talveno.mobile.android.welcome.AccountWelcomeActivity

import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedVideoData
import com.evtara.media.feed.viewmodel.FeedRefreshable
import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.feed.viewmodel.LinearFeedViewNavigationData
import com.evtara.media.feed.viewmodel.LinearFeedViewNavigationDelegate
import com.evtara.media.feed.viewmodel.StorySettingsNavigationData
import com.evtara.media.player.model.VideoId
import com.evtara.media.sdk.extensions.toFeedAdPlacement
import com.evtara.media.sdk.extensions.toStorySettingsNavigationData
import com.evtara.media.sdk.helper.ads.AdvertisementsChoiceHelper
import com.evtara.media.sdk.model.configuration.navigation.page.ArcxpLinearPage
import com.evtara.media.sdk.model.configuration.sports.EventIdentifier
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.LeagueSeasonIdentifier
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.viewmodel.home.article.RelatedArticle
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.dralanor.pilot.viewmodel.viewModelScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ArcxpLinearPageFragment : BasePageFragment<ArcxpLinearPage>(), LinearFeedViewNavigationDelegate,
    FeedRefreshableHolder, KoinComponent {

    /**
     * Saved through createAndSaveRefreshable, which the composable receives, and cleared in
     * onDestroyView; refreshPage does nothing while it is null.
     */
    override var refreshable: FeedRefreshable? = null

    override val classTag: String = "ArcxpLinearPageFragment"

    /**
     * An override stored in the arguments wins; when the key is absent or was stored as null,
     * getString returns null and the base class value is used.
     */
    override val adTagOverride: String? by lazy {
        arguments?.getString(BUNDLE_KEY_AD_TAG_OVERRIDE) ?: super.adTagOverride
    }

    private val sportIdentifier: SportIdentifier? by lazy {
        // The safe cast gives null when the argument is missing or is not a SportIdentifier, and
        // dataSource then becomes NoDataSource.
        arguments?.getSerializable(BUNDLE_KEY_SPORT_IDENTIFIER) as? SportIdentifier
    }

    /**
     * Built on first access, which happens inside the view model's parameters lambda.
     */
    private val adUnit by lazy {
        buildAdUnitWithOverride()
    }

    // Teams feed from their Arc XP id as the second source list, leagues as the first
    private val dataSource by lazy {
        // A team's Arc XP id becomes a tag and a league's becomes a section. A missing
        // configuration, a missing Arc XP id, an event, season or player identifier, or no
        // identifier at all, each give NoDataSource.
        when (val sport = sportIdentifier) {
            is TeamIdentifier -> {
                val teamConfig = serviceLocator.configurationUseCase.getTeam(sport)
                teamConfig?.cmsIdentifiers?.arcxp?.let { arcxp ->
                    ArcxpDataSource.SectionsAndTags(tags = listOf(arcxp))
                } ?: ArcxpDataSource.NoDataSource
            }
            is LeagueIdentifier -> {
                val leagueConfig = serviceLocator.configurationUseCase.getLeague(sport)
                leagueConfig?.cmsIdentifiers?.arcxp?.let { arcxp ->
                    ArcxpDataSource.SectionsAndTags(sections = listOf(arcxp))
                } ?: ArcxpDataSource.NoDataSource
            }
            is EventIdentifier, is LeagueSeasonIdentifier, is PlayerIdentifier, null -> ArcxpDataSource.NoDataSource
        }
    }

    /**
     * The lambda runs only when the view model is first created, so dataSource, adUnit and
     * pageData are read at that moment. With no pageData, the placement is picked from an empty
     * list with an empty type and may come back null; story settings fall back to defaults.
     */
    private val viewModel by viewModel<LinearFeedViewModel>(parameters = {
        LinearFeedViewModel.parameters(
            LinearFeedViewNavigationData(
                dataSource,
                adUnit,
                AdvertisementsChoiceHelper.pickAdPlacement(
                    pageData?.adPlacements.orEmpty(),
                    getAdConfiguration(),
                    pageData?.type ?: ""
                )?.toFeedAdPlacement(),
                pageData?.storySettings?.toStorySettingsNavigationData() ?: StorySettingsNavigationData()
            ),
            get<FeedErrorContentFactory>()
        )
    })

    override fun emptyScreenButtonClicked() {}

    /**
     * The launch source is resolved from the host activity and this fragment, and the fragment's
     * analytics context is passed along.
     */
    override fun launchVideo(videoId: VideoId, data: FeedVideoData) {
        VideoUtils.launchVideo(
            VideoUtils.getLaunchVideoSource(requireBaseActivity(), this),
            videoId,
            analyticsContext
        )
    }

    /**
     * Maps each feed article to a RelatedArticle field by field, keeping list order, and forwards
     * the ad tag override to the details screen.
     */
    override fun navigateToArticleDetailsFromFeed(relatedArticles: List<FeedRelatedArticle>, articleId: String) {
        val articles = relatedArticles.map {
            RelatedArticle(it.id, it.imageUrl, it.title, it.description, it.displayDate, it.section)
        }
        NavigationUtils.navigateToArticleDetails(requireActivity(), analyticsContext, adTagOverride, articles, articleId)
    }

    override fun navigateToDeepLink(deepLink: String) {
        NavigationUtils.navigateToDeepLink(requireContext(), deepLink)
    }

    override fun navigateToFeedPage(pageUri: String, title: String) {
        // Not implemented for Linear
    }

    /**
     * Opens the same welcome activity as navigateToSubscription, but with no entitlements.
     */
    override fun navigateToLogin() {
        requireActivity().startActivitySafely(AccountWelcomeActivity.intent(requireContext(), AccountWelcomeNavigationData()))
    }

    override fun navigateToSubscription(entitlements: List<String>) {
        requireActivity().startActivitySafely(AccountWelcomeActivity.intent(requireContext(), AccountWelcomeNavigationData(entitlements)))
    }

    override fun navigateToWebPage(url: String) {
        WebHelper.launchUrl(requireActivity(), url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle ends, in step with the
        // cleanup in onDestroyView.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ArcxpLinearPageView(
                viewModel,
                ::createAndSaveRefreshable,
                isModal,
                Modifier.fillMaxSize()
            )
        }
        // Runs on every onCreateView, so a recreated view registers the fragment again with the
        // view model, which outlives the view.
        viewModel.navigationDelegate = this@ArcxpLinearPageFragment
    }

    override fun onDestroyView() {
        // The view model can outlive the view, so the delegate is cleared here. Its callbacks use
        // requireActivity and requireContext, which would fail on a detached fragment.
        viewModel.navigationDelegate = null
        refreshable = null
        super.onDestroyView()
    }

    override fun refreshPage() {
        // Runs on the view model's scope rather than the view's, and reads refreshable only when
        // the coroutine starts.
        viewModel.viewModelScope.launch {
            refreshable?.refresh()
        }
    }

    companion object {
        private const val BUNDLE_KEY_AD_TAG_OVERRIDE = "BUNDLE_KEY_AD_TAG_OVERRIDE"
        private const val BUNDLE_KEY_SPORT_IDENTIFIER = "BUNDLE_KEY_SPORT_IDENTIFIER"

        /**
         * Values stored in the arguments survive fragment recreation and are read lazily by the
         * properties above.
         */
        fun createInstance(sportIdentifier: SportIdentifier?, adTagOverride: String?): ArcxpLinearPageFragment {
            return ArcxpLinearPageFragment().apply {
                arguments = bundleOf(
                    BUNDLE_KEY_AD_TAG_OVERRIDE to adTagOverride,
                    BUNDLE_KEY_SPORT_IDENTIFIER to sportIdentifier
                )
            }
        }
    }
}
