/*
 * Typed translation keys passed to I18N lookups. Each instance wraps one key string and satisfies
 * KWordKey through translationKey. The companion holds the keys read by ElapsedTimeFormat and by
 * the duration extensions. Because the type is a data class, two instances with the same string
 * are equal no matter how they were created.
 */
package com.evtara.media.utils.localization

import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The key string is the only state, and equality, hashing and toString all derive from it.
 */
@Instrumented
public data class UtilsKWordTranslation(override val translationKey: String) : KWordKey {
    /**
     * Returns translationKey itself rather than storing a separate value, so the two can never
     * differ.
     */
    public val name: String
        get() = translationKey

    /**
     * Each string below is the exact key handed to I18N, so changing a string changes which
     * translated text is found for every caller of that constant.
     */
    public companion object {

        // UNITS
        public val UTILS_CONTENT_TIME_YEARS_AGO: UtilsKWordTranslation = UtilsKWordTranslation("utils_content_time_years_ago")
        /**
         * Plural-only keys used by formatElapsedTime, which passes every count through the same
         * key whether it is 1 or more.
         */
        public val UTILS_CONTENT_TIME_MONTHS_AGO: UtilsKWordTranslation = UtilsKWordTranslation("utils_content_time_months_ago")
        public val UTILS_CONTENT_TIME_WEEKS_AGO: UtilsKWordTranslation = UtilsKWordTranslation("utils_content_time_weeks_ago")
        public val UTILS_CONTENT_TIME_DAYS_AGO: UtilsKWordTranslation = UtilsKWordTranslation("utils_content_time_days_ago")
        public val UTILS_CONTENT_TIME_HOURS_AGO: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_hours_ago")
        public val UTILS_CONTENT_TIME_MINUTES_AGO: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_minutes_ago")
        /**
         * Shared by both ElapsedTimeFormat methods for spans under a minute and for negative
         * spans, and it is read without a "time" argument.
         */
        public val UTILS_CONTENT_TIME_STAMP_RECENT: UtilsKWordTranslation = UtilsKWordTranslation("utils_content_time_stamp_recent")

        // ACCESSIBILITY UNITS - YEARS
        public val UTILS_CONTENT_TIME_YEARS_AGO_ACCESSIBILITY: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_years_ago_accessibility")
        /**
         * The singular keys below are chosen by formatElapsedTimeForAccessibility only when the
         * count is exactly 1, and the plural keys are chosen when it is above 1.
         */
        public val UTILS_CONTENT_TIME_YEAR_AGO_ACCESSIBILITY: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_year_ago_accessibility")

        // ACCESSIBILITY UNITS - MONTHS
        public val UTILS_CONTENT_TIME_MONTHS_AGO_ACCESSIBILITY: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_months_ago_accessibility")
        public val UTILS_CONTENT_TIME_MONTH_AGO_ACCESSIBILITY: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_month_ago_accessibility")

        // ACCESSIBILITY UNITS - WEEKS
        public val UTILS_CONTENT_TIME_WEEKS_AGO_ACCESSIBILITY: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_weeks_ago_accessibility")
        public val UTILS_CONTENT_TIME_WEEK_AGO_ACCESSIBILITY: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_week_ago_accessibility")

        // ACCESSIBILITY UNITS - DAYS
        public val UTILS_CONTENT_TIME_DAYS_AGO_ACCESSIBILITY: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_days_ago_accessibility")
        public val UTILS_CONTENT_TIME_DAY_AGO_ACCESSIBILITY: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_day_ago_accessibility")

        // ACCESSIBILITY UNITS - HOURS
        public val UTILS_CONTENT_TIME_HOURS_AGO_ACCESSIBILITY: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_hours_ago_accessibility")
        public val UTILS_CONTENT_TIME_HOUR_AGO_ACCESSIBILITY: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_hour_ago_accessibility")

        // ACCESSIBILITY UNITS - MINUTES
        public val UTILS_CONTENT_TIME_MINUTES_AGO_ACCESSIBILITY: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_minutes_ago_accessibility")
        public val UTILS_CONTENT_TIME_MINUTE_AGO_ACCESSIBILITY: UtilsKWordTranslation =
            UtilsKWordTranslation("utils_content_time_minute_ago_accessibility")

        /**
         * Read by String.asAccessibilityDuration, which uses the singular key for a count of 1 and
         * the plural key for any other nonzero count.
         */
        public val UTILS_CONTENT_DURATION_HOUR: UtilsKWordTranslation = UtilsKWordTranslation("utils_content_duration_hour")
        public val UTILS_CONTENT_DURATION_HOURS: UtilsKWordTranslation = UtilsKWordTranslation("utils_content_duration_hours")
        public val UTILS_CONTENT_DURATION_MINUTE: UtilsKWordTranslation = UtilsKWordTranslation("utils_content_duration_minute")
        public val UTILS_CONTENT_DURATION_MINUTES: UtilsKWordTranslation = UtilsKWordTranslation("utils_content_duration_minutes")
        public val UTILS_CONTENT_DURATION_SECOND: UtilsKWordTranslation = UtilsKWordTranslation("utils_content_duration_second")
        public val UTILS_CONTENT_DURATION_SECONDS: UtilsKWordTranslation = UtilsKWordTranslation("utils_content_duration_seconds")
        /**
         * Joins the last two phrases of a duration, as in "a and b" or "a, b and c".
         */
        public val UTILS_CONTENT_AND: UtilsKWordTranslation = UtilsKWordTranslation("utils_content_and")

        /**
         * Builds an instance for any string without checking it against the constants above. A
         * string that matches a constant still yields an instance equal to that constant.
         */
        public fun valueOf(translationKey: String): KWordKey = UtilsKWordTranslation(translationKey)
    }
}
