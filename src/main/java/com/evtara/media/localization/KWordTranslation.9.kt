package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey

/**
 * A plain class, not a data class, so equality is by reference. Two instances built from the same
 * key string are not equal, so compare by translationKey or reuse the shared constants below.
 */
class KWordTranslation(
    override val translationKey: String,
) : KWordKey {
    /**
     * Each value holds only its key string. The constant name is never read, so renaming a
     * constant changes nothing, while editing a string changes the translationKey it exposes.
     * Their order here carries no meaning, and all of them are created together on first access to
     * the companion.
     */
    companion object {
        val MORE_MENU_TITLE = KWordTranslation("more_menu_title")
        val MANAGE_FAVOURITES_TITLE_ACCESSIBILITY = KWordTranslation("manage_favourites_title_accessibility")
        /**
         * Numbered suffixes make separate keys. This one and the _1 variant further down share
         * only a prefix, and nothing in code links them.
         */
        val MANAGE_FAVOURITES_TITLE_ACCESSIBILITY_0 = KWordTranslation("manage_favourites_title_accessibility_0")
        val MANAGE_FAVOURITES_ONBOARDING_DONE = KWordTranslation("manage_favourites_onboarding_done")
        val MULTIPLEX_SWAP_TO_MAIN = KWordTranslation("multiplex_swap_to_main")
        val MULTIPLEX_ADD_EVENT = KWordTranslation("multiplex_add_event")
        val MULTIPLEX_MANAGE_BUTTON = KWordTranslation("multiplex_manage_button")
        val MULTIPLEX_DRAWER_TITLE = KWordTranslation("multiplex_drawer_title")
        val MULTIPLEX_DRAWER_ERROR_MESSAGE = KWordTranslation("multiplex_drawer_error_message")
        val MULTIPLEX_DRAWER_ERROR_RETRY_TEXT = KWordTranslation("multiplex_drawer_error_retry_text")
        val MANAGE_FAVOURITES_REORDER = KWordTranslation("manage_favourites_reorder")
        val MULTIPLEX_DRAWER_TITLE_COUNT = KWordTranslation("multiplex_drawer_title_count")
        val MANAGE_LEAGUES_TITLE = KWordTranslation("manage_leagues_title")
        val MANAGE_LEAGUES_LEAGUE_TAB = KWordTranslation("manage_leagues_league_tab")
        val MANAGE_LEAGUES_HEADER_SUGGESTED_TEAMS = KWordTranslation("manage_leagues_header_suggested_teams")
        val MANAGE_LEAGUES_HEADER_TEAMS = KWordTranslation("manage_leagues_header_teams")
        val MANAGE_LEAGUES_HEADER_SUGGESTED_LEAGUES = KWordTranslation("manage_leagues_header_suggested_leagues")
        val MANAGE_LEAGUES_HEADER_LEAGUES = KWordTranslation("manage_leagues_header_leagues")
        val MANAGE_LEAGUES_HEADER_LEAGUE = KWordTranslation("manage_leagues_header_league")
        val MANAGE_LEAGUES_ITEM_SELECTED_HINT = KWordTranslation("manage_leagues_item_selected_hint")
        val MANAGE_LEAGUES_ITEM_UNSELECTED_HINT = KWordTranslation("manage_leagues_item_unselected_hint")
        val MANAGE_LEAGUES_HEADER_ACCESSIBILITY = KWordTranslation("manage_leagues_header_accessibility")
        val MANAGE_LEAGUES_HEADER_ACCESSIBILITY_0 = KWordTranslation("manage_leagues_header_accessibility_0")
        val MANAGE_LEAGUES_HEADER_ACCESSIBILITY_1 = KWordTranslation("manage_leagues_header_accessibility_1")
        val MANAGE_FAVOURITES_TITLE_ACCESSIBILITY_1 = KWordTranslation("manage_favourites_title_accessibility_1")
        val MANAGE_FAVOURITES_SEARCH_PLACEHOLDER = KWordTranslation("manage_favourites_search_placeholder")
        val MANAGE_FAVOURITES_ONBOARDING_TITLE = KWordTranslation("manage_favourites_onboarding_title")
        val MANAGE_FAVOURITES_ONBOARDING_DESCRIPTION = KWordTranslation("manage_favourites_onboarding_description")
        val MANAGE_FAVOURITES_ONBOARDING_SKIP = KWordTranslation("manage_favourites_onboarding_skip")
        val MANAGE_FAVOURITES_SEARCH_EMPTY_RESULTS = KWordTranslation("manage_favourites_search_empty_results")
        val MANAGE_FAVOURITES_MANAGE = KWordTranslation("manage_favourites_manage")
        val MANAGE_FAVOURITES_REORDER_CLOSE_FLOATING_BUTTON = KWordTranslation("manage_favourites_reorder_close_floating_button")
        val MANAGE_FAVOURITES_REORDER_OPEN_FLOATING_BUTTON = KWordTranslation("manage_favourites_reorder_open_floating_button")
        val MANAGE_FAVOURITES_SEARCH_ACCESSIBILITY = KWordTranslation("manage_favourites_search_accessibility")
        val MANAGE_FAVOURITES_SEARCH_CLEAR_ACCESSIBILITY = KWordTranslation("manage_favourites_search_clear_accessibility")
        val MOBILE_NETWORKS_DIALOG_TITLE = KWordTranslation("mobile_networks_dialog_title")
        val MOBILE_NETWORKS_DIALOG_DESCRIPTION = KWordTranslation("mobile_networks_dialog_description")
        val MOBILE_NETWORKS_DIALOG_CANCEL = KWordTranslation("mobile_networks_dialog_cancel")
        val MANAGE_BDU_UNLINK_TITLE = KWordTranslation("manage_bdu_unlink_title")
        val MANAGE_BDU_UNLINK_DESCRIPTION = KWordTranslation("manage_bdu_unlink_description")
        val MULTIPLEX_DRAWER_TOAST_ERROR = KWordTranslation("multiplex_drawer_toast_error")
        val MULTIPLEX_DRAWER_TOAST_HANGING_ERROR = KWordTranslation("multiplex_drawer_toast_hanging_error")
        val MOVEMENT_NONE_ACCESSIBILITY = KWordTranslation("movement_none_accessibility")
        val MORE_INFORMATION = KWordTranslation("more_information")
        val MATCH_UPS_CURRENT_LINE_TITLE = KWordTranslation("match_ups_current_line_title")
        val MATCH_UPS_CURRENT_LINE_TOTAL = KWordTranslation("match_ups_current_line_total")
        /**
         * Singular and plural are two independent keys. Nothing here picks between them, so the
         * caller must choose one.
         */
        val MINUTE = KWordTranslation("minute")
        val MINUTES = KWordTranslation("minutes")
        val MOBILE_NETWORKS_DIALOG_PROMPT = KWordTranslation("mobile_networks_dialog_prompt")
        val MOBILE_NETWORKS_DIALOG_ENABLE_BUTTON = KWordTranslation("mobile_networks_dialog_enable_button")
        val MOBILE_NETWORKS_DIALOG_LEARN_MORE_BUTTON = KWordTranslation("mobile_networks_dialog_learn_more_button")
    }
}
