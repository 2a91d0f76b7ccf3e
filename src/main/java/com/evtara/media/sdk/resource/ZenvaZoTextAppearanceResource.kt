package com.evtara.media.sdk.resource

import com.dralanor.trikot.viewmodels.resource.TextAppearanceResource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Different text appearances available in the app.
 * These enums must use all uppercase with underscore (`_`) between each words.
 */
@Instrumented
enum class ZenvaZoTextAppearanceResource : TextAppearanceResource {

    /**
     * Team special condition text.
     */
    GAME_STATUS_TEAM_SPECIAL_CONDITION,
    /**
     * The EXTRA style has no _LIGHT twin, unlike most GameStatus styles below.
     */
    GAME_STATUS_TEAM_SPECIAL_CONDITION_EXTRA,

    /**
     * GameStatus time hours and minutes, with AM/PM on a lower line.
     */
    GAME_STATUS_TIME_HOURS_MINUTES,
    /**
     * Most GameStatus styles come as a base entry and a _LIGHT twin. Adding one without the other
     * leaves that style with only one of the two looks.
     */
    GAME_STATUS_TIME_HOURS_MINUTES_LIGHT,

    /**
     * GameStatus time hours and minutes translated in French, AM/PM on the same line.
     */
    GAME_STATUS_TIME_HOURS_MINUTES_INLINE,
    /**
     * The inline hours and minutes style goes with the inline AM/PM style below. The two-line
     * layout uses GAME_STATUS_TIME_HOURS_MINUTES with GAME_STATUS_TIME_AM_PM.
     */
    GAME_STATUS_TIME_HOURS_MINUTES_INLINE_LIGHT,

    /**
     * GameStatus AM PM text, on a lower line than the hours and minutes.
     */
    GAME_STATUS_TIME_AM_PM,
    GAME_STATUS_TIME_AM_PM_LIGHT,

    /**
     * GameStatus AM PM text, on the same line as the hours and minutes in French.
     */
    GAME_STATUS_TIME_AM_PM_INLINE,
    GAME_STATUS_TIME_AM_PM_INLINE_LIGHT,

    /**
     * GameStatus score text.
     */
    GAME_STATUS_SCORE,
    GAME_STATUS_SCORE_LIGHT,

    /**
     * Shootout scores use their own pair of styles, separate from the regular score.
     */
    GAME_STATUS_SCORE_SHOOTOUT,
    GAME_STATUS_SCORE_SHOOTOUT_LIGHT,

    /**
     * GameStatus period and time.
     */
    GAME_STATUS_TIME_NOT_ENDED,
    GAME_STATUS_TIME_NOT_ENDED_LIGHT,

    /**
     * GameStatus game end text.
     */
    GAME_STATUS_TIME_ENDED,
    GAME_STATUS_TIME_ENDED_LIGHT,
    /**
     * Series status keeps the same base and _LIGHT pairing as the time styles above it.
     */
    GAME_STATUS_SERIES_STATUS,
    GAME_STATUS_SERIES_STATUS_LIGHT,

    /**
     * GameStatus baseball half title.
     */
    GAME_STATUS_BASEBALL_TITLE_FIRST_HALF,
    GAME_STATUS_BASEBALL_TITLE_SECOND_HALF,

    /**
     * GameStatus game event title
     */
    GAME_STATUS_EVENT_TITLE,
    GAME_STATUS_EVENT_TITLE_LIGHT,

    /**
     * GameStatus team names.
     */
    GAME_STATUS_TEAM_NAME,
    GAME_STATUS_TEAM_NAME_LIGHT,
    /**
     * The bold styles repeat the base and light pair, with BOLD placed after LIGHT in the combined
     * name.
     */
    GAME_STATUS_TEAM_NAME_BOLD,
    GAME_STATUS_TEAM_NAME_LIGHT_BOLD,

    /**
     * GameStatus team record
     */
    GAME_STATUS_TEAM_RECORD,
    GAME_STATUS_TEAM_RECORD_LIGHT,
    GAME_STATUS_TEAM_RECORD_BOLD,
    GAME_STATUS_TEAM_RECORD_LIGHT_BOLD,
    /**
     * The inline record styles have light and base variants but no bold ones.
     */
    GAME_STATUS_TEAM_RECORD_INLINE,
    GAME_STATUS_TEAM_RECORD_INLINE_LIGHT,

