/*
 * Declares analytics callbacks for groups, participants, invitations, join requests, sign-in,
 * sign-up, search and screen views. Most of them take the same name, pageTitle and position
 * strings.
 */
package com.evtara.media.sdk.usecase.analytics.receiver

interface GPAnalyticsReceiver {
    /**
     * position is a plain String here, unlike the AnalyticsPosition type used by the
     * call-to-action events in AnalyticsReceiver.
     */
    fun onJoinGroup(name: String, pageTitle: String, position: String)
    fun onLeaveGroup(name: String, pageTitle: String, position: String)
    fun onCreateGroup(name: String, pageTitle: String, position: String)
    fun onInviteParticipant(name: String, pageTitle: String, position: String)
    fun onRemoveParticipantFromGroup(name: String, pageTitle: String, position: String)

    fun onNavigateToRDS(name: String, pageTitle: String, position: String)

    fun onDeleteGroup(name: String, pageTitle: String, position: String)

    fun onFindParticipantToAddToGroup(name: String, pageTitle: String, position: String)

    fun onSignIn(name: String, pageTitle: String, position: String)

    fun onSignUp(name: String, pageTitle: String, position: String)

    /**
     * Search shown and abandoned take only the content type, with no search text.
     */
    fun onSearchIntentShown(contentType: String)
    fun onSearchAbandoned(contentType: String)

    /**
     * AnalyticsReceiver adds a four-parameter overload whose filtersApplied defaults to null. A
     * three-argument call through AnalyticsReceiver resolves to this one, because Kotlin prefers
     * the candidate that needs no default values.
     */
    fun onSearchPerformed(resultsCount: Int, resultsFound: Boolean, searchText: String)

    /**
     * Screen views use name, title and section instead of the shared trio.
     */
    fun onScreenViewed(name: String, title: String, section: String)

    /**
     * The only method here that adds a url to the name, pageTitle and position trio.
     */
    fun onSeeRules(name: String, pageTitle: String, position: String, url: String)

    fun onCreatePublicGroup(name: String, pageTitle: String, position: String)

    fun onFindGroup(name: String, pageTitle: String, position: String)

    fun onAcceptRequestGroup(name: String, pageTitle: String, position: String)

    fun onRejectRequestGroup(name: String, pageTitle: String, position: String)

    fun onAcceptInviteGroup(name: String, pageTitle: String, position: String)

    fun onRejectInviteGroup(name: String, pageTitle: String, position: String)
}
