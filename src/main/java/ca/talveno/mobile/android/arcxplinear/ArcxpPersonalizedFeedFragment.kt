/*
 * Shows a personalized feed page inside a Compose view, and acts as the navigation and
 * favourites-callback target for its view model. The view model is created lazily. Its navigation
 * data is built from the page's ad placements, story settings and an ad unit. onCreateView
 * installs the composable and registers the fragment as the view model's navigation delegate, and
 * onDestroyView clears that registration. Edits made on the favourites carousels are sent to the
 * favourites use case on the view lifecycle scope, and taps open sport, article, video, web or
 * account screens.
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
import androidx.lifecycle.lifecycleScope

import ca.talveno.mobile.android.ads.getAdConfiguration
import ca.talveno.mobile.android.common.fragment.BasePageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utility.WebHelper
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.common.utils.startActivitySafely
import ca.talveno.mobile.android.personalized.FavouritesAdapterListener
import ca.talveno.mobile.android.welcome.AccountWelcomeActivity

import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.model.FeedRelatedArticle
import com.evtara.media.feed.model.FeedVideoData
import com.evtara.media.feed.viewmodel.FeedRefreshable
import com.evtara.media.feed.viewmodel.LinearFeedViewNavigationData
import com.evtara.media.feed.viewmodel.StorySettingsNavigationData
import com.evtara.media.player.model.VideoId
import com.evtara.media.sdk.extensions.toFeedAdPlacement
import com.evtara.media.sdk.extensions.toStorySettingsNavigationData
import com.evtara.media.sdk.helper.ads.AdvertisementsChoiceHelper
import com.evtara.media.sdk.model.configuration.navigation.page.ArcxpPersonalizedFeedPage
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.viewmodel.arcxplinear.ArcxpLinearPageFavouritesNavigationDelegate
import com.evtara.media.sdk.viewmodel.arcxplinear.PersonalizedFeedViewModel
import com.evtara.media.sdk.viewmodel.home.article.RelatedArticle
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Inline personalized feed page fragment.
 *
 * Hosts the shared [ArcxpPersonalizedFeedView] and implements the navigation-delegate surface
 * [PersonalizedFeedViewModel] expects from its host:
 *  - [ArcxpLinearPageFavouritesNavigationDelegate] — feed navigation and the Manage Favourites launcher
 *  - [FavouritesAdapterListener] — click/move/remove on favourite team/league carousels
 */
