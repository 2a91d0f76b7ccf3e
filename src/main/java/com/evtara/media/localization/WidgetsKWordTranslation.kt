/*
 * Declares typed localization keys for widget text. Each companion constant wraps one fixed key
 * string in a WidgetsKWordTranslation, which meets the KWordKey contract through its
 * translationKey property. Callers either pick a named constant or pass any string to valueOf.
 * Both routes produce values that compare by key alone, so a looked-up key equals the matching
 * constant. The constants are built once, when the companion object is first initialized, and hold
 * no other state.
 */
package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * As a data class, its equality, hashCode and toString come only from translationKey. For example,
 * valueOf("retry_button_text") == RETRY_BUTTON_TEXT is true even though the two are distinct
 * instances.
 */
@Instrumented
public data class WidgetsKWordTranslation(
    override val translationKey: String
) : KWordKey {
    /**
     * This is computed on each read rather than stored, so it always mirrors translationKey and
     * plays no part in equality or copy().
     */
    public val name: String
        get() = translationKey

    /**
     * Companion members are reached through the class name, for example
     * WidgetsKWordTranslation.NEWS_FEED_EMPTY_TITLE, and its vals are initialized in declaration
     * order on first access.
     */
    public companion object {
        /**
         * There is no validation or lookup here: any string, including one matching no constant,
         * becomes a key, and the result is typed as the KWordKey interface rather than the
         * concrete class.
         */
        public fun valueOf(translationKey: String): KWordKey =
            WidgetsKWordTranslation(translationKey)

        /**
         * Relative-time keys for day, hour and minute come in singular and plural forms. Several
         * also have a second key ending in _accessibility, kept as a separate constant so each
         * text is translated on its own.
         */
        public val CONTENT_TIME_DAY_AGO_ACCESSIBILITY: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_day_ago_accessibility")

        public val CONTENT_TIME_DAY_AGO: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_day_ago")

        public val CONTENT_TIME_DAYS_AGO_ACCESSIBILITY: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_days_ago_accessibility")

        public val CONTENT_TIME_DAYS_AGO: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_days_ago")

        public val CONTENT_TIME_HOUR_AGO_ACCESSIBILITY: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_hour_ago_accessibility")

        public val CONTENT_TIME_HOURS_AGO_ACCESSIBILITY: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_hours_ago_accessibility")

        public val CONTENT_TIME_HOURS_AGO: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_hours_ago")

        public val CONTENT_TIME_MINUTE_AGO_ACCESSIBILITY: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_minute_ago_accessibility")

        public val CONTENT_TIME_MINUTES_AGO_ACCESSIBILITY: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_minutes_ago_accessibility")

        public val CONTENT_TIME_MINUTES_AGO: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_minutes_ago")

        /**
         * Month, week and year keys use a _full suffix instead of an _accessibility pair, so each
         * of these units has exactly one key per number form.
         */
        public val CONTENT_TIME_MONTH_AGO_FULL: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_month_ago_full")

        public val CONTENT_TIME_MONTHS_AGO_FULL: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_months_ago_full")

        public val CONTENT_TIME_STAMP_RECENT: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_stamp_recent")

        public val CONTENT_TIME_WEEK_AGO_FULL: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_week_ago_full")

        public val CONTENT_TIME_WEEKS_AGO_FULL: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_weeks_ago_full")

        public val CONTENT_TIME_YEAR_AGO_FULL: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_year_ago_full")

        public val CONTENT_TIME_YEARS_AGO_FULL: WidgetsKWordTranslation =
            WidgetsKWordTranslation("content_time_years_ago_full")

        /**
         * Game status keys start with a configuration error pair and an empty-state pair, each
         * split into title and subtitle, followed by standalone labels.
         */
        public val GAME_STATUS_CONFIGURATION_ERROR_SUBTITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_configuration_error_subtitle")

        public val GAME_STATUS_CONFIGURATION_ERROR_TITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_configuration_error_title")

        public val GAME_STATUS_DESCRIPTION: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_description")

        public val GAME_STATUS_DISPLAY_NAME: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_display_name")

        public val GAME_STATUS_EMPTY_SUBTITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_empty_subtitle")

        public val GAME_STATUS_EMPTY_TITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_empty_title")

        /**
         * In these numbered placeholder keys, game 1 has only a status key while game 2 has both
         * date and status keys.
         */
        public val GAME_STATUS_GAME_1_PLACEHOLDER_STATUS: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_game_1_placeholder_status")

        public val GAME_STATUS_GAME_2_PLACEHOLDER_DATE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_game_2_placeholder_date")

        public val GAME_STATUS_GAME_2_PLACEHOLDER_STATUS: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_game_2_placeholder_status")

        public val GAME_STATUS_LIVE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_live")

        public val GAME_STATUS_NOT_TEAM_ADDED: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_not_team_added")

        public val GAME_STATUS_PENDING_ACCESSIBILITY: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_pending_accessibility")

        public val GAME_STATUS_UPDATED_TIME: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_updated_time")

        public val GAME_STATUS_VERSUS: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_versus")

        public val GAME_STATUS_WATCH_LIVE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("game_status_watch_live")

        /**
         * News feed keys follow the game status layout of configuration error and empty-state
         * title and subtitle pairs. They add one more pair for favourites; key strings are matched
         * as written, so this spelling and the favorites spelling in the header keys must stay as
         * they are.
         */
        public val NEWS_FEED_CONFIGURATION_ERROR_SUBTITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("news_feed_configuration_error_subtitle")

        public val NEWS_FEED_CONFIGURATION_ERROR_TITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("news_feed_configuration_error_title")

        public val NEWS_FEED_DESCRIPTION: WidgetsKWordTranslation =
            WidgetsKWordTranslation("news_feed_description")

        public val NEWS_FEED_DISPLAY_NAME: WidgetsKWordTranslation =
            WidgetsKWordTranslation("news_feed_display_name")

        public val NEWS_FEED_EMPTY_FAVOURITES_ERROR_SUBTITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("news_feed_empty_favourites_error_subtitle")

        public val NEWS_FEED_EMPTY_FAVOURITES_ERROR_TITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("news_feed_empty_favourites_error_title")

        public val NEWS_FEED_EMPTY_SUBTITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("news_feed_empty_subtitle")

        public val NEWS_FEED_EMPTY_TITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("news_feed_empty_title")

        /**
         * These three header title keys differ only in their middle segment: custom, favorites and
         * top_stories.
         */
        public val NEWS_HEADER_CUSTOM_TITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("news_header_custom_title")

        public val NEWS_HEADER_FAVORITES_TITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("news_header_favorites_title")

        public val NEWS_HEADER_TOP_STORIES_TITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("news_header_top_stories_title")

        public val NEWS_NEXT_ARTICLE_BUTTON_ACCESSIBILITY_LABEL: WidgetsKWordTranslation =
            WidgetsKWordTranslation("news_next_article_button_accessibility_label")

        public val NEWS_PREVIOUS_ARTICLE_BUTTON_ACCESSIBILITY_LABEL: WidgetsKWordTranslation =
            WidgetsKWordTranslation("news_previous_article_button_accessibility_label")

        /**
         * Refresh has separate accessibility and button label keys, while retry has a single key
         * ending in _text.
         */
        public val REFRESH_ACCESSIBILITY_LABEL: WidgetsKWordTranslation =
            WidgetsKWordTranslation("refresh_accessibility_label")

        public val REFRESH_BUTTON_LABEL: WidgetsKWordTranslation =
            WidgetsKWordTranslation("refresh_button_label")

        public val RETRY_BUTTON_TEXT: WidgetsKWordTranslation =
            WidgetsKWordTranslation("retry_button_text")

        /**
         * This runtime error title and subtitle pair carries no game status or news feed prefix.
         */
        public val RUNTIME_ERROR_SUBTITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("runtime_error_subtitle")

        public val RUNTIME_ERROR_TITLE: WidgetsKWordTranslation =
            WidgetsKWordTranslation("runtime_error_title")

        /**
         * Sample titles are indexed 0 to 3, with an _other key as a fifth. No constant exists for
         * index 4 or higher, and valueOf would build such a key without any check.
         */
        public val SAMPLE_ARTICLE_TITLE_0: WidgetsKWordTranslation =
            WidgetsKWordTranslation("sample_article_title_0")

        public val SAMPLE_ARTICLE_TITLE_1: WidgetsKWordTranslation =
            WidgetsKWordTranslation("sample_article_title_1")

        public val SAMPLE_ARTICLE_TITLE_2: WidgetsKWordTranslation =
            WidgetsKWordTranslation("sample_article_title_2")

        public val SAMPLE_ARTICLE_TITLE_3: WidgetsKWordTranslation =
            WidgetsKWordTranslation("sample_article_title_3")

        public val SAMPLE_ARTICLE_TITLE_OTHER: WidgetsKWordTranslation =
            WidgetsKWordTranslation("sample_article_title_other")
    }
}
