/*
 * Broadcasts each analytics event to a fixed list of receivers, so callers need to hold only one
 * object. Every override passes its arguments on unchanged and in list order, and the class keeps
 * no state beyond the constructor list. General events reach every receiver. Player events reach
 * only the receivers that also implement PlayerAnalyticEvents, and that filter is run again on
 * each call. With an empty list each call does nothing, and an exception thrown by one receiver
 * skips the receivers after it and reaches the caller.
 */
package com.evtara.media.sdk.usecase.analytics

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.feed.analytics.FeedAnalyticsReceiver
import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsMedia
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsMediaRequest
import com.evtara.media.sdk.usecase.analytics.receiver.ChangeType
import com.evtara.media.sdk.usecase.analytics.receiver.PlayType
import com.evtara.media.sdk.usecase.analytics.receiver.PlayerAnalyticEvents
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.ViewGroupType
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.um.model.InAppPurchaseProductSubscriptionPeriod
import com.evtara.media.um.model.Token
import com.evtara.media.utils.analytics.BmAnalyticsContext

/**
 * Analytics receiver that aggregates lower level receivers
 */
class AnalyticsAggregator(private val analyticsReceivers: List<AnalyticsReceiver>): AnalyticsReceiver, PlayerAnalyticEvents {
    /**
     * This three-argument overload calls only the three-argument overload on each receiver and
     * never goes through the four-argument one, so a receiver gets exactly one call per search.
     */
    override fun onSearchPerformed(resultsCount: Int, resultsFound: Boolean, searchText: String) {
        analyticsReceivers.forEach {
            it.onSearchPerformed(resultsCount, resultsFound, searchText)
        }
    }

    /**
     * filtersApplied may be null and is forwarded as null; no default value is filled in here.
     */
    override fun onSearchPerformed(resultsCount: Int, resultsFound: Boolean, searchText: String, filtersApplied: String?) {
        analyticsReceivers.forEach {
            it.onSearchPerformed(resultsCount, resultsFound, searchText, filtersApplied)
        }
    }

