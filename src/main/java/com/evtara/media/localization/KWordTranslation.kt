package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented

// Localization key constants; each one wraps a single translation key string.
@Instrumented
class KWordTranslation(override val translationKey: String) : KWordKey {

    /**
     * Every key is created once, when the companion is first used, and shared from then on.
     * KWordTranslation does not override equals, so a new KWordTranslation("accessibility_close")
     * is not == accessibilityClose. Compare translationKey values rather than instances. The
     * constructor accepts any string and checks nothing, so a key missing from the translation
     * files only shows up when it is looked up.
     */
    companion object {
        /**
         * The property name is always the camelCase form of the key string, for example
         * accessibility_close becomes accessibilityClose. Keeping the two in step lets either form
         * be found by a text search. Renaming the property changes only Kotlin callers. Changing
         * the string changes which translation entry is used.
         */
        val accessibilityClose = KWordTranslation("accessibility_close")
        val accessibilityDraggable = KWordTranslation("accessibility_draggable")
        val accessibilityFavourite = KWordTranslation("accessibility_favourite")
        val accessibilityOpenGameStatus = KWordTranslation("accessibility_open_game_status")
        val accessibilityPickerAction = KWordTranslation("accessibility_picker_action")
        val accessibilityRemove = KWordTranslation("accessibility_remove")
        val accessibilityReorderMoveDown = KWordTranslation("accessibility_reorder_move_down")
        val accessibilityReorderMoveLeft = KWordTranslation("accessibility_reorder_move_left")
        val accessibilityReorderMoveRight = KWordTranslation("accessibility_reorder_move_right")
        val accessibilityReorderMoveUp = KWordTranslation("accessibility_reorder_move_up")
        val accessibilityToggleAction = KWordTranslation("accessibility_toggle_action")

        /**
         * Blank lines split the keys into groups that share a prefix, and within each group the
         * keys run in alphabetical order by string. The order has no effect at run time. It only
         * keeps new keys easy to place and duplicates easy to spot.
         */
        val accountLinkingCancelButton = KWordTranslation("account_linking_cancel_button")
        val accountLinkingContinueButton = KWordTranslation("account_linking_continue_button")
        val accountLinkingContinueToPurchaseButton = KWordTranslation("account_linking_continue_to_purchase_button")
        val accountLinkingDescription = KWordTranslation("account_linking_description")
        val accountLinkingDoneButton = KWordTranslation("account_linking_done_button")
        val accountLinkingErrorDescriptionDefault = KWordTranslation("account_linking_error_description_default")
        val accountLinkingErrorDescriptionNoRecovery = KWordTranslation("account_linking_error_description_no_recovery")
        val accountLinkingErrorDescriptionReconnection = KWordTranslation("account_linking_error_description_reconnection")
        val accountLinkingErrorDescriptionReenterCredentials = KWordTranslation("account_linking_error_description_reenter_credentials")
        val accountLinkingErrorDescriptionRetry = KWordTranslation("account_linking_error_description_retry")
        val accountLinkingErrorTitle = KWordTranslation("account_linking_error_title")
        val accountLinkingKeepOriginalTokenDescription = KWordTranslation("account_linking_keep_original_token_description")
        val accountLinkingKeepOriginalTokenTitle = KWordTranslation("account_linking_keep_original_token_title")
        val accountLinkingLogoDescriptionBrand = KWordTranslation("account_linking_logo_description_brand")
        val accountLinkingLogoDescriptionTsnPlus = KWordTranslation("account_linking_logo_description_tsn_plus")
        val accountLinkingNoSubscriptionText = KWordTranslation("account_linking_no_subscription_text")
        val accountLinkingRefreshContinueButton = KWordTranslation("account_linking_refresh_continue_button")
        val accountLinkingRefreshContinueToPurchaseButton = KWordTranslation("account_linking_refresh_continue_to_purchase_button")
        val accountLinkingRefreshDescription = KWordTranslation("account_linking_refresh_description")
        val accountLinkingRefreshTitle = KWordTranslation("account_linking_refresh_title")
        val accountLinkingReplaceTokenDescription = KWordTranslation("account_linking_replace_token_description")
        val accountLinkingReplaceTokenTitle = KWordTranslation("account_linking_replace_token_title")
        val accountLinkingRetryButton = KWordTranslation("account_linking_retry_button")
        val accountLinkingStatusDataErrorDescription = KWordTranslation("account_linking_status_data_error_description")
        val accountLinkingStatusDataErrorTitle = KWordTranslation("account_linking_status_data_error_title")
        val accountLinkingStatusLinkedBduStatusDescription = KWordTranslation("account_linking_status_linked_bdu_status_description")
        val accountLinkingStatusLinkedBduStatusTitle = KWordTranslation("account_linking_status_linked_bdu_status_title")
        val accountLinkingStatusNoDtcTokensErrorDescription = KWordTranslation("account_linking_status_no_dtc_tokens_error_description")
        val accountLinkingStatusNoDtcTokensErrorTitle = KWordTranslation("account_linking_status_no_dtc_tokens_error_title")
        val accountLinkingSubscriptions = KWordTranslation("account_linking_subscriptions")
        val accountLinkingSwitchAccountCancelButton = KWordTranslation("account_linking_switch_account_cancel_button")
        val accountLinkingSwitchAccountContinueButton = KWordTranslation("account_linking_switch_account_continue_button")
        val accountLinkingSwitchAccountDescription = KWordTranslation("account_linking_switch_account_description")
        val accountLinkingSwitchAccountTitle = KWordTranslation("account_linking_switch_account_title")
        val accountLinkingSwitchProviderContinueButton = KWordTranslation("account_linking_switch_provider_continue_button")
        val accountLinkingSwitchProviderDescription = KWordTranslation("account_linking_switch_provider_description")
        val accountLinkingSwitchProviderTitle = KWordTranslation("account_linking_switch_provider_title")
        val accountLinkingSwitchProviderTransferBduButton = KWordTranslation("account_linking_switch_provider_transfer_bdu_button")
        val accountLinkingTitle = KWordTranslation("account_linking_title")
        val accountLinkingTransferBduDescription = KWordTranslation("account_linking_transfer_bdu_description")
        val accountLinkingTransferBduTitle = KWordTranslation("account_linking_transfer_bdu_title")

        val accountRelinkingContinueButton = KWordTranslation("account_relinking_continue_button")
        val accountRelinkingDescription = KWordTranslation("account_relinking_description")
        val accountRelinkingTitle = KWordTranslation("account_relinking_title")

        val accountWelcomeErrorButton = KWordTranslation("account_welcome_error_button")
        val accountWelcomeErrorDescription = KWordTranslation("account_welcome_error_description")

        /**
         * Keys with no prefix, such as advertisement and and, share one flat namespace with every
         * other key. Two properties with the same name will not compile. Two properties holding
         * the same string will compile, and both will resolve to the same entry.
         */
        val advertisement = KWordTranslation("advertisement")
        val alsoWith = KWordTranslation("also_with")
        /**
         * and is an infix function name in Kotlin, not a reserved word, so it can be used as a
         * property name. Callers can write KWordTranslation.and without backticks.
         */
        val and = KWordTranslation("and")

        val androidLocalNotificationsChannelName = KWordTranslation("android_local_notifications_channel_name")
        val appSurveyDescription = KWordTranslation("app_survey_description")
        val appSurveySubDescription = KWordTranslation("app_survey_sub_description")

        val appearanceDark = KWordTranslation("appearance_dark")
        val appearanceLight = KWordTranslation("appearance_light")
        val appearanceSystem = KWordTranslation("appearance_system")
        val applyButton = KWordTranslation("apply_button")

        val arEventGenericHeaderButton = KWordTranslation("ar_event_generic_header_button")
        val arEventGenericHeaderTitle = KWordTranslation("ar_event_generic_header_title")
        val arEventHeaderButton = KWordTranslation("ar_event_header_button")
        val arEventHeaderSubtitle = KWordTranslation("ar_event_header_subtitle")
        val arEventHeaderTitle = KWordTranslation("ar_event_header_title")

        val arWidgetButton = KWordTranslation("ar_widget_button")
        val arWidgetSubtitle = KWordTranslation("ar_widget_subtitle")
        val arWidgetTitle = KWordTranslation("ar_widget_title")

        val articleAccessibilityBy = KWordTranslation("article_accessibility_by")
        val articleAccessibilityPublished = KWordTranslation("article_accessibility_published")
        val articleAccessibilityVodDuration = KWordTranslation("article_accessibility_vod_duration")
        val articleCommentsButton = KWordTranslation("article_comments_button")
        val articleFontSizeLarge = KWordTranslation("article_font_size_large")
        val articleFontSizeMedium = KWordTranslation("article_font_size_medium")
        val articleFontSizeSmall = KWordTranslation("article_font_size_small")

        val audioNotFoundErrorMessage = KWordTranslation("audio_not_found_error_message")
        val audioNotFoundErrorTitle = KWordTranslation("audio_not_found_error_title")

        /**
         * This base key and the three that follow with _0, _1 and _2 are four separate keys. The
         * digit is part of each string. Each variant is its own property and needs its own entry
         * under its exact string.
         */
        val baseballDiamondRunnerAccessibility = KWordTranslation("baseball_diamond_runner_accessibility")
        val baseballDiamondRunnerAccessibility0 = KWordTranslation("baseball_diamond_runner_accessibility_0")
        val baseballDiamondRunnerAccessibility1 = KWordTranslation("baseball_diamond_runner_accessibility_1")
        val baseballDiamondRunnerAccessibility2 = KWordTranslation("baseball_diamond_runner_accessibility_2")
        /**
         * The singular and plural forms are two separate keys, not one key with a count. The
         * caller decides which one to use.
         */
        val baseballOut = KWordTranslation("baseball_out")
        val baseballOuts = KWordTranslation("baseball_outs")

        /**
         * The bet slip keys keep a visible label and its spoken accessibility text as separate
         * keys. Changing one does not change the other. Both need entries for the screen and its
         * spoken text to stay in step.
         */
        val betSlipAmericanOddLabel = KWordTranslation("bet_slip_american_odd_label")
        val betSlipBetEntryLiveLabel = KWordTranslation("bet_slip_bet_entry_live_label")
        val betSlipBetEntrySwipeToDismissLabel = KWordTranslation("bet_slip_bet_entry_swipe_to_dismiss_label")
        val betSlipBetEntryTeamSeparator = KWordTranslation("bet_slip_bet_entry_team_separator")
        val betSlipButton = KWordTranslation("bet_slip_button")
        val betSlipConfirmationDescription = KWordTranslation("bet_slip_confirmation_description")
        val betSlipConfirmationSignUp = KWordTranslation("bet_slip_confirmation_sign_up")
        val betSlipConfirmationSignUpAccessibility = KWordTranslation("bet_slip_confirmation_sign_up_accessibility")
        val betSlipConfirmationTitle = KWordTranslation("bet_slip_confirmation_title")
        val betSlipDecimalOddLabel = KWordTranslation("bet_slip_decimal_odd_label")
        val betSlipEmptyNotice = KWordTranslation("bet_slip_empty_notice")
        val betSlipEntriesListAccessibility = KWordTranslation("bet_slip_entries_list_accessibility")
        val betSlipEntryAccessibilityExpired = KWordTranslation("bet_slip_entry_accessibility_expired")
        val betSlipEntryAccessibilityLive = KWordTranslation("bet_slip_entry_accessibility_live")
        val betSlipEntryAccessibilityVersus = KWordTranslation("bet_slip_entry_accessibility_versus")
        val betSlipEntryDeleteAccessibility = KWordTranslation("bet_slip_entry_delete_accessibility")
        val betSlipEntryOddAmericanAccessibility = KWordTranslation("bet_slip_entry_odd_american_accessibility")
        val betSlipEntryOddBetTypeAccessibility = KWordTranslation("bet_slip_entry_odd_bet_type_accessibility")
        val betSlipEntryOddDecimalAccessibility = KWordTranslation("bet_slip_entry_odd_decimal_accessibility")
        val betSlipExpiredLabel = KWordTranslation("bet_slip_expired_label")
        val betSlipFloatingButtonAccessibility = KWordTranslation("bet_slip_floating_button_accessibility")
        val betSlipFloatingButtonBadgeNumberAccessibility = KWordTranslation("bet_slip_floating_button_badge_number_accessibility")
        /**
         * The _0 and _1 variants sit beside the unsuffixed
         * betSlipFloatingButtonBadgeNumberAccessibility key and follow the same rule. Each string
         * is matched whole, so all three need their own entries.
         */
        val betSlipFloatingButtonBadgeNumberAccessibility0 = KWordTranslation("bet_slip_floating_button_badge_number_accessibility_0")
        val betSlipFloatingButtonBadgeNumberAccessibility1 = KWordTranslation("bet_slip_floating_button_badge_number_accessibility_1")
        val betSlipFooterClearSlip = KWordTranslation("bet_slip_footer_clear_slip")
        val betSlipFooterClearSlipDialogDescription = KWordTranslation("bet_slip_footer_clear_slip_dialog_description")
        val betSlipFooterClearSlipDialogNegativeButton = KWordTranslation("bet_slip_footer_clear_slip_dialog_negative_button")
        val betSlipFooterClearSlipDialogPositiveButton = KWordTranslation("bet_slip_footer_clear_slip_dialog_positive_button")
        val betSlipFooterClearSlipDialogTitle = KWordTranslation("bet_slip_footer_clear_slip_dialog_title")
        val betSlipFooterPlayNow = KWordTranslation("bet_slip_footer_play_now")
        val betSlipFooterPlayNowAccessibility = KWordTranslation("bet_slip_footer_play_now_accessibility")
        val betSlipFooterTitle = KWordTranslation("bet_slip_footer_title")
        /**
         * Btn is used here as it stands in the string. The property name follows the string, not a
         * longer spelling.
         */
        val betSlipHeaderCloseBtn = KWordTranslation("bet_slip_header_close_btn")
        val betSlipLeagueAccessibility = KWordTranslation("bet_slip_league_accessibility")
        val betSlipLeaguesSelectorAccessibility = KWordTranslation("bet_slip_leagues_selector_accessibility")
        val betSlipMoneylineBetTypeLabel = KWordTranslation("bet_slip_moneyline_bet_type_label")
        val betSlipMoreDescription = KWordTranslation("bet_slip_more_description")
        val betSlipMoreTitle = KWordTranslation("bet_slip_more_title")
        val betSlipMySlip = KWordTranslation("bet_slip_my_slip")
        val betSlipMySlipAccessibility = KWordTranslation("bet_slip_my_slip_accessibility")
        /**
         * Like the badge keys, the _0 and _1 variants and the unsuffixed
         * betSlipMySlipAccessibility are three distinct strings, each looked up on its own.
         */
        val betSlipMySlipAccessibility0 = KWordTranslation("bet_slip_my_slip_accessibility_0")
        val betSlipMySlipAccessibility1 = KWordTranslation("bet_slip_my_slip_accessibility_1")
        val betSlipNavigationBarTitle = KWordTranslation("bet_slip_navigation_bar_title")
        val betSlipOnboardingContinueButton = KWordTranslation("bet_slip_onboarding_continue_button")
        val betSlipOnboardingDescription = KWordTranslation("bet_slip_onboarding_description")
        val betSlipOnboardingSkipButton = KWordTranslation("bet_slip_onboarding_skip_button")
        val betSlipOnboardingTitle = KWordTranslation("bet_slip_onboarding_title")
        val betSlipPointsBetTypeLabel = KWordTranslation("bet_slip_points_bet_type_label")
        val betSlipRemovedWarning = KWordTranslation("bet_slip_removed_warning")
        val betSlipSeeMore = KWordTranslation("bet_slip_see_more")
        val betSlipSeeMoreAccessibility = KWordTranslation("bet_slip_see_more_accessibility")
        val betSlipSettingsAccessibility = KWordTranslation("bet_slip_settings_accessibility")
        val betSlipSettingsClose = KWordTranslation("bet_slip_settings_close")
        val betSlipSettingsMenuLearnMore = KWordTranslation("bet_slip_settings_menu_learn_more")
        val betSlipSettingsMenuRemoveSlip = KWordTranslation("bet_slip_settings_menu_remove_slip")
        val betSlipSettingsMenuRemoveSlipDialogDescription = KWordTranslation("bet_slip_settings_menu_remove_slip_dialog_description")
        val betSlipSettingsMenuRemoveSlipDialogNegativeButton = KWordTranslation("bet_slip_settings_menu_remove_slip_dialog_negative_button")
        val betSlipSettingsMenuRemoveSlipDialogPositiveButton = KWordTranslation("bet_slip_settings_menu_remove_slip_dialog_positive_button")
        val betSlipSettingsMenuRemoveSlipDialogTitle = KWordTranslation("bet_slip_settings_menu_remove_slip_dialog_title")
        val betSlipSettingsMenuTutorial = KWordTranslation("bet_slip_settings_menu_tutorial")
        val betSlipSignUp = KWordTranslation("bet_slip_sign_up")
        val betSlipSignUpAccessibility = KWordTranslation("bet_slip_sign_up_accessibility")
        val betSlipSpreadBetTypeLabel = KWordTranslation("bet_slip_spread_bet_type_label")
        val betSlipSpreadOddLabel = KWordTranslation("bet_slip_spread_odd_label")
        val betSlipTotalBetTypeLabel = KWordTranslation("bet_slip_total_bet_type_label")
        val betSlipTotalOddLabel = KWordTranslation("bet_slip_total_odd_label")

        /**
         * The word incitative appears in both the string and the property name. Correcting only
         * one of them would break the lookup or the camelCase rule.
         */
        val bottomSheetSwipeUpIncitative = KWordTranslation("bottom_sheet_swipe_up_incitative")
        val brandRdsInfo = KWordTranslation("brand_rds_info")
        val brandRdsTwo = KWordTranslation("brand_rds_two")
        val brandTsnAndTsnPlus = KWordTranslation("brand_tsn_and_tsn_plus")
        val broadcastAccessibility = KWordTranslation("broadcast_accessibility")

        val calendarDialogTitle = KWordTranslation("calendar_dialog_title")
        val cancelButton = KWordTranslation("cancel_button")
        val changeToEnglishButton = KWordTranslation("change_to_english_button")
        val changeToFrenchButton = KWordTranslation("change_to_french_button")
        val completeLeaders = KWordTranslation("complete_leaders")
        /**
         * Only the accessibility strings have a singular day key. The visible contentTimeDaysAgo
         * has no singular partner in this list. A caller that picks between singular and plural
         * must use keys that exist here.
         */
        val contentTimeDayAgoAccessibility = KWordTranslation("content_time_day_ago_accessibility")
        val contentTimeDaysAgo = KWordTranslation("content_time_days_ago")
        val contentTimeDaysAgoAccessibility = KWordTranslation("content_time_days_ago_accessibility")
        /**
         * The hour group has the same layout as the day group: a singular accessibility key, a
         * plural visible key and a plural accessibility key.
         */
        val contentTimeHourAgoAccessibility = KWordTranslation("content_time_hour_ago_accessibility")
        val contentTimeHoursAgo = KWordTranslation("content_time_hours_ago")
        val contentTimeHoursAgoAccessibility = KWordTranslation("content_time_hours_ago_accessibility")
        /**
         * The minute group also has the same layout: a singular accessibility key, a plural
         * visible key and a plural accessibility key.
         */
        val contentTimeMinuteAgoAccessibility = KWordTranslation("content_time_minute_ago_accessibility")
        val contentTimeMinutesAgo = KWordTranslation("content_time_minutes_ago")
        val contentTimeMinutesAgoAccessibility = KWordTranslation("content_time_minutes_ago_accessibility")
        /**
         * The month, week and year keys carry a _full suffix. They come in singular and plural
         * pairs with no accessibility variant, unlike the minute, hour and day keys above.
         */
        val contentTimeMonthAgoFull = KWordTranslation("content_time_month_ago_full")
        val contentTimeMonthsAgoFull = KWordTranslation("content_time_months_ago_full")
        /**
         * This key has no count in its name and sits among the time-ago keys as a separate,
         * unsuffixed entry.
         */
        val contentTimeStampRecent = KWordTranslation("content_time_stamp_recent")
        val contentTimeWeekAgoFull = KWordTranslation("content_time_week_ago_full")
        val contentTimeWeeksAgoFull = KWordTranslation("content_time_weeks_ago_full")
        val contentTimeYearAgoFull = KWordTranslation("content_time_year_ago_full")
        val contentTimeYearsAgoFull = KWordTranslation("content_time_years_ago_full")
        val continueButton = KWordTranslation("continue_button")

        val countryFlagAccessibility = KWordTranslation("country_flag_accessibility")

        val date = KWordTranslation("date")

        val debugPanelAppUsageTitle = KWordTranslation("debug_panel_app_usage_title")
        val debugPanelArticleNavigationData = KWordTranslation("debug_panel_article_navigation_data")
        val debugPanelBettingSelection = KWordTranslation("debug_panel_betting_selection")
        val debugPanelClearUserPreference = KWordTranslation("debug_panel_clear_user_preference")
        val debugPanelDisplayOptIn = KWordTranslation("debug_panel_display_opt_in")
        /**
         * Digits stay attached to the word before them when converting to camelCase: f1 becomes
         * F1. The property name still maps back to the string one to one.
         */
        val debugPanelF1Ar = KWordTranslation("debug_panel_f1_ar")
        val debugPanelInAppRatingButton = KWordTranslation("debug_panel_in_app_rating_button")
        val debugPanelJasperVersionTitle = KWordTranslation("debug_panel_jasper_version_title")
        val debugPanelJwtTokenTitle = KWordTranslation("debug_panel_jwt_token_title")
        val debugPanelLaunchArticles = KWordTranslation("debug_panel_launch_articles")
        val debugPanelNoSubscriptions = KWordTranslation("debug_panel_no_subscriptions")
        val debugPanelNoToken = KWordTranslation("debug_panel_no_token")
        val debugPanelPushTokenTitle = KWordTranslation("debug_panel_push_token_title")
        val debugPanelSaveButton = KWordTranslation("debug_panel_save_button")
        val debugPanelScheduledNotification = KWordTranslation("debug_panel_scheduled_notification")
        val debugPanelScheduledNotificationDisabled = KWordTranslation("debug_panel_scheduled_notification_disabled")
        /**
         * ip is written Ip here, in line with every other word. Abbreviations get no special
         * capitals, which keeps the string-to-name mapping mechanical.
         */
        val debugPanelSmartIdIpPrefix = KWordTranslation("debug_panel_smart_id_ip_prefix")
        val debugPanelSmartIdTitle = KWordTranslation("debug_panel_smart_id_title")
        val debugPanelSubmitJwtToken = KWordTranslation("debug_panel_submit_jwt_token")
        val debugPanelSubmitTestConfigNumber = KWordTranslation("debug_panel_submit_test_config_number")
        val debugPanelSubscriptionTitle = KWordTranslation("debug_panel_subscription_title")
        val debugPanelTestBackgroundCrashButton = KWordTranslation("debug_panel_test_background_crash_button")
        val debugPanelTestForegroundCrashButton = KWordTranslation("debug_panel_test_foreground_crash_button")
        val debugPanelTimesliceVersionTitle = KWordTranslation("debug_panel_timeslice_version_title")
        val debugPanelToggleTouchVisualizerButton = KWordTranslation("debug_panel_toggle_touch_visualizer_button")
        val debugPanelUserLocationNotAvailable = KWordTranslation("debug_panel_user_location_not_available")
        val debugPanelUserLocationTitle = KWordTranslation("debug_panel_user_location_title")

        val debugTestAppSurveyDialog = KWordTranslation("debug_test_app_survey_dialog")
        val debugTestLocalNotificationButton = KWordTranslation("debug_test_local_notification_button")
        val debugTestLocalNotificationText = KWordTranslation("debug_test_local_notification_text")
        val debugTestMultiplexButton = KWordTranslation("debug_test_multiplex_button")
        val debugTestMvBcPlayerButton = KWordTranslation("debug_test_mv_bc_player_button")
        /**
         * Short segments such as mv, bc and clc are kept exactly as they appear in the string.
         * Each one is capitalised like any other word.
         */
        val debugTestMvClcPlayerButton = KWordTranslation("debug_test_mv_clc_player_button")
        val debugTestMvExperimentsPlayerButton = KWordTranslation("debug_test_mv_experiments_player_button")
        val debugTestMvSbaPlayerButton = KWordTranslation("debug_test_mv_sba_player_button")
        val debugTestPelnevelButton = KWordTranslation("debug_test_pelnevel_button")
        val debugTestOneAccountExpire = KWordTranslation("debug_test_one_account_expire")
        val debugTestOneAccountRdsTwo = KWordTranslation("debug_test_one_account_rds_two")
        val debugTestOneAccountTsnTwo = KWordTranslation("debug_test_one_account_tsn_two")
        val debugTestOneAccountTsnp = KWordTranslation("debug_test_one_account_tsnp")
        val debugTestOneAccountUnlink = KWordTranslation("debug_test_one_account_unlink")
        val debugTestPromotionPackagesPromptButton = KWordTranslation("debug_test_promotion_packages_prompt_button")
        val debugTestPushNotificationDialogButton = KWordTranslation("debug_test_push_notification_dialog_button")
        val debugTestTsBcLivePlayerButton = KWordTranslation("debug_test_ts_bc_live_player_button")
        /**
         * vod1 and vod2 become Vod1 and Vod2, following the same digit rule as F1. The two keys
         * differ only by that digit.
         */
        val debugTestTsBcVod1PlayerButton = KWordTranslation("debug_test_ts_bc_vod1_player_button")
        val debugTestTsBcVod2PlayerButton = KWordTranslation("debug_test_ts_bc_vod2_player_button")
    }
}
