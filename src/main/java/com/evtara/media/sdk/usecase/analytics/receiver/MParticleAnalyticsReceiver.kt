/*
 * Turns the app's analytics callbacks into mParticle calls made through
 * MParticleAnalyticsProvider. Each handler builds a map of attributes from the KEY_ and VALUE_
 * constants, most of them merged with buildCommonAttributes (profile, platform and smart id), and
 * sends it as a custom event, a screen event, a product event, a user-attribute update or an
 * identity call. Analytics contexts are read through one AnalyticsContextFormatter, which yields
 * screen names, screen types and "screen.type"-style keys. The receiver keeps no state of its own
 * between calls: the token, the consent flag and the smart id are read again on every event. The
 * private extensions at the end convert each Map<String, Any?> into text values before it reaches
 * the provider.
 */
package com.evtara.media.sdk.usecase.analytics.receiver

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.feed.analytics.FeedAnalyticsReceiver
import com.evtara.media.onetrust.ConsentService
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.extensions.filterValuesNotNull
import com.evtara.media.sdk.extensions.mapOfNotNull
import com.evtara.media.sdk.helper.analytics.AnalyticsContextFormatter
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.usecase.SmartIdUseCase
import com.evtara.media.sdk.usecase.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.MParticleEventType
import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.um.model.AccessToken
import com.evtara.media.um.model.InAppPurchasePeriodUnit
import com.evtara.media.um.model.InAppPurchaseProductSubscriptionPeriod
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.model.subscriptions
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import java.util.Locale

/**
 * An analytics receiver which only sends mParticle data.
 */
