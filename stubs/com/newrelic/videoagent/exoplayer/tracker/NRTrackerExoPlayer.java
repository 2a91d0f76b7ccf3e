// Stand-in for New Relic's Media3 ExoPlayer tracker (the registry does not serve the agent): it
// listens to the player and reports its playback events and values through NRVideoTracker.
package com.newrelic.videoagent.exoplayer.tracker;

import android.net.Uri;

import androidx.annotation.OptIn;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.newrelic.videoagent.core.tracker.NRVideoTracker;

import java.util.List;

@OptIn(markerClass = UnstableApi.class)
public class NRTrackerExoPlayer extends NRVideoTracker implements Player.Listener, AnalyticsListener {
    protected ExoPlayer player;
    private List<Uri> src;

    public NRTrackerExoPlayer(ExoPlayer player) {
        this.player = player;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(ExoPlayer player) {
        this.player = player;
        registerListeners();
    }

    public void setSrc(List<Uri> src) {
        this.src = src;
    }

    public void registerListeners() {
        if (player != null) {
            player.addListener(this);
            player.addAnalyticsListener(this);
        }
    }

    @Override
    public String getTrackerName() {
        return "ExoPlayerTracker";
    }

    @Override
    public String getPlayerName() {
        return "ExoPlayer";
    }

    @Override
    public String getSrc() {
        return src == null || src.isEmpty() || src.get(0) == null ? null : src.get(0).toString();
    }

    @Override
    public Long getDuration() {
        return player == null ? null : player.getDuration();
    }

    @Override
    public Long getPlayhead() {
        return player == null ? null : player.getCurrentPosition();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            if (!state.isRequested) {
                sendRequest();
            }
            sendBufferStart();
        } else if (playbackState == Player.STATE_READY && state.isBuffering) {
            sendBufferEnd();
            if (!state.isStarted) {
                sendStart();
            }
        } else if (playbackState == Player.STATE_ENDED && state.isStarted) {
            sendEnd();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (!state.isStarted) {
            return;
        }
        if (isPlaying && state.isPaused) {
            sendResume();
        } else if (!isPlaying && !state.isPaused && player != null && !player.getPlayWhenReady()) {
            sendPause();
        }
    }
}
