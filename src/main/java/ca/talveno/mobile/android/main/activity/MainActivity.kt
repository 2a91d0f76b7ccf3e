package ca.talveno.mobile.android.main.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.betting.slip.BettingSlipPageActivity
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utils.PictureInPictureAware
import ca.talveno.mobile.android.common.utils.isInNightMode
import ca.talveno.mobile.android.common.utils.isModal
import ca.talveno.mobile.android.common.utils.clearImmediate
import ca.talveno.mobile.android.common.utils.startActivitySafely
import ca.talveno.mobile.android.databinding.ActivityMainBinding
import ca.talveno.mobile.android.grandpool.grandPool
import ca.talveno.mobile.android.main.fragment.TabbingSectionFragment
import ca.talveno.mobile.android.main.view.BottomNavigationView
import ca.talveno.mobile.android.navigation.menu.SectionGenerator
import ca.talveno.mobile.android.pelnevel.pelneVel
import ca.talveno.mobile.android.startup.PendingDeeplink
import ca.talveno.mobile.android.startup.StartupManager
import com.evtara.media.sdk.constants.DeeplinkType
import com.evtara.media.sdk.constants.DeeplinksConsts
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.model.configuration.sports.EventIdentifier
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.ShowcasedEvent
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarNavigationDelegate
import com.evtara.media.sdk.viewmodel.floatingbar.LeagueFloatingBarViewModel
import com.evtara.media.sdk.viewmodel.leagues.LeaguesNavigationDelegate
import com.evtara.media.sdk.viewmodel.leagues.LeaguesViewModelController
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationDataType
import com.evtara.media.sdk.viewmodel.splash.SponsoredSplashPageNavigationDelegate
import com.evtara.media.sdk.viewmodel.splash.SponsoredSplashPageViewModel
import com.evtara.media.sdk.viewmodel.splash.SponsoredSplashPageViewModelController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tunjid.androidx.navigation.MultiStackNavigator
import com.tunjid.androidx.navigation.Navigator
import io.branch.referral.Branch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

/**
 * The main screen: one fragment stack for each section of the bottom navigation, shown in
 * [ActivityMainBinding.contentFrame]. It plays the sponsored splash when one is due, then runs the
 * startup steps through [startupManager] and opens the deep link it was started with once they are
 * done.
 */
