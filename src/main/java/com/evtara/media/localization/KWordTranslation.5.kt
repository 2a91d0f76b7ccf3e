package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Each instance is only a lookup key into the translation tables. Because this is a data class,
 * equality and hashCode come from translationKey alone: two instances built from the same string
 * compare equal with == and collide as map keys, even when they are different objects.
 */
@Instrumented
data class KWordTranslation(override val translationKey: String): KWordKey {

    /**
     * The companion holds one constant per translation entry, so callers write
     * KWordTranslation.ACCOUNT_LINKING_TITLE instead of repeating raw strings. Constants here are
     * sorted by name in plain character order, where "_" sorts after letters. ARTICLE_* therefore
     * comes before AR_EVENT_*, APPLY_BUTTON before APP_SURVEY_*, and BETTING_PROVIDER before
     * BET_SLIP_*. Keep that order when adding entries.
     */
    companion object {
        /**
         * The key string is the constant name in lower case, so ACCOUNT_LINKING_TITLE maps to
         * "account_linking_title". Renaming the constant only affects Kotlin callers. Editing the
         * string changes which table entry is looked up, so the tables must carry the same key.
         */
        val ACCOUNT_LINKING_SWITCH_ACCOUNT_TITLE = KWordTranslation(translationKey = "account_linking_switch_account_title")
        val ACCOUNT_LINKING_SWITCH_PROVIDER_CONTINUE_BUTTON = KWordTranslation(translationKey = "account_linking_switch_provider_continue_button")
        val ACCOUNT_LINKING_SWITCH_PROVIDER_DESCRIPTION = KWordTranslation(translationKey = "account_linking_switch_provider_description")
        val ACCOUNT_LINKING_SWITCH_PROVIDER_TITLE = KWordTranslation(translationKey = "account_linking_switch_provider_title")
        val ACCOUNT_LINKING_SWITCH_PROVIDER_TRANSFER_BDU_BUTTON = KWordTranslation(translationKey = "account_linking_switch_provider_transfer_bdu_button")
        val ACCOUNT_LINKING_TITLE = KWordTranslation(translationKey = "account_linking_title")
        val ACCOUNT_LINKING_TRANSFER_BDU_DESCRIPTION = KWordTranslation(translationKey = "account_linking_transfer_bdu_description")
        val ACCOUNT_LINKING_TRANSFER_BDU_TITLE = KWordTranslation(translationKey = "account_linking_transfer_bdu_title")
        val ACCOUNT_RELINKING_CONTINUE_BUTTON = KWordTranslation(translationKey = "account_relinking_continue_button")
        val ACCOUNT_RELINKING_DESCRIPTION = KWordTranslation(translationKey = "account_relinking_description")
        val ACCOUNT_RELINKING_TITLE = KWordTranslation(translationKey = "account_relinking_title")
        val ACCOUNT_WELCOME_ERROR_BUTTON = KWordTranslation(translationKey = "account_welcome_error_button")
        val ACCOUNT_WELCOME_ERROR_DESCRIPTION = KWordTranslation(translationKey = "account_welcome_error_description")
        /**
         * Some keys are single words, such as "advertisement" and "and". They follow the same
         * lower-case rule as the longer keys.
         */
        val ADVERTISEMENT = KWordTranslation(translationKey = "advertisement")
        val ALSO_WITH = KWordTranslation(translationKey = "also_with")
        val AND = KWordTranslation(translationKey = "and")
        val ANDROID_LOCAL_NOTIFICATIONS_CHANNEL_NAME = KWordTranslation(translationKey = "android_local_notifications_channel_name")
        val APPEARANCE_DARK = KWordTranslation(translationKey = "appearance_dark")
        val APPEARANCE_LIGHT = KWordTranslation(translationKey = "appearance_light")
        val APPEARANCE_SYSTEM = KWordTranslation(translationKey = "appearance_system")
        val APPLY_BUTTON = KWordTranslation(translationKey = "apply_button")
        val APP_SURVEY_DESCRIPTION = KWordTranslation(translationKey = "app_survey_description")
        val APP_SURVEY_SUB_DESCRIPTION = KWordTranslation(translationKey = "app_survey_sub_description")
        val ARTICLE_ACCESSIBILITY_BY = KWordTranslation(translationKey = "article_accessibility_by")
        val ARTICLE_ACCESSIBILITY_PUBLISHED = KWordTranslation(translationKey = "article_accessibility_published")
        val ARTICLE_ACCESSIBILITY_VOD_DURATION = KWordTranslation(translationKey = "article_accessibility_vod_duration")
        val ARTICLE_COMMENTS_BUTTON = KWordTranslation(translationKey = "article_comments_button")
        val ARTICLE_FONT_SIZE_LARGE = KWordTranslation(translationKey = "article_font_size_large")
        val ARTICLE_FONT_SIZE_MEDIUM = KWordTranslation(translationKey = "article_font_size_medium")
        val ARTICLE_FONT_SIZE_SMALL = KWordTranslation(translationKey = "article_font_size_small")
        val AR_EVENT_GENERIC_HEADER_BUTTON = KWordTranslation(translationKey = "ar_event_generic_header_button")
        val AR_EVENT_GENERIC_HEADER_TITLE = KWordTranslation(translationKey = "ar_event_generic_header_title")
        val AR_EVENT_HEADER_BUTTON = KWordTranslation(translationKey = "ar_event_header_button")
        val AR_EVENT_HEADER_SUBTITLE = KWordTranslation(translationKey = "ar_event_header_subtitle")
        val AR_EVENT_HEADER_TITLE = KWordTranslation(translationKey = "ar_event_header_title")
        val AR_WIDGET_BUTTON = KWordTranslation(translationKey = "ar_widget_button")
        val AR_WIDGET_SUBTITLE = KWordTranslation(translationKey = "ar_widget_subtitle")
        val AR_WIDGET_TITLE = KWordTranslation(translationKey = "ar_widget_title")
        val AUDIO_NOT_FOUND_ERROR_MESSAGE = KWordTranslation(translationKey = "audio_not_found_error_message")
        val AUDIO_NOT_FOUND_ERROR_TITLE = KWordTranslation(translationKey = "audio_not_found_error_title")
        val BASEBALL_DIAMOND_RUNNER_ACCESSIBILITY = KWordTranslation(translationKey = "baseball_diamond_runner_accessibility")
        /**
         * BASEBALL_DIAMOND_RUNNER_ACCESSIBILITY and its _0, _1 and _2 variants are four separate
         * keys. Nothing here derives one from another or picks between them. Each suffixed string
         * has to exist as its own entry.
         */
        val BASEBALL_DIAMOND_RUNNER_ACCESSIBILITY_0 = KWordTranslation(translationKey = "baseball_diamond_runner_accessibility_0")
        val BASEBALL_DIAMOND_RUNNER_ACCESSIBILITY_1 = KWordTranslation(translationKey = "baseball_diamond_runner_accessibility_1")
        val BASEBALL_DIAMOND_RUNNER_ACCESSIBILITY_2 = KWordTranslation(translationKey = "baseball_diamond_runner_accessibility_2")
        /**
         * BASEBALL_OUT and BASEBALL_OUTS are distinct keys. Choosing between them is left to the
         * caller.
         */
        val BASEBALL_OUT = KWordTranslation(translationKey = "baseball_out")
        val BASEBALL_OUTS = KWordTranslation(translationKey = "baseball_outs")
        val BETTING_PROVIDER = KWordTranslation(translationKey = "betting_provider")
        val BET_SLIP_AMERICAN_ODD_LABEL = KWordTranslation(translationKey = "bet_slip_american_odd_label")
        val BET_SLIP_BET_ENTRY_LIVE_LABEL = KWordTranslation(translationKey = "bet_slip_bet_entry_live_label")
        val BET_SLIP_BET_ENTRY_SWIPE_TO_DISMISS_LABEL = KWordTranslation(translationKey = "bet_slip_bet_entry_swipe_to_dismiss_label")
        /**
         * BET_SLIP_BET_ENTRY_TEAM_SEPARATOR is a translated key like the rest, so the separator
         * text lives in the tables rather than in code.
         */
        val BET_SLIP_BET_ENTRY_TEAM_SEPARATOR = KWordTranslation(translationKey = "bet_slip_bet_entry_team_separator")
        val BET_SLIP_BUTTON = KWordTranslation(translationKey = "bet_slip_button")
        val BET_SLIP_CONFIRMATION_DESCRIPTION = KWordTranslation(translationKey = "bet_slip_confirmation_description")
        val BET_SLIP_CONFIRMATION_SIGN_UP = KWordTranslation(translationKey = "bet_slip_confirmation_sign_up")
        /**
         * From here on, constants are computed properties rather than stored fields. Each access
         * runs the getter again and returns whatever
         * KWordTranslation.betSlipConfirmationSignUpAccessibility yields at that moment. No
         * instance is cached in the companion, so two reads may return different objects. Compare
         * them with ==, which uses translationKey, never with ===.
         */
        val BET_SLIP_CONFIRMATION_SIGN_UP_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipConfirmationSignUpAccessibility
        val BET_SLIP_CONFIRMATION_TITLE = KWordTranslation(translationKey = "bet_slip_confirmation_title")
        /**
         * BET_SLIP_DECIMAL_ODD_LABEL delegates through a getter, while its neighbour
         * BET_SLIP_AMERICAN_ODD_LABEL is stored directly. Callers see the same type either way.
         * Only the stored ones are created once, when the companion is first initialised.
         */
        val BET_SLIP_DECIMAL_ODD_LABEL: KWordTranslation
            get() = KWordTranslation.betSlipDecimalOddLabel
        val BET_SLIP_EMPTY_NOTICE: KWordTranslation
            get() = KWordTranslation.betSlipEmptyNotice
        val BET_SLIP_ENTRIES_LIST_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipEntriesListAccessibility
        val BET_SLIP_ENTRY_ACCESSIBILITY_EXPIRED: KWordTranslation
            get() = KWordTranslation.betSlipEntryAccessibilityExpired
        val BET_SLIP_ENTRY_ACCESSIBILITY_LIVE: KWordTranslation
            get() = KWordTranslation.betSlipEntryAccessibilityLive
        val BET_SLIP_ENTRY_ACCESSIBILITY_VERSUS: KWordTranslation
            get() = KWordTranslation.betSlipEntryAccessibilityVersus
        val BET_SLIP_ENTRY_DELETE_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipEntryDeleteAccessibility
        val BET_SLIP_ENTRY_ODD_AMERICAN_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipEntryOddAmericanAccessibility
        val BET_SLIP_ENTRY_ODD_BET_TYPE_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipEntryOddBetTypeAccessibility
        val BET_SLIP_ENTRY_ODD_DECIMAL_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipEntryOddDecimalAccessibility
        val BET_SLIP_EXPIRED_LABEL: KWordTranslation
            get() = KWordTranslation.betSlipExpiredLabel
        val BET_SLIP_FLOATING_BUTTON_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipFloatingButtonAccessibility
        val BET_SLIP_FLOATING_BUTTON_BADGE_NUMBER_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipFloatingButtonBadgeNumberAccessibility
        /**
         * The _0 and _1 variants resolve to separate properties, just like the base
         * BET_SLIP_FLOATING_BUTTON_BADGE_NUMBER_ACCESSIBILITY. No number is appended to a key at
         * runtime.
         */
        val BET_SLIP_FLOATING_BUTTON_BADGE_NUMBER_ACCESSIBILITY_0: KWordTranslation
            get() = KWordTranslation.betSlipFloatingButtonBadgeNumberAccessibility0
        val BET_SLIP_FLOATING_BUTTON_BADGE_NUMBER_ACCESSIBILITY_1: KWordTranslation
            get() = KWordTranslation.betSlipFloatingButtonBadgeNumberAccessibility1
        val BET_SLIP_FOOTER_CLEAR_SLIP: KWordTranslation
            get() = KWordTranslation.betSlipFooterClearSlip
        val BET_SLIP_FOOTER_CLEAR_SLIP_DIALOG_DESCRIPTION: KWordTranslation
            get() = KWordTranslation.betSlipFooterClearSlipDialogDescription
        val BET_SLIP_FOOTER_CLEAR_SLIP_DIALOG_NEGATIVE_BUTTON: KWordTranslation
            get() = KWordTranslation.betSlipFooterClearSlipDialogNegativeButton
        val BET_SLIP_FOOTER_CLEAR_SLIP_DIALOG_POSITIVE_BUTTON: KWordTranslation
            get() = KWordTranslation.betSlipFooterClearSlipDialogPositiveButton
        val BET_SLIP_FOOTER_CLEAR_SLIP_DIALOG_TITLE: KWordTranslation
            get() = KWordTranslation.betSlipFooterClearSlipDialogTitle
        val BET_SLIP_FOOTER_PLAY_NOW: KWordTranslation
            get() = KWordTranslation.betSlipFooterPlayNow
        val BET_SLIP_FOOTER_PLAY_NOW_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipFooterPlayNowAccessibility
        val BET_SLIP_FOOTER_TITLE: KWordTranslation
            get() = KWordTranslation.betSlipFooterTitle
        val BET_SLIP_HEADER_CLOSE_BTN: KWordTranslation
            get() = KWordTranslation.betSlipHeaderCloseBtn
        val BET_SLIP_LEAGUES_SELECTOR_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipLeaguesSelectorAccessibility
        val BET_SLIP_LEAGUE_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipLeagueAccessibility
        val BET_SLIP_MONEYLINE_BET_TYPE_LABEL: KWordTranslation
            get() = KWordTranslation.betSlipMoneylineBetTypeLabel
        val BET_SLIP_MORE_DESCRIPTION: KWordTranslation
            get() = KWordTranslation.betSlipMoreDescription
        val BET_SLIP_MORE_TITLE: KWordTranslation
            get() = KWordTranslation.betSlipMoreTitle
        val BET_SLIP_MY_SLIP: KWordTranslation
            get() = KWordTranslation.betSlipMySlip
        val BET_SLIP_MY_SLIP_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipMySlipAccessibility
        /**
         * BET_SLIP_MY_SLIP_ACCESSIBILITY_0 and _1 follow the same pattern: each suffix maps to its
         * own property and key.
         */
        val BET_SLIP_MY_SLIP_ACCESSIBILITY_0: KWordTranslation
            get() = KWordTranslation.betSlipMySlipAccessibility0
        val BET_SLIP_MY_SLIP_ACCESSIBILITY_1: KWordTranslation
            get() = KWordTranslation.betSlipMySlipAccessibility1
        val BET_SLIP_NAVIGATION_BAR_TITLE: KWordTranslation
            get() = KWordTranslation.betSlipNavigationBarTitle
        val BET_SLIP_ONBOARDING_CONTINUE_BUTTON: KWordTranslation
            get() = KWordTranslation.betSlipOnboardingContinueButton
        val BET_SLIP_ONBOARDING_DESCRIPTION: KWordTranslation
            get() = KWordTranslation.betSlipOnboardingDescription
        val BET_SLIP_ONBOARDING_SKIP_BUTTON: KWordTranslation
            get() = KWordTranslation.betSlipOnboardingSkipButton
        val BET_SLIP_ONBOARDING_TITLE: KWordTranslation
            get() = KWordTranslation.betSlipOnboardingTitle
        val BET_SLIP_POINTS_BET_TYPE_LABEL: KWordTranslation
            get() = KWordTranslation.betSlipPointsBetTypeLabel
        val BET_SLIP_REMOVED_WARNING: KWordTranslation
            get() = KWordTranslation.betSlipRemovedWarning
        val BET_SLIP_SEE_MORE: KWordTranslation
            get() = KWordTranslation.betSlipSeeMore
        val BET_SLIP_SEE_MORE_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipSeeMoreAccessibility
        val BET_SLIP_SETTINGS_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipSettingsAccessibility
        val BET_SLIP_SETTINGS_CLOSE: KWordTranslation
            get() = KWordTranslation.betSlipSettingsClose
        val BET_SLIP_SETTINGS_MENU_LEARN_MORE: KWordTranslation
            get() = KWordTranslation.betSlipSettingsMenuLearnMore
        val BET_SLIP_SETTINGS_MENU_REMOVE_SLIP: KWordTranslation
            get() = KWordTranslation.betSlipSettingsMenuRemoveSlip
        val BET_SLIP_SETTINGS_MENU_REMOVE_SLIP_DIALOG_DESCRIPTION: KWordTranslation
            get() = KWordTranslation.betSlipSettingsMenuRemoveSlipDialogDescription
        val BET_SLIP_SETTINGS_MENU_REMOVE_SLIP_DIALOG_NEGATIVE_BUTTON: KWordTranslation
            get() = KWordTranslation.betSlipSettingsMenuRemoveSlipDialogNegativeButton
        val BET_SLIP_SETTINGS_MENU_REMOVE_SLIP_DIALOG_POSITIVE_BUTTON: KWordTranslation
            get() = KWordTranslation.betSlipSettingsMenuRemoveSlipDialogPositiveButton
        val BET_SLIP_SETTINGS_MENU_REMOVE_SLIP_DIALOG_TITLE: KWordTranslation
            get() = KWordTranslation.betSlipSettingsMenuRemoveSlipDialogTitle
        /**
         * Each getter's target property name is the constant name in camel case, so
         * BET_SLIP_SETTINGS_MENU_TUTORIAL reads betSlipSettingsMenuTutorial. A new getter-backed
         * constant needs a matching property under that name.
         */
        val BET_SLIP_SETTINGS_MENU_TUTORIAL: KWordTranslation
            get() = KWordTranslation.betSlipSettingsMenuTutorial
    }

}
