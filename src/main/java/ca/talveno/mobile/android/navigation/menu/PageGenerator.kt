/*
 * Maps a navigation Page configuration object to the BaseFragment that displays it, then adds a
 * shared set of arguments to that fragment. generateFragment picks the fragment by testing the
 * page's runtime type in order. Each factory gets what it needs: the sport identifier, event id,
 * navigation data or the page itself. Unmatched types fall back to a DevelopmentFragment. For the
 * two ArcXp page types, the ad tag reaches the factory only when the hosting MainActivity is
 * showing a team details section. The object holds no state beyond its log tag.
 */
package ca.talveno.mobile.android.navigation.menu

import android.content.Context
import android.os.Bundle
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.arcxplinear.ArcxpLinearPageFragment
import ca.talveno.mobile.android.arcxplinear.ArcxpPersonalizedFeedFragment
import ca.talveno.mobile.android.audio.radio.RadioFragment
import ca.talveno.mobile.android.common.fragment.BaseFragment
import ca.talveno.mobile.android.common.fragment.DevelopmentFragment
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.details.BaseTeamDetailsFragment
import ca.talveno.mobile.android.details.FuturesFragment
import ca.talveno.mobile.android.details.HighlightsFragment
import ca.talveno.mobile.android.details.LeadersFragment
import ca.talveno.mobile.android.details.LeagueInjuriesFragment
import ca.talveno.mobile.android.details.TeamInjuriesFragment
import ca.talveno.mobile.android.details.TransactionsFragment
import ca.talveno.mobile.android.home.arcxp.ArcXpPageFragment
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.more.MorePageFragment
import ca.talveno.mobile.android.scoreboard.ScoreboardFragment
import ca.talveno.mobile.android.scores.ScoresFragment
import ca.talveno.mobile.android.scores.TeamScoreboardFragment
import ca.talveno.mobile.android.settings.SettingsFragment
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
import com.evtara.media.sdk.model.configuration.navigation.page.AdvancedStatisticsPage
import com.evtara.media.sdk.model.configuration.navigation.page.ArcXpPage
import com.evtara.media.sdk.model.configuration.navigation.page.ArcxpLinearPage
import com.evtara.media.sdk.model.configuration.navigation.page.ArcxpPersonalizedFeedPage
import com.evtara.media.sdk.model.configuration.navigation.page.DraftTrackerPage
import com.evtara.media.sdk.model.configuration.navigation.page.FreeAgencyTrackerPage
import com.evtara.media.sdk.model.configuration.navigation.page.FuturesPage
import com.evtara.media.sdk.model.configuration.navigation.page.HighlightsPage
import com.evtara.media.sdk.model.configuration.navigation.page.InjuriesDataType
import com.evtara.media.sdk.model.configuration.navigation.page.InjuriesPage
import com.evtara.media.sdk.model.configuration.navigation.page.LeadersPage
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.model.configuration.navigation.page.MorePage
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.navigation.page.RadioPage
import com.evtara.media.sdk.model.configuration.navigation.page.ScoreboardPage
import com.evtara.media.sdk.model.configuration.navigation.page.ScoresPage
import com.evtara.media.sdk.model.configuration.navigation.page.SettingsPage
import com.evtara.media.sdk.model.configuration.navigation.page.StatisticsPage
import com.evtara.media.sdk.model.configuration.navigation.page.TeamScoreboardPage
import com.evtara.media.sdk.model.configuration.navigation.page.TimelinePage
import com.evtara.media.sdk.model.configuration.navigation.page.TradeTrackerPage
import com.evtara.media.sdk.model.configuration.navigation.page.TransactionsPage
import com.evtara.media.sdk.model.configuration.navigation.page.WatchHubPage
import com.evtara.media.sdk.model.configuration.navigation.page.WebViewPage
import com.evtara.media.sdk.model.configuration.navigation.page.WidgetsPage
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.zenvazo.grandpool.extensions.orDefault
import java.io.Serializable

object PageGenerator {
  /**
   * Tag for the warning logged when no page type matches.
   */
  private val LOG_TAG = LogHelper.makeLogTag(PageGenerator::class.java)

  // Private Methods

  private fun resolveAdTag(context: Context, sectionAdTag: String?): String? = when {
    // Only pass the ad tag on when a team details fragment is being shown
    isTeamDetailsShowing(context) -> sectionAdTag
    else -> null
  }

  /**
   * Builds the fragment that generateFragment returns when no page type matches. The warning
   * includes the page's string form so the unmatched configuration can be identified in logs. The
   * fragment is titled with page.title and uses the secondary background color.
   */
  private fun createFallbackFragment(context: Context, page: Page): BaseFragment {
    val backupFragmentSimpleName = DevelopmentFragment::class.java.simpleName
    LogHelper.LOGW(LOG_TAG,
        "Was unable to generate a specific fragment from provided page information [page: $page]; defaulting to $backupFragmentSimpleName for development build.")

    return DevelopmentFragment.newInstance(context, page.title, R.color.secondaryBackgroundColor)
  }

