/*
 * Declares the analytics events that SDK code can report, one method per action or state change.
 * It also takes in the group, article and feed receiver interfaces. Nothing here has a body, so
 * each implementation decides where a call goes. Most of its own methods take an AnalyticsContext
 * first. Others, such as call-to-action, search, schedule, subscription-modify and
 * account-verification events, carry only their own values.
 */
package com.evtara.media.sdk.usecase.analytics.receiver

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.feed.analytics.FeedAnalyticsReceiver
import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.um.model.InAppPurchaseProductSubscriptionPeriod
import com.evtara.media.um.model.Token
import kotlinx.serialization.Serializable

/**
 * Because three parent interfaces are combined, any class implementing this must also provide
 * every group, article and feed callback, either directly or through a superclass.
 */
interface AnalyticsReceiver : GPAnalyticsReceiver, AcAnalyticsReceiver, FeedAnalyticsReceiver {
    /**
     * Labels where a video view came from. With kotlinx serialization an enum is written by its
     * constant name, such as PAGE_SCREEN. The slashed or hyphenated text, such as page/screen, is
     * held only in value.
     */
    @Serializable
    enum class InteractionType(val value: String) {
        PAGE_SCREEN("page/screen"),
        PLAYTHROUGH("play-through");
    }

    /**
     * Layout of the shelf a video appeared in. onVideoViewed takes it as nullable, so a caller may
     * pass none. value holds the lowercase text; for example ROTATOR.value is rotator.
     */
    @Serializable
    enum class ShelfType(val value: String) {
        GRID("grid"),
        ROTATOR("rotator"),
        LIST("list");
    }

    // Widget
    fun onWidgetInteraction(
        analyticsContext: AnalyticsContext,
        widgetAction: String,
        widgetTitle: String,
        widgetType: String,
        widgetName: String,
        widgetActionContext: String?,
        widgetDescription: String,
    )

    // Page Views
    fun onPageView(analyticsContext: AnalyticsContext)

    // Video Events
    fun onVideoViewed(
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
        shelfType: ShelfType?,
        interactionType: InteractionType,
    )

    /**
     * widgetPosition is nullable, but collectionTitle and collectionId are not, so every opened
     * collection must be identified.
     */
    fun onVideoCollectionOpened(
        analyticsContext: AnalyticsContext,
        widgetPosition: Int?,
        collectionTitle: String,
        collectionId: String,
    )

    /**
     * A confirmed dialog is reported by its name alone, on top of the context.
     */
    fun onDialogConfirmation(
        analyticsContext: AnalyticsContext,
        name: String,
    )

    // Scoreboard
    fun onScoreboardLeagueTitleTapped(
        analyticsContext: AnalyticsContext,
        league: TeamEntity.League,
        collapsed: Boolean,
    )

    /**
     * The league ids arrive as an ordered List, so their sequence is part of the event data.
     */
    fun onScoreboardReorderLeagues(
        analyticsContext: AnalyticsContext,
        leagueIds: List<String>,
    )

    /**
     * Only the share platform is passed, so anything identifying the article can come only from
     * analyticsContext.
     */
    fun onArticleSharedV1(
        analyticsContext: AnalyticsContext,
        sharePlatform: String,
    )

    // Calls to Actions
    fun onCallToActionClicked(
        action: String,
        description: String,
        pageTitle: String,
        type: String,
        name: String,
        position: AnalyticsConst.AnalyticsPosition,
    )

    /**
     * Same shape as onCallToActionClicked, except that a ToggleResult replaces the free-text
     * action, so the outcome of the toggle is reported.
     */
    fun onCallToActionToggled(
        toggleResult: ToggleResult,
        description: String,
        pageTitle: String,
        type: String,
        name: String,
        position: AnalyticsConst.AnalyticsPosition,
    )

    // Search
    fun onSearchPerformed(
        resultsCount: Int,
        resultsFound: Boolean,
        searchText: String,
        filtersApplied: String? = null,
    )

    /**
     * searchText is passed again here, so a selection can be tied to its query without relying on
     * an earlier onSearchPerformed call.
     */
    fun onSearchResultSelected(
        isLockedByPlan: Boolean,
        searchText: String,
        contentId: String,
        mediaId: String,
        contentShow: String,
        contentType: String,
    )

    // BetSlip Page
    fun onBetSlipPageSignUpButton(
        analyticsContext: AnalyticsContext,
        url: String,
        name: String,
    )

    fun onBetSlipPageSeeMoreButton(
        analyticsContext: AnalyticsContext,
        name: String,
    )

    /**
     * The settings button is the only bet slip event that carries no name.
     */
    fun onBetSlipPageSettingsButton(
        analyticsContext: AnalyticsContext,
    )