    /**
     * GameStatus per period widget play description
     */
    PER_PERIOD_WIDGET_PLAY_DESCRIPTION,

    /**
     * GameStatus per period widget play title
     */
    PER_PERIOD_WIDGET_PLAY_TITLE,

    /**
     * SinglePlayer date label
     */
    SINGLE_PLAYER_DATE_LABEL,
    SINGLE_PLAYER_DATE_LABEL_LIGHT,

    /**
     * SinglePlayer date text
     */
    SINGLE_PLAYER_DATE_TEXT,
    SINGLE_PLAYER_DATE_TEXT_LIGHT,

    /**
     * SinglePlayer must watch live text
     */
    SINGLE_PLAYER_LIVE_TEXT,
    SINGLE_PLAYER_LIVE_TEXT_LIGHT,

    /**
     * Immersive Eligibility Dialog links
     */
    IMMERSIVE_ELIGIBILITY_DIALOG_LINK,
    // ScoreboardWidget Date
    SCOREBOARD_DATE_TITLE,
    /**
     * Date titles and subtitles each have a plain and a _SELECTED style for the chosen date.
     */
    SCOREBOARD_DATE_TITLE_SELECTED,

    SCOREBOARD_DATE_SUBTITLE,
    SCOREBOARD_DATE_SUBTITLE_SELECTED,

    // ScoreboardWidget Game
    SCOREBOARD_TENNIS_TITLE_LIVE,
    SCOREBOARD_TENNIS_TITLE_ENDED,

    SCOREBOARD_TENNIS_SCORE,
    /**
     * _WINNER variants mark the winning side's score and tie-break superscript. TIE_BREAK_STYLE
     * has no winner variant.
     */
    SCOREBOARD_TENNIS_SCORE_WINNER,

    SCOREBOARD_TENNIS_TIE_BREAK_SUPERSCRIPT,
    SCOREBOARD_TENNIS_TIE_BREAK_SUPERSCRIPT_WINNER,
    SCOREBOARD_TENNIS_TIE_BREAK_STYLE,

    // FeedWidget TextStyle section ------------------------------------------
    FEED_GAME_STATUS_TITLE,
    FEED_GAME_STATUS_TITLE_LIGHT,

    // TeamStatsWidget

    TEAM_STATS_ORDINAL_NUMBER_DIGITS,
    /**
     * An ordinal such as 21st is split into its digits and its letter suffix, each styled
     * separately. The suffix can also be shown as a superscript.
     */
    TEAM_STATS_ORDINAL_NUMBER_LETTERS,
    TEAM_STATS_ORDINAL_NUMBER_LETTERS_SUPERSCRIPT,

    // ManageFavouritesWidget
    MANAGE_FAVOURITES_COUNT,

    /**
     * PlayerStatsWidget
     */
    PLAYER_DETAILS_STAT,

    /**
     * StatsWidget header
     */
    STATS_EXTRA_BLOCK_TITLE,
    STATS_EXTRA_ROW_TITLE,

    /**
     * WinProbabilityWidget
     */
    WIN_PROBABILITY_PLAY_TITLE,

    /**
     * GameStatusError textStyle
     */
    GAME_STATUS_ERROR_DARK_TEXT,
    /**
     * These styles spell out DARK and LIGHT in the name rather than using a _LIGHT suffix on a
     * base entry.
     */
    GAME_STATUS_ERROR_LIGHT_TEXT,
    GAME_STATUS_RETRY_DARK_TEXT,
    GAME_STATUS_RETRY_LIGHT_TEXT,
    BETTING_SPREAD_POINTS_TEXT,
    BETTING_SPREAD_MONEY_TEXT,

    WIDGET_BETTING_OVER,
    WIDGET_BETTING_UNDER,
    WIDGET_BIO_VALUE,
    WIDGET_BIO_NEGATIVE,
    WIDGET_BIO_POSITIVE,
    WIDGET_TRACK_INFO_VALUE,
    WIDGET_TRACK_INFO_SUFFIX,
    WIDGET_TABLE_SUPERSCRIPT,
    WIDGET_TAB_SELECTED,
    WIDGET_TAB_DEFAULT,

    /**
     * In-App purchase text styles.
     */
    IAP_BILLING_CYCLE,
    IAP_PRICE,
    IAP_TAB_SELECTED,
    /**
     * New styles added after this last entry keep every earlier ordinal unchanged.
     */
    IAP_TAB_DEFAULT
}
