/*
 * Gives every analytics callback of AnalyticsReceiver a do-nothing body, so a concrete receiver
 * overrides only the events it reports and silently ignores the rest. Each override here has an
 * empty body except onShelfContentViewed, which passes its arguments on to the interface's own
 * implementation. The class holds no state and keeps no call order, so callers may invoke any
 * method at any time and get no result back.
 */
package com.evtara.media.sdk.usecase.analytics.receiver

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.feed.analytics.FeedAnalyticsReceiver
import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.um.model.InAppPurchaseProductSubscriptionPeriod
import com.evtara.media.um.model.Token
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Abstract even though it declares no abstract member, so it can only be used through a subclass;
 * a subclass that overrides one method still inherits the empty bodies for all the others.
 */
@Instrumented
abstract class BaseAnalyticsReceiver : AnalyticsReceiver {
    /**
     * Receives the same AnalyticsContext and plan list shape as onNavigateToPlanSelection, but the
     * two are separate hooks, so overriding one does not report the other.
     */
    override fun onNavigateToPlanList(analyticsContext: AnalyticsContext, plans: List<IapPlanViewData>) {
    }

    override fun onLocalNotificationSettingToggled(leagueOrTeam: TeamEntity, toggleResult: ToggleResult, localNotifications: List<LocalNotificationSetting>) {
    }

    override fun setCommonPageInteractionName(currentPageName: String) {
    }

    /**
     * subscriptionPeriod is nullable, so an override must handle purchases that carry no period;
     * the price arrives as a Double, not as a formatted string.
     */
    override fun onPurchaseCompleted(
        analyticsContext: AnalyticsContext,
        productName: String,
        productSku: String,
        productPrice: Double,
        subscriptionPeriod: InAppPurchaseProductSubscriptionPeriod?,
        transactionId: String
    ) {
    }

    override fun onAuthenticationTokenChanged(token: Token) {
    }

    /**
     * General event hook keyed only by eventName; the specific callbacks below do not route
     * through it, so an override here sees only direct onEvent calls.
     */
    override fun onEvent(
        analyticsContext: AnalyticsContext,
        eventName: String
    ) {
    }

    override fun onAccountWelcomeButtonTapped(
        action: String,
        pageTitle: String,
    ) {
    }

    override fun onAccountWelcomeLinkTapped(
        action: String,
        pageTitle: String,
        url: String
    ) {
    }

    override fun onButtonActionEmailVerification(
        actionName: String,
        pageTitle: String,
        buttonName: String
    ) {
    }

    override fun onEmailVerificationStep(
        screenType: String,
        pageTitle: String,
        referringPage: String
    ) {
    }

    override fun onPageView(analyticsContext: AnalyticsContext) {
    }

    /**
     * Uses FeedAnalyticsReceiver's ShelfType and InteractionType, which are different types from
     * the AnalyticsReceiver ones taken by onVideoViewed.
     */
    override fun onShelfContentViewed(
        context: BmAnalyticsContext,
        contentId: String,
        contentName: String,
        shelfName: String,
        shelfId: String,
        shelfTitle: String,
        shelfType: FeedAnalyticsReceiver.ShelfType,
        interactionType: FeedAnalyticsReceiver.InteractionType,
        positionVertical: Int,
        positionHorizontal: Int
    ) {
        // The only override that defers to the interface's implementation instead of doing
        // nothing; arguments pass through unchanged and in the same order, so feed shelf views
        // keep whatever default handling AnalyticsReceiver defines.
        super.onShelfContentViewed(
            context,
            contentId,
            contentName,
            shelfName,
            shelfId,
            shelfTitle,
            shelfType,
            interactionType,
            positionVertical,
            positionHorizontal,
        )
    }

    override fun onPopupServed(
        name: String,
        pageTitle: String,
        message: String
    ) {
    }

    override fun onSeeRules(
        name: String,
        pageTitle: String,
        position: String,
        url: String
    ) {
    }

    override fun onInviteParticipant(
        name: String,
        pageTitle: String,
        position: String
    ) {
    }

    override fun onFindParticipantToAddToGroup(
        name: String,
        pageTitle: String,
        position: String
    ) {
    }

    override fun onRemoveParticipantFromGroup(
        name: String,
        pageTitle: String,
        position: String
    ) {
    }

    /**
     * The group callbacks from here to onCreatePublicGroup all take the same name, pageTitle and
     * position strings, with position as free text rather than the AnalyticsPosition enum used by
     * the call-to-action hooks.
     */
    override fun onLeaveGroup(name: String, pageTitle: String, position: String) {
    }

    override fun onFindGroup(name: String, pageTitle: String, position: String) {
    }

    override fun onJoinGroup(name: String, pageTitle: String, position: String) {
    }

