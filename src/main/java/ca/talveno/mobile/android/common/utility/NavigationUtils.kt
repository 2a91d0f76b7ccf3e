/*
 * Routes the app between screens: it builds intents for activities (modal sections, deep links,
 * video players, sign-in and subscription flows, articles and dialogs) and pushes fragments onto
 * the activity navigator's content stack. The main path starts in navigateToSportTemplate. It
 * returns early if the target is already showing, then takes a DetailedSportIdentifier from an
 * in-memory cache or resolves one off the main thread. launchSportDetails then has
 * buildSportDetailsFragment pick a fragment class, tag and argument bundle, and either opens a
 * ModalActivity or pushes through pushSectionFragment. The sign-in and purchase launches for video
 * all go through launchForVideo, and the tag strings used for pushes are the same strings the
 * clear helpers at the end look up.
 */
package ca.talveno.mobile.android.common.utility

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import ca.talveno.mobile.android.account.AccountLinkingActivity
import ca.talveno.mobile.android.article.SportsAcMainActivity
import ca.talveno.mobile.android.calendar.CalendarFragment
import ca.talveno.mobile.android.calendar.OnCalendarDateSelectedListener
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.utils.NavigationAware
import ca.talveno.mobile.android.common.utils.clearImmediate
import ca.talveno.mobile.android.common.utils.pushWhenReady
import ca.talveno.mobile.android.common.utils.showSafely
import ca.talveno.mobile.android.common.utils.startActivitySafely
import ca.talveno.mobile.android.common.utils.toBundle
import ca.talveno.mobile.android.details.LeagueDetailsFragment
import ca.talveno.mobile.android.details.LeagueEventDetailsFragment
import ca.talveno.mobile.android.details.LeagueSeasonEventDetailsFragment
import ca.talveno.mobile.android.details.PlayerDetailsFragment
import ca.talveno.mobile.android.details.TeamDetailsFragment
import ca.talveno.mobile.android.dialog.AppSurveyDialogActivity
import ca.talveno.mobile.android.dialog.notifications.NotificationDialogActivity
import ca.talveno.mobile.android.favourites.FavouriteSportsActivity
import ca.talveno.mobile.android.iap.IAPPlanChangeActivity
import ca.talveno.mobile.android.iap.IAPPlanListActivity
import ca.talveno.mobile.android.iap.IAPPlanSelectionActivity
import ca.talveno.mobile.android.iap.ManageSubscriptionsActivity
import ca.talveno.mobile.android.location.AndroidLocationService
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.main.activity.changeSection
import ca.talveno.mobile.android.main.activity.getBundleFromDeepLinkIntentData
import ca.talveno.mobile.android.main.activity.getNavigator
import ca.talveno.mobile.android.main.activity.setPreventGoingIntoPip
import ca.talveno.mobile.android.main.fragment.TabbingSectionFragment
import ca.talveno.mobile.android.modal.ModalActivity
import ca.talveno.mobile.android.more.MorePageSportFragment
import ca.talveno.mobile.android.navigation.DetailedSportIdentifier
import ca.talveno.mobile.android.navigation.TemplateResolver
import ca.talveno.mobile.android.onboarding.OnboardingFragment
import ca.talveno.mobile.android.players.multiplex.MultiplexActivity
import ca.talveno.mobile.android.players.nexplayer.NexPlayerActivity
import ca.talveno.mobile.android.players.zaldenex.FDPlayerActivity
import ca.talveno.mobile.android.settings.SettingsSectionFragment
import ca.talveno.mobile.android.watchhub.videoplayer.WatchHubVideoPlayerActivity
import ca.talveno.mobile.android.welcome.AccountWelcomeActivity
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.sdk.constants.TestTag
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSectionTheme
import com.evtara.media.sdk.model.configuration.onboarding.OnboardingConfiguration
import com.evtara.media.sdk.model.configuration.sports.EventIdentifier
import com.evtara.media.sdk.model.configuration.sports.EventTemplateUrlParams
import com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier
import com.evtara.media.sdk.model.configuration.sports.LeagueSeasonIdentifier
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.ShowcasedEvent
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyViewData
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesNavigationData
import com.evtara.media.sdk.viewmodel.home.article.RelatedArticle
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsNavigationData
import com.evtara.media.sdk.viewmodel.more.MorePageSportNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationDataType
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.CapiCollectionVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.evtara.media.um.LoginPortalActivity
import com.evtara.media.um.bdu.BduLoginActivity
import com.evtara.media.um.bdu.BduProvidersActivity
import com.evtara.media.um.dtc.DTCLoginPortalActivity
import com.evtara.media.utils.TransitionUtils
import com.evtara.media.utils.analytics.BmAnalyticsContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.HashMap
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

object NavigationUtils {

    /**
     * Cache of resolved templates keyed by sport identifier, filled only in the main-thread
     * success callback of navigateToSportTemplate and emptied only by clearTemplates. It is a
     * plain HashMap, so reads and writes are expected on the main thread.
     */
    private val detailedSportsByIdentifier = HashMap<SportIdentifier, DetailedSportIdentifier>()

