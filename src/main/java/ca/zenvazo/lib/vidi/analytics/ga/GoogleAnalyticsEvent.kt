package ca.zenvazo.lib.vidi.analytics.ga

/**
 * The Google Analytics events of the player: each one's category, action and label, as
 * [Tracker.send] sends them.
 */
enum class GoogleAnalyticsEvent(val category: String, val action: String, val label: String) {
    EVENT_PAUSE(CATEGORY_CONTROLS, "Pause", "Click"),
    EVENT_INFO(CATEGORY_CONTROLS, "Info", "Click"),
    EVENT_LOE(CATEGORY_CONTROLS, "LOE", "Click"),
    EVENT_CHROMECAST(CATEGORY_CONTROLS, "Chromecast", "Click"),
    EVENT_FORWARD(CATEGORY_CONTROLS, "Forward", "Click"),
    EVENT_REWIND(CATEGORY_CONTROLS, "Rewind", "Click"),
    EVENT_ZOOM_ON(CATEGORY_CONTROLS, "Zoom", "On"),
    EVENT_ZOOM_OFF(CATEGORY_CONTROLS, "Zoom", "Off"),
    EVENT_CC_ON(CATEGORY_CONTROLS, "Closed Captions", "On"),
    EVENT_CC_OFF(CATEGORY_CONTROLS, "Closed Captions", "Off"),
    EVENT_PLAY_UNIQUE(CATEGORY_VIDEO, "Play", "Unique"),
    EVENT_VIDEO_WATCH_30(CATEGORY_VIDEO, "Watch", "30%"),
    EVENT_VIDEO_WATCH_50(CATEGORY_VIDEO, "Watch", "50%"),
    EVENT_VIDEO_WATCH_70(CATEGORY_VIDEO, "Watch", "70%"),
    EVENT_PAUSE_AD_5S(CATEGORY_PAUSE_AD, "Displayed", "5s"),
    EVENT_PAUSE_AD_30S(CATEGORY_PAUSE_AD, "Displayed", "30s"),
    EVENT_PAUSE_AD_60S(CATEGORY_PAUSE_AD, "Displayed", "60s"),
    EVENT_PAUSE_AD_90S(CATEGORY_PAUSE_AD, "Displayed", "90s"),
    EVENT_PAUSE_AD_120S(CATEGORY_PAUSE_AD, "Displayed", "120s"),
    EVENT_PAUSE_AD_PLUS_120S(CATEGORY_PAUSE_AD, "Displayed", "120s+")
}

private const val CATEGORY_CONTROLS = "Video Player Controls"
private const val CATEGORY_VIDEO = "Video Player"
private const val CATEGORY_PAUSE_AD = "Pause Ad"
