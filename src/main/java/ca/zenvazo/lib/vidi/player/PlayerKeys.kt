/*
 * Holds preference key strings for three player feature toggles as compile-time constants.
 */
package ca.zenvazo.lib.vidi.player

class PlayerKeys {
    companion object {
        const val  LOE_BUTTON_ENABLED = "player_loe_button_enabled"
        const val  END_SCREEN_ENABLED = "player_end_screen_enabled"
        const val  VIDEO_DESCRIPTION_ENABLED = "video_description_enabled"
    }
}
