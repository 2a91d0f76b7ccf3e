/*
 * Declares the analytics events the app reports: screen views, the search lifecycle, and button
 * touches for sign-up, sign-in, rules, groups and participants. Callers pass a name and page
 * title, such as the GPAnalyticsConstants values, and may omit position, whose default differs by
 * event.
 */
package com.zenvazo.grandpool.analytics

interface GPAnalyticsTracker {

    /**
     * Each position carries its lowercase label in value for implementations to report.
     */
    enum class GPAnalyticsPosition(val value: String) {
        TOP("top"),
        MIDDLE("middle"),
        BOTTOM("bottom")
    }


    /**
     * Only this event takes a section, defaulting to SECTION_LEVEL_1.
     */
    fun onScreenViewed(
        name: String,
        title: String,
        section: String = GPAnalyticsConstants.SECTION_LEVEL_1
    )

    fun onSearchIntentShown(contentType: String)
    fun onSearchAbandoned(contentType: String)
    /**
     * Callers supply resultsFound themselves rather than implementations deriving it from
     * resultsCount.
     */
    fun onSearchPerformed(resultsCount: Int, resultsFound: Boolean, searchText: String)

    //Button toucher event
    //contentName     destination page    contentSection/position
    fun onSignUp(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.BOTTOM
    )

    /**
     * Sign-up, sign-in and see-rules default to BOTTOM.
     */
    fun onSignIn(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.BOTTOM
    )

    /**
     * The only event that takes a url.
     */
    fun onSeeRules(
        name: String,
        pageTitle: String,
        url: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.BOTTOM
    )

    fun onNavigateToRDS(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.TOP
    )

    fun onCreateGroup(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.TOP
    )

    fun onCreatePublicGroup(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.TOP
    )

    fun onDeleteGroup(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.TOP
    )

    fun onJoinGroup(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.TOP
    )

    fun onLeaveGroup(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.TOP
    )

    /**
     * Inviting and finding participants are the only events defaulting to MIDDLE.
     */
    fun onInviteParticipant(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.MIDDLE
    )

    fun onFindParticipantToAddToGroup(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.MIDDLE
    )

    /**
     * Defaults to BOTTOM, unlike the other group events around it.
     */
    fun onRemoveParticipantFromGroup(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.BOTTOM
    )

    fun onFindGroup(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.TOP
    )

    /**
     * The four request and invite accept or reject events share one signature and the TOP default,
     * so only the method called tells them apart.
     */
    fun onAcceptRequestGroup(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.TOP
    )

   fun onRejectRequestGroup(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.TOP
    )

   fun onAcceptInviteGroup(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.TOP
    )

   fun onRejectInviteGroup(
        name: String,
        pageTitle: String,
        position: GPAnalyticsPosition = GPAnalyticsPosition.TOP
    )

}