    /**
     * Like the sign-up and league buttons, play carries a url besides the name. See-more, clear
     * and remove carry only a name.
     */
    fun onBetSlipPagePlayButton(
        analyticsContext: AnalyticsContext,
        url: String,
        name: String,
    )

    fun onBetSlipPageClearButton(
        analyticsContext: AnalyticsContext,
        name: String,
    )

    fun onBetSlipPageLeagueButton(
        analyticsContext: AnalyticsContext,
        url: String,
        name: String,
    )

    fun onBetSlipPageRemoveButton(
        analyticsContext: AnalyticsContext,
        name: String,
    )

    // Favorite Management
    fun onFavouriteToggled(
        analyticsContext: AnalyticsContext,
        leagueOrTeam: TeamEntity,
        toggleResult: ToggleResult,
    )

    /**
     * Takes the whole list of favourites rather than one change, unlike onFavouriteToggled.
     */
    fun onFavouritesChanged(
        favouriteTeamEntities: List<TeamEntity>,
    )

    // Local Notification Settings
    fun onLocalNotificationSettingToggled(
        leagueOrTeam: TeamEntity,
        toggleResult: ToggleResult,
        localNotifications: List<LocalNotificationSetting>,
    )

    /**
     * The two booleans record whether a channel filter and a search filter were set at the time of
     * the tap.
     */
    fun onScheduleItemTapped(
        hasChannelFilter: Boolean,
        hasSearchFilter: Boolean,
        broadcastChannel: String,
        videoTitle: String,
    )

    // Token
    fun onAuthenticationTokenChanged(token: Token)

    // Authn / Authz
    fun onUserSignInSuccess(token: Token)
    /**
     * Receives only a Token.Value, whereas sign-in and token-change events take the full Token.
     */
    fun onUserSignedUp(analyticsContext: AnalyticsContext, token: Token.Value)
    /**
     * Takes no arguments, so no token reaches the implementation for a sign-out.
     */
    fun onUserSignOut()

    // Event
    fun onEvent(analyticsContext: AnalyticsContext, eventName: String)

    // Purchase
    fun onPurchaseCompleted(
        analyticsContext: AnalyticsContext,
        productName: String,
        productSku: String,
        productPrice: Double,
        subscriptionPeriod: InAppPurchaseProductSubscriptionPeriod?,
        transactionId: String,
    )

    /**
     * Only the context is passed; the added selection itself is not part of the call.
     */
    fun onBetSelectionAdded(analyticsContext: AnalyticsContext)

    /**
     * Plan selection and plan list take identical inputs; only the method name tells the two
     * destinations apart.
     */
    fun onNavigateToPlanSelection(
        analyticsContext: AnalyticsContext,
        plans: List<IapPlanViewData>,
    )

    fun onNavigateToPlanList(
        analyticsContext: AnalyticsContext,
        plans: List<IapPlanViewData>,
    )

    /**
     * Both skus and the renewal date are plain Strings, so their format is left to the caller.
     */
    fun onSubscriptionModifyPlanSelected(
        currentSku: String,
        newSku: String,
        renewalDate: String,
    )

    /**
     * Repeats the selection data and adds currentDate.
     */
    fun onSubscriptionModifyPlanCompleted(
        currentSku: String,
        newSku: String,
        renewalDate: String,
        currentDate: String,
    )

    /**
     * This and the next three subscription taps carry nothing beyond the context.
     */
    fun onCancelPlanAppStore(analyticsContext: AnalyticsContext)

    fun onRestorePurchaseTapped(analyticsContext: AnalyticsContext)

    fun onManageSubscriptionTapped(analyticsContext: AnalyticsContext)

    fun onSubscribeTapped(analyticsContext: AnalyticsContext)

    /**
     * Named as a setter rather than an event, and passes only the current page name.
     */
    fun setCommonPageInteractionName(currentPageName: String)

    // Anonymous Prompt
    fun onPopupServed(name: String, pageTitle: String, message: String)
    /**
     * The link variant adds a url; the button variant carries only action and page title.
     */
    fun onAccountWelcomeLinkTapped(action: String, pageTitle: String, url: String)
    fun onAccountWelcomeButtonTapped(action: String, pageTitle: String)

    // Rate and Review
    fun onRequestRating(analyticsContext: AnalyticsContext)

    // Augmented Reality
    fun onLaunchAR(analyticsContext: AnalyticsContext, buttonName: String)

    //Jasper SDK Error
    fun onJasperInitializationError(analyticsContext: AnalyticsContext, throwable: Throwable)

    // Create AC Account
    fun onEmailVerificationStep(screenType: String, pageTitle: String, referringPage: String)
    /**
     * Pairs with onEmailVerificationStep. That method reports a shown step by screen type and
     * referring page; this one reports a button press by action and button name.
     */
    fun onButtonActionEmailVerification(actionName: String, pageTitle: String, buttonName: String)
}
