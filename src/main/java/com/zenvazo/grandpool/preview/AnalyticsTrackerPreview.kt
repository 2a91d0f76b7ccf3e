/*
 * Implements GPAnalyticsTracker with every method body left empty, so each tracking call returns
 * at once and records, sends or stores nothing. There is no state, so calls may come in any order,
 * any number of times, from any number of callers. Most events share the name, pageTitle and
 * position parameters; the search events take their own, and onSeeRules adds a url.
 */
package com.zenvazo.grandpool.preview

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker

class AnalyticsTrackerPreview : GPAnalyticsTracker {
    override fun onScreenViewed(name: String, title: String, section: String) {
    }

    /**
     * Every group, participant, invite and request event below ignores all three arguments, so
     * nothing checks that name or pageTitle is non-empty.
     */
    override fun onCreateGroup(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onFindGroup(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onDeleteGroup(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onJoinGroup(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onLeaveGroup(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onInviteParticipant(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onRemoveParticipantFromGroup(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onFindParticipantToAddToGroup(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onAcceptInviteGroup(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onRejectInviteGroup(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onAcceptRequestGroup(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onRejectRequestGroup(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onNavigateToRDS(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onSearchIntentShown(contentType: String) {
    }

    /**
     * The count, found flag and search text are all dropped; nothing checks that resultsFound
     * agrees with resultsCount, so 0 with true is accepted like any other pair.
     */
    override fun onSearchPerformed(resultsCount: Int, resultsFound: Boolean, searchText: String) {
    }

    override fun onSearchAbandoned(contentType: String) {
    }

    override fun onCreatePublicGroup(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onSignUp(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    override fun onSignIn(name: String, pageTitle: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }

    /**
     * The url is discarded like the other arguments, so any string, empty included, is accepted.
     */
    override fun onSeeRules(name: String, pageTitle: String, url: String, position: GPAnalyticsTracker.GPAnalyticsPosition) {
    }
}
