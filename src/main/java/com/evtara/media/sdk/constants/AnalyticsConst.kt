/*
 * Holds the fixed string keys, event names, section and page labels, delimiters and date patterns
 * from which analytics payloads are assembled, grouped by the back end or feature in the section
 * comments, plus two small enums. It has no logic and no state. Every top-level member is a const
 * val, which Kotlin inlines where it is used, so a module built against an old value keeps that
 * value until it is rebuilt. Many strings are shared between groups, so a value alone does not
 * always show which constant produced it.
 */
package com.evtara.media.sdk.constants

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object AnalyticsConst {
    // Constants
    const val EVENT_FOREGROUND_NAME = "FOREGROUND"
    const val EVENT_BACKGROUND_NAME = "BACKGROUND"
    /**
     * This generic name and value pair shares the "event." prefix with the article and favourites
     * event keys further down.
     */
    const val GENERIC_EVENT_NAME = "event.name"
    const val GENERIC_EVENT_VALUE = "event.value"
    /**
     * This key is the only one in the block that uses an underscore and has no category prefix.
     */
    const val KEY_EXPERIMENT_ID = "experiment_id"
    const val KEY_SCREEN_NAME = "screen.name"
    const val KEY_SCREEN_TYPE = "screen.type"
    const val KEY_SCREEN_SECTION = "screen.section"
    const val KEY_SCREEN_SUBSECTION = "screen.subsection"
    const val KEY_SCREEN_CONTENT_TYPE = "screen.contentType"
    const val KEY_SCREEN_RESOLUTION = "screen.resolution"
    const val KEY_LEAGUE_NAME = "league.name"
    const val KEY_TEAM_NAME = "team.name"
    const val KEY_USER_ID = "user.id"
    const val KEY_CURRENT_DATE = "app.currentDate"
    const val KEY_DAY_PARTS = "app.dayParts"
    const val KEY_APP_PLATFORM = "app.platform"
    const val KEY_ACCOUNT_LANGUAGE = "user.accountLanguage"
    const val KEY_AUTH_STATUS = "user.authStatus"
    const val KEY_BDU_NAME = "user.authBDU"
    const val KEY_SUBSCRIPTIONS = "user.subscriptionType"
    /**
     * The dotted keys follow the pattern category, delimiter, field: CATEGORY_APP "app", then ".",
     * then "version" gives the same "app.version" as KEY_APP_VERSION.
     */
    const val DATA_KEY_DELIMITER = "."
    const val KEY_APP_VERSION = "app.version"
    const val KEY_APP_NAME = "app.name"

    /**
     * Unlike the dotted keys above, these immersive keys are camelCase and have no category
     * prefix.
     */
    const val IMMERSIVE_KEY_ACTIVE_CAMERA = "immersiveActiveCamera"
    const val IMMERSIVE_KEY_ZOOM_LEVEL = "immersiveZoomLevel"
    const val IMMERSIVE_KEY_CENTER_OFFSET = "immersiveCenterOffset"

    // Delimiters
    const val WORD_DELIMITER = " "
    /**
     * Joining TITLE_SUBSCRIBE and TITLE_PART_PLAN_SELECTION with this delimiter yields
     * "subscribe:plan selection". Words inside a part stay separated by WORD_DELIMITER.
     */
    const val SCREEN_NAME_PART_DELIMITER = ":"

    // Formats
    const val DAY_PARTS_FORMAT = "EEEE hh:mm a"
    /**
     * This pattern gives a four-digit year, then a two-digit month and day, joined by dashes.
     */
    const val CURRENT_DATE_FORMAT = "yyyy-MM-dd"

    // Sections
    const val SECTION_LEAGUE = "league"
    const val SECTION_LEAGUE_LEADERS = "league leaders"
    const val SECTION_SETTINGS = "settings"
    const val SECTION_SUBSCRIBE = "subscribe"
    const val SECTION_MANAGE_ACCOUNT = "manage account"
    const val SECTION_MANAGE_FAVOURITES = "manage favourites"
    const val SECTION_COMMENTS_LOGIN = "comments login"
    const val SECTION_LEAGUES = "leagues"
    /**
     * The value is "stats", not a form of the constant's name. SECTION_TEAM_SCOREBOARD below is
     * "schedule", the same string as TITLE_PART_SCHEDULE.
     */
    const val SECTION_SCOREBOARD = "stats"
    const val SECTION_LEAGUE_INJURIES = "league injuries"
    const val SECTION_TEAM_INJURIES = "injuries"
    const val SECTION_LEAGUE_SEASON = "league season"
    const val SECTION_IMMERSIVE_SURVEY = "immersive survey"
    const val SECTION_WATCH = "watch"
    const val SECTION_HOME_FEED = "home feed"
    const val SECTION_WIDGETS = "widgets"
    /**
     * "sponsored_splash" is also the value of PAGE_TYPE_SPONSORED_SPLASH and
     * TITLE_SPONSORED_SPLASH, just as "subscribe" is shared by SECTION_SUBSCRIBE, TITLE_SUBSCRIBE
     * and EVENT_SETTINGS_SUBSCRIBE.
     */
    const val SECTION_SPONSORED_SPLASH = "sponsored_splash"
    const val SECTION_TRANSACTIONS = "transactions"
    const val SECTION_WELCOME_PAGE = "welcome page"
    const val SECTION_REGISTRATION = "registration"
    const val SECTION_TIMELINE = "timeline"
    const val SECTION_PLAYER = "player"
    const val SECTION_TEAM = "team"
    const val SECTION_LEGACY = "legacy"
    const val SECTION_TEAM_SCOREBOARD = "schedule"
    const val SECTION_SPLASH = "splash"
    const val SECTION_EVENT = "event"

    const val PAGE_TYPE_WEBVIEW = "webview"
    const val PAGE_TYPE_BET_SLIP = "betslip"
    const val PAGE_TYPE_MODAL = "modal"
    const val SCREEN_CONTENT_TYPE_APP_SCREEN = "app screen"
    const val PAGE_TYPE_ARTICLE_FULLSCREEN = "full-screen_article"
    const val PAGE_TYPE_ARTICLE_PREVIEW = "preview_article"
    const val PAGE_TYPE_SEARCH = "search"
    const val PAGE_TYPE_NATIVE_WIDGET = "home_widget"
    const val PAGE_TYPE_VIDEO_PLAYER = "video player"
    const val PAGE_TYPE_SPONSORED_SPLASH = "sponsored_splash"
    const val PAGE_DEVELOPMENT = "development"
    const val PAGE_ONBOARDING = "onboarding"
    const val PAGE_CALENDAR = "calendar"
    /**
     * This value has a capital L, so a case-sensitive comparison treats it as different from
     * "leagues" in SECTION_LEAGUES and TITLE_LEAGUES.
     */
    const val PAGE_TYPE_LEAGUES = "Leagues"
    const val PAGE_TYPE_VIDEOS = "videos"
    const val PAGE_TYPE_GALLERY = "gallery"
    const val PAGE_TYPE_MULTIPLEX = "multiplex"

    const val TITLE_SUBSCRIBE = "subscribe"
    const val TITLE_SPLASH = "splash"
    const val TITLE_SPONSORED_SPLASH = "sponsored_splash"
    const val TITLE_MANAGE_SUBSCRIPTIONS = "manage subscriptions"
    const val TITLE_LEAGUES = "leagues"
    const val TITLE_PART_PLAN_SELECTION = "plan selection"
    const val TITLE_PART_PLAN_DOWNGRADE_DIALOG = "downgrade dialog"
    const val TITLE_PART_PLAN_MANAGE = "manage plan"
    const val TITLE_PART_PLAN_LIST_ALL_PLANS = "plan list"
    const val TITLE_PART_PLAN_LIST_OTHER_PLANS = "plan list other"
    const val TITLE_PART_CHANGE_PLAN = "change plan"
    const val TITLE_PART_TERMS_AND_CONDITIONS = "terms and conditions"
    const val TITLE_PART_ERROR = "error"
    const val TITLE_PART_SCOREBOARD = "scores"
    const val TITLE_PART_SCHEDULE = "schedule"
    const val TITLE_PART_PRIVACY_POLICY = "privacy policy"
    const val TITLE_PART_HIGHLIGHTS = "highlights"

    const val EVENT_SCOREBOARD_COLLAPSE_LEAGUE = "collapse league"
    const val EVENT_SCOREBOARD_EXPAND_LEAGUE = "expand league"
    /**
     * The reorder event carries its league order under the key "leagues". The value "default" is
     * kept separately for when no custom order applies.
     */
    const val EVENT_SCOREBOARD_REORDER_LEAGUE = "reorder leagues"
    const val EVENT_SCOREBOARD_REORDER_LEAGUE_KEY = "leagues"
    const val EVENT_SCOREBOARD_REORDER_LEAGUE_DEFAULT = "default"
    /**
     * This is the same string as KEY_LEAGUE_NAME, so both constants name a single payload key.
     */
    const val EVENT_SCOREBOARD_LEAGUE_NAME_KEY = "league.name"

    const val EVENT_CANCEL_PLAN_APP_STORE = "cancel subscription"

    // Article
    const val KEY_ARTICLE_EVENT_ARTICLE_VIEW = "event.articleView"
    const val KEY_ARTICLE_EVENT_SOCIAL_SHARE = "event.socialShare"
    const val KEY_ARTICLE_SHARE_PLATFORM = "article.sharePlatform"
    const val KEY_ARTICLE_AUTHOR = "article.author"
    const val KEY_ARTICLE_TITLE = "article.title"
    const val KEY_ARTICLE_ID = "article.id"
    const val KEY_ARTICLE_SOURCE = "article.source"
    /**
     * The event flags are the string "1", not a number or boolean, and the favourites flags below
     * follow the same rule.
     */
    const val VALUE_ARTICLE_EVENT_ARTICLE_VIEW = "1"
    const val VALUE_ARTICLE_EVENT_SOCIAL_SHARE = "1"

    // Favourites
    const val KEY_FAVOURITES_EVENT_ADD_TO_FAVOURITES = "event.favouritesAdd"
    const val KEY_FAVOURITES_EVENT_REMOVE_FROM_FAVOURITES = "event.favouritesRemove"
    const val VALUE_FAVOURITES_EVENT_ADD_TO_FAVOURITES = "1"
    const val VALUE_FAVOURITES_EVENT_REMOVE_FROM_FAVOURITES = "1"

    // M-Particle - Analytics
    const val M_PARTICLE_MEDIA_SESSION_ID = "media_session_id"
    /**
     * This is an Int, one of only two non-string constants in the object. The other is
     * NEW_RELIC_ERROR_DOMAIN.
     */
    const val M_PARTICLE_MEDIA_CONTENT_COMPLETE_LIMIT = 85
    const val M_PARTICLE_MEDIA_PLAYER_INITIAL_RESOLUTION = "player_initial_resolution"
    const val M_PARTICLE_MEDIA_MILESTONE_NAME = "Playhead Milestone"
    const val M_PARTICLE_MEDIA_PLAYER_CONTROL_CHANGE_EVENT_NAME = "Player Control Change"
    const val M_PARTICLE_MEDIA_PLAYER_ERROR_EVENT_NAME = "Error"
    const val PLAYER_ERROR_NO_MESSAGE = "No message"

    // Welredor
    const val WELREDOR_CATEGORY_PRODUCT = "product_info"
    const val WELREDOR_CATEGORY_PAGE = "page_info"
    const val WELREDOR_CATEGORY_USER = "user_info"
    const val WELREDOR_CATEGORY_ARTICLE = "article_info"
    const val WELREDOR_CATEGORY_GEO = "geo_info"
    const val WELREDOR_CATEGORY_ISP = "isp_info"
    /**
     * The Welredor keys name the same data differently, e.g. app name is "app.name" above but
     * "productName" here. Renaming one side does not rename the other.
     */
    const val KEY_APP_NAME_WELREDOR = "productName"
    const val KEY_ACCOUNT_LANGUAGE_WELREDOR = "profileLanguage"
    const val KEY_SUBSCRIPTIONS_WELREDOR = "subscriptionType"
    const val KEY_USER_ID_WELREDOR = "userId"
    const val KEY_BDU_NAME_WELREDOR = "authBDU"
    const val KEY_SCREEN_SECTION_WELREDOR = "siteSection"
    const val KEY_SCREEN_SUBSECTION_WELREDOR = "subsection1"

    // Backgrounding
    const val EVENT_BACKGROUND_TIME_SINCE = "timeSinceBackground"
    const val EVENT_FOREGROUND_TIME_SINCE = "timeSinceForeground"

    const val EVENT_SETTINGS_SUBSCRIBE = "subscribe"
    const val EVENT_SETTINGS_RESTORE_PURCHASE = "restore purchase"
    const val EVENT_SETTINGS_MANAGE_SUBSCRIPTION = "manage subscription"

    // Heartbeat
    const val HEARTBEAT_MEDIA_TYPE = "mediaType"
    const val HEARTBEAT_CONTENT_TYPE = "contentType"
    const val HEARTBEAT_CONTENT_PACKAGE_ID = "contentPackageId"
    const val HEARTBEAT_PLAYBACK_METHOD = "playbackMethod"
    const val HEARTBEAT_CURRENT_DATE = "currentDate"
    /**
     * Live maps to media type "linear" and content type "stream". VOD maps to "sports" and
     * "highlight". The declaration order is live then VOD for media type, but VOD then live for
     * content type.
     */
    const val HEARTBEAT_MEDIA_TYPE_LIVE = "linear"
    const val HEARTBEAT_MEDIA_TYPE_VOD = "sports"
    const val HEARTBEAT_CONTENT_TYPE_VOD = "highlight"
    const val HEARTBEAT_CONTENT_TYPE_LIVE = "stream"

    // NewRelic
    const val NEW_RELIC_EVENT_TYPE_PAGE_VIEW = "PageView"
    const val NEW_RELIC_EVENT_TYPE_EVENT = "AppEvent"
    const val NEW_RELIC_KEY_ASSET_ID = "assetId"
    const val NEW_RELIC_KEY_ASSET_NAME = "assetName"
    const val NEW_RELIC_KEY_ASSET_TYPE = "assetType"
    const val NEW_RELIC_KEY_ASSET_SUB_TYPE = "assetSubType"
    const val NEW_RELIC_KEY_CONTENT_TITLE = "contentTitle"
    const val NEW_RELIC_KEY_STREAMING_ID = "streamingId"
    const val NEW_RELIC_KEY_CAPI_PROVIDER = "capiProvider"
    const val NEW_RELIC_KEY_PLAY_METHOD = "playMethod"
    const val NEW_RELIC_KEY_STREAM_FORMAT = "streamFormat"
    const val NEW_RELIC_KEY_BRAND = "brand"
    const val NEW_RELIC_KEY_DEVICE_ID = "deviceId"
    const val NEW_RELIC_KEY_CONTENT_SOURCE = "contentSrc"
    const val NEW_RELIC_KEY_DRM = "drm"
    const val NEW_RELIC_KEY_DROPPED_FRAMES = "droppedFrames"
    const val NEW_RELIC_EVENT_CONTENT_DROP_FRAMES = "CONTENT_DROP_FRAMES"
    /**
     * This Int is separate from the ErrorDomain codes below, which are all negative.
     */
    const val NEW_RELIC_ERROR_DOMAIN = 9999
    const val NEW_RELIC_ERROR_EVENT_NAME = "CONTENT_ERROR"
    const val NEW_RELIC_ERROR_ATTRIBUTE_CODE = "errorCode"
    const val NEW_RELIC_ERROR_ATTRIBUTE_MESSAGE = "errorMessage"
    const val NEW_RELIC_ERROR_ATTRIBUTE_DOMAIN = "errorDomain"
    const val NEW_RELIC_ERROR_ATTRIBUTE_REASON_KEY = "reason"
    /**
     * The reason attribute falls back to the literal text "N/A".
     */
    const val NEW_RELIC_ERROR_ATTRIBUTE_REASON_DEFAULT_VALUE = "N/A"

    // Events
    const val EVENT_CONTENT_RESTART = "CONTENT_RESTART"
    const val EVENT_CONTENT_MANIFEST_REQUEST_NAME = "CONTENT_MANIFEST_REQUEST"
    const val EVENT_CONTENT_MANIFEST_REQUEST_TIME_SINCE = "timeSinceContentManifestRequest"

    // Categories
    const val CATEGORY_APP = "app"
    const val CATEGORY_USER = "user"
    const val CATEGORY_SCREEN = "screen"
    const val CATEGORY_ARTICLE = "article"

    // Immersive
    const val IMMERSIVE_EVENT_PLAYER_CHANGE = "ImmersivePlayerChange"
    const val IMMERSIVE_EVENT_CAMERA_CHANGED = "IMMERSIVE_CAMERA_CHANGED"
    const val IMMERSIVE_EVENT_ZOOM_CHANGED = "IMMERSIVE_ZOOM_CHANGED"
    const val IMMERSIVE_EVENT_CENTER_CHANGED = "IMMERSIVE_CENTER_CHANGED"

    // Jasper
    const val KEY_JASPER_INITIALIZATION_CRASH = "errorMessage"
    const val EVENT_JASPER_INITIALIZATION_CRASH = "Jasper initialization crash"

    @Instrumented
    enum class AnalyticsPosition(val value: String) {
        TOP("top"),
        CENTER("center"),
        MIDDLE("middle"),
        BOTTOM("bottom"),
        RIGHT("right")
    }

    @Instrumented
    enum class ErrorDomain {
        IAP {
            override val errorCode: Int = -1001
        },
        Welredor {
            override val errorCode: Int = -1002
        },
        Chromecast {
            override val errorCode: Int = -1003
        },
        Article {
            override val errorCode: Int = -1004
        },
        UM {
            override val errorCode: Int = -1005
        };

        /**
         * Because this property is abstract, a new entry that does not override errorCode fails to
         * compile.
         */
        abstract val errorCode: Int
        /**
         * This is initialised in the enum body rather than per entry, so every domain returns the
         * same "message" key.
         */
        val errorMessageKey: String = "message"
    }
}