    /**
     * Returns true only when an onboarding fragment was actually shown, so a caller can hold back
     * other first-run UI; returns false when nothing applies or in test mode.
     */
    @JvmStatic
    fun showOnboardingDialog(
        activity: BaseActivity,
        onboardingInfo: OnboardingConfiguration?,
        fragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks?
    ): Boolean {
        // Filters the given configuration against the app's state; a null or empty result means
        // there is nothing to show.
        val applicableOnboardingConfigs = OnboardingFragment.getApplicableOnboardingConfigs(activity.app, onboardingInfo)
        // Test mode suppresses onboarding entirely, even when configs apply.
        if (!applicableOnboardingConfigs.isNullOrEmpty() && !TestTag.isInTestMode) {
            // The non-null assertion relies on createInstance returning a fragment whenever the
            // list is non-empty, which the check above guarantees here.
            OnboardingFragment.createInstance(applicableOnboardingConfigs, false)!!.also { fragment ->
                fragment.showSafely(activity.supportFragmentManager, OnboardingFragment.TAG)
                // The callbacks are registered only after the fragment is handed to the manager,
                // and only if supplied; false means fragments nested inside child managers are not
                // reported.
                fragmentLifecycleCallbacks?.apply {
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, false)
                }
            }
            return true
        }
        return false
    }

    @JvmStatic
    @JvmOverloads
    fun launchModalSection(
        activity: FragmentActivity,
        analyticsContext: BmAnalyticsContext?,
        targetSection: MenuSection,
        targetPageTitle: String? = null
    ) {
        // Packs analytics, the section's pages, the section and the optional initial page title
        // into the fragment's arguments.
        val bundle = TabbingSectionFragment.args(
            analyticsContext,
            targetSection.pages,
            targetSection,
            targetPageTitle
        ).toBundle()
        // The fragment is passed by qualified class name, so the modal host builds it from the
        // name plus the bundle.
        val className = TabbingSectionFragment::class.qualifiedName!!
        activity.startActivitySafely(
            ModalActivity.intent(
                activity, className, bundle, targetSection
            )
        )
    }

    /**
     * Opens the first configured section of type "Settings" as a modal; does nothing when the
     * configuration has no such section.
     */
    @JvmStatic
    fun navigateToSettings(
        activity: FragmentActivity,
        analyticsContext: BmAnalyticsContext?
    ) {
        App.instance.findFirstSectionOfType("Settings")
            ?.also { launchModalSection(activity, analyticsContext, it) }
    }

    /**
     * Acts only when the activity is a MainActivity with a "Home" section; otherwise the call is a
     * silent no-op. It first switches to Home, then opens the sport template from there.
     */
    @JvmStatic
    fun navigateToSportTemplateFromHomeTab(activity: ComponentActivity, identifier: SportIdentifier) {
        (activity as? MainActivity)?.apply {
            App.instance.findFirstSectionOfType("Home")?.also { section ->
                changeSection(section)
                // Posting to the content view queues the navigation behind the work already on the
                // main thread, so it runs after changeSection has returned rather than inside it;
                // if the content view is missing, nothing is navigated.
                findViewById<View>(android.R.id.content)?.post {
                    // Analytics are attributed to the Home section by its analytics title, not to
                    // the caller's section.
                    navigateToSportTemplate(
                        this,
                        AnalyticsContext.SectionContext.RegularSectionContext(
                            sectionName = section.analyticsTitle
                        ),
                        identifier
                    )
                }
            }
        }
    }

    /**
     * Every deep link is handed to MainActivity as intent data; the flags argument replaces the
     * intent's flags rather than adding to them, and defaults to 0.
     */
    @JvmStatic
    @JvmOverloads
    fun navigateToDeepLink(context: Context, deepLink: String, flags: Int = 0) {
        context.startActivitySafely(Intent(context, MainActivity::class.java).apply {
            data = Uri.parse(deepLink)
            this.flags = flags
        })
    }

    /**
     * Opens the multiplex player when the configuration enables it, otherwise falls back to the
     * WatchHub player with an equivalent page.
     */
    @JvmStatic
    fun navigateToMultiplex(
        activity: Activity,
        coroutineScope: LifecycleCoroutineScope,
        multiplexNavigationData: MultiplexNavigationData
    ) {
        // PiP prevention is set before either branch, so the current activity does not go into
        // picture-in-picture while the new one opens.
        activity.setPreventGoingIntoPip(true)
        // A missing configuration or missing multiplex block counts as disabled, because only an
        // explicit true passes.
        val isMultiplexEnabled = App.instance.configuration
            ?.multiplex
            ?.enabled == true

        if (isMultiplexEnabled) {
            activity.startActivitySafely(
                MultiplexActivity.intent(
                    activity, multiplexNavigationData
                )
            )
        } else {
            // The fallback launch runs in the caller's lifecycle coroutine scope, so it is dropped
            // if that lifecycle ends before it runs.
            coroutineScope.launch {
                val androidLocationService = App.instance.serviceLocator.sportsLocationService as AndroidLocationService
                WatchHubVideoPlayerActivity.launch(
                    activity,
                    androidLocationService,
                    when (val type = multiplexNavigationData.type) {
                        is MultiplexNavigationDataType.CollectionMultiplexNavigationData -> {
                            // A collection multiplex becomes a collection player page;
                            // recommendations are turned off in both branches.
                            CapiCollectionVideoPlayerPageNavigationData(
                                collectionId = type.collectionId,
                                showRecommendations = false
                            )
                        }
                        is MultiplexNavigationDataType.DefaultMultiplexNavigationData -> {
                            // A default multiplex wraps its content id in VideoViewData for the
                            // default player page.
                            DefaultVideoPlayerPageNavigationData(
                                videoViewData = VideoViewData(type.defaultAxisContentId),
                                showRecommendations = false
                            )
                        }
                    },
                    null
                )
            }
        }
    }

    /**
     * A URI counts as a deep link exactly when the main activity's parser can turn it into a
     * bundle.
     */
    fun isDeepLink(uri: Uri): Boolean {
        return getBundleFromDeepLinkIntentData(uri) != null
    }

    @JvmStatic
    @JvmOverloads
    fun navigateToSportTemplate(
        activity: ComponentActivity,
        analyticsContext: AnalyticsContext?,
        identifier: SportIdentifier,
        targetSectionPageTitle: String? = null,
        targetSubPageTitle: String? = null,
        launchModal: Boolean = false,
        clearImmediate: Boolean = true,
        fragmentCreatedCallback: ((Fragment) -> Unit)? = null
    ) {
        // Looks at the fragment on top of the navigator, if the activity has one and that fragment
        // is a TabbingSectionFragment.
        val navigator = (activity as? FragmentActivity)?.getNavigator()
        val fragment = navigator?.current as? TabbingSectionFragment
        val pageTitle = fragment?.currentPageTitle()
        // Page titles win when both are non-empty: with current "Scores" and target "Scores" the
        // call returns, while with target "Stats" it goes on. If either title is missing, the
        // identifiers are compared instead; with no current fragment, null never equals the
        // identifier, so navigation proceeds.
        val isCurrentSectionShowing =
            if (!(pageTitle.isNullOrEmpty() || targetSectionPageTitle.isNullOrEmpty())) {
                pageTitle == targetSectionPageTitle
            } else {
                fragment?.sportIdentifier == identifier
            }
        if (isCurrentSectionShowing) {
            return
        }

        // Assumes the application object is the app's App class.
        val app = activity.application as App
        // Only event identifiers supply URL parameters (their event id) to template resolution;
        // every other kind passes null.
        val template = identifier as? EventIdentifier

        val service = app.serviceLocator.configurationUseCase

        // Navigation requires loaded configuration and fails loudly with IllegalStateException
        // instead of resolving against an empty template list.
        if (app.configuration == null) {
            throw IllegalStateException("Application does not have configuration!")
        }
        // A cache hit launches synchronously on the calling thread; a miss resolves first and
        // launches later on the main thread.
        val existingDetails = detailedSportsByIdentifier[identifier]
        if (existingDetails != null) {
            launchSportDetails(activity, analyticsContext, existingDetails, targetSectionPageTitle, targetSubPageTitle, launchModal, clearImmediate, fragmentCreatedCallback)
        } else {
            // Holds the single subscription so it can be disposed from either callback. It is not
            // tied to the activity's lifecycle, so the launch still targets the activity captured
            // here.
            val disposable = CompositeDisposable()
            // Resolution runs on the computation scheduler, and results are delivered on the main
            // thread, where the cache and the UI are touched.
            TemplateResolver().resolveStyleTemplate(
                app.configuration?.templates.orEmpty(),
                identifier,
                if (template != null) EventTemplateUrlParams(template.eventId) else null,
                service
            )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Caches under the resolved identifier and registers the template's pages with
                    // the app under that identifier's string id before launching.
                    detailedSportsByIdentifier[it.sportIdentifier] = it
                    App.instance.addTemplatePages(it.sportIdentifier.identifier, it.pages)
                    launchSportDetails(activity, analyticsContext, it, targetSectionPageTitle, targetSubPageTitle, launchModal, clearImmediate, fragmentCreatedCallback)
                    disposable.dispose()
                }, {
                    // On failure nothing is cached and no screen opens, so the next call for the
                    // same identifier tries to resolve it again.
                    LogHelper.LOGE(logTag, "Failed to navigate to item details", it)
                    disposable.dispose()
                })
                .apply { disposable.add(this) }
        }
    }

    /**
     * Forces every later sport navigation to resolve its template again; pages already registered
     * with App are left as they are.
     */
    fun clearTemplates() {
        detailedSportsByIdentifier.clear()
    }

    /**
     * A construct for putting together fragments to push onto content stack in order to navigate
     */
    private data class FragmentWithArgs(val kClass: KClass<out Fragment>, val tag: String, val args: Bundle)

    /**
     * Tag used for all logging in this object.
     */
    private val logTag = LogHelper.makeLogTag(NavigationUtils::class.java)

    /**
     * Replaces the content with a section fragment. NavigationAware activities save memory state
     * before the stack changes, and the call does nothing if the activity has no navigator.
     */
    private fun pushSectionFragment(activity: FragmentActivity, fragment: TabbingSectionFragment, tag: String, clearImmediate: Boolean = true) {
        (activity as? NavigationAware)?.saveMemoryState()
        activity.getNavigator()?.apply {
            // With clearImmediate the stack is cleared for this tag, and the new fragment then
            // goes through pushWhenReady on the activity's fragment manager; otherwise it is
            // pushed directly on top of what is there.
            if (clearImmediate) {
                clearImmediate(tag, true)
                pushWhenReady(activity.supportFragmentManager, TabbingSectionFragment::class, fragment, tag)
            } else {
                push(fragment, tag)
            }
        }
    }

    /**
     * Chooses how to show a resolved template: in a ModalActivity, by handing the fragment to a
     * callback, or by pushing it onto the navigator.
     */
    private fun launchSportDetails(
        activity: ComponentActivity,
        context: AnalyticsContext?,
        detailsIdentifier: DetailedSportIdentifier,
        targetSectionPageTitle: String?,
        targetSubPageTitle: String?,
        launchModal: Boolean,
        clearImmediate: Boolean,
        fragmentCreatedCallback: ((Fragment) -> Unit)?
    ) {
        val fragmentWithArgs =
            buildSportDetailsFragment(detailsIdentifier, context, targetSectionPageTitle, targetSubPageTitle)

        // An activity that is not a FragmentActivity has no navigator to push onto, so it always
        // gets the modal path regardless of launchModal.
        if (launchModal || activity !is FragmentActivity) {
            LogHelper.LOGD(logTag, "Navigating to modal item details with [sportsIdentifier: $detailsIdentifier]")
            val className = fragmentWithArgs.kClass.qualifiedName!!
            // SINGLE_TOP makes Android reuse a ModalActivity already at the top of the task
            // instead of stacking a second one.
            activity.startActivitySafely(
                ModalActivity.intent(activity, className, fragmentWithArgs.args)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }
            )
        } else {
            LogHelper.LOGD(logTag, "Navigating to item details with [sportsIdentifier: $detailsIdentifier]")
            // The fragment is built from its class name, as the modal path does, and must be a
            // TabbingSectionFragment subtype for the cast to hold.
            val newFragment = FragmentFactory().instantiate(
                activity.classLoader,
                fragmentWithArgs.kClass.qualifiedName!!
            ) as TabbingSectionFragment
            newFragment.arguments = fragmentWithArgs.args
            // A supplied callback takes ownership of showing the fragment, so nothing is pushed
            // and clearImmediate has no effect.
            if (fragmentCreatedCallback != null) {
                fragmentCreatedCallback.invoke(newFragment)
            } else {
                pushSectionFragment(activity, newFragment, fragmentWithArgs.tag, clearImmediate)
            }
        }
    }

    /**
     * Maps each identifier kind to its fragment class, a back-stack tag and its arguments. The
     * when has no else, so these branches must cover every kind the sealed identifier type allows.
     * Event and season tags carry an id suffix, while league, player and team tags are fixed. Only
     * the league branch uses the sub-page title.
     */
    private fun buildSportDetailsFragment(
        detailsIdentifier: DetailedSportIdentifier,
        context: AnalyticsContext?,
        targetPageTitle: String?,
        targetSubPageTitle: String?
    ): FragmentWithArgs =
        when (val sportIdentifier = detailsIdentifier.sportIdentifier) {
            is EventIdentifier -> {
                buildEventDetailsFragment(detailsIdentifier, context, targetPageTitle, sportIdentifier)
            }
            is LeagueSeasonIdentifier -> {
                buildLeagueSeasonFragment(detailsIdentifier, context, targetPageTitle, sportIdentifier)
            }
            is LeagueIdentifier -> {
                FragmentWithArgs(
                    LeagueDetailsFragment::class,
                    "LEAGUE_DETAILS_TAG",
                    buildLeagueDetailsArgs(
                        sportIdentifier,
                        context,
                        detailsIdentifier,
                        targetPageTitle,
                        targetSubPageTitle
                    )
                )
            }
            is PlayerIdentifier -> {
                FragmentWithArgs(
                    PlayerDetailsFragment::class,
                    "PLAYER_DETAILS_TAG",
                    buildPlayerDetailsArgs(
                        sportIdentifier,
                        context,
                        detailsIdentifier,
                        targetPageTitle
                    )
                )
            }
            is TeamIdentifier -> {
                FragmentWithArgs(
                    TeamDetailsFragment::class,
                    "TEAM_DETAILS_TAG",
                    buildTeamDetailsArgs(
                        sportIdentifier,
                        context,
                        detailsIdentifier,
                        targetPageTitle
                    )
                )
            }
        }

    /**
     * The tag is the prefix plus the league id, for example "LEAGUE_SEASON_DETAILS_TAG - 42",
     * which clearLeagueSeasonDetails finds by prefix.
     */
    private fun buildLeagueSeasonFragment(
        detailsIdentifier: DetailedSportIdentifier,
        context: AnalyticsContext?,
        targetPageTitle: String?,
        sportIdentifier: LeagueSeasonIdentifier
    ) = FragmentWithArgs(
        LeagueSeasonEventDetailsFragment::class,
        "LEAGUE_SEASON_DETAILS_TAG - " + sportIdentifier.leagueDatacrunchId,
        buildLeagueSeasonDetailsArgs(
            sportIdentifier,
            context,
            detailsIdentifier,
            targetPageTitle
        )
    )

    /**
     * The tag is suffixed with the event id, for example "LEAGUE_EVENT_DETAILS_TAG - 7", and the
     * arguments include the identifier's home and away competitor ids.
     */
    private fun buildEventDetailsFragment(
        detailsIdentifier: DetailedSportIdentifier,
        context: AnalyticsContext?,
        targetPageTitle: String?,
        sportIdentifier: EventIdentifier
    ) = FragmentWithArgs(
        LeagueEventDetailsFragment::class,
        "LEAGUE_EVENT_DETAILS_TAG - " + sportIdentifier.eventId,
        buildEventDetailsArgs(
            sportIdentifier,
            context,
            detailsIdentifier,
            targetPageTitle,
            sportIdentifier.homeCompetitorId,
            sportIdentifier.awayCompetitorId
        )
    )

    /**
     * Pushes the sport page on top of the current stack with a fixed tag and does no clearing;
     * does nothing without a navigator.
     */
    @JvmStatic
    fun showMorePageSport(activity: FragmentActivity, navigationData: MorePageSportNavigationData) {
        val newFragment = MorePageSportFragment.createInstance(navigationData)
        (activity as? NavigationAware)?.saveMemoryState()
        activity.getNavigator()?.apply {
            push(newFragment, "MorePageSportFragment")
        }
    }

    /**
     * Same push pattern as showMorePageSport, for a settings sub-section.
     */
    @JvmStatic
    fun showSettingsSection(activity: FragmentActivity, navigationData: SettingsSectionNavigationData) {
        val newFragment = SettingsSectionFragment.createInstance(navigationData)
        (activity as? NavigationAware)?.saveMemoryState()
        activity.getNavigator()?.apply {
            push(newFragment, "SettingsSectionFragment")
        }
    }

    @JvmStatic
    fun showManageFavourites(
        activity: FragmentActivity,
        analyticsContext: AnalyticsContext?,
        onboardingMode: Boolean = false
    ) {
        showManageFavourites(
            activity,
            analyticsContext,
            JsonParserFactory.navigation.encodeToString(
                ManageFavouritesNavigationData.serializer(),
                ManageFavouritesNavigationData(onboardingMode)
            )
        )
    }

    /**
     * Opens the favourites screen with already serialized navigation data.
     */
    @JvmStatic
    fun showManageFavourites(
        activity: FragmentActivity,
        analyticsContext: AnalyticsContext?,
        serializedData: String
    ) {
        activity.startActivitySafely(
            FavouriteSportsActivity.intent(
                activity, serializedData, analyticsContext
            )
        )
    }

    /**
     * Like every *ForVideo launcher below, it does nothing when the source has no activity and
     * routes the intent through launchForVideo.
     */
    @JvmStatic
    fun navigateToAccountLinking(source: LaunchVideoSource, serializedData: String) {
        source.activity?.also {
            launchForVideo(AccountLinkingActivity.intent(it, serializedData), source)
        }
    }

    @JvmStatic
    fun launchLoginActivityForVideo(
        source: LaunchVideoSource,
        serializedData: String? = null
    ) {
        source.activity?.also {
            launchForVideo(
                DTCLoginPortalActivity.intent(it, serializedData),
                source
            )
        }
    }

    /**
     * When the caller gives no list, the welcome screen is built with the one default entitlement
     * shown.
     */
    @JvmStatic
    fun launchAccountWelcomeActivityForVideo(
        source: LaunchVideoSource,
        missingEntitlements: List<String> = listOf("tsn")
    ) {
        source.activity?.also {
            launchForVideo(
                AccountWelcomeActivity.intent(
                    context = it,
                    accountWelcomeData = AccountWelcomeNavigationData(missingEntitlements)
                ),
                source
            )
        }
    }

    @JvmStatic
    fun launchAccountWelcomeActivityForVideo(
        source: LaunchVideoSource,
        accountWelcomeData: AccountWelcomeNavigationData
    ) {
        source.activity?.also {
            launchForVideo(
                AccountWelcomeActivity.intent(
                    context = it,
                    accountWelcomeData = accountWelcomeData
                ),
                source
            )
        }
    }

    @JvmStatic
    fun launchManageSubscriptionsActivityForVideo(
        source: LaunchVideoSource,
        manageSubscriptionsNavigationData: ManageSubscriptionsNavigationData
    ) {
        source.activity?.also {
            launchForVideo(
                ManageSubscriptionsActivity.intent(
                    context = it,
                    manageSubscriptionNavigationData = manageSubscriptionsNavigationData
                ),
                source
            )
        }
    }

    /**
     * A null payload is replaced by navigation data that requests all plans.
     */
    @JvmStatic
    fun launchPlanListActivityForVideo(
        source: LaunchVideoSource,
        serializedData: String? = null
    ) {
        source.activity?.also {
            launchForVideo(
                IAPPlanListActivity.intent(
                    activity = it,
                    serializedData = serializedData ?: JsonParserFactory.navigation.encodeToString(
                        IAPListNavigationData.serializer(),
                        IAPListNavigationData(IAPSubscriptionFilter.AllPlans)
                    )
                ),
                source
            )
        }
    }

    /**
     * Uses the intent form with navigation data when it is given, otherwise the plain form.
     */
    @JvmStatic
    fun launchIAPPlanChangeActivityForVideo(
        source: LaunchVideoSource,
        iapListNavigationData: IAPListNavigationData?
    ) {
        source.activity?.also {
            launchForVideo(
                iapListNavigationData?.run {
                    IAPPlanChangeActivity.intent(
                        context = it,
                        navigationData = iapListNavigationData
                    )
                } ?: IAPPlanChangeActivity.intent(context = it),
                source
            )
        }
    }

    @JvmStatic
    fun launchBDUProvidersLoginActivityForVideo(
        source: LaunchVideoSource,
        serializedData: String
    ) {
        source.activity?.also {
            launchForVideo(
                BduProvidersActivity.intent(
                    activity = it,
                    serializedData = serializedData
                ),
                source
            )
        }
    }

    @JvmStatic
    fun launchBDULoginActivityForVideo(source: LaunchVideoSource, serializedData: String) {
        source.activity?.also {
            launchForVideo(
                BduLoginActivity.intent(
                    context = it,
                    serializedData = serializedData
                ),
                source
            )
        }
    }

    /**
     * Same all-plans default as launchPlanListActivityForVideo, but for the plan selection screen.
     */
    @JvmStatic
    fun launchPlanSelectionActivityForVideo(
        source: LaunchVideoSource,
        serializedData: String? = null
    ) {
        source.activity?.also {
            launchForVideo(
                IAPPlanSelectionActivity.intent(
                    context = it,
                    navigationData = serializedData ?: JsonParserFactory.navigation.encodeToString(
                        IAPListNavigationData.serializer(),
                        IAPListNavigationData(IAPSubscriptionFilter.AllPlans)
                    )
                ),
                source
            )
        }
    }

    // Prefers the authentication flow launcher when the source provides one.
    private fun launchForVideo(intent: Intent, source: LaunchVideoSource) {
        // The fallback runs when either the flow-aware object or its launcher is null; only the
        // launcher path delivers a result back to the flow's callback.
        source.authenticationFlowAware?.authenticationFlowResultLauncher?.launch(intent)
            ?: source.startActivity(intent)
    }

    /**
     * Uses league details when the event belongs to a league, and otherwise a generic tabbed
     * section built from the event's own pages. Both request the event logo at 150 by 150 in the
     * regular type, and both are pushed under the fixed "EVENT_DETAILS_TAG" with clearing.
     */
    fun navigateToShowcaseEventDetails(
        activity: FragmentActivity,
        analyticsContext: AnalyticsContext?,
        event: ShowcasedEvent,
        league: TeamEntity.League?
    ) {
        LogHelper.LOGD(logTag, "Navigating to event details with [event: $event]")
        val fragment = league?.let {
            LeagueDetailsFragment.newInstance(
                analyticsContext,
                event.pages,
                it.toIdentifier(),
                permalink = null,
                title = event.name,
                imageUrl = event.style.logo.getUrl(150, 150, LogoType.REGULAR)
            )
        } ?: TabbingSectionFragment.newInstance(
            analyticsContext,
            event.pages,
            title = event.name,
            logo = event.style.logo.getUrl(150, 150, LogoType.REGULAR)
        )
        pushSectionFragment(activity, fragment, "EVENT_DETAILS_TAG")
    }

    /**
     * Tries the named package first. A plain startActivity is used there so a missing app raises
     * ActivityNotFoundException, which falls back to an unrestricted view intent; a null package
     * goes straight to that fallback.
     */
    fun navigateToUniversalLink(activity: FragmentActivity, universalLink: String, packageName: String?) {
        if (packageName != null) {
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(universalLink)
                    ).setPackage(packageName)
                )
            } catch (notFoundEx: ActivityNotFoundException) {
                navigateToUniversalLink(activity, universalLink)
            }
        } else {
            navigateToUniversalLink(activity, universalLink)
        }
    }

    /**
     * Opens the link with whatever app handles it; a failure that escapes startActivitySafely as
     * ActivityNotFoundException is logged, not thrown.
     */
    fun navigateToUniversalLink(activity: FragmentActivity, universalLink: String) {
        try {
            activity.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(universalLink)))
        } catch (e: ActivityNotFoundException) {
            Log.e(logTag, "Failed to launch universal link", e)
        }
    }

    /** Opens the FD (timeslice) player on the serialized navigation data. */
    fun navigateToTimesliceVideo(context: Context, navigationData: String) {
        context.startActivitySafely(FDPlayerActivity.intent(context, navigationData))
    }

    /** Opens the NexPlayer (immersive multiview) player on the serialized navigation data. */
    fun navigateToImmersiveVideo(context: Context, navigationData: String) {
        context.startActivitySafely(NexPlayerActivity.intent(context, navigationData))
    }

    /**
     * Opens the survey dialog activity for the given view data.
     */
    fun navigateToAppSurveyDialog(context: Context, appSurveyViewData: AppSurveyViewData) {
        context.startActivitySafely(AppSurveyDialogActivity.intent(context, appSurveyViewData))
    }

    /**
     * Opens the notification dialog activity for the given navigation data.
     */
    fun navigateToNotificationDialog(context: Context, navigationData: NotificationDialogNavigationData) {
        context.startActivitySafely(NotificationDialogActivity.intent(context, navigationData))
    }

    /**
     * Opens the article reader at articleId with the related articles available alongside it;
     * sectionAdTag, when non-null, overrides the advertisement path.
     */
    @JvmStatic
    fun navigateToArticleDetails(
        activity: ComponentActivity,
        analyticsContext: AnalyticsContext?,
        sectionAdTag: String?,
        relatedArticles: List<RelatedArticle>,
        articleId: String
    ) {
        // apply logs the ids and returns the list unchanged, so the ids keep the order of
        // relatedArticles.
        val articleIds = relatedArticles.map { it.id }.apply {
            LogHelper.LOGD(logTag, "Navigating to article details with [articleIds: $this], [articleId: $articleId]")
        }

        activity.startActivitySafely(
            SportsAcMainActivity.intent(
                activity,
                navigationData = AcMainNavigationData(
                    initialArticleId = articleId,
                    articlesIds = articleIds,
                    relatedArticles = relatedArticles.map {
                        // Copies each field across by position into the articles module's own
                        // model.
                        AcRelatedArticle(
                            it.id,
                            it.imageUrl,
                            it.title,
                            it.description,
                            it.displayDate,
                            it.section,
                            it.type
                        )
                    },
                    advertisementPathOverride = sectionAdTag
                ),
                analyticsContext = analyticsContext
            )

        )
        // Called right after the start, so it applies to this launch's transition, with the
        // arguments shown.
        TransitionUtils.overrideTransition(activity, 0, 0, 0)
    }

    /**
     * Single-article form: wraps the id in a one-element list with the other fields null, so both
     * the id list and the related list hold only that article.
     */
    @JvmStatic
    fun navigateToArticleDetails(
        activity: ComponentActivity,
        analyticsContext: AnalyticsContext?,
        sectionAdTag: String?,
        articleId: String
    ) {
        navigateToArticleDetails(activity, analyticsContext, sectionAdTag, listOf(RelatedArticle(articleId, null, null, null)), articleId)
    }

    /**
     * Event arguments carry the template id and default page for status, plus the competitor ids
     * passed in.
     */
    private fun buildEventDetailsArgs(
        eventIdentifier: EventIdentifier,
        analyticsContext: AnalyticsContext?,
        detailedSportIdentifier: DetailedSportIdentifier,
        targetPageTitle: String?,
        homeCompetitorId: Int?,
        awayCompetitorId: Int?
    ): Bundle {
        return LeagueEventDetailsFragment.getArgs(
            eventIdentifier,
            eventIdentifier.eventId,
            analyticsContext,
            detailedSportIdentifier.pages,
            targetPageTitle,
            detailedSportIdentifier.templateId,
            detailedSportIdentifier.defaultPageForStatus,
            homeCompetitorId,
            awayCompetitorId
        )
    }

    /**
     * Player and team arguments carry only analytics, pages, identifier and target page title.
     */
    private fun buildPlayerDetailsArgs(
        playerIdentifier: PlayerIdentifier,
        analyticsContext: AnalyticsContext?,
        detailedSportIdentifier: DetailedSportIdentifier,
        targetPageTitle: String?
    ) = PlayerDetailsFragment.getArgs(analyticsContext, detailedSportIdentifier.pages, playerIdentifier, targetPageTitle)

    private fun buildTeamDetailsArgs(
        teamIdentifier: TeamIdentifier,
        analyticsContext: AnalyticsContext?,
        detailedSportIdentifier: DetailedSportIdentifier,
        targetPageTitle: String?
    ) = TeamDetailsFragment.getArgs(analyticsContext, detailedSportIdentifier.pages, teamIdentifier, targetPageTitle)

    /**
     * Only league details receive the sub-page title.
     */
    private fun buildLeagueDetailsArgs(
        leagueIdentifier: LeagueIdentifier,
        analyticsContext: AnalyticsContext?,
        detailedSportIdentifier: DetailedSportIdentifier,
        targetPageTitle: String?,
        targetSubPageTitle: String?
    ) = LeagueDetailsFragment.getArgs(analyticsContext, detailedSportIdentifier.pages, leagueIdentifier, targetPageTitle, targetSubPageTitle = targetSubPageTitle)

    /**
     * Season arguments use the season identifier's event id and default page for status, but no
     * template id.
     */
    private fun buildLeagueSeasonDetailsArgs(
        leagueSeasonIdentifier: LeagueSeasonIdentifier,
        analyticsContext: AnalyticsContext?,
        detailedSportIdentifier: DetailedSportIdentifier,
        targetPageTitle: String?
    ) = LeagueSeasonEventDetailsFragment.getArgs(
        leagueSeasonIdentifier,
        leagueSeasonIdentifier.eventId,
        analyticsContext,
        detailedSportIdentifier.pages,
        targetPageTitle,
        detailedSportIdentifier.defaultPageForStatus
    )

    /**
     * Fixed tags are matched exactly; there is no clear helper here for player details.
     */
    fun clearTeamDetails(activity: FragmentActivity) {
        activity.clearTag("TEAM_DETAILS_TAG")
    }

    fun clearLeagueDetails(activity: FragmentActivity) {
        activity.clearTag("LEAGUE_DETAILS_TAG")
    }

    /**
     * Season and event tags carry id suffixes, so they are found by prefix.
     */
    fun clearLeagueSeasonDetails(activity: FragmentActivity) {
        activity.clearTagsStartingWith("LEAGUE_SEASON_DETAILS_TAG")
    }

    fun clearLeagueEventDetails(activity: FragmentActivity) {
        activity.clearTagsStartingWith("LEAGUE_EVENT_DETAILS_TAG")
    }

    /**
     * No package or chooser is set, so Android picks any app that can view the URI.
     */
    @JvmStatic
    fun launchExternalBrowser(activity: Activity, uri: Uri) {
        activity.startActivitySafely(Intent(Intent.ACTION_VIEW, uri))
    }

    @JvmStatic
    @JvmOverloads
    fun launchCalendarDialog(
        activity: FragmentActivity,
        analyticsContext: AnalyticsContext?,
        selectedDayCalendar: Calendar,
        validDates: Array<CalendarFragment.DateWrapper>?,
        onCalendarDateSelectedListener: OnCalendarDateSelectedListener?,
        menuSectionTheme: MenuSectionTheme = MenuSectionTheme.LIGHT
    ) {
        val dialog = CalendarFragment.createInstance(
            analyticsContext,
            selectedDayCalendar,
            validDates = validDates,
            menuSectionTheme = menuSectionTheme
        )
        onCalendarDateSelectedListener?.let {
            dialog.addOnCalendarDateSelectedListener(it)
        }
        dialog.showSafely(activity.supportFragmentManager, CalendarFragment.TAG)
    }

    fun launchImmersivIO(
        navigationData: ARPlayerNavigationData,
        activity: BaseActivity
    ) {
        // Intentionally does nothing.
    }

    /**
     * Opens the login portal with no navigation data.
     */
    @JvmStatic
    fun launchLoginActivity(activity: FragmentActivity) {
        activity.startActivitySafely(LoginPortalActivity.intent(activity))
    }

    /**
     * Clears the navigator's entries for the exact tag; does nothing when there is no navigator.
     */
    private fun FragmentActivity.clearTag(tag: String) {
        getNavigator()?.clearImmediate(tag, true)
    }

    /**
     * Clears the lowest back stack entry whose tag starts with the given prefix, such as tags
     * that carry an id suffix, and every entry above it.
     */
    private fun FragmentActivity.clearTagsStartingWith(prefix: String) {
        // Does nothing when there is no navigator or no current fragment, since the back stack is
        // read from the manager holding that fragment.
        val navigator = getNavigator() ?: return
        // Entries are named as the container id, a dash, then the tag. For example,
        // "<id>-LEAGUE_EVENT_DETAILS_TAG - 7" is stripped to its tag and matched. Unnamed entries
        // are skipped, and the first match from index 0, the bottom of the stack, is cleared.
        val fragmentManager = navigator.current?.parentFragmentManager ?: return
        (0 until fragmentManager.backStackEntryCount)
            .mapNotNull { fragmentManager.getBackStackEntryAt(it).name?.removePrefix("${navigator.containerId}-") }
            .firstOrNull { it.startsWith(prefix) }
            ?.let { clearTag(it) }
    }
}