    /**
     * The group actions from here on each pass name, page title and position as plain strings, in
     * that order, to every receiver.
     */
    override fun onAcceptInviteGroup(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onAcceptInviteGroup(name, pageTitle, position)
        }
    }

    override fun onAcceptRequestGroup(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onAcceptRequestGroup(name, pageTitle, position)
        }
    }

    /**
     * Neither string is checked here, so empty values reach the receivers as they are.
     */
    override fun onAccountWelcomeButtonTapped(action: String, pageTitle: String) {
        analyticsReceivers.forEach {
            it.onAccountWelcomeButtonTapped(action, pageTitle)
        }
    }

    /**
     * The url goes along with the action and page title unchanged; no link parsing happens at this
     * level.
     */
    override fun onAccountWelcomeLinkTapped(action: String, pageTitle: String, url: String) {
        analyticsReceivers.forEach {
            it.onAccountWelcomeLinkTapped(action, pageTitle, url)
        }
    }

    /**
     * The article-side AcAnalyticsContext and link type are handed over as they are; nothing here
     * maps them to AnalyticsContext.
     */
    override fun onArticleLink(analyticsContext: AcAnalyticsContext, url: String, type: AcAnalyticsReceiver.AcLinkType) {
        analyticsReceivers.forEach {
            it.onArticleLink(analyticsContext, url, type)
        }
    }

    /**
     * The same error and map references go to every receiver in turn, and the error is neither
     * rethrown nor logged here.
     */
    override fun onArticleNonFatal(error: Throwable, values: Map<String, String>) {
        analyticsReceivers.forEach {
            it.onArticleNonFatal(error, values)
        }
    }

    /**
     * onArticleShared takes an AcAnalyticsContext and onArticleSharedV1 takes an AnalyticsContext;
     * each forwards only to its own counterpart, and neither calls the other.
     */
    override fun onArticleShared(analyticsContext: AcAnalyticsContext, sharePlatform: String) {
        analyticsReceivers.forEach {
            it.onArticleShared(analyticsContext, sharePlatform)
        }
    }

    override fun onArticleSharedV1(analyticsContext: AnalyticsContext, sharePlatform: String) {
        analyticsReceivers.forEach {
            it.onArticleSharedV1(analyticsContext, sharePlatform)
        }
    }

    /**
     * Both positions are Int, so they are easy to swap: for example, row 2 and column 5 must
     * arrive as (2, 5) to keep their meaning.
     */
    override fun onArticleShelfContentViewed(analyticsContext: AcAnalyticsContext, contentId: String, contentName: String, shelfName: String, shelfId: String, positionVertical: Int, positionHorizontal: Int) {
        analyticsReceivers.forEach {
            it.onArticleShelfContentViewed(analyticsContext, contentId, contentName, shelfName, shelfId, positionVertical, positionHorizontal)
        }
    }

    /**
     * This takes a BmAnalyticsContext, a different context type from the article and SDK events,
     * and forwards it unchanged.
     */
    override fun onArticleSwipe(analyticsContext: BmAnalyticsContext, direction: AcSwipeDirection) {
        analyticsReceivers.forEach {
            it.onArticleSwipe(analyticsContext, direction)
        }
    }

    /**
     * Token updates carry no page context, and every receiver gets them, whether or not it takes
     * player events.
     */
    override fun onAuthenticationTokenChanged(token: Token) {
        analyticsReceivers.forEach {
            it.onAuthenticationTokenChanged(token)
        }
    }

    /**
     * Each bet-slip call below passes the shared AnalyticsContext first and then its own strings,
     * in the order that the receiver method declares them.
     */
    override fun onBetSelectionAdded(analyticsContext: AnalyticsContext) {
        analyticsReceivers.forEach {
            it.onBetSelectionAdded(analyticsContext)
        }
    }

    override fun onBetSlipPageClearButton(analyticsContext: AnalyticsContext, name: String) {
        analyticsReceivers.forEach {
            it.onBetSlipPageClearButton(analyticsContext, name)
        }
    }

    override fun onBetSlipPageLeagueButton(analyticsContext: AnalyticsContext, url: String, name: String) {
        analyticsReceivers.forEach {
            it.onBetSlipPageLeagueButton(analyticsContext, url, name)
        }
    }

    override fun onBetSlipPagePlayButton(analyticsContext: AnalyticsContext, url: String, name: String) {
        analyticsReceivers.forEach {
            it.onBetSlipPagePlayButton(analyticsContext, url, name)
        }
    }

    override fun onBetSlipPageRemoveButton(analyticsContext: AnalyticsContext, name: String) {
        analyticsReceivers.forEach {
            it.onBetSlipPageRemoveButton(analyticsContext, name)
        }
    }

    override fun onBetSlipPageSeeMoreButton(analyticsContext: AnalyticsContext, name: String) {
        analyticsReceivers.forEach {
            it.onBetSlipPageSeeMoreButton(analyticsContext, name)
        }
    }

    /**
     * Only the context is passed on, with no name or url.
     */
    override fun onBetSlipPageSettingsButton(analyticsContext: AnalyticsContext) {
        analyticsReceivers.forEach {
            it.onBetSlipPageSettingsButton(analyticsContext)
        }
    }

    override fun onBetSlipPageSignUpButton(analyticsContext: AnalyticsContext, url: String, name: String) {
        analyticsReceivers.forEach {
            it.onBetSlipPageSignUpButton(analyticsContext, url, name)
        }
    }

    override fun onButtonActionEmailVerification(actionName: String, pageTitle: String, buttonName: String) {
        analyticsReceivers.forEach {
            it.onButtonActionEmailVerification(actionName, pageTitle, buttonName)
        }
    }

    /**
     * Here position is an AnalyticsConst.AnalyticsPosition value, unlike the group calls, where
     * position is a String.
     */
    override fun onCallToActionClicked(action: String, description: String, pageTitle: String, type: String, name: String, position: AnalyticsConst.AnalyticsPosition) {
        analyticsReceivers.forEach {
            it.onCallToActionClicked(action, description, pageTitle, type, name, position)
        }
    }

    /**
     * A ToggleResult takes the place of the action string used by onCallToActionClicked, and the
     * other five arguments line up with it.
     */
    override fun onCallToActionToggled(toggleResult: ToggleResult, description: String, pageTitle: String, type: String, name: String, position: AnalyticsConst.AnalyticsPosition) {
        analyticsReceivers.forEach {
            it.onCallToActionToggled(toggleResult, description, pageTitle, type, name, position)
        }
    }

    /**
     * Subscription and plan events from the app store pass only the context.
     */
    override fun onCancelPlanAppStore(analyticsContext: AnalyticsContext) {
        analyticsReceivers.forEach {
            it.onCancelPlanAppStore(analyticsContext)
        }
    }

    /**
     * Another AcAnalyticsContext event, forwarded without conversion.
     */
    override fun onContentShown(analyticsContext: AcAnalyticsContext) {
        analyticsReceivers.forEach {
            it.onContentShown(analyticsContext)
        }
    }

    override fun onCreateGroup(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onCreateGroup(name, pageTitle, position)
        }
    }

    override fun onCreatePublicGroup(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onCreatePublicGroup(name, pageTitle, position)
        }
    }

    override fun onDeleteGroup(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onDeleteGroup(name, pageTitle, position)
        }
    }

    /**
     * The confirmation name string is forwarded next to the context, without checks.
     */
    override fun onDialogConfirmation(analyticsContext: AnalyticsContext, name: String) {
        analyticsReceivers.forEach {
            it.onDialogConfirmation(analyticsContext, name)
        }
    }

    /**
     * screenType, page title and referring page are passed as raw strings.
     */
    override fun onEmailVerificationStep(screenType: String, pageTitle: String, referringPage: String) {
        analyticsReceivers.forEach {
            it.onEmailVerificationStep(screenType, pageTitle, referringPage)
        }
    }

    /**
     * A generic event hook: eventName is not validated, so even an empty name is sent on to every
     * receiver.
     */
    override fun onEvent(analyticsContext: AnalyticsContext, eventName: String) {
        analyticsReceivers.forEach {
            it.onEvent(analyticsContext, eventName)
        }
    }

    /**
     * This call and onFavoriteArticleRemoved below take the same two arguments and differ only in
     * which receiver method they call.
     */
    override fun onFavoriteArticleAdded(articleId: String, title: String) {
        analyticsReceivers.forEach {
            it.onFavoriteArticleAdded(articleId, title)
        }
    }

    override fun onFavoriteArticleRemoved(articleId: String, title: String) {
        analyticsReceivers.forEach {
            it.onFavoriteArticleRemoved(articleId, title)
        }
    }

    /**
     * This covers one toggled team or league with its result, whereas onFavouritesChanged below
     * carries the whole resulting list.
     */
    override fun onFavouriteToggled(analyticsContext: AnalyticsContext, leagueOrTeam: TeamEntity, toggleResult: ToggleResult) {
        analyticsReceivers.forEach {
            it.onFavouriteToggled(analyticsContext, leagueOrTeam, toggleResult)
        }
    }

    /**
     * The list reference is forwarded as it is, and an empty list still produces one call on each
     * receiver.
     */
    override fun onFavouritesChanged(favouriteTeamEntities: List<TeamEntity>) {
        analyticsReceivers.forEach {
            it.onFavouritesChanged(favouriteTeamEntities)
        }
    }

    override fun onFindGroup(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onFindGroup(name, pageTitle, position)
        }
    }

    override fun onFindParticipantToAddToGroup(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onFindParticipantToAddToGroup(name, pageTitle, position)
        }
    }

    override fun onInviteParticipant(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onInviteParticipant(name, pageTitle, position)
        }
    }

    /**
     * The throwable is only passed along; it is never rethrown here.
     */
    override fun onJasperInitializationError(analyticsContext: AnalyticsContext, throwable: Throwable) {
        analyticsReceivers.forEach {
            it.onJasperInitializationError(analyticsContext, throwable)
        }
    }

    override fun onJoinGroup(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onJoinGroup(name, pageTitle, position)
        }
    }

    override fun onLaunchAR(analyticsContext: AnalyticsContext, buttonName: String) {
        analyticsReceivers.forEach {
            it.onLaunchAR(analyticsContext, buttonName)
        }
    }

    override fun onLeaveGroup(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onLeaveGroup(name, pageTitle, position)
        }
    }

    /**
     * The team or league, the toggle result and the full list of local notification settings are
     * forwarded together in a single call.
     */
    override fun onLocalNotificationSettingToggled(leagueOrTeam: TeamEntity, toggleResult: ToggleResult, localNotifications: List<LocalNotificationSetting>) {
        analyticsReceivers.forEach {
            it.onLocalNotificationSettingToggled(leagueOrTeam, toggleResult, localNotifications)
        }
    }

    override fun onManageSubscriptionTapped(analyticsContext: AnalyticsContext) {
        analyticsReceivers.forEach {
            it.onManageSubscriptionTapped(analyticsContext)
        }
    }

    /**
     * The same plans list reference goes to every receiver, both here and in
     * onNavigateToPlanSelection.
     */
    override fun onNavigateToPlanList(analyticsContext: AnalyticsContext, plans: List<IapPlanViewData>) {
        analyticsReceivers.forEach {
            it.onNavigateToPlanList(analyticsContext, plans)
        }
    }

    override fun onNavigateToPlanSelection(analyticsContext: AnalyticsContext, plans: List<IapPlanViewData>) {
        analyticsReceivers.forEach {
            it.onNavigateToPlanSelection(analyticsContext, plans)
        }
    }

    override fun onNavigateToRDS(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onNavigateToRDS(name, pageTitle, position)
        }
    }

    /**
     * Page views, like every non-player event, reach all receivers, including those that also
     * handle player events.
     */
    override fun onPageView(analyticsContext: AnalyticsContext) {
        analyticsReceivers.forEach {
            it.onPageView(analyticsContext)
        }
    }

    override fun onPopupServed(name: String, pageTitle: String, message: String) {
        analyticsReceivers.forEach {
            it.onPopupServed(name, pageTitle, message)
        }
    }

    /**
     * productPrice is passed as a Double without rounding, and subscriptionPeriod is nullable and
     * forwarded as null when absent.
     */
    override fun onPurchaseCompleted(analyticsContext: AnalyticsContext, productName: String, productSku: String, productPrice: Double, subscriptionPeriod: InAppPurchaseProductSubscriptionPeriod?, transactionId: String) {
        analyticsReceivers.forEach {
            it.onPurchaseCompleted(analyticsContext, productName, productSku, productPrice, subscriptionPeriod, transactionId)
        }
    }

    override fun onRejectInviteGroup(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onRejectInviteGroup(name, pageTitle, position)
        }
    }

    override fun onRejectRequestGroup(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onRejectRequestGroup(name, pageTitle, position)
        }
    }

    override fun onRemoveParticipantFromGroup(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onRemoveParticipantFromGroup(name, pageTitle, position)
        }
    }

    override fun onRequestRating(analyticsContext: AnalyticsContext) {
        analyticsReceivers.forEach {
            it.onRequestRating(analyticsContext)
        }
    }

    override fun onRestorePurchaseTapped(analyticsContext: AnalyticsContext) {
        analyticsReceivers.forEach {
            it.onRestorePurchaseTapped(analyticsContext)
        }
    }

    /**
     * The two filter flags come before the strings, and their order must match the receiver
     * method's order.
     */
    override fun onScheduleItemTapped(hasChannelFilter: Boolean, hasSearchFilter: Boolean, broadcastChannel: String, videoTitle: String) {
        analyticsReceivers.forEach {
            it.onScheduleItemTapped(hasChannelFilter, hasSearchFilter, broadcastChannel, videoTitle)
        }
    }

    /**
     * The collapsed flag travels with the League entity, and this class does not track it.
     */
    override fun onScoreboardLeagueTitleTapped(analyticsContext: AnalyticsContext, league: TeamEntity.League, collapsed: Boolean) {
        analyticsReceivers.forEach {
            it.onScoreboardLeagueTitleTapped(analyticsContext, league, collapsed)
        }
    }

    /**
     * The order of leagueIds is kept exactly as given, so receivers see the new ordering.
     */
    override fun onScoreboardReorderLeagues(analyticsContext: AnalyticsContext, leagueIds: List<String>) {
        analyticsReceivers.forEach {
            it.onScoreboardReorderLeagues(analyticsContext, leagueIds)
        }
    }

    override fun onScreenViewed(name: String, title: String, section: String) {
        analyticsReceivers.forEach {
            it.onScreenViewed(name, title, section)
        }
    }

    override fun onSearchAbandoned(contentType: String) {
        analyticsReceivers.forEach {
            it.onSearchAbandoned(contentType)
        }
    }

    override fun onSearchIntentShown(contentType: String) {
        analyticsReceivers.forEach {
            it.onSearchIntentShown(contentType)
        }
    }

    /**
     * Six arguments, of which only isLockedByPlan is a Boolean; the five strings keep their
     * declared order.
     */
    override fun onSearchResultSelected(isLockedByPlan: Boolean, searchText: String, contentId: String, mediaId: String, contentShow: String, contentType: String) {
        analyticsReceivers.forEach {
            it.onSearchResultSelected(isLockedByPlan, searchText, contentId, mediaId, contentShow, contentType)
        }
    }

    override fun onSeeRules(name: String, pageTitle: String, position: String, url: String) {
        analyticsReceivers.forEach {
            it.onSeeRules(name, pageTitle, position, url)
        }
    }

    /**
     * The ShelfType and InteractionType here come from FeedAnalyticsReceiver and are different
     * types from the AnalyticsReceiver ones used by onVideoViewed.
     */
    override fun onShelfContentViewed(analyticsContext: BmAnalyticsContext, shelfId: String, shelfName: String, contentId: String, contentName: String, shelfContentCategory: String, shelfType: FeedAnalyticsReceiver.ShelfType, interactionType: FeedAnalyticsReceiver.InteractionType, positionVertical: Int, positionHorizontal: Int) {
        analyticsReceivers.forEach {
            it.onShelfContentViewed(analyticsContext, shelfId, shelfName, contentId, contentName, shelfContentCategory, shelfType, interactionType, positionVertical, positionHorizontal)
        }
    }

    override fun onSignIn(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onSignIn(name, pageTitle, position)
        }
    }

    override fun onSignUp(name: String, pageTitle: String, position: String) {
        analyticsReceivers.forEach {
            it.onSignUp(name, pageTitle, position)
        }
    }

    override fun onSubscribeTapped(analyticsContext: AnalyticsContext) {
        analyticsReceivers.forEach {
            it.onSubscribeTapped(analyticsContext)
        }
    }

    /**
     * renewalDate and currentDate are strings and are passed without parsing.
     */
    override fun onSubscriptionModifyPlanCompleted(currentSku: String, newSku: String, renewalDate: String, currentDate: String) {
        analyticsReceivers.forEach {
            it.onSubscriptionModifyPlanCompleted(currentSku, newSku, renewalDate, currentDate)
        }
    }

    override fun onSubscriptionModifyPlanSelected(currentSku: String, newSku: String, renewalDate: String) {
        analyticsReceivers.forEach {
            it.onSubscriptionModifyPlanSelected(currentSku, newSku, renewalDate)
        }
    }

    /**
     * Sign-in success carries the full Token, and onUserSignOut below carries nothing.
     */
    override fun onUserSignInSuccess(token: Token) {
        analyticsReceivers.forEach {
            it.onUserSignInSuccess(token)
        }
    }

    override fun onUserSignOut() {
        analyticsReceivers.forEach {
            it.onUserSignOut()
        }
    }

    /**
     * This takes a Token.Value, not the whole Token that onUserSignInSuccess receives.
     */
    override fun onUserSignedUp(analyticsContext: AnalyticsContext, token: Token.Value) {
        analyticsReceivers.forEach {
            it.onUserSignedUp(analyticsContext, token)
        }
    }

    /**
     * widgetPosition is nullable and is forwarded as null when there is none.
     */
    override fun onVideoCollectionOpened(analyticsContext: AnalyticsContext, widgetPosition: Int?, collectionTitle: String, collectionId: String) {
        analyticsReceivers.forEach {
            it.onVideoCollectionOpened(analyticsContext, widgetPosition, collectionTitle, collectionId)
        }
    }

    /**
     * Twelve arguments are forwarded in declared order, and the trailing comma in the call is
     * valid Kotlin with no effect.
     */
    override fun onVideoViewed(analyticsContext: AnalyticsContext, videoCollectionId: String, contentId: String, mediaId: String, contentCategory: String, videoCollectionTitle: String?, videoTitle: String, tabName: String, widgetPosition: Int?, videoPosition: Int, shelfType: AnalyticsReceiver.ShelfType?, interactionType: AnalyticsReceiver.InteractionType) {
        analyticsReceivers.forEach {
            it.onVideoViewed(analyticsContext, videoCollectionId, contentId, mediaId, contentCategory, videoCollectionTitle, videoTitle, tabName, widgetPosition, videoPosition, shelfType, interactionType,)
        }
    }

    /**
     * Of the widget strings, only widgetActionContext may be null.
     */
    override fun onWidgetInteraction(analyticsContext: AnalyticsContext, widgetAction: String, widgetTitle: String, widgetType: String, widgetName: String, widgetActionContext: String?, widgetDescription: String) {
        analyticsReceivers.forEach {
            it.onWidgetInteraction(analyticsContext, widgetAction, widgetTitle, widgetType, widgetName, widgetActionContext, widgetDescription)
        }
    }

    /**
     * Although it is named as a setter, it is fanned out like the events: every receiver, not only
     * the player ones, gets the page name.
     */
    override fun setCommonPageInteractionName(currentPageName: String) {
        analyticsReceivers.forEach {
            it.setCommonPageInteractionName(currentPageName)
        }
    }

    // The players' events (PlayerAnalyticsUseCase) go, in list order, to the receivers that take player events.
    private val playerEventReceivers get() = analyticsReceivers.filterIsInstance<PlayerAnalyticEvents>()

    /**
     * From here on, each call reads playerEventReceivers again, so a receiver that does not
     * implement PlayerAnalyticEvents never sees these events. If no receiver implements it, these
     * calls do nothing.
     */
    override fun onMediaRequest(trackerId: Int, brandName: String, playerAnalyticsMediaRequest: PlayerAnalyticsMediaRequest) {
        playerEventReceivers.forEach { it.onMediaRequest(trackerId, brandName, playerAnalyticsMediaRequest) }
    }

    /**
     * The media comes first and the trackerId second, the reverse of most player calls, which lead
     * with trackerId.
     */
    override fun onMediaLoad(media: PlayerAnalyticsMedia, trackerId: Int) {
        playerEventReceivers.forEach { it.onMediaLoad(media, trackerId) }
    }

    /**
     * progress is a Long and contentDuration is an Int, and both are forwarded as they are;
     * nothing here checks that progress stays within the duration.
     */
    override fun onMediaMilestone(trackerId: Int, milestone: Int, progress: Long, contentDuration: Int) {
        playerEventReceivers.forEach { it.onMediaMilestone(trackerId, milestone, progress, contentDuration) }
    }

    /**
     * The PlayType is forwarded with the position at which playback starts.
     */
    override fun onMediaPlay(trackerId: Int, progress: Long, playType: PlayType) {
        playerEventReceivers.forEach { it.onMediaPlay(trackerId, progress, playType) }
    }

    /**
     * The pause position is forwarded on its own, with no pause reason.
     */
    override fun onMediaPause(trackerId: Int, progress: Long) {
        playerEventReceivers.forEach { it.onMediaPause(trackerId, progress) }
    }

    /**
     * Segment start and end take the same three arguments, so each receiver can pair them by
     * trackerId.
     */
    override fun onMediaSegmentStart(trackerId: Int, progress: Long, segmentDuration: Int) {
        playerEventReceivers.forEach { it.onMediaSegmentStart(trackerId, progress, segmentDuration) }
    }

    override fun onMediaSegmentEnd(trackerId: Int, progress: Long, segmentDuration: Int) {
        playerEventReceivers.forEach { it.onMediaSegmentEnd(trackerId, progress, segmentDuration) }
    }

    /**
     * Start and stop seeking each report the position at that moment.
     */
    override fun onMediaStartSeeking(trackerId: Int, progress: Long) {
        playerEventReceivers.forEach { it.onMediaStartSeeking(trackerId, progress) }
    }

    override fun onMediaStopSeeking(trackerId: Int, progress: Long) {
        playerEventReceivers.forEach { it.onMediaStopSeeking(trackerId, progress) }
    }

    /**
     * Buffering start includes progress, while onMediaStopBuffering below passes only the
     * trackerId.
     */
    override fun onMediaStartBuffering(trackerId: Int, progress: Long) {
        playerEventReceivers.forEach { it.onMediaStartBuffering(trackerId, progress) }
    }

    override fun onMediaStopBuffering(trackerId: Int) {
        playerEventReceivers.forEach { it.onMediaStopBuffering(trackerId) }
    }

    /**
     * The error code and message are strings, forwarded without mapping.
     */
    override fun onMediaError(trackerId: Int, code: String, message: String) {
        playerEventReceivers.forEach { it.onMediaError(trackerId, code, message) }
    }

    /**
     * A restart carries only the trackerId.
     */
    override fun onMediaRestart(trackerId: Int) {
        playerEventReceivers.forEach { it.onMediaRestart(trackerId) }
    }

    /**
     * Completion and unload each report a final progress value for the tracker.
     */
    override fun onMediaComplete(trackerId: Int, progress: Long) {
        playerEventReceivers.forEach { it.onMediaComplete(trackerId, progress) }
    }

    override fun onMediaUnload(trackerId: Int, progress: Long) {
        playerEventReceivers.forEach { it.onMediaUnload(trackerId, progress) }
    }

    /**
     * The frame count comes before trackerId, the same order as in the receiver method.
     */
    override fun onDroppedFrames(frames: Long, trackerId: Int) {
        playerEventReceivers.forEach { it.onDroppedFrames(frames, trackerId) }
    }

    /**
     * Foreground and background events carry no trackerId, so each player receiver gets one call
     * per app transition.
     */
    override fun onApplicationForeground() {
        playerEventReceivers.forEach { it.onApplicationForeground() }
    }

    override fun onApplicationBackground() {
        playerEventReceivers.forEach { it.onApplicationBackground() }
    }

    /**
     * The zoom and center changes pass only the trackerId.
     */
    override fun onImmersiveZoomChanged(trackerId: Int) {
        playerEventReceivers.forEach { it.onImmersiveZoomChanged(trackerId) }
    }

    override fun onImmersiveCenterChanged(trackerId: Int) {
        playerEventReceivers.forEach { it.onImmersiveCenterChanged(trackerId) }
    }

    /**
     * A ChangeType goes with the trackerId so that receivers can tell camera change kinds apart.
     */
    override fun onImmersiveCameraChanged(trackerId: Int, changeType: ChangeType) {
        playerEventReceivers.forEach { it.onImmersiveCameraChanged(trackerId, changeType) }
    }

    /**
     * The ViewGroupType is forwarded unchanged, and this is the last player event the aggregator
     * handles.
     */
    override fun onImmersiveViewGroupChanged(trackerId: Int, viewGroupType: ViewGroupType) {
        playerEventReceivers.forEach { it.onImmersiveViewGroupChanged(trackerId, viewGroupType) }
    }
}
