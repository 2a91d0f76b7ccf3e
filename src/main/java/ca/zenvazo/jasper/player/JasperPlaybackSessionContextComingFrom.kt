/*
 * Lists the triggers that can start a playback session, from a first play to reloads, audio or
 * language switches and stall recovery.
 */
package ca.zenvazo.jasper.player

enum class JasperPlaybackSessionContextComingFrom {
    INITIAL_PLAYBACK,
    UP_NEXT,
    CONTENT_SWITCHER,
    RESTART,
    RELATED_CONTENT,
    WATCH_NEXT,
    RELOAD_PLAYER,
    RELOAD_AFTER_ERROR,
    CAST,
    EXTERNAL,
    BLACKOUT,
    WIFI_ONLY_ERROR_RESTORED,
    SWITCHING_LANGUAGE,
    SWITCHING_AUDIO_CODEC_FOR_STEREO,
    SWITCHING_AUDIO_CODEC_FOR_SURROUND,
    PLAYBACK_STALL_RECOVERY,
    NEXT_EPISODE,
    WATCH_AGAIN
}
