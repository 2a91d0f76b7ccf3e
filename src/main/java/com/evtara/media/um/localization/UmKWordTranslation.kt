/*
 * Defines a string-backed key type for KWord translation lookups, plus a fixed catalogue of named
 * keys. Each key wraps exactly one translation string. Because the type is a data class, two keys
 * holding the same string are equal and hash alike. A key rebuilt from a string by valueOf
 * therefore matches the predefined constant holding that string, even though it is a different
 * instance. The constants are read-only vals built once when the companion object is initialised,
 * and they can be used in any order alongside valueOf.
 */
package com.evtara.media.um.localization

import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class UmKWordTranslation(override val translationKey: String) : KWordKey {
    /**
     * Computed alias with no backing field: every read returns translationKey, so name and
     * translationKey can never disagree, and nothing extra is stored per instance.
     */
    val name: String
      get() = translationKey

    /**
     * Holds the shared catalogue. Each constant is its own instance, created once at companion
     * initialisation. Each key string is the lower-case form of its constant's name
     * (ACCESSIBILITY_BUTTON_ENABLED wraps "accessibility_button_enabled"), with one exception
     * marked below. Every key string here is distinct, which matters because two constants with
     * equal strings would be equal and collapse into one entry in any set or map key.
     */
    companion object {
        /**
         * Constants are listed in alphabetical order of their key strings. Keeping a new key in
         * its sorted slot makes an accidental duplicate sit next to its twin, where it is easy to
         * spot.
         */
        val ACCESSIBILITY_BUTTON_DISABLED: UmKWordTranslation =
            UmKWordTranslation("accessibility_button_disabled")
        val ACCESSIBILITY_BUTTON_ENABLED: UmKWordTranslation =
            UmKWordTranslation("accessibility_button_enabled")
        val ACCESSIBILITY_DTC_LOGIN_SHOW_PASSWORD_BUTTON: UmKWordTranslation =
            UmKWordTranslation("accessibility_dtc_login_show_password_button")
        val ACCESSIBILITY_DTC_LOGIN_SIGN_IN_BUTTON: UmKWordTranslation =
            UmKWordTranslation("accessibility_dtc_login_sign_in_button")
        val ACCESSIBILITY_DTC_LOGIN_THROUGH_PROVIDER: UmKWordTranslation =
            UmKWordTranslation("accessibility_dtc_login_through_provider")
        val ACCESSIBILITY_DTC_LOGIN_TITLE: UmKWordTranslation =
            UmKWordTranslation("accessibility_dtc_login_title")
        val ACCESSIBILITY_LEGAL_FOOTER_COPYRIGHT: UmKWordTranslation =
            UmKWordTranslation("accessibility_legal_footer_copyright")
        /**
         * Ordering follows the string, so the confirmation_ keys sort ahead of the plain
         * description and title keys of the same group.
         */
        val ACCOUNT_CONSOLIDATION_CONFIRMATION_DESCRIPTION: UmKWordTranslation =
            UmKWordTranslation("account_consolidation_confirmation_description")
        val ACCOUNT_CONSOLIDATION_CONFIRMATION_TITLE: UmKWordTranslation =
            UmKWordTranslation("account_consolidation_confirmation_title")
        val ACCOUNT_CONSOLIDATION_DESCRIPTION: UmKWordTranslation =
            UmKWordTranslation("account_consolidation_description")
        /**
         * Not the same key as PREVIOUS_PASSWORD_ERROR further down. The strings differ by the
         * account_consolidation_ prefix, so the two constants are unequal and resolve as separate
         * entries.
         */
        val ACCOUNT_CONSOLIDATION_PREVIOUS_PASSWORD_ERROR: UmKWordTranslation =
            UmKWordTranslation("account_consolidation_previous_password_error")
        val ACCOUNT_CONSOLIDATION_TITLE: UmKWordTranslation =
            UmKWordTranslation("account_consolidation_title")
        /**
         * Button keys with no screen prefix (cancel, close, continue, and later create and retry)
         * are single shared constants, so every caller using one passes the same key.
         */
        val CANCEL_BUTTON: UmKWordTranslation =
            UmKWordTranslation("cancel_button")
        val CLOSE_BUTTON: UmKWordTranslation =
            UmKWordTranslation("close_button")
        val CONTINUE_BUTTON: UmKWordTranslation =
            UmKWordTranslation("continue_button")
        val CREATE_ACCOUNT_AGREEMENT_TEXT: UmKWordTranslation =
            UmKWordTranslation("create_account_agreement_text")
        val CREATE_ACCOUNT_EMAIL_EXIST_ERROR: UmKWordTranslation =
            UmKWordTranslation("create_account_email_exist_error")
        /**
         * Keys ending in _full and _link come in pairs sharing a stem, here and for sign-in and
         * terms. Each half is a separate constant with its own string, so renaming a stem means
         * renaming both halves to keep them matched.
         */
        val CREATE_ACCOUNT_PRIVACY_POLICY_FULL: UmKWordTranslation =
            UmKWordTranslation("create_account_privacy_policy_full")
        val CREATE_ACCOUNT_PRIVACY_POLICY_LINK: UmKWordTranslation =
            UmKWordTranslation("create_account_privacy_policy_link")
        val CREATE_ACCOUNT_SIGNIN_BUTTON_FULL: UmKWordTranslation =
            UmKWordTranslation("create_account_signin_button_full")
        val CREATE_ACCOUNT_SIGNIN_BUTTON_LINK: UmKWordTranslation =
            UmKWordTranslation("create_account_signin_button_link")
        val CREATE_ACCOUNT_SUBTITLE_LABEL: UmKWordTranslation =
            UmKWordTranslation("create_account_subtitle_label")
        val CREATE_ACCOUNT_TERMS_AND_CONDITIONS_FULL: UmKWordTranslation =
            UmKWordTranslation("create_account_terms_and_conditions_full")
        val CREATE_ACCOUNT_TERMS_AND_CONDITIONS_LINK: UmKWordTranslation =
            UmKWordTranslation("create_account_terms_and_conditions_link")
        val CREATE_ACCOUNT_TITLE_LABEL: UmKWordTranslation =
            UmKWordTranslation("create_account_title_label")
        val CREATE_BUTTON: UmKWordTranslation =
            UmKWordTranslation("create_button")
        /**
         * Create-password keys sort with instructions, password and phone labels first, then the
         * rule keys, then subtitle and title.
         */
        val CREATE_PASSWORD_INSTRUCTIONS_LABEL: UmKWordTranslation =
            UmKWordTranslation("create_password_instructions_label")
        val CREATE_PASSWORD_PASSWORD_LABEL: UmKWordTranslation =
            UmKWordTranslation("create_password_password_label")
        val CREATE_PASSWORD_PHONE_LABEL: UmKWordTranslation =
            UmKWordTranslation("create_password_phone_label")
        /**
         * Each of the four password rules (number, range, special, uppercase) has an _emphasis key
         * and a _full key that differ only in that suffix. Adding a rule means adding both
         * constants, placed together in this sorted run.
         */
        val CREATE_PASSWORD_RULE_NUMBER_LABEL_EMPHASIS: UmKWordTranslation =
            UmKWordTranslation("create_password_rule_number_label_emphasis")
        val CREATE_PASSWORD_RULE_NUMBER_LABEL_FULL: UmKWordTranslation =
            UmKWordTranslation("create_password_rule_number_label_full")
        val CREATE_PASSWORD_RULE_RANGE_LABEL_EMPHASIS: UmKWordTranslation =
            UmKWordTranslation("create_password_rule_range_label_emphasis")
        val CREATE_PASSWORD_RULE_RANGE_LABEL_FULL: UmKWordTranslation =
            UmKWordTranslation("create_password_rule_range_label_full")
        val CREATE_PASSWORD_RULE_SPECIAL_LABEL_EMPHASIS: UmKWordTranslation =
            UmKWordTranslation("create_password_rule_special_label_emphasis")
        val CREATE_PASSWORD_RULE_SPECIAL_LABEL_FULL: UmKWordTranslation =
            UmKWordTranslation("create_password_rule_special_label_full")
        val CREATE_PASSWORD_RULE_UPPERCASE_LABEL_EMPHASIS: UmKWordTranslation =
            UmKWordTranslation("create_password_rule_uppercase_label_emphasis")
        val CREATE_PASSWORD_RULE_UPPERCASE_LABEL_FULL: UmKWordTranslation =
            UmKWordTranslation("create_password_rule_uppercase_label_full")
        val CREATE_PASSWORD_SUBTITLE_LABEL: UmKWordTranslation =
            UmKWordTranslation("create_password_subtitle_label")
        val CREATE_PASSWORD_TITLE_LABEL: UmKWordTranslation =
            UmKWordTranslation("create_password_title_label")
        val ERROR_FIRST_NAME: UmKWordTranslation =
            UmKWordTranslation("error_first_name")
        /**
         * The generic and no_internet error groups each have a long message, a short message and a
         * title key. The not_logged_in group further down has only long and short message keys and
         * no title constant.
         */
        val ERROR_GENERIC_MESSAGE_LONG: UmKWordTranslation =
            UmKWordTranslation("error_generic_message_long")
        val ERROR_GENERIC_MESSAGE_SHORT: UmKWordTranslation =
            UmKWordTranslation("error_generic_message_short")
        val ERROR_GENERIC_TITLE: UmKWordTranslation =
            UmKWordTranslation("error_generic_title")
        val ERROR_LAST_NAME: UmKWordTranslation =
            UmKWordTranslation("error_last_name")
        val ERROR_NO_INTERNET_MESSAGE_LONG: UmKWordTranslation =
            UmKWordTranslation("error_no_internet_message_long")
        val ERROR_NO_INTERNET_MESSAGE_SHORT: UmKWordTranslation =
            UmKWordTranslation("error_no_internet_message_short")
        val ERROR_NO_INTERNET_TITLE: UmKWordTranslation =
            UmKWordTranslation("error_no_internet_title")
        val ERROR_NOT_LOGGED_IN_MESSAGE_LONG: UmKWordTranslation =
            UmKWordTranslation("error_not_logged_in_message_long")
        val ERROR_NOT_LOGGED_IN_MESSAGE_SHORT: UmKWordTranslation =
            UmKWordTranslation("error_not_logged_in_message_short")
        val ERROR_PHONE_NUMBER: UmKWordTranslation =
            UmKWordTranslation("error_phone_number")
        /**
         * The only error key tied to a screen name; it sorts last among the error_ keys because
         * "reset" follows "phone".
         */
        val ERROR_RESET_PASSWORD_EMAIL_NOT_FOUND: UmKWordTranslation =
            UmKWordTranslation("error_reset_password_email_not_found")
        /**
         * Provider-list keys share the login_bdu_providers_ prefix and sort ahead of login_button
         * because "bdu" precedes "button".
         */
        val LOGIN_BDU_PROVIDERS_MY_ACCOUNT: UmKWordTranslation =
            UmKWordTranslation("login_bdu_providers_my_account")
        val LOGIN_BDU_PROVIDERS_SEARCH_PLACEHOLDER: UmKWordTranslation =
            UmKWordTranslation("login_bdu_providers_search_placeholder")
        /**
         * The one key that is not the lower-cased constant name: its string keeps a capital T in
         * "subTitle". String equality is case-sensitive, so
         * valueOf("login_bdu_providers_sub_title") or any lower-case spelling produces a key
         * unequal to this constant.
         */
        val LOGIN_BDU_PROVIDERS_SUB_TITLE: UmKWordTranslation =
            UmKWordTranslation("login_bdu_providers_subTitle")
        val LOGIN_BDU_PROVIDERS_TITLE: UmKWordTranslation =
            UmKWordTranslation("login_bdu_providers_title")
        val LOGIN_BUTTON: UmKWordTranslation =
            UmKWordTranslation("login_button")
        /**
         * Sorts right after login_button because its string extends that one with "_error"; the
         * two remain distinct, unequal keys.
         */
        val LOGIN_BUTTON_ERROR: UmKWordTranslation =
            UmKWordTranslation("login_button_error")
        val LOGIN_DIVIDER: UmKWordTranslation =
            UmKWordTranslation("login_divider")
        val LOGIN_DTC_ERROR_PASSWORD: UmKWordTranslation =
            UmKWordTranslation("login_dtc_error_password")
        val LOGIN_DTC_PORTAL_SUBTITLE: UmKWordTranslation =
            UmKWordTranslation("login_dtc_portal_subtitle")
        val LOGIN_DTC_PORTAL_TITLE: UmKWordTranslation =
            UmKWordTranslation("login_dtc_portal_title")
        val LOGIN_DTC_SUBTITLE: UmKWordTranslation =
            UmKWordTranslation("login_dtc_subtitle")
        val LOGIN_DTC_TITLE: UmKWordTranslation =
            UmKWordTranslation("login_dtc_title")
        val LOGIN_EMAIL_LABEL: UmKWordTranslation =
            UmKWordTranslation("login_email_label")
        val LOGIN_EMAIL_PLACEHOLDER: UmKWordTranslation =
            UmKWordTranslation("login_email_placeholder")
        val LOGIN_FORGOT_PASSWORD_BUTTON: UmKWordTranslation =
            UmKWordTranslation("login_forgot_password_button")
        val LOGIN_PASSWORD_LABEL: UmKWordTranslation =
            UmKWordTranslation("login_password_label")
        val LOGIN_PASSWORD_PLACEHOLDER: UmKWordTranslation =
            UmKWordTranslation("login_password_placeholder")
        /**
         * Portal labels come as first/second pairs for bdu and for dtc, followed by a subscribe
         * label and its _action companion, which again differ only by a suffix.
         */
        val LOGIN_PORTAL_BDU_FIRST_LABEL: UmKWordTranslation =
            UmKWordTranslation("login_portal_bdu_first_label")
        val LOGIN_PORTAL_BDU_SECOND_LABEL: UmKWordTranslation =
            UmKWordTranslation("login_portal_bdu_second_label")
        val LOGIN_PORTAL_DTC_FIRST_LABEL: UmKWordTranslation =
            UmKWordTranslation("login_portal_dtc_first_label")
        val LOGIN_PORTAL_DTC_SECOND_LABEL: UmKWordTranslation =
            UmKWordTranslation("login_portal_dtc_second_label")
        val LOGIN_PORTAL_SUBSCRIBE_LABEL: UmKWordTranslation =
            UmKWordTranslation("login_portal_subscribe_label")
        val LOGIN_PORTAL_SUBSCRIBE_LABEL_ACTION: UmKWordTranslation =
            UmKWordTranslation("login_portal_subscribe_label_action")
        val LOGIN_PORTAL_SUBTITLE: UmKWordTranslation =
            UmKWordTranslation("login_portal_subtitle")
        val LOGIN_PORTAL_TITLE: UmKWordTranslation =
            UmKWordTranslation("login_portal_title")
        /**
         * Password-reset keys share the password_reset_ prefix; resend_email sorts before
         * send_email because "r" precedes "s".
         */
        val PASSWORD_RESET_COMPLETED: UmKWordTranslation =
            UmKWordTranslation("password_reset_completed")
        val PASSWORD_RESET_MESSAGE: UmKWordTranslation =
            UmKWordTranslation("password_reset_message")
        val PASSWORD_RESET_RESEND_EMAIL: UmKWordTranslation =
            UmKWordTranslation("password_reset_resend_email")
        val PASSWORD_RESET_SEND_EMAIL: UmKWordTranslation =
            UmKWordTranslation("password_reset_send_email")
        val PASSWORD_RESET_TITLE: UmKWordTranslation =
            UmKWordTranslation("password_reset_title")
        /**
         * FULFILLED and UNFULFILLED are a matched pair whose strings differ only by the "un"
         * prefix, so a caller picks between them per rule state.
         */
        val PASSWORD_RULE_FULFILLED: UmKWordTranslation =
            UmKWordTranslation("password_rule_fulfilled")
        val PASSWORD_RULE_UNFULFILLED: UmKWordTranslation =
            UmKWordTranslation("password_rule_unfulfilled")
        val PREVIOUS_PASSWORD_ERROR: UmKWordTranslation =
            UmKWordTranslation("previous_password_error")
        val RETRY_BUTTON: UmKWordTranslation =
            UmKWordTranslation("retry_button")
        /**
         * The key string holds a digit right after the prefix; it is still an ordinary String and
         * sorts ahead of the lettered subscription_ keys because "6" precedes "b".
         */
        val SUBSCRIPTION_6_MONTH: UmKWordTranslation =
            UmKWordTranslation("subscription_6_month")
        val SUBSCRIPTION_BDU_NONE: UmKWordTranslation =
            UmKWordTranslation("subscription_bdu_none")
        val SUBSCRIPTION_DAY: UmKWordTranslation =
            UmKWordTranslation("subscription_day")
        val SUBSCRIPTION_DTC_NONE: UmKWordTranslation =
            UmKWordTranslation("subscription_dtc_none")
        val SUBSCRIPTION_INFINITE: UmKWordTranslation =
            UmKWordTranslation("subscription_infinite")
        /**
         * The four manage_ message keys differ only in their middle segment (bdu, on_app_store,
         * on_play_store, on_web), so a caller chooses exactly one of them.
         */
        val SUBSCRIPTION_MANAGE_BDU_MESSAGE: UmKWordTranslation =
            UmKWordTranslation("subscription_manage_bdu_message")
        val SUBSCRIPTION_MANAGE_ON_APP_STORE_MESSAGE: UmKWordTranslation =
            UmKWordTranslation("subscription_manage_on_app_store_message")
        val SUBSCRIPTION_MANAGE_ON_PLAY_STORE_MESSAGE: UmKWordTranslation =
            UmKWordTranslation("subscription_manage_on_play_store_message")
        val SUBSCRIPTION_MANAGE_ON_WEB_MESSAGE: UmKWordTranslation =
            UmKWordTranslation("subscription_manage_on_web_message")
        val SUBSCRIPTION_MONTH: UmKWordTranslation =
            UmKWordTranslation("subscription_month")
        val SUBSCRIPTION_UNKNOWN: UmKWordTranslation =
            UmKWordTranslation("subscription_unknown")
        /**
         * The three verification error keys share the verification_email_error_ prefix; the two
         * too_ variants sort after invalid.
         */
        val VERIFICATION_EMAIL_ERROR_INVALID: UmKWordTranslation =
            UmKWordTranslation("verification_email_error_invalid")
        val VERIFICATION_EMAIL_ERROR_TOO_EARLY: UmKWordTranslation =
            UmKWordTranslation("verification_email_error_too_early")
        val VERIFICATION_EMAIL_ERROR_TOO_MANY_ATTEMPT: UmKWordTranslation =
            UmKWordTranslation("verification_email_error_too_many_attempt")
        val VERIFICATION_EMAIL_RESEND_BUTTON: UmKWordTranslation =
            UmKWordTranslation("verification_email_resend_button")
        val VERIFICATION_EMAIL_SUBTITLE: UmKWordTranslation =
            UmKWordTranslation("verification_email_subtitle")
        /**
         * The success_ subtitle and title keys sort between the plain subtitle and title keys,
         * because ordering follows the string.
         */
        val VERIFICATION_EMAIL_SUCCESS_SUBTITLE: UmKWordTranslation =
            UmKWordTranslation("verification_email_success_subtitle")
        val VERIFICATION_EMAIL_SUCCESS_TITLE: UmKWordTranslation =
            UmKWordTranslation("verification_email_success_title")
        val VERIFICATION_EMAIL_TITLE: UmKWordTranslation =
            UmKWordTranslation("verification_email_title")
        val VERIFICATION_EMAIL_VERIFY_BUTTON: UmKWordTranslation =
            UmKWordTranslation("verification_email_verify_button")
        val VERIFICATION_EMAIL_VERIFY_LABEL: UmKWordTranslation =
            UmKWordTranslation("verification_email_verify_label")

        /**
         * Builds a key from any string without checking it against the catalogue. A string
         * matching a constant yields a key equal to that constant, while an unknown or empty
         * string yields a key equal to no constant. The return type is the KWordKey interface, not
         * UmKWordTranslation, and Kotlin rejects a null argument at the call because the parameter
         * is non-null.
         */
        fun valueOf(translationKey: String): KWordKey {
            // Allocates a new instance on every call instead of returning the stored constant, so
            // callers must compare results with == and never by identity (===).
            return UmKWordTranslation(translationKey)
        }
    }
}
