/*
 * Registers the injectable fragments with dagger.android. Because every activity injector in
 * ActivityBuilder installs this module, a separate set of these fragment subcomponents is
 * generated under each activity subcomponent. When a fragment asks to be injected, dagger.android
 * finds an injector through its host, looks the fragment class up in that map, and fills its
 * @Inject fields. No method here names modules, so the fragment subcomponents add no bindings of
 * their own; every dependency comes from the host activity's subcomponent and the
 * ApplicationComponent.
 */
package ca.talveno.mobile.android.di.modules.builder

import ca.talveno.mobile.android.arcxplinear.ArcxpLinearPageFragment
import ca.talveno.mobile.android.arcxplinear.ArcxpPersonalizedFeedFragment
import ca.talveno.mobile.android.audio.radio.RadioFragment
import ca.talveno.mobile.android.calendar.CalendarFragment
import ca.talveno.mobile.android.common.fragment.DevelopmentFragment
import ca.talveno.mobile.android.details.FuturesFragment
import ca.talveno.mobile.android.details.HighlightsFragment
import ca.talveno.mobile.android.details.LeadersFragment
import ca.talveno.mobile.android.details.LeagueDetailsFragment
import ca.talveno.mobile.android.details.LeagueEventDetailsFragment
import ca.talveno.mobile.android.details.LeagueInjuriesFragment
import ca.talveno.mobile.android.details.LeagueSeasonEventDetailsFragment
import ca.talveno.mobile.android.details.PlayerDetailsFragment
import ca.talveno.mobile.android.details.TeamDetailsFragment
import ca.talveno.mobile.android.details.TeamInjuriesFragment
import ca.talveno.mobile.android.details.TransactionsFragment
import ca.talveno.mobile.android.home.arcxp.ArcXpPageFragment
import ca.talveno.mobile.android.main.fragment.TabbingSectionFragment
import ca.talveno.mobile.android.more.MorePageFragment
import ca.talveno.mobile.android.onboarding.OnboardingFragment
import ca.talveno.mobile.android.scoreboard.ScoreboardFragment
import ca.talveno.mobile.android.scores.ScoresFragment
import ca.talveno.mobile.android.scores.TeamScoreboardFragment
import ca.talveno.mobile.android.settings.SettingsFragment
import ca.talveno.mobile.android.settings.SettingsSectionFragment
import ca.talveno.mobile.android.statistics.AdvancedStatisticsFragment
import ca.talveno.mobile.android.statistics.StatisticsFragment
import ca.talveno.mobile.android.timeline.TimelinePageFragment
import ca.talveno.mobile.android.tracker.draft.DraftTrackerFragment
import ca.talveno.mobile.android.tracker.freeagency.FreeAgencyTrackerFragment
import ca.talveno.mobile.android.tracker.trade.TradeTrackerFragment
import ca.talveno.mobile.android.watchhub.WatchHubFragment
import ca.talveno.mobile.android.watchhub.schedule.WatchHubScheduleFragment
import ca.talveno.mobile.android.web.WebFragment
import ca.talveno.mobile.android.widgets.WidgetsFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Builder of all fragments in the application
 */
@Module
abstract class FragmentBuilder {
    /**
     * Only the return type, RadioFragment, decides what is bound; Dagger generates the method's
     * effect, and app code never calls it.
     */
    @ContributesAndroidInjector
    abstract fun bindRadioFragment(): RadioFragment

    /**
     * Binds DevelopmentFragment; Dagger ignores the method name.
     */
    @ContributesAndroidInjector
    abstract fun bindDevelopFragment(): DevelopmentFragment

    @ContributesAndroidInjector
    abstract fun bindMorePageFragment(): MorePageFragment

    @ContributesAndroidInjector
    abstract fun bindSettingsFragment(): SettingsFragment

    @ContributesAndroidInjector
    abstract fun bindTimelinePageFragment(): TimelinePageFragment

    @ContributesAndroidInjector
    abstract fun bindSettingsSectionFragment(): SettingsSectionFragment

    /**
     * Fragments hosted inside one another each still need their own entry here, because one
     * fragment's entry does not cover the fragments it contains.
     */
    @ContributesAndroidInjector
    abstract fun bindTabbingSectionFragment(): TabbingSectionFragment

