/*
 * Acts as the single analytics entry point that screens and feature modules call, turning each
 * tracking call into a call on the injected AnalyticsAggregator. The track methods are convenience
 * wrappers: they log through Kermit, wrap a bare section string in an AnalyticsContext, and then
 * route into the on receiver methods, so a page view travels trackPageView, then onPageView, then
 * aggregator.onPageView. Most on methods forward their arguments unchanged and in the same order,
 * nulls included. The class keeps no state beyond the aggregator and a logger, so this class adds
 * no required call order. Nothing here catches exceptions, so a failure inside the aggregator
 * reaches the caller.
 */
package com.evtara.media.sdk.usecase.analytics.impl

import co.touchlab.kermit.Logger

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.feed.analytics.FeedAnalyticsReceiver
import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.usecase.analytics.AnalyticsAggregator
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.sdk.viewmodel.survey.ImmersiveSurveyActionType
import com.evtara.media.um.model.InAppPurchaseProductSubscriptionPeriod
import com.evtara.media.um.model.Token
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.withClass

import org.koin.core.annotation.Single

/**
 * Koin's Single annotation creates one shared instance, and binds registers that same instance
 * under AnalyticsUseCase, AnalyticsReceiver and FeedAnalyticsReceiver, so code injecting any of
 * the three reaches the same aggregator. The class is open, so a subclass that overrides
 * onPageView or onEvent also changes what trackPageView, trackEvent and the immersive survey
 * methods send, because those reach the aggregator only through these overridable calls.
 */