    override fun onAcceptInviteGroup(name: String, pageTitle: String, position: String) {
    }

    override fun onAcceptRequestGroup(
        name: String,
        pageTitle: String,
        position: String
    ) {
    }

    override fun onRejectInviteGroup(name: String, pageTitle: String, position: String) {
    }

    override fun onRejectRequestGroup(
        name: String,
        pageTitle: String,
        position: String
    ) {
    }

    override fun onCreateGroup(name: String, pageTitle: String, position: String) {
    }

    override fun onDeleteGroup(name: String, pageTitle: String, position: String) {
    }

    override fun onNavigateToRDS(name: String, pageTitle: String, position: String) {
    }

    override fun onCreatePublicGroup(name: String, pageTitle: String, position: String) {
    }

    /**
     * position here is typed as AnalyticsConst.AnalyticsPosition, so callers cannot pass an
     * arbitrary string as they can in the group callbacks.
     */
    override fun onCallToActionClicked(
        action: String,
        description: String,
        pageTitle: String,
        type: String,
        name: String,
        position: AnalyticsConst.AnalyticsPosition
    ) {
    }

    /**
     * Takes a ToggleResult in place of the action string of onCallToActionClicked, so toggles and
     * clicks are reported through separate hooks.
     */
    override fun onCallToActionToggled(
        toggleResult: ToggleResult,
        description: String,
        pageTitle: String,
        type: String,
        name: String,
        position: AnalyticsConst.AnalyticsPosition
    ) {
    }

    override fun onFavouriteToggled(analyticsContext: AnalyticsContext, leagueOrTeam: TeamEntity, toggleResult: ToggleResult) {
    }

    override fun onFavouritesChanged(favouriteTeamEntities: List<TeamEntity>) {
    }

    override fun onNavigateToPlanSelection(analyticsContext: AnalyticsContext, plans: List<IapPlanViewData>) {
    }

    override fun onSubscribeTapped(analyticsContext: AnalyticsContext) {
    }

    override fun onRestorePurchaseTapped(analyticsContext: AnalyticsContext) {
    }

    /**
     * The two onSearchPerformed overloads are independent; a subclass that overrides only this
     * three-argument form will not see calls that pass filtersApplied.
     */
    override fun onSearchPerformed(resultsCount: Int, resultsFound: Boolean, searchText: String) {
    }

    /**
     * filtersApplied is nullable, so a search with no filters can come through this overload as
     * well as through the shorter one.
     */
    override fun onSearchPerformed(resultsCount: Int, resultsFound: Boolean, searchText: String, filtersApplied: String?) {
    }

    override fun onSearchResultSelected(isLockedByPlan: Boolean, searchText: String, contentId: String, mediaId: String, contentShow: String, contentType: String) {
    }

    override fun onSearchIntentShown(contentType: String) {
    }

    override fun onSearchAbandoned(contentType: String) {
    }

    override fun onSignUp(name: String, pageTitle: String, position: String) {
    }

    override fun onSignIn(name: String, pageTitle: String, position: String) {
    }

    override fun onUserSignOut() {
    }

    /**
     * The throwable is neither logged nor rethrown here, so the error is dropped unless a subclass
     * overrides this method.
     */
    override fun onJasperInitializationError(
        analyticsContext: AnalyticsContext,
        throwable: Throwable
    ) {
    }

    /**
     * Receives Token.Value, whereas onUserSignInSuccess and onAuthenticationTokenChanged receive
     * the whole Token.
     */
    override fun onUserSignedUp(analyticsContext: AnalyticsContext, token: Token.Value) {
    }

    override fun onUserSignInSuccess(token: Token) {
    }

    override fun onScreenViewed(
        name: String,
        title: String,
        section: String
    ) {
    }

    /**
     * widgetActionContext is the only nullable field in this event; the other widget strings are
     * always present.
     */
    override fun onWidgetInteraction(
        analyticsContext: AnalyticsContext,
        widgetAction: String,
        widgetTitle: String,
        widgetType: String,
        widgetName: String,
        widgetActionContext: String?,
        widgetDescription: String
    ) {
    }

    /**
     * videoCollectionTitle, widgetPosition and shelfType may be null while videoPosition and
     * interactionType may not, so an override must cover videos shown outside a collection or
     * shelf.
     */
    override fun onVideoViewed(
        analyticsContext: AnalyticsContext,
        videoCollectionId: String,
        contentId: String,
        mediaId: String,
        contentCategory: String,
        videoCollectionTitle: String?,
        videoTitle: String,
        tabName: String,
        widgetPosition: Int?,
        videoPosition: Int,
        shelfType: AnalyticsReceiver.ShelfType?,
        interactionType: AnalyticsReceiver.InteractionType
    ) {
    }

