// Stand-in for Adobe Media Heartbeat's MediaHeartbeat (video analytics, see MediaObject.java): a plain
// tracker that keeps the session open and the events tracked in it in memory, with the playhead its
// delegate gives at each; it sends nothing (no tracking server here).
package com.adobe.primetime.va.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MediaHeartbeat {
    /** What the tracker reads from the player. */
    public interface MediaHeartbeatDelegate {
        MediaObject getQoSObject();

        Double getCurrentPlaybackTime();
    }

    public enum Event {
        AdBreakStart, AdBreakComplete, AdStart, AdComplete, SeekStart, SeekComplete, ChapterStart, ChapterComplete
    }

    /** One tracked call: its name, the object it named, and the playhead then. */
    public static final class Tracked {
        public final String name;
        public final MediaObject object;
        public final double playhead;

        Tracked(String name, MediaObject object, double playhead) {
            this.name = name;
            this.object = object;
            this.playhead = playhead;
        }
    }

    private final MediaHeartbeatDelegate delegate;
    private final MediaHeartbeatConfig config;
    private final List<Tracked> tracked = new ArrayList<>();
    private MediaObject session;

    public MediaHeartbeat(MediaHeartbeatDelegate delegate, MediaHeartbeatConfig config) {
        this.delegate = delegate;
        this.config = config;
    }

    public MediaHeartbeatConfig getConfig() {
        return config;
    }

    /** The media of the open session, or null. */
    public synchronized MediaObject getSession() {
        return session;
    }

    public synchronized List<Tracked> getTracked() {
        return Collections.unmodifiableList(new ArrayList<>(tracked));
    }

    public synchronized void trackSessionStart(MediaObject mediaObject, Map<String, String> contextData) {
        session = mediaObject;
        record("SessionStart", mediaObject);
    }

    public synchronized void trackSessionEnd() {
        if (session == null) return;
        record("SessionEnd", session);
        session = null;
    }

    public synchronized void trackPlay() {
        if (session != null) record("Play", null);
    }

    public synchronized void trackPause() {
        if (session != null) record("Pause", null);
    }

    public synchronized void trackComplete() {
        if (session != null) record("Complete", session);
    }

    public synchronized void trackEvent(Event event, MediaObject info, Map<String, String> contextData) {
        if (session != null) record(event.name(), info);
    }

    private void record(String name, MediaObject object) {
        Double playhead = delegate.getCurrentPlaybackTime();
        tracked.add(new Tracked(name, object, playhead == null ? 0.0 : playhead));
    }

    public static MediaObject createMediaObject(String name, String mediaId, double length, String streamType) {
        return media("name", name, "id", mediaId, "length", length, "streamType", streamType);
    }

    public static MediaObject createAdBreakObject(String name, long position, double startTime) {
        return media("name", name, "position", position, "startTime", startTime);
    }

    public static MediaObject createAdObject(String name, String adId, long position, double length) {
        return media("name", name, "id", adId, "position", position, "length", length);
    }

    public static MediaObject createChapterObject(String name, long position, double length, double startTime) {
        return media("name", name, "position", position, "length", length, "startTime", startTime);
    }

    public static MediaObject createQoSObject(long bitrate, double startupTime, double fps, long droppedFrames) {
        return media("bitrate", bitrate, "startupTime", startupTime, "fps", fps, "droppedFrames", droppedFrames);
    }

    private static MediaObject media(Object... keysAndValues) {
        MediaObject object = new MediaObject();
        for (int i = 0; i < keysAndValues.length; i += 2) object.setValue((String) keysAndValues[i], keysAndValues[i + 1]);
        return object;
    }
}
