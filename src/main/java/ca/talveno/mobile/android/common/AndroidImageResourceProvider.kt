/*
 * Turns the image constants that shared view models ask for into Android resource ids the app can
 * load. The full constant-to-id table is built once, eagerly, when a provider is constructed, by
 * an exhaustive `when` over every enum constant. After that, each call to resourceIdFromResource
 * is only a map lookup. The sentinel none returns null before the table is read. The ids come from
 * two resource types, drawable and raw, and several constants share one id, so an id cannot be
 * traced back to a single constant.
 */
package ca.talveno.mobile.android.common

import android.content.Context

import ca.talveno.mobile.android.R

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider

/**
 * Maps every ZenvaZoImageResources constant to an Android resource id. Trikot view models ask
 * for images by enum value, and this class turns that value into an id the platform can load.
 */
class AndroidImageResourceProvider : ImageViewModelResourceProvider {
    /**
     * associateWith calls the lambda once per constant, in declaration order, and keys each result
     * by that constant; despite its name, the lambda parameter is the enum constant, not an id.
     * The `when` is the lambda's value and has no else branch, so Kotlin requires it to cover
     * every constant. Adding a constant to ZenvaZoImageResources without a branch here therefore
     * stops compilation instead of leaving a gap in the map. The table belongs to each instance,
     * so every new provider builds it again.
     */
    private val resourceIdsByResource = ZenvaZoImageResources.values().associateWith { resourceId ->
        when (resourceId) {
            // Each branch yields an R field, so renaming or deleting a referenced drawable or raw
            // file breaks compilation here rather than failing at runtime.
            ZenvaZoImageResources.WHITE_BACKGROUND -> R.drawable.white_background
            ZenvaZoImageResources.PASSWORD_RULE_CHECKBOX_CHECK -> R.drawable.ic_password_checkbox_check
            ZenvaZoImageResources.PASSWORD_RULE_CHECKBOX_UNCHECK -> R.drawable.ic_password_checkbox_uncheck
            ZenvaZoImageResources.BELL_CIRCLED_ARROW -> R.drawable.ic_bell_circled_arrow
            ZenvaZoImageResources.BRAND_LOGO -> R.drawable.ic_brand_logo
            ZenvaZoImageResources.BRAND_WITH_TAGLINE_BLACK -> R.drawable.ic_brand_with_tagline_black
            ZenvaZoImageResources.TSN_PLUS_WITH_TAGLINE_BLACK -> R.drawable.ic_tsn_plus_with_tagline_black
            ZenvaZoImageResources.BRAND_WITH_TAGLINE_WHITE -> R.drawable.ic_brand_with_tagline_white
            // BACK and DISMISS resolve to the same arrow drawable, so replacing ic_arrow_back
            // changes both icons at once.
            ZenvaZoImageResources.BACK -> R.drawable.ic_arrow_back
            ZenvaZoImageResources.DISMISS -> R.drawable.ic_arrow_back
            // Unlike BACK and DISMISS above, the three close constants each get their own
            // drawable.
            ZenvaZoImageResources.CLOSE -> R.drawable.ic_round_close
            ZenvaZoImageResources.CLOSE_SQUARE -> R.drawable.ic_close_square
            ZenvaZoImageResources.CLOSE_WHITE -> R.drawable.ic_close
            ZenvaZoImageResources.BRAND_LOGO_RED_WITH_TAGLINE_BLACK -> R.drawable.launch_screen_logo_red_black
            ZenvaZoImageResources.BRAND_LOGO_RED_WITH_TAGLINE_WHITE -> R.drawable.launch_screen_logo_red_white
            ZenvaZoImageResources.BRAND_LOGO_WHITE_WITH_TAGLINE_WHITE -> R.drawable.launch_screen_logo_white
            ZenvaZoImageResources.AUDIO_ICON -> R.drawable.ico_audio_large
            ZenvaZoImageResources.VIDEO_PLAY_ICON -> R.drawable.ic_play_transparent
            ZenvaZoImageResources.VIDEO_DARK_PLAY_ICON -> R.drawable.ic_play_dark
            ZenvaZoImageResources.VIDEO_LOCK_ICON -> R.drawable.ic_lock
            ZenvaZoImageResources.VIDEO_LOCK_ICON_WHITE -> R.drawable.ic_lock_white
            ZenvaZoImageResources.MAGNIFYING_GLASS -> R.drawable.ic_search_grey_20dp
            // BRAND_LOGO, BRAND_NAV_BAR_LOGO and RDS_1_CHANNEL_LOGO all share ic_brand_logo, while
            // the other RDS channel logos below have their own files. Giving one of these three
            // its own look needs a new drawable and a changed branch, not an edit to
            // ic_brand_logo.
            ZenvaZoImageResources.BRAND_NAV_BAR_LOGO -> R.drawable.ic_brand_logo
            ZenvaZoImageResources.RDS_1_CHANNEL_LOGO -> R.drawable.ic_brand_logo
            ZenvaZoImageResources.RDS_2_CHANNEL_LOGO -> R.drawable.ic_rds_2_channel_logo
            ZenvaZoImageResources.RDS_INFO_CHANNEL_LOGO -> R.drawable.ic_rds_info_channel_logo
            // The two fallback thumbnails are separate drawables, one per size, and neither shares
            // an id with BRAND_POSTER or BRAND_VIDEO_PLACEHOLDER_16_9 further down.
            ZenvaZoImageResources.BRAND_FALLBACK_THUMBNAIL -> R.drawable.brand_image_placeholder
            ZenvaZoImageResources.BRAND_FALLBACK_SMALL_THUMBNAIL -> R.drawable.brand_small_image_placeholder
            ZenvaZoImageResources.EMAIL_ICON -> R.drawable.ic_baseline_mail_outline
            ZenvaZoImageResources.ERROR_ICON -> R.drawable.error_icon
            ZenvaZoImageResources.ADD_FAVOURITES -> R.drawable.ic_favourites_empty
            // This id lives in res/raw, not res/drawable, and it sits outside the raw group noted
            // further down. The returned Int does not say which folder it came from, so the code
            // that loads it has to know it is raw.
            ZenvaZoImageResources.SWIPE_UP_INDICATOR -> R.raw.swipe_up
            ZenvaZoImageResources.FILTER -> R.drawable.ic_filter
            ZenvaZoImageResources.PLAYER_BACK -> R.drawable.ic_arrow_back_player
            ZenvaZoImageResources.PLAYER_PAUSE -> R.drawable.ic_video_player_pause
            ZenvaZoImageResources.PLAYER_PLAY -> R.drawable.ic_video_player_play
            ZenvaZoImageResources.CLOSED_CAPTIONS_ENABLED -> R.drawable.ic_video_player_closed_captions_enabled
            ZenvaZoImageResources.CLOSED_CAPTIONS_DISABLED -> R.drawable.ic_video_player_closed_captions_disabled
            // Each live icon state, and LIVE_ICON_TAB below, has its own drawable, so the state
            // shown depends only on which constant is requested.
            ZenvaZoImageResources.LIVE_ICON_ACTIVE -> R.drawable.ic_video_player_live_icon_active
            ZenvaZoImageResources.LIVE_ICON_INACTIVE -> R.drawable.ic_video_player_live_icon_inactive
            ZenvaZoImageResources.LIVE_ICON_TAB -> R.drawable.ic_live_icon_tab
            ZenvaZoImageResources.BASEBALL_DIAMOND_ICON -> R.drawable.ic_baseball_diamond
            ZenvaZoImageResources.PLAYER_FULLSCREEN_ICON -> R.drawable.ic_video_player_fullscreen
            ZenvaZoImageResources.PLAYER_AUDIO_ICON -> R.drawable.ic_video_player_audio
            ZenvaZoImageResources.CALENDAR -> R.drawable.btn_calendar
            ZenvaZoImageResources.RED_RIGHT_ARROW -> R.drawable.red_arrow_ico
            ZenvaZoImageResources.WHITE_RIGHT_ARROW -> R.drawable.ic_arrow_right
            ZenvaZoImageResources.BLACK_RIGHT_ARROW -> R.drawable.ic_black_arrow_right
            ZenvaZoImageResources.FOOTBALL_ICON -> R.drawable.ic_football
            ZenvaZoImageResources.TENNIS_ICON -> R.drawable.ico_tennis_ball
            ZenvaZoImageResources.CHEVRON -> R.drawable.ic_chevron
            ZenvaZoImageResources.CHEVRON_RIGHT_BLACK -> R.drawable.chevron_right_black
            ZenvaZoImageResources.CHEVRON_RIGHT_WHITE -> R.drawable.chevron_right_white
            ZenvaZoImageResources.RETRY_ICON -> R.drawable.ic_retry
            // TEAM_PLACEHOLDER and GENERIC_PLACEHOLDER share rounded_rectangle, and
            // CIRCLE_TEAM_PLACEHOLDER shares placeholder_flag with FLAG_PLACEHOLDER further down;
            // editing either file changes both constants that use it.
            ZenvaZoImageResources.TEAM_PLACEHOLDER -> R.drawable.rounded_rectangle
            ZenvaZoImageResources.CIRCLE_TEAM_PLACEHOLDER -> R.drawable.placeholder_flag
            ZenvaZoImageResources.GENERIC_PLACEHOLDER -> R.drawable.rounded_rectangle
            ZenvaZoImageResources.IMMERSIVE_AR_BUTTON_LOCK_ICON -> R.drawable.ic_immersive_lock_icon
            ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER -> R.drawable.sport_player_placeholder
            // COLLAPSE_GRAY_ARROW is a raw resource, whereas COLLAPSE_RED_ARROW further down is a
            // drawable, so the two collapse arrows are loaded from different resource types.
            ZenvaZoImageResources.COLLAPSE_GRAY_ARROW -> R.raw.collapse_gray_arrow
            ZenvaZoImageResources.SCOREBOARD_REORDER_OPEN_IMAGE_BUTTON -> R.drawable.ic_scoreboard_reorder_open_image_button
            ZenvaZoImageResources.SCOREBOARD_REORDER_CLOSE_IMAGE_BUTTON -> R.drawable.ic_scoreboard_reorder_close_image_button
            ZenvaZoImageResources.SCOREBOARD_REORDER_DRAG_ICON -> R.drawable.ic_scoreboard_reorder_drag_icon
            // FAVORITES_STAR_ICON and FAVORITES_STAR_ICON_ACTIVE both give the filled star, and
            // only the INACTIVE constant gives the empty one. ADD_FAVOURITES above uses yet
            // another file, ic_favourites_empty.
            ZenvaZoImageResources.FAVORITES_STAR_ICON -> R.drawable.ic_favourites_star_filled
            ZenvaZoImageResources.FAVORITES_STAR_ICON_INACTIVE -> R.drawable.ic_favourites_star_empty
            ZenvaZoImageResources.FAVORITES_STAR_ICON_ACTIVE -> R.drawable.ic_favourites_star_filled
            ZenvaZoImageResources.ARROW_UP -> R.drawable.triangle_up
            ZenvaZoImageResources.ARROW_DOWN -> R.drawable.triangle_down
            ZenvaZoImageResources.ARROW_RIGHT -> R.drawable.triangle_right
            ZenvaZoImageResources.SEARCH_CANCEL -> R.drawable.search_cancel
            ZenvaZoImageResources.BET_SLIP_PAGE_TITLE -> R.drawable.bet_slip_page_logo
            ZenvaZoImageResources.BETTING_SINGLE_ARROW_UP -> R.drawable.betting_single_arrow_up
            ZenvaZoImageResources.BETTING_SINGLE_ARROW_DOWN -> R.drawable.betting_single_arrow_down
            ZenvaZoImageResources.BETTING_CIRCLED_ARROW_UP -> R.drawable.ic_betting_circled_arrow_up
            ZenvaZoImageResources.BETTING_CIRCLED_ARROW_DOWN -> R.drawable.ic_betting_circled_arrow_down
            ZenvaZoImageResources.IAP_RADIO_CHECK -> R.drawable.iap_radio_check
            ZenvaZoImageResources.IAP_RADIO_UNCHECK -> R.drawable.iap_radio_uncheck
            ZenvaZoImageResources.EMPTY_INJURIES -> R.drawable.empty_injuries
            ZenvaZoImageResources.PODIUM_TROPHY -> R.drawable.ic_racing_trophy
            ZenvaZoImageResources.GREEN_ARROW_UP -> R.drawable.ic_green_arrow_up
            ZenvaZoImageResources.RED_ARROW_DOWN -> R.drawable.ic_red_arrow_down
            ZenvaZoImageResources.RACING_FLAG -> R.drawable.racing_flag
            ZenvaZoImageResources.TSN_PLUS_LOGO -> R.drawable.ic_tsnplus_logo
            ZenvaZoImageResources.TSN_PLUS_LOGO_DARK -> R.drawable.ic_tsnplus_logo_dark
            ZenvaZoImageResources.TSN_PLUS_LOGO_LIGHT -> R.drawable.ic_tsnplus_logo_light
            ZenvaZoImageResources.AR_GAME_STATUS_BACKGROUND -> R.drawable.bg_ar_game_status
            ZenvaZoImageResources.AR_GAME_HEADER_LOGO -> R.drawable.ic_ar_game_header_wc_logo
            ZenvaZoImageResources.SHOTS_CHART_SOCCER_BACKGROUND -> R.drawable.soccer_field
            ZenvaZoImageResources.SHOTS_CHART_SOCCER_GOAL -> R.drawable.soccer_ball
            ZenvaZoImageResources.SHOTS_CHART_SHOT -> R.drawable.soccer_shot
            ZenvaZoImageResources.SHOTS_CHART_SHOT_ON_GOAL -> R.drawable.soccer_shot_on_goal
            ZenvaZoImageResources.SUBSTITUTION_ARROWS -> R.drawable.ic_substitution_arrows
            ZenvaZoImageResources.YELLOW_CARD -> R.drawable.yellow_card
            ZenvaZoImageResources.RED_CARD -> R.drawable.red_card
            ZenvaZoImageResources.TIMELINE_SELECTION_CIRCLE -> R.drawable.timeline_selection_circle
            ZenvaZoImageResources.GAME_FLOW_SHOT_INDICATOR -> R.drawable.ring
            // This shares soccer_shot_on_goal with SHOTS_CHART_SHOT_ON_GOAL above.
            // GAME_FLOW_SHOT_INDICATOR uses ring rather than soccer_shot, so the two shot pairs
            // match only in their on-goal entries.
            ZenvaZoImageResources.GAME_FLOW_SHOT_ON_GOAL_INDICATOR -> R.drawable.soccer_shot_on_goal
            ZenvaZoImageResources.BRAND_POSTER -> R.drawable.brand_generic_poster
            ZenvaZoImageResources.BRAND_VIDEO_PLACEHOLDER_16_9 -> R.drawable.brand_video_placeholder_16_9
            ZenvaZoImageResources.TSN_PLUS_TAG -> R.drawable.ic_tsnplus_tag
            ZenvaZoImageResources.TSN_TSN_PLUS_LOGO -> R.drawable.ic_tsn_tsnplus_logo
            ZenvaZoImageResources.TSN_TSN_PLUS_LOGO_LIGHT -> R.drawable.ic_tsn_tsnplus_logo_light
            ZenvaZoImageResources.LIVE_DOT_ICON -> R.drawable.ic_live_dot
            // WHISTLE resolves to the same error_icon drawable as ERROR_ICON, so changing that
            // file changes both.
            ZenvaZoImageResources.WHISTLE -> R.drawable.error_icon
            ZenvaZoImageResources.TSN_1_CHANNEL_LOGO -> R.drawable.ic_tsn_1_channel_logo
            ZenvaZoImageResources.TSN_2_CHANNEL_LOGO -> R.drawable.ic_tsn_2_channel_logo
            ZenvaZoImageResources.TSN_3_CHANNEL_LOGO -> R.drawable.ic_tsn_3_channel_logo
            ZenvaZoImageResources.TSN_4_CHANNEL_LOGO -> R.drawable.ic_tsn_4_channel_logo
            ZenvaZoImageResources.TSN_5_CHANNEL_LOGO -> R.drawable.ic_tsn_5_channel_logo
            ZenvaZoImageResources.RDS_INFO_CHANNEL_LOGO_HORIZONTAL -> R.drawable.ic_rds_info_channel_logo_horizontal
            ZenvaZoImageResources.LIVE_PLAY_BUTTON -> R.drawable.ic_white_live_play_indicator
            ZenvaZoImageResources.GREY_LIVE_INDICATOR -> R.drawable.ic_grey_live_indicator
            ZenvaZoImageResources.BIG_GREEN_CHECK -> R.drawable.ic_big_green_check
            ZenvaZoImageResources.BIG_RED_FAILED_CHECK -> R.drawable.ic_big_red_failed_check
            ZenvaZoImageResources.YELLOW_EXCLAMATION_MARK -> R.drawable.ic_yellow_exclamation_mark
            ZenvaZoImageResources.EXCLAMATION_MARK -> R.drawable.ic_exclamation_mark
            ZenvaZoImageResources.FORMULA_ONE -> R.drawable.formula_one
            ZenvaZoImageResources.EMPTY_IAP_PLAN_ICON -> R.drawable.empty_iap_icon
            ZenvaZoImageResources.SOCCER_MISSED_SHOOTOUT -> R.drawable.ic_soccer_missed_shootout
            ZenvaZoImageResources.BET_SLIP_INFO_EMPTY_BACKGROUND -> R.drawable.ic_empty_bet_slip
            ZenvaZoImageResources.BET_SLIP_INFO_NUMBER_BACKGROUND -> R.drawable.bet_slip_number_background
            ZenvaZoImageResources.BET_SLIP_INFO_BIG_NUMBER_BACKGROUND -> R.drawable.bet_slip_big_number_background
            ZenvaZoImageResources.FAN_DUEL_LOGO -> R.drawable.ic_fanduel_logo
            ZenvaZoImageResources.COLLAPSE_RED_ARROW -> R.drawable.ic_collapse_red_arrow
            ZenvaZoImageResources.BET_SLIP_SETTINGS -> R.drawable.ic_betting_settings
            ZenvaZoImageResources.BET_SLIP_EMPTY -> R.drawable.ic_betting_empty
            ZenvaZoImageResources.BETTING_PROVIDER_HORIZONTAL -> R.drawable.ic_betting_provider_horizontal
            ZenvaZoImageResources.EXTERNAL_APP -> R.drawable.ic_external_app
            ZenvaZoImageResources.BET_SLIP_GARBAGE_ICON -> R.drawable.ic_bet_slip_garbage
            ZenvaZoImageResources.MULTIPLEX_SELECT_ICON -> R.drawable.ic_multiplex_select
            ZenvaZoImageResources.MULTIPLEX_DESELECT_ICON -> R.drawable.ic_multiplex_remove
            ZenvaZoImageResources.BETTING_WIN_CHECKMARK -> R.drawable.ic_betting_win_checkmark
            ZenvaZoImageResources.BETTING_DRAW -> R.drawable.ic_betting_draw
            ZenvaZoImageResources.MULTIPLEX_ICON -> R.drawable.multiplex_icon
            ZenvaZoImageResources.MULTIPLEX_WATCH_NOW_ICON -> R.drawable.multiplex_watch_now_icon
            ZenvaZoImageResources.MULTIPLEX_DRAWER_ERROR_ICON -> R.drawable.multiplex_drawer_retry
            ZenvaZoImageResources.FLAG_PLACEHOLDER -> R.drawable.placeholder_flag
            ZenvaZoImageResources.PRIVACY_ICON -> R.drawable.ic_privacy
            ZenvaZoImageResources.SCHEDULE_LOCK_ICON -> R.drawable.schedule_lock_icon
            ZenvaZoImageResources.DROPDOWN_ARROW -> R.drawable.ic_dropdown_arrow
            ZenvaZoImageResources.SEARCH_INITIAL_STATE_ICON -> R.drawable.ic_search_initial_state
            ZenvaZoImageResources.SEARCH_NO_RESULTS_ICON -> R.drawable.ic_search_no_results
            // Active and inactive pairs such as these two bells map to separate files, so the look
            // depends only on which constant is requested.
            ZenvaZoImageResources.LOCAL_NOTIFICATIONS_ICON_ACTIVE -> R.drawable.ic_notifications_bell_filled
            ZenvaZoImageResources.LOCAL_NOTIFICATIONS_ICON_INACTIVE -> R.drawable.ic_notifications_bell_empty
            ZenvaZoImageResources.FAN_DUEL_ICON_TAB -> R.drawable.ic_tab_fanduel
            ZenvaZoImageResources.SETTINGS_ICON -> R.drawable.ic_settings
            ZenvaZoImageResources.MORE_ICON -> R.drawable.ic_more
            ZenvaZoImageResources.GP_ICON -> R.drawable.ic_gp
            ZenvaZoImageResources.HIGHLIGHT_PLAY_ICON -> R.drawable.highlight_play_icon
            ZenvaZoImageResources.HOME_TAB -> R.drawable.ic_home_tab
            ZenvaZoImageResources.SCORES_TAB -> R.drawable.ic_scores_tab
            ZenvaZoImageResources.WATCH_TAB -> R.drawable.ic_watch_tab
            ZenvaZoImageResources.TSN_PLUS_TAB -> R.drawable.ic_tsn_plus_tab
            // MORE_TAB and MORE_TAB_SELECTED, like the profile pair below, are two distinct
            // drawables rather than one drawable with states.
            ZenvaZoImageResources.MORE_TAB -> R.drawable.ic_more_tab
            ZenvaZoImageResources.MORE_TAB_SELECTED -> R.drawable.ic_more_tab_selected
            ZenvaZoImageResources.YOUTUBE_LOGO -> R.drawable.ic_youtube_logo
            ZenvaZoImageResources.YOUTUBE_LOGO_WHITE -> R.drawable.ic_youtube_logo_white
            ZenvaZoImageResources.YOUTUBE_LOGO_BLACK -> R.drawable.ic_youtube_logo_black
            ZenvaZoImageResources.PROFILE_ICON -> R.drawable.ic_profile
            ZenvaZoImageResources.PROFILE_ICON_SELECTED -> R.drawable.ic_profile_selected
            ZenvaZoImageResources.FEED_ERROR_ICON -> R.drawable.feed_error_icon
            ZenvaZoImageResources.SNAPCHAT_LOGO_WHITE -> R.drawable.ic_snapchat_logo_white
            ZenvaZoImageResources.SNAPCHAT_LOGO_BLACK -> R.drawable.ic_snapchat_logo_black
            ZenvaZoImageResources.TIKTOK_LOGO_WHITE -> R.drawable.ic_tiktok_logo_white
            ZenvaZoImageResources.TIKTOK_LOGO_BLACK -> R.drawable.ic_tiktok_logo_black
            ZenvaZoImageResources.SETTINGS_THEME_DARK -> R.drawable.ic_settings_dark_theme
            ZenvaZoImageResources.SETTINGS_THEME_SYSTEM -> R.drawable.ic_settings_system_theme
            ZenvaZoImageResources.SETTINGS_THEME_LIGHT -> R.drawable.ic_settings_light_theme
            // The four navigation entries come from res/raw (home, scores, watch, tsnplus), unlike
            // the *_TAB constants above, which map to drawables.
            ZenvaZoImageResources.NAV_HOME_LOTTIE -> R.raw.home
            ZenvaZoImageResources.NAV_SCORES_LOTTIE -> R.raw.scores
            ZenvaZoImageResources.NAV_WATCH_LOTTIE -> R.raw.watch
            ZenvaZoImageResources.NAV_PLUS_LOTTIE -> R.raw.tsnplus
            ZenvaZoImageResources.IMMERSIVE_EXPERIENCE_LOGO -> R.drawable.ic_immersive_experience_logo
            // CHECKMARK_LOADER, the GESTURE_* and CAMERA_* entries are Lottie animations (raw resources).
            ZenvaZoImageResources.CHECKMARK_LOADER -> R.raw.checkmark_loader
            ZenvaZoImageResources.PLAYER_TIMESLICE_4D_REPLAY -> R.drawable.ic_player_timeslice_4d_replay
            ZenvaZoImageResources.PLAYER_TIMESLICE_BRAND_5G_BELL_LOGO -> R.drawable.ic_player_timeslice_brand_5g_bell_logo
            ZenvaZoImageResources.PLAYER_TIMESLICE_BRAND_5G_NO_SPONSOR -> R.drawable.ic_player_timeslice_brand_5g_no_sponsor
            ZenvaZoImageResources.PLAYER_TIMESLICE_INFO_ICON -> R.drawable.ic_player_timeslice_info
            ZenvaZoImageResources.TIME_SLICE_ONBOARDING_NEXT_ARROW -> R.drawable.ic_time_slice_onboarding_next_arrow
            // All four GESTURE_* constants return one raw file, timeslice_gesture, so the returned
            // id alone cannot tell them apart.
            ZenvaZoImageResources.GESTURE_SWIPE_HORIZONTAL -> R.raw.timeslice_gesture
            ZenvaZoImageResources.GESTURE_SWIPE_HORIZONTAL_TWO_FINGER -> R.raw.timeslice_gesture
            ZenvaZoImageResources.GESTURE_SWIPE_VERTICAL -> R.raw.timeslice_gesture
            ZenvaZoImageResources.GESTURE_PINCH -> R.raw.timeslice_gesture
            // All six CAMERA_* constants, for both sports and all three positions, return the same
            // id, timeslice_camera_group.
            ZenvaZoImageResources.CAMERA_LEFT_HOCKEY -> R.raw.timeslice_camera_group
            ZenvaZoImageResources.CAMERA_RIGHT_HOCKEY -> R.raw.timeslice_camera_group
            ZenvaZoImageResources.CAMERA_BOTTOM_HOCKEY -> R.raw.timeslice_camera_group
            ZenvaZoImageResources.CAMERA_LEFT_BASKET -> R.raw.timeslice_camera_group
            ZenvaZoImageResources.CAMERA_RIGHT_BASKET -> R.raw.timeslice_camera_group
            ZenvaZoImageResources.CAMERA_BOTTOM_BASKET -> R.raw.timeslice_camera_group
            // SHOT_GOAL_SOCCER and SHOT_GOAL_GENERIC share ic_shot_goal, while SHOT_MISSED, the
            // last constant, has its own drawable.
            ZenvaZoImageResources.SHOT_GOAL_SOCCER -> R.drawable.ic_shot_goal
            ZenvaZoImageResources.SHOT_GOAL_GENERIC -> R.drawable.ic_shot_goal
            ZenvaZoImageResources.SHOT_MISSED -> R.drawable.ic_shot_missed
        }
    }

    /**
     * Passing ZenvaZoImageResources.DISMISS returns R.drawable.ic_arrow_back, the same Int as
     * BACK, and passing NAV_HOME_LOTTIE returns R.raw.home. The context parameter is never read,
     * so the answer does not depend on theme or configuration. Resource qualifiers such as night
     * variants only take effect when the id is loaded. The return type is nullable only for the
     * none case.
     */
    override fun resourceIdFromResource(
        resource: TrikotImageResource,
        context: Context
    ): Int? {
        // none is matched before the cast, so it never reaches it. Any other TrikotImageResource
        // that is not a ZenvaZoImageResources throws ClassCastException here rather than
        // returning null. For every ZenvaZoImageResources value the lookup finds an entry,
        // because the map holds all constants.
        return when(resource) {
            // This branch is the only source of null from the method, so a null result means the
            // caller asked for none, never that a constant lacked a mapping.
            TrikotImageResource.none -> null
            else -> resourceIdsByResource[resource as ZenvaZoImageResources]
        }
    }
}