  /**
   * True only when the context is a MainActivity whose current tabbing section fragment is a
   * BaseTeamDetailsFragment. Any other context, or a null section fragment, yields false because
   * the safe cast and the is check both fail quietly.
   */
  private fun isTeamDetailsShowing(context: Context): Boolean {
    val mainActivity = context as? MainActivity

    return mainActivity?.currentTabbingSectionFragment is BaseTeamDetailsFragment
  }

  // Public Methods

  fun generateFragment(context: Context, page: Page, sectionAdTag: String?, sectionKey: String?, sportIdentifier: SportIdentifier?, isModal: Boolean, forceNightMode: Boolean, eventId: String?, navigationData: Serializable? = null): BaseFragment {
    // Create fragment
    val fragment = when {
      // Branches are tested top to bottom and the first matching type wins. If a page were an
      // instance of more than one listed type, it would get the earlier fragment, so reordering
      // branches can change which fragment is built.
      page is WebViewPage -> WebFragment.createInstance()
      page is SettingsPage -> SettingsFragment.createInstance()
      page is ScoreboardPage -> ScoreboardFragment.createInstance()
      page is RadioPage -> RadioFragment.createInstance()
      page is ScoresPage -> ScoresFragment.createInstance(sportIdentifier)
      // navigationData, which defaults to null, is used only by this statistics branch.
      page is StatisticsPage -> StatisticsFragment.createInstance(sportIdentifier, navigationData)
      page is HighlightsPage -> HighlightsFragment.createInstance(sportIdentifier, eventId)
      page is TimelinePage -> TimelinePageFragment.createInstance(sportIdentifier, eventId)
      // The widgets and advanced statistics factories get a non-null String, so a null eventId
      // becomes an empty string here. The highlights and timeline factories receive eventId
      // unchanged.
      page is WidgetsPage -> WidgetsFragment.createInstance(page, eventId ?: "", sportIdentifier)
      page is AdvancedStatisticsPage -> AdvancedStatisticsFragment.createInstance(eventId ?: "", sportIdentifier)
      page is TransactionsPage -> TransactionsFragment.createInstance(sportIdentifier)
      // This inner when has no else branch, so as an expression it must cover every
      // InjuriesDataType value. Adding a data type requires adding a branch here.
      page is InjuriesPage -> when (page.dataType) {
        InjuriesDataType.TEAM -> TeamInjuriesFragment.createInstance(sportIdentifier)
        InjuriesDataType.LEAGUE -> LeagueInjuriesFragment.createInstance(sportIdentifier)
      }
      page is TeamScoreboardPage -> TeamScoreboardFragment.createInstance(sportIdentifier)
      // The leaders, futures, widgets and ArcXp page factories receive the page object itself; the
      // other factories get only identifiers or nothing.
      page is LeadersPage -> LeadersFragment.createInstance(page, sportIdentifier)
      page is WatchHubPage -> WatchHubFragment.createInstance()
      page is LiveSchedulePage -> WatchHubScheduleFragment.createInstance()
      page is DraftTrackerPage -> DraftTrackerFragment.createInstance(sportIdentifier)
      page is FreeAgencyTrackerPage -> FreeAgencyTrackerFragment.createInstance(sportIdentifier)
      page is TradeTrackerPage -> TradeTrackerFragment.createInstance(sportIdentifier)
      page is FuturesPage -> FuturesFragment.createInstance(page, sportIdentifier)
      // Both ArcXp branches get the ad tag filtered through resolveAdTag, so outside a team
      // details section they receive null.
      page is ArcXpPage -> ArcXpPageFragment.createInstance(page, resolveAdTag(context, sectionAdTag))
      page is ArcxpLinearPage -> ArcxpLinearPageFragment.createInstance(sportIdentifier, resolveAdTag(context, sectionAdTag))
      page is ArcxpPersonalizedFeedPage -> ArcxpPersonalizedFeedFragment.createInstance()
      page is MorePage -> MorePageFragment.createInstance()
      else -> createFallbackFragment(context, page)
    }

    // Set up arguments
    val args = fragment.arguments ?: Bundle()
    // The analytics parent context is read from the fragment after it has been created by its
    // factory.
    args.putSerializable("InstanceState.AnalyticsParentContext", fragment.parentAnalyticsContext)
    // The sport identifier's identifier is preferred. sectionKey is handed to orDefault as the
    // fallback, or an empty string when sectionKey is null. For example, with a null
    // sportIdentifier and sectionKey "news", orDefault receives a null receiver and the default
    // "news".
    args.putString("InstanceState.Section.Key", sportIdentifier?.identifier.orDefault(sectionKey ?: ""))
    args.putString("InstanceState.Page.Key", page.getKey())
    // Unlike the ArcXp factory calls, the bundle always gets the unfiltered sectionAdTag,
    // including null.
    args.putString("InstanceState.Ad.Section.Tag", sectionAdTag)
    args.putBoolean("InstanceState.ForceNightMode", forceNightMode)
    args.putBoolean("InstanceState.IsModal", isModal)
    // Assigning the bundle back is what attaches it when a new Bundle was created above.
    fragment.arguments = args

    return fragment
  }
}