    override fun onDialogConfirmation(analyticsContext: AnalyticsContext, name: String) {
    }

    /**
     * The article callbacks take AcAnalyticsContext, except onArticleSwipe (BmAnalyticsContext)
     * and onArticleSharedV1 (AnalyticsContext), so each one needs its own handling for the context
     * type.
     */
    override fun onContentShown(analyticsContext: AcAnalyticsContext) {
    }

    override fun onArticleLink(analyticsContext: AcAnalyticsContext, url: String, type: AcAnalyticsReceiver.AcLinkType) {
    }

    override fun onFavoriteArticleAdded(articleId: String, title: String) {
    }

    override fun onFavoriteArticleRemoved(articleId: String, title: String) {
    }

    override fun onArticleSwipe(analyticsContext: BmAnalyticsContext, direction: AcSwipeDirection) {
    }

    override fun onRequestRating(analyticsContext: AnalyticsContext) {
    }

    override fun onArticleShared(analyticsContext: AcAnalyticsContext, sharePlatform: String) {
    }

    /**
     * Counterpart of onArticleShared that takes the SDK's AnalyticsContext instead of
     * AcAnalyticsContext; both are empty, so a subclass must override whichever one its callers
     * use.
     */
    override fun onArticleSharedV1(analyticsContext: AnalyticsContext, sharePlatform: String) {
    }

    override fun onArticleShelfContentViewed(
        analyticsContext: AcAnalyticsContext,
        contentId: String,
        contentName: String,
        shelfName: String,
        shelfId: String,
        positionVertical: Int,
        positionHorizontal: Int
    ) {
    }

    /**
     * Both the error and its key-value details are discarded here unless a subclass overrides this
     * method.
     */
    override fun onArticleNonFatal(error: Throwable, values: Map<String, String>) {
    }

    /**
     * leagueIds arrives as an ordered list, so an override can read the new league order straight
     * from the list positions.
     */
    override fun onScoreboardReorderLeagues(
        analyticsContext: AnalyticsContext,
        leagueIds: List<String>
    ) {
    }

    override fun onScoreboardLeagueTitleTapped(
        analyticsContext: AnalyticsContext,
        league: TeamEntity.League,
        collapsed: Boolean
    ) {
    }

    override fun onVideoCollectionOpened(
        analyticsContext: AnalyticsContext,
        widgetPosition: Int?,
        collectionTitle: String,
        collectionId: String
    ) {
    }

    /**
     * Takes only flags and strings, with no AnalyticsContext, so any page context must come from
     * somewhere other than these arguments.
     */
    override fun onScheduleItemTapped(
        hasChannelFilter: Boolean,
        hasSearchFilter: Boolean,
        broadcastChannel: String,
        videoTitle: String
    ) {
    }

    override fun onBetSlipPageSettingsButton(analyticsContext: AnalyticsContext) {
    }

    override fun onBetSlipPageClearButton(analyticsContext: AnalyticsContext, name: String) {
    }

    /**
     * The bet slip buttons that open somewhere (play, league, sign up) also carry a url; the
     * others pass only the context and a name, or the context alone.
     */
    override fun onBetSlipPagePlayButton(
        analyticsContext: AnalyticsContext,
        url: String,
        name: String
    ) {
    }

    override fun onBetSlipPageSeeMoreButton(analyticsContext: AnalyticsContext, name: String) {
    }

    override fun onBetSlipPageLeagueButton(
        analyticsContext: AnalyticsContext,
        url: String,
        name: String
    ) {
    }

    override fun onBetSlipPageRemoveButton(analyticsContext: AnalyticsContext, name: String) {
    }

    override fun onBetSlipPageSignUpButton(
        analyticsContext: AnalyticsContext,
        url: String,
        name: String
    ) {
    }

    override fun onCancelPlanAppStore(analyticsContext: AnalyticsContext) {
    }

    override fun onManageSubscriptionTapped(analyticsContext: AnalyticsContext) {
    }

    /**
     * The SKUs and renewalDate are plain strings passed through as given; nothing here parses or
     * checks them.
     */
    override fun onSubscriptionModifyPlanSelected(
        currentSku: String,
        newSku: String,
        renewalDate: String
    ) {
    }

    /**
     * Carries the same fields as onSubscriptionModifyPlanSelected plus currentDate, so the
     * selection and the completion can be reported as separate steps.
     */
    override fun onSubscriptionModifyPlanCompleted(
        currentSku: String,
        newSku: String,
        renewalDate: String,
        currentDate: String
    ) {
    }

    override fun onLaunchAR(analyticsContext: AnalyticsContext, buttonName: String) {
    }

    override fun onBetSelectionAdded(analyticsContext: AnalyticsContext) {
    }

}