@Single(binds = [AnalyticsUseCase::class, AnalyticsReceiver::class, FeedAnalyticsReceiver::class])
open class AnalyticsUseCaseImpl(
    private val aggregator: AnalyticsAggregator,
) : AnalyticsUseCase,
    AnalyticsReceiver {
    /**
     * Only the trackPageView, trackEvent and setCurrentScreenName paths write to this logger;
     * every on method forwards without logging.
     */
    private val logger = Logger.withClass(AnalyticsUseCaseImpl::class)

    /**
     * Overload for callers that have no page type: it hands section and title parts to the
     * overload below with pageType set to null, so both overloads end in the same onPageView call.
     */
    override fun trackPageView(
        pageSection: String,
        pageTitleParts: List<String>,
        referringPage: String?,
    ) = trackPageView(
        pageSection = pageSection,
        pageType = null,
        pageTitleParts = pageTitleParts,
    )

    /**
     * Kermit's i takes a lambda, so the joined message is built only when info logging is enabled;
     * parts are joined with a bare comma, so listOf("Scores", "NBA") logs as title parts =
     * Scores,NBA. The also block runs after logging, so the log line always comes before the page
     * view is dispatched.
     */
    override fun trackPageView(
        pageSection: String,
        pageType: String?,
        pageTitleParts: List<String>,
    ) = logger
        .i {
            "Tracking page view: " +
                "section = $pageSection, title parts = ${pageTitleParts.joinToString(",")}"
        }.also {
            // The context is built from the raw arguments and sent through onPageView rather than
            // straight to the aggregator, so an override of onPageView also sees page views
            // reported through trackPageView.
            onPageView(
                analyticsContext =
                    AnalyticsContext.CommonPageContext(
                        sectionName = pageSection,
                        pageType = pageType,
                        pageTitleParts = pageTitleParts,
                    ),
            )
        }

    /**
     * Makes the same aggregator call as setCommonPageInteractionName below but logs first; this
     * class stores the name nowhere, so it only lives on in the aggregator.
     */
    override fun setCurrentScreenName(currentScreenName: String) {
        logger.i { "Tracking event: setting interaction name = $currentScreenName" }
        aggregator.setCommonPageInteractionName(currentScreenName)
    }

    /**
     * Wraps the bare section in a CommonActionContext and calls the aggregator directly, skipping
     * onUserSignedUp, so an override of onUserSignedUp does not see sign-ups reported here.
     */
    override fun trackSignedUp(
        pageSection: String,
        token: Token.Value,
    ) = aggregator.onUserSignedUp(AnalyticsContext.CommonActionContext(pageSection), token)

    /**
     * Passes the same three strings in the same order as onEmailVerificationStep, so either name
     * produces an identical aggregator call.
     */
    override fun trackEmailVerificationStep(
        screenType: String,
        pageTitle: String,
        referringPage: String,
    ) = aggregator.onEmailVerificationStep(screenType, pageTitle, referringPage)

    /**
     * Mirrors onButtonActionEmailVerification exactly; both end in the same aggregator method with
     * the same argument order.
     */
    override fun trackButtonActionEmailVerification(
        actionName: String,
        pageTitle: String,
        buttonName: String,
    ) = aggregator.onButtonActionEmailVerification(
        actionName,
        pageTitle,
        buttonName,
    )

    /**
     * Logs, then builds a CommonActionContext from the section and routes through onEvent;
     * trackEvent("Scores", "refresh") reaches aggregator.onEvent with a context for section Scores
     * and event name refresh.
     */
    override fun trackEvent(
        pageSection: String,
        eventName: String,
    ) = logger
        .i { "Tracking event: section = $pageSection, event = $eventName" }
        .also {
            onEvent(AnalyticsContext.CommonActionContext(pageSection), eventName)
        }

    /**
     * Same aggregator call as setCurrentScreenName, without the log line.
     */
    override fun setCommonPageInteractionName(currentPageName: String) {
        aggregator.setCommonPageInteractionName(currentPageName)
    }

    /**
     * The group actions (accept, create, delete, find, join, leave, invite, reject, remove) all
     * pass name, pageTitle and position positionally; all three are Strings, so swapping two at a
     * call site still compiles and mislabels the event.
     */
    override fun onAcceptInviteGroup(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onAcceptInviteGroup(
            name,
            pageTitle,
            position,
        )
    }

    override fun onAcceptRequestGroup(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onAcceptRequestGroup(
            name,
            pageTitle,
            position,
        )
    }

    override fun onAccountWelcomeButtonTapped(
        action: String,
        pageTitle: String,
    ) {
        aggregator.onAccountWelcomeButtonTapped(
            action,
            pageTitle,
        )
    }

    override fun onAccountWelcomeLinkTapped(
        action: String,
        pageTitle: String,
        url: String,
    ) {
        aggregator.onAccountWelcomeLinkTapped(
            action,
            pageTitle,
            url,
        )
    }

    /**
     * Article-module calls carry an AcAnalyticsContext and the AcLinkType enum from
     * AcAnalyticsReceiver, passed through without conversion into the app-wide AnalyticsContext.
     */
    override fun onArticleLink(
        analyticsContext: AcAnalyticsContext,
        url: String,
        type: AcAnalyticsReceiver.AcLinkType,
    ) {
        aggregator.onArticleLink(analyticsContext, url, type)
    }

    /**
     * This method neither inspects the throwable nor alters the values map; both reach the
     * aggregator as given.
     */
    override fun onArticleNonFatal(
        error: Throwable,
        values: Map<String, String>,
    ) {
        aggregator.onArticleNonFatal(error, values)
    }

    override fun onArticleShared(
        analyticsContext: AcAnalyticsContext,
        sharePlatform: String,
    ) {
        aggregator.onArticleShared(analyticsContext, sharePlatform)
    }

    /**
     * Unlike onArticleShared, which takes the article module's AcAnalyticsContext, this variant
     * takes the app-wide AnalyticsContext and calls a separate aggregator method.
     */
    override fun onArticleSharedV1(
        analyticsContext: AnalyticsContext,
        sharePlatform: String,
    ) {
        aggregator.onArticleSharedV1(analyticsContext, sharePlatform)
    }

    /**
     * Positions are raw Ints with no range check here. Argument order is content before shelf, the
     * reverse of onShelfContentViewed, which takes shelf id and name first, so calls cannot be
     * copied between the two unchanged.
     */
    override fun onArticleShelfContentViewed(
        analyticsContext: AcAnalyticsContext,
        contentId: String,
        contentName: String,
        shelfName: String,
        shelfId: String,
        positionVertical: Int,
        positionHorizontal: Int,
    ) {
        aggregator.onArticleShelfContentViewed(
            analyticsContext,
            contentId,
            contentName,
            shelfName,
            shelfId,
            positionVertical,
            positionHorizontal,
        )
    }

    /**
     * Takes a BmAnalyticsContext, a third context type beside AcAnalyticsContext and
     * AnalyticsContext, as onShelfContentViewed also does.
     */
    override fun onArticleSwipe(
        analyticsContext: BmAnalyticsContext,
        direction: AcSwipeDirection,
    ) {
        aggregator.onArticleSwipe(analyticsContext, direction)
    }

    /**
     * Token changes, sign-in and sign-out are forwarded immediately; this class caches no token,
     * so the aggregator alone knows the current session.
     */
    override fun onAuthenticationTokenChanged(token: Token) {
        aggregator.onAuthenticationTokenChanged(token)
    }

    /**
     * The bet-slip methods take an AnalyticsContext; those for buttons that navigate also take the
     * target url before the button name.
     */
    override fun onBetSelectionAdded(analyticsContext: AnalyticsContext) {
        aggregator.onBetSelectionAdded(analyticsContext)
    }

    override fun onBetSlipPageClearButton(
        analyticsContext: AnalyticsContext,
        name: String,
    ) {
        aggregator.onBetSlipPageClearButton(analyticsContext, name)
    }

    override fun onBetSlipPageLeagueButton(
        analyticsContext: AnalyticsContext,
        url: String,
        name: String,
    ) {
        aggregator.onBetSlipPageLeagueButton(analyticsContext, url, name)
    }

    override fun onBetSlipPagePlayButton(
        analyticsContext: AnalyticsContext,
        url: String,
        name: String,
    ) {
        aggregator.onBetSlipPagePlayButton(analyticsContext, url, name)
    }

    override fun onBetSlipPageRemoveButton(
        analyticsContext: AnalyticsContext,
        name: String,
    ) {
        aggregator.onBetSlipPageRemoveButton(analyticsContext, name)
    }

    override fun onBetSlipPageSeeMoreButton(
        analyticsContext: AnalyticsContext,
        name: String,
    ) {
        aggregator.onBetSlipPageSeeMoreButton(analyticsContext, name)
    }

    override fun onBetSlipPageSettingsButton(analyticsContext: AnalyticsContext) {
        aggregator.onBetSlipPageSettingsButton(analyticsContext)
    }

    override fun onBetSlipPageSignUpButton(
        analyticsContext: AnalyticsContext,
        url: String,
        name: String,
    ) {
        aggregator.onBetSlipPageSignUpButton(analyticsContext, url, name)
    }

    override fun onButtonActionEmailVerification(
        actionName: String,
        pageTitle: String,
        buttonName: String,
    ) {
        aggregator.onButtonActionEmailVerification(actionName, pageTitle, buttonName)
    }

    /**
     * Both call-to-action methods take five Strings then a position; clicked carries an action
     * string where toggled carries a ToggleResult.
     */
    override fun onCallToActionClicked(
        action: String,
        description: String,
        pageTitle: String,
        type: String,
        name: String,
        position: AnalyticsConst.AnalyticsPosition,
    ) {
        aggregator.onCallToActionClicked(
            action,
            description,
            pageTitle,
            type,
            name,
            position,
        )
    }

    override fun onCallToActionToggled(
        toggleResult: ToggleResult,
        description: String,
        pageTitle: String,
        type: String,
        name: String,
        position: AnalyticsConst.AnalyticsPosition,
    ) {
        aggregator.onCallToActionToggled(
            toggleResult,
            description,
            pageTitle,
            type,
            name,
            position,
        )
    }

    override fun onCancelPlanAppStore(analyticsContext: AnalyticsContext) {
        aggregator.onCancelPlanAppStore(analyticsContext)
    }

    /**
     * Takes the article module's AcAnalyticsContext and forwards it unchanged.
     */
    override fun onContentShown(analyticsContext: AcAnalyticsContext) {
        aggregator.onContentShown(analyticsContext)
    }

    override fun onCreateGroup(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onCreateGroup(
            name,
            pageTitle,
            position,
        )
    }

    override fun onCreatePublicGroup(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onCreatePublicGroup(
            name,
            pageTitle,
            position,
        )
    }

    override fun onDeleteGroup(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onDeleteGroup(
            name,
            pageTitle,
            position,
        )
    }

    override fun onDialogConfirmation(
        analyticsContext: AnalyticsContext,
        name: String,
    ) {
        aggregator.onDialogConfirmation(analyticsContext, name)
    }

    override fun onEmailVerificationStep(
        screenType: String,
        pageTitle: String,
        referringPage: String,
    ) {
        aggregator.onEmailVerificationStep(screenType, pageTitle, referringPage)
    }

    /**
     * Sink for free-form events: trackEvent and onImmersiveSurveyActionTapped both end here, so
     * this is the one call in this class that reaches aggregator.onEvent.
     */
    override fun onEvent(
        analyticsContext: AnalyticsContext,
        eventName: String,
    ) {
        aggregator.onEvent(analyticsContext, eventName)
    }

    override fun onFavoriteArticleAdded(
        articleId: String,
        title: String,
    ) {
        aggregator.onFavoriteArticleAdded(articleId, title)
    }

    override fun onFavoriteArticleRemoved(
        articleId: String,
        title: String,
    ) {
        aggregator.onFavoriteArticleRemoved(articleId, title)
    }

    /**
     * Reports a single favourite change with its ToggleResult, while onFavouritesChanged below
     * passes the whole resulting list; an empty list is forwarded as is.
     */
    override fun onFavouriteToggled(
        analyticsContext: AnalyticsContext,
        leagueOrTeam: TeamEntity,
        toggleResult: ToggleResult,
    ) {
        aggregator.onFavouriteToggled(analyticsContext, leagueOrTeam, toggleResult)
    }

    override fun onFavouritesChanged(favouriteTeamEntities: List<TeamEntity>) {
        aggregator.onFavouritesChanged(favouriteTeamEntities)
    }

    override fun onFindGroup(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onFindGroup(
            name,
            pageTitle,
            position,
        )
    }

    override fun onFindParticipantToAddToGroup(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onFindParticipantToAddToGroup(
            name,
            pageTitle,
            position,
        )
    }

    override fun onInviteParticipant(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onInviteParticipant(
            name,
            pageTitle,
            position,
        )
    }

    /**
     * A shown survey is counted as a page view rather than a separate event, reaching
     * aggregator.onPageView with the caller's context unchanged.
     */
    override fun onImmersiveSurveyShown(analyticsContext: AnalyticsContext) = onPageView(analyticsContext)

    /**
     * The event name is the enum constant's name lowercased; Kotlin's lowercase uses the invariant
     * locale, so a constant named CLOSE would yield close whatever the device language.
     */
    override fun onImmersiveSurveyActionTapped(
        context: AnalyticsContext,
        type: ImmersiveSurveyActionType,
    ) = onEvent(context, type.name.lowercase())

    /**
     * The throwable goes to the aggregator with the context; nothing is logged or rethrown here.
     */
    override fun onJasperInitializationError(
        analyticsContext: AnalyticsContext,
        throwable: Throwable,
    ) {
        aggregator.onJasperInitializationError(analyticsContext, throwable)
    }

    override fun onJoinGroup(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onJoinGroup(
            name,
            pageTitle,
            position,
        )
    }

    override fun onLaunchAR(
        analyticsContext: AnalyticsContext,
        buttonName: String,
    ) {
        aggregator.onLaunchAR(analyticsContext, buttonName)
    }

    override fun onLeaveGroup(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onLeaveGroup(
            name,
            pageTitle,
            position,
        )
    }

    /**
     * Sends the toggled entity, the result and the full notification-setting list in one call, so
     * the aggregator sees the change together with the complete settings.
     */
    override fun onLocalNotificationSettingToggled(
        leagueOrTeam: TeamEntity,
        toggleResult: ToggleResult,
        localNotifications: List<LocalNotificationSetting>,
    ) {
        aggregator.onLocalNotificationSettingToggled(
            leagueOrTeam,
            toggleResult,
            localNotifications,
        )
    }

    override fun onManageSubscriptionTapped(analyticsContext: AnalyticsContext) {
        aggregator.onManageSubscriptionTapped(analyticsContext)
    }

    /**
     * The plan list is forwarded as given, including when it is empty; no filtering or sorting
     * happens here.
     */
    override fun onNavigateToPlanList(
        analyticsContext: AnalyticsContext,
        plans: List<IapPlanViewData>,
    ) {
        aggregator.onNavigateToPlanList(analyticsContext, plans)
    }

    /**
     * Same shape as onNavigateToPlanList but ends in a separate aggregator method.
     */
    override fun onNavigateToPlanSelection(
        analyticsContext: AnalyticsContext,
        plans: List<IapPlanViewData>,
    ) {
        aggregator.onNavigateToPlanSelection(analyticsContext, plans)
    }

    override fun onNavigateToRDS(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onNavigateToRDS(
            name,
            pageTitle,
            position,
        )
    }

    override fun onPageView(analyticsContext: AnalyticsContext) {
        aggregator.onPageView(analyticsContext)
    }

    override fun onPopupServed(
        name: String,
        pageTitle: String,
        message: String,
    ) {
        aggregator.onPopupServed(
            name,
            pageTitle,
            message,
        )
    }

    /**
     * The price arrives as a Double and the subscription period may be null; both are forwarded
     * untouched, with no rounding or period mapping done in this class.
     */
    override fun onPurchaseCompleted(
        analyticsContext: AnalyticsContext,
        productName: String,
        productSku: String,
        productPrice: Double,
        subscriptionPeriod: InAppPurchaseProductSubscriptionPeriod?,
        transactionId: String,
    ) {
        aggregator.onPurchaseCompleted(
            analyticsContext,
            productName,
            productSku,
            productPrice,
            subscriptionPeriod,
            transactionId,
        )
    }

    override fun onRejectInviteGroup(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onRejectInviteGroup(
            name,
            pageTitle,
            position,
        )
    }

    override fun onRejectRequestGroup(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onRejectRequestGroup(
            name,
            pageTitle,
            position,
        )
    }

    override fun onRemoveParticipantFromGroup(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onRemoveParticipantFromGroup(
            name,
            pageTitle,
            position,
        )
    }

    override fun onRequestRating(analyticsContext: AnalyticsContext) {
        aggregator.onRequestRating(analyticsContext)
    }

    override fun onRestorePurchaseTapped(analyticsContext: AnalyticsContext) {
        aggregator.onRestorePurchaseTapped(analyticsContext)
    }

    /**
     * The two Booleans sit side by side, so swapping them at a call site compiles and reports the
     * wrong filter state.
     */
    override fun onScheduleItemTapped(
        hasChannelFilter: Boolean,
        hasSearchFilter: Boolean,
        broadcastChannel: String,
        videoTitle: String,
    ) {
        aggregator.onScheduleItemTapped(hasChannelFilter, hasSearchFilter, broadcastChannel, videoTitle)
    }

    override fun onScoreboardLeagueTitleTapped(
        analyticsContext: AnalyticsContext,
        league: TeamEntity.League,
        collapsed: Boolean,
    ) {
        aggregator.onScoreboardLeagueTitleTapped(analyticsContext, league, collapsed)
    }

    override fun onScoreboardReorderLeagues(
        analyticsContext: AnalyticsContext,
        leagueIds: List<String>,
    ) {
        aggregator.onScoreboardReorderLeagues(analyticsContext, leagueIds)
    }

    override fun onScreenViewed(
        name: String,
        title: String,
        section: String,
    ) {
        aggregator.onScreenViewed(name, title, section)
    }

    override fun onSearchAbandoned(contentType: String) {
        aggregator.onSearchAbandoned(contentType)
    }

    override fun onSearchIntentShown(contentType: String) {
        aggregator.onSearchIntentShown(contentType)
    }

    /**
     * This overload calls its own aggregator overload rather than delegating to the one below with
     * null filters. resultsFound is taken from the caller, not derived from resultsCount, so a
     * call such as (0, true) is forwarded as given.
     */
    override fun onSearchPerformed(
        resultsCount: Int,
        resultsFound: Boolean,
        searchText: String,
    ) {
        aggregator.onSearchPerformed(resultsCount, resultsFound, searchText)
    }

    /**
     * filtersApplied may be null and is passed through as null.
     */
    override fun onSearchPerformed(
        resultsCount: Int,
        resultsFound: Boolean,
        searchText: String,
        filtersApplied: String?,
    ) {
        aggregator.onSearchPerformed(resultsCount, resultsFound, searchText, filtersApplied)
    }

    /**
     * Six values in a fixed order, five of them Strings; only isLockedByPlan has a distinct type,
     * so the compiler catches no swap among the rest.
     */
    override fun onSearchResultSelected(
        isLockedByPlan: Boolean,
        searchText: String,
        contentId: String,
        mediaId: String,
        contentShow: String,
        contentType: String,
    ) {
        aggregator.onSearchResultSelected(
            isLockedByPlan,
            searchText,
            contentId,
            mediaId,
            contentShow,
            contentType,
        )
    }

    override fun onSeeRules(
        name: String,
        pageTitle: String,
        position: String,
        url: String,
    ) {
        aggregator.onSeeRules(
            name,
            pageTitle,
            position,
            url,
        )
    }

    /**
     * shelfType and interactionType here come from FeedAnalyticsReceiver, whereas onVideoViewed
     * uses same-named enums from AnalyticsReceiver; they are distinct types, so a value of one
     * cannot be passed where the other is expected.
     */
    override fun onShelfContentViewed(
        analyticsContext: BmAnalyticsContext,
        shelfId: String,
        shelfName: String,
        contentId: String,
        contentName: String,
        shelfContentCategory: String,
        shelfType: FeedAnalyticsReceiver.ShelfType,
        interactionType: FeedAnalyticsReceiver.InteractionType,
        positionVertical: Int,
        positionHorizontal: Int,
    ) {
        aggregator.onShelfContentViewed(
            analyticsContext,
            shelfId,
            shelfName,
            contentId,
            contentName,
            shelfContentCategory,
            shelfType,
            interactionType,
            positionVertical,
            positionHorizontal,
        )
    }

    override fun onSignIn(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onSignIn(
            name,
            pageTitle,
            position,
        )
    }

    override fun onSignUp(
        name: String,
        pageTitle: String,
        position: String,
    ) {
        aggregator.onSignUp(
            name,
            pageTitle,
            position,
        )
    }

    override fun onSubscribeTapped(analyticsContext: AnalyticsContext) {
        aggregator.onSubscribeTapped(analyticsContext)
    }

    /**
     * Both dates are plain Strings and are not parsed or checked here; renewalDate precedes
     * currentDate, so order matters at call sites.
     */
    override fun onSubscriptionModifyPlanCompleted(
        currentSku: String,
        newSku: String,
        renewalDate: String,
        currentDate: String,
    ) {
        aggregator.onSubscriptionModifyPlanCompleted(
            currentSku,
            newSku,
            renewalDate,
            currentDate,
        )
    }

    override fun onSubscriptionModifyPlanSelected(
        currentSku: String,
        newSku: String,
        renewalDate: String,
    ) {
        aggregator.onSubscriptionModifyPlanSelected(currentSku, newSku, renewalDate)
    }

    override fun onUserSignInSuccess(token: Token) {
        aggregator.onUserSignInSuccess(token)
    }

    override fun onUserSignOut() {
        aggregator.onUserSignOut()
    }

    /**
     * Unlike trackSignedUp, this takes a ready-made context, so callers choose the context type
     * themselves.
     */
    override fun onUserSignedUp(
        analyticsContext: AnalyticsContext,
        token: Token.Value,
    ) {
        aggregator.onUserSignedUp(analyticsContext, token)
    }

    override fun onVideoCollectionOpened(
        analyticsContext: AnalyticsContext,
        widgetPosition: Int?,
        collectionTitle: String,
        collectionId: String,
    ) {
        aggregator.onVideoCollectionOpened(analyticsContext, widgetPosition, collectionTitle, collectionId)
    }

    /**
     * Twelve values forwarded in order; videoCollectionTitle, widgetPosition and shelfType may be
     * null, while videoPosition and interactionType are always required.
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
        interactionType: AnalyticsReceiver.InteractionType,
    ) {
        aggregator.onVideoViewed(
            analyticsContext,
            videoCollectionId,
            contentId,
            mediaId,
            contentCategory,
            videoCollectionTitle,
            videoTitle,
            tabName,
            widgetPosition,
            videoPosition,
            shelfType,
            interactionType,
        )
    }

    /**
     * widgetActionContext is the only nullable value and passes through as null; the other six are
     * required.
     */
    override fun onWidgetInteraction(
        analyticsContext: AnalyticsContext,
        widgetAction: String,
        widgetTitle: String,
        widgetType: String,
        widgetName: String,
        widgetActionContext: String?,
        widgetDescription: String,
    ) {
        aggregator.onWidgetInteraction(
            analyticsContext,
            widgetAction,
            widgetTitle,
            widgetType,
            widgetName,
            widgetActionContext,
            widgetDescription,
        )
    }
}
