/*
 * Wraps one translation key string in a value type that implements KWordKey by exposing that
 * string as translationKey. A companion object holds named constants for the keys the app looks
 * up. Callers pass a constant, or a key built at runtime by valueOf, wherever a KWordKey is
 * expected; this class stores only the key, not any translated text. Because it is a data class,
 * equality and hashing follow the key string alone, so constants that repeat a key under a second
 * name compare equal even when they are separate objects. Some constants are computed properties
 * that return another stored constant, which puts both names on one instance; the stored constants
 * are all created together, in declaration order, when the companion is first initialized.
 */
package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * translationKey is the only constructor property, so the generated equals, hashCode, toString and
 * copy use it and nothing else. For example, toString gives
 * KWordTranslation(translationKey=ok_button), and copy(translationKey = "x") returns a new object
 * rather than changing this one. The annotation comes from the New Relic Android agent package
 * imported above; no code in this class reads it.
 */
@Instrumented
data class KWordTranslation(override val translationKey: String) : KWordKey {

    /**
     * name is computed from translationKey on every read, so the two can never differ. Because it
     * is declared in the class body rather than in the constructor, it takes no part in equals,
     * hashCode, toString or copy.
     */
    val name: String
        get() = translationKey

    companion object {
        /**
         * The camelCase constants here pass the key to the constructor positionally. The key
         * string is the object's whole identity, so accessibilityClose ==
         * KWordTranslation("accessibility_close") is true even though the two are different
         * instances.
         */
        val accessibilityClose = KWordTranslation("accessibility_close")
        val accessibilityDraggable = KWordTranslation("accessibility_draggable")
        val accessibilityFavourite = KWordTranslation("accessibility_favourite")
        /**
         * ACCESSIBILITY_OPEN_GAME_STATUS further down builds a second object from the same
         * literal. The two are equal and hash alike, but === between them is false, so key
         * comparisons must use == rather than reference identity.
         */
        val accessibilityOpenGameStatus = KWordTranslation("accessibility_open_game_status")
        val accessibilityPickerAction = KWordTranslation("accessibility_picker_action")
        val accessibilityRemove = KWordTranslation("accessibility_remove")
        /**
         * The four reorder keys differ only in their direction suffix. Each holds its own literal,
         * so editing one leaves the other three unchanged. Each also has an upper-case twin below,
         * which keeps its old literal unless it is edited as well.
         */
        val accessibilityReorderMoveDown = KWordTranslation("accessibility_reorder_move_down")
        val accessibilityReorderMoveLeft = KWordTranslation("accessibility_reorder_move_left")
        val accessibilityReorderMoveRight = KWordTranslation("accessibility_reorder_move_right")
        val accessibilityReorderMoveUp = KWordTranslation("accessibility_reorder_move_up")
        val accessibilityToggleAction = KWordTranslation("accessibility_toggle_action")
        /**
         * The account-linking keys start here, and these camelCase constants reappear below as
         * ACCOUNT_LINKING_ or ACCOUNT_RELINKING_ names with their own copies of the literals. In a
         * set the pairs collapse: setOf(accountLinkingCancelButton,
         * ACCOUNT_LINKING_CANCEL_BUTTON).size is 1.
         */
        val accountLinkingCancelButton = KWordTranslation("account_linking_cancel_button")
        val accountLinkingContinueButton = KWordTranslation("account_linking_continue_button")
        val accountLinkingContinueToPurchaseButton = KWordTranslation("account_linking_continue_to_purchase_button")
        val accountLinkingDescription = KWordTranslation("account_linking_description")
        val accountLinkingDoneButton = KWordTranslation("account_linking_done_button")
        /**
         * The error-description keys are five separate strings sharing one prefix. Nothing in this
         * class chooses among them, so whatever maps a failure to a description must name the
         * right constant itself.
         */
        val accountLinkingErrorDescriptionDefault = KWordTranslation("account_linking_error_description_default")
        val accountLinkingErrorDescriptionNoRecovery = KWordTranslation("account_linking_error_description_no_recovery")
        val accountLinkingErrorDescriptionReconnection = KWordTranslation("account_linking_error_description_reconnection")
        val accountLinkingErrorDescriptionReenterCredentials = KWordTranslation("account_linking_error_description_reenter_credentials")
        val accountLinkingErrorDescriptionRetry = KWordTranslation("account_linking_error_description_retry")
        val accountLinkingErrorTitle = KWordTranslation("account_linking_error_title")
        /**
         * Keep-original and replace-token keys come as description/title pairs. Each string is
         * independent, so a title and its description can be renamed separately without either
         * affecting the other.
         */
        val accountLinkingKeepOriginalTokenDescription = KWordTranslation("account_linking_keep_original_token_description")
        val accountLinkingKeepOriginalTokenTitle = KWordTranslation("account_linking_keep_original_token_title")
        val accountLinkingLogoDescriptionBrand = KWordTranslation("account_linking_logo_description_brand")
        val accountLinkingLogoDescriptionTsnPlus = KWordTranslation("account_linking_logo_description_tsn_plus")
        val accountLinkingNoSubscriptionText = KWordTranslation("account_linking_no_subscription_text")
        /**
         * The refresh variants of the continue buttons are distinct keys from the plain continue
         * buttons above. Using one where the other is expected still compiles, because both are
         * KWordTranslation values.
         */
        val accountLinkingRefreshContinueButton = KWordTranslation("account_linking_refresh_continue_button")
        val accountLinkingRefreshContinueToPurchaseButton = KWordTranslation("account_linking_refresh_continue_to_purchase_button")
        val accountLinkingRefreshDescription = KWordTranslation("account_linking_refresh_description")
        val accountLinkingRefreshTitle = KWordTranslation("account_linking_refresh_title")
        val accountLinkingReplaceTokenDescription = KWordTranslation("account_linking_replace_token_description")
        val accountLinkingReplaceTokenTitle = KWordTranslation("account_linking_replace_token_title")
        val accountLinkingRetryButton = KWordTranslation("account_linking_retry_button")
        /**
         * The status keys come as title/description pairs for three cases: data error, linked
         * status, and no tokens. Callers that show a pair must take both halves from the same
         * case; the type system does not enforce this.
         */
        val accountLinkingStatusDataErrorDescription = KWordTranslation("account_linking_status_data_error_description")
        val accountLinkingStatusDataErrorTitle = KWordTranslation("account_linking_status_data_error_title")
        val accountLinkingStatusLinkedBduStatusDescription = KWordTranslation("account_linking_status_linked_bdu_status_description")
        val accountLinkingStatusLinkedBduStatusTitle = KWordTranslation("account_linking_status_linked_bdu_status_title")
        val accountLinkingStatusNoDtcTokensErrorDescription = KWordTranslation("account_linking_status_no_dtc_tokens_error_description")
        val accountLinkingStatusNoDtcTokensErrorTitle = KWordTranslation("account_linking_status_no_dtc_tokens_error_title")
        val accountLinkingSubscriptions = KWordTranslation("account_linking_subscriptions")
        /**
         * The switch-account keys form a group of four (cancel, continue, description, title).
         * Their upper-case twins are spread across two places further down, with the title
         * appearing near the end of the widget keys.
         */
        val accountLinkingSwitchAccountCancelButton = KWordTranslation("account_linking_switch_account_cancel_button")
        val accountLinkingSwitchAccountContinueButton = KWordTranslation("account_linking_switch_account_continue_button")
        val accountLinkingSwitchAccountDescription = KWordTranslation("account_linking_switch_account_description")
        val accountLinkingSwitchAccountTitle = KWordTranslation("account_linking_switch_account_title")
        val accountLinkingSwitchProviderContinueButton = KWordTranslation("account_linking_switch_provider_continue_button")
        val accountLinkingSwitchProviderDescription = KWordTranslation("account_linking_switch_provider_description")
        val accountLinkingSwitchProviderTitle = KWordTranslation("account_linking_switch_provider_title")
        /**
         * The transfer button here and the transfer description/title below share the
         * _transfer_bdu fragment. They are still unrelated strings, so a change to one touches no
         * other.
         */
        val accountLinkingSwitchProviderTransferBduButton = KWordTranslation("account_linking_switch_provider_transfer_bdu_button")
        val accountLinkingTitle = KWordTranslation("account_linking_title")
        val accountLinkingTransferBduDescription = KWordTranslation("account_linking_transfer_bdu_description")
        val accountLinkingTransferBduTitle = KWordTranslation("account_linking_transfer_bdu_title")
        /**
         * The relinking keys use the prefix account_relinking_ rather than account_linking_. A
         * lookup by prefix, if a caller does one, would treat them as a separate family.
         */
        val accountRelinkingContinueButton = KWordTranslation("account_relinking_continue_button")
        val accountRelinkingDescription = KWordTranslation("account_relinking_description")
        val accountRelinkingTitle = KWordTranslation("account_relinking_title")
        /**
         * The welcome-error button and description complete the camelCase account keys. Their
         * upper-case twins are built with the named translationKey argument, which yields equal
         * objects.
         */
        val accountWelcomeErrorButton = KWordTranslation("account_welcome_error_button")
        val accountWelcomeErrorDescription = KWordTranslation("account_welcome_error_description")
        /**
         * Short keys such as advertisement and also_with have no namespace prefix. They are
         * matched exactly as written, and ADVERTISEMENT and ALSO_WITH below repeat them as
         * separate, equal objects.
         */
        val advertisement = KWordTranslation("advertisement")
        val alsoWith = KWordTranslation("also_with")
        /**
         * and is not a reserved word in Kotlin; it is the name of an infix function on Boolean and
         * integer types. It can therefore be a property name, read as KWordTranslation.and, and
         * AND below is its upper-case twin.
         */
        val and = KWordTranslation("and")
        /**
         * The key names a notification channel. Only the key is stored here; any channel setup
         * that uses it is outside this class.
         */
        val androidLocalNotificationsChannelName = KWordTranslation("android_local_notifications_channel_name")
        val appSurveyDescription = KWordTranslation("app_survey_description")
        val appSurveySubDescription = KWordTranslation("app_survey_sub_description")
        /**
         * The appearance keys are a set of three: dark, light and system. Choosing which one to
         * show for a setting is up to the caller, since these are plain constants with no link to
         * any preference value.
         */
        val appearanceDark = KWordTranslation("appearance_dark")
        val appearanceLight = KWordTranslation("appearance_light")
        val appearanceSystem = KWordTranslation("appearance_system")
        val applyButton = KWordTranslation("apply_button")
        /**
         * The generic and specific AR header keys are separate strings, so code that falls back
         * from one to the other must do that itself. The widget keys below follow the same
         * button/subtitle/title split.
         */
        val arEventGenericHeaderButton = KWordTranslation("ar_event_generic_header_button")
        val arEventGenericHeaderTitle = KWordTranslation("ar_event_generic_header_title")
        val arEventHeaderButton = KWordTranslation("ar_event_header_button")
        val arEventHeaderSubtitle = KWordTranslation("ar_event_header_subtitle")
        val arEventHeaderTitle = KWordTranslation("ar_event_header_title")
        val arWidgetButton = KWordTranslation("ar_widget_button")
        val arWidgetSubtitle = KWordTranslation("ar_widget_subtitle")
        val arWidgetTitle = KWordTranslation("ar_widget_title")
        /**
         * The article accessibility keys (by, published, vod duration) hold no placeholders of
         * their own. Any author, date or duration is combined with the looked-up text by whatever
         * formats it.
         */
        val articleAccessibilityBy = KWordTranslation("article_accessibility_by")
        val articleAccessibilityPublished = KWordTranslation("article_accessibility_published")
        val articleAccessibilityVodDuration = KWordTranslation("article_accessibility_vod_duration")
        val articleCommentsButton = KWordTranslation("article_comments_button")
        /**
         * The article font sizes come as small, medium and large keys. Their upper-case twins
         * start near ARTICLE_FONT_SIZE_LARGE below, listed in a different order, which has no
         * effect on their values.
         */
        val articleFontSizeLarge = KWordTranslation("article_font_size_large")
        val articleFontSizeMedium = KWordTranslation("article_font_size_medium")
        val articleFontSizeSmall = KWordTranslation("article_font_size_small")
        /**
         * The audio-not-found error has its message declared before its title here. Order within
         * the companion affects only the order of initialization, not lookup.
         */
        val audioNotFoundErrorMessage = KWordTranslation("audio_not_found_error_message")
        val audioNotFoundErrorTitle = KWordTranslation("audio_not_found_error_title")
        /**
         * The base runner key and the _0, _1 and _2 keys are four separate strings. This class
         * does not relate them, so any choice among them is made by the caller.
         */
        val baseballDiamondRunnerAccessibility = KWordTranslation("baseball_diamond_runner_accessibility")
        val baseballDiamondRunnerAccessibility0 = KWordTranslation("baseball_diamond_runner_accessibility_0")
        val baseballDiamondRunnerAccessibility1 = KWordTranslation("baseball_diamond_runner_accessibility_1")
        val baseballDiamondRunnerAccessibility2 = KWordTranslation("baseball_diamond_runner_accessibility_2")
        /**
         * The singular and plural forms live under separate keys, and nothing here picks one from
         * a count. Showing one out versus two outs means choosing baseballOut or baseballOuts
         * explicitly.
         */
        val baseballOut = KWordTranslation("baseball_out")
        val baseballOuts = KWordTranslation("baseball_outs")
        /**
         * The bet-slip keys start here. Many of them are re-exposed below by BET_SLIP_ getters
         * that return these very objects, so both names are the same reference. Others, such as
         * BET_SLIP_AMERICAN_ODD_LABEL and BET_SLIP_SIGN_UP, are rebuilt from fresh literals and
         * are equal only by value.
         */
        val betSlipAmericanOddLabel = KWordTranslation("bet_slip_american_odd_label")
        val betSlipBetEntryLiveLabel = KWordTranslation("bet_slip_bet_entry_live_label")
        /**
         * BET_SLIP_BET_ENTRY_SWIPE_TO_DISMISS_LABEL below is a fresh object on this literal, not a
         * getter. Renaming the key here therefore leaves that twin on the old string.
         */
        val betSlipBetEntrySwipeToDismissLabel = KWordTranslation("bet_slip_bet_entry_swipe_to_dismiss_label")
        val betSlipBetEntryTeamSeparator = KWordTranslation("bet_slip_bet_entry_team_separator")
        val betSlipButton = KWordTranslation("bet_slip_button")
        /**
         * The confirmation keys come as description, sign-up, sign-up accessibility and title.
         * Only the sign-up accessibility key is aliased by a getter below; the other three have
         * independent upper-case copies.
         */
        val betSlipConfirmationDescription = KWordTranslation("bet_slip_confirmation_description")
        val betSlipConfirmationSignUp = KWordTranslation("bet_slip_confirmation_sign_up")
        val betSlipConfirmationSignUpAccessibility = KWordTranslation("bet_slip_confirmation_sign_up_accessibility")
        val betSlipConfirmationTitle = KWordTranslation("bet_slip_confirmation_title")
        /**
         * BET_SLIP_DECIMAL_ODD_LABEL returns this object through a getter. Changing the literal
         * here changes what both names resolve to, with no second line to edit.
         */
        val betSlipDecimalOddLabel = KWordTranslation("bet_slip_decimal_odd_label")
        val betSlipEmptyNotice = KWordTranslation("bet_slip_empty_notice")
        val betSlipEntriesListAccessibility = KWordTranslation("bet_slip_entries_list_accessibility")
        /**
         * The expired, live and versus entry accessibility keys are separate strings. Picking one
         * for an entry's state is done by the caller, not by this class.
         */
        val betSlipEntryAccessibilityExpired = KWordTranslation("bet_slip_entry_accessibility_expired")
        val betSlipEntryAccessibilityLive = KWordTranslation("bet_slip_entry_accessibility_live")
        val betSlipEntryAccessibilityVersus = KWordTranslation("bet_slip_entry_accessibility_versus")
        val betSlipEntryDeleteAccessibility = KWordTranslation("bet_slip_entry_delete_accessibility")
        /**
         * The odd accessibility keys come in American, bet-type and decimal variants. Because each
         * has a getter twin below, the upper-case and camelCase names are interchangeable
         * references.
         */
        val betSlipEntryOddAmericanAccessibility = KWordTranslation("bet_slip_entry_odd_american_accessibility")
        val betSlipEntryOddBetTypeAccessibility = KWordTranslation("bet_slip_entry_odd_bet_type_accessibility")
        val betSlipEntryOddDecimalAccessibility = KWordTranslation("bet_slip_entry_odd_decimal_accessibility")
        val betSlipExpiredLabel = KWordTranslation("bet_slip_expired_label")
        val betSlipFloatingButtonAccessibility = KWordTranslation("bet_slip_floating_button_accessibility")
        /**
         * The badge-number base key and its _0 and _1 variants are three distinct literals.
         * Nothing here maps a badge value onto them.
         */
        val betSlipFloatingButtonBadgeNumberAccessibility = KWordTranslation("bet_slip_floating_button_badge_number_accessibility")
        val betSlipFloatingButtonBadgeNumberAccessibility0 = KWordTranslation("bet_slip_floating_button_badge_number_accessibility_0")
        val betSlipFloatingButtonBadgeNumberAccessibility1 = KWordTranslation("bet_slip_floating_button_badge_number_accessibility_1")
        /**
         * The clear-slip group pairs a footer label with a dialog description, title, and negative
         * and positive buttons. All five are aliased by upper-case getters further down.
         */
        val betSlipFooterClearSlip = KWordTranslation("bet_slip_footer_clear_slip")
        val betSlipFooterClearSlipDialogDescription = KWordTranslation("bet_slip_footer_clear_slip_dialog_description")
        val betSlipFooterClearSlipDialogNegativeButton = KWordTranslation("bet_slip_footer_clear_slip_dialog_negative_button")
        val betSlipFooterClearSlipDialogPositiveButton = KWordTranslation("bet_slip_footer_clear_slip_dialog_positive_button")
        val betSlipFooterClearSlipDialogTitle = KWordTranslation("bet_slip_footer_clear_slip_dialog_title")
        /**
         * The play-now label and its accessibility key are separate strings. A screen reader text
         * and a visible text can therefore change independently.
         */
        val betSlipFooterPlayNow = KWordTranslation("bet_slip_footer_play_now")
        val betSlipFooterPlayNowAccessibility = KWordTranslation("bet_slip_footer_play_now_accessibility")
        val betSlipFooterTitle = KWordTranslation("bet_slip_footer_title")
        /**
         * The key literal uses the abbreviation btn. Lookup is exact, so only that spelling finds
         * the entry.
         */
        val betSlipHeaderCloseBtn = KWordTranslation("bet_slip_header_close_btn")
        val betSlipLeagueAccessibility = KWordTranslation("bet_slip_league_accessibility")
        val betSlipLeaguesSelectorAccessibility = KWordTranslation("bet_slip_leagues_selector_accessibility")
        /**
         * The moneyline and points bet-type labels are aliased by getters. The spread and total
         * bet-type labels further down have separately built upper-case copies instead.
         */
        val betSlipMoneylineBetTypeLabel = KWordTranslation("bet_slip_moneyline_bet_type_label")
        val betSlipMoreDescription = KWordTranslation("bet_slip_more_description")
        val betSlipMoreTitle = KWordTranslation("bet_slip_more_title")
        val betSlipMySlip = KWordTranslation("bet_slip_my_slip")
        val betSlipMySlipAccessibility = KWordTranslation("bet_slip_my_slip_accessibility")
        /**
         * The my-slip base key and its _0 and _1 variants follow the same three-way split as the
         * badge keys. No count logic connects them here.
         */
        val betSlipMySlipAccessibility0 = KWordTranslation("bet_slip_my_slip_accessibility_0")
        val betSlipMySlipAccessibility1 = KWordTranslation("bet_slip_my_slip_accessibility_1")
        val betSlipNavigationBarTitle = KWordTranslation("bet_slip_navigation_bar_title")
        /**
         * The onboarding keys are four plain constants. The continue and skip buttons are distinct
         * from the general continueButton key declared later, so changing one does not change the
         * other.
         */
        val betSlipOnboardingContinueButton = KWordTranslation("bet_slip_onboarding_continue_button")
        val betSlipOnboardingDescription = KWordTranslation("bet_slip_onboarding_description")
        val betSlipOnboardingSkipButton = KWordTranslation("bet_slip_onboarding_skip_button")
        val betSlipOnboardingTitle = KWordTranslation("bet_slip_onboarding_title")
        val betSlipPointsBetTypeLabel = KWordTranslation("bet_slip_points_bet_type_label")
        /**
         * The see-more key and its accessibility twin sit beside the removed warning. All three
         * have upper-case getter aliases below.
         */
        val betSlipRemovedWarning = KWordTranslation("bet_slip_removed_warning")
        val betSlipSeeMore = KWordTranslation("bet_slip_see_more")
        val betSlipSeeMoreAccessibility = KWordTranslation("bet_slip_see_more_accessibility")
        val betSlipSettingsAccessibility = KWordTranslation("bet_slip_settings_accessibility")
        /**
         * Settings accessibility and settings close are separate from the settings-menu keys that
         * follow. Each is aliased below under the same name in upper case.
         */
        val betSlipSettingsClose = KWordTranslation("bet_slip_settings_close")
        val betSlipSettingsMenuLearnMore = KWordTranslation("bet_slip_settings_menu_learn_more")
        val betSlipSettingsMenuRemoveSlip = KWordTranslation("bet_slip_settings_menu_remove_slip")
        /**
         * The remove-slip dialog mirrors the clear-slip dialog with its own description, negative,
         * positive and title keys. The two dialogs share no strings.
         */
        val betSlipSettingsMenuRemoveSlipDialogDescription = KWordTranslation("bet_slip_settings_menu_remove_slip_dialog_description")
        val betSlipSettingsMenuRemoveSlipDialogNegativeButton = KWordTranslation("bet_slip_settings_menu_remove_slip_dialog_negative_button")
        val betSlipSettingsMenuRemoveSlipDialogPositiveButton = KWordTranslation("bet_slip_settings_menu_remove_slip_dialog_positive_button")
        val betSlipSettingsMenuRemoveSlipDialogTitle = KWordTranslation("bet_slip_settings_menu_remove_slip_dialog_title")
        val betSlipSettingsMenuTutorial = KWordTranslation("bet_slip_settings_menu_tutorial")
        /**
         * BET_SLIP_SIGN_UP and BET_SLIP_SIGN_UP_ACCESSIBILITY below are new objects on these
         * literals rather than getters, so they are equal to these constants but not the same
         * reference.
         */
        val betSlipSignUp = KWordTranslation("bet_slip_sign_up")
        val betSlipSignUpAccessibility = KWordTranslation("bet_slip_sign_up_accessibility")
        /**
         * The spread and total constants come as bet-type labels and odd labels. Their upper-case
         * copies near the end of the explicit-type block are built separately.
         */
        val betSlipSpreadBetTypeLabel = KWordTranslation("bet_slip_spread_bet_type_label")
        val betSlipSpreadOddLabel = KWordTranslation("bet_slip_spread_odd_label")
        val betSlipTotalBetTypeLabel = KWordTranslation("bet_slip_total_bet_type_label")
        val betSlipTotalOddLabel = KWordTranslation("bet_slip_total_odd_label")
        /**
         * The literal is matched character for character by whatever resolves it. Rewording it
         * here points this constant, and only this constant, at a different entry.
         */
        val bottomSheetSwipeUpIncitative = KWordTranslation("bottom_sheet_swipe_up_incitative")
        /**
         * The brand keys carry only names of entries. BRAND_RDS_INFO, BRAND_RDS_TWO and
         * BRAND_TSN_AND_TSN_PLUS below repeat these literals as separate objects.
         */
        val brandRdsInfo = KWordTranslation("brand_rds_info")
        val brandRdsTwo = KWordTranslation("brand_rds_two")
        val brandTsnAndTsnPlus = KWordTranslation("brand_tsn_and_tsn_plus")
        /**
         * broadcastAccessibility has an explicit-type twin, BROADCAST_ACCESSIBILITY, further down.
         * The two are equal by key.
         */
        val broadcastAccessibility = KWordTranslation("broadcast_accessibility")
        /**
         * The calendar dialog title is separate from the open-calendar and month-navigation
         * accessibility keys declared later.
         */
        val calendarDialogTitle = KWordTranslation("calendar_dialog_title")
        val cancelButton = KWordTranslation("cancel_button")
        /**
         * The two language-switch keys are independent strings. Nothing here ties either one to a
         * current locale; CHANGE_TO_FRENCH_BUTTON and CHANGE_TO_ENGLISH_BUTTON below repeat them.
         */
        val changeToEnglishButton = KWordTranslation("change_to_english_button")
        val changeToFrenchButton = KWordTranslation("change_to_french_button")
        /**
         * completeLeaders and date are single keys with upper-case twins (COMPLETE_LEADERS, DATE)
         * declared with explicit types later on.
         */
        val completeLeaders = KWordTranslation("complete_leaders")
        /**
         * The relative-time keys come in several forms: short forms such as content_time_days_ago,
         * accessibility forms, and _full forms for weeks, months and years. None of them stores a
         * number; any count shown with them is supplied at formatting time.
         */
        val contentTimeDayAgoAccessibility = KWordTranslation("content_time_day_ago_accessibility")
        val contentTimeDaysAgo = KWordTranslation("content_time_days_ago")
        val contentTimeDaysAgoAccessibility = KWordTranslation("content_time_days_ago_accessibility")
        val contentTimeHourAgoAccessibility = KWordTranslation("content_time_hour_ago_accessibility")
        val contentTimeHoursAgo = KWordTranslation("content_time_hours_ago")
        val contentTimeHoursAgoAccessibility = KWordTranslation("content_time_hours_ago_accessibility")
        /**
         * The minute keys have only singular accessibility, plural accessibility and plural short
         * forms. There is no singular short key for minutes in this list, so a caller cannot rely
         * on the pattern being symmetric.
         */
        val contentTimeMinuteAgoAccessibility = KWordTranslation("content_time_minute_ago_accessibility")
        val contentTimeMinutesAgo = KWordTranslation("content_time_minutes_ago")
        val contentTimeMinutesAgoAccessibility = KWordTranslation("content_time_minutes_ago_accessibility")
        /**
         * The _full keys pair singular and plural for month, week and year. Choosing between, say,
         * contentTimeWeekAgoFull and contentTimeWeeksAgoFull for a value of 1 versus 3 is left to
         * the caller.
         */
        val contentTimeMonthAgoFull = KWordTranslation("content_time_month_ago_full")
        val contentTimeMonthsAgoFull = KWordTranslation("content_time_months_ago_full")
        /**
         * contentTimeStampRecent stands apart from the counted forms, so whatever threshold
         * decides that content is recent is applied elsewhere.
         */
        val contentTimeStampRecent = KWordTranslation("content_time_stamp_recent")
        val contentTimeWeekAgoFull = KWordTranslation("content_time_week_ago_full")
        val contentTimeWeeksAgoFull = KWordTranslation("content_time_weeks_ago_full")
        val contentTimeYearAgoFull = KWordTranslation("content_time_year_ago_full")
        val contentTimeYearsAgoFull = KWordTranslation("content_time_years_ago_full")
        /**
         * continueButton is the general continue key. Screens with their own continue buttons,
         * such as bet-slip onboarding, use distinct keys, so renaming this one leaves them
         * unchanged.
         */
        val continueButton = KWordTranslation("continue_button")
        val countryFlagAccessibility = KWordTranslation("country_flag_accessibility")
        val date = KWordTranslation("date")
        /**
         * The debug-panel and debug-test keys are ordinary constants. Nothing here restricts them
         * to a debug build, so they are created at companion initialization like every other
         * stored constant.
         */
        val debugPanelAppUsageTitle = KWordTranslation("debug_panel_app_usage_title")
        val debugPanelArticleNavigationData = KWordTranslation("debug_panel_article_navigation_data")
        val debugPanelBettingSelection = KWordTranslation("debug_panel_betting_selection")
        val debugPanelClearUserPreference = KWordTranslation("debug_panel_clear_user_preference")
        val debugPanelDisplayOptIn = KWordTranslation("debug_panel_display_opt_in")
        /**
         * The key literal contains f1_ar in lower case. Lookup uses the string as written,
         * regardless of how the property name is capitalized.
         */
        val debugPanelF1Ar = KWordTranslation("debug_panel_f1_ar")
        val debugPanelInAppRatingButton = KWordTranslation("debug_panel_in_app_rating_button")
        val debugPanelJasperVersionTitle = KWordTranslation("debug_panel_jasper_version_title")
        /**
         * The JWT and push-token titles, together with the no-token key, are display labels only.
         * No token value passes through this class.
         */
        val debugPanelJwtTokenTitle = KWordTranslation("debug_panel_jwt_token_title")
        val debugPanelLaunchArticles = KWordTranslation("debug_panel_launch_articles")
        val debugPanelNoSubscriptions = KWordTranslation("debug_panel_no_subscriptions")
        val debugPanelNoToken = KWordTranslation("debug_panel_no_token")
        val debugPanelPushTokenTitle = KWordTranslation("debug_panel_push_token_title")
        val debugPanelSaveButton = KWordTranslation("debug_panel_save_button")
        val debugPanelScheduledNotification = KWordTranslation("debug_panel_scheduled_notification")
        val debugPanelScheduledNotificationDisabled = KWordTranslation("debug_panel_scheduled_notification_disabled")
        /**
         * The smart-id prefix and title are separate keys. The prefix is combined with a value by
         * the caller, since no formatting happens here.
         */
        val debugPanelSmartIdIpPrefix = KWordTranslation("debug_panel_smart_id_ip_prefix")
        val debugPanelSmartIdTitle = KWordTranslation("debug_panel_smart_id_title")
        val debugPanelSubmitJwtToken = KWordTranslation("debug_panel_submit_jwt_token")
        /**
         * Submit test config number and submit JWT token are buttons with independent keys. Their
         * upper-case twins appear in the deeper-indented debug block.
         */
        val debugPanelSubmitTestConfigNumber = KWordTranslation("debug_panel_submit_test_config_number")
        val debugPanelSubscriptionTitle = KWordTranslation("debug_panel_subscription_title")
        /**
         * The background and foreground crash buttons are two separate keys. Pressing either has
         * no connection to this class beyond supplying its label.
         */
        val debugPanelTestBackgroundCrashButton = KWordTranslation("debug_panel_test_background_crash_button")
        val debugPanelTestForegroundCrashButton = KWordTranslation("debug_panel_test_foreground_crash_button")
        val debugPanelTimesliceVersionTitle = KWordTranslation("debug_panel_timeslice_version_title")
        val debugPanelToggleTouchVisualizerButton = KWordTranslation("debug_panel_toggle_touch_visualizer_button")
        val debugPanelUserLocationNotAvailable = KWordTranslation("debug_panel_user_location_not_available")
        val debugPanelUserLocationTitle = KWordTranslation("debug_panel_user_location_title")
        val debugTestAppSurveyDialog = KWordTranslation("debug_test_app_survey_dialog")
        val debugTestLocalNotificationButton = KWordTranslation("debug_test_local_notification_button")
        /**
         * The local-notification button and text keys are separate. The text key is distinct from
         * the notification-channel name declared earlier.
         */
        val debugTestLocalNotificationText = KWordTranslation("debug_test_local_notification_text")
        val debugTestMultiplexButton = KWordTranslation("debug_test_multiplex_button")
        /**
         * The mv player keys differ only by a middle token. These tokens are part of the literal
         * and are not interpreted here.
         */
        val debugTestMvBcPlayerButton = KWordTranslation("debug_test_mv_bc_player_button")
        val debugTestMvClcPlayerButton = KWordTranslation("debug_test_mv_clc_player_button")
        val debugTestMvExperimentsPlayerButton = KWordTranslation("debug_test_mv_experiments_player_button")
        val debugTestMvSbaPlayerButton = KWordTranslation("debug_test_mv_sba_player_button")
        /**
         * The name and literal both contain pelnevel. The constant is used as written, and
         * DEBUG_TEST_PELNEVEL_BUTTON below repeats the literal.
         */
        val debugTestPelnevelButton = KWordTranslation("debug_test_pelnevel_button")
        /**
         * The one-account debug keys differ by suffix (expire, rds_two, tsn_two, tsnp, unlink).
         * Each has an upper-case twin built from its own literal.
         */
        val debugTestOneAccountExpire = KWordTranslation("debug_test_one_account_expire")
        val debugTestOneAccountRdsTwo = KWordTranslation("debug_test_one_account_rds_two")
        val debugTestOneAccountTsnTwo = KWordTranslation("debug_test_one_account_tsn_two")
        val debugTestOneAccountTsnp = KWordTranslation("debug_test_one_account_tsnp")
        val debugTestOneAccountUnlink = KWordTranslation("debug_test_one_account_unlink")
        val debugTestPromotionPackagesPromptButton = KWordTranslation("debug_test_promotion_packages_prompt_button")
        val debugTestPushNotificationDialogButton = KWordTranslation("debug_test_push_notification_dialog_button")
        /**
         * The ts bc live and vod player buttons have upper-case twins. The sba, lab and clc
         * variants declared later exist only in upper case.
         */
        val debugTestTsBcLivePlayerButton = KWordTranslation("debug_test_ts_bc_live_player_button")
        val debugTestTsBcVod1PlayerButton = KWordTranslation("debug_test_ts_bc_vod1_player_button")
        val debugTestTsBcVod2PlayerButton = KWordTranslation("debug_test_ts_bc_vod2_player_button")
        /**
         * From here the property names switch to upper snake case. The case of the Kotlin name has
         * no effect on the key, which is still the literal passed in. The private
         * extraTimeAbbreviation near the end repeats this literal as another equal object.
         */
        val EXTRA_TIME_ABBREVIATION = KWordTranslation("extra_time_abbreviation")
        /**
         * The three feed keys have private camelCase copies near the end. Those copies are
         * separate objects, equal to these by key.
         */
        val FEED_GAME_IMMERSIVE_TITLE = KWordTranslation("feed_game_immersive_title")
        val FEED_GAME_LIVE = KWordTranslation("feed_game_live")
        val FEED_VIDEO_LIVE = KWordTranslation("feed_video_live")
        /**
         * The empty-favourites keys come as title, description and button. The empty custom feed
         * declared two lines below has no button key.
         */
        val EMPTY_FAVOURITES_TITLE = KWordTranslation("empty_favourites_title")
        val EMPTY_FAVOURITES_DESCRIPTION = KWordTranslation("empty_favourites_description")
        val EMPTY_FAVOURITES_BUTTON = KWordTranslation("empty_favourites_button")
        /**
         * The private expectedGoalsAbbreviation near the end holds the same literal. Both objects
         * hash to the same bucket in a map keyed by KWordTranslation.
         */
        val EXPECTED_GOALS_ABBREVIATION = KWordTranslation("expected_goals_abbreviation")
        val EMPTY_CUSTOM_FEED_TITLE = KWordTranslation("empty_custom_feed_title")
        val EMPTY_CUSTOM_FEED_DESCRIPTION = KWordTranslation("empty_custom_feed_description")
        /**
         * HOME_FEED_LAYOUT_ERROR is one key with no title/message split, unlike the ERROR_
         * families below.
         */
        val HOME_FEED_LAYOUT_ERROR = KWordTranslation("home_feed_layout_error")
        /**
         * LEAGUES is a bare key. The three related keys below add suffixes and are independent
         * strings, not derived from this one.
         */
        val LEAGUES = KWordTranslation("leagues")
        val LEAGUES_YOUR_FAVOURITES = KWordTranslation("leagues_your_favourites")
        val LEAGUES_MANAGE_FAVOURITES = KWordTranslation("leagues_manage_favourites")
        val LEAGUES_OTHERS_LEAGUES_AND_TEAMS = KWordTranslation("leagues_others_leagues_and_teams")
        /**
         * The draft-tracker keys are simple labels. Any pick number or source team shown with
         * DRAFT_TRACKER_FROM or DRAFT_TRACKER_PICK is joined to the text outside this class.
         */
        val DRAFT_TRACKER_FROM = KWordTranslation("draft_tracker_from")
        val DRAFT_TRACKER_EMPTY_TABLE = KWordTranslation("draft_tracker_empty_table")
        val DRAFT_TRACKER_READ_MORE = KWordTranslation("draft_tracker_read_more")
        val DRAFT_TRACKER_PICK = KWordTranslation("draft_tracker_pick")
        val DRAFT_TRACKER_ACCESSIBILITY = KWordTranslation("draft_tracker_accessibility")
        /**
         * The floating button and logo accessibility keys are general-purpose labels.
         * LOGO_ACCESSIBILITY is distinct from TOOLBAR_LOGO_DESCRIPTION further down.
         */
        val LEAGUE_FLOATING_BUTTON_ACCESSIBILITY = KWordTranslation("league_floating_button_accessibility")
        val LOGO_ACCESSIBILITY = KWordTranslation("logo_accessibility")
        /**
         * The empty-net key and its accessibility twin can carry different text for sighted and
         * screen-reader users because they are separate keys.
         */
        val GAME_EMPTY_NET = KWordTranslation("game_empty_net")
        val GAME_EMPTY_NET_ACCESSIBILITY = KWordTranslation("game_empty_net_accessibility")
        /**
         * The injuries title and the all-teams filter key share no prefix: one starts with empty_
         * and the other with league_.
         */
        val EMPTY_LEAGUE_INJURIES_TITLE = KWordTranslation("empty_league_injuries_title")
        val LEAGUE_INJURIES_ALL_TEAMS = KWordTranslation("league_injuries_all_teams")
        /**
         * The team power-play key, its accessibility form and a general power-play key are three
         * strings. Picking team-specific or general wording is left to the caller.
         */
        val GAME_TEAM_POWER_PLAY = KWordTranslation("game_team_power_play")
        val GAME_TEAM_POWER_PLAY_ACCESSIBILITY = KWordTranslation("game_team_power_play_accessibility")
        val GAME_POWER_PLAY = KWordTranslation("game_power_play")
        /**
         * GAME_EVENT_DATE_TODAY is a word key, so deciding that an event falls on today is done
         * elsewhere before this label is used.
         */
        val GAME_EVENT_DATE_TODAY = KWordTranslation("game_event_date_today")
        val GAME_EVENT_ODDS_TOTAL = KWordTranslation("game_event_odds_total")
        /**
         * GAME_LIVE is one of several live keys, alongside FEED_GAME_LIVE, LIVE, PLAYER_LIVE and
         * WIDGET_BETTING_LIVE. They are distinct strings and are not equal to each other.
         */
        val GAME_WATCH = KWordTranslation("game_watch")
        val GAME_LIVE = KWordTranslation("game_live")
        /**
         * The game_single_player_ keys are column-style labels. Each is a separate key, and the
         * table they label is built elsewhere.
         */
        val GAME_SINGLE_PLAYER_POS = KWordTranslation("game_single_player_pos")
        val GAME_SINGLE_PLAYER_THRU = KWordTranslation("game_single_player_thru")
        val GAME_SINGLE_PLAYER_PAR = KWordTranslation("game_single_player_par")
        val GAME_SINGLE_PLAYER_TOTAL = KWordTranslation("game_single_player_total")
        val GAME_SINGLE_PLAYER_TEE_TIME = KWordTranslation("game_single_player_tee_time")
        val GAME_SINGLE_PLAYER_COURSE = KWordTranslation("game_single_player_course")
        val GAME_SINGLE_PLAYER_YARDS = KWordTranslation("game_single_player_yards")
        /**
         * The projected-cut key and its _even variant are separate. Choosing the even form for a
         * particular value happens in the caller.
         */
        val GAME_SINGLE_PLAYER_GOLF_PROJECTED_CUT = KWordTranslation("game_single_player_golf_projected_cut")
        val GAME_SINGLE_PLAYER_GOLF_NOTABLES = KWordTranslation("game_single_player_golf_notables")
        val GAME_SINGLE_PLAYER_GOLF_PROJECTED_CUT_EVEN = KWordTranslation("game_single_player_golf_projected_cut_even")
        /**
         * The racing laps key has its own accessibility twin, so spoken and visible labels can
         * differ.
         */
        val GAME_SINGLE_PLAYER_RACING_LAPS = KWordTranslation("game_single_player_racing_laps")
        val GAME_SINGLE_PLAYER_RACING_LAPS_ACCESSIBILITY = KWordTranslation("game_single_player_racing_laps_accessibility")
        val GAME_SINGLE_PLAYER_POSITION = KWordTranslation("game_single_player_position")
        /**
         * The literal for GAME_SINGLE_PLAYER_TIME_RET is game_single_player_time_ret, kept exactly
         * as in the name.
         */
        val GAME_SINGLE_PLAYER_TIME_RET = KWordTranslation("game_single_player_time_ret")
        val GAME_SINGLE_PLAYER_DRIVER = KWordTranslation("game_single_player_driver")
        val GAME_SINGLE_PLAYER_DRIVERS = KWordTranslation("game_single_player_drivers")
        /**
         * The accessibility pts and time keys are followed by a separate _1 time variant. The
         * digit is part of that literal and is not used as a count here.
         */
        val GAME_SINGLE_PLAYER_ACCESSIBILITY_PTS = KWordTranslation("game_single_player_accessibility_pts")
        val GAME_SINGLE_PLAYER_ACCESSIBILITY_TIME = KWordTranslation("game_single_player_accessibility_time")
        val GAME_SINGLE_PLAYER_1_ACCESSIBILITY_TIME = KWordTranslation("game_single_player_1_accessibility_time")
        /**
         * Each singular/plural pair (player/players, driver/drivers) is a pair of keys with no
         * count selection in this class.
         */
        val GAME_SINGLE_PLAYER_PTS = KWordTranslation("game_single_player_pts")
        val GAME_SINGLE_PLAYER_PLAYER = KWordTranslation("game_single_player_player")
        val GAME_SINGLE_PLAYER_PLAYERS = KWordTranslation("game_single_player_players")
        val GAME_SINGLE_PLAYER_LEADERBOARD = KWordTranslation("game_single_player_leaderboard")
        val GAME_SINGLE_PLAYER_TOTAL_ROUND = KWordTranslation("field_performance_widget_total_round")
        /**
         * The FIELD_PERFORMANCE_WIDGET_ constants each build their own object. Private camelCase
         * copies of the same keys appear near the end, and for the stats and total-round keys,
         * public getters there return those private copies.
         */
        val FIELD_PERFORMANCE_WIDGET_TITLE = KWordTranslation("field_performance_widget_title")
        val FIELD_PERFORMANCE_WIDGET_ROUND = KWordTranslation("field_performance_widget_round")
        val FIELD_PERFORMANCE_WIDGET_TOTAL = KWordTranslation("field_performance_widget_total")
        val FIELD_PERFORMANCE_WIDGET_PAR = KWordTranslation("field_performance_widget_par")
        /**
         * The property name omits STATS, but the literal includes it. The literal is what counts,
         * so this equals FIELD_PERFORMANCE_WIDGET_STATS_TWO_BOGEY by value. The same holds for
         * BIRDIE, BOGEY and EAGLE on the next lines.
         */
        val FIELD_PERFORMANCE_WIDGET_TWO_BOGEY = KWordTranslation("field_performance_widget_stats_two_bogey")
        val FIELD_PERFORMANCE_WIDGET_BIRDIE = KWordTranslation("field_performance_widget_stats_birdie")
        val FIELD_PERFORMANCE_WIDGET_BOGEY = KWordTranslation("field_performance_widget_stats_bogey")
        val FIELD_PERFORMANCE_WIDGET_EAGLE = KWordTranslation("field_performance_widget_stats_eagle")
        /**
         * Rank, average score, hole and yards are independent labels.
         * FIELD_PERFORMANCE_WIDGET_YARDS is a different key from GAME_SINGLE_PLAYER_YARDS above.
         */
        val FIELD_PERFORMANCE_WIDGET_RANK = KWordTranslation("field_performance_widget_rank")
        val FIELD_PERFORMANCE_WIDGET_AVERAGE_SCORE = KWordTranslation("field_performance_widget_average_score")
        val FIELD_PERFORMANCE_WIDGET_HOLE = KWordTranslation("field_performance_widget_hole")
        val FIELD_PERFORMANCE_WIDGET_YARDS = KWordTranslation("field_performance_widget_yards")
        /**
         * The no-data key is separate from the generic empty-section message declared later, so
         * each can be reworded alone.
         */
        val FIELD_PERFORMANCE_WIDGET_NO_DATA = KWordTranslation("field_performance_widget_no_data")
        /**
         * LOADING_TITLE is a single key. It is unrelated to the verification capability loading
         * message near the end.
         */
        val LOADING_TITLE = KWordTranslation("loading_title")
        /**
         * The ERROR_ keys split into title, short message and long message. The private camelCase
         * copies near the end carry the same literals as separate objects.
         */
        val ERROR_GENERIC_TITLE = KWordTranslation("error_generic_title")
        /**
         * The not-logged-in family has short and long messages but no title key of its own in this
         * list. A caller needing a title must take it from another family.
         */
        val ERROR_NOT_LOGGED_IN_MESSAGE_SHORT = KWordTranslation("error_not_logged_in_message_short")
        val ERROR_NOT_LOGGED_IN_MESSAGE_LONG = KWordTranslation("error_not_logged_in_message_long")
        /**
         * The not-authorized family has a title and a long message, with no short form.
         */
        val ERROR_NOT_AUTHORIZED_TITLE = KWordTranslation("error_not_authorized_title")
        val ERROR_NOT_AUTHORIZED_MESSAGE_LONG = KWordTranslation("error_not_authorized_message_long")
        /**
         * The subscription-service key names end in _TITLE and _LONG. The second literal has no
         * _message_ segment, unlike the other long messages here.
         */
        val ERROR_SUBSCRIPTION_SERVICE_NOT_AVAILABLE_TITLE = KWordTranslation("error_subscription_service_not_available_title")
        val ERROR_SUBSCRIPTION_SERVICE_NOT_AVAILABLE_LONG = KWordTranslation("error_subscription_service_not_available_long")
        val ERROR_GENERIC_MESSAGE_SHORT = KWordTranslation("error_generic_message_short")
        val ERROR_GENERIC_MESSAGE_LONG = KWordTranslation("error_generic_message_long")
        /**
         * The no-internet family is complete with title, short and long messages.
         * PLAYER_ERROR_NO_INTERNET_ below is a separate family with different strings.
         */
        val ERROR_NO_INTERNET_TITLE = KWordTranslation("error_no_internet_title")
        val ERROR_NO_INTERNET_MESSAGE_SHORT = KWordTranslation("error_no_internet_message_short")
        val ERROR_NO_INTERNET_MESSAGE_LONG = KWordTranslation("error_no_internet_message_long")
        /**
         * EXTRA_VIEW and LEARN_MORE are standalone keys. LEARN_MORE is distinct from the
         * mobile-networks and bet-slip learn-more keys declared elsewhere.
         */
        val EXTRA_VIEW = KWordTranslation("extra_view")
        val LEARN_MORE = KWordTranslation("learn_more")
        /**
         * The dropdown icon key is an accessibility-style description even though its name ends in
         * DESCRIPTION rather than ACCESSIBILITY.
         */
        val DROPDOWN_ICON_DESCRIPTION = KWordTranslation("dropdown_icon_description")
        val EDIT_FAVOURITES_CONTAINER_ACCESSIBILITY = KWordTranslation("edit_favourites_container_accessibility")
        /**
         * The favourites item labels are split by content type (generic, video, article, ad).
         * Private copies near the end repeat each literal.
         */
        val FAVOURITES_ITEM_ACCESSIBILITY_LABEL = KWordTranslation("favourites_item_accessibility_label")
        val FAVOURITES_VIDEO_ITEM_ACCESSIBILITY_LABEL = KWordTranslation("favourites_video_item_accessibility_label")
        val FAVOURITES_ARTICLE_ITEM_ACCESSIBILITY_LABEL = KWordTranslation("favourites_article_item_accessibility_label")
        val FAVOURITES_AD_ITEM_ACCESSIBILITY_LABEL = KWordTranslation("favourites_ad_item_accessibility_label")
        val FAVOURITES_OPEN_HEADER_ACTION_ACCESSIBILITY_LABEL = KWordTranslation("favourites_open_header_action_accessibility_label")
        /**
         * FAVOURITES_DELETE and FAVOURITES_EDIT are visible labels, while
         * FAVOURITES_EDIT_ACCESSIBILITY_LABEL is the spoken form. All three are separate keys.
         */
        val FAVOURITES_DELETE = KWordTranslation("favourites_delete")
        val FAVOURITES_EDIT = KWordTranslation("favourites_edit")
        val FAVOURITES_EDIT_ACCESSIBILITY_LABEL = KWordTranslation("favourites_edit_accessibility_label")
        /**
         * The futures column headers are three keys. Only the current column also has a private
         * copy, futuresColumnCurrent, near the end.
         */
        val FUTURES_COLUMN_OPENING = KWordTranslation("futures_column_opening")
        val FUTURES_COLUMN_CURRENT = KWordTranslation("futures_column_current")
        val FUTURES_COLUMN_NAME = KWordTranslation("futures_column_name")
        /**
         * The highlight-rotator and featured-section keys are accessibility labels for separate
         * components and share no string.
         */
        val HIGHLIGHT_ROTATOR_ITEM_ACCESSIBILITY = KWordTranslation("highlight_rotator_item_accessibility")
        val FEATURED_SECTION_IMAGE_ACCESSIBILITY_LABEL = KWordTranslation("featured_section_image_accessibility_label")
        /**
         * HEADSHOT_ACCESSIBILITY and HEADSHOT_PLAYER_ACCESSIBILITY are two keys. Using the player
         * form where a player is known is the caller's choice.
         */
        val HEADSHOT_ACCESSIBILITY = KWordTranslation("headshot_accessibility")
        val HEADSHOT_PLAYER_ACCESSIBILITY = KWordTranslation("headshot_player_accessibility")
        /**
         * The free-agency keys begin here. The empty table, CTA and major-signing keys also have
         * private copies near the end, while the player and contract keys exist only here.
         */
        val FREE_AGENCY_TRACKER_EMPTY_TABLE = KWordTranslation("free_agency_tracker_empty_table")
        val FREE_AGENCY_TRACKER_CTA = KWordTranslation("free_agency_tracker_cta")
        val FREE_AGENCY_TRACKER_MAJOR_SIGNING = KWordTranslation("free_agency_tracker_major_signing")
        /**
         * The age and handedness labels are headers. Handedness values follow as separate
         * left/right keys and verb keys.
         */
        val FREE_AGENCY_TRACKER_PLAYER_AGE = KWordTranslation("free_agency_tracker_player_age")
        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS = KWordTranslation("free_agency_tracker_player_handedness")
        /**
         * The left and right keys are independent of the bats/throws/shoots keys, so a caller
         * combining a verb with a side uses two constants.
         */
        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_LEFT = KWordTranslation("free_agency_tracker_player_handedness_left")
        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_RIGHT = KWordTranslation("free_agency_tracker_player_handedness_right")
        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_BATS = KWordTranslation("free_agency_tracker_player_handedness_bats")
        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_THROWS = KWordTranslation("free_agency_tracker_player_handedness_throws")
        val FREE_AGENCY_TRACKER_PLAYER_HANDEDNESS_SHOOTS = KWordTranslation("free_agency_tracker_player_handedness_shoots")
        /**
         * The contract-type key and its rfa, ufa and elc suffixed keys are four literals. The
         * suffixes are used as written.
         */
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE = KWordTranslation("free_agency_tracker_player_contract_type")
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_RFA = KWordTranslation("free_agency_tracker_player_contract_type_rfa")
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_UFA = KWordTranslation("free_agency_tracker_player_contract_type_ufa")
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_TYPE_ELC = KWordTranslation("free_agency_tracker_player_contract_type_elc")
        /**
         * The length, salary and cap-hit labels are headers only. No amounts pass through this
         * class.
         */
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_LENGTH = KWordTranslation("free_agency_tracker_player_contract_length")
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_SALARY = KWordTranslation("free_agency_tracker_player_contract_salary")
        val FREE_AGENCY_TRACKER_PLAYER_CONTRACT_CAP_HIT = KWordTranslation("free_agency_tracker_player_contract_cap_hit")
        /**
         * The free-agency search placeholder is distinct from TRACKER_SEARCH_PLACEHOLDER further
         * down. Both exist, so changing one leaves the other unchanged.
         */
        val FREE_AGENCY_TRACKER_SEARCH_PLACEHOLDER = KWordTranslation("free_agency_tracker_search_placeholder")
        /**
         * The hockey and baseball contract accessibility keys are separate strings, so the sport
         * decides which constant a caller picks.
         */
        val FREE_AGENCY_TRACKER_HOCKEY_ACCESSIBILITY_CONTRACT = KWordTranslation("free_agency_tracker_hockey_accessibility_contract")
        val FREE_AGENCY_TRACKER_BASEBALL_ACCESSIBILITY_CONTRACT = KWordTranslation("free_agency_tracker_baseball_accessibility_contract")
        /**
         * Digits such as 6 and 1 are part of these literals. A plan length is not computed from
         * them, and each title has a matching descriptions key.
         */
        val IAP_PLAN_TITLE_6_MONTHS = KWordTranslation("iap_plan_title_6_months")
        val IAP_PLAN_DESCRIPTIONS_6_MONTHS = KWordTranslation("iap_plan_descriptions_6_months")
        val IAP_PLAN_TITLE_1_DAY = KWordTranslation("iap_plan_title_1_day")
        val IAP_PLAN_DESCRIPTIONS_1_DAY = KWordTranslation("iap_plan_descriptions_1_day")
        /**
         * The manage DTC keys (add subscription, purchased title and status, accessibility,
         * subtitle) sit next to IAP_MANAGE_BUTTON, which has no dtc segment.
         */
        val IAP_MANAGE_DTC_ADD_SUBSCRIPTION_BUTTON = KWordTranslation("iap_manage_dtc_add_subscription_button")
        val IAP_MANAGE_BUTTON = KWordTranslation("iap_manage_button")
        val IAP_MANAGE_DTC_PURCHASED_TITLE = KWordTranslation("iap_manage_dtc_purchased_title")
        val IAP_MANAGE_DTC_PURCHASED_STATUS = KWordTranslation("iap_manage_dtc_purchased_status")
        val IAP_MANAGE_DTC_ACCESSIBILITY = KWordTranslation("iap_manage_dtc_accessibility")
        val IAP_MANAGE_DTC_SUBTITLE = KWordTranslation("iap_manage_dtc_subtitle")
        /**
         * The one-month title and descriptions pair matches the six-month and one-day pairs above.
         * Adding another plan length needs its own two keys.
         */
        val IAP_PLAN_TITLE_1_MONTH = KWordTranslation("iap_plan_title_1_month")
        val IAP_PLAN_DESCRIPTIONS_1_MONTH = KWordTranslation("iap_plan_descriptions_1_month")
        /**
         * The purchase error title and backend error message are a pair. The native purchase
         * failed message declared later is a separate key.
         */
        val IAP_PURCHASE_PLAN_ERROR_TITLE = KWordTranslation("iap_purchase_plan_error_title")
        val IAP_PURCHASE_PLAN_BACKEND_ERROR_MESSAGE = KWordTranslation("iap_purchase_plan_backend_error_message")
        /**
         * The change-plan and cancel-plan buttons here differ from
         * IAP_PLAN_MANAGE_CHANGE_PLAN_BUTTON and IAP_PLAN_MANAGE_CANCEL_BUTTON below, which have
         * their own literals.
         */
        val IAP_CHANGE_PLAN_BUTTON = KWordTranslation("iap_change_plan_button")
        val IAP_CANCEL_PLAN_BUTTON = KWordTranslation("iap_cancel_plan_button")
        /**
         * The billing total and plus-tax keys are labels only. Prices are not stored or formatted
         * in this class.
         */
        val IAP_PLAN_BILLING_TOTAL = KWordTranslation("iap_plan_billing_total")
        val IAP_PLAN_BILLING_CYCLE_PLUS_TAX = KWordTranslation("iap_plan_billing_cycle_plus_tax")
        /**
         * The billing cycle keys have full forms here and _abbreviated forms a few lines down. A
         * caller picks one set. IAP_PLAN_BILLING_CYCLE_PER is a separate connector key.
         */
        val IAP_PLAN_BILLING_CYCLE_DAY = KWordTranslation("iap_plan_billing_cycle_day")
        val IAP_PLAN_BILLING_CYCLE_WEEK = KWordTranslation("iap_plan_billing_cycle_week")
        val IAP_PLAN_BILLING_CYCLE_MONTH = KWordTranslation("iap_plan_billing_cycle_month")
        val IAP_PLAN_BILLING_CYCLE_YEAR = KWordTranslation("iap_plan_billing_cycle_year")
        val IAP_PLAN_BILLING_CYCLE_PER = KWordTranslation("iap_plan_billing_cycle_per")
        /**
         * Each abbreviated cycle key mirrors a full key above by name. The two sets are
         * independent literals, so changing one does not affect its counterpart.
         */
        val IAP_PLAN_BILLING_CYCLE_DAY_ABBREVIATED = KWordTranslation("iap_plan_billing_cycle_day_abbreviated")
        val IAP_PLAN_BILLING_CYCLE_WEEK_ABBREVIATED = KWordTranslation("iap_plan_billing_cycle_week_abbreviated")
        val IAP_PLAN_BILLING_CYCLE_MONTH_ABBREVIATED = KWordTranslation("iap_plan_billing_cycle_month_abbreviated")
        val IAP_PLAN_BILLING_CYCLE_YEAR_ABBREVIATED = KWordTranslation("iap_plan_billing_cycle_year_abbreviated")
        val IAP_ACTUAL_PLAN_SUBTITLE_LABEL = KWordTranslation("iap_actual_plan_subtitle_label")
        /**
         * The manage BDU keys cover title, provider title, status, subtitle, and change, add and
         * unlink buttons. The MANAGE_BDU_ dialog keys further down are a separate family.
         */
        val IAP_MANAGE_BDU_TITLE = KWordTranslation("iap_manage_bdu_title")
        val IAP_MANAGE_BDU_PROVIDER_TITLE = KWordTranslation("iap_manage_bdu_provider_title")
        val IAP_MANAGE_BDU_PROVIDER_STATUS = KWordTranslation("iap_manage_bdu_provider_status")
        val IAP_MANAGE_BDU_CHANGE_BUTTON = KWordTranslation("iap_manage_bdu_change_button")
        val IAP_MANAGE_BDU_ADD_PROVIDER_BUTTON = KWordTranslation("iap_manage_bdu_add_provider_button")
        val IAP_MANAGE_BDU_UNLINK_BUTTON = KWordTranslation("iap_manage_bdu_unlink_button")
        val IAP_MANAGE_BDU_PROVIDER_SUBTITLE = KWordTranslation("iap_manage_bdu_provider_subtitle")
        /**
         * The plan-selection and plan-list keys are distinct families. The list titles split into
         * current, other and all sections.
         */
        val IAP_PLAN_SELECTION_TITLE_LABEL = KWordTranslation("iap_plan_selection_title_label")
        val IAP_PLAN_LIST_CURRENT_TITLE_LABEL = KWordTranslation("iap_plan_list_current_title_label")
        val IAP_PLAN_LIST_OTHER_TITLE_LABEL = KWordTranslation("iap_plan_list_other_title_label")
        val IAP_PLAN_LIST_ALL_TITLE_LABEL = KWordTranslation("iap_plan_list_all_title_label")
        /**
         * IAP_PLAN_LIST_EMPTY_LABEL is the only empty-state key for the plan list here.
         */
        val IAP_PLAN_LIST_EMPTY_LABEL = KWordTranslation("iap_plan_list_empty_label")
        /**
         * The terms and privacy checkboxes each have a short label and a _full label.
         * IAP_PLAN_SELECTION_CHECKBOX_LABEL is a further key with neither qualifier.
         */
        val IAP_PLAN_SELECTION_CHECKBOX_TERMS_LABEL = KWordTranslation("iap_plan_selection_checkbox_terms_label")
        val IAP_PLAN_SELECTION_CHECKBOX_TERMS_FULL_LABEL = KWordTranslation("iap_plan_selection_checkbox_terms_full_label")
        val IAP_PLAN_SELECTION_CHECKBOX_PRIVACY_LABEL = KWordTranslation("iap_plan_selection_checkbox_privacy_label")
        val IAP_PLAN_SELECTION_CHECKBOX_PRIVACY_FULL_LABEL = KWordTranslation("iap_plan_selection_checkbox_privacy_full_label")
        val IAP_PLAN_SELECTION_CHECKBOX_LABEL = KWordTranslation("iap_plan_selection_checkbox_label")
        /**
         * Both store-specific subscribe buttons are declared side by side. Nothing in this class
         * picks one by platform.
         */
        val IAP_PLAN_SELECTION_SUBSCRIBE_BUTTON_APP_STORE = KWordTranslation("iap_plan_selection_subscribe_button_app_store")
        val IAP_PLAN_SELECTION_SUBSCRIBE_BUTTON_PLAY_STORE = KWordTranslation("iap_plan_selection_subscribe_button_play_store")
        /**
         * The restore-purchase button here is distinct from SETTINGS_RESTORE_PURCHASE_BUTTON and
         * from the IAP_RESTORE_PURCHASE_ result keys declared later.
         */
        val IAP_PLAN_SELECTION_RESTORE_PURCHASE_BUTTON = KWordTranslation("iap_plan_selection_restore_purchase_button")
        /**
         * The plan-manage keys cover nav bar, title, error, subtitle, renewal and subscription.
         * IAP_PLAN_MANAGE_ERROR is distinct from SETTINGS_MANAGE_SUBSCRIPTION_ERROR.
         */
        val IAP_PLAN_MANAGE_NAV_BAR = KWordTranslation("iap_plan_manage_nav_bar")
        val IAP_PLAN_MANAGE_TITLE = KWordTranslation("iap_plan_manage_title")
        val IAP_PLAN_MANAGE_ERROR = KWordTranslation("iap_plan_manage_error")
        val IAP_PLAN_MANAGE_SUBTITLE = KWordTranslation("iap_plan_manage_subtitle")
        val IAP_PLAN_MANAGE_RENEWAL = KWordTranslation("iap_plan_manage_renewal")
        val IAP_PLAN_MANAGE_SUBSCRIPTION = KWordTranslation("iap_plan_manage_subscription")
        val IAP_PLAN_MANAGE_CHANGE_PLAN_BUTTON = KWordTranslation("iap_plan_manage_change_plan_button")
        val IAP_PLAN_MANAGE_CANCEL_BUTTON = KWordTranslation("iap_plan_manage_cancel_button")
        /**
         * The change-selection title and the change-current-plan key belong to the plan-manage
         * family. IAP_PLAN_LIST_NEXT_BUTTON between them is a list key.
         */
        val IAP_PLAN_MANAGE_CHANGE_SELECTION_TITLE = KWordTranslation("iap_plan_manage_change_selection_title")
        val IAP_PLAN_LIST_NEXT_BUTTON = KWordTranslation("iap_plan_list_next_button")
        val IAP_PLAN_MANAGE_CHANGE_CURRENT_PLAN = KWordTranslation("iap_plan_manage_change_current_plan")
        /**
         * DO_NOT_ASK_AGAIN is a general key, unrelated to the timeslice dont-show-again button
         * near the end.
         */
        val DO_NOT_ASK_AGAIN = KWordTranslation("do_not_ask_again")
        /**
         * The environment keys have private camelCase copies near the end. Those copies are equal
         * to these by key but separate objects.
         */
        val ENVIRONMENTS_PICKER_LABEL = KWordTranslation("environments_picker_label")
        val ENVIRONMENT_PRODUCTION = KWordTranslation("environment_production")
        val ENVIRONMENT_STAGING = KWordTranslation("environment_staging")
        val ENVIRONMENT_QA = KWordTranslation("environment_qa")
        val ENVIRONMENT_DEVELOPMENT = KWordTranslation("environment_development")
        /**
         * The token-update success and error keys are a pair of plain labels. No update result is
         * evaluated here.
         */
        val DEBUG_TOKEN_UPDATE_SUCCESS = KWordTranslation("debug_token_update_success")
        val DEBUG_TOKEN_UPDATE_ERROR = KWordTranslation("debug_token_update_error")
        /**
         * The sba, lab and clc player-button keys exist only in upper case. The naming follows the
         * ts_bc keys, but there is no camelCase twin.
         */
        val DEBUG_TEST_TS_SBA_VOD1_PLAYER_BUTTON = KWordTranslation("debug_test_ts_sba_vod1_player_button")
        val DEBUG_TEST_TS_SBA_VOD2_PLAYER_BUTTON = KWordTranslation("debug_test_ts_sba_vod2_player_button")
        val DEBUG_TEST_TS_LAB_LIVE_PLAYER_BUTTON = KWordTranslation("debug_test_ts_lab_live_player_button")
        val DEBUG_TEST_TS_CLC_LIVE_PLAYER_BUTTON = KWordTranslation("debug_test_ts_clc_live_player_button")
        val DEBUG_TEST_TS_SBA_LIVE_PLAYER_BUTTON = KWordTranslation("debug_test_ts_sba_live_player_button")
        val DEBUG_TEST_TS_CLC_VOD1_PLAYER_BUTTON = KWordTranslation("debug_test_ts_clc_vod1_player_button")
        val DEBUG_TEST_TS_CLC_VOD2_PLAYER_BUTTON = KWordTranslation("debug_test_ts_clc_vod2_player_button")
        val DEBUG_TEST_TS_SBA_VOD3_PLAYER_BUTTON = KWordTranslation("debug_test_ts_sba_vod3_player_button")
        /**
         * The game-status header text and button have private copies near the end with the same
         * literals.
         */
        val ERROR_GAME_STATUS_HEADER_TEXT = KWordTranslation("error_game_status_header_text")
        val ERROR_GAME_STATUS_HEADER_BUTTON = KWordTranslation("error_game_status_header_button")
        /**
         * The legals-web error title and message are a pair, as are the deferred-purchase keys
         * below them.
         */
        val IAP_PLAN_SELECTION_ERROR_LEGALS_WEB_TITLE = KWordTranslation("iap_plan_selection_error_legals_web_title")
        val IAP_PLAN_SELECTION_ERROR_LEGALS_WEB_MESSAGE = KWordTranslation("iap_plan_selection_error_legals_web_message")
        val IAP_PLAN_SELECTION_DEFERRED_PURCHASE_TITLE = KWordTranslation("iap_plan_selection_deferred_purchase_title")
        val IAP_PLAN_SELECTION_DEFERRED_PURCHASE_MESSAGE = KWordTranslation("iap_plan_selection_deferred_purchase_message")
        /**
         * The native purchase failed message has no matching title key in this list.
         */
        val IAP_PLAN_SELECTION_NATIVE_PURCHASE_FAILED_MESSAGE = KWordTranslation("iap_plan_selection_native_purchase_failed_message")
        /**
         * The iOS and Android back-button keys are both declared. Nothing here chooses between
         * them, so an Android caller must name the _ANDROID constant.
         */
        val GO_BACK_BUTTON_ACCESSIBILITY_IOS = KWordTranslation("go_back_button_accessibility_ios")
        val GO_BACK_BUTTON_ACCESSIBILITY_ANDROID = KWordTranslation("go_back_button_accessibility_android")
        /**
         * GO_TO_APP_SETTINGS_BUTTON and GO_TO_SYSTEM_SETTINGS_BUTTON are distinct from
         * OPEN_SYSTEM_SETTINGS_BUTTON declared later.
         */
        val GO_TO_APP_SETTINGS_BUTTON = KWordTranslation("go_to_app_settings_button")
        val GO_TO_SYSTEM_SETTINGS_BUTTON = KWordTranslation("go_to_system_settings_button")
        /**
         * The amateur scoreboard identifier and its accessibility key are separate, so a short
         * marker and a spoken phrase can differ.
         */
        val GOLF_AMATEUR_SCOREBOARD_IDENTIFIER = KWordTranslation("golf_amateur_scoreboard_identifier")
        val GOLF_AMATEUR_SCOREBOARD_ACCESSIBILITY = KWordTranslation("golf_amateur_scoreboard_accessibility")
        /**
         * The restore-purchase result keys split into signed-out, no-receipt, success, error and
         * generic error. Only success has both a title and a message.
         */
        val IAP_RESTORE_PURCHASE_SIGNED_OUT_ERROR_TITLE = KWordTranslation("iap_restore_purchase_signed_out_error_title")
        val IAP_RESTORE_PURCHASE_NO_RECEIPT_ERROR_TITLE = KWordTranslation("iap_restore_purchase_no_receipt_error_title")
        val IAP_RESTORE_PURCHASE_SUCCESS_TITLE = KWordTranslation("iap_restore_purchase_success_title")
        val IAP_RESTORE_PURCHASE_SUCCESS_MESSAGE = KWordTranslation("iap_restore_purchase_success_message")
        val IAP_RESTORE_PURCHASE_ERROR_TITLE = KWordTranslation("iap_restore_purchase_error_title")
        val IAP_RESTORE_PURCHASE_GENERIC_ERROR_TITLE = KWordTranslation("iap_restore_purchase_generic_error_title")
        /**
         * IAP_CONJUNCTION_LABEL is separate from the general and key, so the two joining words can
         * be translated differently.
         */
        val IAP_CONJUNCTION_LABEL = KWordTranslation("iap_conjunction_label")
        /**
         * Wrapping the argument onto its own line does not change the value. The constructor still
         * receives one string.
         */
        val HIGHLIGHT_CAROUSEL_CURRENT_ITEM_THUMBNAIL_LABEL = KWordTranslation(
                "highlight_carousel_current_item_thumbnail_label"
        )
        /**
         * The current and next thumbnail keys are a pair. Which one a carousel uses depends on the
         * item's position, which this class does not know.
         */
        val HIGHLIGHT_CAROUSEL_NEXT_ITEM_THUMBNAIL_LABEL = KWordTranslation(
                "highlight_carousel_next_item_thumbnail_label"
        )
        /**
         * The latitude and longitude abbreviations are separate keys and carry no coordinate
         * values.
         */
        val LATITUDE_ABBREVIATION = KWordTranslation(
            "latitude_abbreviation"
        )
        val LONGITUDE_ABBREVIATION = KWordTranslation(
            "longitude_abbreviation"
        )
        /**
         * HOUR and HOURS are singular and plural keys, like MINUTE/MINUTES and SECOND/SECONDS
         * further down. No count selection is done here.
         */
        val HOUR = KWordTranslation(
            "hour"
        )
        val HOURS = KWordTranslation(
            "hours"
        )
        @JvmField val GENERIC_EMPTY_SECTION_MESSAGE = KWordTranslation(
            "generic_empty_section_message"
        )
        val GENERIC_ERROR_TITLE_PLAYBACK = KWordTranslation(
            "generic_error_title_playback"
        )
        val GENERIC_ERROR_MESSAGE_PLEASE_TRY_AGAIN_LATER = KWordTranslation(
            "generic_error_message_please_try_again_later"
        )
        /**
         * The short no-connection and network-error messages are fields for Java. The long forms
         * declared a few lines below are fields as well.
         */
        @JvmField val GENERIC_ERROR_SHORT_MESSAGE_NO_CONNECTION_ERROR = KWordTranslation(
            "generic_error_short_message_no_connection_error"
        )
        @JvmField val GENERIC_ERROR_SHORT_MESSAGE_NETWORK_ERROR = KWordTranslation(
            "generic_error_short_message_network_error"
        )
        /**
         * The video check-connection message is not annotated, so Java code reads it through the
         * Companion getter.
         */
        val GENERIC_ERROR_MESSAGE_VIDEO_CHECK_INTERNET_CONNECTION = KWordTranslation(
            "generic_error_message_video_check_internet_connection"
        )
        /**
         * The long no-connection and network messages pair with the short ones above by name. They
         * are separate literals that can change independently.
         */
        @JvmField val GENERIC_ERROR_MESSAGE_NO_CONNECTION_ERROR = KWordTranslation(
            "generic_error_message_no_connection_error"
        )
        @JvmField val GENERIC_ERROR_MESSAGE_NETWORK_ERROR = KWordTranslation(
            "generic_error_message_network_error"
        )
        /**
         * The something-went-wrong title is a static field for Java. GENERIC_ERROR_TITLE_PLAYBACK
         * above is a different, unannotated key.
         */
        @JvmField val GENERIC_ERROR_TITLE_SOMETHING_WENT_WRONG = KWordTranslation(
            "generic_error_title_something_went_wrong"
        )
        /**
         * The explicit type and the named translationKey argument produce the same kind of object
         * as the positional form used elsewhere. Both spellings behave identically at runtime.
         */
        val MANAGE_BDU_ERROR: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_error")
        val MANAGE_BDU_REPLACE_CANCEL: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_replace_cancel")
        val MANAGE_BDU_REPLACE_CONTINUE: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_replace_continue")
        /**
         * The replace dialog has cancel, continue, description and title keys. The unlink dialog
         * below has the same four roles under its own literals.
         */
        val MANAGE_BDU_REPLACE_DESCRIPTION: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_replace_description")
        val MANAGE_BDU_REPLACE_TITLE: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_replace_title")
        val MANAGE_BDU_UNLINK_CANCEL: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_unlink_cancel")
        val MANAGE_BDU_UNLINK_CONTINUE: KWordTranslation = KWordTranslation(translationKey = "manage_bdu_unlink_continue")
        /**
         * From here the explicit type is dropped. The inferred type is still KWordTranslation, so
         * callers see no change.
         */
        val MANAGE_BDU_UNLINK_DESCRIPTION = KWordTranslation("manage_bdu_unlink_description")
        val MANAGE_BDU_UNLINK_TITLE = KWordTranslation("manage_bdu_unlink_title")
        /**
         * The manage-favourites keys cover the manage action, onboarding, reorder, search and
         * title accessibility. None of them share strings with the FAVOURITES_ keys above.
         */
        val MANAGE_FAVOURITES_MANAGE = KWordTranslation("manage_favourites_manage")
        /**
         * The onboarding description, done, skip and title form one screen's keys. Skip and done
         * are distinct from the bet-slip onboarding buttons.
         */
        val MANAGE_FAVOURITES_ONBOARDING_DESCRIPTION = KWordTranslation("manage_favourites_onboarding_description")
        val MANAGE_FAVOURITES_ONBOARDING_DONE = KWordTranslation("manage_favourites_onboarding_done")
        val MANAGE_FAVOURITES_ONBOARDING_SKIP = KWordTranslation("manage_favourites_onboarding_skip")
        val MANAGE_FAVOURITES_ONBOARDING_TITLE = KWordTranslation("manage_favourites_onboarding_title")
        /**
         * The reorder open and close floating-button keys are separate. A toggle showing one or
         * the other picks the constant from its own state.
         */
        val MANAGE_FAVOURITES_REORDER = KWordTranslation("manage_favourites_reorder")
        val MANAGE_FAVOURITES_REORDER_CLOSE_FLOATING_BUTTON = KWordTranslation("manage_favourites_reorder_close_floating_button")
        val MANAGE_FAVOURITES_REORDER_OPEN_FLOATING_BUTTON = KWordTranslation("manage_favourites_reorder_open_floating_button")
        /**
         * The search accessibility, clear, empty results and placeholder keys belong to manage
         * favourites. They are distinct from the SEARCH_ family further down.
         */
        val MANAGE_FAVOURITES_SEARCH_ACCESSIBILITY = KWordTranslation("manage_favourites_search_accessibility")
        val MANAGE_FAVOURITES_SEARCH_CLEAR_ACCESSIBILITY = KWordTranslation("manage_favourites_search_clear_accessibility")
        val MANAGE_FAVOURITES_SEARCH_EMPTY_RESULTS = KWordTranslation("manage_favourites_search_empty_results")
        val MANAGE_FAVOURITES_SEARCH_PLACEHOLDER = KWordTranslation("manage_favourites_search_placeholder")
        /**
         * The title accessibility base key and its _0 and _1 variants are three literals. The
         * digits are used only as written.
         */
        val MANAGE_FAVOURITES_TITLE_ACCESSIBILITY = KWordTranslation("manage_favourites_title_accessibility")
        val MANAGE_FAVOURITES_TITLE_ACCESSIBILITY_0 = KWordTranslation("manage_favourites_title_accessibility_0")
        val MANAGE_FAVOURITES_TITLE_ACCESSIBILITY_1 = KWordTranslation("manage_favourites_title_accessibility_1")
        /**
         * The manage-leagues header accessibility keys follow the same base/_0/_1 pattern, with no
         * shared strings.
         */
        val MANAGE_LEAGUES_HEADER_ACCESSIBILITY = KWordTranslation("manage_leagues_header_accessibility")
        val MANAGE_LEAGUES_HEADER_ACCESSIBILITY_0 = KWordTranslation("manage_leagues_header_accessibility_0")
        val MANAGE_LEAGUES_HEADER_ACCESSIBILITY_1 = KWordTranslation("manage_leagues_header_accessibility_1")
        /**
         * The league/leagues and teams headers, plus the suggested forms, are five separate keys.
         * Suggested headers do not reuse the plain ones.
         */
        val MANAGE_LEAGUES_HEADER_LEAGUE = KWordTranslation("manage_leagues_header_league")
        val MANAGE_LEAGUES_HEADER_LEAGUES = KWordTranslation("manage_leagues_header_leagues")
        val MANAGE_LEAGUES_HEADER_SUGGESTED_LEAGUES = KWordTranslation("manage_leagues_header_suggested_leagues")
        val MANAGE_LEAGUES_HEADER_SUGGESTED_TEAMS = KWordTranslation("manage_leagues_header_suggested_teams")
        val MANAGE_LEAGUES_HEADER_TEAMS = KWordTranslation("manage_leagues_header_teams")
        /**
         * The selected and unselected hints are separate keys. An item's toggle state decides
         * which constant applies.
         */
        val MANAGE_LEAGUES_ITEM_SELECTED_HINT = KWordTranslation("manage_leagues_item_selected_hint")
        val MANAGE_LEAGUES_ITEM_UNSELECTED_HINT = KWordTranslation("manage_leagues_item_unselected_hint")
        /**
         * The league tab and screen title are independent of MANAGE_FAVOURITES_ keys, even on a
         * shared screen.
         */
        val MANAGE_LEAGUES_LEAGUE_TAB = KWordTranslation("manage_leagues_league_tab")
        val MANAGE_LEAGUES_TITLE = KWordTranslation("manage_leagues_title")
        /**
         * The current-line title and total keys are a match-up pair with no odds values stored.
         */
        val MATCH_UPS_CURRENT_LINE_TITLE = KWordTranslation("match_ups_current_line_title")
        val MATCH_UPS_CURRENT_LINE_TOTAL = KWordTranslation("match_ups_current_line_total")
        /**
         * MINUTE and MINUTES are word keys, distinct from the content_time_ minute keys above.
         */
        val MINUTE = KWordTranslation("minute")
        val MINUTES = KWordTranslation("minutes")
        /**
         * The mobile-networks dialog keys are cancel, description, enable, learn more, prompt and
         * title. The PLAYER_MOBILE_NETWORK_PERMISSION_ keys near the end are separate.
         */
        val MOBILE_NETWORKS_DIALOG_CANCEL = KWordTranslation("mobile_networks_dialog_cancel")
        val MOBILE_NETWORKS_DIALOG_DESCRIPTION = KWordTranslation("mobile_networks_dialog_description")
        val MOBILE_NETWORKS_DIALOG_ENABLE_BUTTON = KWordTranslation("mobile_networks_dialog_enable_button")
        val MOBILE_NETWORKS_DIALOG_LEARN_MORE_BUTTON = KWordTranslation("mobile_networks_dialog_learn_more_button")
        val MOBILE_NETWORKS_DIALOG_PROMPT = KWordTranslation("mobile_networks_dialog_prompt")
        val MOBILE_NETWORKS_DIALOG_TITLE = KWordTranslation("mobile_networks_dialog_title")
        /**
         * MORE_INFORMATION and MORE_MENU_TITLE share a leading word but no string.
         */
        val MORE_INFORMATION = KWordTranslation("more_information")
        val MORE_MENU_TITLE = KWordTranslation("more_menu_title")
        /**
         * MOVEMENT_NONE_ACCESSIBILITY is the only movement key here. Other movement states would
         * need keys of their own.
         */
        val MOVEMENT_NONE_ACCESSIBILITY = KWordTranslation("movement_none_accessibility")
        /**
         * The multiplex keys cover add event, drawer, manage, swap and watch. The drawer title has
         * a plain form and a _count form.
         */
        val MULTIPLEX_ADD_EVENT = KWordTranslation("multiplex_add_event")
        val MULTIPLEX_DRAWER_ERROR_MESSAGE = KWordTranslation("multiplex_drawer_error_message")
        val MULTIPLEX_DRAWER_ERROR_RETRY_TEXT = KWordTranslation("multiplex_drawer_error_retry_text")
        val MULTIPLEX_DRAWER_TITLE = KWordTranslation("multiplex_drawer_title")
        /**
         * The _count title is its own key. Any number shown with it is joined to the text outside
         * this class.
         */
        val MULTIPLEX_DRAWER_TITLE_COUNT = KWordTranslation("multiplex_drawer_title_count")
        /**
         * The toast error and hanging error keys are distinct. Picking one for a failure kind is
         * done by the caller.
         */
        val MULTIPLEX_DRAWER_TOAST_ERROR = KWordTranslation("multiplex_drawer_toast_error")
        val MULTIPLEX_DRAWER_TOAST_HANGING_ERROR = KWordTranslation("multiplex_drawer_toast_hanging_error")
        val MULTIPLEX_MANAGE_BUTTON = KWordTranslation("multiplex_manage_button")
        val MULTIPLEX_SWAP_TO_MAIN = KWordTranslation("multiplex_swap_to_main")
        /**
         * The multiplex video keys return to the explicit type with the named argument. This is
         * only a style difference from the inferred form.
         */
        val MULTIPLEX_VIDEO_ADD_TO_GRID: KWordTranslation = KWordTranslation(translationKey = "multiplex_video_add_to_grid")
        val MULTIPLEX_VIDEO_LOCKED: KWordTranslation = KWordTranslation(translationKey = "multiplex_video_locked")
        val MULTIPLEX_VIDEO_REMOVE_FROM_GRID: KWordTranslation = KWordTranslation(translationKey = "multiplex_video_remove_from_grid")
        val MULTIPLEX_WATCH_BUTTON: KWordTranslation = KWordTranslation(translationKey = "multiplex_watch_button")
        /**
         * The multiview key starts with multiview_, not multiplex_, so it is not part of the
         * multiplex prefix family by string.
         */
        val MULTIVIEW_SELECT_CAMERA: KWordTranslation = KWordTranslation(translationKey = "multiview_select_camera")
        /**
         * Being private, this key is readable only inside KWordTranslation. Outside callers cannot
         * reach it through the companion, although valueOf("next_month_accessibility") gives an
         * equal object.
         */
        private val NEXT_MONTH_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "next_month_accessibility")
        /**
         * The no-content description and title are a pair. They are distinct from the
         * empty-section, empty-favourites and no-data keys.
         */
        val NO_CONTENT_DESCRIPTION: KWordTranslation = KWordTranslation(translationKey = "no_content_description")
        val NO_CONTENT_TITLE: KWordTranslation = KWordTranslation(translationKey = "no_content_title")
        /**
         * NOT_APPLICABLE and NOT_NOW_BUTTON are standalone keys with no upper/lower twins.
         */
        val NOT_APPLICABLE: KWordTranslation = KWordTranslation(translationKey = "not_applicable")
        val NOT_NOW_BUTTON: KWordTranslation = KWordTranslation(translationKey = "not_now_button")
        /**
         * NUMBER_ACCESSIBILITY holds no number of its own. The value it describes is supplied at
         * formatting time.
         */
        val NUMBER_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "number_accessibility")
        /**
         * OK_BUTTON is a plain public constant. valueOf with the same literal returns an object
         * equal to it.
         */
        val OK_BUTTON: KWordTranslation = KWordTranslation(translationKey = "ok_button")
        /**
         * The open-calendar accessibility key is distinct from CALENDAR_DIALOG_TITLE and from the
         * private month-navigation keys.
         */
        val OPEN_CALENDAR_BUTTON_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "open_calendar_button_accessibility")
        val OPEN_SYSTEM_SETTINGS_BUTTON: KWordTranslation = KWordTranslation(translationKey = "open_system_settings_button")
        /**
         * The outcome abbreviations cover loss, overtime loss, tie and win. Mapping a game result
         * to one of them is done by the caller.
         */
        val OUTCOME_ABBREVIATION_LOSS: KWordTranslation = KWordTranslation(translationKey = "outcome_abbreviation_loss")
        val OUTCOME_ABBREVIATION_OVERTIME_LOSS: KWordTranslation = KWordTranslation(translationKey = "outcome_abbreviation_overtime_loss")
        val OUTCOME_ABBREVIATION_TIE: KWordTranslation = KWordTranslation(translationKey = "outcome_abbreviation_tie")
        val OUTCOME_ABBREVIATION_WIN: KWordTranslation = KWordTranslation(translationKey = "outcome_abbreviation_win")
        /**
         * The overtime and penalty abbreviations sit beside QUARTER_ABBREVIATION and
         * SHOOTOUT_ABBREVIATION. Each is an independent key.
         */
        val OVERTIME_ABBREVIATION: KWordTranslation = KWordTranslation(translationKey = "overtime_abbreviation")
        val PENALTY_ABBREVIATION: KWordTranslation = KWordTranslation(translationKey = "penalty_abbreviation")
        /**
         * PLACE_A_BET is distinct from the bet-slip play-now footer key, though both are calls to
         * action.
         */
        val PLACE_A_BET: KWordTranslation = KWordTranslation(translationKey = "place_a_bet")
        val PLAYER_POSITION_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "player_position_accessibility")
        val POINTS: KWordTranslation = KWordTranslation(translationKey = "points")
        /**
         * PRESENTED_BY and PREVIOUS_MONTH_ACCESSIBILITY are private. Only code inside
         * KWordTranslation can use these names.
         */
        private val PRESENTED_BY: KWordTranslation = KWordTranslation(translationKey = "presented_by")
        private val PREVIOUS_MONTH_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "previous_month_accessibility")
        /**
         * QUARTER_ABBREVIATION carries no quarter number. Any digit shown next to it is added
         * elsewhere.
         */
        val QUARTER_ABBREVIATION: KWordTranslation = KWordTranslation(translationKey = "quarter_abbreviation")
        /**
         * The racing keys (results, round, status prefix, winner) are labels. The status prefix is
         * joined to a status by the caller.
         */
        val RACING_RESULTS: KWordTranslation = KWordTranslation(translationKey = "racing_results")
        val RACING_ROUND: KWordTranslation = KWordTranslation(translationKey = "racing_round")
        val RACING_STATUS_PREFIX: KWordTranslation = KWordTranslation(translationKey = "racing_status_prefix")
        val RACING_WINNER: KWordTranslation = KWordTranslation(translationKey = "racing_winner")
        /**
         * The public red-card accessibility key has a private _1 variant right after it. Outside
         * callers can reach only the base key by name.
         */
        val RED_CARD_NUMBER_ACCESSIBILITY: KWordTranslation = KWordTranslation(translationKey = "red_card_number_accessibility")
        private val RED_CARD_NUMBER_ACCESSIBILITY_1: KWordTranslation = KWordTranslation(translationKey = "red_card_number_accessibility_1")
        /**
         * RESET_FILTER_BUTTON and RETRY_BUTTON are general keys. The retry key is distinct from
         * the account-linking and verification retry buttons.
         */
        val RESET_FILTER_BUTTON: KWordTranslation = KWordTranslation(translationKey = "reset_filter_button")
        val RETRY_BUTTON: KWordTranslation = KWordTranslation(translationKey = "retry_button")
        /**
         * The schedule all-channels, all-sports and other-sports keys are filter labels. No
         * filtering happens here.
         */
        val SCHEDULE_ALL_CHANNELS: KWordTranslation = KWordTranslation(translationKey = "schedule_all_channels")
        val SCHEDULE_ALL_SPORTS: KWordTranslation = KWordTranslation(translationKey = "schedule_all_sports")
        val SCHEDULE_OTHER_SPORTS: KWordTranslation = KWordTranslation(translationKey = "schedule_other_sports")
        /**
         * The collapsed and expanded button keys are two states of one control. The caller passes
         * whichever matches the current state.
         */
        val SCORE_INDICATOR_BUTTON_COLLAPSED: KWordTranslation = KWordTranslation(translationKey = "score_indicator_button_collapsed")
        val SCORE_INDICATOR_BUTTON_EXPANDED: KWordTranslation = KWordTranslation(translationKey = "score_indicator_button_expanded")
        val SCORE_INDICATOR_LIVE: KWordTranslation = KWordTranslation(translationKey = "score_indicator_live")
        /**
         * The scoreboard keys span tabs, broadcast states, collapse/expand, favourites and
         * placeholders. The all-leagues tab accessibility key below is private.
         */
        val SCOREBOARD_ADD_FAVOURITES: KWordTranslation = KWordTranslation(translationKey = "scoreboard_add_favourites")
        val SCOREBOARD_ALL_LEAGUES_TAB: KWordTranslation = KWordTranslation(translationKey = "scoreboard_all_leagues_tab")
        private val SCOREBOARD_ALL_LEAGUES_TAB_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_all_leagues_tab_accessibility")
        /**
         * The broadcast live and past keys are distinct from the watch-hub schedule header keys.
         */
        val SCOREBOARD_BROADCAST_LIVE: KWordTranslation = KWordTranslation(translationKey = "scoreboard_broadcast_live")
        val SCOREBOARD_BROADCAST_PAST: KWordTranslation = KWordTranslation(translationKey = "scoreboard_broadcast_past")
        val SCOREBOARD_BROADCAST_TAB: KWordTranslation = KWordTranslation(translationKey = "scoreboard_broadcast_tab")
        /**
         * The line break before the constructor call is formatting only.
         */
        val SCOREBOARD_COLLAPSE_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_collapse_accessibility")
        val SCOREBOARD_EXPAND_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_expand_accessibility")
        val SCOREBOARD_FAVOURITES: KWordTranslation = KWordTranslation(translationKey = "scoreboard_favourites")
        /**
         * The filter accessibility key is private, like the all-leagues tab accessibility key
         * above.
         */
        private val SCOREBOARD_FILTER_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_filter_accessibility")
        /**
         * The scoreboard manage-favourites key is distinct from LEAGUES_MANAGE_FAVOURITES and
         * MANAGE_FAVOURITES_MANAGE. Three separate keys exist for similar labels.
         */
        val SCOREBOARD_MANAGE_FAVOURITES: KWordTranslation = KWordTranslation(translationKey = "scoreboard_manage_favourites")
        val SCOREBOARD_NO_FAVOURITES: KWordTranslation = KWordTranslation(translationKey = "scoreboard_no_favourites")
        /**
         * The no-games-scheduled key is the scoreboard's empty state, independent of
         * NO_CONTENT_TITLE.
         */
        val SCOREBOARD_NO_GAMES_SCHEDULED: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_no_games_scheduled")
        val SCOREBOARD_REORDER_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_reorder_title")
        /**
         * The team placeholder name is a key. Any fallback logic that shows it lives outside this
         * class.
         */
        val SCOREBOARD_TEAM_PLACEHOLDER_NAME: KWordTranslation =
                KWordTranslation(translationKey = "scoreboard_team_placeholder_name")
        /**
         * The SEARCH_ keys begin here. The section accessibility and cancel accessibility keys
         * have no visible-label counterparts in this list.
         */
        val SEARCH_ACCESSIBILITY_OPEN_SECTION: KWordTranslation =
                KWordTranslation(translationKey = "search_accessibility_open_section")
        val SEARCH_CANCEL_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "search_cancel_accessibility")
        /**
         * Each search category has accessibility, title and title-suggestion keys, except top
         * results, which has no suggestion key.
         */
        val SEARCH_CATEGORY_LEAGUES_TEAMS_BUTTON_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "search_category_leagues_teams_button_accessibility")
        val SEARCH_CATEGORY_LEAGUES_TEAMS_BUTTON_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "search_category_leagues_teams_button_title")
        val SEARCH_CATEGORY_LEAGUES_TEAMS_BUTTON_TITLE_SUGGESTION: KWordTranslation =
                KWordTranslation(translationKey = "search_category_leagues_teams_button_title_suggestion")
        val SEARCH_CATEGORY_NEWS_BUTTON_ACCESSIBILITY: KWordTranslation =
                KWordTranslation(translationKey = "search_category_news_button_accessibility")
        val SEARCH_CATEGORY_NEWS_BUTTON_TITLE: KWordTranslation =
                KWordTranslation(translationKey = "search_category_news_button_title")
        /**
         * The named argument and explicit type are dropped from here, with no effect on the
         * values.
         */
        val SEARCH_CATEGORY_NEWS_BUTTON_TITLE_SUGGESTION =
            KWordTranslation("search_category_news_button_title_suggestion")
        val SEARCH_CATEGORY_TOP_RESULTS_BUTTON_ACCESSIBILITY =
            KWordTranslation("search_category_top_results_button_accessibility")
        val SEARCH_CATEGORY_TOP_RESULTS_BUTTON_TITLE =
            KWordTranslation("search_category_top_results_button_title")
        /**
         * The search field placeholder is separate from the manage-favourites, free-agency,
         * tracker and watch-hub placeholders.
         */
        val SEARCH_FIELD_PLACEHOLDER_TEXT = KWordTranslation("search_field_placeholder_text")
        /**
         * The history delete and title keys form a pair for the search history section.
         */
        val SEARCH_HISTORY_DELETE = KWordTranslation("search_history_delete")
        val SEARCH_HISTORY_TITLE = KWordTranslation("search_history_title")
        /**
         * The initial-state and no-results messages are two empty-looking states with separate
         * keys.
         */
        val SEARCH_INITIAL_STATE_MESSAGE = KWordTranslation("search_initial_state_message")
        val SEARCH_MORE_NEWS = KWordTranslation("search_more_news")
        val SEARCH_MORE_TEAMS_LEAGUES = KWordTranslation("search_more_teams_leagues")
        val SEARCH_NO_RESULTS_MESSAGE = KWordTranslation("search_no_results_message")
        /**
         * The singular and plural correction keys are separate. The number of corrections decides
         * which one a caller takes.
         */
        val SEARCH_RESULT_CORRECTION = KWordTranslation("search_result_correction")
        val SEARCH_RESULTS_CORRECTION = KWordTranslation("search_results_correction")
        val SEARCH_TITLE = KWordTranslation("search_title")
        /**
         * SECOND and SECONDS complete the hour/minute/second singular-plural pairs.
         */
        val SECOND = KWordTranslation("second")
        val SECONDS = KWordTranslation("seconds")
        /**
         * SEE_ALL, SEE_FULL_BIO and SEE_FULL_STANDINGS are unrelated keys despite the shared word.
         */
        val SEE_ALL = KWordTranslation("see_all")
        val SEE_FULL_BIO = KWordTranslation("see_full_bio")
        val SEE_FULL_STANDINGS = KWordTranslation("see_full_standings")
        /**
         * The SETTINGS_ keys start here, grouped by section title and entry. Each is its own
         * literal with no twin elsewhere.
         */
        val SETTINGS_ACCOUNT_DIRECT_SECTION_TITLE =
            KWordTranslation("settings_account_direct_section_title")
        val SETTINGS_ACCOUNT_SECTION_TITLE = KWordTranslation("settings_account_section_title")
        /**
         * The app-settings section entries are appearance, default tab, font size and mobile
         * networks, plus the section title.
         */
        val SETTINGS_APP_SETTINGS_SECTION_APPEARANCE =
            KWordTranslation("settings_app_settings_section_appearance")
        val SETTINGS_APP_SETTINGS_SECTION_DEFAULT_TAB =
            KWordTranslation("settings_app_settings_section_default_tab")
        val SETTINGS_APP_SETTINGS_SECTION_FONT_SIZE =
            KWordTranslation("settings_app_settings_section_font_size")
        val SETTINGS_APP_SETTINGS_SECTION_MOBILE_NETWORKS =
            KWordTranslation("settings_app_settings_section_mobile_networks")
        val SETTINGS_APP_SETTINGS_SECTION_TITLE =
            KWordTranslation("settings_app_settings_section_title")
        val SETTINGS_COMMENTS_ACCOUNT_SECTION_TITLE =
            KWordTranslation("settings_comments_account_section_title")
        /**
         * The delete-account button key is distinct from the sign-out keys below.
         */
        val SETTINGS_DELETE_ACCOUNT_BUTTON =
            KWordTranslation("settings_delete_account_button")
        /**
         * The general section's device model, email and version keys are labels. The values beside
         * them come from elsewhere.
         */
        val SETTINGS_GENERAL_SECTION_DEVICE_MODEL =
            KWordTranslation("settings_general_section_device_model")
        val SETTINGS_GENERAL_SECTION_EMAIL =
            KWordTranslation("settings_general_section_email")
        val SETTINGS_GENERAL_SECTION_TITLE =
            KWordTranslation("settings_general_section_title")
        val SETTINGS_GENERAL_SECTION_VERSION =
            KWordTranslation("settings_general_section_version")
        /**
         * This subscription error key is distinct from IAP_PLAN_MANAGE_ERROR.
         */
        val SETTINGS_MANAGE_SUBSCRIPTION_ERROR =
            KWordTranslation("settings_manage_subscription_error")
        val SETTINGS_NOTIFICATIONS_SECTION_TITLE =
            KWordTranslation("settings_notifications_section_title")
        /**
         * The privacy button, notice and section title are three keys for one section.
         */
        val SETTINGS_PRIVACY_BUTTON =
            KWordTranslation("settings_privacy_button")
        val SETTINGS_PRIVACY_NOTICE =
            KWordTranslation("settings_privacy_notice")
        val SETTINGS_PRIVACY_SECTION_TITLE =
            KWordTranslation("settings_privacy_section_title")
        /**
         * The settings restore-purchase button is separate from
         * IAP_PLAN_SELECTION_RESTORE_PURCHASE_BUTTON.
         */
        val SETTINGS_RESTORE_PURCHASE_BUTTON =
            KWordTranslation("settings_restore_purchase_button")
        /**
         * SETTINGS_SIGN_IN and SETTINGS_SIGN_OUT are separate. The signed-in state decides which
         * one applies.
         */
        val SETTINGS_SIGN_IN =
            KWordTranslation("settings_sign_in")
        val SETTINGS_SIGN_OUT =
            KWordTranslation("settings_sign_out")
        /**
         * The sign-out dialog button, message and title form one dialog's keys.
         */
        val SETTINGS_SIGN_OUT_DIALOG_BUTTON =
            KWordTranslation("settings_sign_out_dialog_button")
        val SETTINGS_SIGN_OUT_DIALOG_MESSAGE =
            KWordTranslation("settings_sign_out_dialog_message")
        val SETTINGS_SIGN_OUT_DIALOG_TITLE =
            KWordTranslation("settings_sign_out_dialog_title")
        /**
         * The sport-events notifications button is in settings. The SPORT_EVENTS_ keys below are a
         * separate family.
         */
        val SETTINGS_SPORT_EVENTS_NOTIFICATIONS_BUTTON =
            KWordTranslation("settings_sport_events_notifications_button")
        /**
         * The subscribe and subscriptions keys differ by one word but are unrelated strings.
         */
        val SETTINGS_SUBSCRIBE_BUTTON =
            KWordTranslation("settings_subscribe_button")
        val SETTINGS_SUBSCRIPTIONS_BUTTON =
            KWordTranslation("settings_subscriptions_button")
        val SETTINGS_SUBSCRIPTIONS_SECTION_TITLE =
            KWordTranslation("settings_subscriptions_section_title")
        val SETTINGS_TITLE =
            KWordTranslation("settings_title")
        /**
         * SHOOTOUT, SHOOTOUT_ABBREVIATION and SOCCER_SHOOTOUT are three keys. Sport-specific
         * wording is chosen by the caller.
         */
        val SHOOTOUT = KWordTranslation("shootout")
        val SHOOTOUT_ABBREVIATION = KWordTranslation("shootout_abbreviation")
        val SOCCER_SHOOTOUT = KWordTranslation("soccer_shootout")
        /**
         * The sport-events active, title and unselected keys cover states of the sport-events
         * screen.
         */
        val SPORT_EVENTS_NOTIFICATIONS_ACTIVE =
            KWordTranslation("sport_events_notifications_active")
        val SPORT_EVENTS_NOTIFICATIONS_TITLE =
            KWordTranslation("sport_events_notifications_title")
        val SPORT_EVENTS_UNSELECTED_LABEL =
            KWordTranslation("sport_events_unselected_label")
        /**
         * The stats filter title has a plain form and a _count form. Counts are combined outside
         * this class.
         */
        val STATS_FILTER_TITLE =
            KWordTranslation("stats_filter_title")
        val STATS_FILTER_TITLE_COUNT =
            KWordTranslation("stats_filter_title_count")
        /**
         * From here most entries are computed properties. Each get() returns a private stored
         * constant declared near the end, so no object is made per read and every read returns the
         * same instance. The body runs only when read, after the companion has initialized, so
         * declaring the private field further down is not a problem.
         */
        val STATS_TABLE_DRIVER_POINTS
            get() = statsTableDriverPoints
        val STATS_TABLE_NO_VALUE_ACCESSIBILITY
            get() = statsTableNoValueAccessibility
        val STATS_TOTAL_ROW_TITLE
            get() = statsTotalRowTitle
        /**
         * The subscription manage dialog title is reached only through this getter; the private
         * field near the end holds the literal.
         */
        val SUBSCRIPTION_MANAGE_DIALOG_TITLE
            get() = subscriptionManageDialogTitle
        val SUBSTITUTE_ACCESSIBILITY
            get() = substituteAccessibility
        /**
         * The SURVEY_ button keys are distinct from the IMMERSIVE_SURVEY_ button keys near the
         * end, which use their own literals.
         */
        val SURVEY_DISMISS_BUTTON_TEXT
            get() = surveyDismissButtonText
        val SURVEY_SNOOZE_BUTTON_TEXT
            get() = surveySnoozeButtonText
        val SURVEY_START_BUTTON_TEXT
            get() = surveyStartButtonText
        /**
         * TENNIS_SERVE_ACCESSIBILITY is a getter, so its key is set by the private
         * tennisServeAccessibility field.
         */
        val TENNIS_SERVE_ACCESSIBILITY
            get() = tennisServeAccessibility
        /**
         * TIME_RANGE_FROM and TIME_RANGE_TO are a pair. Both endpoints are supplied when the text
         * is formatted.
         */
        val TIME_RANGE_FROM
            get() = timeRangeFrom
        val TIME_RANGE_TO
            get() = timeRangeTo
        /**
         * The timeout accessibility base key and its _0 and _1 variants are three getters over
         * three private fields.
         */
        val TIMEOUT_NUMBER_ACCESSIBILITY
            get() = timeoutNumberAccessibility
        val TIMEOUT_NUMBER_ACCESSIBILITY_0
            get() = timeoutNumberAccessibility0
        val TIMEOUT_NUMBER_ACCESSIBILITY_1
            get() = timeoutNumberAccessibility1
        /**
         * The toolbar back and logo descriptions are separate from GO_BACK_BUTTON_ACCESSIBILITY_
         * and LOGO_ACCESSIBILITY.
         */
        val TOOLBAR_BACK_DESCRIPTION
            get() = toolbarBackDescription
        val TOOLBAR_LOGO_DESCRIPTION
            get() = toolbarLogoDescription
        /**
         * The four team-details hints are activate, activated, deactivate and deactivated. Whether
         * to use the action form or the state form is up to the caller.
         */
        val TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_ACTIVATE
            get() = toolbarTeamDetailsAccessibilityHintActivate
        val TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_ACTIVATED
            get() = toolbarTeamDetailsAccessibilityHintActivated
        val TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_DEACTIVATE
            get() = toolbarTeamDetailsAccessibilityHintDeactivate
        val TOOLBAR_TEAM_DETAILS_ACCESSIBILITY_HINT_DEACTIVATED
            get() = toolbarTeamDetailsAccessibilityHintDeactivated
        /**
         * The team-details favourites and notifications keys are getters, so editing their private
         * fields changes both names' results.
         */
        val TOOLBAR_TEAM_DETAILS_FAVOURITES
            get() = toolbarTeamDetailsFavourites
        val TOOLBAR_TEAM_DETAILS_NOTIFICATIONS
            get() = toolbarTeamDetailsNotifications
        /**
         * TRACK is stored, unlike the getters around it, so it is created during companion
         * initialization. Either form gives callers a value equal by key.
         */
        val TRACK =
            KWordTranslation("track")
        /**
         * The track-info titles come through getters. Units such as km and km_h are separate keys,
         * combined with numbers outside this class.
         */
        val TRACK_INFO_CIRCUIT_LENGTH_TITLE
            get() = trackInfoCircuitLengthTitle
        val TRACK_INFO_KM
            get() = trackInfoKm
        val TRACK_INFO_KM_H
            get() = trackInfoKmH
        val TRACK_INFO_RACE_DISTANCE_TITLE
            get() = trackInfoRaceDistanceTitle
        val TRACK_INFO_TOP_SPEED_TITLE
            get() = trackInfoTopSpeedTitle
        val TRACK_INFO_TOTAL_LAPS_TITLE
            get() = trackInfoTotalLapsTitle
        /**
         * The tracker all-values keys (contract types, positions, rounds, signing types, teams,
         * trades) are filter defaults.
         */
        val TRACKER_ALL_CONTRACT_TYPES
            get() = trackerAllContractTypes
        val TRACKER_ALL_POSITIONS
            get() = trackerAllPositions
        val TRACKER_ALL_ROUNDS
            get() = trackerAllRounds
        val TRACKER_ALL_SIGNING_TYPES
            get() = trackerAllSigningTypes
        val TRACKER_ALL_TEAMS
            get() = trackerAllTeams
        val TRACKER_ALL_TRADES
            get() = trackerAllTrades
        /**
         * TRACKER_CANADIAN_TRADE is a getter over trackerCanadianTrade. The literal is set there.
         */
        val TRACKER_CANADIAN_TRADE
            get() = trackerCanadianTrade
        /**
         * The active-chip label and clear accessibility key belong to the tracker filter.
         */
        val TRACKER_FILTER_ACTIVE_CHIP_LABEL
            get() = trackerFilterActiveChipLabel
        val TRACKER_FILTER_CLEAR_ACCESSIBILITY
            get() = trackerFilterClearAccessibility
        /**
         * The open-team-page accessibility key is a getter. Renaming its private field's literal
         * changes what this name returns.
         */
        val TRACKER_OPEN_TEAM_PAGE_ACCESSIBILITY
            get() = trackerOpenTeamPageAccessibility
        /**
         * TRACKER_ROUND is distinct from TRACKER_ALL_ROUNDS and from the trade-tracker round-pick
         * keys.
         */
        val TRACKER_ROUND
            get() = trackerRound
        val TRACKER_SEARCH_PLACEHOLDER
            get() = trackerSearchPlaceholder
        /**
         * The trade-tracker accessibility keys split into trade and trade details. Both are
         * getters.
         */
        val TRADE_TRACKER_ACCESSIBILITY_TRADE
            get() = tradeTrackerAccessibilityTrade
        val TRADE_TRACKER_ACCESSIBILITY_TRADE_DETAILS
            get() = tradeTrackerAccessibilityTradeDetails
        /**
         * The cash and future consideration keys are labels. No trade data is stored here.
         */
        val TRADE_TRACKER_CASH_CONSIDERATION
            get() = tradeTrackerCashConsideration
        /**
         * The conditional round-pick and round-pick keys are separate. Whether a pick is
         * conditional decides which one applies.
         */
        val TRADE_TRACKER_CONDITIONAL_ROUND_PICK
            get() = tradeTrackerConditionalRoundPick
        val TRADE_TRACKER_CTA
            get() = tradeTrackerCta
        val TRADE_TRACKER_FUTURE_CONSIDERATION
            get() = tradeTrackerFutureConsideration
        /**
         * TRADE_TRACKER_MAJOR is distinct from FREE_AGENCY_TRACKER_MAJOR_SIGNING.
         */
        val TRADE_TRACKER_MAJOR
            get() = tradeTrackerMajor
        val TRADE_TRACKER_ROUND_PICK
            get() = tradeTrackerRoundPick
        /**
         * VERSUS is one of several versus keys, alongside the bet-slip, previous-matchups and
         * schedule ones. They are distinct strings and not equal to each other.
         */
        val VERSUS
            get() = versus
        /**
         * The highlight type keys are interactive, regular, regular available and regular watch,
         * each read through a getter.
         */
        val VIDEO_HIGHLIGHT_TYPE_INTERACTIVE
            get() = videoHighlightTypeInteractive
        val VIDEO_HIGHLIGHT_TYPE_REGULAR
            get() = videoHighlightTypeRegular
        val VIDEO_HIGHLIGHT_TYPE_REGULAR_AVAILABLE
            get() = videoHighlightTypeRegularAvailable
        val VIDEO_HIGHLIGHT_TYPE_REGULAR_WATCH
            get() = videoHighlightTypeRegularWatch
        /**
         * VIDEO_PLAYER_ACCESSIBILITY_LABEL is stored, not a getter, so it has no private backing
         * field.
         */
        val VIDEO_PLAYER_ACCESSIBILITY_LABEL = KWordTranslation("video_player_accessibility_label")
        /**
         * VIDEOS is a getter over the private videos field.
         */
        val VIDEOS
            get() = videos
        /**
         * The WATCH_HUB_ keys begin here. They are all stored, with no camelCase twins.
         */
        val WATCH_HUB_BACK_TO_LIVE = KWordTranslation("watch_hub_back_to_live")
        val WATCH_HUB_ICON_ROTATOR_SUFFIX = KWordTranslation("watch_hub_icon_rotator_suffix")
        /**
         * The live-schedule empty and error keys are its two failure-like states.
         */
        val WATCH_HUB_LIVE_SCHEDULE_EMPTY = KWordTranslation("watch_hub_live_schedule_empty")
        val WATCH_HUB_LIVE_SCHEDULE_ERROR = KWordTranslation("watch_hub_live_schedule_error")
        /**
         * The filter search accessibility and placeholder keys are separate, so spoken and visible
         * hints can differ.
         */
        val WATCH_HUB_LIVE_SCHEDULE_FILTER_SEARCH_ACCESSIBILITY = KWordTranslation("watch_hub_live_schedule_filter_search_accessibility")
        val WATCH_HUB_LIVE_SCHEDULE_FILTER_SEARCH_PLACEHOLDER = KWordTranslation("watch_hub_live_schedule_filter_search_placeholder")
        /**
         * The header keys cover live, past and upcoming. Which header fits an item depends on its
         * time, decided elsewhere.
         */
        val WATCH_HUB_LIVE_SCHEDULE_HEADER_LIVE_TITLE = KWordTranslation("watch_hub_live_schedule_header_live_title")
        val WATCH_HUB_LIVE_SCHEDULE_HEADER_PAST_TITLE = KWordTranslation("watch_hub_live_schedule_header_past_title")
        val WATCH_HUB_LIVE_SCHEDULE_HEADER_UPCOMING_TITLE = KWordTranslation("watch_hub_live_schedule_header_upcoming_title")
        /**
         * The item accessibility keys are live, locked and upcoming. Locked is distinct from
         * WATCH_HUB_VIDEO_LOCKED and MULTIPLEX_VIDEO_LOCKED.
         */
        val WATCH_HUB_LIVE_SCHEDULE_ITEM_ACCESSIBILITY_LIVE = KWordTranslation("watch_hub_live_schedule_item_accessibility_live")
        val WATCH_HUB_LIVE_SCHEDULE_ITEM_ACCESSIBILITY_LOCKED = KWordTranslation("watch_hub_live_schedule_item_accessibility_locked")
        val WATCH_HUB_LIVE_SCHEDULE_ITEM_ACCESSIBILITY_UPCOMING = KWordTranslation("watch_hub_live_schedule_item_accessibility_upcoming")
        /**
         * These ACCESSIBILITY_ constants build new objects that equal the camelCase ones at the
         * top but are not the same references. ACCESSIBILITY_BUILD_INFO has no camelCase
         * counterpart.
         */
        val ACCESSIBILITY_BUILD_INFO = KWordTranslation("accessibility_build_info")
        val ACCESSIBILITY_OPEN_GAME_STATUS = KWordTranslation("accessibility_open_game_status")
        val ACCESSIBILITY_CLOSE = KWordTranslation("accessibility_close")
        /**
         * The four reorder move twins each repeat a top-of-companion literal. Editing only one
         * side would leave the pair pointing at different keys.
         */
        val ACCESSIBILITY_REORDER_MOVE_UP = KWordTranslation("accessibility_reorder_move_up")
        val ACCESSIBILITY_REORDER_MOVE_DOWN = KWordTranslation("accessibility_reorder_move_down")
        val ACCESSIBILITY_REORDER_MOVE_RIGHT = KWordTranslation("accessibility_reorder_move_right")
        val ACCESSIBILITY_REORDER_MOVE_LEFT = KWordTranslation("accessibility_reorder_move_left")
        val ACCESSIBILITY_PICKER_ACTION = KWordTranslation("accessibility_picker_action")
        val ACCESSIBILITY_TOGGLE_ACTION = KWordTranslation("accessibility_toggle_action")
        val ACCESSIBILITY_DRAGGABLE = KWordTranslation("accessibility_draggable")
        val ACCESSIBILITY_FAVOURITE = KWordTranslation("accessibility_favourite")
        val ACCESSIBILITY_REMOVE = KWordTranslation("accessibility_remove")
        /**
         * The ACCOUNT_LINKING_ twins hold their own literals. If a key changes, both the camelCase
         * line and this line must be edited to keep them equal.
         */
        val ACCOUNT_LINKING_CONTINUE_BUTTON = KWordTranslation("account_linking_continue_button")
        val ACCOUNT_LINKING_REFRESH_CONTINUE_BUTTON = KWordTranslation("account_linking_refresh_continue_button")
        val ACCOUNT_LINKING_CONTINUE_TO_PURCHASE_BUTTON = KWordTranslation("account_linking_continue_to_purchase_button")
        val ACCOUNT_LINKING_REFRESH_CONTINUE_TO_PURCHASE_BUTTON = KWordTranslation("account_linking_refresh_continue_to_purchase_button")
        val ACCOUNT_LINKING_CANCEL_BUTTON = KWordTranslation("account_linking_cancel_button")
        val ACCOUNT_LINKING_DESCRIPTION = KWordTranslation("account_linking_description")
        /**
         * The logo description keys pair brand and plus variants, matching
         * accountLinkingLogoDescriptionBrand and its neighbour above.
         */
        val ACCOUNT_LINKING_LOGO_DESCRIPTION_BRAND = KWordTranslation("account_linking_logo_description_brand")
        val ACCOUNT_LINKING_LOGO_DESCRIPTION_TSN_PLUS = KWordTranslation("account_linking_logo_description_tsn_plus")
        val ACCOUNT_LINKING_KEEP_ORIGINAL_TOKEN_DESCRIPTION = KWordTranslation("account_linking_keep_original_token_description")
        val ACCOUNT_LINKING_REPLACE_TOKEN_DESCRIPTION = KWordTranslation("account_linking_replace_token_description")
        val ACCOUNT_LINKING_KEEP_ORIGINAL_TOKEN_TITLE = KWordTranslation("account_linking_keep_original_token_title")
        val ACCOUNT_LINKING_REPLACE_TOKEN_TITLE = KWordTranslation("account_linking_replace_token_title")
        val ACCOUNT_LINKING_REFRESH_TITLE = KWordTranslation("account_linking_refresh_title")
        val ACCOUNT_LINKING_REFRESH_DESCRIPTION = KWordTranslation("account_linking_refresh_description")
        val ACCOUNT_LINKING_SWITCH_ACCOUNT_DESCRIPTION = KWordTranslation("account_linking_switch_account_description")
        val ACCOUNT_LINKING_SWITCH_ACCOUNT_CONTINUE_BUTTON = KWordTranslation("account_linking_switch_account_continue_button")
        val ACCOUNT_LINKING_SWITCH_ACCOUNT_CANCEL_BUTTON = KWordTranslation("account_linking_switch_account_cancel_button")
        val ACCOUNT_LINKING_SUBSCRIPTIONS = KWordTranslation("account_linking_subscriptions")
        val ACCOUNT_LINKING_NO_SUBSCRIPTION_TEXT = KWordTranslation("account_linking_no_subscription_text")
        /**
         * The error title and descriptions repeat the camelCase error keys in a different order.
         * Order has no effect on value.
         */
        val ACCOUNT_LINKING_ERROR_TITLE = KWordTranslation("account_linking_error_title")
        val ACCOUNT_LINKING_ERROR_DESCRIPTION_DEFAULT = KWordTranslation("account_linking_error_description_default")
        val ACCOUNT_LINKING_ERROR_DESCRIPTION_NO_RECOVERY = KWordTranslation("account_linking_error_description_no_recovery")
        val ACCOUNT_LINKING_ERROR_DESCRIPTION_REENTER_CREDENTIALS = KWordTranslation("account_linking_error_description_reenter_credentials")
        val ACCOUNT_LINKING_ERROR_DESCRIPTION_RETRY = KWordTranslation("account_linking_error_description_retry")
        val ACCOUNT_LINKING_ERROR_DESCRIPTION_RECONNECTION = KWordTranslation("account_linking_error_description_reconnection")
        /**
         * The status twins keep their title/description pairs.
         */
        val ACCOUNT_LINKING_STATUS_LINKED_BDU_STATUS_TITLE = KWordTranslation("account_linking_status_linked_bdu_status_title")
        val ACCOUNT_LINKING_STATUS_LINKED_BDU_STATUS_DESCRIPTION = KWordTranslation("account_linking_status_linked_bdu_status_description")
        val ACCOUNT_LINKING_STATUS_NO_DTC_TOKENS_ERROR_TITLE = KWordTranslation("account_linking_status_no_dtc_tokens_error_title")
        val ACCOUNT_LINKING_STATUS_NO_DTC_TOKENS_ERROR_DESCRIPTION = KWordTranslation("account_linking_status_no_dtc_tokens_error_description")
        val ACCOUNT_LINKING_STATUS_DATA_ERROR_TITLE = KWordTranslation("account_linking_status_data_error_title")
        val ACCOUNT_LINKING_STATUS_DATA_ERROR_DESCRIPTION = KWordTranslation("account_linking_status_data_error_description")
        /**
         * The done and retry button twins are the last ACCOUNT_LINKING_ constants in this run. The
         * rest follow after the widget keys.
         */
        val ACCOUNT_LINKING_DONE_BUTTON = KWordTranslation("account_linking_done_button")
        val ACCOUNT_LINKING_RETRY_BUTTON = KWordTranslation("account_linking_retry_button")
        /**
         * The live-stream and show-error keys follow the watch-hub family. The show-error key is
         * distinct from WATCH_HUB_LIVE_SCHEDULE_ERROR.
         */
        val WATCH_HUB_LIVE_STREAM = KWordTranslation("watch_hub_live_stream")
        val WATCH_HUB_SHOW_ERROR = KWordTranslation("watch_hub_show_error")
        /**
         * The watch-hub video accessibility keys cover published, vod, vod branded and a duration
         * prefix. The prefix is joined to a duration elsewhere.
         */
        val WATCH_HUB_VIDEO_ACCESSIBILITY_PUBLISHED = KWordTranslation("watch_hub_video_accessibility_published")
        val WATCH_HUB_VIDEO_ACCESSIBILITY_VOD = KWordTranslation("watch_hub_video_accessibility_vod")
        val WATCH_HUB_VIDEO_ACCESSIBILITY_VOD_BRANDED = KWordTranslation("watch_hub_video_accessibility_vod_branded")
        val WATCH_HUB_VIDEO_ACCESSIBILITY_VOD_DURATION_PREFIX = KWordTranslation("watch_hub_video_accessibility_vod_duration_prefix")
        /**
         * The watch-hub video live and locked keys are separate from the schedule item
         * accessibility live and locked keys.
         */
        val WATCH_HUB_VIDEO_LIVE = KWordTranslation("watch_hub_video_live")
        val WATCH_HUB_VIDEO_LOCKED = KWordTranslation("watch_hub_video_locked")
        /**
         * WATCH_HUB_VIEW_ALL differs from SEE_ALL by key, and WATCH_ON differs from WATCH_NOW near
         * the end.
         */
        val WATCH_HUB_VIEW_ALL = KWordTranslation("watch_hub_view_all")
        val WATCH_ON = KWordTranslation("watch_on")
        /**
         * The advanced betting keys cover prefixes, draw, money-line abbreviation, and empty and
         * non-empty selection calls to action. Selection state picks the call to action.
         */
        val WIDGET_ADVANCED_BETTING_AWAY_OVER_UNDER_PREFIX = KWordTranslation("widget_advanced_betting_away_over_under_prefix")
        val WIDGET_ADVANCED_BETTING_DRAW = KWordTranslation("widget_advanced_betting_draw")
        val WIDGET_ADVANCED_BETTING_EMPTY_SELECTION_CALL_TO_ACTION = KWordTranslation("widget_advanced_betting_empty_selection_call_to_action")
        val WIDGET_ADVANCED_BETTING_HOME_OVER_UNDER_PREFIX = KWordTranslation("widget_advanced_betting_home_over_under_prefix")
        val WIDGET_ADVANCED_BETTING_MONEY_LINE_ABBREVIATION = KWordTranslation("widget_advanced_betting_money_line_abbreviation")
        val WIDGET_ADVANCED_BETTING_NON_EMPTY_SELECTION_CALL_TO_ACTION = KWordTranslation("widget_advanced_betting_non_empty_selection_call_to_action")
        /**
         * The WIDGET_BETTING_ keys are closed, current, draw title, live, open, over, total and
         * under. They are separate from the advanced betting keys.
         */
        val WIDGET_BETTING_CLOSED = KWordTranslation("widget_betting_closed")
        val WIDGET_BETTING_CURRENT = KWordTranslation("widget_betting_current")
        val WIDGET_BETTING_DRAW_TITLE = KWordTranslation("widget_betting_draw_title")
        val WIDGET_BETTING_LIVE = KWordTranslation("widget_betting_live")
        val WIDGET_BETTING_OPEN = KWordTranslation("widget_betting_open")
        /**
         * Over, total and under here are distinct from WIDGET_PREVIOUS_MATCHUPS_OVER and UNDER
         * below.
         */
        val WIDGET_BETTING_OVER = KWordTranslation("widget_betting_over")
        val WIDGET_BETTING_TOTAL = KWordTranslation("widget_betting_total")
        val WIDGET_BETTING_UNDER = KWordTranslation("widget_betting_under")
        /**
         * WIDGET_ERROR_TITLE is a generic widget error key, separate from the ERROR_ and GENERIC_
         * error families.
         */
        val WIDGET_ERROR_TITLE = KWordTranslation("widget_error_title")
        val WIDGET_GAME_FLOW_CHART_LABEL = KWordTranslation("widget_game_flow_chart_label")
        /**
         * The last-games over/under key and the game flow chart label are standalone widget
         * labels.
         */
        val WIDGET_LAST_GAMES_OVER_UNDER = KWordTranslation("widget_last_games_over_under")
        /**
         * The most-profitable-team keys cover empty view, over, over record, rank, record, team,
         * under, unit profitability and win. Each is one literal.
         */
        val WIDGET_MOST_PROFITABLE_TEAM_EMPTY_VIEW = KWordTranslation("widget_most_profitable_team_empty_view")
        val WIDGET_MOST_PROFITABLE_TEAM_OVER = KWordTranslation("widget_most_profitable_team_over")
        val WIDGET_MOST_PROFITABLE_TEAM_OVER_RECORD = KWordTranslation("widget_most_profitable_team_over_record")
        val WIDGET_MOST_PROFITABLE_TEAM_RANK = KWordTranslation("widget_most_profitable_team_rank")
        val WIDGET_MOST_PROFITABLE_TEAM_RECORD = KWordTranslation("widget_most_profitable_team_record")
        val WIDGET_MOST_PROFITABLE_TEAM_TEAM = KWordTranslation("widget_most_profitable_team_team")
        val WIDGET_MOST_PROFITABLE_TEAM_UNDER = KWordTranslation("widget_most_profitable_team_under")
        val WIDGET_MOST_PROFITABLE_TEAM_UNIT_PROFITABILITY = KWordTranslation("widget_most_profitable_team_unit_profitability")
        val WIDGET_MOST_PROFITABLE_TEAM_WIN = KWordTranslation("widget_most_profitable_team_win")
        /**
         * The show-less and show-more keys are the two states of an expander. The caller picks one
         * from its own state.
         */
        val WIDGET_PLAYER_NEWS_REPORT_SHOW_LESS = KWordTranslation("widget_player_news_report_show_less")
        val WIDGET_PLAYER_NEWS_REPORT_SHOW_MORE = KWordTranslation("widget_player_news_report_show_more")
        /**
         * The player-props empty view and podium position are single keys for their widgets.
         */
        val WIDGET_PLAYER_PROPS_EMPTY_VIEW = KWordTranslation("widget_player_props_empty_view")
        val WIDGET_PODIUM_POSITION = KWordTranslation("widget_podium_position")
        /**
         * The previous-matchups keys cover tabs, columns and outcomes. Over/under and versus forms
         * here are separate from other widgets' keys.
         */
        val WIDGET_PREVIOUS_MATCHUPS_AGAINST_THE_SPREAD = KWordTranslation("widget_previous_matchups_against_the_spread")
        val WIDGET_PREVIOUS_MATCHUPS_AT = KWordTranslation("widget_previous_matchups_at")
        val WIDGET_PREVIOUS_MATCHUPS_DATE = KWordTranslation("widget_previous_matchups_date")
        val WIDGET_PREVIOUS_MATCHUPS_HEAD_TO_HEAD_TAB = KWordTranslation("widget_previous_matchups_head_to_head_tab")
        /**
         * Loss, push and win are outcome labels. Mapping a result to them is done by the caller.
         */
        val WIDGET_PREVIOUS_MATCHUPS_LOSS = KWordTranslation("widget_previous_matchups_loss")
        val WIDGET_PREVIOUS_MATCHUPS_OPPONENT = KWordTranslation("widget_previous_matchups_opponent")
        val WIDGET_PREVIOUS_MATCHUPS_OVER = KWordTranslation("widget_previous_matchups_over")
        val WIDGET_PREVIOUS_MATCHUPS_OVER_UNDER = KWordTranslation("widget_previous_matchups_over_under")
        val WIDGET_PREVIOUS_MATCHUPS_PUSH = KWordTranslation("widget_previous_matchups_push")
        val WIDGET_PREVIOUS_MATCHUPS_RESULT = KWordTranslation("widget_previous_matchups_result")
        val WIDGET_PREVIOUS_MATCHUPS_UNDER = KWordTranslation("widget_previous_matchups_under")
        val WIDGET_PREVIOUS_MATCHUPS_VERSUS = KWordTranslation("widget_previous_matchups_versus")
        val WIDGET_PREVIOUS_MATCHUPS_WIN = KWordTranslation("widget_previous_matchups_win")
        /**
         * The race leaders keys are driver, lap, position, total and total laps.
         */
        val WIDGET_RACE_LEADERS_DRIVER = KWordTranslation("widget_race_leaders_driver")
        val WIDGET_RACE_LEADERS_LAP = KWordTranslation("widget_race_leaders_lap")
        val WIDGET_RACE_LEADERS_POSITION = KWordTranslation("widget_race_leaders_position")
        val WIDGET_RACE_LEADERS_TOTAL = KWordTranslation("widget_race_leaders_total")
        val WIDGET_RACE_LEADERS_TOTAL_LAPS = KWordTranslation("widget_race_leaders_total_laps")
        /**
         * The schedule at, game page and versus keys are schedule-widget labels.
         * WIDGET_SCHEDULE_AT differs from WIDGET_PREVIOUS_MATCHUPS_AT.
         */
        val WIDGET_SCHEDULE_AT = KWordTranslation("widget_schedule_at")
        val WIDGET_SCHEDULE_GAME_PAGE = KWordTranslation("widget_schedule_game_page")
        val WIDGET_SCHEDULE_VERSUS = KWordTranslation("widget_schedule_versus")
        /**
         * The score-by-period keys cover baseball errors, hits and score columns plus a
         * first-column key.
         */
        val WIDGET_SCORE_BY_PERIOD_BASEBALL_ERRORS_COLUMN = KWordTranslation("widget_score_by_period_baseball_errors_column")
        val WIDGET_SCORE_BY_PERIOD_BASEBALL_HITS_COLUMN = KWordTranslation("widget_score_by_period_baseball_hits_column")
        val WIDGET_SCORE_BY_PERIOD_BASEBALL_SCORE_COLUMN = KWordTranslation("widget_score_by_period_baseball_score_column")
        val WIDGET_SCORE_BY_PERIOD_FIRST_COLUMN = KWordTranslation("widget_score_by_period_first_column")
        /**
         * The scoring-summary keys cover team column, empty period, and shootout goal and miss.
         * The shootout save key is the last constant in the companion.
         */
        val WIDGET_SCORING_SUMMARY_COLUMN_TEAM = KWordTranslation("widget_scoring_summary_column_team")
        val WIDGET_SCORING_SUMMARY_EMPTY_PERIOD = KWordTranslation("widget_scoring_summary_empty_period")
        val WIDGET_SCORING_SUMMARY_SHOOTOUT_GOAL = KWordTranslation("widget_scoring_summary_shootout_goal")
        val WIDGET_SCORING_SUMMARY_SHOOTOUT_MISS = KWordTranslation("widget_scoring_summary_shootout_miss")
        /**
         * The scouting assets, flaws and potential keys are three headings.
         */
        val WIDGET_SCOUTING_ASSETS = KWordTranslation("widget_scouting_assets")
        val WIDGET_SCOUTING_FLAWS = KWordTranslation("widget_scouting_flaws")
        val WIDGET_SCOUTING_POTENTIAL = KWordTranslation("widget_scouting_potential")
        /**
         * The shots-chart filter keys are all players, all shots, first half, periods and second
         * half.
         */
        val WIDGET_SHOTS_CHART_ALL_PLAYERS = KWordTranslation("widget_shots_chart_all_players")
        val WIDGET_SHOTS_CHART_ALL_SHOTS = KWordTranslation("widget_shots_chart_all_shots")
        val WIDGET_SHOTS_CHART_FIRST_HALF = KWordTranslation("widget_shots_chart_first_half")
        val WIDGET_SHOTS_CHART_PERIODS = KWordTranslation("widget_shots_chart_periods")
        val WIDGET_SHOTS_CHART_SECOND_HALF = KWordTranslation("widget_shots_chart_second_half")
        /**
         * The shot type keys are singular. The plural shot keys follow, and an abbreviation exists
         * only for shots on goal.
         */
        val WIDGET_SHOTS_CHART_SHOT = KWordTranslation("widget_shots_chart_shot")
        val WIDGET_SHOTS_CHART_SHOT_GOAL = KWordTranslation("widget_shots_chart_shot_goal")
        val WIDGET_SHOTS_CHART_SHOT_ON_GOAL = KWordTranslation("widget_shots_chart_shot_on_goal")
        val WIDGET_SHOTS_CHART_SHOT_OWN_GOAL = KWordTranslation("widget_shots_chart_shot_own_goal")
        val WIDGET_SHOTS_CHART_SHOTS = KWordTranslation("widget_shots_chart_shots")
        val WIDGET_SHOTS_CHART_SHOTS_GOALS = KWordTranslation("widget_shots_chart_shots_goals")
        val WIDGET_SHOTS_CHART_SHOTS_ON_GOAL = KWordTranslation("widget_shots_chart_shots_on_goal")
        val WIDGET_SHOTS_CHART_SHOTS_ON_GOAL_ABBREVIATION = KWordTranslation("widget_shots_chart_shots_on_goal_abbreviation")
        /**
         * The tournament keys include odds columns. Digits such as 10 and 20 in the top-N keys are
         * part of the literals.
         */
        val WIDGET_TOURNAMENT_CALL_TO_ACTION = KWordTranslation("widget_tournament_call_to_action")
        val WIDGET_TOURNAMENT_ODDS_PLAYER_NAME = KWordTranslation("widget_tournament_odds_player_name")
        val WIDGET_TOURNAMENT_ODDS_TO_WIN = KWordTranslation("widget_tournament_odds_to_win")
        val WIDGET_TOURNAMENT_ODDS_TOP_10 = KWordTranslation("widget_tournament_odds_top_10")
        val WIDGET_TOURNAMENT_ODDS_TOP_20 = KWordTranslation("widget_tournament_odds_top_20")
        /**
         * The server error title and description are a pair, separate from ERROR_GENERIC_ and
         * GENERIC_ERROR_.
         */
        val SERVER_ERROR_TITLE = KWordTranslation("server_error_title")
        val SERVER_ERROR_DESCRIPTION = KWordTranslation("server_error_description")
        /**
         * BRAND_SERVICE, BRAND, BRAND_URL and BRAND_TSN_PLUS_SERVICES are name keys only. Any URL
         * text comes from the translation entry, not from this class.
         */
        val BRAND_SERVICE = KWordTranslation("brand_service")
        val BRAND = KWordTranslation("brand")
        val BRAND_URL = KWordTranslation("brand_url")
        val BRAND_TSN_PLUS_SERVICES = KWordTranslation("brand_tsn_plus_services")
        /**
         * BETTING_PROVIDER is a single key with no twin.
         */
        val BETTING_PROVIDER = KWordTranslation("betting_provider")
        /**
         * The remaining ACCOUNT_LINKING_ twins resume here with the named argument. They still
         * equal their camelCase counterparts by key.
         */
        val ACCOUNT_LINKING_SWITCH_ACCOUNT_TITLE = KWordTranslation(translationKey = "account_linking_switch_account_title")
        val ACCOUNT_LINKING_SWITCH_PROVIDER_CONTINUE_BUTTON = KWordTranslation(translationKey = "account_linking_switch_provider_continue_button")
        val ACCOUNT_LINKING_SWITCH_PROVIDER_DESCRIPTION = KWordTranslation(translationKey = "account_linking_switch_provider_description")
        val ACCOUNT_LINKING_SWITCH_PROVIDER_TITLE = KWordTranslation(translationKey = "account_linking_switch_provider_title")
        val ACCOUNT_LINKING_SWITCH_PROVIDER_TRANSFER_BDU_BUTTON = KWordTranslation(translationKey = "account_linking_switch_provider_transfer_bdu_button")
        val ACCOUNT_LINKING_TITLE = KWordTranslation(translationKey = "account_linking_title")
        val ACCOUNT_LINKING_TRANSFER_BDU_DESCRIPTION = KWordTranslation(translationKey = "account_linking_transfer_bdu_description")
        val ACCOUNT_LINKING_TRANSFER_BDU_TITLE = KWordTranslation(translationKey = "account_linking_transfer_bdu_title")
        /**
         * The relinking twins keep the account_relinking_ prefix of their camelCase originals.
         */
        val ACCOUNT_RELINKING_CONTINUE_BUTTON = KWordTranslation(translationKey = "account_relinking_continue_button")
        val ACCOUNT_RELINKING_DESCRIPTION = KWordTranslation(translationKey = "account_relinking_description")
        val ACCOUNT_RELINKING_TITLE = KWordTranslation(translationKey = "account_relinking_title")
        /**
         * The welcome-error twins end the account family.
         */
        val ACCOUNT_WELCOME_ERROR_BUTTON = KWordTranslation(translationKey = "account_welcome_error_button")
        val ACCOUNT_WELCOME_ERROR_DESCRIPTION = KWordTranslation(translationKey = "account_welcome_error_description")
        /**
         * ADVERTISEMENT, ALSO_WITH and AND are fresh objects equal to advertisement, alsoWith and
         * and above.
         */
        val ADVERTISEMENT = KWordTranslation(translationKey = "advertisement")
        val ALSO_WITH = KWordTranslation(translationKey = "also_with")
        val AND = KWordTranslation(translationKey = "and")
        /**
         * The notification channel twin repeats the literal, so both names reach the same entry as
         * long as both literals stay equal.
         */
        val ANDROID_LOCAL_NOTIFICATIONS_CHANNEL_NAME = KWordTranslation(translationKey = "android_local_notifications_channel_name")
        /**
         * The appearance twins mirror appearanceDark, appearanceLight and appearanceSystem.
         */
        val APPEARANCE_DARK = KWordTranslation(translationKey = "appearance_dark")
        val APPEARANCE_LIGHT = KWordTranslation(translationKey = "appearance_light")
        val APPEARANCE_SYSTEM = KWordTranslation(translationKey = "appearance_system")
        val APPLY_BUTTON = KWordTranslation(translationKey = "apply_button")
        /**
         * The app survey twins are distinct from IMMERSIVE_SURVEY_DESCRIPTION and
         * IMMERSIVE_SURVEY_SUB_DESCRIPTION near the end.
         */
        val APP_SURVEY_DESCRIPTION = KWordTranslation(translationKey = "app_survey_description")
        val APP_SURVEY_SUB_DESCRIPTION = KWordTranslation(translationKey = "app_survey_sub_description")
        /**
         * The article twins repeat their literals, not references, so they are equal by key but
         * not by identity.
         */
        val ARTICLE_ACCESSIBILITY_BY = KWordTranslation(translationKey = "article_accessibility_by")
        val ARTICLE_ACCESSIBILITY_PUBLISHED = KWordTranslation(translationKey = "article_accessibility_published")
        val ARTICLE_ACCESSIBILITY_VOD_DURATION = KWordTranslation(translationKey = "article_accessibility_vod_duration")
        val ARTICLE_COMMENTS_BUTTON = KWordTranslation(translationKey = "article_comments_button")
        val ARTICLE_FONT_SIZE_LARGE = KWordTranslation(translationKey = "article_font_size_large")
        val ARTICLE_FONT_SIZE_MEDIUM = KWordTranslation(translationKey = "article_font_size_medium")
        val ARTICLE_FONT_SIZE_SMALL = KWordTranslation(translationKey = "article_font_size_small")
        /**
         * The AR twins repeat all eight AR literals from the top.
         */
        val AR_EVENT_GENERIC_HEADER_BUTTON = KWordTranslation(translationKey = "ar_event_generic_header_button")
        val AR_EVENT_GENERIC_HEADER_TITLE = KWordTranslation(translationKey = "ar_event_generic_header_title")
        val AR_EVENT_HEADER_BUTTON = KWordTranslation(translationKey = "ar_event_header_button")
        val AR_EVENT_HEADER_SUBTITLE = KWordTranslation(translationKey = "ar_event_header_subtitle")
        val AR_EVENT_HEADER_TITLE = KWordTranslation(translationKey = "ar_event_header_title")
        val AR_WIDGET_BUTTON = KWordTranslation(translationKey = "ar_widget_button")
        val AR_WIDGET_SUBTITLE = KWordTranslation(translationKey = "ar_widget_subtitle")
        val AR_WIDGET_TITLE = KWordTranslation(translationKey = "ar_widget_title")
        /**
         * The audio-not-found twins list the message before the title, as the originals do.
         */
        val AUDIO_NOT_FOUND_ERROR_MESSAGE = KWordTranslation(translationKey = "audio_not_found_error_message")
        val AUDIO_NOT_FOUND_ERROR_TITLE = KWordTranslation(translationKey = "audio_not_found_error_title")
        /**
         * The runner accessibility twins keep the base, _0, _1 and _2 split.
         */
        val BASEBALL_DIAMOND_RUNNER_ACCESSIBILITY = KWordTranslation(translationKey = "baseball_diamond_runner_accessibility")
        val BASEBALL_DIAMOND_RUNNER_ACCESSIBILITY_0 = KWordTranslation(translationKey = "baseball_diamond_runner_accessibility_0")
        val BASEBALL_DIAMOND_RUNNER_ACCESSIBILITY_1 = KWordTranslation(translationKey = "baseball_diamond_runner_accessibility_1")
        val BASEBALL_DIAMOND_RUNNER_ACCESSIBILITY_2 = KWordTranslation(translationKey = "baseball_diamond_runner_accessibility_2")
        val BASEBALL_OUT = KWordTranslation(translationKey = "baseball_out")
        val BASEBALL_OUTS = KWordTranslation(translationKey = "baseball_outs")
        /**
         * These BET_SLIP_ constants are built from fresh literals, so each equals, but is not the
         * same object as, its camelCase original.
         */
        val BET_SLIP_AMERICAN_ODD_LABEL = KWordTranslation(translationKey = "bet_slip_american_odd_label")
        val BET_SLIP_BET_ENTRY_LIVE_LABEL = KWordTranslation(translationKey = "bet_slip_bet_entry_live_label")
        val BET_SLIP_BET_ENTRY_SWIPE_TO_DISMISS_LABEL = KWordTranslation(translationKey = "bet_slip_bet_entry_swipe_to_dismiss_label")
        val BET_SLIP_BET_ENTRY_TEAM_SEPARATOR = KWordTranslation(translationKey = "bet_slip_bet_entry_team_separator")
        val BET_SLIP_BUTTON = KWordTranslation(translationKey = "bet_slip_button")
        val BET_SLIP_CONFIRMATION_DESCRIPTION = KWordTranslation(translationKey = "bet_slip_confirmation_description")
        val BET_SLIP_CONFIRMATION_SIGN_UP = KWordTranslation(translationKey = "bet_slip_confirmation_sign_up")
        /**
         * This name is a getter that returns betSlipConfirmationSignUpAccessibility itself, so ===
         * between the two names is true. BET_SLIP_CONFIRMATION_SIGN_UP just above is a separate
         * object that is only equal by value. The KWordTranslation. qualifier is redundant inside
         * the companion but has no effect.
         */
        val BET_SLIP_CONFIRMATION_SIGN_UP_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipConfirmationSignUpAccessibility
        /**
         * BET_SLIP_CONFIRMATION_TITLE returns to a fresh object on its literal, between two
         * getters.
         */
        val BET_SLIP_CONFIRMATION_TITLE = KWordTranslation(translationKey = "bet_slip_confirmation_title")
        /**
         * From here through BET_SLIP_SETTINGS_MENU_TUTORIAL, each name forwards to its camelCase
         * constant. Changing a key in the camelCase line changes it for both names at once.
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
        /**
         * The badge-number getters forward to the base, _0 and _1 camelCase constants.
         */
        val BET_SLIP_FLOATING_BUTTON_BADGE_NUMBER_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipFloatingButtonBadgeNumberAccessibility
        val BET_SLIP_FLOATING_BUTTON_BADGE_NUMBER_ACCESSIBILITY_0: KWordTranslation
            get() = KWordTranslation.betSlipFloatingButtonBadgeNumberAccessibility0
        val BET_SLIP_FLOATING_BUTTON_BADGE_NUMBER_ACCESSIBILITY_1: KWordTranslation
            get() = KWordTranslation.betSlipFloatingButtonBadgeNumberAccessibility1
        /**
         * The clear-slip footer and dialog getters share their objects with the camelCase
         * constants above.
         */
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
        /**
         * The header close getter returns betSlipHeaderCloseBtn. BET_SLIP_MORE_CLOSE_BTN near the
         * end is a different key with no camelCase twin.
         */
        val BET_SLIP_HEADER_CLOSE_BTN: KWordTranslation
            get() = KWordTranslation.betSlipHeaderCloseBtn
        /**
         * The leagues-selector getter is listed before the league getter here. The order of
         * getters has no effect.
         */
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
        /**
         * The my-slip getters share their three objects with the camelCase constants above.
         */
        val BET_SLIP_MY_SLIP: KWordTranslation
            get() = KWordTranslation.betSlipMySlip
        val BET_SLIP_MY_SLIP_ACCESSIBILITY: KWordTranslation
            get() = KWordTranslation.betSlipMySlipAccessibility
        val BET_SLIP_MY_SLIP_ACCESSIBILITY_0: KWordTranslation
            get() = KWordTranslation.betSlipMySlipAccessibility0
        val BET_SLIP_MY_SLIP_ACCESSIBILITY_1: KWordTranslation
            get() = KWordTranslation.betSlipMySlipAccessibility1
        val BET_SLIP_NAVIGATION_BAR_TITLE: KWordTranslation
            get() = KWordTranslation.betSlipNavigationBarTitle
        /**
         * The onboarding getters forward to the four bet-slip onboarding constants.
         */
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
        /**
         * The removed-warning and see-more getters share their objects with their camelCase
         * sources.
         */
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
        /**
         * The settings-menu getters end this aliasing run. The bet-slip names after it are fresh
         * objects again.
         */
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
        val BET_SLIP_SETTINGS_MENU_TUTORIAL: KWordTranslation
            get() = KWordTranslation.betSlipSettingsMenuTutorial
        /**
         * The public modifier is Kotlin's default visibility, so writing it changes nothing. These
         * twins are fresh objects on the same literals as the camelCase constants.
         */
        public val CHANGE_TO_FRENCH_BUTTON: KWordTranslation =
            KWordTranslation("change_to_french_button")
        public val CHANGE_TO_ENGLISH_BUTTON: KWordTranslation =
            KWordTranslation("change_to_english_button")
        /**
         * CONTINUE_BUTTON equals continueButton by key but is a separate object.
         */
        public val CONTINUE_BUTTON: KWordTranslation = KWordTranslation("continue_button")
        /**
         * The property name is written in snake case like a key. Kotlin callers write
         * KWordTranslation.brand_key_main_title, and no camelCase twin is declared.
         */
        public val brand_key_main_title: KWordTranslation =
            KWordTranslation("brand_key_main_title")
        /**
         * The word order in the name differs from the literal. Only the literal brand_rds_title
         * decides which entry is used.
         */
        public val RDS_BRAND_TITLE: KWordTranslation = KWordTranslation("brand_rds_title")
        /**
         * The broadcast and brand twins repeat their literals as separate objects.
         */
        public val BROADCAST_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("broadcast_accessibility")
        public val BRAND_RDS_TWO: KWordTranslation =
            KWordTranslation("brand_rds_two")
        public val BRAND_TSN_AND_TSN_PLUS: KWordTranslation =
            KWordTranslation("brand_tsn_and_tsn_plus")
        public val BRAND_RDS_INFO: KWordTranslation =
            KWordTranslation("brand_rds_info")
        /**
         * The content-time _full twins list week, weeks, months, month, year and years. Each
         * equals its camelCase original.
         */
        public val CONTENT_TIME_WEEK_AGO_FULL: KWordTranslation = KWordTranslation("content_time_week_ago_full")
        public val CONTENT_TIME_WEEKS_AGO_FULL: KWordTranslation = KWordTranslation("content_time_weeks_ago_full")
        public val CONTENT_TIME_MONTHS_AGO_FULL: KWordTranslation = KWordTranslation("content_time_months_ago_full")
        public val CONTENT_TIME_MONTH_AGO_FULL: KWordTranslation = KWordTranslation("content_time_month_ago_full")
        public val CONTENT_TIME_YEAR_AGO_FULL: KWordTranslation = KWordTranslation("content_time_year_ago_full")
        public val CONTENT_TIME_YEARS_AGO_FULL: KWordTranslation = KWordTranslation("content_time_years_ago_full")
        /**
         * The minute accessibility twins come as plural and singular forms.
         */
        public val CONTENT_TIME_MINUTES_AGO_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("content_time_minutes_ago_accessibility")
        public val CONTENT_TIME_MINUTE_AGO_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("content_time_minute_ago_accessibility")
        /**
         * The short hours and minutes twins carry no counts, as with the originals.
         */
        public val CONTENT_TIME_HOURS_AGO: KWordTranslation =
            KWordTranslation("content_time_hours_ago")
        public val CONTENT_TIME_MINUTES_AGO: KWordTranslation =
            KWordTranslation("content_time_minutes_ago")
        public val CONTENT_TIME_HOURS_AGO_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("content_time_hours_ago_accessibility")
        public val CONTENT_TIME_HOUR_AGO_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("content_time_hour_ago_accessibility")
        /**
         * The day twins cover short, plural accessibility and singular accessibility.
         */
        public val CONTENT_TIME_DAYS_AGO: KWordTranslation =
            KWordTranslation("content_time_days_ago")
        public val CONTENT_TIME_DAYS_AGO_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("content_time_days_ago_accessibility")
        public val CONTENT_TIME_DAY_AGO_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("content_time_day_ago_accessibility")
        /**
         * CONTENT_TIME_STAMP_RECENT equals contentTimeStampRecent by key.
         */
        public val CONTENT_TIME_STAMP_RECENT: KWordTranslation =
            KWordTranslation("content_time_stamp_recent")
        /**
         * BET_SLIP_SIGN_UP and its accessibility twin are fresh objects, not getters like most
         * BET_SLIP_ names above.
         */
        public val BET_SLIP_SIGN_UP: KWordTranslation =
            KWordTranslation("bet_slip_sign_up")
        public val BET_SLIP_SIGN_UP_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("bet_slip_sign_up_accessibility")
        /**
         * The country flag, complete leaders, date and calendar twins each repeat one literal.
         */
        public val COUNTRY_FLAG_ACCESSIBILITY: KWordTranslation =
            KWordTranslation("country_flag_accessibility")
        public val COMPLETE_LEADERS: KWordTranslation =
            KWordTranslation("complete_leaders")
        public val DATE: KWordTranslation =
            KWordTranslation("date")
        public val CALENDAR_DIALOG_TITLE: KWordTranslation =
            KWordTranslation("calendar_dialog_title")
        /**
         * CANCEL_BUTTON equals cancelButton. It is distinct from the account-linking, bet-slip and
         * dialog-specific cancel keys.
         */
        public val CANCEL_BUTTON: KWordTranslation = KWordTranslation("cancel_button")
        /**
         * The bottom-sheet twin repeats the literal exactly, spelling included.
         */
        public val BOTTOM_SHEET_SWIPE_UP_INCITATIVE: KWordTranslation =
            KWordTranslation("bottom_sheet_swipe_up_incitative")
        /**
         * The total and spread odd and bet-type labels are fresh objects, while the moneyline and
         * points labels above are getters.
         */
        public val BET_SLIP_TOTAL_ODD_LABEL: KWordTranslation =
            KWordTranslation("bet_slip_total_odd_label")
        public val BET_SLIP_SPREAD_ODD_LABEL: KWordTranslation =
            KWordTranslation("bet_slip_spread_odd_label")
        public val BET_SLIP_SPREAD_BET_TYPE_LABEL: KWordTranslation =
            KWordTranslation("bet_slip_spread_bet_type_label")
        public val BET_SLIP_TOTAL_BET_TYPE_LABEL: KWordTranslation =
            KWordTranslation("bet_slip_total_bet_type_label")
            /**
             * The deeper indentation from here to DEBUG_PANEL_NO_SUBSCRIPTIONS is formatting only.
             * These are ordinary companion properties like the rest.
             */
            public val DEBUG_PANEL_APP_USAGE_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_app_usage_title")
            public val DEBUG_PANEL_BETTING_SELECTION: KWordTranslation =
                KWordTranslation("debug_panel_betting_selection")
            public val DEBUG_PANEL_CLEAR_USER_PREFERENCE: KWordTranslation =
                KWordTranslation("debug_panel_clear_user_preference")
            public val DEBUG_PANEL_DISPLAY_OPT_IN: KWordTranslation =
                KWordTranslation("debug_panel_display_opt_in")
            /**
             * DEBUG_PANEL_F1_AR repeats the debug_panel_f1_ar literal.
             */
            public val DEBUG_PANEL_F1_AR: KWordTranslation =
                KWordTranslation("debug_panel_f1_ar")
            /**
             * The version-title twins for the two SDK labels are plain strings like their
             * originals.
             */
            public val DEBUG_PANEL_JASPER_VERSION_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_jasper_version_title")
            public val DEBUG_PANEL_JWT_TOKEN_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_jwt_token_title")
            public val DEBUG_PANEL_NO_TOKEN: KWordTranslation =
                KWordTranslation("debug_panel_no_token")
            public val DEBUG_PANEL_PUSH_TOKEN_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_push_token_title")
            public val DEBUG_PANEL_SCHEDULED_NOTIFICATION_DISABLED: KWordTranslation =
                KWordTranslation("debug_panel_scheduled_notification_disabled")
            /**
             * The smart-id prefix and title twins follow the same pair as the camelCase ones.
             */
            public val DEBUG_PANEL_SMART_ID_IP_PREFIX: KWordTranslation =
                KWordTranslation("debug_panel_smart_id_ip_prefix")
            public val DEBUG_PANEL_SMART_ID_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_smart_id_title")
            public val DEBUG_PANEL_SUBSCRIPTION_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_subscription_title")
            /**
             * The crash button twins repeat both literals.
             */
            public val DEBUG_PANEL_TEST_BACKGROUND_CRASH_BUTTON: KWordTranslation =
                KWordTranslation("debug_panel_test_background_crash_button")
            public val DEBUG_PANEL_TEST_FOREGROUND_CRASH_BUTTON: KWordTranslation =
                KWordTranslation("debug_panel_test_foreground_crash_button")
            public val DEBUG_PANEL_TIMESLICE_VERSION_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_timeslice_version_title")
            public val DEBUG_PANEL_TOGGLE_TOUCH_VISUALIZER_BUTTON: KWordTranslation =
                KWordTranslation("debug_panel_toggle_touch_visualizer_button")
            public val DEBUG_PANEL_USER_LOCATION_TITLE: KWordTranslation =
                KWordTranslation("debug_panel_user_location_title")
            public val DEBUG_PANEL_USER_LOCATION_NOT_AVAILABLE: KWordTranslation =
                KWordTranslation("debug_panel_user_location_not_available")
            /**
             * The submit-test-config twin is listed before the survey and local-notification keys.
             * Order does not matter.
             */
            public val DEBUG_PANEL_SUBMIT_TEST_CONFIG_NUMBER: KWordTranslation =
                KWordTranslation("debug_panel_submit_test_config_number")
            public val DEBUG_TEST_APP_SURVEY_DIALOG: KWordTranslation =
                KWordTranslation("debug_pane_test_app_survey_dialog")
            /**
             * The local-notification button and text twins match their camelCase literals.
             */
            public val DEBUG_TEST_LOCAL_NOTIFICATION_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_local_notification_button")
            public val DEBUG_TEST_LOCAL_NOTIFICATION_TEXT: KWordTranslation =
                KWordTranslation("debug_test_local_notification_text")
            /**
             * The multiplex debug twin repeats debug_test_multiplex_button.
             */
            public val DEBUG_TEST_MULTIPLEX_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_multiplex_button")
            /**
             * The mv player twins repeat four literals with their middle tokens unchanged.
             */
            public val DEBUG_TEST_MV_BC_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_mv_bc_player_button")
            public val DEBUG_TEST_MV_CLC_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_mv_clc_player_button")
            public val DEBUG_TEST_MV_EXPERIMENTS_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_mv_experiments_player_button")
            public val DEBUG_TEST_MV_SBA_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_mv_sba_player_button")
            /**
             * DEBUG_TEST_PELNEVEL_BUTTON repeats debug_test_pelnevel_button as written.
             */
            public val DEBUG_TEST_PELNEVEL_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_pelnevel_button")
            /**
             * The one-account twins cover expire, rds_two, tsn_two, tsnp and unlink.
             */
            public val DEBUG_TEST_ONE_ACCOUNT_EXPIRE: KWordTranslation =
                KWordTranslation("debug_test_one_account_expire")
            public val DEBUG_TEST_ONE_ACCOUNT_RDS_TWO: KWordTranslation =
                KWordTranslation("debug_test_one_account_rds_two")
            public val DEBUG_TEST_ONE_ACCOUNT_TSN_TWO: KWordTranslation =
                KWordTranslation("debug_test_one_account_tsn_two")
            public val DEBUG_TEST_ONE_ACCOUNT_TSNP: KWordTranslation =
                KWordTranslation("debug_test_one_account_tsnp")
            public val DEBUG_TEST_ONE_ACCOUNT_UNLINK: KWordTranslation =
                KWordTranslation("debug_test_one_account_unlink")
            /**
             * The promotion-prompt and push-dialog twins repeat their literals.
             */
            public val DEBUG_TEST_PROMOTION_PACKAGES_PROMPT_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_promotion_packages_prompt_button")
            public val DEBUG_TEST_PUSH_NOTIFICATION_DIALOG_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_push_notification_dialog_button")
            /**
             * The ts bc player twins match the camelCase live and vod keys.
             */
            public val DEBUG_TEST_TS_BC_LIVE_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_bc_live_player_button")
            public val DEBUG_TEST_TS_BC_VOD1_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_bc_vod1_player_button")
            public val DEBUG_TEST_TS_BC_VOD2_PLAYER_BUTTON: KWordTranslation =
                KWordTranslation("debug_test_ts_bc_vod2_player_button")
            /**
             * The save, scheduled-notification and submit-JWT twins come after the player keys.
             * Position has no effect.
             */
            public val DEBUG_PANEL_SAVE_BUTTON: KWordTranslation =
                KWordTranslation("debug_panel_save_button")
            public val DEBUG_PANEL_SCHEDULED_NOTIFICATION: KWordTranslation =
                KWordTranslation("debug_panel_scheduled_notification")
            public val DEBUG_PANEL_SUBMIT_JWT_TOKEN: KWordTranslation =
                KWordTranslation("debug_panel_submit_jwt_token")
            /**
             * The article navigation, in-app rating, launch articles and no-subscriptions twins
             * end the debug block.
             */
            public val DEBUG_PANEL_ARTICLE_NAVIGATION_DATA: KWordTranslation =
                KWordTranslation("debug_panel_article_navigation_data")
            public val DEBUG_PANEL_IN_APP_RATING_BUTTON: KWordTranslation =
                KWordTranslation("debug_panel_in_app_rating_button")
            public val DEBUG_PANEL_LAUNCH_ARTICLES: KWordTranslation =
                KWordTranslation("debug_panel_launch_articles")
            public val DEBUG_PANEL_NO_SUBSCRIPTIONS: KWordTranslation =
                KWordTranslation("debug_panel_no_subscriptions")
        /**
         * These private stored constants repeat keys already exposed by public upper-case names
         * above, such as ENVIRONMENT_DEVELOPMENT. As separate objects they are equal to those only
         * by value, and they are visible inside KWordTranslation but not to other classes.
         */
        private val environmentDevelopment = KWordTranslation("environment_development")
        private val environmentProduction = KWordTranslation("environment_production")
        private val environmentQa = KWordTranslation("environment_qa")
        private val environmentStaging = KWordTranslation("environment_staging")
        private val environmentsPickerLabel = KWordTranslation("environments_picker_label")
        /**
         * The private error copies repeat ERROR_GAME_STATUS_ and the ERROR_ title and message
         * keys.
         */
        private val errorGameStatusHeaderButton = KWordTranslation("error_game_status_header_button")
        private val errorGameStatusHeaderText = KWordTranslation("error_game_status_header_text")
        private val errorGenericMessageLong = KWordTranslation("error_generic_message_long")
        private val errorGenericMessageShort = KWordTranslation("error_generic_message_short")
        private val errorGenericTitle = KWordTranslation("error_generic_title")
        private val errorNoInternetMessageLong = KWordTranslation("error_no_internet_message_long")
        private val errorNoInternetMessageShort = KWordTranslation("error_no_internet_message_short")
        private val errorNoInternetTitle = KWordTranslation("error_no_internet_title")
        private val errorNotAuthorizedMessageLong = KWordTranslation("error_not_authorized_message_long")
        private val errorNotAuthorizedTitle = KWordTranslation("error_not_authorized_title")
        private val errorNotLoggedInMessageLong = KWordTranslation("error_not_logged_in_message_long")
        private val errorNotLoggedInMessageShort = KWordTranslation("error_not_logged_in_message_short")
        private val errorSubscriptionServiceNotAvailableLong = KWordTranslation("error_subscription_service_not_available_long")
        private val errorSubscriptionServiceNotAvailableTitle = KWordTranslation("error_subscription_service_not_available_title")
        /**
         * The private abbreviation copies match EXPECTED_GOALS_ABBREVIATION and
         * EXTRA_TIME_ABBREVIATION by key.
         */
        private val expectedGoalsAbbreviation = KWordTranslation("expected_goals_abbreviation")
        private val extraTimeAbbreviation = KWordTranslation("extra_time_abbreviation")
        private val extraView = KWordTranslation("extra_view")
        /**
         * The private favourites copies repeat the seven public FAVOURITES_ literals.
         */
        private val favouritesAdItemAccessibilityLabel = KWordTranslation("favourites_ad_item_accessibility_label")
        private val favouritesArticleItemAccessibilityLabel = KWordTranslation("favourites_article_item_accessibility_label")
        private val favouritesDelete = KWordTranslation("favourites_delete")
        private val favouritesEdit = KWordTranslation("favourites_edit")
        private val favouritesEditAccessibilityLabel = KWordTranslation("favourites_edit_accessibility_label")
        private val favouritesItemAccessibilityLabel = KWordTranslation("favourites_item_accessibility_label")
        private val favouritesOpenHeaderActionAccessibilityLabel = KWordTranslation("favourites_open_header_action_accessibility_label")
        private val favouritesVideoItemAccessibilityLabel = KWordTranslation("favourites_video_item_accessibility_label")
        /**
         * The private featured-section and feed copies repeat their public twins.
         */
        private val featuredSectionImageAccessibilityLabel = KWordTranslation("featured_section_image_accessibility_label")
        private val feedGameImmersiveTitle = KWordTranslation("feed_game_immersive_title")
        private val feedGameLive = KWordTranslation("feed_game_live")
        private val feedVideoLive = KWordTranslation("feed_video_live")
        /**
         * The private field-performance copies include the stats and total-round keys read by the
         * getters just below. The others are read by no getter shown here.
         */
        private val fieldPerformanceWidgetAverageScore = KWordTranslation("field_performance_widget_average_score")
        private val fieldPerformanceWidgetHole = KWordTranslation("field_performance_widget_hole")
        private val fieldPerformanceWidgetNoData = KWordTranslation("field_performance_widget_no_data")
        private val fieldPerformanceWidgetPar = KWordTranslation("field_performance_widget_par")
        private val fieldPerformanceWidgetRank = KWordTranslation("field_performance_widget_rank")
        private val fieldPerformanceWidgetRound = KWordTranslation("field_performance_widget_round")
        /**
         * These four stats fields are what FIELD_PERFORMANCE_WIDGET_STATS_BIRDIE and its siblings
         * return, so changing a literal here changes those getters' results.
         */
        private val fieldPerformanceWidgetStatsBirdie = KWordTranslation("field_performance_widget_stats_birdie")
        private val fieldPerformanceWidgetStatsBogey = KWordTranslation("field_performance_widget_stats_bogey")
        private val fieldPerformanceWidgetStatsEagle = KWordTranslation("field_performance_widget_stats_eagle")
        private val fieldPerformanceWidgetStatsTwoBogey = KWordTranslation("field_performance_widget_stats_two_bogey")
        private val fieldPerformanceWidgetTitle = KWordTranslation("field_performance_widget_title")
        private val fieldPerformanceWidgetTotal = KWordTranslation("field_performance_widget_total")
        /**
         * fieldPerformanceWidgetTotalRound is what FIELD_PERFORMANCE_WIDGET_TOTAL_ROUND returns.
         */
        private val fieldPerformanceWidgetTotalRound = KWordTranslation("field_performance_widget_total_round")
        private val fieldPerformanceWidgetYards = KWordTranslation("field_performance_widget_yards")
        /**
         * The private free-agency copies cover baseball and hockey contract accessibility, CTA,
         * empty table and major signing.
         */
        private val freeAgencyTrackerBaseballAccessibilityContract = KWordTranslation("free_agency_tracker_baseball_accessibility_contract")
        private val freeAgencyTrackerCta = KWordTranslation("free_agency_tracker_cta")
        private val freeAgencyTrackerEmptyTable = KWordTranslation("free_agency_tracker_empty_table")
        private val freeAgencyTrackerHockeyAccessibilityContract = KWordTranslation("free_agency_tracker_hockey_accessibility_contract")
        private val freeAgencyTrackerMajorSigning = KWordTranslation("free_agency_tracker_major_signing")
        /**
         * futuresColumnCurrent repeats FUTURES_COLUMN_CURRENT's literal.
         */
        private val futuresColumnCurrent = KWordTranslation("futures_column_current")
        /**
         * Each of these getters returns one of the private field-performance constants just above,
         * so the same instance comes back on every read. FIELD_PERFORMANCE_WIDGET_BIRDIE and
         * similar names above build separate objects on the same literals.
         */
        val FIELD_PERFORMANCE_WIDGET_STATS_BIRDIE: KWordTranslation
            get() = fieldPerformanceWidgetStatsBirdie
        val FIELD_PERFORMANCE_WIDGET_STATS_BOGEY: KWordTranslation
            get() = fieldPerformanceWidgetStatsBogey
        val FIELD_PERFORMANCE_WIDGET_STATS_EAGLE: KWordTranslation
            get() = fieldPerformanceWidgetStatsEagle
        val FIELD_PERFORMANCE_WIDGET_STATS_TWO_BOGEY: KWordTranslation
            get() = fieldPerformanceWidgetStatsTwoBogey
        /**
         * FIELD_PERFORMANCE_WIDGET_TOTAL_ROUND is the last getter in this block.
         */
        val FIELD_PERFORMANCE_WIDGET_TOTAL_ROUND: KWordTranslation
            get() = fieldPerformanceWidgetTotalRound
        /**
         * Builds a new key from any string without checking it against the constants above, so an
         * unknown key is accepted here.
         */
        fun valueOf(translationKey: String): KWordKey {
            // A fresh object is built on each call, even for a key that matches a constant.
            // Because equality is by key, valueOf("ok_button") == OK_BUTTON is true, while
            // valueOf("ok_button") === OK_BUTTON is false. The declared return type is KWordKey,
            // but the object is a KWordTranslation, so a cast back succeeds.
            return KWordTranslation(translationKey)
        }

        // Keys that the accessors of the search-to-video part read (declared in no other part).
        private val statsTableDriverPoints = KWordTranslation("stats_table_driver_points")
        /**
         * Because these fields are private, the only public way to reach them is through their
         * upper-case getters. Changing a literal here changes the key seen through the matching
         * getter.
         */
        private val statsTableNoValueAccessibility = KWordTranslation("stats_table_no_value_accessibility")
        private val statsTotalRowTitle = KWordTranslation("stats_total_row_title")
        private val subscriptionManageDialogTitle = KWordTranslation("subscription_manage_dialog_title")
        private val substituteAccessibility = KWordTranslation("substitute_accessibility")
        /**
         * The survey field values are what SURVEY_DISMISS_BUTTON_TEXT, SURVEY_SNOOZE_BUTTON_TEXT
         * and SURVEY_START_BUTTON_TEXT return.
         */
        private val surveyDismissButtonText = KWordTranslation("survey_dismiss_button_text")
        private val surveySnoozeButtonText = KWordTranslation("survey_snooze_button_text")
        private val surveyStartButtonText = KWordTranslation("survey_start_button_text")
        private val tennisServeAccessibility = KWordTranslation("tennis_serve_accessibility")
        private val timeRangeFrom = KWordTranslation("time_range_from")
        private val timeRangeTo = KWordTranslation("time_range_to")
        /**
         * The timeout fields back the base, _0 and _1 getters. The digits stay part of each
         * literal.
         */
        private val timeoutNumberAccessibility = KWordTranslation("timeout_number_accessibility")
        private val timeoutNumberAccessibility0 = KWordTranslation("timeout_number_accessibility_0")
        private val timeoutNumberAccessibility1 = KWordTranslation("timeout_number_accessibility_1")
        /**
         * The toolbar fields back eight getters, including the four accessibility hints.
         */
        private val toolbarBackDescription = KWordTranslation("toolbar_back_description")
        private val toolbarLogoDescription = KWordTranslation("toolbar_logo_description")
        private val toolbarTeamDetailsAccessibilityHintActivate = KWordTranslation("toolbar_team_details_accessibility_hint_activate")
        private val toolbarTeamDetailsAccessibilityHintActivated = KWordTranslation("toolbar_team_details_accessibility_hint_activated")
        private val toolbarTeamDetailsAccessibilityHintDeactivate = KWordTranslation("toolbar_team_details_accessibility_hint_deactivate")
        private val toolbarTeamDetailsAccessibilityHintDeactivated = KWordTranslation("toolbar_team_details_accessibility_hint_deactivated")
        private val toolbarTeamDetailsFavourites = KWordTranslation("toolbar_team_details_favourites")
        private val toolbarTeamDetailsNotifications = KWordTranslation("toolbar_team_details_notifications")
        /**
         * The track-info fields back six getters. TRACK above is stored separately and is not one
         * of them.
         */
        private val trackInfoCircuitLengthTitle = KWordTranslation("track_info_circuit_length_title")
        private val trackInfoKm = KWordTranslation("track_info_km")
        private val trackInfoKmH = KWordTranslation("track_info_km_h")
        private val trackInfoRaceDistanceTitle = KWordTranslation("track_info_race_distance_title")
        private val trackInfoTopSpeedTitle = KWordTranslation("track_info_top_speed_title")
        private val trackInfoTotalLapsTitle = KWordTranslation("track_info_total_laps_title")
        /**
         * The tracker fields back the TRACKER_ getters, including round and search placeholder.
         */
        private val trackerAllContractTypes = KWordTranslation("tracker_all_contract_types")
        private val trackerAllPositions = KWordTranslation("tracker_all_positions")
        private val trackerAllRounds = KWordTranslation("tracker_all_rounds")
        private val trackerAllSigningTypes = KWordTranslation("tracker_all_signing_types")
        private val trackerAllTeams = KWordTranslation("tracker_all_teams")
        private val trackerAllTrades = KWordTranslation("tracker_all_trades")
        private val trackerCanadianTrade = KWordTranslation("tracker_canadian_trade")
        private val trackerFilterActiveChipLabel = KWordTranslation("tracker_filter_active_chip_label")
        private val trackerFilterClearAccessibility = KWordTranslation("tracker_filter_clear_accessibility")
        private val trackerOpenTeamPageAccessibility = KWordTranslation("tracker_open_team_page_accessibility")
        private val trackerRound = KWordTranslation("tracker_round")
        private val trackerSearchPlaceholder = KWordTranslation("tracker_search_placeholder")
        /**
         * The trade-tracker fields back eight TRADE_TRACKER_ getters.
         */
        private val tradeTrackerAccessibilityTrade = KWordTranslation("trade_tracker_accessibility_trade")
        private val tradeTrackerAccessibilityTradeDetails = KWordTranslation("trade_tracker_accessibility_trade_details")
        private val tradeTrackerCashConsideration = KWordTranslation("trade_tracker_cash_consideration")
        private val tradeTrackerConditionalRoundPick = KWordTranslation("trade_tracker_conditional_round_pick")
        private val tradeTrackerCta = KWordTranslation("trade_tracker_cta")
        private val tradeTrackerFutureConsideration = KWordTranslation("trade_tracker_future_consideration")
        private val tradeTrackerMajor = KWordTranslation("trade_tracker_major")
        private val tradeTrackerRoundPick = KWordTranslation("trade_tracker_round_pick")
        /**
         * versus backs VERSUS only. The other versus keys elsewhere use different literals.
         */
        private val versus = KWordTranslation("versus")
        /**
         * The video highlight fields back four getters, and videos backs VIDEOS.
         */
        private val videoHighlightTypeInteractive = KWordTranslation("video_highlight_type_interactive")
        private val videoHighlightTypeRegular = KWordTranslation("video_highlight_type_regular")
        private val videoHighlightTypeRegularAvailable = KWordTranslation("video_highlight_type_regular_available")
        private val videoHighlightTypeRegularWatch = KWordTranslation("video_highlight_type_regular_watch")
        private val videos = KWordTranslation("videos")
        /**
         * BET_SLIP_MORE_CLOSE_BTN is a stored public constant with no camelCase twin, unlike most
         * bet-slip names.
         */
        val BET_SLIP_MORE_CLOSE_BTN = KWordTranslation("bet_slip_more_close_btn")
        /**
         * The immersive game header keys cover descriptions (plain and live), button texts and
         * title.
         */
        val IMMERSIVE_GAME_HEADER_DESCRIPTION = KWordTranslation("immersive_game_header_description")
        val IMMERSIVE_GAME_HEADER_DESCRIPTION_LIVE = KWordTranslation("immersive_game_header_description_live")
        val IMMERSIVE_GAME_HEADER_HIGHLIGHTS_BUTTON_TEXT = KWordTranslation("immersive_game_header_highlights_button_text")
        val IMMERSIVE_GAME_HEADER_START_BUTTON_TEXT = KWordTranslation("immersive_game_header_start_button_text")
        val IMMERSIVE_GAME_HEADER_TITLE = KWordTranslation("immersive_game_header_title")
        val IMMERSIVE_GAME_HIGHLIGHTS_LOGO_TEXT = KWordTranslation("immersive_game_highlights_logo_text")
        /**
         * The enabled and disabled notification keys each have a message and a title. The current
         * setting decides which pair applies.
         */
        val IMMERSIVE_NOTIFICATIONS_DISABLED_MESSAGE = KWordTranslation("immersive_notifications_disabled_message")
        val IMMERSIVE_NOTIFICATIONS_DISABLED_TITLE = KWordTranslation("immersive_notifications_disabled_title")
        val IMMERSIVE_NOTIFICATIONS_ENABLED_MESSAGE = KWordTranslation("immersive_notifications_enabled_message")
        val IMMERSIVE_NOTIFICATIONS_ENABLED_TITLE = KWordTranslation("immersive_notifications_enabled_title")
        /**
         * The immersive survey keys parallel SURVEY_ and APP_SURVEY_ keys under their own
         * literals.
         */
        val IMMERSIVE_SURVEY_DESCRIPTION = KWordTranslation("immersive_survey_description")
        val IMMERSIVE_SURVEY_DISMISS_BUTTON_TEXT = KWordTranslation("immersive_survey_dismiss_button_text")
        val IMMERSIVE_SURVEY_SNOOZE_BUTTON_TEXT = KWordTranslation("immersive_survey_snooze_button_text")
        val IMMERSIVE_SURVEY_START_BUTTON_TEXT = KWordTranslation("immersive_survey_start_button_text")
        val IMMERSIVE_SURVEY_SUB_DESCRIPTION = KWordTranslation("immersive_survey_sub_description")
        /**
         * LIVE is a bare key, distinct from GAME_LIVE, FEED_GAME_LIVE, PLAYER_LIVE and the other
         * live keys.
         */
        val LIVE = KWordTranslation("live")
        /**
         * The camera title has a plain form and a _broadcast form.
         */
        val PLAYER_CAMERA_TITLE = KWordTranslation("player_camera_title")
        val PLAYER_CAMERA_TITLE_BROADCAST = KWordTranslation("player_camera_title_broadcast")
        /**
         * The player error back key sits before the interruption keys, which split by connection
         * type.
         */
        val PLAYER_ERROR_BACK = KWordTranslation("player_error_back")
        val PLAYER_ERROR_INTERRUPTION_5G = KWordTranslation("player_error_interruption_5g")
        val PLAYER_ERROR_INTERRUPTION_SERVICE = KWordTranslation("player_error_interruption_service")
        val PLAYER_ERROR_INTERRUPTION_WIFI = KWordTranslation("player_error_interruption_wifi")
        /**
         * Digits in these names are copied into the literals unchanged. This class attaches no
         * meaning to them, and mapping an error to one of these keys is not done here.
         */
        val PLAYER_ERROR_401_DESCRIPTION = KWordTranslation("player_error_401_description")
        val PLAYER_ERROR_401_TITLE = KWordTranslation("player_error_401_title")
        /**
         * The _for_location variants are separate keys next to their base descriptions, so the
         * caller decides when to use them.
         */
        val PLAYER_ERROR_403_71_DESCRIPTION = KWordTranslation("player_error_403_71_description")
        val PLAYER_ERROR_403_72_DESCRIPTION = KWordTranslation("player_error_403_72_description")
        val PLAYER_ERROR_403_72_DESCRIPTION_FOR_LOCATION = KWordTranslation("player_error_403_72_description_for_location")
        val PLAYER_ERROR_403_73_DESCRIPTION = KWordTranslation("player_error_403_73_description")
        val PLAYER_ERROR_403_74_DESCRIPTION = KWordTranslation("player_error_403_74_description")
        val PLAYER_ERROR_403_74_DESCRIPTION_FOR_LOCATION = KWordTranslation("player_error_403_74_description_for_location")
        val PLAYER_ERROR_403_75_DESCRIPTION = KWordTranslation("player_error_403_75_description")
        val PLAYER_ERROR_403_76_DESCRIPTION = KWordTranslation("player_error_403_76_description")
        val PLAYER_ERROR_403_79_DESCRIPTION = KWordTranslation("player_error_403_79_description")
        val PLAYER_ERROR_403_80_DESCRIPTION = KWordTranslation("player_error_403_80_description")
        val PLAYER_ERROR_403_82_DESCRIPTION = KWordTranslation("player_error_403_82_description")
        /**
         * The other-description key and the shared 403 title complete that group. The 404 pair
         * follows.
         */
        val PLAYER_ERROR_403_OTHER_DESCRIPTION = KWordTranslation("player_error_403_other_description")
        val PLAYER_ERROR_403_TITLE = KWordTranslation("player_error_403_title")
        val PLAYER_ERROR_404_DESCRIPTION = KWordTranslation("player_error_404_description")
        val PLAYER_ERROR_404_TITLE = KWordTranslation("player_error_404_title")
        /**
         * The network-specific description and title are a pair separate from the retryable and
         * interruption keys.
         */
        val PLAYER_ERROR_NOT_BELL_5G_NETWORK_DESCRIPTION = KWordTranslation("player_error_not_bell_5g_network_description")
        val PLAYER_ERROR_NOT_BELL_5G_NETWORK_TITLE = KWordTranslation("player_error_not_bell_5g_network_title")
        /**
         * The player no-internet keys differ from ERROR_NO_INTERNET_ and GENERIC_ connection keys.
         */
        val PLAYER_ERROR_NO_INTERNET_DESCRIPTION = KWordTranslation("player_error_no_internet_description")
        val PLAYER_ERROR_NO_INTERNET_TITLE = KWordTranslation("player_error_no_internet_title")
        /**
         * The retryable descriptions split by connection type. PLAYER_RETRYABLE_ERROR_TITLE below
         * is their title.
         */
        val PLAYER_ERROR_RETRYABLE_DESCRIPTION_5G = KWordTranslation("player_error_retryable_description_5g")
        val PLAYER_ERROR_RETRYABLE_DESCRIPTION_WIFI = KWordTranslation("player_error_retryable_description_wifi")
        /**
         * The unknown-error description and title are a fallback pair. Choosing them is done by
         * the caller.
         */
        val PLAYER_ERROR_UNKNOWN_DESCRIPTION = KWordTranslation("player_error_unknown_description")
        val PLAYER_ERROR_UNKNOWN_TITLE = KWordTranslation("player_error_unknown_title")
        val PLAYER_RETRYABLE_ERROR_TITLE = KWordTranslation("player_retryable_error_title")
        val PLAYER_LIVE = KWordTranslation("player_live")
        /**
         * The mobile-network permission keys are distinct from the MOBILE_NETWORKS_DIALOG_ keys,
         * even where the wording roles match.
         */
        val PLAYER_MOBILE_NETWORK_PERMISSION_DESCRIPTION = KWordTranslation("player_mobile_network_permission_description")
        val PLAYER_MOBILE_NETWORK_PERMISSION_ENABLE = KWordTranslation("player_mobile_network_permission_enable")
        val PLAYER_MOBILE_NETWORK_PERMISSION_LEARN_MORE = KWordTranslation("player_mobile_network_permission_learn_more")
        val PLAYER_MOBILE_NETWORK_PERMISSION_TITLE = KWordTranslation("player_mobile_network_permission_title")
        /**
         * The now-playing and offline keys are single labels.
         */
        val PLAYER_NOW_PLAYING = KWordTranslation("player_now_playing")
        val PLAYER_OFFLINE = KWordTranslation("player_offline")
        /**
         * The phone-network-state permission keys split into denied and never descriptions under
         * one title.
         */
        val PLAYER_PHONE_NETWORK_STATE_PERMISSION_DENIED_DESCRIPTION = KWordTranslation("player_phone_network_state_permission_denied_description")
        val PLAYER_PHONE_NETWORK_STATE_PERMISSION_NEVER_DESCRIPTION = KWordTranslation("player_phone_network_state_permission_never_description")
        val PLAYER_PHONE_NETWORK_STATE_PERMISSION_TITLE = KWordTranslation("player_phone_network_state_permission_title")
        /**
         * The streaming data-usage description and title are a pair.
         */
        val PLAYER_STREAMING_DATA_USAGE_MESSAGE_DESCRIPTION = KWordTranslation("player_streaming_data_usage_message_description")
        val PLAYER_STREAMING_DATA_USAGE_MESSAGE_TITLE = KWordTranslation("player_streaming_data_usage_message_title")
        /**
         * The BDU and DTC none keys are separate. SUBSCRIPTION_MANAGE_BDU_MESSAGE is a third key.
         */
        val SUBSCRIPTION_BDU_NONE = KWordTranslation("subscription_bdu_none")
        val SUBSCRIPTION_DTC_NONE = KWordTranslation("subscription_dtc_none")
        val SUBSCRIPTION_MANAGE_BDU_MESSAGE = KWordTranslation("subscription_manage_bdu_message")
        /**
         * The timeslice onboarding keys cover group titles, gesture titles, buttons and welcome
         * texts. They are distinct from the TIMESLICE_TUTORIAL_ keys below.
         */
        val TIMESLICE_ONBOARDING_CAMERA_GROUP_TITLE = KWordTranslation("timeslice_onboarding_camera_group_title")
        val TIMESLICE_ONBOARDING_DONE = KWordTranslation("timeslice_onboarding_done")
        val TIMESLICE_ONBOARDING_MULTI_VIEW_TITLE = KWordTranslation("timeslice_onboarding_multi_view_title")
        val TIMESLICE_ONBOARDING_NEXT_BUTTON = KWordTranslation("timeslice_onboarding_next_button")
        val TIMESLICE_ONBOARDING_PAN_TITLE = KWordTranslation("timeslice_onboarding_pan_title")
        val TIMESLICE_ONBOARDING_PINCH_TITLE = KWordTranslation("timeslice_onboarding_pinch_title")
        val TIMESLICE_ONBOARDING_SKIP_TUTORIAL_BUTTON = KWordTranslation("timeslice_onboarding_skip_tutorial_button")
        val TIMESLICE_ONBOARDING_SWIPE_HORIZONTAL_TITLE = KWordTranslation("timeslice_onboarding_swipe_horizontal_title")
        val TIMESLICE_ONBOARDING_SWIPE_VERTICAL_TITLE = KWordTranslation("timeslice_onboarding_swipe_vertical_title")
        /**
         * The try-it-now key is separate from the start-tutorial buttons.
         */
        val TIMESLICE_ONBOARDING_TRY_IT_NOW = KWordTranslation("timeslice_onboarding_try_it_now")
        /**
         * The welcome keys cover description, dont-show-again button, start button and title.
         */
        val TIMESLICE_ONBOARDING_WELCOME_DESCRIPTION = KWordTranslation("timeslice_onboarding_welcome_description")
        val TIMESLICE_ONBOARDING_WELCOME_DONT_SHOW_AGAIN_BUTTON = KWordTranslation("timeslice_onboarding_welcome_dont_show_again_button")
        val TIMESLICE_ONBOARDING_WELCOME_START_TUTORIAL_BUTTON = KWordTranslation("timeslice_onboarding_welcome_start_tutorial_button")
        val TIMESLICE_ONBOARDING_WELCOME_TITLE = KWordTranslation("timeslice_onboarding_welcome_title")
        /**
         * The tutorial keys cover pinch, start, subtitle, swipes and title. Some of these names
         * overlap with onboarding names but use different literals.
         */
        val TIMESLICE_TUTORIAL_PINCH = KWordTranslation("timeslice_tutorial_pinch")
        val TIMESLICE_TUTORIAL_START_TUTORIAL = KWordTranslation("timeslice_tutorial_start_tutorial")
        val TIMESLICE_TUTORIAL_SUBTITLE = KWordTranslation("timeslice_tutorial_subtitle")
        /**
         * The one-finger swipe keys split by direction, and the two-finger key stands alone.
         */
        val TIMESLICE_TUTORIAL_SWIPE_ONE_FINGER_HORIZONTAL = KWordTranslation("timeslice_tutorial_swipe_one_finger_horizontal")
        val TIMESLICE_TUTORIAL_SWIPE_ONE_FINGER_VERTICAL = KWordTranslation("timeslice_tutorial_swipe_one_finger_vertical")
        val TIMESLICE_TUTORIAL_SWIPE_TWO_FINGERS = KWordTranslation("timeslice_tutorial_swipe_two_fingers")
        val TIMESLICE_TUTORIAL_TITLE = KWordTranslation("timeslice_tutorial_title")
        /**
         * UPCOMING is bare, distinct from the watch-hub upcoming keys.
         */
        val UPCOMING = KWordTranslation("upcoming")
        /**
         * The auto-verification keys cover error, not-eligible and success, plus a title. Only
         * error and not-eligible have descriptions.
         */
        val VERIFICATION_STEP_AUTO_ERROR_DESCRIPTION = KWordTranslation("verification_step_auto_error_description")
        val VERIFICATION_STEP_AUTO_ERROR_TITLE = KWordTranslation("verification_step_auto_error_title")
        val VERIFICATION_STEP_AUTO_NOT_ELIGIBLE_DESCRIPTION = KWordTranslation("verification_step_auto_not_eligible_description")
        val VERIFICATION_STEP_AUTO_NOT_ELIGIBLE_TITLE = KWordTranslation("verification_step_auto_not_eligible_title")
        val VERIFICATION_STEP_AUTO_SUCCESS_TITLE = KWordTranslation("verification_step_auto_success_title")
        val VERIFICATION_STEP_AUTO_TITLE = KWordTranslation("verification_step_auto_title")
        /**
         * The capability loading message is the only loading key in the verification family.
         */
        val VERIFICATION_STEP_CAPABILITY_LOADING_MESSAGE = KWordTranslation("verification_step_capability_loading_message")
        /**
         * The verification close and retry buttons are separate from RETRY_BUTTON.
         */
        val VERIFICATION_STEP_ERROR_CLOSE_BUTTON = KWordTranslation("verification_step_error_close_button")
        val VERIFICATION_STEP_ERROR_RETRY_BUTTON = KWordTranslation("verification_step_error_retry_button")
        /**
         * The phone error keys embed digits in their literals. This class does not read them as
         * numbers.
         */
        val VERIFICATION_STEP_PHONE_ERROR_403 = KWordTranslation("verification_step_phone_error_403")
        val VERIFICATION_STEP_PHONE_ERROR_404 = KWordTranslation("verification_step_phone_error_404")
        val VERIFICATION_STEP_PHONE_ERROR_425 = KWordTranslation("verification_step_phone_error_425")
        val VERIFICATION_STEP_PHONE_ERROR_429 = KWordTranslation("verification_step_phone_error_429")
        /**
         * The available-with and HDR icon keys are player labels.
         */
        val VIDEO_PLAYER_AVAILABLE_WITH = KWordTranslation("video_player_available_with")
        val VIDEO_PLAYER_HDR_ICON_ACCESSIBILITY_LABEL = KWordTranslation("video_player_hdr_icon_accessibility_label")
        /**
         * VIEW_SCHEDULE and WATCH_NOW are standalone calls to action.
         */
        val VIEW_SCHEDULE = KWordTranslation("view_schedule")
        val WATCH_NOW = KWordTranslation("watch_now")
        /**
         * The golf scorecard keys often come in short, _full and _abbreviated forms. A caller
         * picks one per layout, since these are independent literals.
         */
        val WIDGET_GOLF_SCORECARD_HOLE = KWordTranslation("widget_golf_scorecard_hole")
        val WIDGET_GOLF_SCORECARD_IN = KWordTranslation("widget_golf_scorecard_in")
        val WIDGET_GOLF_SCORECARD_LEADER = KWordTranslation("widget_golf_scorecard_leader")
        /**
         * The leader and leader_full keys are a short/long pair, as are rank and rank_full.
         */
        val WIDGET_GOLF_SCORECARD_LEADER_FULL = KWordTranslation("widget_golf_scorecard_leader_full")
        val WIDGET_GOLF_SCORECARD_OUT = KWordTranslation("widget_golf_scorecard_out")
        val WIDGET_GOLF_SCORECARD_PAR = KWordTranslation("widget_golf_scorecard_par")
        val WIDGET_GOLF_SCORECARD_PLAYOFF = KWordTranslation("widget_golf_scorecard_playoff")
        val WIDGET_GOLF_SCORECARD_RANK = KWordTranslation("widget_golf_scorecard_rank")
        val WIDGET_GOLF_SCORECARD_RANK_FULL = KWordTranslation("widget_golf_scorecard_rank_full")
        /**
         * The rd and rd_full keys pair with WIDGET_GOLF_SCORECARD_ROUND, which is a third,
         * separate literal.
         */
        val WIDGET_GOLF_SCORECARD_RD = KWordTranslation("widget_golf_scorecard_rd")
        val WIDGET_GOLF_SCORECARD_RD_FULL = KWordTranslation("widget_golf_scorecard_rd_full")
        val WIDGET_GOLF_SCORECARD_ROUND = KWordTranslation("widget_golf_scorecard_round")
        val WIDGET_GOLF_SCORECARD_SCORE = KWordTranslation("widget_golf_scorecard_score")
        val WIDGET_GOLF_SCORECARD_THRU = KWordTranslation("widget_golf_scorecard_thru")
        val WIDGET_GOLF_SCORECARD_THRU_FULL = KWordTranslation("widget_golf_scorecard_thru_full")
        /**
         * The total key has abbreviated and full forms next to the plain one.
         */
        val WIDGET_GOLF_SCORECARD_TOTAL = KWordTranslation("widget_golf_scorecard_total")
        val WIDGET_GOLF_SCORECARD_TOTAL_ABBREVIATED = KWordTranslation("widget_golf_scorecard_total_abbreviated")
        val WIDGET_GOLF_SCORECARD_TOTAL_FULL = KWordTranslation("widget_golf_scorecard_total_full")
        val WIDGET_GOLF_SCORECARD_YARDS = KWordTranslation("widget_golf_scorecard_yards")
        /**
         * The scoring-summary accessibility hint is separate from the column and shootout keys
         * above.
         */
        val WIDGET_SCORING_SUMMARY_ACCESSIBILITY_HINT = KWordTranslation("widget_scoring_summary_accessibility_hint")
        /**
         * This is the last stored constant, so it is the final assignment made when the companion
         * initializes. No stored initializer in this companion reads another property, so where a
         * key is placed within the companion does not change any value.
         */
        val WIDGET_SCORING_SUMMARY_SHOOTOUT_SAVE = KWordTranslation("widget_scoring_summary_shootout_save")
    }
}
