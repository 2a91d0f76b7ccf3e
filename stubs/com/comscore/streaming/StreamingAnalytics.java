// Stand-in for comScore's StreamingAnalytics (streaming measurement; see ../Analytics.java): one
// playback session's state (its metadata, position and whether it plays, pauses, buffers or seeks)
// and the notifications it got, kept in memory; nothing is sent.
package com.comscore.streaming;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StreamingAnalytics {
    private final List<String> notifications = new ArrayList<>();
    private AssetMetadata metadata;
    private long position;
    private String state = "idle";
    private String beforeBuffering = "idle";
    private int sessions;

    public synchronized void createPlaybackSession() {
        sessions++;
        metadata = null;
        position = 0;
        state = "idle";
    }

    public synchronized void setMetadata(AssetMetadata metadata) {
        this.metadata = metadata;
    }

    /** The position (ms) the next notification is measured from. */
    public synchronized void startFromPosition(long position) {
        this.position = position;
    }

    public void notifyPlay() { notify("play"); }

    public void notifyPause() { notify("paused"); }

    public void notifyEnd() { notify("idle"); }

    public synchronized void notifyBufferStart() {
        beforeBuffering = state;
        notify("buffering");
    }

    /** Back to the state the buffering interrupted. */
    public synchronized void notifyBufferStop() {
        notify(beforeBuffering);
    }

    public void notifySeekStart() { notify("seeking"); }

    private synchronized void notify(String newState) {
        state = newState;
        notifications.add(newState + "@" + position);
    }

    public synchronized AssetMetadata getMetadata() { return metadata; }

    public synchronized String getState() { return state; }

    public synchronized int getPlaybackSessionCount() { return sessions; }

    public synchronized List<String> getNotifications() {
        return Collections.unmodifiableList(new ArrayList<>(notifications));
    }
}
