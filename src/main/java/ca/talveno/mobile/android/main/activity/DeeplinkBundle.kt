/*
 * Holds the string keys under which deep-link navigation targets are stored in a Bundle, plus an
 * integer marking an absent id. Code that writes these extras and code that reads them must use
 * the same constants.
 */
package ca.talveno.mobile.android.main.activity

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object DeeplinkBundle {
    const val BUNDLE_KEY_TARGET_ORIGIN = "TargetOrigin.Name"
    const val BUNDLE_KEY_TARGET_PAGE_TITLE = "TargetPage.Title"
    const val BUNDLE_KEY_TARGET_SECTION_TITLE = "TargetSection.Title"
    const val BUNDLE_KEY_TARGET_SUBPAGE_TITLE = "TargetSubPage.Title"
    /**
     * Keys are matched as exact strings, so changing a value stops extras written with the old
     * string from being found.
     */
    const val BUNDLE_KEY_TARGET_ARTICLE_ID = "TargetArticle.Id"
    const val BUNDLE_KEY_TARGET_EVENT_ID = "TargetEvent.Id"
    const val BUNDLE_KEY_TARGET_CONTENT_ID = "TargetVideo.Id"
    const val BUNDLE_KEY_TARGET_TEAM_ID = "TargetTeam.Id"
    const val BUNDLE_KEY_TARGET_LEAGUE_ABBR = "TargetLeague.Abbr"
    const val BUNDLE_KEY_TARGET_PLAYER_ID = "TargetPlayer.Id"
    const val BUNDLE_KEY_TARGET_GRAND_POOL_DESTINATION = "GrandPool.Destination"
    const val BUNDLE_KEY_TARGET_MULTIPLEX_COLLECTION_ID = "Multiplex.CollectionId"
    const val BUNDLE_KEY_TARGET_TEAM_SEO_ID = "TargetTeam.SeoId"
    const val BUNDLE_KEY_TARGET_PLAYER_SEO_ID = "TargetPlayer.SeoId"

    /**
     * Carries a whole deep-link URL rather than a single parsed id or title.
     */
    const val BUNDLE_KEY_TARGET_DEEP_LINK = "TargetDeeplink.Url"
    const val BUNDLE_KEY_TARGET_BETTING_DESTINATION = "Betting.Destination"

    /**
     * Integer value that stands for no valid id.
     */
    const val NON_VALID_ID = -1
}