    @ContributesAndroidInjector
    abstract fun bindWatchHubScheduleFragment(): WatchHubScheduleFragment

    @ContributesAndroidInjector
    abstract fun bindWatchHubFragment(): WatchHubFragment

    @ContributesAndroidInjector
    abstract fun bindWebFragment(): WebFragment

    @ContributesAndroidInjector
    abstract fun bindOnboardingFragment(): OnboardingFragment

    /**
     * ArcXpPageFragment and ArcxpLinearPageFragment are different classes with separate entries,
     * and each must be listed to be injected.
     */
    @ContributesAndroidInjector
    abstract fun bindArcxpPageFragment(): ArcXpPageFragment

    @ContributesAndroidInjector
    abstract fun bindWidgetsFragment(): WidgetsFragment

    /**
     * The bound type is ArcxpPersonalizedFeedFragment, and the method name does not appear in the
     * generated map key.
     */
    @ContributesAndroidInjector
    abstract fun bindArcxpLinearPageWithFavouritesFragment(): ArcxpPersonalizedFeedFragment

    //region BEGIN SCORES
    @ContributesAndroidInjector
    abstract fun bindCalendarFragment(): CalendarFragment

    @ContributesAndroidInjector
    abstract fun bindScoreboardFragment(): ScoreboardFragment

    @ContributesAndroidInjector
    abstract fun bindTeamScoreboardFragment(): TeamScoreboardFragment

    /**
     * If a fragment class were listed twice, every activity subcomponent would get a duplicate map
     * key, which stops compilation.
     */
    @ContributesAndroidInjector
    abstract fun bindScoresFragment(): ScoresFragment

    @ContributesAndroidInjector
    abstract fun bindArcxpLinearPageFragment(): ArcxpLinearPageFragment
    //endregion END SCORES

    //region Begin Details Menu
    @ContributesAndroidInjector
    abstract fun bindHighlightsFragment(): HighlightsFragment

    @ContributesAndroidInjector
    abstract fun bindLeadersFragment(): LeadersFragment

    @ContributesAndroidInjector
    abstract fun bindLeagueDetailsFragment(): LeagueDetailsFragment

    @ContributesAndroidInjector
    abstract fun bindLeagueEventDetailsFragment(): LeagueEventDetailsFragment

    @ContributesAndroidInjector
    abstract fun bindLeagueInjuriesFragment(): LeagueInjuriesFragment

    /**
     * Injecting a fragment that is not listed here throws IllegalArgumentException at runtime,
     * because its class has no factory in the host's map.
     */
    @ContributesAndroidInjector
    abstract fun bindLeagueSeasonEventDetailsFragment(): LeagueSeasonEventDetailsFragment

    //endregion End Details Menu

    //region Begin Player Details
    @ContributesAndroidInjector
    abstract fun bindPlayerDetailsFragment(): PlayerDetailsFragment
    //endregion End Player Details

    //region Begin more Details Menu
    @ContributesAndroidInjector
    abstract fun bindStatisticsFragment(): StatisticsFragment

    @ContributesAndroidInjector
    abstract fun bindAdvancedStatisticsFragment(): AdvancedStatisticsFragment

    /**
     * Every injector here is unscoped, so a new fragment instance, such as one created after a
     * configuration change, gets a new subcomponent and new unscoped dependencies when it is
     * injected.
     */
    @ContributesAndroidInjector
    abstract fun bindTeamDetailsFragment(): TeamDetailsFragment

    @ContributesAndroidInjector
    abstract fun bindTeamInjuriesFragment(): TeamInjuriesFragment

    @ContributesAndroidInjector
    abstract fun bindFuturesFragment(): FuturesFragment

    @ContributesAndroidInjector
    abstract fun bindFreeAgencyTrackerFragment(): FreeAgencyTrackerFragment

    @ContributesAndroidInjector
    abstract fun bindTradeTrackerFragment(): TradeTrackerFragment

    @ContributesAndroidInjector
    abstract fun bindDraftTrackerFragment(): DraftTrackerFragment

    /**
     * A new fragment needs only one more method like this; ActivityBuilder needs no change, since
     * every activity injector there already installs this whole module.
     */
    @ContributesAndroidInjector
    abstract fun bindTransactionsFragment(): TransactionsFragment
    //endregion End more Details Menu
}
