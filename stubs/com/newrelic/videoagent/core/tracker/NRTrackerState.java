// Stand-in for New Relic's video agent tracker state (the registry does not serve the agent).
package com.newrelic.videoagent.core.tracker;

public class NRTrackerState {
    public boolean isPlayerReady;
    public boolean isRequested;
    public boolean isStarted;
    public boolean isPlaying;
    public boolean isPaused;
    public boolean isSeeking;
    public boolean isBuffering;
    public boolean isAd;
    public boolean isAdBreak;
}
