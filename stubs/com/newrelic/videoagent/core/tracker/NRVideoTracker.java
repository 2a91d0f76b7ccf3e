// Stand-in for New Relic's video tracker (the registry does not serve the agent): the playback
// events (request, start, pause, seek, end, ads, errors) move its state and are recorded with the
// getters' values, which a player's tracker overrides.
package com.newrelic.videoagent.core.tracker;

import java.util.Map;

public class NRVideoTracker extends NRTracker {
    public final NRTrackerState state = new NRTrackerState();
    private boolean heartbeat;
    private int heartbeatTime = 30;

    public Object player;

    public void setPlayer(Object player) { this.player = player; }

    public NRTrackerState getState() {
        return state;
    }

    public void startHeartbeat() {
        heartbeat = true;
    }

    public void stopHeartbeat() {
        heartbeat = false;
    }

    /** The heartbeat's period in seconds; 0 turns the heartbeat off. */
    public void setHeartbeatTime(int seconds) {
        heartbeatTime = seconds;
        heartbeat = heartbeat && seconds > 0;
    }

    public int getHeartbeatTime() {
        return heartbeatTime;
    }

    public boolean isHeartbeatRunning() {
        return heartbeat;
    }

    public String getTrackerName() { return null; }
    public String getTrackerVersion() { return null; }
    public String getPlayerName() { return null; }
    public String getPlayerVersion() { return null; }
    public String getTitle() { return null; }
    public String getVideoId() { return null; }
    public String getSrc() { return null; }
    public Long getBitrate() { return null; }
    public Long getRenditionWidth() { return null; }
    public Long getRenditionHeight() { return null; }
    public Long getDuration() { return null; }
    public Long getPlayhead() { return null; }
    public Double getFps() { return null; }
    public String getAdCreativeId() { return null; }
    public String getAdPosition() { return null; }
    public Long getAdQuartile() { return null; }
    public String getAdPartner() { return null; }

    @Override
    public Map<String, Object> getAttributes(String action, Map<String, Object> attributes) {
        Map<String, Object> result = super.getAttributes(action, null);
        put(result, "trackerName", getTrackerName());
        put(result, "trackerVersion", getTrackerVersion());
        put(result, "playerName", getPlayerName());
        put(result, "playerVersion", getPlayerVersion());
        put(result, state.isAd ? "adTitle" : "contentTitle", getTitle());
        put(result, "contentId", getVideoId());
        put(result, state.isAd ? "adSrc" : "contentSrc", getSrc());
        put(result, state.isAd ? "adBitrate" : "contentBitrate", getBitrate());
        put(result, state.isAd ? "adRenditionWidth" : "contentRenditionWidth", getRenditionWidth());
        put(result, state.isAd ? "adRenditionHeight" : "contentRenditionHeight", getRenditionHeight());
        put(result, state.isAd ? "adDuration" : "contentDuration", getDuration());
        put(result, state.isAd ? "adPlayhead" : "contentPlayhead", getPlayhead());
        put(result, "contentFps", getFps());
        put(result, "adCreativeId", getAdCreativeId());
        put(result, "adPosition", getAdPosition());
        put(result, "adQuartile", getAdQuartile());
        put(result, "adPartner", getAdPartner());
        if (attributes != null) {
            result.putAll(attributes);
        }
        return result;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    private String name(String action) {
        return (state.isAd ? "AD_" : "CONTENT_") + action;
    }

    public void sendRequest() {
        state.isRequested = true;
        sendEvent(name("REQUEST"));
    }

    public void sendStart() {
        state.isStarted = true;
        state.isPlaying = true;
        sendEvent(name("START"));
    }

    public void sendPause() {
        state.isPaused = true;
        state.isPlaying = false;
        sendEvent(name("PAUSE"));
    }

    public void sendResume() {
        state.isPaused = false;
        state.isPlaying = true;
        sendEvent(name("RESUME"));
    }

    public void sendEnd() {
        sendEvent(name("END"));
        state.isRequested = false;
        state.isStarted = false;
        state.isPlaying = false;
        state.isPaused = false;
        state.isSeeking = false;
        state.isBuffering = false;
    }

    public void sendSeekStart() {
        state.isSeeking = true;
        sendEvent(name("SEEK_START"));
    }

    public void sendSeekEnd() {
        state.isSeeking = false;
        sendEvent(name("SEEK_END"));
    }

    public void sendBufferStart() {
        state.isBuffering = true;
        sendEvent(name("BUFFER_START"));
    }

    public void sendBufferEnd() {
        state.isBuffering = false;
        sendEvent(name("BUFFER_END"));
    }

    public void sendAdBreakStart() {
        state.isAd = true;
        state.isAdBreak = true;
        sendEvent("AD_BREAK_START");
    }

    public void sendAdBreakEnd() {
        state.isAdBreak = false;
        sendEvent("AD_BREAK_END");
    }

    public void sendAdQuartile() {
        sendEvent("AD_QUARTILE");
    }

    public void sendAdClick() {
        sendEvent("AD_CLICK");
    }

    public void sendError(String message) {
        sendError(0, message);
    }

    public void sendError(int code, String message) {
        Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("errorCode", code);
        attributes.put("errorMessage", message);
        sendVideoErrorEvent(name("ERROR"), attributes);
    }
}
