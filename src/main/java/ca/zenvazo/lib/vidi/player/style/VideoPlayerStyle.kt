package ca.zenvazo.lib.vidi.player.style

import ca.zenvazo.lib.vidi.player.R

/**
 * The player's look: the controls' drawables, the text colour and the brand colour that tints the
 * seek bar and the checked toggles. An app names its own subclass (public, no-argument
 * constructor) in the manifest meta-data "ca.zenvazo.lib.player.STYLE"; this one is the default.
 */
open class VideoPlayerStyle {
    open val playPauseDrawable: Int = R.drawable.bml_player_control_play_pause
    open val infoDrawable: Int = R.drawable.bml_player_control_info
    open val zoomDrawable: Int = R.drawable.bml_player_control_zoom
    open val captioningDrawable: Int = R.drawable.bml_player_control_captioning
    open val frCaptioningDrawable: Int = R.drawable.bml_player_control_captioning_fr
    open val rewindDrawable: Int = R.drawable.bml_player_control_rewind
    open val backDrawable: Int = R.drawable.bml_player_control_back
    open val forwardDrawable: Int = R.drawable.bml_player_control_forward
    open val episodesDrawable: Int = R.drawable.bml_player_control_episodes
    open val liveIndicatorDrawable: Int = R.drawable.bml_player_control_live_indicator
    open val textColorResId: Int = R.color.bml_player_text
    /** "#RRGGBB" or "#AARRGGBB", as Color.parseColor reads it. */
    open val brandColorHex: String = "#FFFFFF"
}