@Instrumented
@Single
public class MParticleAnalyticsReceiver(
    mParticle: MParticleAnalyticsProvider,
    private val platform: Platform,
    private val brand: Brand,
    private val smartIdUseCase: SmartIdUseCase,
    private val tokenUseCase: TokenUseCase,
    private val consentService: ConsentService
) : BaseAnalyticsReceiver() {

    /**
     * Holds every attribute key (KEY_) and fixed attribute value (VALUE_) that the handlers send,
     * plus the two checkout steps. They are public, so other code can build or match the same
     * strings. Renaming a value changes what the analytics backend receives for every handler that
     * uses it.
     */
    public companion object {

        /**
         * Product cart tab index.
         */
        public const val CHECKOUT_STEP_PLAN_LIST_INDEX = 1

        /**
         * Product cart tab name.
         */
        public const val CHECKOUT_STEP_PLAN_LIST_NAME = "subscription"

        /**
         * Product purchase tab index.
         */
        public const val CHECKOUT_STEP_PLAN_SELECTION_INDEX = 2

        /**
         * Product purchase tab name.
         */
        public const val CHECKOUT_STEP_PLAN_SELECTION_NAME = "payment"

        public const val KEY_ACTION = "action"
        public const val KEY_ARTICLE_AUTHOR = "article_author"
        public const val KEY_ARTICLE_ID = "article_id"
        public const val KEY_ARTICLE_PUBLISHING_DATE = "article_publish_date"
        public const val KEY_ARTICLE_SOURCE = "article_source"
        public const val KEY_ARTICLE_TITLE = "article_title"
        public const val KEY_BDU_PROVIDER = "bdu_provider"
        public const val KEY_CHANGE_PLAN_FROM = "change_plan_from"
        public const val KEY_CHANGE_PLAN_TO = "change_plan_to"
        public const val KEY_CHANNEL = "channel"
        public const val KEY_CHECKOUT_STEP_NAME = "step_name"
        public const val KEY_CONTENT_ID = "content_id"
        public const val KEY_CONTENT_NAME = "content_name"
        public const val KEY_CONTENT_SHARED = "content_shared"
        public const val KEY_CTA_PAGE_TITLE = "cta_page_title"
        public const val KEY_CUSTOMER_TYPE = "customer_type"
        public const val KEY_DESCRIPTION = "description"
        public const val KEY_DESTINATION_PAGE_URL = "destination_page_url"
        /**
         * Used as an event name, not an attribute key, by favouriteEventName for the ADDED case.
         */
        public const val KEY_FAVOURITE_ADDED = "list_content_added"
        public const val KEY_FAVOURITE_LEAGUES = "favourite_leagues"
        public const val KEY_FAVOURITE_REMOVED = "list_content_removed"
        public const val KEY_FAVOURITE_TEAMS = "favourite_teams"
        public const val KEY_FILTERS_APPLIED = "filters_applied"
        public const val KEY_INTERACTION_TYPE = "interaction_type"
        public const val KEY_IS_LOCKED_BY_PLAN = "is_locked_by_plan"
        public const val KEY_LINK_CLICK = "link_click"
        public const val KEY_LINK_PAGE_SECTION = "link_page_section"
        public const val KEY_LINK_PAGE_URL = "link_page_url"
        public const val KEY_LINK_TITLE = "link_title"
        public const val KEY_LINK_TYPE = "link_type"
        public const val KEY_LIST_ITEMS = "list_items"
        public const val KEY_LIST_NAME = "list_name"
        public const val KEY_LIST_TYPE = "list_type"
        public const val KEY_MEDIA_CONTENT_SHOW = "content_show"
        public const val KEY_MEDIA_ID = "media_id"
        public const val KEY_MESSAGE = "message"
        public const val KEY_NAME = "name"
        public const val KEY_NAME_OF_PARENT_PAGE = "name_of_parent_page"
        public const val KEY_PAGE_TITLE = "page_title"
        public const val KEY_PLAN_MODIFIED_DATE = "plan_modified_date"
        public const val KEY_PLAN_RENEWAL_DATE = "plan_renewal_date"
        public const val KEY_PLATFORM_ID = "platform_id"
        public const val KEY_POSITION = "position"
        public const val KEY_POSITION_HORIZONTAL = "position_horizontal"
        public const val KEY_POSITION_VERTICAL = "position_vertical"
        public const val KEY_PROFILE_ID = "profile_id"
        public const val KEY_REFERRING_SCREEN = "referring_screen"
        public const val KEY_SCREEN_TYPE = "screen_type"
        /**
         * The only key here with an explicit String type. The value is the same constant string as
         * the others.
         */
        public const val KEY_SEARCH_CONTENT_GROUP: String = "search_content_group"
        public const val KEY_SEARCH_NUMBER_OF_RESULTS = "number_of_results_returned"
        public const val KEY_SEARCH_RESULTS_FOUND = "results_found"
        public const val KEY_SEARCH_TERM = "term_searched"
        public const val KEY_SECTION_LEVEL_1 = "section_level_1"
        public const val KEY_SECTION_LEVEL_2 = "section_level_2"
        public const val KEY_SECTION_LEVEL_3 = "section_level_3"
        public const val KEY_SELECTION_TITLE = "selection_title"
        public const val KEY_SHARED_FROM = "shared_from"
        public const val KEY_SHELF_CONTENT_CATEGORY = "shelf_content_category"
        public const val KEY_SHELF_ID = "shelf_id"
        public const val KEY_SHELF_MEDIA_TAB = "shelf_media_tab"
        public const val KEY_SHELF_TYPE = "shelf_type"
        /**
         * The smart id comes from smartIdUseCase.getCachedSmartId at each event, so a value not
         * cached yet is not fetched here.
         */
        public const val KEY_SMART_ID = "smart_id"
        public const val KEY_SUBSCRIPTION_TYPE = "subscription_type"
        public const val KEY_TITLE = "title"
        public const val KEY_TYPE = "type"
        public const val KEY_TYPE_OF_PARENT_PAGE = "type_of_parent_page"
        public const val KEY_UM_ID = "um_id"
        public const val KEY_URL = "url"
        public const val KEY_USER_SIGNED_IN = "user_signed_in"
        public const val KEY_USER_SIGNED_OUT = "user_signed_out"
        public const val KEY_USER_SIGNED_UP = "user_signed_up"
        public const val KEY_WIDGET_ACTION_CONTEXT = "widget_action_context"
        public const val KEY_WIDGET_ACTION = "widget_action"
        public const val KEY_WIDGET_DESCRIPTION = "widget_description"
        public const val KEY_WIDGET_NAME = "widget_name"
        public const val KEY_WIDGET_PARENT_PAGE_TITLE = "widget_parent_page_title"
        public const val KEY_WIDGET_PARENT_PAGE_URL = "widget_parent_page_url"
        public const val KEY_WIDGET_POSITION_HORIZONTAL = "widget_position_horizontal"
        public const val KEY_WIDGET_POSITION_SECTION = "widget_position_section"
        public const val KEY_WIDGET_TITLE = "widget_title"
        public const val KEY_WIDGET_TYPE = "widget_type"

        public const val VALUE_ACCEPT_GROUP_INVITE_ACTION = "accept invite to join a group"
        public const val VALUE_ACCEPT_GROUP_REQUEST_ACTION = "accept request to join your group"
        public const val VALUE_ADD_TO_SLIP = "add to slip"
        public const val VALUE_APP_SURVEY_COMPLETE_LATER_ACTION = "complete survey later"
        public const val VALUE_APP_SURVEY_DISMISS_ACTION = "dont show again"
        public const val VALUE_APP_SURVEY_START_ACTION = "start survey"
        public const val VALUE_ARTICLES_CHECK_SETTINGS = "articles_check_settings"
        public const val VALUE_ARTICLES_ENABLE_PUSH = "articles_enable_push"
        public const val VALUE_BACK_TO_RDS_ACTION = "go back to RDS"
        public const val VALUE_BET_SELECTED_DESCRIPTION = "a bet was selected"
        public const val VALUE_BET_SELECTION = "bet selection"
        public const val VALUE_BODY = "body"
        public const val VALUE_BUTTON = "button"
        public const val VALUE_CANCEL_ACTION = "cancel"
        public const val VALUE_CHECKBOX = "checkbox"
        public const val VALUE_CLEAR_SLIP = "clear slip"
        public const val VALUE_CLICK_ON_BET = "click on bet"
        public const val VALUE_CONFIRM = "confirm"
        public const val VALUE_CREATE_GROUP_ACTION = "start the flow to create a group"
        public const val VALUE_CREATE_PUBLIC_GROUP = "open confirmation modal to create a group"
        public const val VALUE_CTA_CLICKED = "cta_clicked"
        public const val VALUE_CUSTOMER_TYPE_DTC_USER = "dtc"
        public const val VALUE_CUSTOMER_TYPE_BDU_USER = "bdu"
        public const val VALUE_DAILY = "daily"
        public const val VALUE_DEFAULT_TAB_CHANGE_SETTING_ACTION = "change default tab"
        public const val VALUE_DEFAULT_TAB_CHANGE_SETTING_NAME = "Default Tab Setting"
        public const val VALUE_DEFAULT_TAB_CHANGE_SETTING_DESCRIPTION = "Default Tab Setting"
        public const val VALUE_DEFAULT_TAB_SELECT_SETTING_ACTION = "select new default tab"
        public const val VALUE_DEFAULT_TAB_SELECT_SETTING_NAME = "Default Tab Item"
        /**
         * Ends with a colon and a space, so a tab name can be appended after it.
         */
        public const val VALUE_DEFAULT_TAB_SELECT_SETTING_DESCRIPTION = "New Selected Default Tab: "
        public const val VALUE_DELETE_GROUP = "open confirmation modal to delete a group"
        public const val VALUE_DISABLE = "disable"
        public const val VALUE_DONT_ASK_AGAIN_ACTION = "dont ask again"
        public const val VALUE_ENABLE = "enable"
        public const val VALUE_FAVOURITE_LEAGUE = "league"
        public const val VALUE_FAVOURITE_TEAM = "team"
        public const val VALUE_FIND_GROUP_ACTION = "start the flow to find a group"
        public const val VALUE_FIND_PARTICIPANT_TO_ADD_TO_GROUP =
            "find a participant to add to a group"
        public const val VALUE_GP_SIGN_IN_ACTION = "start the grand pool sign-in flow"
        public const val VALUE_GP_SIGN_UP_ACTION = "start the grand pool sign-up flow"
        public const val VALUE_INVITE_PARTICIPANT_TO_GROUP =
            "send invite to a participant to join a group"
        public const val VALUE_IN_APP_RATING = "In-App Rating"
        public const val VALUE_JOIN_GROUP = "join a group"
        public const val VALUE_LAUNCH_FORMULA_1_AR = "launch formula 1 ar experience"
        public const val VALUE_LAUNCH: String = "launch"
        public const val VALUE_LEAVE_GROUP = "open confirmation modal to leave a group"
        /**
         * Sent as list_name for favourites, against VALUE_LIST_NAME_NOTIFICATIONS for notification
         * toggles, so the backend can tell the two apart under the same event names.
         */
        public const val VALUE_LIST_NAME_FAVOURITES = "favourites"
        public const val VALUE_LIST_NAME_NOTIFICATIONS = "notifications"
        public const val VALUE_LINK = "link"
        public const val VALUE_MONTHLY = "monthly"
        public const val VALUE_NONE = "none"
        public const val VALUE_NOTIFICATION_DIALOG_PAGE_TITLE = "Push Notifications Pre-Prompt"
        public const val VALUE_OK_ACTION = "ok"
        public const val VALUE_OPEN_SLIP_MENU = "open slip menu"
        public const val VALUE_OTHER = "other"
        public const val VALUE_PLAY_HIGHLIGHT = "play highlight"
        public const val VALUE_PLAY_NOW_ON_FANDUEL = "play now on fanduel"
        public const val VALUE_POP_UP_SERVED = "popup_served"
        public const val VALUE_PROMOTION_DIALOG_PAGE_TITLE = "DTC Promotion Dialog"
        public const val VALUE_REJECT_GROUP_INVITE_ACTION = "reject invite to join a group"
        public const val VALUE_REJECT_GROUP_REQUEST_ACTION = "reject request to join your group"
        public const val VALUE_REMOVE_SLIP = "remove slip"
        public const val VALUE_REMOVE_USER_FROM_GROUP =
            "open confirmation modal to remove participant from a group"
        /**
         * Used as the event name of every screen event: page views, screen views and email
         * verification steps.
         */
        public const val VALUE_SCREEN_NAME = "screen_viewed"
        public const val VALUE_SEARCH_ABANDONED = "search_abandoned"
        public const val VALUE_SEARCH_PERFORMED = "search_performed"
        public const val VALUE_SEARCH_RESULT_SELECTED = "search_result_selected"
        public const val VALUE_SEARCH_SHOWN = "search_intent_shown"
        public const val VALUE_SEE_RULES_ACTION = "see rules of the competition"
        public const val VALUE_SCOREBOARD_HIGHLIGHT_PAGE_TITLE = "Scoreboard"
        public const val VALUE_SCOREBOARD_HIGHLIGHT_NAME = "Scoreboard Highlight"
        public const val VALUE_SHELF_CONTENT_VIEWED = "shelf_content_viewed"
        public const val VALUE_SHELF_OPENED = "shelf_opened"
        public const val VALUE_SIGN_IN_ACTION = "sign in"
        public const val VALUE_SIGN_UP_ON_FANDUEL = "sign up on fanduel"
        public const val VALUE_SKIP_ACTION = "skip"
        public const val VALUE_SUBSCRIBE_NOW_ACTION = "subscribe now"
        public const val VALUE_SUBSCRIPTION_MODIFY_PLAN_COMPLETED =
            "subscription_modify_plan_completed"
        public const val VALUE_SUBSCRIPTION_MODIFY_PLAN_SELECTED =
            "subscription_modify_plan_selected"
        public const val VALUE_TAP_ON_SPORT_ICON = "tap on sport icon"
        public const val VALUE_TEAMS_CHECK_SETTINGS = "team_check_settings"
        public const val VALUE_TEAMS_ENABLE_PUSH = "teams_enable_push"
        public const val VALUE_TYPE_ROTATOR = "rotator"
        public const val VALUE_VIDEOS_CHECK_SETTINGS = "videos_check_settings"
        public const val VALUE_VIDEOS_ENABLE_PUSH = "videos_enable_push"
        public const val VALUE_WEEKLY = "weekly"
        public const val VALUE_WIDGET_INTERACTION = "widget_interaction"
        public const val VALUE_YEARLY = "yearly"
        public const val VALUE_TYPE_ARTICLE: String = "article"
        public const val VALUE_GAME_PAGE_HIGHLIGHT_NAME = "Game Page Highlight Player"
        public const val VALUE_GAME_PAGE_HIGHLIGHT_PAGE_TITLE = "Game Page"
        /**
         * Share channels reported as given by onArticleShared and onArticleSharedV1; any other
         * channel is reported as VALUE_OTHER. Matching is exact and case-sensitive, so "Email"
         * becomes "other" while "email" is kept.
         */
        private val SHARE_PLATFORMS: Set<String> = setOf(
            "facebook",
            "twitter",
            "email",
            "pinterest",
            "print"
        )
    }

    /**
     * Every event leaves through this provider. It is set once in init from the constructor
     * argument mParticle.
     */
    private val analyticsProvider: MParticleAnalyticsProvider
    /**
     * Each receiver owns one formatter. Its output maps are read by keys such as "screen.type",
     * "article.title" and "article.id", so those key strings must match what the formatter
     * produces.
     */
    private val contextFormatter = AnalyticsContextFormatter()

    init {
        analyticsProvider = mParticle
    }

    /**
     * Forwards with filtersApplied = null, which the four-argument overload sends as an empty
     * string.
     */
    override fun onSearchPerformed(resultsCount: Int, resultsFound: Boolean, searchText: String) =
        onSearchPerformed(
            resultsCount,
            resultsFound,
            searchText,
            filtersApplied = null
        )

    /**
     * Logs a SEARCH-type event. The result count and the found flag are sent as text: 0 results
     * and false become "0" and "false".
     */
    override fun onSearchPerformed(
        resultsCount: Int,
        resultsFound: Boolean,
        searchText: String,
        filtersApplied: String?
    ) {

        analyticsProvider.logEvent(
            VALUE_SEARCH_PERFORMED,
            MParticleEventType.SEARCH,
            buildMap {
                put(KEY_SEARCH_NUMBER_OF_RESULTS, resultsCount.toString())
                put(KEY_SEARCH_RESULTS_FOUND, resultsFound.toString())
                put(KEY_SEARCH_TERM, searchText)
                // A null filter becomes "", so filters_applied is always present in this event.
                put(KEY_FILTERS_APPLIED, filtersApplied.orEmpty())
            } + buildCommonAttributes()
        )
    }

    /**
     * Only an ArticleContext adds article_publish_date; every other context, and an article
     * without a publishing date, adds nothing. This map is merged into page views in onPageView.
     */
    private fun buildArticleAttributes(analyticsContext: AnalyticsContext): Map<String, Any?> {
        return when (analyticsContext) {
            is AnalyticsContext.ArticleContext -> mapOf(
                KEY_ARTICLE_PUBLISHING_DATE to analyticsContext.publishingDate
            ).filterValuesNotNull()
            else -> emptyMap()
        }
    }

    /**
     * Only a PageContext can add experiment_id, taken from extraAttributes. A value that is not a
     * String becomes null through the as? cast, so a numeric id is not sent.
     */
    private fun buildExperimentAttributes(contextCommon: AnalyticsContext): Map<String, Any?> =
        when (contextCommon) {
            is AnalyticsContext.PageContext -> mapOf(
                "experiment_id" to contextCommon.extraAttributes["experiment_id"] as? String
            )

            else -> emptyMap<String, Any>()
        }.filterValuesNotNull()

    /**
     * Common shape of a button click: action, type "button", name, position and page title. Common
     * attributes go on the right, so on a key clash they win. Callers that add a map after this
     * result can override type, as the bet slip handlers do.
     */
    private fun buildButtonAttributes(
        action: String,
        buttonName: String,
        pageTitle: String,
        position: String
    ): Map<String, Any?> {
        return buildMap {
            put(KEY_ACTION, action)
            put(KEY_TYPE, VALUE_BUTTON)
            put(KEY_NAME, buttonName)
            put(KEY_POSITION, position)
            put(KEY_CTA_PAGE_TITLE, pageTitle)
        }.plus(buildCommonAttributes())
    }

    /**
     * Builds profile_id, platform_id and smart_id, read fresh on every call. Only a Token.Value
     * contributes an access token, so any other token state leaves the account id out.
     */
    private fun buildCommonAttributes(): Map<String, Any?> {
        val authToken = (tokenUseCase.currentToken as? Token.Value)?.accessTokenInfo
        // The account id is only shared when the user gave analytics consent
        val umId = authToken?.accountId?.takeIf { consentService.analyticsConsent.value }

        // profile_id is sent as "" rather than dropped whenever there is no account id or no
        // analytics consent. For a signed-in user without consent, the key is present and empty.
        return mapOf(
            KEY_PROFILE_ID to umId.orEmpty(),
            KEY_PLATFORM_ID to platform.platformName,
            KEY_SMART_ID to smartIdUseCase.getCachedSmartId()
        ).filterValuesNotNull()
    }

    /**
     * Common attributes come first here, so type, content_id, media_id, channel and shared_from
     * override any clash. media_id is always "" and a missing title becomes "". sharePlatform
     * arrives already normalised to a member of SHARE_PLATFORMS or "other".
     */
    private fun buildArticleShareAttributes(
        context: AcAnalyticsContext.ArticleContext,
        sharePlatform: String
    ): Map<String, Any?> {
        return buildCommonAttributes() + mapOf(
            KEY_TYPE to VALUE_TYPE_ARTICLE,
            KEY_CONTENT_ID to context.id,
            KEY_MEDIA_ID to "",
            KEY_CHANNEL to sharePlatform,
            KEY_SHARED_FROM to context.title.orEmpty()
        )
    }

    /**
     * Produces the same keys and values as buildArticleShareAttributes, but reads them from the
     * AnalyticsContext article type used by onArticleSharedV1.
     */
    private fun buildLegacyArticleShareAttributes(
        context: AnalyticsContext.ArticleContext,
        sharePlatform: String
    ): Map<String, Any?> {
        return buildCommonAttributes() + mapOf(
            KEY_TYPE to VALUE_TYPE_ARTICLE,
            KEY_CONTENT_ID to context.id,
            KEY_MEDIA_ID to "",
            KEY_CHANNEL to sharePlatform,
            KEY_SHARED_FROM to context.title.orEmpty()
        )
    }

    /**
     * Same as buildButtonAttributes but with type "link" and a url key. It is used by onSeeRules
     * and onAccountWelcomeLinkTapped.
     */
    private fun buildLinkAttributes(
        action: String,
        linkName: String,
        pageTitle: String,
        position: String,
        url: String
    ): Map<String, Any?> {
        return mapOf(
            KEY_ACTION to action,
            KEY_TYPE to VALUE_LINK,
            KEY_URL to url,
            KEY_NAME to linkName,
            KEY_POSITION to position,
            KEY_CTA_PAGE_TITLE to pageTitle
        ) + buildCommonAttributes()
    }

    /**
     * Subscriptions are joined with joinToString's default ", " separator: two subscriptions A and
     * B become "A, B", and none becomes "". A missing BDU provider name becomes "".
     */
    private fun buildSignInAttributes(token: AccessToken): Map<String, Any?> {
        return mapOf(
            KEY_CUSTOMER_TYPE to token.customerType(),
            KEY_BDU_PROVIDER to token.bduProviderName.orEmpty(),
            KEY_SUBSCRIPTION_TYPE to token.subscriptions.joinToString()
        )
    }

    /**
     * Attributes for a favourite toggle. list_type is "league" for a League and "team" for a Team;
     * any other TeamEntity type gets "". content_id is the datacrunchId for both.
     */
    private fun buildFavouriteAttributes(leagueOrTeam: TeamEntity): Map<String, Any?> {
        return mapOf(
            KEY_CONTENT_ID to leagueOrTeam.datacrunchId,
            KEY_MEDIA_ID to "",
            KEY_CONTENT_NAME to leagueOrTeam.shortName,
            KEY_LIST_NAME to VALUE_LIST_NAME_FAVOURITES,
            KEY_LIST_TYPE to when (leagueOrTeam) {
                is TeamEntity.League -> VALUE_FAVOURITE_LEAGUE
                is TeamEntity.Team -> VALUE_FAVOURITE_TEAM
                else -> ""
            }
        )
    }

    /**
     * The content id for a League is its datacrunchId. For a Team it is the analytics tag when
     * there is one, otherwise its datacrunchId, and for any other entity it is "". Only Team
     * notification settings add to list_items, by team id, joined with ", ": two team settings t1
     * and t2 plus one other setting give "t1, t2".
     */
    private fun buildLocalNotificationAttributes(
        leagueOrTeam: TeamEntity,
        localNotifications: List<LocalNotificationSetting>
    ): Map<String, Any?> {
        val eventId = when (leagueOrTeam) {
            is TeamEntity.League -> leagueOrTeam.datacrunchId
            is TeamEntity.Team -> leagueOrTeam.analyticsInfo?.tag ?: leagueOrTeam.datacrunchId
            else -> ""
        }

        return mapOf(
            KEY_CONTENT_ID to eventId,
            KEY_MEDIA_ID to "",
            KEY_LIST_ITEMS to localNotifications.mapNotNull { notification ->
                when (notification) {
                    is LocalNotificationSetting.Team -> notification.describeTeam()
                    else -> null
                }
            }.joinToString(", "),
            KEY_LIST_NAME to VALUE_LIST_NAME_NOTIFICATIONS,
            KEY_LIST_TYPE to VALUE_LIST_NAME_NOTIFICATIONS
        )
    }

    /**
     * Sends referring_screen only when the context has a parent and the formatter output for that
     * parent has a "screen.type" entry. Otherwise the map is empty.
     */
    private fun buildReferringScreenAttributes(analyticsContext: AnalyticsContext): Map<String, Any?> {
        return analyticsContext.parentContext?.let { parentContext ->
            val formattedAttributes = contextFormatter.buildContextualAttributes(parentContext)

            mapOf(
                KEY_REFERRING_SCREEN to formattedAttributes["screen.type"]?.toString()
            ).filterValuesNotNull()
        } ?: emptyMap()
    }

    /**
     * The last screen part is the title and up to three parts before it are section levels 1 to 3.
     * ["Sports","Hockey","NHL","Scores"] gives Sports, Hockey, NHL and title Scores. ["Home"]
     * gives only the title Home. Five parts a to e give a, b, c and title e, so d is dropped. No
     * parts give the title "".
     */
    private fun buildPageViewAttributes(
        contextCommon: BmAnalyticsContext,
        attributes: Map<String, Any?>
    ): Map<String, Any?> {
        val screenHierarchy = contextFormatter.buildScreenParts(contextCommon)
        val title = screenHierarchy.lastOrNull().orEmpty()
        // Common attributes are merged first, so page fields override them on a clash. Article
        // fields come from the formatter's "article.*" keys and are absent on non-article screens.
        return buildCommonAttributes() + mapOf(
            KEY_SCREEN_TYPE to attributes["screen.type"]?.toString(),
            KEY_ARTICLE_TITLE to attributes["article.title"]?.toString(),
            KEY_ARTICLE_SOURCE to attributes["article.source"]?.toString(),
            KEY_ARTICLE_AUTHOR to attributes["article.author"]?.toString(),
            KEY_ARTICLE_ID to attributes["article.id"]?.toString(),
            KEY_SECTION_LEVEL_1 to screenHierarchy.dropLast(1).getOrNull(0),
            KEY_SECTION_LEVEL_2 to screenHierarchy.dropLast(1).getOrNull(1),
            KEY_SECTION_LEVEL_3 to screenHierarchy.dropLast(1).getOrNull(2),
            KEY_TITLE to title
        ).filterValuesNotNull()
    }

    /**
     * Identity attributes for identityLogin. It uses the same BDU/DTC choice as customerType, but
     * passes subscriptions as the collection itself rather than joined into text.
     */
    private fun buildIdentityAttributes(accessToken: AccessToken): Map<String, Any?> {
        return mapOf(
            KEY_CUSTOMER_TYPE to if (accessToken.isBduUser) {
                VALUE_CUSTOMER_TYPE_BDU_USER
            } else {
                VALUE_CUSTOMER_TYPE_DTC_USER
            },
            KEY_BDU_PROVIDER to accessToken.bduProviderName.orEmpty(),
            KEY_SUBSCRIPTION_TYPE to accessToken.subscriptions
        )
    }

    /**
     * ADDED and REMOVED map to the list_content_added and list_content_removed event names. The
     * when has no else branch, so a new ToggleResult value will not compile until it gets a branch
     * here and in toggleActionName.
     */
    private fun ToggleResult.favouriteEventName(): String {
        return when (this) {
            ToggleResult.ADDED -> KEY_FAVOURITE_ADDED
            ToggleResult.REMOVED -> KEY_FAVOURITE_REMOVED
        }
    }

    /**
     * Gives the action "enable" or "disable" sent by onCallToActionToggled.
     */
    private fun ToggleResult.toggleActionName(): String {
        return when (this) {
            ToggleResult.ADDED -> VALUE_ENABLE
            ToggleResult.REMOVED -> VALUE_DISABLE
        }
    }

    /**
     * "bdu" when isBduUser is true, "dtc" otherwise, so every access token yields one of the two
     * values.
     */
    private fun AccessToken.customerType(): String {
        return if (isBduUser) {
            VALUE_CUSTOMER_TYPE_BDU_USER
        } else {
            VALUE_CUSTOMER_TYPE_DTC_USER
        }
    }

    /**
     * Exhaustive over AcSwipeDirection: left and right map to "swipe left" and "swipe right", and
     * a new direction needs a branch here.
     */
    private fun AcSwipeDirection.swipeDirectionName(): String {
        return when (this) {
            AcSwipeDirection.LEFT -> "swipe left"
            AcSwipeDirection.RIGHT -> "swipe right"
        }
    }

    /**
     * Logs one CHECKOUT product event covering all plans. Each product is named with brand.code
     * rather than a plan name, and has the plan's sku and price plus a variant from its period; a
     * plan without a period has a null variant. An empty plan list still logs the step with no
     * products.
     */
    private fun logCheckoutEvent(plans: List<IapPlanViewData>, step: Int, stepName: String) {
        analyticsProvider.logProductEvent(
            action = MParticleAnalyticsProvider.ProductAction.CHECKOUT,
            products = plans.map { plan ->
                MParticleAnalyticsProvider.Product(
                    name = brand.code,
                    sku = plan.sku,
                    price = plan.price,
                    variant = plan.subscriptionPeriod?.periodName()
                )
            },
            checkoutStep = step,
            attributes = buildCommonAttributes() + mapOf(
                KEY_CHECKOUT_STEP_NAME to stepName
            )
        )
    }

    /**
     * Copies an article or gallery context into the AnalyticsContext type that onPageView expects,
     * field by field. The when has no else branch, so a new AcAnalyticsContext type must be mapped
     * here and in onArticleLink.
     */
    private fun AcAnalyticsContext.convertContext(): AnalyticsContext {
        return when (this) {
            is AcAnalyticsContext.ArticleContext -> AnalyticsContext.ArticleContext(
                parentContext = parentContext,
                id = id,
                author = author,
                version = version,
                source = source,
                title = title,
                publishingDate = publishingDate,
                isPreview = isPreview
            )

            is AcAnalyticsContext.GalleryContext -> AnalyticsContext.GalleryContext(
                parentContext = parentContext,
                id = id,
                source = source,
                title = title,
                collectionAlias = collectionAlias,
                publishingDate = publishingDate,
                sectionId = sectionId,
                mainSectionId = mainSectionId,
                keywords = keywords,
                webUrl = webUrl
            )
        }
    }

    /**
     * Only the period unit is read: DAY, WEEK, MONTH and YEAR become daily, weekly, monthly and
     * yearly. The value becomes the product variant in checkout and purchase events.
     */
    private fun InAppPurchaseProductSubscriptionPeriod.periodName(): String {
        return when (unit) {
            InAppPurchasePeriodUnit.DAY -> VALUE_DAILY
            InAppPurchasePeriodUnit.WEEK -> VALUE_WEEKLY
            InAppPurchasePeriodUnit.MONTH -> VALUE_MONTHLY
            InAppPurchasePeriodUnit.YEAR -> VALUE_YEARLY
        }
    }

    /**
     * Ids are sorted in natural String order, so the same favourites in any order yield the same
     * list: ["b2","a1"] becomes ["a1","b2"]. Duplicates are kept.
     */
    private fun List<TeamEntity>.sortedTeamIds(): List<String> {
        return map(TeamEntity::datacrunchId)
            .sorted()
    }

    /**
     * Every group, sign-in and sign-up CTA below follows this shape: event cta_clicked, type
     * OTHER, and the button map from buildButtonAttributes with the caller's name, page title and
     * position. The handlers differ only in the action text.
     */
    override fun onCreateGroup(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_CREATE_GROUP_ACTION,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Reports accepting an invitation someone else sent, while onAcceptRequestGroup reports
     * approving a request to join one's own group.
     */
    override fun onAcceptInviteGroup(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_ACCEPT_GROUP_INVITE_ACTION,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    override fun onAcceptRequestGroup(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_ACCEPT_GROUP_REQUEST_ACTION,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * The action is VALUE_JOIN_GROUP, distinct from accepting an invite or request.
     */
    override fun onJoinGroup(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_JOIN_GROUP,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Mirror of onAcceptInviteGroup, with the rejection action text.
     */
    override fun onRejectInviteGroup(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_REJECT_GROUP_INVITE_ACTION,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    override fun onRejectRequestGroup(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_REJECT_GROUP_REQUEST_ACTION,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * The action text records that a confirmation modal was opened; the deletion itself is not
     * reported here.
     */
    override fun onDeleteGroup(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_DELETE_GROUP,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Reports sending an invite, while onFindParticipantToAddToGroup reports starting the search
     * for a participant.
     */
    override fun onInviteParticipant(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_INVITE_PARTICIPANT_TO_GROUP,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    override fun onLeaveGroup(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_LEAVE_GROUP,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    override fun onFindGroup(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_FIND_GROUP_ACTION,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    override fun onFindParticipantToAddToGroup(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_FIND_PARTICIPANT_TO_ADD_TO_GROUP,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Like onDeleteGroup, this reports only that the confirmation modal opened.
     */
    override fun onCreatePublicGroup(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_CREATE_PUBLIC_GROUP,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * The only group CTA sent as a link, so it also carries the rules url.
     */
    override fun onSeeRules(name: String, pageTitle: String, position: String, url: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildLinkAttributes(
                action = VALUE_SEE_RULES_ACTION,
                linkName = name,
                pageTitle = pageTitle,
                position = position,
                url = url
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * The action records that the confirmation modal opened, not that the participant was removed.
     */
    override fun onRemoveParticipantFromGroup(
        name: String,
        pageTitle: String,
        position: String
    ) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_REMOVE_USER_FROM_GROUP,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Grand pool sign-in CTA. onUserSignInSuccess reports a completed sign-in separately.
     */
    override fun onSignIn(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_GP_SIGN_IN_ACTION,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    override fun onSignUp(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_GP_SIGN_UP_ACTION,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Logs only for a Token.Value that has access token info; any other token logs nothing.
     * profile_id comes from tokenUseCase.currentToken rather than this token, so it shows whatever
     * the use case holds at that moment.
     */
    override fun onUserSignInSuccess(token: Token) {
        (token as? Token.Value)?.accessTokenInfo?.let { accessToken ->
            analyticsProvider.logEvent(
                eventName = KEY_USER_SIGNED_IN,
                attributes = buildCommonAttributes() + buildSignInAttributes(accessToken),
                eventType = MParticleEventType.OTHER
            )
        }
    }

    /**
     * The event is logged with the common attributes read before identitySignOut is called.
     * Reversing the two calls would log the sign-out after the provider's identity sign-out.
     */
    override fun onUserSignOut() {
        analyticsProvider.logEvent(
            eventName = KEY_USER_SIGNED_OUT,
            attributes = buildCommonAttributes(),
            eventType = MParticleEventType.OTHER
        )
        analyticsProvider.identitySignOut()
    }

    /**
     * um_id is read straight from the given token, without the analytics-consent check that
     * buildCommonAttributes applies to profile_id.
     */
    override fun onUserSignedUp(analyticsContext: AnalyticsContext, token: Token.Value) {
        analyticsProvider.logEvent(
            eventName = KEY_USER_SIGNED_UP,
            attributes = buildCommonAttributes() + mapOf(
                KEY_UM_ID to token.accessTokenInfo.accountId,
                KEY_CUSTOMER_TYPE to token.accessTokenInfo.customerType()
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Plan fields are on the left, so a clash with a common key would be won by the common
     * attributes.
     */
    override fun onSubscriptionModifyPlanSelected(
        currentSku: String,
        newSku: String,
        renewalDate: String
    ) {
        analyticsProvider.logEvent(
            eventName = VALUE_SUBSCRIPTION_MODIFY_PLAN_SELECTED,
            attributes = mapOf(
                KEY_CHANGE_PLAN_FROM to currentSku,
                KEY_CHANGE_PLAN_TO to newSku,
                KEY_PLAN_RENEWAL_DATE to renewalDate
            ) + buildCommonAttributes(),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Adds plan_modified_date from currentDate; the dates are passed through as given.
     */
    override fun onSubscriptionModifyPlanCompleted(
        currentSku: String,
        newSku: String,
        renewalDate: String,
        currentDate: String
    ) {
        analyticsProvider.logEvent(
            eventName = VALUE_SUBSCRIPTION_MODIFY_PLAN_COMPLETED,
            attributes = mapOf(
                KEY_CHANGE_PLAN_FROM to currentSku,
                KEY_CHANGE_PLAN_TO to newSku,
                KEY_PLAN_RENEWAL_DATE to renewalDate,
                KEY_PLAN_MODIFIED_DATE to currentDate
            ) + buildCommonAttributes(),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Uses the last colon-separated part of the screen name as the page title: "sports:f1:monaco"
     * gives "monaco", and a name without colons is used whole. The description added afterwards is
     * the fixed AR launch text.
     */
    override fun onLaunchAR(analyticsContext: AnalyticsContext, buttonName: String) {
        val gameName = contextFormatter.extractScreenName(
            contextFormatter.buildContextualAttributes(analyticsContext)
        ).split(":").lastOrNull().orEmpty()

        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_LAUNCH,
                buttonName = buttonName,
                pageTitle = gameName,
                position = AnalyticsConst.AnalyticsPosition.TOP.value
            ) + mapOf(
                KEY_DESCRIPTION to VALUE_LAUNCH_FORMULA_1_AR
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Colons in the screen name become slashes: "a:b:c" gives "a/b/c". The added type "betslip"
     * replaces the "button" type from buildButtonAttributes, because the right-hand map wins.
     */
    override fun onBetSelectionAdded(analyticsContext: AnalyticsContext) {
        val betSelection = contextFormatter.extractScreenName(
            contextFormatter.buildContextualAttributes(analyticsContext)
        ).split(":").joinToString("/")

        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_CLICK_ON_BET,
                buttonName = VALUE_BET_SELECTION,
                pageTitle = betSelection,
                position = AnalyticsConst.AnalyticsPosition.MIDDLE.value
            ) + mapOf(
                KEY_TYPE to "betslip",
                KEY_DESCRIPTION to VALUE_BET_SELECTED_DESCRIPTION
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Bet slip handlers take the page title from the screen name and override type with the screen
     * type of the same context. The formatter runs twice per call, once for each value.
     */
    override fun onBetSlipPageClearButton(analyticsContext: AnalyticsContext, name: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_CLEAR_SLIP,
                buttonName = name,
                pageTitle = contextFormatter.extractScreenName(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                ),
                position = AnalyticsConst.AnalyticsPosition.BOTTOM.value
            ) + mapOf(
                KEY_TYPE to contextFormatter.extractScreenType(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                )
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Adds the url to the bet slip attributes, with the position at the top.
     */
    override fun onBetSlipPageLeagueButton(
        analyticsContext: AnalyticsContext,
        url: String,
        name: String
    ) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_TAP_ON_SPORT_ICON,
                buttonName = name,
                pageTitle = contextFormatter.extractScreenName(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                ),
                position = AnalyticsConst.AnalyticsPosition.TOP.value
            ) + mapOf(
                KEY_TYPE to contextFormatter.extractScreenType(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                ),
                KEY_URL to url
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Sent at the bottom position with the url. Action and position are all that separate it from
     * the sign-up button.
     */
    override fun onBetSlipPagePlayButton(
        analyticsContext: AnalyticsContext,
        url: String,
        name: String
    ) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_PLAY_NOW_ON_FANDUEL,
                buttonName = name,
                pageTitle = contextFormatter.extractScreenName(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                ),
                position = AnalyticsConst.AnalyticsPosition.BOTTOM.value
            ) + mapOf(
                KEY_TYPE to contextFormatter.extractScreenType(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                ),
                KEY_URL to url
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Same bet slip shape as the clear button, at the top position.
     */
    override fun onBetSlipPageRemoveButton(analyticsContext: AnalyticsContext, name: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_REMOVE_SLIP,
                buttonName = name,
                pageTitle = contextFormatter.extractScreenName(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                ),
                position = AnalyticsConst.AnalyticsPosition.TOP.value
            ) + mapOf(
                KEY_TYPE to contextFormatter.extractScreenType(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                )
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * The action is the add-to-slip text, even though the trigger is the see-more button.
     */
    override fun onBetSlipPageSeeMoreButton(analyticsContext: AnalyticsContext, name: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_ADD_TO_SLIP,
                buttonName = name,
                pageTitle = contextFormatter.extractScreenName(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                ),
                position = AnalyticsConst.AnalyticsPosition.TOP.value
            ) + mapOf(
                KEY_TYPE to contextFormatter.extractScreenType(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                )
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Sends an empty button name, since this handler receives none.
     */
    override fun onBetSlipPageSettingsButton(analyticsContext: AnalyticsContext) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_OPEN_SLIP_MENU,
                buttonName = "",
                pageTitle = contextFormatter.extractScreenName(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                ),
                position = AnalyticsConst.AnalyticsPosition.TOP.value
            ) + mapOf(
                KEY_TYPE to contextFormatter.extractScreenType(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                )
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Bottom-position bet slip link with a url, like onBetSlipPagePlayButton.
     */
    override fun onBetSlipPageSignUpButton(
        analyticsContext: AnalyticsContext,
        url: String,
        name: String
    ) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = VALUE_SIGN_UP_ON_FANDUEL,
                buttonName = name,
                pageTitle = contextFormatter.extractScreenName(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                ),
                position = AnalyticsConst.AnalyticsPosition.BOTTOM.value
            ) + mapOf(
                KEY_TYPE to contextFormatter.extractScreenType(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                ),
                KEY_URL to url
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Builds the button keys inline rather than through buildButtonAttributes, with a fixed bottom
     * position. Common attributes are on the right.
     */
    override fun onButtonActionEmailVerification(
        actionName: String,
        pageTitle: String,
        buttonName: String
    ) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = mapOf(
                KEY_ACTION to actionName,
                KEY_TYPE to VALUE_BUTTON,
                KEY_NAME to buttonName,
                KEY_CTA_PAGE_TITLE to pageTitle,
                KEY_POSITION to AnalyticsConst.AnalyticsPosition.BOTTOM.value
            ) + buildCommonAttributes(),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Common attributes come first, so screen_type, title and referring_screen from the caller win
     * on a clash.
     */
    override fun onEmailVerificationStep(
        screenType: String,
        pageTitle: String,
        referringPage: String
    ) {
        analyticsProvider.logScreenEvent(
            eventName = VALUE_SCREEN_NAME,
            attributes = buildCommonAttributes() + mapOf(
                KEY_SCREEN_TYPE to screenType,
                KEY_TITLE to pageTitle,
                KEY_REFERRING_SCREEN to referringPage
            )
        )
    }

    /**
     * Adds a type only when the screen type is exactly "betslip". For any other screen the takeIf
     * gives null, and the pair goes through filterValuesNotNull before the merge; a null left in
     * the right-hand map would otherwise replace the "button" type.
     */
    override fun onDialogConfirmation(analyticsContext: AnalyticsContext, name: String) {
        val attributes = buildButtonAttributes(
            action = VALUE_CONFIRM,
            buttonName = name,
            pageTitle = contextFormatter.extractScreenName(
                contextFormatter.buildContextualAttributes(analyticsContext)
            ),
            position = AnalyticsConst.AnalyticsPosition.MIDDLE.value
        )

        // The formatter is run a second time here on the same context, so the name and the type
        // come from two separate calls.
        val type = contextFormatter.extractScreenType(
            contextFormatter.buildContextualAttributes(analyticsContext)
        ).takeIf { it == "betslip" }

        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = attributes + mapOf(
                KEY_TYPE to type
            ).filterValuesNotNull(),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Uses the favourite event names with USER_PREFERENCE type, but list_name and list_type are
     * "notifications", which keeps these apart from favourite toggles.
     */
    override fun onLocalNotificationSettingToggled(
        leagueOrTeam: TeamEntity,
        toggleResult: ToggleResult,
        localNotifications: List<LocalNotificationSetting>
    ) {
        analyticsProvider.logEvent(
            eventName = toggleResult.favouriteEventName(),
            attributes = buildCommonAttributes() +
                buildLocalNotificationAttributes(leagueOrTeam, localNotifications),
            eventType = MParticleEventType.USER_PREFERENCE
        )
    }

    /**
     * The action text is also sent as the button name.
     */
    override fun onAccountWelcomeButtonTapped(action: String, pageTitle: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildButtonAttributes(
                action = action,
                buttonName = action,
                pageTitle = pageTitle,
                position = AnalyticsConst.AnalyticsPosition.MIDDLE.value
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * The action is also the link name; the position is fixed to the middle.
     */
    override fun onAccountWelcomeLinkTapped(action: String, pageTitle: String, url: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = buildLinkAttributes(
                action = action,
                linkName = action,
                pageTitle = pageTitle,
                position = AnalyticsConst.AnalyticsPosition.MIDDLE.value,
                url = url
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Sends only title and section_level_1 plus the common attributes; the name argument is not
     * sent.
     */
    override fun onScreenViewed(name: String, title: String, section: String) {
        analyticsProvider.logScreenEvent(
            eventName = VALUE_SCREEN_NAME,
            attributes = buildMap {
                put(KEY_TITLE, title)
                put(KEY_SECTION_LEVEL_1, section)
            } + buildCommonAttributes()
        )
    }

    /**
     * Page title, name and message are sent as given.
     */
    override fun onPopupServed(name: String, pageTitle: String, message: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_POP_UP_SERVED,
            eventType = MParticleEventType.OTHER,
            attributes = buildMap {
                put(KEY_PAGE_TITLE, pageTitle)
                put(KEY_NAME, name)
                put(KEY_MESSAGE, message)
            } + buildCommonAttributes()
        )
    }

    /**
     * The channel is lowercased with Locale.ROOT, so the result does not depend on the device
     * language. For channel "TSN1" and video "Game" the page title is "tsn1 - Game".
     */
    override fun onScheduleItemTapped(
        hasChannelFilter: Boolean,
        hasSearchFilter: Boolean,
        broadcastChannel: String,
        videoTitle: String
    ) {
        val pageTitle = broadcastChannel.lowercase(Locale.ROOT)
        // Both filters give "Filter: Channel + Search", one gives its own label, and none gives
        // "No Filter".
        val filters = when {
            hasChannelFilter && hasSearchFilter -> "Filter: Channel + Search"
            hasChannelFilter -> "Filter: Channel"
            hasSearchFilter -> "Filter: Search"
            else -> "No Filter"
        }

        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            eventType = MParticleEventType.OTHER,
            attributes = mapOf(
                KEY_ACTION to "play live channel",
                KEY_CTA_PAGE_TITLE to "$pageTitle - $videoTitle",
                KEY_DESCRIPTION to filters,
                KEY_NAME to broadcastChannel.lowercase(Locale.ROOT),
                KEY_POSITION to AnalyticsConst.AnalyticsPosition.TOP.value,
                KEY_TYPE to VALUE_BUTTON
            ) + buildCommonAttributes()
        )
    }

    /**
     * Uses the favourite attributes with USER_PREFERENCE type; the event name comes from the
     * toggle result.
     */
    override fun onFavouriteToggled(
        analyticsContext: AnalyticsContext,
        leagueOrTeam: TeamEntity,
        toggleResult: ToggleResult
    ) {
        analyticsProvider.logEvent(
            eventName = toggleResult.favouriteEventName(),
            attributes = buildCommonAttributes() + buildFavouriteAttributes(leagueOrTeam),
            eventType = MParticleEventType.USER_PREFERENCE
        )
    }

    /**
     * Updates user attributes rather than logging an event. Teams and leagues are split into
     * sorted id lists, and entities of any other type are left out of both lists.
     */
    override fun onFavouritesChanged(favouriteTeamEntities: List<TeamEntity>) {
        val identityAttributes = mapOf(
            KEY_FAVOURITE_TEAMS to favouriteTeamEntities.filterIsInstance<TeamEntity.Team>()
                .sortedTeamIds(),
            KEY_FAVOURITE_LEAGUES to favouriteTeamEntities.filterIsInstance<TeamEntity.League>()
                .sortedTeamIds()
        )

        analyticsProvider.updateUserAttributes(identityAttributes)
    }

    /**
     * Sends an identity login only for a Token.Value with access token info. A missing username
     * becomes an empty email, and custom attributes come from buildIdentityAttributes.
     */
    override fun onAuthenticationTokenChanged(token: Token) {
        (token as? Token.Value)?.accessTokenInfo?.let { accessToken ->
            analyticsProvider.identityLogin(
                email = accessToken.username.orEmpty(),
                customerId = accessToken.accountId,
                customAttributes = buildIdentityAttributes(accessToken).filterValuesNotNull()
            )
        }
    }

    /**
     * Search events carry the content group only, plus the common attributes.
     */
    override fun onSearchIntentShown(contentType: String) {
        analyticsProvider.logEvent(
            VALUE_SEARCH_SHOWN,
            MParticleEventType.SEARCH,
            mapOf(
                KEY_SEARCH_CONTENT_GROUP to contentType
            ) + buildCommonAttributes()
        )
    }

    override fun onSearchAbandoned(contentType: String) {
        analyticsProvider.logEvent(
            VALUE_SEARCH_ABANDONED,
            MParticleEventType.SEARCH,
            mapOf(
                KEY_SEARCH_CONTENT_GROUP to contentType
            ) + buildCommonAttributes()
        )
    }

    /**
     * The locked flag is sent as "true" or "false"; every other value is passed through as given.
     */
    override fun onSearchResultSelected(
        isLockedByPlan: Boolean,
        searchText: String,
        contentId: String,
        mediaId: String,
        contentShow: String,
        contentType: String
    ) {
        analyticsProvider.logEvent(
            eventName = VALUE_SEARCH_RESULT_SELECTED,
            eventType = MParticleEventType.SEARCH,
            attributes = buildMap {
                put(KEY_IS_LOCKED_BY_PLAN, isLockedByPlan.toString())
                put(KEY_SEARCH_TERM, searchText)
                put(KEY_CONTENT_ID, contentId)
                put(KEY_MEDIA_ID, mediaId)
                put(KEY_MEDIA_CONTENT_SHOW, contentShow)
                put(KEY_SEARCH_CONTENT_GROUP, contentType)
            } + buildCommonAttributes()
        )
    }

    /**
     * Merges four maps left to right, so on a key clash the later map wins: experiment over
     * referring screen, over article, over page view. Page view attributes already include the
     * common ones.
     */
    override fun onPageView(analyticsContext: AnalyticsContext) {
        val attributes = contextFormatter.buildContextualAttributes(analyticsContext)
        analyticsProvider.logScreenEvent(
            eventName = VALUE_SCREEN_NAME,
            attributes = buildPageViewAttributes(analyticsContext, attributes) +
                buildArticleAttributes(analyticsContext) +
                buildReferringScreenAttributes(analyticsContext) +
                buildExperimentAttributes(analyticsContext)
        )
    }

    /**
     * Unlike most events, this one gets only platform_id and none of the other common attributes,
     * so no profile or smart id is sent.
     */
    override fun onRequestRating(analyticsContext: AnalyticsContext) {
        analyticsProvider.logEvent(
            eventName = VALUE_POP_UP_SERVED,
            eventType = MParticleEventType.OTHER,
            attributes = mapOf(
                KEY_PLATFORM_ID to platform.platformName,
                KEY_PAGE_TITLE to contextFormatter.extractScreenName(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                ),
                KEY_NAME to VALUE_IN_APP_RATING
            )
        )
    }

    /**
     * A single PURCHASE product uses the real product name, while checkout products use
     * brand.code. A null period gives a null variant.
     */
    override fun onPurchaseCompleted(
        analyticsContext: AnalyticsContext,
        productName: String,
        productSku: String,
        productPrice: Double,
        subscriptionPeriod: InAppPurchaseProductSubscriptionPeriod?,
        transactionId: String
    ) {
        analyticsProvider.logProductEvent(
            action = MParticleAnalyticsProvider.ProductAction.PURCHASE,
            products = listOf(
                MParticleAnalyticsProvider.Product(
                    name = productName,
                    sku = productSku,
                    price = productPrice,
                    variant = subscriptionPeriod?.periodName()
                )
            ),
            transactionId = transactionId,
            attributes = buildCommonAttributes()
        )
    }

    /**
     * Checkout step 1, "subscription". The analytics context is not used.
     */
    override fun onNavigateToPlanList(
        analyticsContext: AnalyticsContext,
        plans: List<IapPlanViewData>
    ) {
        logCheckoutEvent(
            plans,
            CHECKOUT_STEP_PLAN_LIST_INDEX,
            CHECKOUT_STEP_PLAN_LIST_NAME
        )
    }

    /**
     * Checkout step 2, "payment", for the same plan list shape.
     */
    override fun onNavigateToPlanSelection(
        analyticsContext: AnalyticsContext,
        plans: List<IapPlanViewData>
    ) {
        logCheckoutEvent(
            plans,
            CHECKOUT_STEP_PLAN_SELECTION_INDEX,
            CHECKOUT_STEP_PLAN_SELECTION_NAME
        )
    }

    /**
     * Standard button CTA with the back-navigation action text.
     */
    override fun onNavigateToRDS(name: String, pageTitle: String, position: String) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            eventType = MParticleEventType.OTHER,
            attributes = buildButtonAttributes(
                action = VALUE_BACK_TO_RDS_ACTION,
                buttonName = name,
                pageTitle = pageTitle,
                position = position
            )
        )
    }

    override fun onArticleLink(
        analyticsContext: AcAnalyticsContext,
        url: String,
        type: AcAnalyticsReceiver.AcLinkType
    ) {
        val linkPageUrl = when (analyticsContext) {
            is AcAnalyticsContext.ArticleContext -> {
                "${brand.code}://app/article/${analyticsContext.id}"
            }

            is AcAnalyticsContext.GalleryContext -> {
                "${brand.code}://app/gallery/${analyticsContext.id}"
            }
        }

        analyticsProvider.logEvent(
            eventName = KEY_LINK_CLICK,
            attributes = buildCommonAttributes() + mapOf(
                KEY_LINK_TYPE to type.analyticsValue,
                KEY_LINK_TITLE to url,
                KEY_LINK_PAGE_SECTION to VALUE_BODY,
                KEY_LINK_PAGE_URL to linkPageUrl,
                KEY_DESTINATION_PAGE_URL to url
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    override fun onArticleShared(
        analyticsContext: AcAnalyticsContext,
        sharePlatform: String
    ) {
        // Only article contexts are reported; a gallery context returns without logging.
        val articleContext = analyticsContext as? AcAnalyticsContext.ArticleContext ?: return
        // A channel outside SHARE_PLATFORMS becomes "other": "whatsapp" gives "other" and "print"
        // stays "print".
        val sharePlatformName = sharePlatform.takeIf { it in SHARE_PLATFORMS } ?: VALUE_OTHER

        analyticsProvider.logEvent(
            eventName = KEY_CONTENT_SHARED,
            attributes = buildArticleShareAttributes(articleContext, sharePlatformName),
            eventType = MParticleEventType.OTHER
        )
    }

    override fun onArticleSharedV1(
        analyticsContext: AnalyticsContext,
        sharePlatform: String
    ) {
        // Same rule as onArticleShared, applied to the AnalyticsContext article type.
        val articleContext = analyticsContext as? AnalyticsContext.ArticleContext ?: return
        val sharePlatformName = sharePlatform.takeIf { it in SHARE_PLATFORMS } ?: VALUE_OTHER

        analyticsProvider.logEvent(
            eventName = KEY_CONTENT_SHARED,
            attributes = buildLegacyArticleShareAttributes(articleContext, sharePlatformName),
            eventType = MParticleEventType.OTHER
        )
    }

    override fun onArticleSwipe(
        analyticsContext: BmAnalyticsContext,
        direction: AcSwipeDirection
    ) {
        // Apart from the direction and the parent page title, every widget field is a fixed text.
        // The action context is an empty string and the parent page url is "none".
        analyticsProvider.logEvent(
            eventName = VALUE_WIDGET_INTERACTION,
            eventType = MParticleEventType.OTHER,
            attributes = buildCommonAttributes() + mapOfNotNull(
                KEY_WIDGET_ACTION to direction.swipeDirectionName(),
                KEY_WIDGET_TITLE to "Article",
                KEY_WIDGET_TYPE to "Article Swipe",
                KEY_WIDGET_NAME to "Swipe direction",
                KEY_WIDGET_ACTION_CONTEXT to "",
                KEY_WIDGET_PARENT_PAGE_URL to VALUE_NONE,
                KEY_WIDGET_PARENT_PAGE_TITLE to contextFormatter.extractScreenName(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                ),
                KEY_WIDGET_DESCRIPTION to "Article Overlay",
                KEY_WIDGET_POSITION_SECTION to "top",
                KEY_WIDGET_POSITION_HORIZONTAL to "0"
            ).filterValuesNotNull()
        )
    }

    override fun onWidgetInteraction(
        analyticsContext: AnalyticsContext,
        widgetAction: String,
        widgetTitle: String,
        widgetType: String,
        widgetName: String,
        widgetActionContext: String?,
        widgetDescription: String
    ) {
        // Unlike onArticleSwipe, a null widgetActionContext produces no pair here, so nothing is
        // passed for that key. The position section is "" and the horizontal position is "0".
        analyticsProvider.logEvent(
            eventName = VALUE_WIDGET_INTERACTION,
            eventType = MParticleEventType.OTHER,
            attributes = buildCommonAttributes() + mapOfNotNull(
                KEY_WIDGET_ACTION to widgetAction,
                KEY_WIDGET_TITLE to widgetTitle,
                KEY_WIDGET_TYPE to widgetType,
                KEY_WIDGET_NAME to widgetName,
                widgetActionContext?.let { KEY_WIDGET_ACTION_CONTEXT to it },
                KEY_WIDGET_PARENT_PAGE_URL to VALUE_NONE,
                KEY_WIDGET_PARENT_PAGE_TITLE to contextFormatter.extractScreenName(
                    contextFormatter.buildContextualAttributes(analyticsContext)
                ),
                KEY_WIDGET_DESCRIPTION to widgetDescription,
                KEY_WIDGET_POSITION_SECTION to "",
                KEY_WIDGET_POSITION_HORIZONTAL to "0"
            ).filterValuesNotNull()
        )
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
        // The parent page comes from the parent context, not from the given one. With no parent,
        // the name and type below are null and are sent as "".
        val formattedAttributes = analyticsContext.parentContext?.let { parentContext ->
            contextFormatter.buildContextualAttributes(parentContext)
        }
        val screenName = formattedAttributes?.let { attributes ->
            contextFormatter.extractScreenName(attributes)
        }
        val screenType = formattedAttributes?.let { attributes ->
            contextFormatter.extractScreenType(attributes)
        }

        // Content category is fixed to article and shelf type to rotator. Positions are sent as
        // decimal text, so 0 and 3 become "0" and "3".
        analyticsProvider.logEvent(
            eventName = VALUE_SHELF_CONTENT_VIEWED,
            attributes = (buildCommonAttributes() + mapOfNotNull(
                KEY_MEDIA_ID to "",
                KEY_NAME_OF_PARENT_PAGE to screenName.orEmpty(),
                KEY_TYPE_OF_PARENT_PAGE to screenType.orEmpty(),
                KEY_NAME to shelfName,
                KEY_SHELF_ID to shelfId,
                KEY_SHELF_CONTENT_CATEGORY to VALUE_TYPE_ARTICLE,
                KEY_SHELF_TYPE to VALUE_TYPE_ROTATOR,
                KEY_CONTENT_ID to contentId,
                KEY_INTERACTION_TYPE to AnalyticsReceiver.InteractionType.PAGE_SCREEN.value,
                KEY_POSITION_VERTICAL to positionVertical.toString(),
                KEY_POSITION_HORIZONTAL to positionHorizontal.toString(),
                KEY_SELECTION_TITLE to contentName
            )).filterValuesNotNull(),
            eventType = MParticleEventType.OTHER
        )
    }

    override fun onVideoCollectionOpened(
        analyticsContext: AnalyticsContext,
        widgetPosition: Int?,
        collectionTitle: String,
        collectionId: String,
    ) {
        // Only the parent screen name is read; no parent gives "".
        val formattedAttributes = analyticsContext.parentContext?.let { parentContext ->
            contextFormatter.buildContextualAttributes(parentContext)
        }
        val screenName = formattedAttributes?.let { attributes ->
            contextFormatter.extractScreenName(attributes)
        }

        // position_vertical is added only when widgetPosition is non-null, as text.
        analyticsProvider.logEvent(
            eventName = VALUE_SHELF_OPENED,
            attributes = buildCommonAttributes() +
                mapOfNotNull(
                    KEY_NAME_OF_PARENT_PAGE to screenName.orEmpty(),
                    KEY_NAME to collectionTitle,
                    KEY_SHELF_ID to collectionId,
                    widgetPosition?.let { KEY_POSITION_VERTICAL to it.toString() }
                ),
            eventType = MParticleEventType.OTHER
        )
    }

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
        // Unlike the article version, the screen name and type come from the given context itself,
        // not its parent.
        val screenName = contextFormatter.extractScreenName(
            contextFormatter.buildContextualAttributes(analyticsContext)
        )
        val screenType = contextFormatter.extractScreenType(
            contextFormatter.buildContextualAttributes(analyticsContext)
        )

        // shelf_type is added only when shelfType.value is non-null; the interaction type value is
        // always passed.
        analyticsProvider.logEvent(
            eventName = VALUE_SHELF_CONTENT_VIEWED,
            attributes = (buildCommonAttributes() + mapOfNotNull(
                KEY_MEDIA_ID to "",
                KEY_NAME_OF_PARENT_PAGE to screenName,
                KEY_TYPE_OF_PARENT_PAGE to screenType,
                KEY_NAME to shelfName,
                KEY_SHELF_ID to shelfId,
                KEY_SHELF_CONTENT_CATEGORY to shelfContentCategory,
                shelfType.value?.let { KEY_SHELF_TYPE to it },
                KEY_CONTENT_ID to contentId,
                KEY_INTERACTION_TYPE to interactionType.value,
                KEY_POSITION_VERTICAL to positionVertical.toString(),
                KEY_POSITION_HORIZONTAL to positionHorizontal.toString(),
                KEY_SELECTION_TITLE to contentName
            )).filterValuesNotNull(),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Every value comes from the caller, and the position is sent as its value text.
     */
    override fun onCallToActionClicked(
        action: String,
        description: String,
        pageTitle: String,
        type: String,
        name: String,
        position: AnalyticsConst.AnalyticsPosition
    ) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = (mapOfNotNull(
                KEY_ACTION to action,
                KEY_DESCRIPTION to description,
                KEY_TYPE to type,
                KEY_NAME to name,
                KEY_POSITION to position.value,
                KEY_CTA_PAGE_TITLE to pageTitle
            ) + buildCommonAttributes()),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Same shape as onCallToActionClicked, with the action set to "enable" or "disable" from the
     * toggle result.
     */
    override fun onCallToActionToggled(
        toggleResult: ToggleResult,
        description: String,
        pageTitle: String,
        type: String,
        name: String,
        position: AnalyticsConst.AnalyticsPosition
    ) {
        analyticsProvider.logEvent(
            eventName = VALUE_CTA_CLICKED,
            attributes = (mapOfNotNull(
                KEY_ACTION to toggleResult.toggleActionName(),
                KEY_DESCRIPTION to description,
                KEY_TYPE to type,
                KEY_NAME to name,
                KEY_POSITION to position.value,
                KEY_CTA_PAGE_TITLE to pageTitle
            ) + buildCommonAttributes()),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * Converts the context with convertContext and reports it as a normal page view.
     */
    override fun onContentShown(analyticsContext: AcAnalyticsContext) =
        onPageView(analyticsContext.convertContext())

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
        // Names come from the parent context, as in onArticleShelfContentViewed; no parent gives
        // "".
        val formattedAttributes = analyticsContext.parentContext?.let { parentContext ->
            contextFormatter.buildContextualAttributes(parentContext)
        }
        val screenName = formattedAttributes?.let { attributes ->
            contextFormatter.extractScreenName(attributes)
        }
        val screenType = formattedAttributes?.let { attributes ->
            contextFormatter.extractScreenType(attributes)
        }

        // The collection title becomes name ("" when missing). The video position is the
        // horizontal position, and widgetPosition, when present, is the vertical one.
        analyticsProvider.logEvent(
            eventName = VALUE_SHELF_CONTENT_VIEWED,
            attributes = buildCommonAttributes() + mapOfNotNull(
                KEY_MEDIA_ID to mediaId,
                KEY_NAME_OF_PARENT_PAGE to screenName.orEmpty(),
                KEY_TYPE_OF_PARENT_PAGE to screenType.orEmpty(),
                KEY_NAME to videoCollectionTitle.orEmpty(),
                KEY_SHELF_ID to videoCollectionId,
                KEY_SHELF_CONTENT_CATEGORY to contentCategory,
                shelfType?.value?.let { KEY_SHELF_TYPE to it },
                KEY_CONTENT_ID to contentId,
                KEY_INTERACTION_TYPE to interactionType.value,
                widgetPosition?.let { KEY_POSITION_VERTICAL to it.toString() },
                KEY_POSITION_HORIZONTAL to videoPosition.toString(),
                KEY_SHELF_MEDIA_TAB to tabName,
                KEY_SELECTION_TITLE to videoTitle
            ),
            eventType = MParticleEventType.OTHER
        )
    }

    /**
     * A Team setting is described by its team id alone.
     */
    private fun LocalNotificationSetting.Team.describeTeam(): String = teamId
}

/**
 * The provider takes attributes as text: each value is sent as its text and a null one is left out.
 */
private fun Map<String, Any?>.asAttributes(): Map<String, String> =
    mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()

/**
 * Kotlin prefers a member function over an extension when both apply. This wrapper therefore only
 * serves calls whose Map<String, Any?> the provider's own logEvent does not accept, and it
 * converts the map with asAttributes.
 */
private fun MParticleAnalyticsProvider.logEvent(eventName: String, eventType: MParticleEventType, attributes: Map<String, Any?>) =
    logEvent(eventName, eventType, attributes.asAttributes())

/**
 * Screen events pass through the same text conversion as custom events.
 */
private fun MParticleAnalyticsProvider.logScreenEvent(eventName: String, attributes: Map<String, Any?>) =
    logScreenEvent(eventName, attributes.asAttributes())

/**
 * transactionId and checkoutStep default to null, so checkout calls leave out the transaction id
 * and purchase calls leave out the step.
 */
private fun MParticleAnalyticsProvider.logProductEvent(
    action: MParticleAnalyticsProvider.ProductAction,
    products: List<MParticleAnalyticsProvider.Product>,
    transactionId: String? = null,
    checkoutStep: Int? = null,
    attributes: Map<String, Any?>
) = logProductEvent(action, products, transactionId, checkoutStep, attributes.asAttributes())