@Instrumented
open class MainActivity :
    BaseViewModelActivity<SponsoredSplashPageNavigationDelegate, SponsoredSplashPageViewModel>(),
    SponsoredSplashPageNavigationDelegate,
    LeagueFloatingBarNavigationDelegate,
    LeaguesNavigationDelegate,
    Navigator.Controller,
    PipFragmentSupport,
    KoinComponent {

    companion object {
        const val TAG = "MainActivity"

        private const val MAX_SECTION_COUNT = 5
        private const val SECTION_TAG_PREFIX = "section-"
        private const val BOTTOM_NAVIGATION_FADE_DURATION_MS = 300L
    }

    public override val binding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    public override val viewModelController: SponsoredSplashPageViewModelController by lazy {
        getViewModelController(SponsoredSplashPageViewModelController::class)
    }

    val startupManager = StartupManager()

    /**
     * One stack for each bottom section; the active one is the selected section's.
     */
    override val navigator: MultiStackNavigator by lazy {
        MultiStackNavigator(MAX_SECTION_COUNT, supportFragmentManager, R.id.contentFrame)
    }

    /**
     * The leagues drawer (the layout's leagues bottom sheet, which the floating league bar opens):
     * its leagues, teams and events, whose picks this screen opens.
     */
    private val leaguesViewModelController: LeaguesViewModelController by lazy {
        getViewModelController(LeaguesViewModelController::class)
    }

    val leagueFloatingBarViewModel: LeagueFloatingBarViewModel by lazy {
        getKoin().get<LeagueFloatingBarViewModel> { parametersOf(parentAnalyticsContext) }
    }

    /**
     * True when the activity was recreated from a saved state rather than started anew.
     */
    var wasRestored: Boolean = false
        private set

    /**
     * The section fragment on top of the selected section's stack.
     */
    val currentTabbingSectionFragment: TabbingSectionFragment?
        get() = navigator.current as? TabbingSectionFragment

    private val pipFragmentSupport = PipFragmentSupportImpl(this)

    private val pelneVelService = pelneVel(this)

    /**
     * A launch intent with deep-link extras but no link, opened once the startup steps are done.
     */
    private var pendingLaunchIntent: Intent? = null

    /**
     * The page a page link names, while the bar selects the link's section: the section's fragment
     * opens on it, or the shown one goes to it.
     */
    internal var linkedPageTitle: String? = null

    private val sections: List<MenuSection>
        get() = app.configuration?.navigation?.menu?.bottomSections.orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wasRestored = savedInstanceState != null
        leaguesViewModelController.setNavigationDelegate(this)
        binding.leaguesViewModel = leaguesViewModelController.viewModel
        binding.leaguesBottomSheet.configure(leaguesViewModelController, this)

        binding.bottomNavigation.onNavigationItemSelectedListener =
            object : BottomNavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(index: Int, section: MenuSection): Boolean =
                    onSectionSelected(index, section)
            }
        binding.bottomNavigation.onNavigationItemReselectedListener =
            object : BottomNavigationView.OnNavigationItemReselectedListener {
                override fun onNavigationItemReselected(index: Int, section: MenuSection) {
                    onSectionReselected(index)
                }
            }

        handleLaunchIntent(intent, fromOnCreate = true)
        showSponsorSplashIfNeeded()
        app.configuration?.pelneVel?.takeIf { it.enabled }?.let { pelneVelService.startPelneVel(it) }
    }

    override fun onStart() {
        super.onStart()
        Branch.sessionBuilder(this)
            .withCallback(branchReferralInitListener())
            .withData(intent?.data)
            .init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleLaunchIntent(intent, fromOnCreate = false)
        Branch.sessionBuilder(this)
            .withCallback(branchReferralInitListener())
            .reInit()
    }

    override fun onResume() {
        super.onResume()
        startupManager.onResume()
    }

    @Deprecated("The startup steps start their screens for a result with a request code.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        startupManager.onActivityResult(requestCode)
    }

    /**
     * A link in the intent's data is parsed into the intent's extras and the extras are acted on,
     * at once when the startup steps are done; until then a link waits as the startup's pending deep
     * link, and deep-link extras without a link wait in [pendingLaunchIntent].
     */
    private fun handleLaunchIntent(intent: Intent, fromOnCreate: Boolean) {
        if (!startupManager.isStartupComplete()) {
            val uri = intent.data
            if (uri != null) {
                startupManager.pendingDeepLink = PendingDeeplink.Standard(uri, intent)
            } else {
                pendingLaunchIntent = intent
            }
            return
        }
        intent.data?.let { processDeepLinkIntentData(it, intent) }
        handleNewIntentNavigation(intent, fromOnCreate)
    }

    /**
     * Ends the splash: the sponsored splash and the app splash are both gone, so the startup
     * steps run now, and the pending deep link opens after them.
     */
    fun onSplashScreenTransitionComplete() {
        binding.backgroundImage.isVisible = false
        binding.blurView.isVisible = false
        lifecycleScope.launch {
            startupManager.start(this@MainActivity)
            pendingLaunchIntent?.let { launchIntent ->
                pendingLaunchIntent = null
                handleNewIntentNavigation(launchIntent, fromOnCreate = true)
            }
        }
    }

    /**
     * Gives the bottom navigation the configuration's bottom sections and shows the first one.
     * With [immediate] the bar appears at once, otherwise it fades in.
     */
    fun configureBottomNavigation(immediate: Boolean) {
        val bottomNavigation = binding.bottomNavigation
        val sections = sections.take(MAX_SECTION_COUNT)
        val isDark = isInNightMode()
        val initialIndex = bottomNavigation.selectedMainSectionIndex.takeIf { it in sections.indices } ?: 0
        bottomNavigation.setSections(sections, initialIndex, isDark)
        bottomNavigation.resetColors(isDark)
        sections.getOrNull(initialIndex)?.let { showSection(initialIndex, it) }

        bottomNavigation.isVisible = true
        if (immediate) {
            bottomNavigation.alpha = 1f
        } else {
            bottomNavigation.alpha = 0f
            bottomNavigation.animate().alpha(1f).setDuration(BOTTOM_NAVIGATION_FADE_DURATION_MS).start()
        }
    }

    /**
     * A modal section opens over the screen and the bar selects it while it shows; any other
     * section switches to its own stack.
     */
    private fun onSectionSelected(index: Int, section: MenuSection): Boolean {
        if (section.isModal()) {
            NavigationUtils.launchModalSection(this, sectionAnalyticsContext(section), section)
            return true
        }
        showSection(index, section)
        return true
    }

    /**
     * Reselecting the shown section takes its stack back to the section's own fragment.
     */
    private fun onSectionReselected(index: Int) {
        if (index != navigator.activeIndex) return
        navigator.clearImmediate(sectionTag(index))
        linkedPageTitle?.let { currentTabbingSectionFragment?.navigateToPageOfTitle(it) }
    }

    /**
     * The stacks share [ActivityMainBinding.contentFrame], so the screens opened in the section shown
     * before are cleared and the new section starts from its own fragment.
     */
    private fun showSection(index: Int, section: MenuSection) {
        if (navigator.activeIndex == index && navigator.current?.tag == sectionTag(index)) return
        navigator.clearImmediate()
        navigator.show(index)
        navigator.push(SectionGenerator.generateFragment(section, sectionAnalyticsContext(section), linkedPageTitle), sectionTag(index))
    }

    private fun sectionTag(index: Int) = "$SECTION_TAG_PREFIX$index"

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Coming back from a modal section, the bar selects the section under it again.
        if (binding.bottomNavigation.getCurrentSection()?.isModal() == true) {
            binding.bottomNavigation.reselectCurrentMainSection(isInNightMode())
        }
    }

    fun setBottomNavigationVisible(visible: Boolean) {
        binding.bottomNavigation.isVisible = visible
    }

    /**
     * Hides the bet slip button (a fullscreen player covers the screen) or shows it again.
     */
    fun setBettingButtonForceHidden(forceHidden: Boolean) {
        binding.betSlipComposable.isVisible = !forceHidden
    }

    /**
     * Asks for the window insets again, after a change of the bars the screen shows.
     */
    fun updateInsets() {
        ViewCompat.requestApplyInsets(binding.root)
    }

    // region SponsoredSplashPageNavigationDelegate

    override fun navigateToExternalWeb(url: String) {
        NavigationUtils.launchExternalBrowser(this, android.net.Uri.parse(url))
    }

    // endregion

    // region LeagueFloatingBarNavigationDelegate

    override fun navigateToLeagueDrawer() {
        binding.leaguesBottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun navigateToLeague(sportIdentifier: SportIdentifier) {
        NavigationUtils.navigateToSportTemplate(this, parentAnalyticsContext, sportIdentifier)
    }

    // endregion

    // region LeaguesNavigationDelegate

    override fun navigateToEventDetails(event: ShowcasedEvent, league: TeamEntity.League?) {
        NavigationUtils.navigateToShowcaseEventDetails(this, parentAnalyticsContext, event, league)
    }

    override fun navigateToEventDeepLink(deepLink: String) {
        NavigationUtils.navigateToDeepLink(this, deepLink)
    }

    override fun navigateToLeagueDetails(leagueEntity: TeamEntity.League, searchText: String?) {
        NavigationUtils.navigateToSportTemplate(this, parentAnalyticsContext, leagueEntity.toIdentifier())
    }

    override fun navigateToTeamDetails(teamEntity: TeamEntity.Team, searchText: String?) {
        NavigationUtils.navigateToSportTemplate(this, parentAnalyticsContext, teamEntity.toIdentifier())
    }

    override fun navigateToGroupDetails(view: Any?) {
        binding.leaguesBottomSheet.navigateToGroupDetails(view)
    }

    override fun navigateBackToLeagues() {
        binding.leaguesBottomSheet.navigateBackToLeagues()
    }

    override fun navigateToManageFavourites(serializedData: String) {
        NavigationUtils.showManageFavourites(this, parentAnalyticsContext, serializedData)
    }

    // endregion

    // region PipFragmentSupport

    override fun registerPipFragment(fragment: PictureInPictureAware) {
        pipFragmentSupport.registerPipFragment(fragment)
    }

    override fun unregisterPipFragment(fragment: PictureInPictureAware) {
        pipFragmentSupport.unregisterPipFragment(fragment)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        pipFragmentSupport.onUserLeaveHint()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipFragmentSupport.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun startPictureInPicture(): Boolean = pipFragmentSupport.startPictureInPicture()

    override fun setPreventGoingIntoPip(preventGoingIntoPip: Boolean) {
        pipFragmentSupport.setPreventGoingIntoPip(preventGoingIntoPip)
    }

    // endregion
}

private fun sectionAnalyticsContext(section: MenuSection) =
    AnalyticsContext.SectionContext.RegularSectionContext(sectionName = section.analyticsTitle)

/**
 * Opens what a top section of the main screen's app bar stands for, as a page deep link naming
 * the section would.
 */
internal fun MainActivity.handleTopSectionDeeplink(section: MenuSection) {
    navigateToSection(section, null, null, sectionAnalyticsContext(section))
}

/**
 * A section of the bottom navigation is selected there (its page, if one is named, opens in it);
 * any other section opens modally.
 */
private fun FragmentActivity.navigateToSection(
    section: MenuSection,
    pageTitle: String?,
    subPageTitle: String?,
    analyticsContext: AnalyticsContext?,
) {
    val mainActivity = this as? MainActivity
    val isInBottomNavigation = mainActivity != null &&
        mainActivity.binding.bottomNavigation.getSectionIndex(section) != -1
    if (mainActivity != null && isInBottomNavigation && !section.isModal()) {
        mainActivity.linkedPageTitle = pageTitle
        mainActivity.changeSection(section)
        mainActivity.linkedPageTitle = null
    } else {
        NavigationUtils.launchModalSection(this, analyticsContext, section, pageTitle ?: subPageTitle)
    }
}

/**
 * Opens the screen a deep-link bundle names (the extras [getBundleFromDeepLinkIntentData] and the
 * deep-link entry point put in an intent); an intent without them is left alone. Started
 * [fromOnCreate], the screen's stacks are still being built, so a details screen replaces what the
 * stack would show; otherwise it opens over the current screen.
 */
fun ComponentActivity.handleNewIntentNavigation(intent: Intent, fromOnCreate: Boolean = false) {
    val extras = intent.extras ?: return
    if (extras.getString("Source") != DeeplinksConsts.INTENT_SOURCE_DEEPLINK) return
    val type = extras.getString(DeeplinksConsts.BUNDLE_KEY_DEEPLINK_TYPE) ?: return
    val pageTitle = extras.getString(DeeplinkBundle.BUNDLE_KEY_TARGET_PAGE_TITLE)
    val leagueAbbr = extras.getString(DeeplinkBundle.BUNDLE_KEY_TARGET_LEAGUE_ABBR)
    LogHelper.LOGD(MainActivity.TAG, "Deep link navigation [type: $type]")

    fun openSportTemplate(identifier: SportIdentifier, subPageTitle: String? = null) =
        NavigationUtils.navigateToSportTemplate(
            this,
            null,
            identifier,
            targetSectionPageTitle = pageTitle,
            targetSubPageTitle = subPageTitle,
            clearImmediate = fromOnCreate,
        )

    when {
        type.equals(DeeplinkType.ARTICLE.type, true) ->
            extras.getString(DeeplinkBundle.BUNDLE_KEY_TARGET_ARTICLE_ID)?.let { articleId ->
                NavigationUtils.navigateToArticleDetails(this, null, null, articleId)
            }

        type.equals(DeeplinkType.CONTENT.type, true) || type.equals(DeeplinkType.ARC_CONTENT.type, true) -> {
            val videoId = extras.getString(DeeplinkBundle.BUNDLE_KEY_TARGET_CONTENT_ID)
            val activity = this as? BaseActivity
            if (videoId != null && activity != null) {
                val source = VideoUtils.getLaunchVideoSource(activity)
                if (type.equals(DeeplinkType.ARC_CONTENT.type, true)) {
                    VideoUtils.launchVideo(source, videoCenterId = videoId, analyticsContext = null)
                } else {
                    VideoUtils.launchVideo(source, contentId = videoId, categories = null, analyticsContext = null)
                }
            }
        }

        type.equals(DeeplinkType.PAGE.type, true) -> {
            val sectionTitle = extras.getString(DeeplinkBundle.BUNDLE_KEY_TARGET_SECTION_TITLE)
            val section = App.instance.configuration?.navigation?.menu?.allSections
                ?.firstOrNull { it.title.equals(sectionTitle, true) }
            if (section != null && this is FragmentActivity) {
                navigateToSection(
                    section,
                    pageTitle,
                    extras.getString(DeeplinkBundle.BUNDLE_KEY_TARGET_SUBPAGE_TITLE),
                    sectionAnalyticsContext(section),
                )
            }
        }

        type.equals(DeeplinkType.BOXSCORE.type, true) || type.equals(DeeplinkType.EVENT.type, true) ->
            extras.getString(DeeplinkBundle.BUNDLE_KEY_TARGET_EVENT_ID)?.let { eventId ->
                openSportTemplate(EventIdentifier(eventId, leagueAbbr = leagueAbbr))
            }

        type.equals(DeeplinkType.LEAGUE.type, true) ->
            leagueAbbr?.let { App.instance.configuration?.getLeagueByAbbreviation(it) }?.let { league ->
                openSportTemplate(
                    league.toIdentifier(null),
                    extras.getString(DeeplinkBundle.BUNDLE_KEY_TARGET_SUBPAGE_TITLE),
                )
            }

        type.equals(DeeplinkType.TEAM.type, true) ->
            extras.getString(DeeplinkBundle.BUNDLE_KEY_TARGET_TEAM_SEO_ID)?.let { teamSeoId ->
                // The configured team's identifier carries its competitor id, which the team header fetches by.
                openSportTemplate(App.instance.configuration?.getTeamById(teamSeoId)?.toIdentifier(null) ?: TeamIdentifier(teamSeoId, null))
            }

        type.equals(DeeplinkType.PLAYER.type, true) || type.equals(DeeplinkType.TEAM_PLAYER.type, true) -> {
            val playerId = extras.getInt(DeeplinkBundle.BUNDLE_KEY_TARGET_PLAYER_ID, DeeplinkBundle.NON_VALID_ID)
            val playerSeoId = extras.getString(DeeplinkBundle.BUNDLE_KEY_TARGET_PLAYER_SEO_ID)
            if (playerId != DeeplinkBundle.NON_VALID_ID && playerSeoId != null) {
                openSportTemplate(PlayerIdentifier(playerId, playerSeoId, null, leagueAbbr))
            }
        }

        type.equals(DeeplinkType.MULTIPLEX.type, true) ->
            extras.getString(DeeplinkBundle.BUNDLE_KEY_TARGET_MULTIPLEX_COLLECTION_ID)
                ?.takeIf { it.isNotEmpty() }
                ?.let { collectionId ->
                    NavigationUtils.navigateToMultiplex(
                        this,
                        lifecycleScope,
                        MultiplexNavigationData(MultiplexNavigationDataType.CollectionMultiplexNavigationData(collectionId)),
                    )
                }

        type.equals(DeeplinkType.GRAND_POOL.type, true) ->
            grandPool.launchGrandPool(this, extras.getString(DeeplinkBundle.BUNDLE_KEY_TARGET_GRAND_POOL_DESTINATION))

        // The bet slip is the app's one betting screen (`betting/betslip`, the bet slip tutorial's link).
        type.equals(DeeplinkType.BETTING.type, true) -> BettingSlipPageActivity.launch(this, null)

        else -> LogHelper.LOGW(MainActivity.TAG, "Deep link type not handled here [type: $type]")
    }
}
