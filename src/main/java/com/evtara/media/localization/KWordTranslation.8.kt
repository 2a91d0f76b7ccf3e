package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Each instance only wraps the key string it exposes as a KWordKey. It is a plain class, not a
 * data class, so two instances built from the same key are not equal under ==. Compare
 * translationKey when matching keys.
 */
@Instrumented
class KWordTranslation(override val translationKey: String) : KWordKey {
    /**
     * Every constant name is its key upper-cased, and entries run in alphabetical order of key;
     * keep both when adding one. The companion object is set up on first access, so each constant
     * is one shared instance.
     */
    companion object {
        /**
         * The string is the lookup key exactly as written. The compiler checks only the constant
         * name, not whether a key with this text exists.
         */
        val GENERIC_ERROR_SHORT_MESSAGE_NETWORK_ERROR =
                KWordTranslation("generic_error_short_message_network_error")
        val GENERIC_ERROR_SHORT_MESSAGE_NO_CONNECTION_ERROR =
                KWordTranslation("generic_error_short_message_no_connection_error")
        val GENERIC_ERROR_TITLE_PLAYBACK =
                KWordTranslation("generic_error_title_playback")
        val GENERIC_ERROR_TITLE_SOMETHING_WENT_WRONG =
                KWordTranslation("generic_error_title_something_went_wrong")
        /**
         * The Android and iOS variants are separate keys, each with its own text.
         */
        val GO_BACK_BUTTON_ACCESSIBILITY_ANDROID =
                KWordTranslation("go_back_button_accessibility_android")
        val GO_BACK_BUTTON_ACCESSIBILITY_IOS =
                KWordTranslation("go_back_button_accessibility_ios")
        val GO_TO_APP_SETTINGS_BUTTON =
                KWordTranslation("go_to_app_settings_button")
        val GO_TO_SYSTEM_SETTINGS_BUTTON =
                KWordTranslation("go_to_system_settings_button")
        val GOLF_AMATEUR_SCOREBOARD_ACCESSIBILITY =
                KWordTranslation("golf_amateur_scoreboard_accessibility")
        val GOLF_AMATEUR_SCOREBOARD_IDENTIFIER =
                KWordTranslation("golf_amateur_scoreboard_identifier")
        val HEADSHOT_ACCESSIBILITY =
                KWordTranslation("headshot_accessibility")
        val HEADSHOT_PLAYER_ACCESSIBILITY =
                KWordTranslation("headshot_player_accessibility")
        val HIGHLIGHT_CAROUSEL_CURRENT_ITEM_THUMBNAIL_LABEL =
                KWordTranslation("highlight_carousel_current_item_thumbnail_label")
        val HIGHLIGHT_CAROUSEL_NEXT_ITEM_THUMBNAIL_LABEL =
                KWordTranslation("highlight_carousel_next_item_thumbnail_label")
        val HIGHLIGHT_ROTATOR_ITEM_ACCESSIBILITY =
                KWordTranslation("highlight_rotator_item_accessibility")
        val HOME_FEED_LAYOUT_ERROR =
                KWordTranslation("home_feed_layout_error")
        /**
         * Singular and plural are two separate keys; this class makes no choice between them by
         * count.
         */
        val HOUR =
                KWordTranslation("hour")
        val HOURS =
                KWordTranslation("hours")
        val IAP_ACTUAL_PLAN_SUBTITLE_LABEL =
                KWordTranslation("iap_actual_plan_subtitle_label")
        val IAP_CANCEL_PLAN_BUTTON =
                KWordTranslation("iap_cancel_plan_button")
        val IAP_CHANGE_PLAN_BUTTON =
                KWordTranslation("iap_change_plan_button")
        val IAP_CONJUNCTION_LABEL =
                KWordTranslation("iap_conjunction_label")
        val IAP_MANAGE_BDU_ADD_PROVIDER_BUTTON =
                KWordTranslation("iap_manage_bdu_add_provider_button")
        val IAP_MANAGE_BDU_CHANGE_BUTTON =
                KWordTranslation("iap_manage_bdu_change_button")
        val IAP_MANAGE_BDU_PROVIDER_STATUS =
                KWordTranslation("iap_manage_bdu_provider_status")
        val IAP_MANAGE_BDU_PROVIDER_SUBTITLE =
                KWordTranslation("iap_manage_bdu_provider_subtitle")
        val IAP_MANAGE_BDU_PROVIDER_TITLE =
                KWordTranslation("iap_manage_bdu_provider_title")
        val IAP_MANAGE_BDU_TITLE =
                KWordTranslation("iap_manage_bdu_title")
        val IAP_MANAGE_BDU_UNLINK_BUTTON =
                KWordTranslation("iap_manage_bdu_unlink_button")
        val IAP_MANAGE_BUTTON =
                KWordTranslation("iap_manage_button")
        val IAP_MANAGE_DTC_ACCESSIBILITY =
                KWordTranslation("iap_manage_dtc_accessibility")
        val IAP_MANAGE_DTC_ADD_SUBSCRIPTION_BUTTON =
                KWordTranslation("iap_manage_dtc_add_subscription_button")
        val IAP_MANAGE_DTC_PURCHASED_STATUS =
                KWordTranslation("iap_manage_dtc_purchased_status")
        val IAP_MANAGE_DTC_PURCHASED_TITLE =
                KWordTranslation("iap_manage_dtc_purchased_title")
        val IAP_MANAGE_DTC_SUBTITLE =
                KWordTranslation("iap_manage_dtc_subtitle")
        /**
         * Each billing cycle has both a full and an abbreviated key, so a new cycle needs both
         * entries.
         */
        val IAP_PLAN_BILLING_CYCLE_DAY =
                KWordTranslation("iap_plan_billing_cycle_day")
        val IAP_PLAN_BILLING_CYCLE_DAY_ABBREVIATED =
                KWordTranslation("iap_plan_billing_cycle_day_abbreviated")
        val IAP_PLAN_BILLING_CYCLE_MONTH =
                KWordTranslation("iap_plan_billing_cycle_month")
        val IAP_PLAN_BILLING_CYCLE_MONTH_ABBREVIATED =
                KWordTranslation("iap_plan_billing_cycle_month_abbreviated")
        val IAP_PLAN_BILLING_CYCLE_PER =
                KWordTranslation("iap_plan_billing_cycle_per")
        val IAP_PLAN_BILLING_CYCLE_PLUS_TAX =
                KWordTranslation("iap_plan_billing_cycle_plus_tax")
        val IAP_PLAN_BILLING_CYCLE_WEEK =
                KWordTranslation("iap_plan_billing_cycle_week")
        val IAP_PLAN_BILLING_CYCLE_WEEK_ABBREVIATED =
                KWordTranslation("iap_plan_billing_cycle_week_abbreviated")
        val IAP_PLAN_BILLING_CYCLE_YEAR =
                KWordTranslation("iap_plan_billing_cycle_year")
        val IAP_PLAN_BILLING_CYCLE_YEAR_ABBREVIATED =
                KWordTranslation("iap_plan_billing_cycle_year_abbreviated")
        val IAP_PLAN_BILLING_TOTAL =
                KWordTranslation("iap_plan_billing_total")
        /**
         * The number is part of the key text, not a parameter, so each new duration needs its own
         * key.
         */
        val IAP_PLAN_DESCRIPTIONS_1_DAY =
                KWordTranslation("iap_plan_descriptions_1_day")
        val IAP_PLAN_DESCRIPTIONS_1_MONTH =
                KWordTranslation("iap_plan_descriptions_1_month")
        val IAP_PLAN_DESCRIPTIONS_6_MONTHS =
                KWordTranslation("iap_plan_descriptions_6_months")
        val LATITUDE_ABBREVIATION =
                KWordTranslation("latitude_abbreviation")
    }
}
