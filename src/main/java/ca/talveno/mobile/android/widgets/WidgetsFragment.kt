/*
 * Shows a page of sport widgets and handles the navigation requests those widgets raise.
 * createInstance stores the widget list, event id and sport identifier in the fragment arguments.
 * On first use, the lazy controller reads them back, resolves league, player and team through the
 * configuration use case, and hands the controller a JSON-encoded WidgetsNavigationData.
 * onCreateView binds the layout, picks a single- or multi-widget renderer and sends the screen
 * width to the view model; the width is sent again on each configuration change. The betting
 * confirmation dialog returns its result through resultHelper to the controller.
 */
package ca.talveno.mobile.android.widgets

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.talveno.mobile.android.betting.dialog.BettingDialogActivity
import ca.talveno.mobile.android.betting.slip.BettingSlipPageActivity
import ca.talveno.mobile.android.common.activity.BaseComposeDialogActivity
import ca.talveno.mobile.android.common.fragment.BaseViewModelPageFragment
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utility.WebHelper
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.common.utils.setDynamicBottomPaddingWithInsets
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.FragmentWidgetsBinding
import ca.talveno.mobile.android.widgets.rendering.MultipleWidgetsRenderer
import ca.talveno.mobile.android.widgets.rendering.SingleWidgetRenderer
import ca.talveno.mobile.android.widgets.rendering.WidgetsRenderer
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.page.WidgetsPage
import com.evtara.media.sdk.model.configuration.sports.EventIdentifier
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.viewmodel.home.article.RelatedArticle
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationDelegate
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModelController
import com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatGameDetailViewModel
import com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogListener
import com.dralanor.coffeeshop.extensions.getPxToDp
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class WidgetsFragment : BaseViewModelPageFragment<WidgetsPage, WidgetsNavigationDelegate, WidgetsViewModel>(),
    WidgetsNavigationDelegate {

    companion object {
        private const val BUNDLE_KEY_WIDGETS = "BUNDLE_KEY_WIDGETS"
        private const val BUNDLE_KEY_EVENT_ID = "BUNDLE_KEY_EVENT_ID"
        private const val BUNDLE_KEY_SPORT_IDENTIFIER = "BUNDLE_KEY_SPORT_IDENTIFIER"

        /**
         * The widgets are copied into an ArrayList so the list can go into the Bundle as a
         * Serializable. A null sportIdentifier is stored as null and read back as null later.
         */
        fun createInstance(page: WidgetsPage, eventId: String, sportIdentifier: SportIdentifier?) = WidgetsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(BUNDLE_KEY_WIDGETS, ArrayList(page.widgets))
                putString(BUNDLE_KEY_EVENT_ID, eventId)
                putSerializable(BUNDLE_KEY_SPORT_IDENTIFIER, sportIdentifier)
            }
        }

        /**
         * Returns exactly three entries in a fixed order: balls, strikes, outs. Any entry may be
         * null when the view model has no detail for it.
         */
        @JvmStatic
        fun createAtBatStats(viewModel: AtBatWidgetViewModel): List<AtBatGameDetailViewModel?> = listOf(
            viewModel.ballsGameDetail,
            viewModel.strikesGameDetail,
            viewModel.outsGameDetail,
        )

        /**
         * Each missing argument falls back to a default: an empty widget list, an empty event id
         * and a null sport identifier. Because the fragment's arguments and service locator are
         * read here, this must not run before the fragment is attached.
         */
        private fun createViewModelController(fragment: WidgetsFragment): WidgetsViewModelController {
            // The element type is not checked here; the stored list is passed on as it is.
            @Suppress("UNCHECKED_CAST")
            val widgets = fragment.arguments?.getSerializable(BUNDLE_KEY_WIDGETS) as? ArrayList<Nothing> ?: emptyList()
            val eventId = fragment.arguments?.getString(BUNDLE_KEY_EVENT_ID, "") ?: ""
            val sportIdentifier = fragment.arguments?.getSerializable(BUNDLE_KEY_SPORT_IDENTIFIER) as? SportIdentifier

            // The league is resolved in two steps. First it is looked up by the sport identifier.
            // If that gives null, the current configuration is searched by the page's league id,
            // with an empty string used when pageData is null.
            var league = fragment.serviceLocator.configurationUseCase.getLeague(sportIdentifier)
            if (league == null) {
                league = fragment.serviceLocator.configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(fragment.pageData?.leagueDatacrunchId ?: "")
            }
            // Player and team are resolved from the same identifier as the league. For a team
            // identifier, player is expected to be null, so playerId below falls back to pageData.
            // For example, a null player and a pageData playerId of "p1" give playerId "p1".
            val player = fragment.serviceLocator.configurationUseCase.getPlayer(sportIdentifier)
            val team = fragment.serviceLocator.configurationUseCase.getTeam(sportIdentifier)
            // The controller gets its whole input as a single JSON string, encoded with the
            // navigation parser. Any field added to WidgetsNavigationData must therefore be
            // serializable by that serializer.
            return fragment.getViewModelController(
                WidgetsViewModelController::class,
                JsonParserFactory.navigation.encodeToString(
                    WidgetsNavigationData.serializer(),
                    WidgetsNavigationData(
                        widgets = widgets,
                        sportType = league?.sportType.orEmpty(),
                        leagueDatacrunchId = league?.datacrunchId ?: "",
                        eventId = eventId,
                        sectionAdTag = fragment.sectionAdTag,
                        pageAdTag = fragment.pageData?.adInfo?.tag,
                        playerId = if (player != null) player.playerId else fragment.pageData?.playerId,
                        competitorId = team?.competitorId ?: fragment.pageData?.teamCompetitorId,
                    ),
                ),
            )
        }
    }

    /**
     * Backing field that is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentWidgetsBinding? = null
    /**
     * Built during construction so it exists before any dialog launch. It decodes
     * BettingDialogActivity's result with the DialogResult serializer and passes it to
     * handleAdvancedBettingDialogResult.
     */
    private val resultHelper =
        BaseComposeDialogActivity.ResultHelper(
            fragment = this,
            serializer = BettingWidgetConfirmationDialogListener.DialogResult.serializer(),
            resultCallback = ::handleAdvancedBettingDialogResult,
        )

    /**
     * Lazy, so the arguments and service locator are read on first access rather than in the
     * constructor, where both would still be unavailable.
     */
    override val viewModelController: WidgetsViewModelController by lazy {
        createViewModelController(this)
    }
    /**
     * Throws if used outside the view lifetime, for example after onDestroyView has cleared
     * _binding.
     */
    private val binding: FragmentWidgetsBinding
        get() = _binding!!

    override val classTag = "WidgetsFragment"

    /**
     * The launch source comes from both the hosting activity and this fragment. The fragment's own
     * analyticsContext is attached to every video launch.
     */
    override fun launchVideo(
        contentId: String,
        categories: List<String>,
        videoWidgetAnalyticsData: VideoPlayerPageNavigationData.VideoWidgetAnalyticsData?,
        videoAnalyticsData: VideoPlayerPageNavigationData.VideoAnalyticsData?,
    ) {
        VideoUtils.launchVideo(
            source = VideoUtils.getLaunchVideoSource(requireBaseActivity(), this),
            contentId = contentId,
            categories = categories,
            analyticsContext = analyticsContext,
            videoWidgetAnalyticsData = videoWidgetAnalyticsData,
        )
    }

    override fun navigateToWebPage(url: String) = WebHelper.launchUrl(requireActivity(), url)

    override fun navigateToDeepLink(deepLink: String) = NavigationUtils.navigateToDeepLink(requireContext(), deepLink)

    /**
     * Does nothing when no tab navigation listener is set.
     */
    override fun navigateToTab(tab: String) {
        tabNavigationListener?.navigateToTab(tab)
    }
    override fun navigateToPlayerDetails(playerIdentifier: PlayerIdentifier) {
        NavigationUtils.navigateToSportTemplate(
            requireBaseActivity(),
            analyticsContext,
            playerIdentifier,
        )
    }

    /**
     * Returns without navigating when the team entity cannot be turned into an identifier.
     */
    override fun navigateToTeamDetails(teamEntity: TeamEntity) {
        NavigationUtils.navigateToSportTemplate(
            requireBaseActivity(),
            analyticsContext,
            teamEntity.toIdentifier() ?: return,
        )
    }

    override fun navigateToUniversalLink(universalLink: String, packageName: String?) {
        NavigationUtils.navigateToUniversalLink(requireActivity(), universalLink, packageName)
    }

    override fun navigateToBetSlip() {
        BettingSlipPageActivity.launch(requireActivity(), null)
    }

    /**
     * Opens the event page in place rather than as a modal, unlike the player and team
     * navigations, which use the default.
     */
    override fun navigateToEventDetails(eventId: String, leagueDatacrunchId: String) {
        NavigationUtils.navigateToSportTemplate(requireBaseActivity(), analyticsContext, EventIdentifier(eventId, leagueDatacrunchId), launchModal = false)
    }

    /**
     * Launched through resultHelper, so the user's choice in the dialog comes back to
     * handleAdvancedBettingDialogResult rather than being lost.
     */
    override fun navigateToBettingConfirmationDialog(serializedData: String) {
        resultHelper.launch(BettingDialogActivity.intent(requireContext(), serializedData))
    }

    override fun navigateToArticleDetails(relatedArticles: List<RelatedArticle>, articleId: String) {
        NavigationUtils.navigateToArticleDetails(
            activity = requireActivity(),
            analyticsContext = analyticsContext,
            sectionAdTag = sectionAdTag,
            relatedArticles = relatedArticles,
            articleId = articleId,
        )
    }

    /**
     * Forwards to the one-argument overload, so the title does not affect navigation.
     */
    override fun navigateToDeepLink(deepLink: String, title: String?) = navigateToDeepLink(deepLink)

    /**
     * Passes the dialog outcome straight on; the controller decides what to do with the
     * confirmation.
     */
    internal fun handleAdvancedBettingDialogResult(dialogResult: BettingWidgetConfirmationDialogListener.DialogResult) {
        viewModelController.handleConfirmationDialogResult(dialogResult)
    }

    /**
     * The screen width can change on rotation, so the view model receives it again after every
     * configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateDeviceWidth()
    }

    private fun updateDeviceWidth() {
        // Converts the screen width with getPxToDp and writes it into the view model's
        // deviceWidth, which the widgets can observe.
        viewModelController.viewModel.deviceWidth.value = DimenUtils.getScreenWidth(requireContext()).getPxToDp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own layoutInflater and no parent, so the root is not
        // attached to the container here.
        _binding = FragmentWidgetsBinding.inflate(layoutInflater)
        binding.apply {
            // The variables must be set before renderWidgets, because the renderers read from the
            // same view model and lifecycle owner.
            setVariables(
                viewModel = viewModelController.viewModel,
                lifecycleOwner = viewLifecycleOwner,
                refreshPageViewModelController = this@WidgetsFragment.refreshPageViewModelController,
            )

            // Runs once per view creation; a recreated view gets a fresh renderer.
            renderWidgets(this)
            updateDeviceWidth()

            // Bottom padding follows the window insets for as long as the view lifecycle lasts,
            // and isModal is taken into account.
            swipeRefreshLayout.setDynamicBottomPaddingWithInsets(
                lifecycleOwner = viewLifecycleOwner,
                isModal = isModal,
            )
        }
        return binding.root
    }

    private fun renderWidgets(binding: FragmentWidgetsBinding) {
        // The view model's singleWidgetRendering flag chooses the renderer. Both renderers are
        // tied to the view lifecycle, not to the fragment's.
        val renderer: WidgetsRenderer = when (viewModelController.viewModel.singleWidgetRendering) {
            true -> SingleWidgetRenderer(viewLifecycleOwner)
            false -> MultipleWidgetsRenderer(viewLifecycleOwner)
        }

        renderer.setupWidgets(binding, viewModelController.viewModel)
    }

    override fun onDestroyView() {
        // The binding is unbound before the reference is cleared, so data binding stops observing
        // the view model before the view goes away.
        binding.unbind()
        _binding = null
        super.onDestroyView()
    }
}
