package com.evtara.media.sdk.resource

import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Different image references available in the sdk module.
 * These enums must use all uppercase with underscore (`_`) between each words.
 */
@Instrumented
enum class ZenvaZoImageResources :
    TrikotImageResource,
    VMDImageResource,
    PilotImageResource {
    /**
     * This enum implements the Trikot, VMD and Pilot image resource types, so each entry can be
     * passed to any of the three. This first entry has ordinal 0. Inserting an entry above any
     * other entry shifts the ordinal of every entry after it, so new images are safest added at
     * the end.
     */
    WHITE_BACKGROUND,

    /**
     * Password rule element. Checkbox.
     */
    PASSWORD_RULE_CHECKBOX_UNCHECK,

    /**
     * Password rule element - Checked.
     */
    PASSWORD_RULE_CHECKBOX_CHECK,

    /**
     * Circled arrow.
     */
    BELL_CIRCLED_ARROW,

    /**
     * Brand logo.
     */
    BRAND_LOGO,

    /**
     * Brand logo with tagline text.
     */
    BRAND_WITH_TAGLINE_BLACK,

    /**
     * Brand logo with tagline text.
     */
    TSN_PLUS_WITH_TAGLINE_BLACK,

    /**
     * Brand logo with tagline text.
     */
    BRAND_WITH_TAGLINE_WHITE,

    /**
     * Brand logo with tagline text.
     */
    BRAND_LOGO_RED_WITH_TAGLINE_BLACK,

    /**
     * Brand logo with tagline text.
     */
    BRAND_LOGO_RED_WITH_TAGLINE_WHITE,

    /**
     * Brand logo having white background with tagline text.
     */
    BRAND_LOGO_WHITE_WITH_TAGLINE_WHITE,

    /**
     * Back button.
     */
    BACK,

    /**
     * Dismiss arrow button.
     */
    DISMISS,

    /**
     * Chevron button.
     */
    CHEVRON,

    /**
     * Chevron black background
     */
    CHEVRON_RIGHT_BLACK,

    /**
     * Chevron white background
     */
    CHEVRON_RIGHT_WHITE,

    /**
     * Close button.
     */
    CLOSE,

    /**
     * Close square button in a red square
     */
    CLOSE_SQUARE,

    /**
     * Close button in a white/light background.
     */
    CLOSE_WHITE,

    /**
     * Closed caption enabled.
     */
    CLOSED_CAPTIONS_ENABLED,

    /**
     * Closed caption disabled.
     */
    CLOSED_CAPTIONS_DISABLED,

    /**
     * Background Audio Icon.
     */
    AUDIO_ICON,

    /**
     * Video Play Icon.
     */
    VIDEO_PLAY_ICON,

    /**
     * Video Play Icon with a dark overlay background.
     */
    VIDEO_DARK_PLAY_ICON,

    /**
     * Video Lock Icon.
     */
    VIDEO_LOCK_ICON,

    /**
     * Video Lock Icon White.
     */
    VIDEO_LOCK_ICON_WHITE,

    /**
     * Magnifying glass.
     */
    MAGNIFYING_GLASS,

    /**
     * Brand Nav bar Logo.
     */
    BRAND_NAV_BAR_LOGO,

    /**
     * RDS Radio 1.
     */
    RDS_1_CHANNEL_LOGO,

    /**
     * RDS Radio 2.
     */
    RDS_2_CHANNEL_LOGO,

    /**
     * RDS Info.
     */
    RDS_INFO_CHANNEL_LOGO,

    /**
     * Email.
     */
    EMAIL_ICON,

    /**
     * Error.
     */
    ERROR_ICON,

    /**
     * Add Favourites.
     */
    ADD_FAVOURITES,

    /**
     * Swipe up indicator in the upper corner of the screen.
     */
    SWIPE_UP_INDICATOR,

    /**
     * Filter.
     */
    FILTER,

    /**
     * Player back.
     */
    PLAYER_BACK,

    /**
     * Player play.
     */
    PLAYER_PLAY,

    /**
     * Player pause.
     */
    PLAYER_PAUSE,

    /**
     * Live dot icon.
     */
    LIVE_DOT_ICON,

    /**
     * Live icon active state.
     */
    LIVE_ICON_ACTIVE,

    /**
     * Live icon inactive state.
     */
    LIVE_ICON_INACTIVE,

    /**
     * Live icon tab.
     */
    LIVE_ICON_TAB,

    /**
     * BASEBALL_DIAMOND.
     */
    BASEBALL_DIAMOND_ICON,

    /**
     * Player Fullscreen.
     */
    PLAYER_FULLSCREEN_ICON,

    /**
     * Player Audio Icon.
     */
    PLAYER_AUDIO_ICON,

    /**
     * Calendar.
     */
    CALENDAR,

    /**
     * Red Right facing Arrow.
     */
    RED_RIGHT_ARROW,

    /**
     * Black Right facing Arrow.
     */
    BLACK_RIGHT_ARROW,

    /**
     * White Right facing Arrow.
     */
    WHITE_RIGHT_ARROW,

    /**
     * Red Football ball with outline.
     */
    FOOTBALL_ICON,

    /**
     * Red Tennis ball with outline, facing downwards.
     */
    TENNIS_ICON,

    /**
     * Retry button icon.
     */
    RETRY_ICON,

    /**
     * Team Default Placeholder.
     */
    TEAM_PLACEHOLDER,

    /**
     * Placeholder of a team shown as a circle (a flag league's).
     */
    CIRCLE_TEAM_PLACEHOLDER,

    /**
     * Generic placeholder image.
     */
    GENERIC_PLACEHOLDER,

    /**
     * Immersive AR-Player lock icon
     */
    IMMERSIVE_AR_BUTTON_LOCK_ICON,

    /**
     * Fallback thumbnail when no thumbnail was given
     */
    BRAND_FALLBACK_THUMBNAIL,

    /**
     * Brand fallback thumbnail to be used in small feeds.
     */
    BRAND_FALLBACK_SMALL_THUMBNAIL,

    /**
     * Generic (Football) sport player image.
     */
    SPORT_PLAYER_PLACEHOLDER,

    /**
     * Gray expand arrow.
     */
    COLLAPSE_GRAY_ARROW,

    /**
     * Red expand arrow.
     */
    COLLAPSE_RED_ARROW,

    /**
     * Opened panel image button.
     */
    SCOREBOARD_REORDER_OPEN_IMAGE_BUTTON,

    /**
     * Closed panel image button.
     */
    SCOREBOARD_REORDER_CLOSE_IMAGE_BUTTON,

    /**
     * Drag icon.
     */
    SCOREBOARD_REORDER_DRAG_ICON,

    /**
     * Favorites star icon.
     */
    FAVORITES_STAR_ICON,

    /**
     * Favorites star icon active.
     */
    FAVORITES_STAR_ICON_ACTIVE,

    /**
     * Favorites star icon inactive.
     */
    FAVORITES_STAR_ICON_INACTIVE,

    /**
     * Arrow up.
     */
    ARROW_UP,

    /**
     * Arrow down.
     */
    ARROW_DOWN,

    /**
     * Arrow right.
     */
    ARROW_RIGHT,

    /**
     * Cancel.
     */
    SEARCH_CANCEL,

    /**
     * Bet slip page title.
     */
    BET_SLIP_PAGE_TITLE,

    /**
     * Betting arrow up.
     */
    BETTING_SINGLE_ARROW_UP,

    /**
     * Betting arrow down.
     */
    BETTING_SINGLE_ARROW_DOWN,

    /**
     * Circled betting arrow up.
     */
    BETTING_CIRCLED_ARROW_UP,

    /**
     * Circled betting arrow down.
     */
    BETTING_CIRCLED_ARROW_DOWN,

    /**
     * IAP Radio button checked
     */
    IAP_RADIO_CHECK,

    /**
     * IAP Radio button unchecked
     */
    IAP_RADIO_UNCHECK,

    /**
     * Empty injuries.
     */
    EMPTY_INJURIES,

    /**
     * Podium trophy icon.
     */
    PODIUM_TROPHY,

    /**
     * Green arrow up icon.
     */
    GREEN_ARROW_UP,

    /**
     * Red arrow down icon.
     */
    RED_ARROW_DOWN,

    /**
     * Racing flag icon.
     */
    RACING_FLAG,

    /**
     * Generic TSN+ logo
     */
    TSN_PLUS_LOGO,

    /**
     * TSN+ logo, ColorResource.BACKGROUND for dark theme, ColorRescource.PRIMARY_TEXT for light theme
     */
    TSN_PLUS_LOGO_DARK,

    /**
     * TSN+ logo, ColorResource.PRIMARY_TEXT for dark theme, ColorRescource.BACKGROUND for light theme
     */
    TSN_PLUS_LOGO_LIGHT,

    /**
     * TSN brand logo on top of TSN+, ColorResource.PRIMARY_TEXT for dark theme, ColorRescource.BACKGROUND for light theme
     */
    TSN_TSN_PLUS_LOGO,

    /**
     * TSN brand logo on top of TSN+, ColorResource.BACKGROUND for dark theme, ColorRescource.PRIMARY_TEXT for light theme
     */
    TSN_TSN_PLUS_LOGO_LIGHT,

    /**
     * Header background for game score.
     */
    AR_GAME_STATUS_BACKGROUND,

    /**
     * Immersive logo placed on top of header background.
     */
    AR_GAME_HEADER_LOGO,

    /**
     * Widget background.
     */
    SHOTS_CHART_SOCCER_BACKGROUND,

    /**
     * Soccer goal in pitch.
     */
    SHOTS_CHART_SOCCER_GOAL,

    /**
     * Small area shot.
     */
    SHOTS_CHART_SHOT,

    /**
     * Small area shot on goal.
     */
    SHOTS_CHART_SHOT_ON_GOAL,

    /**
     * Substitution arrows.
     */
    SUBSTITUTION_ARROWS,

    /**
     * Red card.
     */
    RED_CARD,

    /**
     * Yellow card.
     */
    YELLOW_CARD,

    /**
     * Timeline indicator dot icon for gameFlow widget
     */
    TIMELINE_SELECTION_CIRCLE,

    /**
     * Game flow shot indicator when shot is on target, directional point indicator.
     */
    GAME_FLOW_SHOT_INDICATOR,

    /**
     * Game flow shot indicator when shot is on goal, directional point indicator.
     */
    GAME_FLOW_SHOT_ON_GOAL_INDICATOR,

    /**
     * Video poster for brand.
     */
    BRAND_POSTER,

    /**
     * Presenter card placeholder image in 16:9 ratio that match
     * COLLECTION_FIXED_WIDTH_MEDIUM_ARTWORK_16_9_ABOVE_RATIO
     */
    BRAND_VIDEO_PLACEHOLDER_16_9,

    /**
     * TSN+ tag on feed cards
     */
    TSN_PLUS_TAG,

    /**
     * Whistle for gameStatus
     */
    WHISTLE,

    /**
     * TSN1 Radio Channel logo
     */
    TSN_1_CHANNEL_LOGO,

    /**
     * TSN2 Radio Channel logo
     */
    TSN_2_CHANNEL_LOGO,

    /**
     * TSN3 Radio Channel logo
     */
    TSN_3_CHANNEL_LOGO,

    /**
     * TSN4 Radio Channel logo
     */
    TSN_4_CHANNEL_LOGO,

    /**
     * TSN5 Radio Channel logo
     */
    TSN_5_CHANNEL_LOGO,

    /**
     * RDS Info Channel logo.
     */
    RDS_INFO_CHANNEL_LOGO_HORIZONTAL,

    /**
     * Play button as used in Live Carousel/Thumbnail
     */
    LIVE_PLAY_BUTTON,

    /**
     * Grey live indicator.
     */
    GREY_LIVE_INDICATOR,

    /**
     * Green check for IAP flow.
     */
    BIG_GREEN_CHECK,

    /**
     * Red failed check for IAP flow.
     */
    BIG_RED_FAILED_CHECK,

    /**
     * Yellow exclamation mark.
     */
    YELLOW_EXCLAMATION_MARK,

    /**
     * Exclamation mark used for error indication.
     */
    EXCLAMATION_MARK,

    /**
     * Formula One icon.
     */
    FORMULA_ONE,

    /**
     * Empty IAP plan icon.
     */
    EMPTY_IAP_PLAN_ICON,

    /**
     * Image for soccer missed shoot outs.
     */
    SOCCER_MISSED_SHOOTOUT,

    /**
     * Image background for bet slip info view with no background.
     */
    BET_SLIP_INFO_EMPTY_BACKGROUND,

    /**
     * Image background for bet slip info view with single number with background
     */
    BET_SLIP_INFO_NUMBER_BACKGROUND,

    /**
     * Image background for bet slip info view with two number with background.
     */
    BET_SLIP_INFO_BIG_NUMBER_BACKGROUND,

    /**
     * Betting provider Fan Duel in dark and light mode.
     */
    FAN_DUEL_LOGO,

    /**
     * Small setting icon.
     */
    BET_SLIP_SETTINGS,

    /**
     * Bet slip empty logo icon.
     */
    BET_SLIP_EMPTY,

    /**
     * Betting provider logo of the horizontal Fan Duel
     */
    BETTING_PROVIDER_HORIZONTAL,

    /**
     * External app icon for bet slip.
     */
    EXTERNAL_APP,

    /**
     * Bet slip garbage icon.
     */
    BET_SLIP_GARBAGE_ICON,

    /**
     * Multiplex select icon when selected.
     */
    MULTIPLEX_SELECT_ICON,

    /**
     * Multiplex select icon when not selected
     */
    MULTIPLEX_DESELECT_ICON,

    /**
     * Betting circled check mark
     */
    BETTING_WIN_CHECKMARK,

    /**
     * Betting draw sign.
     */
    BETTING_DRAW,

    /**
     * Multiplex path icon
     */
    MULTIPLEX_ICON,

    /**
     * Multiplex watch now icon
     */
    MULTIPLEX_WATCH_NOW_ICON,

    /**
     * Multiplex drawer loading error icon
     */
    MULTIPLEX_DRAWER_ERROR_ICON,

    /**
     * Flag Placeholder image.
     */
    FLAG_PLACEHOLDER,

    /**
     * Privacy icon.
     */
    PRIVACY_ICON,

    /**
     * Schedule lock icon.
     */
    SCHEDULE_LOCK_ICON,

    /**
     * Dropdown Arrow icon.
     */
    DROPDOWN_ARROW,

    /**
     * Search initial icon.
     */
    SEARCH_INITIAL_STATE_ICON,

    /**
     * Search no results icon.
     */
    SEARCH_NO_RESULTS_ICON,

    /**
     * Local Notification icon active state.
     */
    LOCAL_NOTIFICATIONS_ICON_ACTIVE,

    /**
     * Local Notification icon inactive state.
     */
    LOCAL_NOTIFICATIONS_ICON_INACTIVE,

    /**
     * FanDuel icon for Tab.
     */
    FAN_DUEL_ICON_TAB,

    /**
     * Setting icon.
     */
    SETTINGS_ICON,

    /**
     * More icon.
     */
    MORE_ICON,

    /**
     * GP icon.
     */
    GP_ICON,

    /**
     * HighlightPlay icon.
     */
    HIGHLIGHT_PLAY_ICON,

    /**
     * Icons for tabs manager
     */
    HOME_TAB,
    /**
     * The tab icons follow the same order as the Lottie animations NAV_HOME, NAV_SCORES, NAV_WATCH
     * and NAV_PLUS near the end of this enum. MORE has no Lottie counterpart.
     */
    SCORES_TAB,
    WATCH_TAB,
    TSN_PLUS_TAB,
    MORE_TAB,
    /**
     * MORE_TAB is the only tab icon here with a separate selected entry. A selected look for any
     * other tab needs its own entry, as MORE_TAB_SELECTED has.
     */
    MORE_TAB_SELECTED,

    /**
     * Youtube logo for shorts
     */
    YOUTUBE_LOGO,
    /**
     * The white and black logos sit beside the plain one, like the white and black pairs for
     * Snapchat and TikTok further down. Pick the variant by the background it is drawn on.
     */
    YOUTUBE_LOGO_WHITE,
    YOUTUBE_LOGO_BLACK,

    /**
     * Profile icon.
     */
    PROFILE_ICON,
    /**
     * Selected variant of the profile icon, paired the same way as MORE_TAB and MORE_TAB_SELECTED.
     */
    PROFILE_ICON_SELECTED,

    /**
     * Feed retry icon
     */
    FEED_ERROR_ICON,

    /**
     * Snapchat Icon (White)
     */
    SNAPCHAT_LOGO_WHITE,

    /**
     * Snapchat Icon (Black)
     */
    SNAPCHAT_LOGO_BLACK,

    /**
     * Tiktok Icon (White)
     */
    TIKTOK_LOGO_WHITE,

    /**
     * Tiktok Icon (Black)
     */
    TIKTOK_LOGO_BLACK,

    /**
     * Settings screen in Dark Mode variant
     */
    SETTINGS_THEME_DARK,

    /**
     * Settings screen in System variant
     */
    SETTINGS_THEME_SYSTEM,

    /**
     * Settings screen in Light Mode variant
     */
    SETTINGS_THEME_LIGHT,

    /* ---------------------LOTTIE ANIMATION---------------------*/
    /**
     * Lottie animation for HOME tab in bottom navigation bar
     */
    NAV_HOME_LOTTIE,

    /**
     * Lottie animation for SCORES tab in bottom navigation bar
     */
    NAV_SCORES_LOTTIE,

    /**
     * Lottie animation for WATCH tab in bottom navigation bar
     */
    NAV_WATCH_LOTTIE,

    /**
     * Lottie animation for TSN+ tab in bottom navigation bar
     */
    NAV_PLUS_LOTTIE,

    /**
     * Immersive experience logo (feed game status, immersive game header, survey, multiview time slice button).
     */
    IMMERSIVE_EXPERIENCE_LOGO,

    /**
     * Lottie animation: loader ending on a checkmark (device capability verification step).
     */
    CHECKMARK_LOADER,

    /**
     * Time slice player: 4D replay logo.
     */
    PLAYER_TIMESLICE_4D_REPLAY,

    /**
     * Time slice player: 5G logo with the sponsor's brand.
     */
    PLAYER_TIMESLICE_BRAND_5G_BELL_LOGO,

    /**
     * Time slice player: 5G logo without sponsor.
     */
    PLAYER_TIMESLICE_BRAND_5G_NO_SPONSOR,

    /**
     * Time slice player: info (tutorial) icon.
     */
    PLAYER_TIMESLICE_INFO_ICON,

    /**
     * Time slice onboarding: next step arrow.
     */
    TIME_SLICE_ONBOARDING_NEXT_ARROW,

    /**
     * Lottie animations of the time slice gestures.
     */
    GESTURE_SWIPE_HORIZONTAL,
    GESTURE_SWIPE_HORIZONTAL_TWO_FINGER,
    GESTURE_SWIPE_VERTICAL,
    GESTURE_PINCH,

    /**
     * Time slice camera groups, by side of the rink or court.
     */
    CAMERA_LEFT_HOCKEY,
    CAMERA_RIGHT_HOCKEY,
    CAMERA_BOTTOM_HOCKEY,
    CAMERA_LEFT_BASKET,
    CAMERA_RIGHT_BASKET,
    CAMERA_BOTTOM_BASKET,

    /**
     * Scoring summary: goal (soccer or other sports) and missed shot.
     */
    SHOT_GOAL_SOCCER,
    SHOT_GOAL_GENERIC,
    SHOT_MISSED,
}
