package ca.zenvazo.lib.vidi.player.info

import androidx.annotation.LayoutRes
import ca.zenvazo.lib.vidi.player.R

/**
 * The rows of the player's info panel; each names the layout its row inflates (a TextView with the
 * id title).
 */
enum class ContentInfoType(@LayoutRes val layoutResId: Int) {
    HEADER(R.layout.bml_player_info_header_row),
    BROADCAST_DATE(R.layout.bml_player_info_text_row),
    DESCRIPTION(R.layout.bml_player_info_text_row),
    DURATION(R.layout.bml_player_info_text_row),
    CHANNEL_NAME(R.layout.bml_player_info_text_row),
    AGVOT_RATING(R.layout.bml_player_info_text_row),
    QFR_RATING(R.layout.bml_player_info_text_row)
}
