/*
 * Enumerates the kinds of user interaction the player can report, serving as the type of a
 * JasperUserInteractionTelemetryEvent. Each constant can also become a context-free
 * JasperUserInteraction through UserInteractionFactory.anonymous, so one enum feeds both the
 * telemetry models and the interaction model.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Implements JasperTelemetryEventType, so any constant can stand as a telemetry event's type.
 */
@Instrumented
public enum class JasperUserInteractionType : JasperTelemetryEventType {
    /**
     * Playback, scrubbing, skipping, panel, track, settings, ad and picture-in-picture actions are
     * listed together in this first group.
     */
    PLAY,
    PAUSE,
    STOP,
    START_SCRUB,
    END_SCRUB,
    SEEK_TO_LIVE,
    SKIP_FORWARD,
    SKIP_BACKWARD,
    START_SKIP,
    END_SKIP,
    SKIP_INTRO,
    SKIP_RECAP,
    SKIP_ADS,
    ENTER_FULLSCREEN,
    EXIT_FULLSCREEN,
    OPEN_INFO_PANEL,
    CLOSE_INFO_PANEL,
    MUTE,
    UNMUTE,
    TEXT_TRACK_CHANGE,
    CLOSED_CAPTIONS_DRAG,
    UP_NEXT_PLAY,
    UP_NEXT_ACCEPTED,
    UP_NEXT_REJECTED,
    UP_NEXT_SIGN_IN,
    BACK,
    OPEN_CONTENT_SWITCHER,
    CLOSE_CONTENT_SWITCHER,
    OPEN_SETTINGS,
    CLOSE_SETTINGS,
    CONTENT_SWITCHER_EPISODE_START,
    CONTENT_SWITCHER_SEASON_SELECT,
    RELATED_CONTENT_EPISODE_START,
    RESTART,
    NEXT_EPISODE,
    WATCH_NEXT_BACK,
    WATCH_NEXT_CONTENT_START,
    WATCH_NEXT_EXIT,
    WATCH_NEXT_RECOMMENDATION_DISPLAYED,
    ADVANCED_SETTINGS_TAB,
    ADVANCED_SETTINGS_DEBUG_OVERLAY,
    ADVANCED_SETTINGS_PERFORMANCE_OVERLAY,
    SHARE_TAB,
    SHARE_OPTION,
    SPEED_TAB,
    OPEN_SPEED,
    CLOSE_SPEED,
    SPEED_CHANGE,
    QUALITY_TAB,
    QUALITY_CHANGE,
    PICTURE_IN_PICTURE_START,
    PICTURE_IN_PICTURE_STOP,
    CAST_MENU,
    AIRPLAY_MENU,
    CLOSE_FLOAT_PLAYER,
    OPEN_LANGUAGE,
    CLOSE_LANGUAGE,
    AUDIO_TRACK_CHANGE,
    OPEN_MULTIPLEX,
    VOLUME_CHANGE,
    BANNER_AD_CLOSE,
    BANNER_AD_REDIRECT,
    PAUSE_AD_REDIRECT,
    VIDEO_AD_LEARN_MORE,

    /**
     * Retry actions, one for each failure state: an error, loading, and a stall.
     */
    ERROR_RETRY,
    LOADING_RETRY,
    STALL_RETRY,

    /**
     * The three choices offered on the Wi-Fi error prompt.
     */
    WIFI_ERROR_CONTINUE,
    WIFI_ERROR_SETTINGS,
    WIFI_ERROR_EXIT,

    /**
     * Actions available from an error screen: signing in or closing it.
     */
    ERROR_SIGN_IN,
    ERROR_CLOSE,

    /**
     * Episode selector, closed caption and described video toggles, each kept as an opposing pair.
     */
    OPEN_EPISODE_SELECTOR,
    CLOSE_EPISODE_SELECTOR,
    ENABLED_CLOSED_CAPTION,
    DISABLED_CLOSED_CAPTION,
    DESCRIBED_VIDEO_ACTIVATED,
    DESCRIBED_VIDEO_DEACTIVATED,

    /**
     * OVERLAY ends with a semicolon, which Kotlin requires before the member function that
     * follows.
     */
    PLAYER,
    OVERLAY;

    /** This type as an interaction that carries no context. */
    fun toUserInteraction(): JasperUserInteraction = UserInteractionFactory.anonymous(this)
}