@Instrumented
class ArcxpPersonalizedFeedFragment :
    BasePageFragment<ArcxpPersonalizedFeedPage>(),
    ArcxpLinearPageFavouritesNavigationDelegate,
    FavouritesAdapterListener,
    FeedRefreshableHolder {

    /**
     * Starts null; this class hands createAndSaveRefreshable to the composable as its factory and
     * never assigns this field itself.
     */
    override var refreshable: FeedRefreshable? = null

    override val classTag: String = "ArcxpPersonalizedFeedFragment"

    /**
     * Read once, from the arguments written by createInstance. A missing or null entry falls back
     * to the superclass value; for example, createInstance() stores null under the key, getString
     * returns null, and super.adTagOverride is used.
     */
    override val adTagOverride: String? by lazy {
        arguments?.getString("BUNDLE_KEY_AD_TAG_OVERRIDE") ?: super.adTagOverride
    }

    /**
     * Lazy, so it is built only on first use by the view model factory, after the arguments are in
     * place.
     */
    private val adUnit by lazy {
        buildAdUnitWithOverride()
    }

    /**
     * The factory runs on first access, which happens in onCreateView. A null pageData gives an
     * empty placement list, an empty type and default story settings; a null result from
     * pickAdPlacement leaves adPlacement null.
     */
    private val viewModel: PersonalizedFeedViewModel by viewModel {
        PersonalizedFeedViewModel.parameters(
            LinearFeedViewNavigationData(
                dataSource = ArcxpDataSource.NoDataSource,
                adUnit = adUnit,
                adPlacement = AdvertisementsChoiceHelper.pickAdPlacement(
                    pageData?.adPlacements ?: emptyList(),
                    getAdConfiguration(),
                    pageData?.type ?: ""
                )?.toFeedAdPlacement(),
                storySettings = pageData?.storySettings?.toStorySettingsNavigationData()
                    ?: StorySettingsNavigationData()
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it follows the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ArcxpPersonalizedFeedView(
                    viewModel = viewModel,
                    refreshableFactory = this@ArcxpPersonalizedFeedFragment::createAndSaveRefreshable,
                    favouritesAdapterListener = this@ArcxpPersonalizedFeedFragment,
                    i18N = serviceLocator.defaultI18N,
                    modifier = Modifier.fillMaxSize(),
                    isLightTheme = isModal
                )
            }
            // Set during view creation, after setContent; onDestroyView resets it.
            viewModel.navigationDelegate = this@ArcxpPersonalizedFeedFragment
        }

    override fun onDestroyView() {
        // Cleared before super, so later view model callbacks find no delegate instead of reaching
        // requireActivity on a fragment without a view.
        viewModel.navigationDelegate = null
        super.onDestroyView()
    }

    /**
     * Opens the same Manage Favourites screen, with the same arguments, as onEditClicked.
     */
    override fun emptyScreenButtonClicked() {
        NavigationUtils.showManageFavourites(requireActivity(), analyticsContext, false)
    }

    /**
     * Copies each feed article field for field into RelatedArticle and keeps the list order;
     * articleId picks the article that opens.
     */
    override fun navigateToArticleDetailsFromFeed(relatedArticles: List<FeedRelatedArticle>, articleId: String) {
        NavigationUtils.navigateToArticleDetails(
            requireActivity(),
            analyticsContext,
            adTagOverride,
            relatedArticles.map { RelatedArticle(it.id, it.imageUrl, it.title, it.description, it.displayDate, it.section) },
            articleId
        )
    }

    /**
     * Feed page links do nothing on this page.
     */
    override fun navigateToFeedPage(pageUri: String, title: String) {}

    override fun navigateToDeepLink(deepLink: String) {
        NavigationUtils.navigateToDeepLink(requireContext(), deepLink)
    }

    override fun navigateToWebPage(url: String) {
        WebHelper.launchUrl(requireActivity(), url)
    }

    override fun launchVideo(videoId: VideoId, data: FeedVideoData) {
        // Only videoId and the analytics context reach the launcher; data is not used.
        VideoUtils.launchVideo(VideoUtils.getLaunchVideoSource(requireBaseActivity(), this), videoId, analyticsContext)
    }

    override fun navigateToSubscription(entitlements: List<String>) {
        // Subscription and login both open the account welcome screen; the only difference is
        // whether entitlements are passed.
        requireActivity().startActivitySafely(AccountWelcomeActivity.intent(requireContext(), AccountWelcomeNavigationData(entitlements)))
    }

    override fun navigateToLogin() {
        requireActivity().startActivitySafely(AccountWelcomeActivity.intent(requireContext(), AccountWelcomeNavigationData()))
    }

    // FavouritesAdapterListener

    override fun onEditClicked() {
        NavigationUtils.showManageFavourites(requireActivity(), analyticsContext, false)
    }

    override fun onFavouriteClicked(id: String) {
        // An unknown id does nothing. If the match has no identifier, the return leaves
        // onFavouriteClicked before any navigation happens.
        serviceLocator.configurationUseCase.getTeamOrLeagueById(id)?.let { teamOrLeague ->
            NavigationUtils.navigateToSportTemplate(
                requireBaseActivity(),
                analyticsContext,
                teamOrLeague.toIdentifier() ?: return
            )
        }
    }

    override fun onFavouriteDeleted(id: String) {
        // An unknown id skips both analytics and removal. The analytics event is logged
        // synchronously, before the removal coroutine starts.
        serviceLocator.configurationUseCase.getTeamOrLeagueById(id)?.let {
            analyticsUseCase.onFavouriteToggled(requireAnalyticsContext(), it, ToggleResult.REMOVED)
            // Runs on the view lifecycle scope, so it is cancelled if the view is destroyed before
            // removeFavourite finishes.
            viewLifecycleOwner.lifecycleScope.launch {
                serviceLocator.favouritesUseCase.removeFavourite(id)
            }
        }
    }

    override fun onFavouriteMoved(fromPosition: Int, toPosition: Int) {
        // Positions are passed through unchanged with no bounds check here; for example, dragging
        // the first item to third place sends (0, 2).
        viewLifecycleOwner.lifecycleScope.launch {
            serviceLocator.favouritesUseCase.moveFavourite(fromPosition, toPosition)
        }
    }

    companion object {
        /**
         * A null override is still stored under the key. The arguments bundle is therefore always
         * present, and adTagOverride falls back to the superclass value.
         */
        fun createInstance(adTagOverride: String? = null): ArcxpPersonalizedFeedFragment =
            ArcxpPersonalizedFeedFragment().apply {
                arguments = bundleOf("BUNDLE_KEY_AD_TAG_OVERRIDE" to adTagOverride)
            }
    }
}
