package ca.talveno.mobile.android.grandpool

import co.touchlab.kermit.Logger
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.zenvazo.grandpool.analytics.GPAnalyticsConstants
import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.analytics.GPAnalyticsTracker.GPAnalyticsPosition

/**
 * GrandPool's analytics through the app's: a screen is a page view of its section, a button an
 * event named by its content in GrandPool's section. The search events have no form in the app's
 * analytics: they are logged.
 */
class AndroidGPAnalyticsTracker(private val analyticsUseCase: AnalyticsUseCase) : GPAnalyticsTracker {
    private val logger = Logger.withTag("GrandPool")

    override fun onScreenViewed(name: String, title: String, section: String) {
        analyticsUseCase.setCurrentScreenName(name)
        analyticsUseCase.trackPageView(section, null, listOf(title))
    }

    override fun onSearchIntentShown(contentType: String) = logger.i { "Search shown: $contentType" }

    override fun onSearchAbandoned(contentType: String) = logger.i { "Search abandoned: $contentType" }

    override fun onSearchPerformed(resultsCount: Int, resultsFound: Boolean, searchText: String) =
        logger.i { "Search performed: \"$searchText\", $resultsCount results" }

    override fun onSignUp(name: String, pageTitle: String, position: GPAnalyticsPosition) = button(name, pageTitle, position)

    override fun onSignIn(name: String, pageTitle: String, position: GPAnalyticsPosition) = button(name, pageTitle, position)

    override fun onSeeRules(name: String, pageTitle: String, url: String, position: GPAnalyticsPosition) =
        button(name, pageTitle, position)

    override fun onNavigateToRDS(name: String, pageTitle: String, position: GPAnalyticsPosition) = button(name, pageTitle, position)

    override fun onCreateGroup(name: String, pageTitle: String, position: GPAnalyticsPosition) = button(name, pageTitle, position)

    override fun onCreatePublicGroup(name: String, pageTitle: String, position: GPAnalyticsPosition) =
        button(name, pageTitle, position)

    override fun onDeleteGroup(name: String, pageTitle: String, position: GPAnalyticsPosition) = button(name, pageTitle, position)

    override fun onJoinGroup(name: String, pageTitle: String, position: GPAnalyticsPosition) = button(name, pageTitle, position)

    override fun onLeaveGroup(name: String, pageTitle: String, position: GPAnalyticsPosition) = button(name, pageTitle, position)

    override fun onInviteParticipant(name: String, pageTitle: String, position: GPAnalyticsPosition) =
        button(name, pageTitle, position)

    override fun onFindParticipantToAddToGroup(name: String, pageTitle: String, position: GPAnalyticsPosition) =
        button(name, pageTitle, position)

    override fun onRemoveParticipantFromGroup(name: String, pageTitle: String, position: GPAnalyticsPosition) =
        button(name, pageTitle, position)

    override fun onFindGroup(name: String, pageTitle: String, position: GPAnalyticsPosition) = button(name, pageTitle, position)

    override fun onAcceptRequestGroup(name: String, pageTitle: String, position: GPAnalyticsPosition) =
        button(name, pageTitle, position)

    override fun onRejectRequestGroup(name: String, pageTitle: String, position: GPAnalyticsPosition) =
        button(name, pageTitle, position)

    override fun onAcceptInviteGroup(name: String, pageTitle: String, position: GPAnalyticsPosition) =
        button(name, pageTitle, position)

    override fun onRejectInviteGroup(name: String, pageTitle: String, position: GPAnalyticsPosition) =
        button(name, pageTitle, position)

    private fun button(name: String, pageTitle: String, position: GPAnalyticsPosition) {
        logger.i { "Button \"$name\" (${position.value}) to $pageTitle" }
        analyticsUseCase.trackEvent(GPAnalyticsConstants.SECTION_LEVEL_1, name)
    }
}
